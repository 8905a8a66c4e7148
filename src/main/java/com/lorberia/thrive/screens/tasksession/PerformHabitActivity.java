/*
 * Shows the next habit session to perform for a course and lets the user start it. onCreate reads
 * the course, task and section from the intent and works out the session number from the course's
 * sorted day completion list. It then sizes the views, shows a spinner with the start button
 * disabled, and asks UserTaskStore for the tasks of that course, type and session. When the store
 * calls back, the first returned task becomes the one to play and the button is enabled; tapping
 * it opens ContentFlowActivity with that task and the incoming extras. onCreate depends on its
 * order: the input must be read before the session number is computed, and the views found before
 * they are laid out or filled.
 */
package com.lorberia.thrive.screens.tasksession;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.domain.usecase.CourseManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.screens.content.ContentFlowActivity;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.course.dbhelper.UserTaskStore;

import java.util.Collections;

import org.parceler.Parcels;

public class PerformHabitActivity extends AppCompatActivity {

    private Task task;
    /**
     * Null until onTasksDataReceived runs; the start button stays unclickable until then, so
     * launchNextActivity is not reached without it.
     */
    private Task taskSelected;

    private UserCourse userCourse;
    private UserCourseSection userCourseSection;
    /**
     * Both section numbers default to -1 when the extra is absent, and are only passed on to the
     * next screen.
     */
    private int startSectionNumber;
    private int endSectionNumber;
    private String userFlow;

    /**
     * Extra keys read in processInput and written again in launchNextActivity, so the next screen
     * receives the same values under the same names.
     */
    public static String KEY_INTENT_USER_FLOW = "INTENT_USER_FLOW";
    public static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
    public static String KEY_INTENT_USER_COURSE_ID = "INTENT_USER_COURSE_ID";
    public static String KEY_INTENT_TASK = "INTENT_TASK";
    public static String KEY_INTENT_USER_COURSE_SECTION = "INTENT_USER_COURSE_SECTION";
    public static String KEY_INTENT_START_SECTION_NUMBER = "startSectionNumber";
    public static String KEY_INTENT_SELECTED_TASK_RANK = "selectedTaskRank";
    public static String KEY_INTENT_END_SECTION_NUMBER = "endSectionNumber";

    private static final String TAG = "PerformHabitActivity";

    private ImageView imageView;
    private TextView headerTextView;
    private TextView courseTitleTextView;
    private RoundedIconButton courseStartButton;
    private TextView sessionProgressTextView;
    private ProgressBar sessionProgressPB;
    private ProgressBar viewPB;
    private int sessionNumber;// Index number of session to perform by user
    private UserTaskStore userTaskStore;
    private SharedPrefManager sharedPrefManager;

