/*
 * Builds a channel record for this device and writes it to Firestore. The short constructor marks
 * a new channel as logged in and stamps its creation and update times. save then fills in the
 * signed-in user's uid and the stored user name, refreshes updatedAtMs and replaces the whole
 * document named by the id. setDeviceToken and setStatus only change the object, so a save is
 * needed before Firestore sees the change.
 */
package com.lorberia.thrive.models;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.models.accounts.ChannelStatus;
import com.lorberia.thrive.store.SharedPrefManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A device's push channel (its messaging token), stored in the Firestore "channels" collection
 * under its id. status holds a ChannelStatus name.
 */
public class Channel extends FirebaseBaseModel {
    String deviceID;
    String deviceToken;
    String uid;
    String uName;
    long createdAtMs;
    long updatedAtMs;
    String status;

    public Channel() {
    }

    /** A new channel, made when a user signs in on this device. */
    public Channel(String id, String deviceID, String deviceToken) {
        // The two timestamps come from separate clock reads, so they can differ by a millisecond.
        // uid and uName stay null until save fills them.
        this(id, deviceID, deviceToken, null, null, System.currentTimeMillis(),
                System.currentTimeMillis(), ChannelStatus.LOGGED_IN.toString());
    }

    public Channel(String id, String deviceID, String deviceToken, String uid, String uName,
                   long createdAtMs, long updatedAtMs, String status) {
        setId(id);
        this.deviceID = deviceID;
        this.deviceToken = deviceToken;
        this.uid = uid;
        this.uName = uName;
        this.createdAtMs = createdAtMs;
        this.updatedAtMs = updatedAtMs;
        this.status = status;
    }

    /**
     * Writes the whole channel under the signed-in user, with the user name kept in preferences.
     */
    public void save(OnSuccessListener<Void> onSuccessListener, OnFailureListener onFailureListener,
                     Context context) {
        // Read at save time, not at construction, so the channel is tied to whoever is signed in
        // when it is written; with nobody signed in, it is null.
        uid = FirebaseAuth.getInstance().getUid();
        uName = SharedPrefManager.getInstance(context).getUserName();
        updatedAtMs = System.currentTimeMillis();

        // Keys are listed one by one, so renaming a field does not change its stored key.
        Map<String, Object> document = new HashMap<>();
        document.put("deviceID", deviceID);
        document.put("deviceToken", deviceToken);
        document.put("uid", uid);
        document.put("uName", uName);
        document.put("createdAtMs", createdAtMs);
        document.put("updatedAtMs", updatedAtMs);
        document.put("status", status);

        // set replaces the whole document, so fields written under this id by other code are lost;
        // the id must already be set. The listeners run when the write completes or fails.
        FirebaseFirestore.getInstance().collection("channels").document(getId())
                .set(document)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener);
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getUid() {
        return uid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
