/*
 * Creates and queries per-user reward records in the Firestore userRewards collection.
 * Batch-created documents are keyed by a random UUID that is also stored in their id field.
 * Rewards are stamped with the start of the day they are given, and the date lookups normalize
 * their date the same way, so any moment of a day finds that day's rewards. Results go to the
 * matching OnCompleteListener callback. The commit and both queries send failures to the empty
 * onFailure, so no callback follows a failure.
 */
package com.lorberia.thrive.store.game;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.RewardType;
import com.lorberia.thrive.models.game.UserReward;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserRewardStore implements OnFailureListener {

    private static UserRewardStore userRewardStore;

    public static synchronized UserRewardStore getInstance() {
        if (userRewardStore == null) {
            userRewardStore = new UserRewardStore();
        }
        return userRewardStore;
    }

    public void create(final UserReward userReward, final OnCompleteListener listener) {
        userReward.setId(UUID.randomUUID().toString());
        // The same object, now carrying its new ID, is passed back on success.
        userReward.save(o -> listener.onComplete(userReward), this);
    }

    public void create(final List<UserReward> rewards, final OnCompleteListener listener) {
        // All rewards go into one batch, so the commit writes every document or none of them.
        final WriteBatch batch = FirebaseFirestore.getInstance().batch();
        for (UserReward reward : rewards) {
            // Each reward object gets its new ID in place, so the list returned on success carries
            // the IDs.
            reward.setId(UUID.randomUUID().toString());

            Map<String, Object> rewardRefMap = new HashMap<>();
            // uid and uName come from the signed-in user at the time of the call, not from the
            // reward object.
            rewardRefMap.put("uid", FirebaseAuth.getInstance().getUid());
            rewardRefMap.put("uName", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
            rewardRefMap.put("id", reward.getId());
            rewardRefMap.put("rewardID", reward.getRewardID());
            rewardRefMap.put("rewardType", reward.getRewardType());
            rewardRefMap.put("quantity", reward.getQuantity());
            rewardRefMap.put("rewardDescription", reward.getRewardDescription());
            rewardRefMap.put("rewardEventType", reward.getRewardEventType());
            rewardRefMap.put("rewardURI", reward.getRewardURI());
            rewardRefMap.put("rewardTypeURI", reward.getRewardTypeURI());
            rewardRefMap.put("referenceID", reward.getReferenceID());
            rewardRefMap.put("rewardReferenceType", reward.getRewardReferenceType());
            // Stores the start-of-day value from Utils.getStartOfDay, which the rewardedOn
            // equality queries below match against. createdAtMs keeps the exact time.
            rewardRefMap.put("rewardedOn", Utils.getStartOfDay(new Date()));
            rewardRefMap.put("createdAtMs", System.currentTimeMillis());
            rewardRefMap.put("subscriber", "HAPPINESS");

            batch.set(createUserRewardDoc(reward.getId()), rewardRefMap);
        }

        batch.commit()
                .addOnSuccessListener(aVoid -> {
                    // listener may be null for callers that do not need the result.
                    if (listener != null)
                        listener.onUserRewardsUpdate(rewards);
                })
                .addOnFailureListener(this);
    }

    private DocumentReference createUserRewardDoc(String refferenceName) {
        return FirebaseFirestore.getInstance().collection("userRewards").document(refferenceName);
    }

    public void getRewardByReferenceIDDateType(final String referenceID,
                                               final RewardReferenceType rewardReferenceType,
                                               final RewardEventType rewardEventType,
                                               final Date date,
                                               final OnCompleteListener listener) {
        FirebaseFirestore.getInstance()
                .collection("userRewards")
                .whereEqualTo("referenceID", referenceID)
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .whereEqualTo("rewardReferenceType", rewardReferenceType)
                .whereEqualTo("rewardEventType", rewardEventType)
                .whereEqualTo("rewardedOn", new Timestamp(Utils.getStartOfDay(date)))
                .limit(1)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(snapshot -> {
                    // At most one document is read. None gives null, and a failed query makes no
                    // callback.
                    UserReward rewardInfo = snapshot.isEmpty() ? null : snapshot.toObjects(UserReward.class).get(0);
                    listener.onUserRewardFetch(rewardInfo);
                });
    }

    public void getRewardsByDateType(final Date date,
                                     RewardType rewardType,
                                     final OnCompleteListener listener) {
        FirebaseFirestore.getInstance()
                .collection("userRewards")
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .whereEqualTo("rewardedOn", new Timestamp(Utils.getStartOfDay(date)))
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .whereEqualTo("rewardType", rewardType)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(snapshot -> {
                    // An empty result gives null rather than an empty list.
                    List<UserReward> rewards = snapshot.isEmpty() ? null : snapshot.toObjects(UserReward.class);
                    listener.onUserRewardsFetch(rewards);
                });
    }

    /**
     * Receives failures of the batch commit and of both queries and discards them.
     */
    @Override
    public void onFailure(@NonNull Exception e) {

    }

    /**
     * Each operation uses one callback: single create uses onComplete, batch create uses
     * onUserRewardsUpdate, the one-reward lookup uses onUserRewardFetch, and the date-and-type
     * lookup uses onUserRewardsFetch.
     */
    public interface OnCompleteListener {
        void onComplete(UserReward userReward);
        void onUserRewardsFetch(List<UserReward> userRewardList);
        void onUserRewardFetch(UserReward userReward);
        void onUserRewardsUpdate(List<UserReward> userRewardList);
    }
}