    private static float density;
    private static int screenHeight;
    private static int screenWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perform_meditation);

        processInput();
        initVariables();
        initStores();
        initViews();
        initLayouts();
        initListeners();
        setupViews();
        fetchData();
    }

    private void processInput() {
        endSectionNumber = getIntent().getIntExtra(KEY_INTENT_END_SECTION_NUMBER, -1);
        startSectionNumber = getIntent().getIntExtra(KEY_INTENT_START_SECTION_NUMBER, -1);
        // initVariables and fetchData dereference the unwrapped course and task, so both extras
        // must be present.
        userCourse = Parcels.unwrap(getIntent().getParcelableExtra(KEY_INTENT_USER_COURSE));
        task = Parcels.unwrap(getIntent().getParcelableExtra(KEY_INTENT_TASK));
        userCourseSection = Parcels.unwrap(getIntent().getParcelableExtra(KEY_INTENT_USER_COURSE_SECTION));
        userFlow = getIntent().getStringExtra(KEY_INTENT_USER_FLOW);
    }

    private void initVariables() {
        sharedPrefManager = SharedPrefManager.getInstance(PerformHabitActivity.this);
        density = getResources().getDisplayMetrics().density;
        if (!Utils.isEmpty(userCourse.getDayCompletionList())) {
            Collections.sort(userCourse.getDayCompletionList());
        }
        // Computed once here, then used for the progress text, the button label and the store
        // query.
        sessionNumber = getMeditationSessionsProgress();
    }

    private void initStores() {
        userTaskStore = UserTaskStore.getInstance();
    }

    private void initViews() {
        headerTextView = findViewById(R.id.tv_header);
        imageView = findViewById(R.id.iv_image);
        sessionProgressTextView = findViewById(R.id.tv_session_progress);
        sessionProgressPB = findViewById(R.id.pb_session_progress);
        viewPB = findViewById(R.id.pb_view);
        courseTitleTextView = findViewById(R.id.tv_course_title);
        courseStartButton = findViewById(R.id.btn_start);
    }

    private void initLayouts() {
        // sessionProgressTextView
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)sessionProgressTextView.getLayoutParams();
        // Top margins and the button width are replaced at runtime with sizes that Utils computes
        // from the given fractions, overriding the values set in the layout.
        lp.topMargin = Utils.getSizeAsPerScreenHeight(0.085);
        sessionProgressTextView.setLayoutParams(lp);

        // sessionProgressPB
        lp = (ConstraintLayout.LayoutParams)sessionProgressPB.getLayoutParams();
        lp.topMargin = Utils.getSizeAsPerScreenHeight(0.02);
        sessionProgressPB.setLayoutParams(lp);

        // courseTitleTextView
        lp = (ConstraintLayout.LayoutParams)courseTitleTextView.getLayoutParams();
        lp.topMargin = Utils.getSizeAsPerScreenHeight(0.02);
        courseTitleTextView.setLayoutParams(lp);

        // courseStartButton
        LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams)courseStartButton.getLayoutParams();
        buttonLayoutParams.width = Utils.getSizeAsPerScreenWidth(0.68);
        courseStartButton.setLayoutParams(buttonLayoutParams);
    }

    private void initListeners() {
        courseStartButton.setOnClickListener(view -> launchNextActivity(ContentFlowActivity.class));
    }

    private void setupViews() {
        // The button is disabled and the spinner shown until the store answers;
        // onTasksDataReceived reverses both.
        toggleCourseStartButton(false);
        toggleProgressBar(true);

        if (!Utils.isEmpty(userCourse.getTitle())) {
            courseTitleTextView.setText(userCourse.getTitle());
        }

        Utils.getDrawable(this, userCourse.getImageId());

        updateCourseProgress();
        setCourseButtonText(sessionNumber);
    }

    private void fetchData() {
        userTaskStore.getTasksByUserCourseTypeAndSection(
                userCourse.getId(), task.getTaskType(), sessionNumber,
                PerformHabitActivity.this::onTasksDataReceived
        );
    }

    private void toggleProgressBar(boolean toggle) {
        int visibility = toggle ? View.VISIBLE : View.GONE;
        viewPB.setVisibility(visibility);
    }

    private void toggleCourseStartButton(boolean toggle) {
        courseStartButton.setClickable(toggle);
    }

    private void setCourseButtonText(int buttonLabelId) {
        courseStartButton.setButtonLabel(getCourseButtonDisplayString(buttonLabelId));
    }

    private void updateCourseProgress() {

        // The bar counts to 21 sessions until the user is past session 21, then to the course
        // duration. For example, session 5 gives Session 5 of 21, while session 23 in a course
        // whose duration is 30 gives Session 23 of 30.
        long sessionTotalCount = sessionNumber > 21 ? userCourse.getDuration() : 21;
        int sessionCurrentCount = sessionNumber;
        sessionProgressPB.setMax((int)sessionTotalCount);
        sessionProgressPB.setProgress(sessionCurrentCount);
        sessionProgressTextView.setText(getSessionProgressDisplayString(sessionCurrentCount, sessionTotalCount));
    }

    private String getSessionProgressDisplayString(int sessionCurrentCount, long sessionTotalCount) {
        return "Session " + sessionCurrentCount + " of " + sessionTotalCount;
    }

    private String getCourseButtonDisplayString(int buttonLabel) {
        return "Begin Session " + buttonLabel;
    }

    /**
     * Used to calculate session number to perform
     *
     * @return session number for the performing meditation session
     */
    private int getMeditationSessionsProgress() {
        // The task's section rank is mapped to a day number. The session is one more than that
        // day's position in the sorted completion list, or one more than the list length if the
        // day is not in it. With completions [2, 3, 5], day 3 gives session 2 and day 7 gives
        // session 4; a list Utils.isEmpty reports as empty gives session 1.
        int dayNumber = CourseManager.getDayNumberFromSectionNumber(task.getUserCourseSection().getRank(), userCourse);

        if (!Utils.isEmpty(userCourse.getDayCompletionList())) {
            // The course's own list is sorted in place, and indexOf relies on that to give a
            // position in day order.
            Collections.sort(userCourse.getDayCompletionList());
        }
        return !Utils.isEmpty(userCourse.getDayCompletionList()) ?
                1 + (userCourse.getDayCompletionList().contains(dayNumber) ?
                        userCourse.getDayCompletionList().indexOf(dayNumber) :
                        userCourse.getDayCompletionList().size()) : 1;
    }

    private void onTasksDataReceived() {
        // Takes the first task the store now holds, so the query must have returned at least one
        // task or get(0) throws.
        taskSelected = userTaskStore.getTasks().get(0);
        // The fetched task is given the section of the task from the intent before it is passed
        // on.
        taskSelected.setUserCourseSection(task.getUserCourseSection());
        toggleProgressBar(false);
        toggleCourseStartButton(true);
    }

    private void launchNextActivity(Class nextActivityClass) {
        Intent intent = new Intent(PerformHabitActivity.this, nextActivityClass);
        // Extras go out under the same keys this activity reads, plus the course id and the rank
        // of the task from the intent rather than of the fetched task.
        intent.putExtra(KEY_INTENT_TASK, Parcels.wrap(taskSelected));
        intent.putExtra(KEY_INTENT_USER_COURSE_ID, userCourse.getId());
        intent.putExtra(KEY_INTENT_USER_COURSE_SECTION, Parcels.wrap(userCourseSection));
        intent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        intent.putExtra(KEY_INTENT_START_SECTION_NUMBER, startSectionNumber);
        intent.putExtra(KEY_INTENT_END_SECTION_NUMBER, endSectionNumber);
        intent.putExtra(KEY_INTENT_USER_FLOW, userFlow);
        intent.putExtra(KEY_INTENT_SELECTED_TASK_RANK, task.getRank());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Has the public (View) signature that an android:onClick attribute binds to, and performs the
     * normal back navigation.
     */
    public void onBackButtonClick(View view){
        super.onBackPressed();
    }
}
