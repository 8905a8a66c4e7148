/*
 * Turns a flat list of earned rewards into the list of reward pages to show. First the rewards are
 * grouped by base reference type, then by reward type, with quantities summed for duplicates. Some
 * event types are remapped to TASK before grouping. Each group becomes pages through
 * RewardFragmentFactory, filtered by the front-end config flags in Utils.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.util.Log;

import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.RewardType;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardFragmentManager {

    /**
     * Streak rewards collapse into one page, and other reference types get one page per enabled
     * reward type. Pages follow HashMap iteration order, which is not the order of the input list.
     */
    public static List<FragmentBaseReward> getFragments(List<UserReward> userRewardList, UserGameProgress userGameProgress) throws Exception {
        List<FragmentBaseReward> fragmentList = new ArrayList<>();
        HashMap<RewardReferenceType, HashMap<RewardType, UserReward>> listHashMap = processUserRewards(userRewardList);
        for (Map.Entry<RewardReferenceType, HashMap<RewardType, UserReward>> data : listHashMap.entrySet()) {
            List<UserReward> rewardQueue = new ArrayList<>();
            if (RewardReferenceType.STREAK.equals(data.getKey())) {
                // The streak page appears only if the meditation streak is enabled. It is added
                // even when no reward passes the filter and the queue is empty.
                if (Utils.isStreakFrontEnabledInConfig(StreakType.MEDITATION)) {
                    // WATER is passed only to satisfy the factory signature; the factory's STREAK
                    // branch does not look at the reward type.
                    RewardType rewardType = RewardType.WATER;
                    for (Map.Entry<RewardType, UserReward> rewardData : data.getValue().entrySet()) {
                        if (Utils.isRewardFrontEnabledInConfig(rewardData.getValue().getRewardType()))
                            rewardQueue.add(rewardData.getValue());
                    }
                    fragmentList.add(getRewardFragment(data.getKey(), rewardType, rewardQueue, userGameProgress));
                }
            } else {
                for (Map.Entry<RewardType, UserReward> rewardData : data.getValue().entrySet()) {
                    if (Utils.isRewardFrontEnabledInConfig(rewardData.getValue().getRewardType())) {
                        rewardQueue.add(rewardData.getValue());
                        // Reusing one list is possible because the factory's branches for these
                        // reference types take get(0) before returning, so clearing afterwards
                        // does not affect the fragment already built.
                        fragmentList.add(getRewardFragment(data.getKey(), rewardData.getValue().getRewardType(), rewardQueue, userGameProgress));
                        rewardQueue.clear();
                    }
                }
            }
        }
        return fragmentList;
    }

    private static FragmentBaseReward getRewardFragment(RewardReferenceType rewardReferenceType, RewardType rewardType, List<UserReward> rewardQueue, UserGameProgress userGameProgress) throws Exception {
        return RewardFragmentFactory.fragmentFactory(rewardReferenceType, rewardType, rewardQueue, userGameProgress);
    }

    /**
     * Groups rewards under their base reference type, keyed by reward type. A repeated type under
     * the same key is merged into the first reward object: two TASK XP rewards of 10 and 15 leave
     * one entry of 25. This changes the caller's first object.
     */
    private static HashMap<RewardReferenceType, HashMap<RewardType, UserReward>> processUserRewards(List<UserReward> userRewardList) {
        HashMap<RewardReferenceType, HashMap<RewardType, UserReward>> rewardHashMap = new HashMap<>();
        for (UserReward userReward : userRewardList) {
            // Remapping must happen before getFormatted reads the reference type, so the remapped
            // events group under TASK.
            processUserRewards(userReward);
            if (!(rewardHashMap.containsKey(getFormatted(userReward.getRewardReferenceType()))))
                rewardHashMap.put(getFormatted(userReward.getRewardReferenceType()), new HashMap<RewardType, UserReward>());

            HashMap<RewardType, UserReward> rewardMap = rewardHashMap.get(getFormatted(userReward.getRewardReferenceType()));
            if (!(rewardMap.containsKey(userReward.getRewardType()))) {
                rewardMap.put(userReward.getRewardType(), userReward);

            } else {
                UserReward userRewardIndi = rewardMap.get(userReward.getRewardType());
                userRewardIndi.setQuantity(userRewardIndi.getQuantity() + userReward.getQuantity());
            }
        }
        Log.i("TAG", "processUserRewards: REWARD MAP " + rewardHashMap);
        return rewardHashMap;
    }

    /**
     * Keeps the part of the enum name before the first underscore: a constant named A_B maps to A.
     * valueOf throws IllegalArgumentException if that prefix is not itself a constant.
     */
    private static RewardReferenceType getFormatted(RewardReferenceType rewardReferenceType) {
        return RewardReferenceType.valueOf((rewardReferenceType.toString().split("_"))[0]);
    }

    /**
     * Quiz-answered, next-task and page-read events are counted as TASK rewards, whatever
     * reference type they arrived with. The event type must be non-null.
     */
    private static void processUserRewards(UserReward userReward) {
        RewardEventType rewardEventType = userReward.getRewardEventType();
        Log.i("TAG", "processUserRewards: "+userReward.getRewardEventType());
        if (rewardEventType.equals(RewardEventType.QUIZ_ANSWERED) ||
                rewardEventType.equals(RewardEventType.NEXT_TASK) ||
                rewardEventType.equals(RewardEventType.PAGE_READ)) {
            userReward.setRewardReferenceType(RewardReferenceType.TASK);
        }
    }
}
