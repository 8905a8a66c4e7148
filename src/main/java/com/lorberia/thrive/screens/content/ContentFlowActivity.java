/*
 * Runs the flow with two structures kept in step: flowStack of node names and the fragment back
 * stack, with $start as the bottom entry outside the back stack. Node data from
 * ContentFragmentManager (the fragments, progress values and header flags) is loaded into maps
 * keyed by node name, and each ActionEvent then picks the next node. The end depends on three
 * callbacks that can arrive in any order: the end action, the sticky reward Intent and the rule
 * engine's check-in result. Flags record each of them, and leave is retried after each until
 * nothing blocks it. EventBus is registered only between onStart and onStop, and sticky posts
 * cover events sent while the screen is stopped.
 */
package com.lorberia.thrive.screens.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.VMBaseActivity;
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment;
import com.lorberia.thrive.common.ui.content.fragment.ContentFragmentManager;
import com.lorberia.thrive.common.ui.content.fragment.ContentQuizResultFragment;
import com.lorberia.thrive.databinding.ActivityContentFlowBinding;
import com.lorberia.thrive.domain.usecase.GameUtil;
import com.lorberia.thrive.engine.domain.usecase.EventService;
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.events.DimEvent;
import com.lorberia.thrive.helpers.RewardHelper;
import com.lorberia.thrive.models.content.Content;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.models.game.GameSession;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.screens.reward.RewardActivity;
import com.lorberia.thrive.store.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Runs one course task (article, quiz or meditation) as a flow of content steps: it loads the
 * task's content, shows "$start", moves to the node each ActionEvent names and ends on "$finish".
 * At the end the task is rewarded through RewardHelper (for a meditation the playback service has
 * already done so) and the reward screen opens from the sticky Intent RewardHelper posts; a
 * meditation's check-in, which the rule engine shows as a dialog on this screen, is answered first.
 */
public class ContentFlowActivity extends VMBaseActivity<ContentFlowViewModel, ActivityContentFlowBinding> {

    public static final String ANALYTICS_EVENT_FLOW_COMPLETED = "FLOW_COMPLETED";
    public static final String KEY_INTENT_TASK = "INTENT_TASK";
    public static final String KEY_INTENT_USER_COURSE_ID = "INTENT_USER_COURSE_ID";
    public static final String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
    public static final String KEY_INTENT_USER_COURSE_SECTION = "INTENT_USER_COURSE_SECTION";
    public static final String KEY_INTENT_START_SECTION_NUMBER = "startSectionNumber";
    public static final String KEY_INTENT_SELECTED_TASK_RANK = "selectedTaskRank";
    public static final String KEY_INTENT_USER_FLOW = "INTENT_USER_FLOW";

    /**
     * Node names the content must define: the first node shown, and the name an action uses to end
     * the flow.
     */
    private static final String FRAGMENT_START_NODE_NAME = "$start";
    private static final String FRAGMENT_END_NODE_NAME = "$finish";
    /**
     * Joins an id and a RewardReferenceType to form the reward reference ids that are fetched with
     * the content.
     */
    private static final String REFERENCE_SEPARATOR = "::";
    /**
     * Fragment tag of the check-in dialog; leave waits while a fragment with this tag exists.
     */
    private static final String CHECK_IN_TAG = "meditation_complete";

    /**
     * A step that handles back itself (the meditation asks before quitting) returns true to
     * consume it.
     */
    public interface OnBackPressedListener {
        boolean onBackPressed();
    }

    /**
     * Maps from node name to fragment and header settings, refilled each time content arrives.
     */
    HashMap<String, ContentBaseFragment> fragments = new HashMap<>();
    HashMap<String, Integer> progress = new HashMap<>();
    HashMap<String, Boolean> hideBackButton = new HashMap<>();
    HashMap<String, Boolean> hideCancelButton = new HashMap<>();
    HashMap<String, Boolean> showSkipButton = new HashMap<>();
    /**
     * Node names in the order shown. Every entry above $start matches one fragment back stack
     * entry, so onBackPressed pops both together.
     */
    Stack<String> flowStack = new Stack<>();

