package com.lorberia.thrive.store.game;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.models.game.Goal;
import com.lorberia.thrive.models.game.GoalType;

public class GoalStore implements OnFailureListener {

    private static GoalStore goalStore;

    public static synchronized GoalStore getInstance() {
        if (goalStore == null) {
            goalStore = new GoalStore();
        }
        return goalStore;
    }

    /**
     * Only the first matching goal is returned; on no match or on failure the listener receives
     * null.
     */
    public void getGoalByType(GoalType type, final OnCompleteListener listener) {
        FirebaseFirestore.getInstance()
                .collection("goals")
                .whereEqualTo("type", type)
                .limit(1)
                .get()
                .addOnFailureListener(e -> listener.onComplete(null))
                .addOnSuccessListener(snapshot -> {
                    Goal goal = snapshot.isEmpty() ? null : snapshot.toObjects(Goal.class).get(0);
                    listener.onComplete(goal);
                });
    }

    public interface OnCompleteListener {
        void onComplete(Goal goal);
    }

    /**
     * Not used by the query, which reports a failure to its listener as null.
     */
    @Override
    public void onFailure(@NonNull Exception e) {

    }
}
