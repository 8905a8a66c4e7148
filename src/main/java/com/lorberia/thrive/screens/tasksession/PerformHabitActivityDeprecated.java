/*
 * Shows a habit course's details and a five-column grid of all its tasks of one type, and starts
 * the next session. onCreate unwraps the course, task and section, builds the grid around a task
 * list it shares with HabitSessionsAdapter, and asks UserTaskStore for the course's tasks. When
 * they arrive, each task's status is recomputed from how many are complete and from a date
 * comparison with the course start. The progress bar and header are then set from the completed
 * count. The start button either opens the next playable session or, when none is playable, goes
 * back. Tapping a COMPLETE or PLAYABLE cell also reaches onItemClick and opens ContentFlowActivity
 * for that task.
 */
package com.lorberia.thrive.screens.tasksession;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.listeners.CourseTaskListListener;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.screens.content.ContentFlowActivity;
import com.lorberia.thrive.store.course.dbhelper.UserTaskStore;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.Parcels;

public class PerformHabitActivityDeprecated extends AppCompatActivity implements CourseTaskListListener {

    private UserCourse userCourse;
    private Task task;
    private Task taskSelected;
    private UserCourseSection userCourseSection;
    private int startSectionNumber;
    private int endSectionNumber;

    /**
     * The key strings match the ones PerformHabitActivity uses.
     */
    private static String KEY_INTENT_USER_COURSE_ID = "INTENT_USER_COURSE_ID";
    public static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
    public static String KEY_INTENT_TASK = "INTENT_TASK";
    public static String KEY_INTENT_USER_COURSE_SECTION = "INTENT_USER_COURSE_SECTION";
    private static String KEY_INTENT_START_SECTION_NUMBER = "startSectionNumber";
    private static String KEY_INTENT_SELECTED_TASK_RANK = "selectedTaskRank";
    private static String KEY_INTENT_END_SECTION_NUMBER = "endSectionNumber";

    private RoundedIconButton courseStartButton;
    private LinearLayout courseStartButtonContainer;
    private View fillScrollView;
    private ImageView imageView;
    private TextView titleSubHeaderView;
    private TextView titleTextView;
    private TextView durationTextView;
    private TextView descriptionTextView;
    private ProgressBar progressBar;
    private ProgressBar progressBarTasks;
    private RecyclerView recyclerViewTasks;
    /**
     * The same list object is handed to HabitSessionsAdapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<Task> taskList;
    private UserTaskStore userTaskStore;
    private HabitSessionsAdapter habitSessionsAdapter;
    /**
     * Index of the next session, equal to the completed count; it equals taskList.size() once
     * every task is complete.
     */
    private int taskToBeStarted;
    /**
     * Chooses what the start button does: open taskToBeStarted when true, go back when false. It
     * is set from the fetched statuses.
     */
    private boolean isSessionEnabled = true;
    private String ALL_DONE = "All sessions done!";
    private String DONE_FOR_TODAY = "Done for the day!";

