/*
 * Records a match between players, with a player ID list and an ID-to-name map. save stores it as
 * a new document in the Firestore matches collection. The @Parcel annotation pairs it with
 * Match$$Parcelable for passing between Android components.
 */
package com.lorberia.thrive.models;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.parceler.Parcel;

@Parcel
public class Match {
    String id;
    long createdAtMs;
    List<String> playerIDs;
    Map<String, String> playerIDNameMap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getPlayerIDs() {
        return playerIDs;
    }

    public void setPlayerIDs(List<String> playerIDs) {
        this.playerIDs = playerIDs;
    }

    public Map<String, String> getPlayerIDNameMap() {
        return playerIDNameMap;
    }

    public void setPlayerIDNameMap(Map<String, String> playerIDNameMap) {
        this.playerIDNameMap = playerIDNameMap;
    }

    public long getCreatedAtMs() {
        return createdAtMs;
    }

    public void setCreatedAtMs(long createdAtMs) {
        this.createdAtMs = createdAtMs;
    }

    /**
     * Writes the signed-in user's uid, the players and a fresh createdAtMs from the device clock.
     * This object's id and createdAtMs fields are neither read nor updated.
     */
    public void save(OnSuccessListener<Void> successListener, OnFailureListener failureListener) {
        HashMap<String, Object> matchData = new HashMap<>();
        matchData.put("uid", FirebaseAuth.getInstance().getUid());
        matchData.put("playerIDs", this.getPlayerIDs());
        matchData.put("playerIDNameMap", this.getPlayerIDNameMap());
        matchData.put("createdAtMs", System.currentTimeMillis());

        // A random UUID names the document, so every call creates a new match rather than updating
        // an existing one.
        FirebaseFirestore.getInstance()
                .collection("matches").document(UUID.randomUUID().toString())
                .set(matchData)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }
}
