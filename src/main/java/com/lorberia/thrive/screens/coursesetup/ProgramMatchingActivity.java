/*
 * Builds a personal copy of the first available course and hands it to the ritual setup screen
 * while a progress bar animates. fetchData loads the courses, then the sections of the first one,
 * then createUserCourse copies course fields and section tasks into a UserCourse and its sections
 * and saves them in one store transaction. A background thread advances the bar and holds it at 95
 * until onUserCourseCreated sets nextActivity. At 100 it posts launchNextActivity to the main
 * thread, which opens that screen with the wrapped userCourse and finishes. nextActivity is the
 * only hand-off between the store callbacks and that thread.
 */
package com.lorberia.thrive.screens.coursesetup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.Timestamp;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Course;
import com.lorberia.thrive.models.course.CourseSection;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.screens.ritualsetup.RitualFlowActivity;
import com.lorberia.thrive.store.course.dbhelper.CourseSectionStore;
import com.lorberia.thrive.store.course.dbhelper.CourseStore;
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.parceler.Parcels;

public class ProgramMatchingActivity extends AppCompatActivity {

    /**
     * Extra key under which the next screen receives the UserCourse wrapped with Parcels.
     */
    private static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";

    private ProgressBar progressBar;

    private Handler handler;
    /**
     * Stays null until the user course has been saved; volatile so the progress thread sees the
     * write made in the save callback.
     */
    private volatile Class nextActivity;

    /* Stores */
    private CourseStore courseStore;
    private CourseSectionStore courseSectionStore;
    private UserCourseStore userCourseStore;