    /**
     * Sets up the store, intent extras, task list, views and listeners, then fetches the tasks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perform_habit);

        userTaskStore = UserTaskStore.getInstance();

        userCourse = Parcels.unwrap(getIntent().getParcelableExtra(KEY_INTENT_USER_COURSE));
        task = Parcels.unwrap(getIntent().getParcelableExtra(KEY_INTENT_TASK));
        userCourseSection = Parcels.unwrap(getIntent().getParcelableExtra(KEY_INTENT_USER_COURSE_SECTION));
        // Created before setupViews so that the adapter receives this list.
        taskList = new ArrayList<>();

        initViews();
        processInput();
        setupViews();
        setupListeners();
        fetchData();
    }

    private void initViews() {
        courseStartButton = findViewById(R.id.btn_start);
        courseStartButtonContainer = findViewById(R.id.ll_btn_start);
        fillScrollView = findViewById(R.id.view_fill_scroll);
        imageView = findViewById(R.id.iv_image);
        titleSubHeaderView = findViewById(R.id.tv_sub_header);
        titleTextView = findViewById(R.id.tv_course_title);
        durationTextView = findViewById(R.id.tv_course_duration);
        descriptionTextView = findViewById(R.id.tv_description);
        progressBar = findViewById(R.id.progressBar);
        progressBarTasks = findViewById(R.id.pb_tasks);
        recyclerViewTasks = findViewById(R.id.rv_tasks);
    }

    private void processInput() {
        endSectionNumber = getIntent().getIntExtra(KEY_INTENT_END_SECTION_NUMBER, -1);
        startSectionNumber = getIntent().getIntExtra(KEY_INTENT_START_SECTION_NUMBER, -1);
    }

    private void setupListeners() {
        courseStartButton.setOnClickListener(view -> {
            // onTasksDataReceived sets isSessionEnabled only when taskToBeStarted is inside the
            // list and PLAYABLE, so the get below stays in range; before that, the button is not
            // clickable.
            if (!isSessionEnabled) {
                super.onBackPressed();
            } else {
                onItemClick(taskList.get(taskToBeStarted));
            }
        });
    }

    private void toggleCourseStartButton(boolean toggle) {
        courseStartButton.setClickable(toggle);
    }

    private void setCourseButtonText(int buttonLabelId, boolean allDone) {
        // The task count serves as the total, so a label id equal to it gives the all-done text.
        courseStartButton.setButtonLabel(getCourseButtonDisplayString(buttonLabelId, taskList.size(), allDone));
    }

    private void showProgressBar() {
        // INVISIBLE rather than GONE keeps the grid's space, so the layout does not jump when the
        // grid appears.
        recyclerViewTasks.setVisibility(View.INVISIBLE);
        progressBarTasks.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        recyclerViewTasks.setVisibility(View.VISIBLE);
        progressBarTasks.setVisibility(View.INVISIBLE);
    }

    /**
     * Must run after processTaskList, because it counts the recomputed COMPLETE statuses. With 7
     * tasks of which 3 are complete, the bar shows 3 of 7, the header says Session 4 and
     * taskToBeStarted becomes 3.
     */
    private void updateCourseProgress() {
        int maxValue = taskList.size();
        progressBar.setMax(maxValue);
        int value = calculateCourseTaskProgress();
        progressBar.setProgress(value);
        titleSubHeaderView.setText(getCourseProgressDisplayString(value, maxValue));
        taskToBeStarted = value;
    }

    private int calculateCourseTaskProgress() {
        int count = 0;
        for (Task task: taskList) {
            if (Status.COMPLETE.equals(task.getStatus())) {
                count++;
            }
        }
        return count;
    }

    private void setupViews() {

        toggleCourseStartButton(false);

        titleTextView.setText(userCourse.getTitle());
        // Shows the duration followed by the interval with an s appended.
        durationTextView.setText(userCourse.getDuration() + " " + userCourse.getInterval() + "s");
        descriptionTextView.setText(userCourse.getDescription());

        Drawable drawable = Utils.getDrawable(this, userCourse.getImageId());
        if(drawable != null) {
            imageView.setBackground(drawable);
        }

        showProgressBar();

        // The adapter receives taskList itself, and the grid lays the tasks out in five columns.
        habitSessionsAdapter = new HabitSessionsAdapter(this, taskList, userCourse.getStartDate().toDate());
        recyclerViewTasks.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerViewTasks.setAdapter(habitSessionsAdapter);

        // Pad the scroll content by the height of the start button container
        courseStartButtonContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = courseStartButtonContainer.getMeasuredHeight();
        fillScrollView.getLayoutParams().height = height;
    }

    private void fetchData() {
        // Runs after setupListeners; for a standard View, setting a click listener makes it
        // clickable again, so the button is disabled here until the tasks arrive.
        toggleCourseStartButton(false);
        userTaskStore.getTasksByUserCourseAndType(
                userCourse.getId(), task.getTaskType(),
                PerformHabitActivityDeprecated.this::onTasksDataReceived
        );
    }

