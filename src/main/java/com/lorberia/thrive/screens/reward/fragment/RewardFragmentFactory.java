/*
 * Maps a reward's reference type and reward type to the fragment that shows it. Each fragment gets
 * an order value that it stores as its rank. Any pairing not listed ends in
 * UnsupportedOperationException.
 */
package com.lorberia.thrive.screens.reward.fragment;

import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.RewardType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;

import java.util.List;

public class RewardFragmentFactory {

    /**
     * Most branches read only the first reward, so the list must be non-empty. The streak branch
     * passes the whole list.
     */
    public static FragmentBaseReward fragmentFactory(RewardReferenceType rewardReferenceType, RewardType rewardType, List<UserReward> userRewardList,
                                                     UserGameProgress userGameProgress) throws Exception   {

        // Task, course and ritual rewards share one branch, where the reward type picks the
        // screen. A type other than XP, WATER or GEM falls through to the throw.
        if (RewardReferenceType.TASK.equals(rewardReferenceType) ||
                RewardReferenceType.COURSE.equals(rewardReferenceType) ||
                RewardReferenceType.RITUAL.equals(rewardReferenceType)) {
            if (RewardType.XP.equals(rewardType)) {
                return FragmentRewardXP.getInstance(userRewardList.get(0), userGameProgress, 1);
            }  else if (RewardType.WATER.equals(rewardType)) {
                return FragmentRewardWater.getInstance(userRewardList.get(0), userGameProgress, 3);
            }  else if (RewardType.GEM.equals(rewardType)) {
                return FragmentRewardGem.getInstance(userRewardList.get(0), userGameProgress,4);
            }
        } else if (RewardReferenceType.GOAL.equals(rewardReferenceType)) {
            return  FragmentRewardDaily.getInstance(userRewardList.get(0),5);
        } else if (RewardReferenceType.STREAK.equals(rewardReferenceType)) {
            // The streak page gets every queued reward, and the reward type is not consulted.
            return  FragmentRewardStreak.getInstance(userRewardList, userGameProgress,0);
        } else if (RewardReferenceType.LEVEL.equals(rewardReferenceType)) {
            // Level rewards reuse the gem screen with order 2.
            return  FragmentRewardGem.getInstance(userRewardList.get(0),userGameProgress, 2);
        }

        throw new UnsupportedOperationException();
    }
}
