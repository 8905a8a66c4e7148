/*
 * Shown when a user course ends: it reads the finished UserCourse from the intent, tells the user
 * whether at least half of its days were completed, and offers a restart. After success, a restart
 * builds a fresh UserCourse from the first course the store returns and saves it with new
 * sections, then moves the old course's reminder onto it. After a shortfall, a restart reopens the
 * old course by resetting the tasks beyond the completed days and saves that update. Each path is
 * a chain of store callbacks that ends in HomeActivity, with isCourseRestarted and the chosen
 * userCourse passed along in the intent.
 */
package com.lorberia.thrive.screens;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.parceler.Parcels;

public class CourseCompletionActivity extends AppCompatActivity {

    //constants
    private static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
    /**
     * Boolean extra telling the next screen whether a restart finished; it is always added and
     * stays false unless a restart chain completed.
     */
    private static String KEY_INTENT_COURSE_RESTART = "INTENT_COURSE_RESTART";

    //variables
    private UserCourse userPreviousCourse;
    /**
     * courseSectionList holds the template sections of the new course; userCourseSections holds
     * the finished course's own sections for the reopen path.
     */
    private List<CourseSection> courseSectionList;
    private List<UserCourseSection> userCourseSections;
    private Course course;
    private UserCourse userCourse;
    /**
     * Fetched from ReminderStore on the success path and changed in place before being saved as
     * the new course's reminder.
     */
    private RitualSetting ritualSetting;
    private boolean isCourseRestarted;

    // UI elements
    private TextView headerTV;
    private TextView descriptionTV;
    private TextView restartCourseTV;
    private RoundedIconButton continueButton;
    private ProgressBar progressBar;

