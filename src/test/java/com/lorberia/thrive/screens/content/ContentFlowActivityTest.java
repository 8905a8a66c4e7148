/*
 * Tests ContentFlowActivity as it runs a task's content flow, a JSON graph of named nodes that
 * starts at $start. Each node has a type (text, textQuiz, quiz or quizResult), and its actions
 * name the next node or $finish. Setup resets the store, signs in uid1, stores the ARTICLE flow
 * for task-a1 with a 10 XP completion reward, and saves the user's game progress both in Firestore
 * and in SharedPrefManager. Each test opens the activity with an intent from taskIntent and clicks
 * through laid-out RecyclerViews. It then checks the flow stack, the current fragment, the stored
 * task status, the granted rewards, the rule-engine event counts or the quiz answers.
 */
package com.lorberia.thrive.screens.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.android.gms.tasks.Task;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.content.fragment.ContentTextFragment;
import com.lorberia.thrive.common.ui.content.fragment.ContentTextQuizFragment;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.screens.reward.RewardActivity;
import com.lorberia.thrive.store.SharedPrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContentFlowActivityTest {

    /**
     * Two text pages. $start, at progress 50, leads to page2 through "Next". page2's "Done" goes
     * to $finish with markCompletion, which is what makes the finishing test store the task as
     * complete.
     */
    private static final String ARTICLE = "{\"flow\":{"
            + "\"$start\":{\"type\":\"text\",\"progress\":50,\"data\":{\"contentTitle\":\"Intro\",\"content\":\"Hello\","
            + "\"actions\":[{\"label\":\"Next\",\"next\":\"page2\",\"taskEventType\":\"PAGE_READ\"}]}},"
            + "\"page2\":{\"type\":\"text\",\"progress\":100,\"data\":{\"content\":\"Bye\","
            + "\"actions\":[{\"label\":\"Done\",\"next\":\"$finish\",\"markCompletion\":true,\"taskEventType\":\"PAGE_READ\"}]}}}}";

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Kept so that tearDown can take the launched activity through the rest of its lifecycle.
     */
    private ActivityController<ContentFlowActivity> controller;

    /** Activities left registered on the EventBus would also take the next test's events. */
    @After
    public void tearDown() {
        // Null when a test never launched an activity. The calls follow the lifecycle order pause,
        // stop, destroy.
        if (controller != null) controller.pause().stop().destroy();
    }

    private ContentFlowActivity launch(Intent intent) {
        // setup() runs create, start and resume; idle() then lets the flow's loading finish before
        // the test looks at the fragment.
        controller = Robolectric.buildActivity(ContentFlowActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    @Before
    public void setUp() throws Exception {
        FirebaseFirestore.resetStore();
        FirebaseAuth.setCurrentUser(new FirebaseUser("uid1", "ann@example.org", "Ann", null, null, false));
        seedTaskContent("task-a1", ARTICLE);
        Map<String, Object> reward = new HashMap<>();
        reward.put("id", "r1");
        reward.put("type", "XP");
        reward.put("quantity", 10);
        reward.put("eventType", "COMPLETION");
        reward.put("referenceID", "task-a1");
        reward.put("referenceType", "TASK");
        // The combined key joins referenceID and referenceType with "::", matching the other two
        // fields.
        reward.put("referenceIDType", "task-a1::TASK");
        FirebaseFirestore.seedDocument("rewards/r1", reward);
        Map<String, Object> progress = new HashMap<>();
        progress.put("id", "ugp1");
        progress.put("uid", "uid1");
        FirebaseFirestore.seedDocument("userGameProgress/ugp1", progress);
        // Progress is stored both in Firestore and in preferences, with an empty rewardQty map, so
        // both places start out with the same id.
        UserGameProgress userGameProgress = new UserGameProgress();
        userGameProgress.setId("ugp1");
        userGameProgress.setRewardQty(new HashMap<>());
        SharedPrefManager.getInstance(context).setUserGameProgress(userGameProgress);
    }

    /** Stores a task's content flow, as the content store reads it. */
    private static void seedTaskContent(String taskId, String flow) throws Exception {
        Map<String, Object> content = new HashMap<>();
        content.put("referenceId", taskId);
        content.put("content", flow);
        // The document id is the task id, and the flow is kept as a JSON string under "content".
        FirebaseFirestore.seedDocument("tasks/" + taskId, content);
    }

    private Intent articleIntent() {
        return taskIntent("task-a1");
    }

    private Intent taskIntent(String taskId) {
        // The course uc1 and the section s1 of rank 1 are the ids that the finishing test's
        // section document path uses.
        UserCourse userCourse = new UserCourse();
        userCourse.setId("uc1");
        userCourse.setCourseId("course1");
        userCourse.setTitle("Happiness");
        userCourse.setStartDate(new Timestamp(new Date()));
        UserCourseSection section = new UserCourseSection();
        section.setId("s1");
        section.setRank(1);
        return taskIntent(new com.lorberia.thrive.models.course.Task(
                taskId, "Why habits", TaskType.ARTICLE, Status.TODO, section, 2, null, null, 5L), userCourse);
    }

    /** The task of the course's section, opened at its first step. */
    static Intent taskIntent(com.lorberia.thrive.models.course.Task task, UserCourse userCourse) {
        // Every extra the activity reads comes from the task and the course. The start section
        // number is always 1, and the section comes from the task itself.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ContentFlowActivity.class);
        intent.putExtra(ContentFlowActivity.KEY_INTENT_TASK, Parcels.wrap(task));
        intent.putExtra(ContentFlowActivity.KEY_INTENT_USER_COURSE_ID, userCourse.getId());
        intent.putExtra(ContentFlowActivity.KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        intent.putExtra(ContentFlowActivity.KEY_INTENT_USER_COURSE_SECTION, Parcels.wrap(task.getUserCourseSection()));
        intent.putExtra(ContentFlowActivity.KEY_INTENT_START_SECTION_NUMBER, 1);
        return intent;
    }

    static void idle() {
        // Twenty rounds give work that is posted after one round has emptied the queue a chance to
        // run. A chain longer than that would still be pending when the test asserts.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickFirstAction(ContentFlowActivity activity) {
        RecyclerView actions = activity.getSupportFragmentManager().findFragmentById(R.id.fragment)
                .requireView().findViewById(R.id.rv_actions);
        // RecyclerView creates view holders only during layout; without this measure and layout,
        // findViewHolderForAdapterPosition would return null.
        actions.measure(0, 0);
        actions.layout(0, 0, 1000, 1000);
        actions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_action).performClick();
        idle();
    }

    @Test
    public void runsTheTaskContentFromStartToTheNodeEachActionNames() {
        ContentFlowActivity activity = launch(articleIntent());

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ContentTextFragment);
        // The top of flowStack is the name of the node on screen.
        assertEquals("$start", activity.flowStack.peek());

        clickFirstAction(activity);
        assertEquals("page2", activity.flowStack.peek());
        // Fragments are cached per node name, so the one shown for page2 is the cached instance.
        assertEquals(activity.fragments.get("page2"), activity.getSupportFragmentManager().findFragmentById(R.id.fragment));
    }

    @Test
    public void finishingTheTaskGrantsItsRewardsMarksItDoneAndOpensTheRewardScreen() throws Exception {
        Map<String, Object> todo = new HashMap<>();
        todo.put("status", "TODO");
        FirebaseFirestore.seedDocument("userCourses/uc1/userCourseSections/s1", Map.of("tasks", Map.of("ARTICLE", todo)));
        ContentFlowActivity activity = launch(articleIntent());
        clickFirstAction(activity);
        // The first click is "Next" to page2; the second is "Done", which finishes the flow.
        clickFirstAction(activity);

        // The last action marks completion: the task is stored done.
        DocumentSnapshot section = FirebaseFirestore.getInstance().collection("userCourses").document("uc1")
                .collection("userCourseSections").document("s1").get().getResult();
        // The dotted path reads the nested status inside the tasks map.
        assertEquals("COMPLETE", section.get("tasks.ARTICLE.status"));
        // completedAt is stored as epoch milliseconds (a Long), not as a Timestamp.
        assertTrue(section.get("tasks.ARTICLE.completedAt") instanceof Long);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The query is issued first, then idled, so the task is complete before getResult.
        Task<QuerySnapshot> rewards = FirebaseFirestore.getInstance().collection("userRewards").get();
        idle();
        assertEquals(1, rewards.getResult().size());
        // The quantity is the 10 from reward r1, keyed to task-a1's completion.
        assertEquals(10L, rewards.getResult().getDocuments().get(0).getLong("quantity").longValue());
    }

    @Test
    public void aFinishedArticleIsRecordedWithTheRuleEngine() throws Exception {
        ContentFlowActivity activity = launch(articleIntent());
        // The rule engine records events only after init, here for the signed-in uid1.
        activity.eventManager.init("uid1");
        idle();
        clickFirstAction(activity);
        clickFirstAction(activity);

        Task<QuerySnapshot> events = FirebaseFirestore.getInstance().collection("events").whereEqualTo("uid", "uid1").get();
        idle();
        Map<?, ?> records = (Map<?, ?>) events.getResult().getDocuments().get(0).get("events");
        // Finishing the article counts one ARTICLE event.
        assertEquals(1L, ((Number) ((Map<?, ?>) records.get("ARTICLE")).get("count")).longValue());
    }

    @Test
    public void aTextQuizStepTakesTheAnswersBeforeMovingOn() throws Exception {
        // One required INPUT question; its "Save" action leads to page2.
        seedTaskContent("task-q1", "{\"flow\":{\"$start\":{\"type\":\"textQuiz\",\"data\":{\"contentTitle\":\"Your habit\","
                + "\"questions\":[{\"id\":\"q1\",\"question\":\"After what?\",\"questionType\":\"INPUT\",\"required\":true}],"
                + "\"action\":{\"label\":\"Save\",\"next\":\"page2\",\"taskEventType\":\"QUIZ_CORRECT\"}}},"
                + "\"page2\":{\"type\":\"text\",\"data\":{\"content\":\"Thanks\",\"actions\":[]}}}}");
        ContentFlowActivity activity = launch(taskIntent("task-q1"));
        ContentTextQuizFragment quiz = (ContentTextQuizFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        RecyclerView questions = quiz.requireView().findViewById(R.id.rv_questions);
        questions.measure(0, 0);
        questions.layout(0, 0, 1000, 1000);
        TextView submit = quiz.requireView().findViewById(R.id.btn_submit);
        // Submit stays disabled until every required answer is filled in.
        assertFalse(submit.isEnabled());

        ((EditText) questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_answer)).setText("coffee");
        assertTrue(submit.isEnabled());
        submit.performClick();
        idle();

        // The answers the quiz step collected can be read back from its result JSON after the flow
        // has moved on.
        assertEquals("coffee", quiz.getResult().getJSONArray("answers").getJSONObject(0).getString("answer"));
        assertEquals("page2", activity.flowStack.peek());
    }

    @Test
    public void aRightQuizAnswerShowsTheRewardItEarns() throws Exception {
        // A quiz with one correct choice that leads to the "right" quizResult node. Reward r2, on
        // QUIZ_ANSWERED for task-q2, is the reward it earns.
        seedTaskContent("task-q2", "{\"flow\":{\"$start\":{\"type\":\"quiz\",\"data\":{\"question\":\"How long?\","
                + "\"action\":{\"label\":\"Check\",\"next\":\"right\"},\"choices\":[{\"label\":\"A few minutes\","
                + "\"value\":\"few\",\"correct\":true,\"next\":\"right\",\"taskEventType\":\"QUIZ_CORRECT\"}]}},"
                + "\"right\":{\"type\":\"quizResult\",\"data\":{\"isAnswerCorrect\":true,\"contentTitle\":\"Right!\","
                + "\"content\":\"Start small.\",\"actions\":[]}}}}");
        FirebaseFirestore.seedDocument("rewards/r2", Map.of("id", "r2", "type", "XP", "quantity", 10,
                "eventType", "QUIZ_ANSWERED", "referenceID", "task-q2", "referenceType", "TASK", "referenceIDType", "task-q2::TASK"));
        ContentFlowActivity activity = launch(taskIntent("task-q2"));
        View quiz = activity.getSupportFragmentManager().findFragmentById(R.id.fragment).requireView();
        RecyclerView choices = quiz.findViewById(R.id.rv_choices);
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 1000);
        // The choice must be selected before the action button checks it.
        choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_choice).performClick();
        quiz.findViewById(R.id.btn_action).performClick();
        idle();

        View result = activity.getSupportFragmentManager().findFragmentById(R.id.fragment).requireView();
        // The result screen makes its reward label visible for the reward the right answer earned.
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_current_reward).getVisibility());
    }
}