    private void launchNextActivity(Class nextActivityClass) {
        Intent intent = new Intent(PerformHabitActivityDeprecated.this, nextActivityClass);
        intent.putExtra(KEY_INTENT_TASK, Parcels.wrap(taskSelected));
        intent.putExtra(KEY_INTENT_USER_COURSE_ID, userCourse.getId());
        intent.putExtra(KEY_INTENT_USER_COURSE_SECTION, Parcels.wrap(userCourseSection));
        intent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        intent.putExtra(KEY_INTENT_START_SECTION_NUMBER, startSectionNumber);
        intent.putExtra(KEY_INTENT_END_SECTION_NUMBER, endSectionNumber);
        intent.putExtra(KEY_INTENT_SELECTED_TASK_RANK, task.getRank());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void onTasksDataReceived() {
        taskList.clear();
        // The store's tasks are copied into the shared list, then statuses are recomputed before
        // progress is counted and the grid redrawn.
        taskList.addAll(userTaskStore.getTasks());
        processTaskList(taskList);
        updateCourseProgress();
        habitSessionsAdapter.notifyDataSetChanged();
        boolean isToday = false;
        // The button starts a session only if the next index is inside the list and that task came
        // out PLAYABLE; otherwise it shows a finished label and goes back.
        if (taskToBeStarted < taskList.size() && Status.PLAYABLE.equals(taskList.get(taskToBeStarted).getStatus())) {
            isToday = true;
        }
        toggleCourseStartButton(true);
        setCourseButtonText(taskToBeStarted, isToday);
        isSessionEnabled = isToday;
        hideProgressBar();
    }

    private void processTaskList(ArrayList<Task> taskList) {
        // Starting at -1 makes this the index of the last position to mark complete rather than a
        // count; with 2 completed tasks it ends at 1.
        int countCompletedTasks = -1;
        for (int i = 0; i < taskList.size(); i++) {
            Task task = taskList.get(i);
            if (Status.COMPLETE.equals(task.getStatus())) {
                countCompletedTasks++;
            }
        }
        // Only the number of complete tasks matters here: the first positions are marked COMPLETE
        // whatever their earlier status.
        for (int i = 0; i < taskList.size(); i++) {
            Task task = taskList.get(i);
            int difference = Utils.compareDates(userCourse.getStartDate().toDate(), new Date());
            // The tests run in order, so a task past difference is LOCKED even if it falls among
            // the completed positions. For example, 5 tasks with 2 complete and a difference of 3
            // give COMPLETE, COMPLETE, PLAYABLE, UNLOCKED, LOCKED.
            if (i > difference) {
                task.setStatus(Status.LOCKED);
            } else if (i <= countCompletedTasks) {
                task.setStatus(Status.COMPLETE);
            } else if (i - countCompletedTasks == 1) {
                task.setStatus(Status.PLAYABLE);
            } else {
                task.setStatus(Status.UNLOCKED);
            }
        }
    }

    @Override
    public void onItemClick(Task task) {
        handleNextEvent(task);
    }

    private void handleNextEvent(Task task) {
        taskSelected = task;
        // The chosen task is changed in place to carry the section of the intent's task before it
        // is sent on.
        taskSelected.setUserCourseSection(this.task.getUserCourseSection());
        launchNextActivity(ContentFlowActivity.class);
    }

    private String getCourseProgressDisplayString(long progressLabelId, int duration) {
        // With 7 of 7 done this returns the completed message; with 3 of 7 it names Session 4.
        if (progressLabelId == duration) {
            return "You have completed all session of " + userCourse.getTitle();
        } else {
            return "You’re on Session " + (progressLabelId + 1) + " of " + userCourse.getTitle();
        }
    }

    private String getCourseButtonDisplayString(long buttonLabel, int duration, boolean allDone) {
        // The checks run in order. All done comes first; then, if the next task is not PLAYABLE,
        // the done-for-today text is shown. Otherwise the label counts from 1, so index 3 reads
        // Begin Session 4.
        if (buttonLabel == duration) {
            return ALL_DONE;
        } else if(!allDone) {
            return DONE_FOR_TODAY;
        } else {
            return "Begin Session " + (buttonLabel + 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Has the public (View) signature that an android:onClick attribute binds to, and performs the
     * normal back navigation.
     */
    public void onBackButtonClick(View view){
        super.onBackPressed();
    }
}
