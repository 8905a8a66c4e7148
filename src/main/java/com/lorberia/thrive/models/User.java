/*
 * Writes a user profile to Firestore in two ways that share getFieldMap. save replaces the whole
 * document and adds createdAtMs, while update changes only the listed keys, so the createdAtMs
 * from the first save stays. Both name the document by the id and report completion through the
 * given listeners. The setters only change the object, so a save or update must follow for
 * Firestore to see the change.
 */
package com.lorberia.thrive.models;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile of a user, stored in the Firestore "users" collection under its id and looked up by
 * uid (the Firebase Auth user id).
 */
public class User extends FirebaseBaseModel {
    String uid;
    String name;
    String email;
    String phoneNumber;
    String photoUrl;
    /**
     * A primitive, so it is 0 when never set, and 0 is then written.
     */
    long utcOffset;
    String userZoneId;
    /**
     * "enabled" or "disabled"; null when the user never chose.
     */
    String darkModeStatus;

    public User() {
    }

    /**
     * Only the name is set; the id must be set before save or update because it names the
     * document.
     */
    public User(String name) {
        this.name = name;
    }

    /**
     * set replaces the stored document, so calling this again on an existing profile resets
     * createdAtMs to now.
     */
    public void save(OnSuccessListener<Void> onSuccessListener, OnFailureListener onFailureListener) {
        Map<String, Object> document = getFieldMap();
        document.put("createdAtMs", System.currentTimeMillis());
        FirebaseFirestore.getInstance().collection("users").document(getId())
                .set(document)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener);
    }

    public void update(OnSuccessListener<Void> onSuccessListener, OnFailureListener onFailureListener) {
        // Firestore update fails when the document does not exist, so the failure listener fires
        // for a profile that was never saved.
        FirebaseFirestore.getInstance().collection("users").document(getId())
                .update(getFieldMap())
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener);
    }

    private Map<String, Object> getFieldMap() {
        // Null fields are put too, so a field left unset clears the stored value in both save and
        // update. updatedAtMs is stamped on every call.
        Map<String, Object> document = new HashMap<>();
        // The id is stored inside the document as well as being its name.
        document.put("id", getId());
        document.put("uid", uid);
        document.put("name", name);
        document.put("email", email);
        document.put("phoneNumber", phoneNumber);
        document.put("photoUrl", photoUrl);
        document.put("utcOffset", utcOffset);
        document.put("userZoneId", userZoneId);
        document.put("darkModeStatus", darkModeStatus);
        document.put("updatedAtMs", System.currentTimeMillis());
        return document;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public long getUtcOffset() {
        return utcOffset;
    }

    public void setUtcOffset(long utcOffset) {
        this.utcOffset = utcOffset;
    }

    public String getUserZoneId() {
        return userZoneId;
    }

    public void setUserZoneId(String userZoneId) {
        this.userZoneId = userZoneId;
    }

    public String getDarkModeStatus() {
        return darkModeStatus;
    }

    public void setDarkModeStatus(String darkModeStatus) {
        this.darkModeStatus = darkModeStatus;
    }
}
