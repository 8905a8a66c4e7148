/*
 * Re-enrolls the user in a course after an earlier enrollment, which arrives as a parcelled extra.
 * A tap on continue starts a chain of asynchronous store callbacks, and each step starts the next.
 * The chain loads the course list and keeps the first course, loads its sections, builds a new
 * UserCourse with sections whose tasks are reset, and saves them together. It then copies the
 * reminder setting of the earlier enrollment onto the new one and opens HomeActivity. The fields
 * course, courseSectionList, userCourse and ritualSetting carry results from one callback to the
 * next.
 */
package com.lorberia.thrive.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.Timestamp;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Course;
import com.lorberia.thrive.models.course.CourseSection;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.models.ritual.RitualSetting;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.course.dbhelper.CourseSectionStore;
import com.lorberia.thrive.store.course.dbhelper.CourseStore;
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore;
import com.lorberia.thrive.store.ritual.ReminderStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.parceler.Parcels;

public class CourseRestartActivity extends AppCompatActivity {

  /**
   * The same key is read for the earlier enrollment and written for the new one passed to the next
   * screen.
   */
  private static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
  /**
   * Carries isCourseRestarted to the next screen as a boolean extra.
   */
  private static String KEY_INTENT_COURSE_RESTART = "INTENT_COURSE_RESTART";

  private SharedPrefManager sharedPrefManager;

  private CourseStore courseStore;
  private CourseSectionStore courseSectionStore;
  private UserCourseStore userCourseStore;
  private ReminderStore reminderStore;

  private UserCourse userCourse;
  /**
   * Only its id is used later, to look up the reminder tied to the earlier enrollment.
   */
  private UserCourse userPreviousCourse;
  private Course course;
  private List<CourseSection> courseSectionList;
  private RitualSetting ritualSetting;

  private ProgressBar progressBar;
  private RoundedIconButton continueButton;