    /* Local data */
    private Course course;
    private List<CourseSection> courseSectionList;
    /**
     * Runs from 0 to 100; initVariables resets it, and after that only the progress thread reads
     * or writes it.
     */
    private int progressStatus;
    private UserCourse userCourse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_program_matching);

        initVariables();
        initStores();
        initViews();
        setupViews();

        // Loading starts after setupViews, so the bar is already moving while the course data
        // arrives.
        fetchData();
    }

    private void initVariables() {
        handler = new Handler();
        progressStatus = 0;
    }

    private void initStores() {
        courseStore = CourseStore.getInstance();
        courseSectionStore = CourseSectionStore.getInstance();
        userCourseStore = UserCourseStore.getInstance();
    }

    private void initViews() {
        progressBar = findViewById(R.id.pb_horizontal);
    }

    private void setupViews() {
        initProgressBar();
    }

    private void initProgressBar() {
        new Thread(() -> {
            // The bar climbs one step every 30 ms, so an uninterrupted run from 0 to 100 takes
            // about 3 seconds. It stops when the screen closes.
            while (progressStatus < 100 && !isFinishing()) {
                // Hold at 95 until the next screen is known
                if (progressStatus != 95 || nextActivity != null) progressStatus++;

                // This holds on exactly one tick: the bar can only pass 95 once nextActivity is
                // set, and reaching 100 ends the loop, so the launch is posted once.
                if (progressStatus == 100 && nextActivity != null) {
                    // Handed to the main thread, where startActivity and finish belong.
                    handler.post(() -> launchNextActivity(nextActivity));
                }

                // Try to sleep the thread for 30 milliseconds
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    // An interruption is only logged; the loop carries on with the next step.
                    CrashLogger.INSTANCE.logAndPrintException(e);
                }

                //Update the progress
                progressBar.setProgress(progressStatus);
            }
        }).start();
    }

    private void fetchData() {
        courseStore.getCourseData(list -> {
            // An empty or missing course list closes the screen, which also stops the bar.
            if (!Utils.isEmpty(list)) {
                // Only the first course in the returned list is set up.
                course = list.get(0);
                fetchCourseSectionsData();
            } else {
                finish();
            }
        });
    }

    private void fetchCourseSectionsData() {
        // createUserCourse needs both course and courseSectionList, so it runs only from this
        // callback, after the sections are stored.
        courseSectionStore.getCourseSectionsByCourseID(course.getId(), courseSections -> {
            courseSectionList = courseSections;
            createUserCourse();
        });
    }

    private void launchNextActivity(Class nextActivity) {
        this.nextActivity = nextActivity;
        // The intent carries userCourse, which is always built before nextActivity is set and so
        // before the bar can reach 100.
        startActivity(getNextActivityIntent(nextActivity));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    private Intent getNextActivityIntent(Class nextActivity) {
        Intent intent = new Intent(this, nextActivity);
        intent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        return intent;
    }

    /* User Course */
    private void createUserCourse() {
        userCourse = new UserCourse();

        Date startDate = Utils.getStartOfDay(new Date());
        // The end is the end of the day duration − 1 days after the start; for a duration of 7 the
        // start is the beginning of today and the shift is 6 days, so the span covers seven
        // calendar days.
        Date endDate = Utils.getEndOfDay(new Date(Utils.shiftDays(startDate, (int) (course.getDuration() - 1))));

        userCourse.setCourseId(course.getId());
        // Each setup gets a new random id, so running the screen again creates a separate user
        // course.
        userCourse.setId(UUID.randomUUID().toString());

        Timestamp startTimestamp = new Timestamp(startDate);
        Timestamp endTimestamp = new Timestamp(endDate);

        userCourse.setDuration(course.getDuration());
        userCourse.setVersion(course.getVersion());
        userCourse.setInterval(course.getInterval());
        userCourse.setSessionDuration(course.getSessionDuration());

        userCourse.setTitle(course.getTitle());
        userCourse.setDescription(course.getDescription());
        userCourse.setImageId(course.getImageId());

        userCourse.setEndDate(endTimestamp);
        userCourse.setStartDate(startTimestamp);
        userCourse.setCategory(course.getCategory());

        // The course and its sections are saved together, and nextActivity is set only in the
        // completion callback, so the bar leaves 95 only after the save reports completion.
        userCourseStore.createUserCourseTransactional(userCourse, createUserCourseSections(), () -> {
            ProgramMatchingActivity.this.onUserCourseCreated();
        });
    }

    /**
     * Makes one UserCourseSection per CourseSection, in list order, copying the section id and
     * rank and giving each a new random id.
     */
    private List<UserCourseSection> createUserCourseSections() {
        List<UserCourseSection> list = new ArrayList<>();
        Map<String, Task> tasks;

        for (CourseSection courseSection : courseSectionList) {
            UserCourseSection userCourseSection = new UserCourseSection();
            userCourseSection.setCourseSectionId(courseSection.getId());
            userCourseSection.setRank(courseSection.getRank());

            tasks = courseSection.getTasks();
            // formatTasks changes the Task objects in place, and that same map is then attached to
            // the user section.
            formatTasks(tasks);
            userCourseSection.setTasks(tasks);

            userCourseSection.setId(UUID.randomUUID().toString());
            list.add(userCourseSection);
        }
        return list;
    }

    private void formatTasks(Map<String, Task> tasks) {
        for (Map.Entry<String, Task> entry : tasks.entrySet()) {
            Task task = entry.getValue();
            task.setStatus(Status.TODO);
            task.setTaskType(TaskType.valueOf(entry.getKey()));
        }
    }

    private void onUserCourseCreated() {
        trackCourseSetupEvent();
        // Once this is set, the progress thread moves past 95 and launches the ritual screen.
        nextActivity = RitualFlowActivity.class;
    }

    private void trackCourseSetupEvent() {
        try {
            // The event carries both the template course id and the new user course id.
            Map<String, Object> properties = new HashMap<>();
            properties.put("Course ID", userCourse.getCourseId());
            properties.put("User Course ID", userCourse.getId());
            AnalyticsManager.track(this, "COURSE_SETUP_COMPLETED", properties);
        } catch (Exception e) {

        }
    }
}
