/*
 * Computes the next streak count for one streak type from a map of user streaks keyed by the
 * StreakType's toString name. getCount dispatches on the type passed to the constructor. Each
 * helper returns the stored counter plus one when the streak continues, and a sentinel otherwise:
 * -2 from the quiz, page-read and task helpers, and 0 or -1 from the meditation helper. Types
 * without a case give 0.
 */
package com.lorberia.thrive.helpers;

import com.lorberia.thrive.models.course.TaskEventType;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.game.UserStreak;

import java.util.Map;

public class StreakChecker {

    private String scope = null;
    private int count;
    private Long since = null;
    private StreakType streakType;
    private String action;

    public StreakChecker(String action, StreakType streakType, String scope,
                         Long since,
                         int count) {
        this.action = action;
        this.streakType = streakType;
        this.scope = scope;
        this.since = since;
        this.count = count;
    }

    public boolean check(Map<String, UserStreak> userStreakMap, TaskEventType taskEventType) {
        return true;
    }

    public int getCount(Map<String, UserStreak> userStreakMap, TaskEventType taskEventType) {

        int streakCount = 0;

        switch (streakType) {
            case QUIZ_ANSWERED:
                streakCount = getQuizCount(this.streakType, userStreakMap, taskEventType);
                break;

            case PAGE_READ:
                streakCount = getPageReadCount(this.streakType, userStreakMap, taskEventType);
                break;

            case MEDITATION:
                streakCount = getMeditationCount(this.streakType, userStreakMap, taskEventType);
                break;

            case TASK:
                streakCount = getTaskCount(this.streakType, userStreakMap, taskEventType);
                break;

            default:
                streakCount = 0;
                break;

        }

        return streakCount;
    }

    private int getQuizCount(StreakType streakType,
                             Map<String, UserStreak> userStreakMap, TaskEventType taskEventType) {
        // A wrong quiz answer or a missing entry gives -2. Otherwise a stored counter of 4, for
        // example, gives 5.
        if (taskEventType.equals(TaskEventType.QUIZ_WRONG) || !userStreakMap.containsKey(streakType.toString())) {
            return -2;
        } else {
            int streakCount = userStreakMap.get(streakType.toString()).getCounter() + 1;
            return streakCount;
        }
    }

    private int getPageReadCount(StreakType streakType, Map<String, UserStreak> userStreakMap, TaskEventType taskEventType) {
        // Page reads ignore the event type; only whether an entry exists decides the result.
        if (!userStreakMap.containsKey(streakType.toString())) {
            return -2;
        } else {
            int streakCount = userStreakMap.get(streakType.toString()).getCounter() + 1;
            return streakCount;
        }
    }

    private int getMeditationCount(StreakType streakType, Map<String, UserStreak> userStreakMap, TaskEventType taskEventType) {
        int streakCount;
        UserStreak meditationStreak = userStreakMap.get(streakType.toString());
        // A missing entry or a null trailing date gives -1.
        if (meditationStreak != null && meditationStreak.getStreakTrailingDateMs() != null) {
            // Compares the trailing date with the current time through Utils.compareDates. A
            // result of 1 continues the streak, 0 returns 0, and -1 returns -1. Any other result
            // falls through to -1.
            if (Utils.compareDates(meditationStreak.getStreakTrailingDateMs(), System.currentTimeMillis()) == 1) {
                streakCount = userStreakMap.get(streakType.toString()).getCounter() + 1;
                return streakCount;
            } else if (Utils.compareDates(meditationStreak.getStreakTrailingDateMs(), System.currentTimeMillis()) == 0) {
                return 0;
            } else if (Utils.compareDates(meditationStreak.getStreakTrailingDateMs(), System.currentTimeMillis()) == -1) {
                return -1;
            }
        }
        return -1;
    }

    private int getTaskCount(StreakType streakType, Map<String, UserStreak> userStreakMap, TaskEventType taskEventType) {
        // A not-clicked next task gives -2 before the map is checked, even when an entry exists.
        if (taskEventType.equals(TaskEventType.NEXT_TASK_NOT_CLICKED)) {
            return -2;
        } else if (userStreakMap.containsKey(streakType.toString())) {
            // For example, a stored task counter of 0 gives 1.
            int streakCount = userStreakMap.get(streakType.toString()).getCounter() + 1;
            return streakCount;
        } else {
            return -2;
        }
    }

}