    //objects
    private SharedPrefManager sharedPrefManager;
    private CourseStore courseStore;
    private CourseSectionStore courseSectionStore;
    private UserCourseStore userCourseStore;
    private ReminderStore reminderStore;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_completion);
        processInputData();
        // Nothing can be shown without a course from the intent; calling finish() inside onCreate
        // also skips onStart and onResume, so updateViews never sees a null course.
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

    @Override
    public void onResume() {
        super.onResume();
        updateViews();
    }

    private void processInputData() {
        // The extra must hold a UserCourse wrapped with Parcels.wrap under KEY_INTENT_USER_COURSE.
        userPreviousCourse = (UserCourse) Parcels.unwrap(getIntent().getParcelableExtra(KEY_INTENT_USER_COURSE));
    }

    private boolean isValidToProceed(){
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

    private void initViews(){
        headerTV = findViewById(R.id.tv_header);
        descriptionTV = findViewById(R.id.tv_description);
        continueButton = findViewById(R.id.btn_next);
        restartCourseTV = findViewById(R.id.tv_restart_course);
        progressBar = findViewById(R.id.progressBar);
    }

    /**
     * Both handlers lock both buttons first, so a second tap cannot start a second chain of store
     * calls.
     */
    private void initListeners(){
        continueButton.setOnClickListener(view -> {
            toggleClickContinueButton(false);
            toggleClickRestartButton(false);
            toggleProgressBar(true);
        });
        restartCourseTV.setOnClickListener(view -> {
            toggleClickRestartButton(false);
            toggleClickContinueButton(false);
            toggleProgressBar(true);
            reSetupUserCourse();
        });
    }

    private void setupViews(){
        toggleProgressBar(false);
        // The continue button starts hidden, so restart is the only action offered; both buttons
        // are then made clickable.
        toggleContinueButton(false);

        toggleClickContinueButton(true);
        toggleClickRestartButton(true);

        // ORs the underline flag into the existing paint flags so the other flags are kept.
        restartCourseTV.setPaintFlags(restartCourseTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
    }

    private void updateViews(){
        headerTV.setText(getHeaderText());
        descriptionTV.setText(getDescriptionText());
        restartCourseTV.setText(getRestartCourseBtnText());
    }

    private void toggleProgressBar(boolean visible){
        int visibility = visible ? View.VISIBLE : View.GONE;
        progressBar.setVisibility(visibility);
    }
    private void toggleContinueButton(boolean visible){
        int visibility = visible ? View.VISIBLE : View.GONE;
        continueButton.setVisibility(visibility);
    }
    private void toggleClickContinueButton(boolean visible){
        continueButton.setClickable(visible);
    }
    private void toggleClickRestartButton(boolean visible){
        restartCourseTV.setClickable(visible);
    }

    private String getHeaderText(){
        return isCourseCompletionSuccessful() ? getResources().getString(R.string.course_completion_successful_header) : getResources().getString(R.string.course_completion_unsuccessful_header);
    }

    private String getDescriptionText(){
        return isCourseCompletionSuccessful() ? getResources().getString(R.string.course_completion_successful_description) : getResources().getString(R.string.course_completion_unsuccessful_description);
    }

    private String getRestartCourseBtnText() {
        return isCourseCompletionSuccessful() ? getResources().getString(R.string.course_completion_success_restart) : getResources().getString(R.string.course_completion_unsuccessful_restart);
    }

    private boolean isCourseCompletionSuccessful(){
        // Success needs a non-empty completion list whose size reaches half the course duration;
        // with a duration of 20, 10 completed days succeed and 9 do not.
        return !Utils.isEmpty(userPreviousCourse.getDayCompletionList()) && (userPreviousCourse.getDayCompletionList().size() >= userPreviousCourse.getDuration()/2);
    }

    private void launchNextActivity(Class activityClass){
        startActivity(getNextActivityIntent(activityClass));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // finish removes this screen, so Back from the next screen does not return here.
        finish();
    }

    private Intent getNextActivityIntent(Class activityClass){
        Intent nextActivityIntent = new Intent(this, activityClass);
        // HomeActivity receives the new or reopened course held in userCourse, and
        // CourseRestartActivity the finished one; the restart flag is added for any target.
        if(HomeActivity.class.equals(activityClass))
            nextActivityIntent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        else if(CourseRestartActivity.class.equals(activityClass)) {
            nextActivityIntent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(userPreviousCourse));
        }
        nextActivityIntent.putExtra(KEY_INTENT_COURSE_RESTART, isCourseRestarted);
        return nextActivityIntent;
    }

    /**
     * Success starts a new course, while a shortfall reopens the finished one and keeps its id.
     */
    private void reSetupUserCourse(){
        if(isCourseCompletionSuccessful()){
            fetchCustomisedCourseData();
        }else{
            fetchUserCourseSectionsData();
        }
    }

    private void reSetupRitual(){
        fetchUserRitualData();
    }

    private void fetchCustomisedCourseData(){
        courseStore.getCourseData((List<Course> courses) -> {
            // Only the first course returned is used; an empty result ends the screen without any
            // restart.
            if(!Utils.isEmpty(courses)) {
                course = courses.get(0);
                fetchCourseSectionsData();
            }else{
                finish();
            }
        });
    }

    private void fetchCourseSectionsData(){
        // Sections are fetched for the chosen course before createUserCourse, which builds user
        // sections from them.
        courseSectionStore.getCourseSectionsByCourseID(course.getId(), (List<CourseSection> courseSectionList) -> {
            this.courseSectionList = courseSectionList;
            createUserCourse();
        });
    }

    private void fetchUserCourseSectionsData(){
        // Loads the finished course's sections into the store, then reads them back from it inside
        // the callback.
        userCourseStore.getUserCourseSections(userPreviousCourse.getId(), () -> {
            userCourseSections = userCourseStore.getUserCourseSections();
            updateUserCourse();
        });
    }

    private void createUserCourse(){
        userCourse = new UserCourse();

        Date currentDate = new Date();
        Date startDate = Utils.getStartOfDay(currentDate);
        // The course starts at the beginning of today and ends at the end of the day that lies
        // duration − 1 days later, so a 7-day course begun on day 1 ends when day 7 closes.
        Date endDate = Utils.getEndOfDay(new Date(Utils.shiftDays(startDate, (int)(course.getDuration() - 1))));

        userCourse.setCourseId(course.getId());
        // A random UUID gives the new user course its own id, separate from the finished one.
        userCourse.setId(UUID.randomUUID().toString());
        Timestamp startDateTimeStamp = new Timestamp(startDate);
        Timestamp endDateTimeStamp = new Timestamp(endDate);
        userCourse.setDuration(course.getDuration());
        userCourse.setVersion(course.getVersion());
        userCourse.setInterval(course.getInterval());
        userCourse.setSessionDuration(course.getSessionDuration());
        userCourse.setTitle(course.getTitle());
        userCourse.setDescription(course.getDescription());
        userCourse.setImageId(course.getImageId());
        userCourse.setEndDate(endDateTimeStamp);
        userCourse.setStartDate(startDateTimeStamp);
        userCourse.setCategory(course.getCategory());

        // The course and its sections are written together through the store's transactional call,
        // and only its callback continues the chain.
        userCourseStore.createUserCourseTransactional(userCourse, createUserCourseSections(), () -> onUserCourseCreated());
    }

    private List<UserCourseSection> createUserCourseSections(){
        List<UserCourseSection> userCourseSections = new ArrayList<UserCourseSection>();
        if(!Utils.isEmpty(courseSectionList)) {
            for (CourseSection courseSection : courseSectionList) {
                UserCourseSection userCourseSection = new UserCourseSection();
                userCourseSection.setCourseSectionId(courseSection.getId());
                userCourseSection.setRank(courseSection.getRank());
                Map<String, Task> tasks = courseSection.getTasks();
                formatTasks(tasks);
                userCourseSection.setTasks(tasks);
                userCourseSection.setId(UUID.randomUUID().toString());
                userCourseSections.add(userCourseSection);
            }
        }
        return userCourseSections;
    }

    private void formatTasks(Map<String, Task> tasks){
        for(Map.Entry<String, Task> task : tasks.entrySet()) {
            task.getValue().setStatus(Status.TODO);
            // Each key must be the exact name of a TaskType constant, or valueOf throws
            // IllegalArgumentException.
            task.getValue().setTaskType(TaskType.valueOf(task.getKey()));
        }
    }


    private void updateUserCourse() {
        List<Integer> dayCompletionList = userPreviousCourse.getDayCompletionList();
        userCourseStore.updateUserCourseTransactional(userPreviousCourse, getUserCourseSections(dayCompletionList), () -> onUserCourseUpdated());
    }

    private List<UserCourseSection> getUserCourseSections(List<Integer> dayCompletionList){
        // Only the number of completed days counts, not which days they were; a null or empty list
        // counts as 0.
        int days = Utils.isEmpty(dayCompletionList) ? 0 : dayCompletionList.size();
        for(UserCourseSection userCourseSection : userCourseSections){
            for(Map.Entry<String, Task> task : userCourseSection.getTasks().entrySet()){
                if(userCourseSection.getRank() > days){
                    task.getValue().setCompletedAt(null);
                    task.getValue().setStatus(Status.TODO);
                }else{
                    if(TaskType.MEDITATION.equals(task.getValue().getTaskType()))
                        task.getValue().setStatus(Status.COMPLETE);
                }
            }
        }
        return userCourseSections;
    }

    private void onUserCourseCreated() {
        // Both end callbacks set the restart flag before leaving, so the next screen receives
        // true.
        isCourseRestarted = true;
        trackCourseSetupEvent(true);
        // The finished course's reminder is looked up next so it can follow the new course.
        reSetupRitual();
    }

    private void onUserCourseUpdated() {
        isCourseRestarted = true;
        // The reopened course itself becomes the one handed to HomeActivity.
        userCourse = userPreviousCourse;
        trackCourseSetupEvent(false);
        launchNextActivity(HomeActivity.class);
    }

    private void fetchUserRitualData() {
        // Reminders are found by the finished course's id; when there is none, the user goes home
        // without a reminder.
        reminderStore.getReminderData(userPreviousCourse.getId(), () -> {
            ritualSetting = reminderStore.getRitualSetting();
            if (ritualSetting == null) {
                launchNextActivity(HomeActivity.class);
            } else  {
                createUserRitualSetting();
            }
        });
    }

    private void createUserRitualSetting() {
        ritualSetting.setUserCourseId(userCourse.getId());
        // Points the reminder at the new course and recomputes its UTC minute offset from the
        // user's stored offset before the reminder is created.
        ritualSetting.setMinuteOffsetUTC(Utils.calculateMinuteOffsetUTC(ritualSetting, sharedPrefManager.getUserUTCOffset()));
        reminderStore.createReminder(ritualSetting, () -> onReminderCreated());
    }

    private void onReminderCreated() {
        launchNextActivity(HomeActivity.class);
    }

    //Analytics
    private void trackCourseSetupEvent(boolean completionSuccess) {
        // Analytics failures are swallowed so they cannot break the restart chain;
        // Completion_success is true on the rebuild path and false on the reopen path.
        try {
            Map<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("Course_ID", userCourse.getCourseId());
            eventProperties.put("User_Course_ID", userCourse.getId());
            eventProperties.put("Re_Setup",true);
            eventProperties.put("Completion_success",completionSuccess);
            AnalyticsManager.track(this, "COURSE_SETUP_COMPLETED", eventProperties);
        } catch (Exception ignored) {}
    }
}
