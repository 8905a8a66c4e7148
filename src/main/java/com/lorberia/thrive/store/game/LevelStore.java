/*
 * Looks up a single level document in the Firestore levels collection, either by its number or by
 * the reward quantity it covers, and hands it to the caller's listener. Both lookups deliver null
 * when no document matches and also when the query fails, so a listener cannot tell the two apart.
 */
package com.lorberia.thrive.store.game;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.lorberia.thrive.models.game.Level;

public class LevelStore implements OnFailureListener {

    private static LevelStore levelStore;

    public static synchronized LevelStore getInstance() {
        if (levelStore == null) {
            levelStore = new LevelStore();
        }

        return levelStore;
    }

    public void getLevelInformation(int level, final OnCompleteListener listener) {
        FirebaseFirestore.getInstance()
                .collection("levels")
                .whereEqualTo("number", level)
                .limit(1)
                .get()
                .addOnFailureListener(e -> {
                    // onFailure does nothing, so the listener's null is the only sign of the
                    // error.
                    onFailure(e);
                    listener.onComplete(null);
                })
                .addOnSuccessListener(snapshot -> {
                    Level levelInfo = snapshot.isEmpty() ? null : snapshot.toObjects(Level.class).get(0);
                    listener.onComplete(levelInfo);
                });
    }

    /**
     * Picks the level with the largest rangeMin not above rewardQty. With levels at rangeMin 0,
     * 100 and 250, a rewardQty of 180 keeps 0 and 100, orders 100 first and returns the 100 level.
     * Below every rangeMin the result is null.
     */
    public void getLevelInformationByRewardQty(final long rewardQty, final OnCompleteListener listener) {
        FirebaseFirestore.getInstance()
                .collection("levels")
                .orderBy("rangeMin", Query.Direction.DESCENDING)
                .whereLessThanOrEqualTo("rangeMin", rewardQty)
                .limit(1)
                .get()
                .addOnFailureListener(e -> {
                    onFailure(e);
                    listener.onComplete(null);
                })
                .addOnSuccessListener(snapshot -> {
                    Level levelInfo = snapshot.isEmpty() ? null : snapshot.toObjects(Level.class).get(0);
                    listener.onComplete(levelInfo);
                });
    }

    public interface OnCompleteListener {
        void onComplete(Level level);
    }

    /**
     * Failures are not reported further here; a pending listener is completed with a null level.
     */
    @Override
    public void onFailure(@NonNull Exception e) {

    }
}
