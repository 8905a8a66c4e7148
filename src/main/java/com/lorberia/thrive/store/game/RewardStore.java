/*
 * Reads reward definitions from the Firestore rewards collection, and both queries answer through
 * one shared OnCompleteListener. One looks up a single reward by reference ID, reference type and
 * event type and answers on onComplete. The other fetches every reward whose referenceIDType is in
 * a given list and answers on onRewardsFetch. No match and a failed query both come back as null.
 */
package com.lorberia.thrive.store.game;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.models.game.Reward;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;

import java.util.List;

public class RewardStore implements OnFailureListener {

    private static RewardStore rewardStore;

    public static synchronized RewardStore getInstance() {
        if (rewardStore == null) {
            rewardStore = new RewardStore();
        }
        return rewardStore;
    }

    public void getRewardByReferenceIDType(final String referenceID,
                                           final RewardReferenceType rewardReferenceType,
                                           final RewardEventType rewardEventType,
                                           final OnCompleteListener listener) {
        FirebaseFirestore.getInstance()
                .collection("rewards")
                .whereEqualTo("referenceID", referenceID)
                .whereEqualTo("referenceType", rewardReferenceType)
                .whereEqualTo("eventType", rewardEventType)
                .limit(1)
                .get()
                .addOnFailureListener(e -> listener.onComplete(null))
                .addOnSuccessListener(snapshot -> {
                    // Only the first match is kept when several rewards share the three values.
                    Reward rewardInfo = snapshot.isEmpty() ? null : snapshot.toObjects(Reward.class).get(0);
                    listener.onComplete(rewardInfo);
                });
    }

    /**
     * The list must not be empty, as Firestore rejects an in filter with no values.
     */
    public void getRewardsByReferenceTypesIDs(final List<String> referenceTypesIDList,
                                              final OnCompleteListener listener) {
        FirebaseFirestore.getInstance()
                .collection("rewards")
                .whereIn("referenceIDType", referenceTypesIDList)
                .get()
                .addOnFailureListener(e -> listener.onRewardsFetch(null))
                .addOnSuccessListener(snapshot -> {
                    // No matching rewards gives null rather than an empty list, so callers must
                    // null-check before iterating.
                    List<Reward> rewards = snapshot.isEmpty() ? null : snapshot.toObjects(Reward.class);
                    listener.onRewardsFetch(rewards);
                });
    }

    /**
     * Not used by the queries; each query reports a failure to its listener as null.
     */
    @Override
    public void onFailure(@NonNull Exception e) {

    }

    /**
     * Implementers must provide both methods even if they use only one of the two queries.
     */
    public interface OnCompleteListener {
        void onComplete(Reward reward);
        void onRewardsFetch(List<Reward> rewardList);
    }
}
