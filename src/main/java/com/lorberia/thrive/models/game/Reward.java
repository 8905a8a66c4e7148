/*
 * Game reward model holding a typed quantity, descriptive text, URIs, the event and referenced
 * item that produced it, and a creation time. Plain getters and setters expose each field, and
 * Reward$$Parcelable copies the same eleven fields to and from a Parcel.
 */
package com.lorberia.thrive.models.game;

import org.parceler.Parcel;

@Parcel
public class Reward {
    /**
     * Fields are package-private, so Reward$$Parcelable in the same package sets them directly
     * during read and bypasses the setters.
     */
    String id;
    RewardType type;
    /**
     * quantity and createdAtMs are primitives and default to 0; the enum and String fields default
     * to null and are parcelled with null allowed.
     */
    int quantity;
    String rewardTypeURI;
    String rewardURI;
    String description;
    RewardEventType eventType;
    String referenceID;
    String referenceIDType;
    RewardReferenceType referenceType;
    long createdAtMs;

    /**
     * Reward$$Parcelable.read needs this no-argument constructor to create the empty instance it
     * then fills.
     */
    public Reward() {
    }

    public String getReferenceIDType() {
        return referenceIDType;
    }

    public void setReferenceIDType(String referenceIDType) {
        this.referenceIDType = referenceIDType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RewardType getType() {
        return type;
    }

    public void setType(RewardType type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RewardEventType getEventType() {
        return eventType;
    }

    public void setEventType(RewardEventType eventType) {
        this.eventType = eventType;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    public RewardReferenceType getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(RewardReferenceType referenceType) {
        this.referenceType = referenceType;
    }

    public long getCreatedAtMs() {
        return createdAtMs;
    }

    public void setCreatedAtMs(long createdAtMs) {
        this.createdAtMs = createdAtMs;
    }
}