    private ContentFlowViewModel viewModel;
    private ActivityContentFlowBinding binding;
    private Task task;
    private String userCourseId;
    private UserCourse userCourse;
    private UserCourseSection userCourseSection;
    private int startSectionNumber;
    private String userFlow;
    /**
     * Set once the meditation's end has been tracked, which keeps onMeditationCompleted from
     * running twice.
     */
    private boolean isMediaCompleted = false;
    /**
     * Whether the playback service grants a reward when the audio ends, which means a reward
     * Intent will follow.
     */
    private boolean isRewardExpected = false;
    /**
     * True while the rule engine's check-in request is unanswered; leave waits while it is set.
     */
    private boolean isCheckInPending = false;
    /**
     * Set by the first call to leave, so later back stack changes and check-in answers retry it.
     */
    private boolean isFlowOver = false;
    /**
     * Reward screen Intent from RewardHelper; while it is null, leave just finishes.
     */
    private Intent rewardIntent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_content_flow;
    }

    @Override
    protected Class<ContentFlowViewModel> getViewModel() {
        return ContentFlowViewModel.class;
    }

    /**
     * Order matters here. Input is read and checked before anything uses task or userCourse, and
     * the game session exists before any reward can be granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState, ContentFlowViewModel vm, ActivityContentFlowBinding activityContentFlowBinding) {
        viewModel = vm;
        binding = activityContentFlowBinding;
        processInputData();
        // Both are needed to fetch content and build the reward ids, so a launch without them
        // closes at once.
        if (task == null || userCourse == null) {
            finish();
            return;
        }
        initGameSession();
        initViews();
        // The answered check-in leaves the back stack.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (isFlowOver) leave();
        });
        // The loader stays up until onContentFetched shows the first node or finishes the screen.
        isLoading(true);
        viewModel.getContent().observe(this, this::onContentFetched);
        viewModel.fetchFlowData(task.getId(), getRewardReferenceTypeIds());
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void processInputData() {
        Intent intent = getIntent();
        task = Parcels.unwrap(intent.getParcelableExtra(KEY_INTENT_TASK));
        userCourseId = intent.getStringExtra(KEY_INTENT_USER_COURSE_ID);
        userCourse = Parcels.unwrap(intent.getParcelableExtra(KEY_INTENT_USER_COURSE));
        userCourseSection = Parcels.unwrap(intent.getParcelableExtra(KEY_INTENT_USER_COURSE_SECTION));
        // -1 when the launcher sends no section number.
        startSectionNumber = intent.getIntExtra(KEY_INTENT_START_SECTION_NUMBER, -1);
        userFlow = intent.getStringExtra(KEY_INTENT_USER_FLOW);
        // The calendar sends the section beside the task; RewardHelper reads it from the task.
        if (task != null && task.getUserCourseSection() == null)
            task.setUserCourseSection(userCourseSection);
        // Falls back to the course's own id when only the course was sent.
        if (userCourseId == null && userCourse != null)
            userCourseId = userCourse.getId();
    }

    /**
     * RewardHelper grants into the stored game session, so one must exist.
     */
    private void initGameSession() {
        SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance(this);
        if (sharedPrefManager.getGameSession() == null) {
            GameSession gameSession = new GameSession();
            GameUtil.createGameSession(gameSession);
            sharedPrefManager.setGameSession(gameSession);
        }
    }

    /**
     * Each id is the owner's id, then "::", then the type's string form. The list holds the task,
     * streak and course references in that order.
     */
    private List<String> getRewardReferenceTypeIds() {
        List<String> ids = new ArrayList<>();
        ids.add(task.getId() + REFERENCE_SEPARATOR + RewardReferenceType.TASK);
        ids.add(task.getId() + REFERENCE_SEPARATOR + RewardReferenceType.STREAK);
        ids.add(userCourse.getCourseId() + REFERENCE_SEPARATOR + RewardReferenceType.COURSE);
        return ids;
    }

    private void initViews() {
        binding.llBtnBack.setOnClickListener(v -> onBackPressed());
        binding.llBtnCancel.setOnClickListener(v -> finish());
        binding.tvSkip.setOnClickListener(v -> {
            // Skip is handed to the fragment of the node on top of flowStack.
            ContentBaseFragment current = fragments.get(flowStack.peek());
            if (current != null) current.onSkipPressed();
        });
        binding.progressBar.setVisibility(View.GONE);
    }

    private void onContentFetched(Content content) {
        if (content == null) {
            finish();
            return;
        }
        try {
            String rawContent = content.getContent();
            // Cleared before refilling, so a second content delivery replaces the flow data
            // instead of merging with it.
            fragments.clear();
            progress.clear();
            hideBackButton.clear();
            hideCancelButton.clear();
            showSkipButton.clear();
            // The audio step gets the course title as its artist and the user flow, which the
            // playback service uses to decide the reward.
            fragments.putAll(ContentFragmentManager.getFragments(rawContent, userCourse.getTitle(), userFlow));
            progress.putAll(ContentFragmentManager.getProgressData(rawContent));
            hideBackButton.putAll(ContentFragmentManager.getBackButtonData(rawContent));
            hideCancelButton.putAll(ContentFragmentManager.getCancelButtonData(rawContent));
            showSkipButton.putAll(ContentFragmentManager.getSkipButtonData(rawContent));
            // RewardHelper is set up before the first node shows, because the service may reward a
            // meditation at any point afterwards.
            initRewardHelper();
            initFlow();
            isLoading(false);
        } catch (Exception e) {
            // Any exception while parsing the content or showing the first node finishes the
            // screen.
            finish();
        }
    }

    /**
     * Must run before a meditation can end: the playback service rewards through RewardHelper.
     */
    private void initRewardHelper() {
        RewardHelper.INSTANCE.init(viewModel.getRewardsMap(), task, userCourseId, userCourse, startSectionNumber);
        // The same test the playback service makes when the audio ends.
        isRewardExpected = !RewardHelper.INSTANCE.isDayCompletionMarked(userFlow)
                || RewardHelper.INSTANCE.isFlowInitiatedFromGame(userFlow);
    }

    private void initFlow() {
        flowStack.clear();
        // $start is shown without a back stack entry, so pressing back on it finishes the screen.
        launchFragment(fragments.get(FRAGMENT_START_NODE_NAME));
        flowStack.push(FRAGMENT_START_NODE_NAME);
        setupHeader(FRAGMENT_START_NODE_NAME);
    }

    /**
     * A quiz result shows the rewards a right answer earns.
     */
    private void putRewards(Fragment fragment) {
        if (!(fragment instanceof ContentQuizResultFragment)) return;
        // Existing arguments are kept, and the rewards are added under RewardActivity's key.
        Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
        args.putParcelable(RewardActivity.KEY_INTENT_REWARDS, Parcels.wrap(viewModel.getRewards()));
        fragment.setArguments(args);
    }

    private void launchFragment(Fragment fragment) {
        putRewards(fragment);
        // commitAllowingStateLoss lets the commit go through even after the state is saved, in
        // which case the change may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }

    private void changeFragment(String nextFragment) {
        ContentBaseFragment fragment = fragments.get(nextFragment);
        // An unknown node name is ignored, which leaves the current step, header and stack
        // unchanged.
        if (fragment == null) return;
        setupHeader(nextFragment);
        putRewards(fragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                R.anim.slide_out_right);
        ft.replace(R.id.fragment, fragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
        // Pushed only after the transaction, matching the back stack entry just added.
        flowStack.add(nextFragment);
    }

    private void setupHeader(String fragmentName) {
        setupProgress(fragmentName);
        // Only the presence of an entry matters, not its Boolean value: any entry hides back or
        // cancel, or shows skip.
        binding.llBtnBack.setVisibility(hideBackButton.get(fragmentName) != null ? View.INVISIBLE : View.VISIBLE);
        binding.llBtnCancel.setVisibility(hideCancelButton.get(fragmentName) != null ? View.INVISIBLE : View.VISIBLE);
        binding.tvSkip.setVisibility(showSkipButton.get(fragmentName) != null ? View.VISIBLE : View.GONE);
    }

    /**
     * A node's "progress" (0-100) moves the bar there; a node without one hides the bar.
     */
    private void setupProgress(String fragmentName) {
        Integer nodeProgress = progress.get(fragmentName);
        // Example: a node with progress 40 makes the bar fully opaque and animates it to 40 over
        // 200 ms. A negative or missing value hides the bar.
        if (nodeProgress != null && nodeProgress >= 0) {
            binding.progressBar.setAlpha(1f);
            binding.progressBar.setVisibility(View.VISIBLE);
            ObjectAnimator animation = ObjectAnimator.ofInt(binding.progressBar, "progress", nodeProgress);
            animation.setDuration(200);
            animation.start();
        } else if (binding.progressBar.getVisibility() == View.VISIBLE) {
            // Slides the bar up by its own height while fading it out. The end listener resets the
            // translation, so a later show starts in place.
            binding.progressBar.animate().translationY(-binding.progressBar.getHeight()).alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.progressBar.setTranslationY(0f);
                    binding.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    private void isLoading(boolean isLoading) {
        binding.loader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        binding.fragment.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The current step gets the first say, and returning true stops here.
        if (current instanceof OnBackPressedListener && ((OnBackPressedListener) current).onBackPressed())
            return;
        // Example: with [$start, q1], back pops to $start and restores its header. With [$start]
        // alone, or on a node that hides back, the screen finishes.
        if (!flowStack.empty() && flowStack.size() > 1 && hideBackButton.get(flowStack.peek()) == null) {
            flowStack.pop();
            setupHeader(flowStack.peek());
            super.onBackPressed();
        } else {
            finish();
        }
    }

    /**
     * Sticky too: the meditation posts its completion as a sticky event, which is taken here
     * once and removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActionEvent(ActionEvent actionEvent) {
        // removeStickyEvent is true only for an event posted sticky, which here means the
        // meditation finished; ordinary steps post plain events and skip this call.
        if (EventBus.getDefault().removeStickyEvent(actionEvent))
            onMeditationCompleted();
        // Any other next name moves to that node.
        if (FRAGMENT_END_NODE_NAME.equals(actionEvent.getNext()))
            finishFlow(actionEvent);
        else
            changeFragment(actionEvent.getNext());
    }

    /**
     * A meditation was rewarded by the playback service when its audio ended; any other task is
     * rewarded here. Either way the reward screen follows once RewardHelper posts its Intent.
     */
    private void finishFlow(ActionEvent actionEvent) {
        if (task.getTaskType() == TaskType.MEDITATION) {
            // Without both a finished audio and an expected reward, no reward Intent will arrive,
            // so the flow leaves at once.
            if (!(isMediaCompleted && isRewardExpected)) {
                leave();
                return;
            }
        } else {
            // The action asks to store the task COMPLETE; giveReward then finds it marked already.
            if (actionEvent.isMarkCompletion() && task.getUserCourseSection() != null)
                RewardHelper.INSTANCE.markTaskCompletion(this);
            RewardHelper.INSTANCE.setTaskEventType(actionEvent.getTaskEventType());
            RewardHelper.INSTANCE.giveReward(this);
            // Every non-meditation task, quizzes included, is reported under the ARTICLE label.
            trackEngineEvent(EventService.ARTICLE);
        }
        // The loader covers the screen until onRewardIntent arrives.
        isLoading(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRewardIntent(Intent rewardIntent) {
        // Removed so the same Intent is not delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(rewardIntent);
        this.rewardIntent = rewardIntent;
        // The reward Intent can come before the step's completion event; onMeditationCompleted
        // ignores a second call.
        if (task.getTaskType() == TaskType.MEDITATION)
            onMeditationCompleted();
        leave();
    }

    /**
     * Leaves the finished flow, to the reward screen when one is due, once the meditation's
     * check-in is answered or the rule engine has none to show.
     */
    private void leave() {
        isFlowOver = true;
        // isFlowOver is set first, so a call that returns here is retried later by the back stack
        // listener or onCheckInAnswered. The isFinishing check keeps the reward screen from
        // starting twice.
        if (isFinishing() || isCheckInPending || getSupportFragmentManager().findFragmentByTag(CHECK_IN_TAG) != null)
            return;
        if (rewardIntent != null) {
            startActivity(rewardIntent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        // Finishes even when there is no reward Intent.
        finish();
    }

    /**
     * The audio's end, which the reward Intent may bring before the step's own completion event, is
     * tracked once. The engine answers with the check-in shown (its dialog added here at once) or
     * with an error when no rule applies.
     */
    private void onMeditationCompleted() {
        if (isMediaCompleted) return;
        isMediaCompleted = true;
        isCheckInPending = true;
        // Both outcomes clear the pending flag, so an engine error never holds the screen open.
        eventManager.trackEventAndLaunchInteraction(EventService.MEDITATION, this)
                .addOnSuccessListener(status -> onCheckInAnswered())
                .addOnFailureListener(e -> onCheckInAnswered());
    }

    private void onCheckInAnswered() {
        isCheckInPending = false;
        // Runs the engine's newly added dialog transaction now, so leave finds the dialog by its
        // tag and waits instead of finishing underneath it.
        getSupportFragmentManager().executePendingTransactions();
        if (isFlowOver) leave();
    }

    /**
     * The meditation dims the screen after a while without touch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDimEvent(DimEvent dimEvent) {
        // Dimming hides back and cancel; undimming restores the header of the node on top, when
        // there is one.
        if (dimEvent.isDim()) {
            binding.llBtnBack.setVisibility(View.INVISIBLE);
            binding.llBtnCancel.setVisibility(View.INVISIBLE);
        } else if (!flowStack.empty()) {
            setupHeader(flowStack.peek());
        }
        // The background follows the dim state even when flowStack is empty.
        binding.getRoot().setBackgroundColor(getResources().getColor(dimEvent.isDim() ? R.color.background_audio : R.color.background_white));
    }

    /**
     * Records the finished task with the rule engine, which may then show feedback.
     */
    private void trackEngineEvent(String eventLabel) {
        // The returned task is not awaited, so the flow carries on whether or not the engine shows
        // anything.
        eventManager.trackEventAndLaunchInteraction(eventLabel, this);
    }
}
