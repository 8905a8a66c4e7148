/*
 * Chat message model with sender, receiver, a combined sender-receiver key, text and a millisecond
 * timestamp. save stores it as a new document in the Firestore messages collection. The @Parcel
 * annotation pairs it with Message$$Parcelable for passing between Android components.
 */
package com.lorberia.thrive.models;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.UUID;

import org.parceler.Parcel;

@Parcel
public class Message {
    String id;
    String senderId;
    String receiverId;

    String text;
    String senderReceiverId;
    long timestampMs;

    /**
     * No-argument constructor used by the Parcelable reader, which fills the fields directly.
     */
    public Message() {
    }

    public Message(String id, String senderId, String receiverId, String text, String senderReceiverId, long timestampMs) {
        this.id = id;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.text = text;
        this.senderReceiverId = senderReceiverId;
        this.timestampMs = timestampMs;
    }

    /**
     * Returns immediately; the listeners fire when Firestore completes or rejects the write.
     */
    public void save(OnSuccessListener<Void> successListener, OnFailureListener failureListener) {
        HashMap<String, Object> messageData = new HashMap<>();
        // senderId comes from the signed-in user, not from this object's senderId field, and is
        // null when no user is signed in.
        messageData.put("senderId", FirebaseAuth.getInstance().getUid());
        messageData.put("receiverId", this.getReceiverId());
        messageData.put("text", this.getText());
        messageData.put("senderReceiverId", this.getSenderReceiverId());
        // timestampMs is stored as held here, not replaced with the save time.
        messageData.put("timestampMs", this.getTimestampMs());

        // A random UUID names each document, so id is not written and repeat calls create
        // duplicate messages.
        FirebaseFirestore.getInstance()
                .collection("messages").document(UUID.randomUUID().toString())
                .set(messageData)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSenderReceiverId() {
        return senderReceiverId;
    }

    public void setSenderReceiverId(String senderReceiverId) {
        this.senderReceiverId = senderReceiverId;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    public void setTimestampMs(long timestampMs) {
        this.timestampMs = timestampMs;
    }
}
