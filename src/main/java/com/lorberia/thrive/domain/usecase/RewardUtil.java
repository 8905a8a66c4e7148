/*
 * Turns configured Reward entries into UserReward grants for a game event. Rewards are looked up
 * in a map keyed by reference type and event type, and each match is copied into a UserReward. Its
 * quantity is halved when a meditation completion falls on the same day as the meditation streak's
 * trailing date, and the streak variant then multiplies it by the streak length.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.GameSession;
import com.lorberia.thrive.models.game.Reward;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.game.UserReward;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RewardUtil {

    public static List<UserReward> giveReward(RewardEventType rewardEventType, Map<String, List<Reward>> rewardMap,
                                              RewardReferenceType rewardReferenceType, GameSession session) {

        List<UserReward> userRewards = new ArrayList<>();
        // The key is the two enum strings joined by an underscore, reference type first. A missing
        // key leaves the result empty rather than null.
        List<Reward> rewards = rewardMap.get(rewardReferenceType.toString() + "_" + rewardEventType.toString());

        if(rewards != null)
           for(Reward reward : rewards)
               userRewards.add(createUserReward(reward, rewardEventType, session));

        return userRewards;
    }

    public static List<UserReward> giveRewardForStreak(int streakLength, RewardEventType rewardEventType,
                                                       Map<String, List<Reward>> rewardMap, RewardReferenceType rewardReferenceType,
                                                       GameSession session) {

        List<UserReward> userRewards = new ArrayList<>();
        // Same key rule as giveReward, so the map must be built with matching strings or no reward
        // is found.
        List<Reward>  rewards= rewardMap.get(rewardReferenceType.toString() + "_" + rewardEventType.toString());

        if(rewards!= null)
            for(Reward reward : rewards) {
                userRewards.add(createUserReward(reward, rewardEventType, session));
                // Scales the quantity createUserReward set, after any halving. Example: base 10,
                // halved to 5, streak 3 gives 15.
                userRewards.get(userRewards.size() - 1).setQuantity(userRewards.get(userRewards.size() - 1).getQuantity() * streakLength);
            }

        return userRewards;
    }

    private static UserReward createUserReward(Reward reward, RewardEventType eventType, GameSession session) {

        UserReward userReward = createUserReward(reward);
        // Uses the event type passed in, not the reward's own event type, to decide on halving.
        if(isHabitRepeatedInDay(eventType, session))
            userReward.setQuantity(userReward.getQuantity()/2);
        return userReward;
    }

    private static boolean isHabitRepeatedInDay(RewardEventType eventType, GameSession session) {
        // For any other event type the short-circuit returns false before session is read, so
        // session may then be null. For meditation, each null and emptiness check guards the next
        // lookup, and the result is true only when Utils.compareDates reports 0 for the trailing
        // date against the current time.
        return eventType == RewardEventType.MEDITATION_COMPLETION &&
                (!Utils.isEmpty(session.getStreakCount()) && session.getStreakCount().get(StreakType.MEDITATION.toString()) != null &&
                session.getStreakCount().get(StreakType.MEDITATION.toString()).getStreakTrailingDateMs() != null &&
                Utils.compareDates(session.getStreakCount().get(StreakType.MEDITATION.toString()).
                        getStreakTrailingDateMs(), System.currentTimeMillis()) == 0);
    }

    private static  UserReward createUserReward(final Reward reward) {
        UserReward userReward = new UserReward();
        // Copies the base quantity unhalved; any halving or streak scaling is applied afterwards
        // by the callers.
        userReward.setQuantity(reward.getQuantity());
        userReward.setRewardID(reward.getId());
        userReward.setReferenceID(reward.getReferenceID());
        userReward.setRewardDescription(reward.getDescription());
        userReward.setRewardEventType(reward.getEventType());
        userReward.setRewardURI(reward.getRewardURI());
        userReward.setRewardTypeURI(reward.getRewardTypeURI());
        userReward.setRewardReferenceType(reward.getReferenceType());
        userReward.setRewardType(reward.getType());
        return userReward;
    }
}
