/*
 * Static helpers that turn task events into rewards and streak updates on a GameSession.
 * giveReward runs four passes in a fixed order: task, streak, course and ritual. The task, course
 * and ritual passes map the event to a RewardEventType and ask RewardUtil for rewards under their
 * own reference type. The streak pass counts the streak with StreakChecker, rewards it, then
 * updates the stored streak. All passes mutate the session's reward and streak maps in place, and
 * processRewards builds the rewardsMap they read.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.helpers.StreakChecker;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.TaskEventType;
import com.lorberia.thrive.models.game.GameSession;
import com.lorberia.thrive.models.game.Level;
import com.lorberia.thrive.models.game.Reward;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GameUtil {

  /**
   * Assigns a new random id to the game session.
   *
   * @param userGameProgress The game session to be initialised
   */
  public static void createGameSession(GameSession userGameProgress) {
    // A random UUID string gives each call a new id, replacing any earlier one.
    userGameProgress.setId(UUID.randomUUID().toString());
  }

  /**
   * Computes the rewards based on a task
   *
   * @param userGameProgress An active user's game progress
   * @param eventType        The type of event to be rewarded
   * @param rewardsMap       The map of rewards keyed by reference and event type
   */
  public static void giveReward(GameSession userGameProgress, TaskEventType eventType, Map<String, List<Reward>> rewardsMap) {
    // Every pass adds into the same reward map, so a reward id earned by several passes ends up
    // with its quantities summed.
    giveTaskRewards(userGameProgress, eventType, rewardsMap);
    giveStreakRewards(userGameProgress, eventType, rewardsMap);
    giveCourseRewards(userGameProgress, eventType, rewardsMap);
    giveRitualRewards(userGameProgress, eventType, rewardsMap);
  }

  public static void giveTaskRewards(GameSession userGameProgress, TaskEventType eventType,
                                     Map<String, List<Reward>> rewardsMap) {
    // Events with no RewardEventType, such as QUIZ_WRONG or NEXT_TASK_CLICKED, give no task
    // reward.
    RewardEventType rewardEventType = getRewardEventType(eventType);
    if (rewardEventType != null) {
      populateUserRewards(userGameProgress,
          RewardUtil.giveReward(rewardEventType, rewardsMap, RewardReferenceType.TASK,
              userGameProgress));
    }
  }

  public static void giveStreakRewards(GameSession userGameProgress, TaskEventType eventType,
                                       Map<String, List<Reward>> rewardsMap) {
    StreakType streakType = getStreakType(eventType);
    // Only quiz answers, next-task clicks or non-clicks and meditation completion have a streak
    // type, and the whole pass is skipped when that streak type is not enabled in config.
    if (streakType != null && Utils.isStreakBackEnabledInConfig(streakType)) {
      StreakChecker streakChecker = new StreakChecker(null, streakType, null,
          System.currentTimeMillis(), 1);
      int currentStreakValue = streakChecker.getCount(userGameProgress.getStreakCount(), eventType);

      // A restart (-1) is rewarded as a streak of 1 and a positive value as itself; for example a
      // count of 3 passes 3 to giveRewardForStreak, while 0 and -2 earn nothing.
      if (currentStreakValue > 0 || currentStreakValue == -1) {
        populateUserRewards(userGameProgress, RewardUtil.giveRewardForStreak(
            currentStreakValue == -1 ? 1 : currentStreakValue, getRewardEventType(streakType),
            rewardsMap, RewardReferenceType.STREAK, userGameProgress));
      }
      // Runs after the reward is computed, so RewardUtil sees the streak state from before this
      // event; it also runs when no reward was given, so -2 still resets the streak.
      manageStreak(userGameProgress, streakType, currentStreakValue);
    }
  }

  public static void giveCourseRewards(GameSession userGameProgress, TaskEventType eventType,
                                       Map<String, List<Reward>> rewardsMap) {
    // Uses the same mapping as the task pass but looks rewards up under COURSE, so one event can
    // earn rewards for several reference types.
    RewardEventType rewardEventType = getRewardEventType(eventType);
    if (rewardEventType != null) {
      populateUserRewards(userGameProgress,
          RewardUtil.giveReward(rewardEventType, rewardsMap, RewardReferenceType.COURSE,
              userGameProgress));
    }
  }

  public static void giveRitualRewards(GameSession userGameProgress, TaskEventType eventType,
                                       Map<String, List<Reward>> rewardsMap) {
    RewardEventType rewardEventType = getRewardEventType(eventType);
    if (rewardEventType != null) {
      populateUserRewards(userGameProgress,
          RewardUtil.giveReward(rewardEventType, rewardsMap, RewardReferenceType.RITUAL,
              userGameProgress));
    }
  }

  /**
   * Manages the current streak (if any) for an activity.
   * A value of -2 resets the streak, -1 restarts it at 1, 0 leaves it unchanged.
   *
   * @param userGameProgress The game progress for the user
   * @param streakType       The type of streak
   * @param streakValue      The value of the current streak
   */
  private static void manageStreak(GameSession userGameProgress, StreakType streakType,
                                   int streakValue) {
    // Reset and restart only change a streak already present in the map; for an absent key they do
    // nothing.
    if (streakValue == -2) {
      if (userGameProgress.getStreakCount().containsKey(streakType.toString())) {
        userGameProgress.getStreakCount().get(streakType.toString()).setCounter(0);
        userGameProgress.getStreakCount().get(streakType.toString()).setStreakStartDateMs(null);
        userGameProgress.getStreakCount().get(streakType.toString()).setStreakTrailingDateMs(null);
      }
    } else if (streakValue == -1) {
      if (userGameProgress.getStreakCount().containsKey(streakType.toString())) {
        userGameProgress.getStreakCount().get(streakType.toString()).setCounter(1);
        userGameProgress.getStreakCount().get(streakType.toString()).setStreakStartDateMs(System.currentTimeMillis());
        userGameProgress.getStreakCount().get(streakType.toString()).setStreakTrailingDateMs(System.currentTimeMillis());
      }
    } else if (streakValue != 0) {

      // Unlike the two branches above, this branch requires an entry for the streak type to
      // already be in the map.
      userGameProgress.getStreakCount().get(streakType.toString()).setCounter(streakValue);
      // The start date is set only when it is missing, so a continuing streak keeps its start
      // while the trailing date moves to now.
      if (userGameProgress.getStreakCount().get(streakType.toString()).getStreakStartDateMs() == null) {
        userGameProgress.getStreakCount().get(streakType.toString()).setStreakStartDateMs(System.currentTimeMillis());
      }
      userGameProgress.getStreakCount().get(streakType.toString()).setStreakTrailingDateMs(System.currentTimeMillis());
    }
  }

  /**
   * Updates a user's list of earned rewards
   *
   * @param userGameProgress An active user's game progress
   * @param rewards          The earned rewards list
   */
  private static void populateUserRewards(GameSession userGameProgress, List<UserReward> rewards) {

    for (UserReward reward : rewards) {
      // Rewards whose type is not enabled in config are dropped.
      if (Utils.isRewardBackEnabledInConfig(reward.getRewardType())) {
        // Rewards are merged by reward id: the first is stored as given and later ones add their
        // quantity to it, so holding 2 and earning 3 leaves 5.
        if (!userGameProgress.getUserRewards().containsKey(reward.getRewardID())) {
          userGameProgress.getUserRewards().put(reward.getRewardID(), reward);
        } else {
          int quantity = userGameProgress.getUserRewards().get(reward.getRewardID()).getQuantity();
          userGameProgress.getUserRewards().get(reward.getRewardID())
              .setQuantity(quantity + reward.getQuantity());
        }
      }
    }
  }

  /**
   * Converts a TaskEventType to a RewardEventType
   *
   * @param taskEventType The type of task event
   * @return a RewardEventType or null if one wasn't found
   */
  private static RewardEventType getRewardEventType(TaskEventType taskEventType) {
    // Calling equals on the argument makes a null event throw here; event types not listed return
    // null.
    if (taskEventType.equals(TaskEventType.PAGE_READ)) {
      return RewardEventType.PAGE_READ;
    } else if (taskEventType.equals(TaskEventType.QUIZ_CORRECT)) {
      return RewardEventType.QUIZ_ANSWERED;
    } else if (taskEventType.equals(TaskEventType.COMPLETION)) {
      return RewardEventType.COMPLETION;
    } else if (taskEventType.equals(TaskEventType.MEDITATION_COMPLETION)) {
      return RewardEventType.MEDITATION_COMPLETION;
    } else if (taskEventType.equals(TaskEventType.COURSE_CREATION)) {
      return RewardEventType.COURSE_CREATION;
    } else if (taskEventType.equals(TaskEventType.RITUAL_COMPLETION)) {
      return RewardEventType.RITUAL_COMPLETION;
    } else {
      return null;
    }
  }

  private static RewardEventType getRewardEventType(StreakType streakType) {
    // Constant-first equals makes a null argument return null; getStreakType never yields
    // PAGE_READ, so from giveStreakRewards only the other three cases arise.
    if (StreakType.PAGE_READ.equals(streakType)) {
      return RewardEventType.PAGE_READ;
    } else if (StreakType.MEDITATION.equals(streakType)) {
      return RewardEventType.MEDITATION;
    } else if (StreakType.TASK.equals(streakType)) {
      return RewardEventType.NEXT_TASK;
    } else if (StreakType.QUIZ_ANSWERED.equals(streakType)) {
      return RewardEventType.QUIZ_ANSWERED;
    }
    return null;
  }

  private static StreakType getStreakType(TaskEventType eventType) {
    // Correct and wrong quiz answers feed the same streak, as do clicked and not-clicked next-task
    // events; getCount also receives the event type.
    if (TaskEventType.QUIZ_CORRECT.equals(eventType) ||
        TaskEventType.QUIZ_WRONG.equals(eventType)) {
      return StreakType.QUIZ_ANSWERED;
    } else if (TaskEventType.NEXT_TASK_CLICKED.equals(eventType) ||
        TaskEventType.NEXT_TASK_NOT_CLICKED.equals(eventType)) {
      return StreakType.TASK;
    } else if (TaskEventType.MEDITATION_COMPLETION.equals(eventType)) {
      return StreakType.MEDITATION;
    }
    return null;
  }

  public static int getStreakCount(UserGameProgress userGameProgress, StreakType streakType) {
    // Returns 0 when the streak map is empty, lacks the type or holds null for it.
    return (!Utils.isEmpty(userGameProgress.getUserStreaks()) &&
        userGameProgress.getUserStreaks().containsKey(streakType.toString()) &&
        userGameProgress.getUserStreaks().get(streakType.toString()) != null)
        ? userGameProgress.getUserStreaks().get(streakType.toString()).getCounter()
        : 0;
  }

  public static boolean isCurrentLevelUpdated(Level level, UserGameProgress userGameProgress) {
    // False if either argument is null; otherwise true only when the level's number equals the
    // stored level.
    return !(Utils.isNull(level) || Utils.isNull(userGameProgress)) && (level.getNumber() ==
        userGameProgress.getLevel());
  }

  /**
   * Iterates rewards list and updates the rewards map
   *
   * @param rewards    The list of rewards
   * @param rewardsMap The rewards map
   */
  public static void processRewards(List<Reward> rewards, Map<String, List<Reward>> rewardsMap) {
    for (Reward reward : rewards) {
      RewardEventType eventType = reward.getEventType();
      // For example, a reward with reference type TASK and event type PAGE_READ is filed under
      // "TASK_PAGE_READ".
      String key = reward.getReferenceType().toString() + "_" + eventType.toString();
      // Existing lists are extended, not replaced, so processing the same rewards twice stores
      // duplicates.
      if (!rewardsMap.containsKey(key)) {
        rewardsMap.put(key, new ArrayList<>());
      }
      rewardsMap.get(key).add(reward);
    }
  }
}
