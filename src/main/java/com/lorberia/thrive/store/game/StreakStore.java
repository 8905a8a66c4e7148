/*
 * Fetches streak definitions from the Firestore streaks collection whose streakType is in the
 * requested list. The results are converted by FirebaseResponseParserDeprecated and passed to the
 * listener, and a failed query is reported as a null list. Access goes through the synchronized
 * getInstance, since the constructor is private.
 */
package com.lorberia.thrive.store.game;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated;
import com.lorberia.thrive.models.game.Streak;
import com.lorberia.thrive.models.game.StreakType;

import java.util.List;

public class StreakStore implements OnFailureListener {

    private static StreakStore instance;

    public static synchronized StreakStore getInstance() {
        if (instance == null) {
            instance = new StreakStore();
        }
        return instance;
    }

    private StreakStore() {}

    public void getStreaks(final List<StreakType> streakTypes,
                           final OnCompleteListener listener) {
        // streakTypes must hold at least one value, since Firestore rejects an empty in filter.
        FirebaseFirestore.getInstance()
                .collection("streaks")
                .whereIn("streakType", streakTypes)
                .get()
                .addOnFailureListener(e -> listener.onStreakFetchListener(null))
                .addOnSuccessListener(snapshot -> {
                    // How the snapshot is converted, including the empty case, is left to the
                    // parser.
                    List<Streak> streaks = FirebaseResponseParserDeprecated.parseResponse(snapshot, Streak.class);
                    listener.onStreakFetchListener(streaks);
                });
    }

    /**
     * Not used by the fetch, which reports a failure to its listener as a null list.
     */
    @Override
    public void onFailure(@NonNull Exception e) {

    }

    public interface OnCompleteListener {
        void onStreakFetchListener(List<Streak> streakList);
    }
}
