/*
 * Holds one user's game state: level and level id, reward quantities by key, streaks by key,
 * sapling coordinates and planted flag, timestamps, and the id inherited from FirebaseBaseModel.
 * @Parcel lets Parceler serialize it through UserGameProgress$$Parcelable, which reads and writes
 * the package-private fields directly. save copies most fields into a map and writes it to the
 * Firestore collection "userGameProgress" under getId(), replacing the whole document.
 */
package com.lorberia.thrive.models.game;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.models.FirebaseBaseModel;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class UserGameProgress extends FirebaseBaseModel {

    /**
     * May be null. Parcelling keeps null distinct from an empty map, and each quantity may itself
     * be null.
     */
    Map<String, Long> rewardQty;

    /**
     * Kept only in memory and in parcels, because save does not include it.
     */
    Map<String, UserStreak> userStreaks;

    int level;
    String levelID;
    long createdAtMs;
    long updatedAtMs;
    long xSaplingPos;
    long ySaplingPos;
    boolean saplingPlanted;


    /**
     * The no-argument constructor is what the parcel reader calls before it fills in the fields.
     */
    public UserGameProgress(){}

    /**
     * getId() must be non-null because it names the Firestore document. A signed-in user is needed
     * too, since getCurrentUser() returning null would throw a NullPointerException on
     * getDisplayName(). The result arrives asynchronously through the two listeners.
     */
    public void save(OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {

        Map<String, Object> document = new HashMap<>();

        // Document Main Fields
        document.put("uid", FirebaseAuth.getInstance().getUid());
        document.put("uName", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        document.put("id", getId());
        document.put("level", getLevel());
        document.put("levelID", getLevelID());
        document.put("rewardQty", getRewardQty());
        document.put("xSaplingPos", getXSaplingPos());
        document.put("ySaplingPos", getYSaplingPos());
        document.put("saplingPlanted", isSaplingPlanted());
        // Both timestamps come from the clock at save time rather than from the createdAtMs and
        // updatedAtMs fields, so the stored creation time is replaced on every save.
        document.put("createdAtMs", System.currentTimeMillis());
        document.put("updatedAtMs", System.currentTimeMillis());
        // Unlike UserReward, which takes its subscriber from a field, this document always gets a
        // fixed subscriber value.
        document.put("subscriber", "HAPPINESS");

        FirebaseFirestore.getInstance().collection("userGameProgress").document(getId())
                .set(document)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener);
    }

    public Map<String, Long> getRewardQty() {
        return rewardQty;
    }

    public void setRewardQty(Map<String, Long> rewardQty) {
        this.rewardQty = rewardQty;
    }

    public Map<String, UserStreak> getUserStreaks() {
        return userStreaks;
    }

    public void setUserStreaks(Map<String, UserStreak> userStreaks) {
        this.userStreaks = userStreaks;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelID() {
        return levelID;
    }

    public void setLevelID(String levelID) {
        this.levelID = levelID;
    }

    public long getCreatedAtMs() {
        return createdAtMs;
    }

    public void setCreatedAtMs(long createdAtMs) {
        this.createdAtMs = createdAtMs;
    }

    public long getUpdatedAtMs() {
        return updatedAtMs;
    }

    public void setUpdatedAtMs(long updatedAtMs) {
        this.updatedAtMs = updatedAtMs;
    }

    public long getXSaplingPos() {
        return xSaplingPos;
    }

    public void setXSaplingPos(long xSaplingPos) {
        this.xSaplingPos = xSaplingPos;
    }

    public long getYSaplingPos() {
        return ySaplingPos;
    }

    public void setYSaplingPos(long ySaplingPos) {
        this.ySaplingPos = ySaplingPos;
    }

    /**
     * This setter and setSaplingPlanted write the same field.
     */
    public void setHasSaplingPlanted(boolean saplingPlanted) {
        this.saplingPlanted = saplingPlanted;
    }

    public boolean isSaplingPlanted() {
        return saplingPlanted;
    }

    public void setSaplingPlanted(boolean saplingPlanted) {
        this.saplingPlanted = saplingPlanted;
    }
}
