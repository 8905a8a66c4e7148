package com.lorberia.thrive.domain.usecase;

import static com.lorberia.thrive.helpers.Utils.getTodaysDate;
import static com.lorberia.thrive.helpers.Utils.isEmpty;
import static com.lorberia.thrive.helpers.Utils.zerothHourDaysBetween;
import static com.lorberia.thrive.models.course.Status.TODO;
import static com.lorberia.thrive.models.course.TaskType.MEDITATION;

import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CourseManager {

  public static Task getNextTask(List<UserCourseSection> userCourseSections,
                                 int completedTaskRank, UserCourse userCourse) {

    if (userCourseSections == null) {
      return null;
    }

    Task nextTask = null;
    sortUserCourseSections(userCourseSections);

    for (int i = 0; i < userCourseSections.size(); i++) {
      boolean shouldReturnTask = false;
      UserCourseSection userCourseSection = userCourseSections.get(i);
      int dayForSection =
          getDayNumberFromSectionNumber(userCourseSection.getRank(), userCourse);
      // Day numbers start at 1, so day 1 is the start date itself.
      Date sectionDate = Utils.shiftDate(userCourse.getStartDate().toDate(),
          dayForSection - 1);

      List<Task> taskList = new ArrayList<>();
      taskList.addAll(userCourseSection.getTasks().values());
      sortTasks(taskList);

      if (i == 0) {
        for (Task task : taskList) {
          if (task.getStatus().equals(TODO) && (completedTaskRank < task.getRank()) &&
              !CourseManager.isMeditationSkipped(task, userCourse, sectionDate)) {
            nextTask = task;
            nextTask.setUserCourseSection(userCourseSection);
            shouldReturnTask = true;
            break;
          }
        }
      } else {
        for (Task task : taskList) {
          if (task.getStatus().equals(TODO) &&
              !CourseManager.isMeditationSkipped(task, userCourse, sectionDate)) {
            nextTask = task;
            nextTask.setUserCourseSection(userCourseSection);
            shouldReturnTask = true;
            break;
          }
        }
      }

      if (shouldReturnTask) {
        break;
      }
    }

    return nextTask;
  }

  /**
   * Checks if the user is skipping the meditation on the section
   *
   * @param task The Task for which skip condition is checked
   * @return true if task is of meditation type and the section number is not equal to day difference
   */
  public static boolean isMeditationSkipped(Task task, UserCourse userCourse, Date sectionDate) {
    return MEDITATION.equals(task.getTaskType()) &&
        !Utils.isToday(sectionDate) &&
        (isEmpty(userCourse.getDayCompletionList())
            || (!isEmpty(userCourse.getDayCompletionList())
            && !userCourse.getDayCompletionList().contains((int) zerothHourDaysBetween(userCourse.getStartDate().toDate(), sectionDate) + 1)));
  }

  /**
   * Get the day corresponding to a section number
   *
   * @param sectionNumber section number to check for day number
   * @return the day number
   */
  public static int getDayNumberFromSectionNumber(long sectionNumber, UserCourse userCourse) {
    if (!isEmpty(userCourse.getDayCompletionList()) &&
        userCourse.getDayCompletionList().size() > sectionNumber - 1) {
      // The cast is applied before subtracting one, so section numbers must fit in an int.
      return userCourse.getDayCompletionList().get((int) sectionNumber - 1);
    } else {
      return (int) zerothHourDaysBetween(userCourse.getStartDate().toDate(), getTodaysDate()) + 1;
    }
  }

  /**
   * Get the section number for which tasks for this date needs to be included
   *
   * @param sectionDate The date corresponding to a section of a user course
   * @return the position or the number
   */
  public static int getSectionNumberForDate(Date sectionDate, UserCourse userCourse) {
    if (!isEmpty(userCourse.getDayCompletionList())) {
      Collections.sort(userCourse.getDayCompletionList());
    }
    int dayNumber = Utils.compareDates(userCourse.getStartDate().toDate(), sectionDate);
    String stringDayNumber = String.valueOf(dayNumber + 1);
    int sectionNumber;
    // Example: list [1, 3, 4] and day 3 gives section 2; today with no entry gives section 4;
    // otherwise 1.
    if (!isEmpty(userCourse.getDayCompletionList()) && userCourse.getDayCompletionList().contains(Integer.valueOf(stringDayNumber))) {
      sectionNumber = 1 + userCourse.getDayCompletionList().indexOf(Integer.valueOf(stringDayNumber));
    } else if (!isEmpty(userCourse.getDayCompletionList()) && !userCourse.getDayCompletionList().contains(Integer.valueOf(stringDayNumber)) && Utils.isToday(sectionDate)) {
      sectionNumber = 1 + userCourse.getDayCompletionList().size();
    } else {
      sectionNumber = 1;
    }
    return sectionNumber;
  }

  private static void sortTasks(List<Task> tasks) {
    Collections.sort(tasks, (task1, task2) -> Long.compare(task1.getRank(), task2.getRank()));
  }

  private static void sortUserCourseSections(List<UserCourseSection> userCourseSections) {
    Collections.sort(userCourseSections,
        (section1, section2) -> Long.compare(section1.getRank(), section2.getRank()));
  }

  /**
   * This is used to check if the course is valid or invalid.
   * Its invalid if the daycompletion list is not empty,
   * userCourse.getDayCompletionList().size() >= userCourse.getDuration() and
   * the daycompletion list does not have the todays date.
   *
   * @param userCourse An userCourse object
   * @return true (if course is invalid), false (if course is valid)
   */
  public static boolean isInValidCourse(UserCourse userCourse) {
    int completionSize;
    int today;
    boolean dayAllReadyCompleted;
    today = (int) Utils.zerothHourDaysBetween(userCourse.getStartDate().toDate(), Utils.getTodaysDate());
    completionSize = isEmpty(userCourse.getDayCompletionList()) ? 0 : userCourse.getDayCompletionList().size();
    dayAllReadyCompleted = !isEmpty(userCourse.getDayCompletionList()) && userCourse.getDayCompletionList().contains(today + 1);

    // An empty list always counts as valid, whatever the duration.
    return (!isEmpty(userCourse.getDayCompletionList()) &&
        completionSize >= userCourse.getDuration() &&
        !dayAllReadyCompleted);
  }
}
