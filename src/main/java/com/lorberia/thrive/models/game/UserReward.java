/*
 * Describes one reward granted to the current user: its type, quantity, description, event type,
 * URIs, the entity it refers to, its timestamps and subscriber, plus the id inherited from
 * FirebaseBaseModel. @Parcel lets Parceler serialize it through UserReward$$Parcelable. save
 * writes the fields, together with the signed-in user's uid and display name, to the Firestore
 * collection "userRewards" under getId(), replacing any existing document with that id.
 */
package com.lorberia.thrive.models.game;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.FirebaseBaseModel;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class UserReward extends FirebaseBaseModel{

    RewardType rewardType;
    int quantity;
    String rewardDescription;
    RewardEventType rewardEventType;
    String rewardURI;
    String rewardTypeURI;
    String referenceID;
    RewardReferenceType rewardReferenceType;
    /**
     * In memory and in parcels this holds whatever was set. save ignores it and stores a value
     * derived from the current date instead.
     */
    Timestamp rewardedOn;
    long createdAtMs;
    String subscriber;
    String rewardID;

    public UserReward() {
    }

    /**
     * Requires a non-null getId() for the document path and a signed-in user, because
     * getCurrentUser() returning null would throw on getDisplayName(). set replaces the whole
     * document, and the outcome is reported asynchronously through the listeners.
     */
    public void save(OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {

        Map<String, Object> record = new HashMap<>();

        record.put("uid", FirebaseAuth.getInstance().getUid());
        record.put("uName", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        record.put("id", getId());

        record.put("rewardID", getRewardID());
        // The enum constants are put into the map as objects, and their stored form is left to the
        // Firestore client.
        record.put("rewardType", getRewardType());
        record.put("quantity", getQuantity());
        record.put("rewardDescription", getRewardDescription());
        record.put("rewardEventType", getRewardEventType());
        record.put("rewardURI", getRewardURI());
        record.put("rewardTypeURI", getRewardTypeURI());
        record.put("referenceID", getReferenceID());
        record.put("rewardReferenceType", getRewardReferenceType());
        // The stored date is Utils.getStartOfDay applied to the current time, not the rewardedOn
        // field.
        record.put("rewardedOn", Utils.getStartOfDay(new Date()));
        // Taken from the clock at save time, so the createdAtMs field is not used here.
        record.put("createdAtMs", System.currentTimeMillis());
        record.put("subscriber", getSubscriber());

        FirebaseFirestore.getInstance().collection("userRewards").document(getId()).set(record)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener);
    }

    public RewardType getRewardType() {
        return rewardType;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRewardID() {
        return rewardID;
    }

    public void setRewardID(String rewardID) {
        this.rewardID = rewardID;
    }

    public void setRewardType(RewardType rewardType) {
        this.rewardType = rewardType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRewardDescription() {
        return rewardDescription;
    }

    public void setRewardDescription(String rewardDescription) {
        this.rewardDescription = rewardDescription;
    }

    public RewardEventType getRewardEventType() {
        return rewardEventType;
    }

    public void setRewardEventType(RewardEventType rewardEventType) {
        this.rewardEventType = rewardEventType;
    }

    public String getRewardTypeURI() {
        return rewardTypeURI;
    }

    public void setRewardTypeURI(String rewardTypeURI) {
        this.rewardTypeURI = rewardTypeURI;
    }

    public String getRewardURI() {
        return rewardURI;
    }

    public void setRewardURI(String rewardURI) {
        this.rewardURI = rewardURI;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    public RewardReferenceType getRewardReferenceType() {
        return rewardReferenceType;
    }

    public void setRewardReferenceType(RewardReferenceType rewardReferenceType) {
        this.rewardReferenceType = rewardReferenceType;
    }

    public Timestamp getRewardedOn() {
        return rewardedOn;
    }

    public void setRewardedOn(Timestamp rewardedOn) {
        this.rewardedOn = rewardedOn;
    }

    public long getCreatedAtMs() {
        return createdAtMs;
    }

    public void setCreatedAtMs(long createdAtMs) {
        this.createdAtMs = createdAtMs;
    }

    public String getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }
}