  /**
   * Becomes true only after the transactional save of the new course and its sections has called
   * back.
   */
  private boolean isCourseRestarted;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_course_restart);
    // The input must be unwrapped before the check; when it is missing, the activity finishes and
    // returns before any store, view or listener is set up.
    processInputData();
    if (!isValidToProceed()) {
      finish();
      return;
    }
    initVariables();
    initStores();
    initViews();
    initListeners();
    setupViews();
  }

  private void processInputData() {
    userPreviousCourse = Parcels.unwrap(getIntent().getParcelableExtra(KEY_INTENT_USER_COURSE));
  }

  private boolean isValidToProceed() {
    return userPreviousCourse != null;
  }

  private void initVariables() {
    sharedPrefManager = SharedPrefManager.getInstance(this);
  }

  private void initStores() {
    courseStore = CourseStore.getInstance();
    courseSectionStore = CourseSectionStore.getInstance();
    userCourseStore = UserCourseStore.getInstance();
    reminderStore = ReminderStore.getInstance();
  }

  private void initViews() {
    progressBar = findViewById(R.id.progressBar);
    continueButton = findViewById(R.id.btn_next);
  }

  private void initListeners() {
    // The button is disabled first so that a second tap cannot start another chain, which would
    // create a second course while the first is still being saved.
    continueButton.setOnClickListener(view -> {
      toggleClickContinueButton(false);
      toggleProgressBar(true);
      reSetupUserCourse();
    });
  }

  private void setupViews() {
    toggleProgressBar(false);
    toggleContinueButton(true);
  }

  private void toggleProgressBar(boolean show) {
    int visibility = show ? View.VISIBLE : View.GONE;
    progressBar.setVisibility(visibility);
  }

  private void toggleContinueButton(boolean show) {
    int visibility = show ? View.VISIBLE : View.GONE;
    continueButton.setVisibility(visibility);
  }

  private void toggleClickContinueButton(boolean show) {
    continueButton.setEnabled(show);
    continueButton.setClickable(show);
    continueButton.setFocusable(show);
  }

  private void launchNextActivity(Class nextActivity) {
    startActivity(getNextActivityIntent(nextActivity));
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    finish();
  }

  private Intent getNextActivityIntent(Class nextActivity) {
    Intent intent = new Intent(this, nextActivity);
    // userCourse stays null until createUserCourse runs, so the extra is added only when it has
    // been set.
    if (userCourse != null) {
      intent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
    }
    intent.putExtra(KEY_INTENT_COURSE_RESTART, isCourseRestarted);
    return intent;
  }

  private void reSetupUserCourse() {
    fetchCustomisedCourseData();
  }

  private void reSetupRitual() {
    fetchUserRitualData();
  }

  private void fetchCustomisedCourseData() {
    // Only the first course in the returned list is used; a null or empty list ends the activity
    // with nothing created.
    courseStore.getCourseData(courseList -> {
      if (!Utils.isEmpty(courseList)) {
        course = courseList.get(0);
        fetchCourseSectionsData();
      } else {
        finish();
      }
    });
  }

  private void fetchCourseSectionsData() {
    courseSectionStore.getCourseSectionsByCourseID(course.getId(), (List<CourseSection> sectionList) -> {
      courseSectionList = sectionList;
      createUserCourse();
    });
  }

  private void createUserCourse() {
    userCourse = new UserCourse();

    // Both dates cover whole days: for a duration of 7, the start is the beginning of today and
    // the end is the end of the day 6 days later, so 7 calendar days are counted inclusively.
    Date now = Utils.getStartOfDay(new Date());
    Date end = Utils.getEndOfDay(new Date(Utils.shiftDays(now, (int) (course.getDuration() - 1))));
    userCourse.setCourseId(course.getId());
    userCourse.setId(UUID.randomUUID().toString());
    Timestamp startDate = new Timestamp(now);
    Timestamp endDate = new Timestamp(end);

    userCourse.setDuration(course.getDuration());
    userCourse.setInterval(course.getInterval());
    userCourse.setSessionDuration(course.getSessionDuration());
    userCourse.setTitle(course.getTitle());
    userCourse.setDescription(course.getDescription());
    userCourse.setImageId(course.getImageId());
    userCourse.setEndDate(endDate);
    userCourse.setStartDate(startDate);
    userCourse.setCategory(course.getCategory());

    // The sections are built synchronously here, and onUserCourseCreated runs only after the
    // course and all its sections have been saved together.
    userCourseStore.createUserCourseTransactional(userCourse, createUserCourseSections(), () -> onUserCourseCreated());
  }

  /**
   * Builds one user section per course section and keeps its section id and rank, with a fresh
   * UUID for each; the task map from getTasks is changed in place by formatTasks and then
   * attached.
   */
  private List<UserCourseSection> createUserCourseSections() {
    List<UserCourseSection> sectionList = new ArrayList<>();
    for (CourseSection courseSection : courseSectionList) {
      UserCourseSection userCourseSection = new UserCourseSection();
      userCourseSection.setCourseSectionId(courseSection.getId());
      userCourseSection.setRank(courseSection.getRank());
      Map<String, Task> taskMap = courseSection.getTasks();
      formatTasks(taskMap);
      userCourseSection.setTasks(taskMap);
      userCourseSection.setId(UUID.randomUUID().toString());
      sectionList.add(userCourseSection);
    }
    return sectionList;
  }

  /**
   * Each map key must be the name of a TaskType constant, because valueOf throws
   * IllegalArgumentException for any other key and so stops the chain.
   */
  private void formatTasks(Map<String, Task> taskMap) {
    for (Map.Entry<String, Task> entry : taskMap.entrySet()) {
      Task task = entry.getValue();
      task.setStatus(Status.TODO);
      task.setTaskType(TaskType.valueOf(entry.getKey()));
    }
  }

  private void onUserCourseCreated() {
    // The flag is set before the reminder step so that HomeActivity gets true even when no
    // reminder exists.
    isCourseRestarted = true;
    trackCourseSetupEvent();
    reSetupRitual();
  }

  private void fetchUserRitualData() {
    // The reminder is looked up by the earlier enrollment's id, and the result is read back from
    // the store inside the callback, not passed to it.
    reminderStore.getReminderData(userPreviousCourse.getId(),
        () -> {
          ritualSetting = reminderStore.getRitualSetting();
          if (ritualSetting == null) {
            launchNextActivity(HomeActivity.class);
          } else {
            createUserRitualSetting();
          }
        });
  }

  private void createUserRitualSetting() {
    // The fetched setting object is reused: it is pointed at the new course id, and its UTC minute
    // offset is recalculated from the stored user offset before it is saved as a new reminder.
    ritualSetting.setUserCourseId(userCourse.getId());
    ritualSetting.setMinuteOffsetUTC(
        Utils.calculateMinuteOffsetUTC(ritualSetting, sharedPrefManager.getUserUTCOffset()));
    reminderStore.createReminder(ritualSetting, () -> onReminderCreated());
  }

  private void onReminderCreated() {
    launchNextActivity(HomeActivity.class);
  }

  private void trackCourseSetupEvent() {
    // Any analytics failure is swallowed so the restart continues to the reminder step.
    try{
      Map<String, Object> map = new HashMap<>();
      map.put("Course ID", userCourse.getCourseId());
      map.put("User Course ID", userCourse.getId());
      map.put("Re-Setup", true);
      AnalyticsManager.track(this, "COURSE_SETUP_COMPLETED", map);
    }catch(Exception e){

    }
  }
}
