/*
 * Reads and writes the signed-in user's progress document in the Firestore userGameProgress
 * collection: creating it, fetching it by uid, and changing reward totals, streaks and level.
 * Updates build maps of field paths such as rewardQty.<type> or userStreaks.<key>, so only those
 * nested entries change. Each success goes to the matching listener callback. Failures go to
 * onFailure, which logs them, and the listener is not called. Updates need the document ID
 * obtained from a fetch or create.
 */
package com.lorberia.thrive.store.game;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UserGameProgressStore implements OnFailureListener {

    private static UserGameProgressStore userGameProgressStore;

    public static synchronized UserGameProgressStore getInstance() {
        if (userGameProgressStore == null) {
            userGameProgressStore = new UserGameProgressStore();
        }
        return userGameProgressStore;
    }

    /**
     * Gives the progress a fresh random UUID before saving, so each call saves under a new ID.
     * Save failures are handed to this store's onFailure.
     */
    public void create(UserGameProgress userGameProgress, final OnCompleteListener listener) {
        userGameProgress.setId(UUID.randomUUID().toString());
        userGameProgress.save(o -> listener.onComplete(), this);
    }

    /**
     * Matches on the current FirebaseAuth uid and keeps at most one document. No match gives null,
     * while a failed query only logs and never calls the listener.
     */
    public void getUserGameProgress(final OnCompleteListener listener) {
        FirebaseFirestore.getInstance()
                .collection("userGameProgress")
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .limit(1)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(snapshot -> {
                    UserGameProgress userGameProgress = snapshot.isEmpty() ? null : snapshot.toObjects(UserGameProgress.class).get(0);
                    listener.onUserGameProgressFetch(userGameProgress);
                });
    }

    public void updateUserReward(UserReward userReward,
                                 String gameProgressDocID,
                                 long rewardQty,
                                 final OnCompleteListener listener) {
        // Firestore update reads a dotted key as a path into the rewardQty map, so only this
        // reward type's entry changes.
        String rewardQtyKey = "rewardQty." + userReward.getRewardType();
        Map<String, Object> userGameProgresssMap = new HashMap<>();
        // Writes the total, not the increment. With a stored quantity of 40 and a rewardQty of 10,
        // the field becomes 50 and onRewardUpdateComplete also gets 50. The base is the quantity
        // held in userReward, not a value re-read from Firestore.
        userGameProgresssMap.put(rewardQtyKey, userReward.getQuantity() + rewardQty);

        // Firestore update fails if the document does not exist. As with the other writes here,
        // that failure is only logged.
        FirebaseFirestore.getInstance()
                .collection("userGameProgress")
                .document(gameProgressDocID)
                .update(userGameProgresssMap)
                .addOnSuccessListener(o -> listener.onRewardUpdateComplete(rewardQty + userReward.getQuantity(), userReward))
                .addOnFailureListener(this);
    }

    /**
     * This method is used to update user rewards
     */
    public void updateUserRewards(final Map<String, Long> userRewardMap,
                                  final UserGameProgress userGameProgress,
                                  final OnCompleteListener listener) {
        // Unlike updateUserReward, each value is written as given and replaces the stored total
        // for that reward type.
        Map<String, Object> userRewardRefMap = new HashMap<>();
        for (Map.Entry<String, Long> entry : userRewardMap.entrySet()) {
            userRewardRefMap.put("rewardQty." + entry.getKey(), entry.getValue());
        }

        FirebaseFirestore.getInstance()
                .collection("userGameProgress")
                .document(userGameProgress.getId())
                .update(userRewardRefMap)
                .addOnSuccessListener(o -> listener.onRewardsUpdateComplete(userRewardMap))
                .addOnFailureListener(this);
    }

    /**
     * This method is used to update user rewards and streaks
     */
    public void updateUserRewardsAndStreaks(final HashMap<String, Long> userRewardMap,
                                            final UserGameProgress userGameProgress,
                                            final Map<String, UserStreak> userStreakMap,
                                            final OnCompleteListener listener) {
        // Rewards and streaks share one map, so both change in a single update. The prefixes keep
        // reward keys and streak keys from clashing.
        Map<String, Object> userStreakRefMap = new HashMap<>();
        for (Map.Entry<String, Long> entry : userRewardMap.entrySet()) {
            userStreakRefMap.put("rewardQty." + entry.getKey(), entry.getValue());
        }

        for(Map.Entry<String, UserStreak> streakEntry: userStreakMap.entrySet()) {
            userStreakRefMap.put("userStreaks." + streakEntry.getKey(), streakEntry.getValue());
        }

        FirebaseFirestore.getInstance()
                .collection("userGameProgress")
                .document(userGameProgress.getId())
                .update(userStreakRefMap)
                .addOnSuccessListener(o -> listener.onRewardsStreaksUpdateComplete(userRewardMap, userStreakMap))
                .addOnFailureListener(this);
    }

    public void updateUserLevel(final int level,
                                final String levelID,
                                final String gameProgressDocID,
                                final OnCompleteListener listener) {
        // Sets level and levelID in one update so the two stay in step.
        final Map<String, Object> userLevelMap = new HashMap<>();
        userLevelMap.put("level", level);
        userLevelMap.put("levelID", levelID);

        FirebaseFirestore.getInstance()
                .collection("userGameProgress")
                .document(gameProgressDocID)
                .update(userLevelMap)
                .addOnSuccessListener(o -> listener.onLevelUpdateComplete(level))
                .addOnFailureListener(this);
    }

    public void updateDailyGoalStreak(final UserGameProgress userGameProgress,
                                      final OnStreakUpdateListener listener) {
        final Map<String, Object> userStreakMap = new HashMap<>();
        // Takes the entry keyed by the text of StreakType.DAILY_GOAL from the in-memory
        // userStreaks map. If that entry is absent, the field is written as null.
        userStreakMap.put("userStreaks.DAILY_GOAL", userGameProgress.getUserStreaks().get(StreakType.DAILY_GOAL.toString()));

        FirebaseFirestore.getInstance()
                .collection("userGameProgress")
                .document(userGameProgress.getId())
                .update(userStreakMap)
                .addOnSuccessListener(o -> listener.onStreakUpdateComplete())
                .addOnFailureListener(this);
    }

    /**
     * One listener type serves every operation, so implementers supply all callbacks, and each
     * method above calls only the one that matches it.
     */
    public interface OnCompleteListener {
        void onComplete();
        void onUserGameProgressFetch(UserGameProgress userGameProgress);
        void onRewardUpdateComplete(long rewardUpdatedQty, UserReward userReward);
        void onLevelUpdateComplete(int level);
        void onRewardsUpdateComplete(final Map<String, Long>  rewardQtys);
        void onRewardsStreaksUpdateComplete(final Map<String, Long>  rewardQtys,
                                            final Map<String, UserStreak> userStreakMap);
        void onRewardStreakUpdateComplete(Map<String, Long> rewardQtys, UserStreak userStreak);
    }

    public interface OnStreakUpdateListener {
        void onStreakUpdateComplete();
    }

    /**
     * Every write and query failure is logged; the listeners have no failure callback and are not
     * told.
     */
    @Override
    public void onFailure(@NonNull Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }
}
