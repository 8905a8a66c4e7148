/*
 * Runs a routine's setup as a sequence of fragments built from server content, then rewards the
 * user and returns to the home screen. onCreate reads the course from the intent and fetches the
 * routine's content. That content yields the fragment map, path data and back-button flags, and
 * the rewards for the routine are fetched after it. Fragments move the flow by posting
 * ActionEvents, and flowStack mirrors the fragment back stack so the header and back handling
 * match the visible node. The finish event starts a chain of store writes: user rewards, then
 * aggregated reward totals, then tree planting. Each step is started from the previous step's
 * callback, and the chain ends by opening HomeActivity.
 */
package com.lorberia.thrive.screens.ritualsetup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.StepProgressBar;
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment;
import com.lorberia.thrive.common.ui.content.fragment.ContentFragmentManager;
import com.lorberia.thrive.domain.usecase.GameUtil;
import com.lorberia.thrive.domain.usecase.ShopService;
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.content.Content;
import com.lorberia.thrive.models.content.FlowPath;
import com.lorberia.thrive.models.content.Path;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.forest.Tree;
import com.lorberia.thrive.models.game.GameSession;
import com.lorberia.thrive.models.game.Reward;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;
import com.lorberia.thrive.models.ritual.RitualSetting;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.reward.RewardActivity;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.content.ContentStore;
import com.lorberia.thrive.store.game.RewardStore;
import com.lorberia.thrive.store.game.UserGameProgressStore;
import com.lorberia.thrive.store.game.UserRewardStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Implements four store listener interfaces, but only onContentFetchedListener, onRewardsFetch,
 * onUserRewardsUpdate and onRewardsUpdateComplete contain logic; every other callback is empty.
 */
public class RitualFlowActivity extends AppCompatActivity implements ContentStore.OnCompleteListener, UserGameProgressStore.OnCompleteListener, UserRewardStore.OnCompleteListener, RewardStore.OnCompleteListener {


    /**
     * Keyed by flow node name, such as "$start"; changeFragment and setupHeader look nodes up here
     * by the names carried in ActionEvents.
     */
    HashMap<String, ContentBaseFragment> fragments = new HashMap<>();
    HashMap<String, Integer> progress = new HashMap<>();
    /**
     * Only the presence of a key matters: a node with any entry, even false, gets a hidden back
     * button, and back from it leaves the activity.
     */
    HashMap<String, Boolean> hideBackButton = new HashMap<>();
    HashMap<String, Boolean> hideCancelButton = new HashMap<>();

    private static String
            FRAGMENT_START_NODE_NAME = "$start",
            FRAGMENT_END_NODE_NAME = "$finish";
    private static String
            KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE",
            KEY_INTENT_TREES = "INTENT_TREES";

    FlowPath flowPath;
    /**
     * Node names in visiting order, with the current node on top; its size is the page number sent
     * to analytics.
     */
    Stack<String> flowStack = new Stack<>();

    String routineID , userCourseID;

    private ContentStore contentStore;

    private UserRewardStore userRewardStore;
    private UserGameProgressStore userGameProgressStore;
    private LinearLayout loader;
    private FrameLayout target;
    private TextView titleTV;
    private StepProgressBar progressBar;
    private LinearLayout customBackButtonLL;
    private LinearLayout customCancelButtonLL;
    private RewardStore rewardStore;
    private List<UserReward> userRewards;
    private List<Reward> rewards;
    private Map<String, List<Reward>> rewardsMap;
    private UserGameProgress userGameProgress;
    private GameSession gameSession;
    private SharedPrefManager sharedPrefManager;
    private Content content;
    private List<Tree> trees;
    /**
     * Built anew in each updateUserGameProgress call: new reward quantities plus previously stored
     * totals, keyed by the reward type's toString().
     */
    HashMap<String, Long> rewardTypeQuantitiesMap;
    private String TAG = "RITUAL_FLOW";


    private static String ANALYTICS_EVENT_RITUAL_SETUP = "RITUAL_SETUP";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ritual_flow);

        processInputData();
        // Without a course id there is no "routine_" reference to fetch, so the activity closes
        // before any view or store is touched.
        if (!isValidToProceed()) {
            finish();
            return;
        }
        initVariables();
        initStores();
        initViews();
        initListeners();
        setupViews();
        fetchContentData();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is tied to onStart/onStop, so ActionEvents from fragments reach
        // onActionEvent only while the activity is visible.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The size check comes before isBackToActivity, so its peek never runs on an empty stack.
        // A single entry means the user is on $start, which has no fragment back-stack entry, so
        // finish is used instead.
        if (!flowStack.empty() && flowStack.size() > 1 && !isBackToActivity()) {
            flowStack.pop();
            trackPageNumber(ANALYTICS_EVENT_RITUAL_SETUP, flowStack.size());
            // The header is rebuilt for the node now on top before the fragment manager pops the
            // matching transaction added in changeFragment.
            setupHeader(flowStack.peek());
            super.onBackPressed();
        } else {
            finish();
        }
    }

    private void processInputData() {
        UserCourse userCourse = Parcels.unwrap(getIntent().getParcelableExtra(KEY_INTENT_USER_COURSE));
        if (userCourse != null) {
            routineID = userCourse.getCourseId();
            userCourseID = userCourse.getId();
        }
    }

    private boolean isValidToProceed() {
        return routineID != null;
    }


    private void initVariables() {
        userRewards = new ArrayList<>();
        rewards = new ArrayList<>();
        rewardsMap = new HashMap<>();

        sharedPrefManager = SharedPrefManager.getInstance(this);


        gameSession = sharedPrefManager.getGameSession();
        if (gameSession == null) {
            // A missing session is created through GameUtil and saved at once, so later reads from
            // shared preferences find it.
            gameSession = new GameSession();
            GameUtil.createGameSession(gameSession);
            sharedPrefManager.setGameSession(gameSession);
        }
        // Read from preferences without a fallback, unlike gameSession; updateUserGameProgress and
        // onRewardsUpdateComplete dereference it.
        userGameProgress = sharedPrefManager.getUserGameProgress();
        trees = new ArrayList<>();
    }

    private void initStores() {
        contentStore = ContentStore.getInstance();
        rewardStore = RewardStore.getInstance();
        userRewardStore = UserRewardStore.getInstance();
        userGameProgressStore = UserGameProgressStore.getInstance();
    }

    private void initViews() {
        loader = (LinearLayout) findViewById(R.id.loader);
        target = (FrameLayout) findViewById(R.id.fragment);
        titleTV = (TextView) findViewById(R.id.tv_fragment_title);
        progressBar = (StepProgressBar) findViewById(R.id.pb_ritual_steps);
        customBackButtonLL = (LinearLayout) findViewById(R.id.ll_btn_back);
        customCancelButtonLL = (LinearLayout) findViewById(R.id.ll_btn_cancel);
    }

    private void setupViews(){
        customCancelButtonLL.setVisibility(View.GONE);

    }

    private void fetchContentData() {
        // For a routine id of "42" this requests reference id "routine_42"; fetchRewards builds
        // the same prefix.
        String contentRefernceID = "routine_" + routineID;
        contentStore.getContentByReferenceID(contentRefernceID, this);
    }

    @Override
    public void onContentFetchedListener(Content content) {
        if (content != null) {
            this.content = content;
            // Content is shown right away, then processed again in onRewardsFetch once rewards
            // arrive.
            processContent(content);
            fetchRewards();
        }
        else {
            finish();
        }
    }

    private void setupTitle(String fragmentName) {
        titleTV.setText(fragments.get(fragmentName).getTitle());
    }

    private void setupProgress(String fragmentName) {
        // nodePathIDMap holds a 1-based path index, which is why one is subtracted below. Nodes
        // absent from the map, such as nodes outside any path, take the else branch.
        if (flowPath.getNodePathIDMap().get(fragmentName) != null) {
            progressBar.setAlpha(1f);
            progressBar.setVisibility(View.VISIBLE);
            Path path = flowPath.getPaths().get(flowPath.getNodePathIDMap().get(fragmentName) - 1);
            int totalSteps, step;
            // For path nodes [a, b, c] and fragment "b": max is 3 and step index 1, so the bar
            // shows step 2 after a 360 ms delay.
            step = path.getNodes().indexOf(fragmentName);
            totalSteps = path.getNodes().size();

            progressBar.setMax(totalSteps);

            int finalStep1 = step+1;
            new Handler().postDelayed(() -> progressBar.setStep(finalStep1),360);

        } else {
            // Slides the bar up by its own height while fading it over 500 ms. The translation is
            // reset once it is GONE, so the next path node can show it in place again.
            progressBar.animate().translationY(-progressBar.getHeight()).alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressBar.setTranslationY(0f);
                    progressBar.setVisibility(View.GONE);
                }
            });
        }

        // setupHeader calls setupProgress before setupTitle, so the title shown in the header is
        // this fixed text.
        fragments.get(fragmentName).setTitle("A more mindful you");

    }

    private void setupCustomBackButton(String fragmentName) {
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift between
        // nodes.
        customBackButtonLL.setVisibility(
                (hideBackButton.get(fragmentName) != null) ?
                        View.INVISIBLE :
                        View.VISIBLE);
    }

    private void setupCustomCancelButton(String fragmentName) {
        customCancelButtonLL.setVisibility(
                (hideCancelButton.get(fragmentName) != null) ?
                        View.INVISIBLE :
                        View.VISIBLE);
    }

    private void processContent(Content content) {

        // Any failure while parsing the raw content closes the activity instead of leaving a
        // half-built flow.
        try {
            String rawContent = content.getContent();

            // Clearing first means a second call replaces the fragment, flow-path and button data
            // rather than merging into the old maps.
            clearFragmentData();
            populateFragmentData(rawContent);
            initFlow();

            trackPageNumber(ANALYTICS_EVENT_RITUAL_SETUP, flowStack.size());

            isLoading(false);

        } catch (Exception e) {
            finish();
        }
    }

    private void clearFragmentData() {
        fragments.clear();
        flowPath = null;
        hideCancelButton.clear();
        hideBackButton.clear();
    }

    private void populateFragmentData(String rawContent) throws Exception {
        fragments.putAll(ContentFragmentManager.getFragments(rawContent));
        flowPath = ContentFragmentManager.getFlowPathData(rawContent);
        hideBackButton.putAll(ContentFragmentManager.getBackButtonData(rawContent));
        hideCancelButton.putAll(ContentFragmentManager.getCancelButtonData(rawContent));
    }

    private void initFlow() {
        // The start fragment is committed without addToBackStack, which is why onBackPressed
        // finishes rather than popping when only "$start" is on flowStack.
        launchFragment(fragments.get(FRAGMENT_START_NODE_NAME));
        pushFragmentNameToStack(FRAGMENT_START_NODE_NAME);
        setupHeader(FRAGMENT_START_NODE_NAME);
    }

    private void changeFragment(String nextFragment, RitualSetting ritualSetting) {
        // Reaching "$finish" here closes the activity without rewards; the reward chain starts
        // only from onActionEvent.
        if (FRAGMENT_END_NODE_NAME.equals(nextFragment)) {
            finish();
            return;
        }
        // The header is updated before the transaction so title, progress and back button already
        // match the incoming fragment.
        setupHeader(nextFragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                R.anim.slide_out_right);

        ft.replace(R.id.fragment, fragments.get(nextFragment));

        Fragment f = fragments.get(nextFragment);
        // The fragment's existing arguments are modified in place, adding the ritual setting and
        // the user course id, before the transaction commits.
        Bundle bundle = f.getArguments();
        bundle.putParcelable("reminderSetting", Parcels.wrap(ritualSetting));
        bundle.putString("userCourseID" , userCourseID);
        f.setArguments(bundle);

        // Each transaction is added to the back stack so that super.onBackPressed undoes it,
        // matching the pop of flowStack.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();

        flowStack.add(nextFragment);

        trackPageNumber(ANALYTICS_EVENT_RITUAL_SETUP, flowStack.size());

    }

    private boolean isBackToActivity() {
        // True when the current node has an entry in hideBackButton; back then closes the activity
        // instead of stepping to an earlier node.
        return hideBackButton.get(flowStack.peek()) != null;
    }

    public void onBackButtonClick(View v) {
        onBackPressed();
    }

    public void onCancelButtonClick(View v) {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(final ActionEvent actionEvent) {
        // The "$finish" event first updates the game session, then starts the reward write chain;
        // the activity finishes only once tree planting succeeds.
        if (FRAGMENT_END_NODE_NAME.equals(actionEvent.getNext())) {
            rewardUserOnFlowCompletion(actionEvent);
            createUserRewards();
        } else
            changeFragment(actionEvent.getNext(), actionEvent.getRitualSetting());

    }

    private void isLoading(boolean isLoading) {
        if (isLoading) {
            target.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
            target.setVisibility(View.VISIBLE);
        }
    }


    private void rewardUserOnFlowCompletion(final ActionEvent actionEvent) {
        // Passes the session, the event's task type and the reward map from onRewardsFetch to
        // GameUtil, then saves the session; createUserRewards reads the session's user rewards
        // next.
        GameUtil.giveReward(gameSession, actionEvent.getTaskEventType(), rewardsMap);
        putGameSessionObjectInSharedPref(gameSession);
    }

    public void createUserRewards() {
        userRewards.clear();
        // The list is rebuilt from the session each time, so it holds exactly the rewards in the
        // session map, one per key.
        for (Map.Entry<String, UserReward> entry : gameSession.getUserRewards().entrySet()) {
            userRewards.add(entry.getValue());
        }
        updateUserRewardsInDb();
    }

    private void fetchRewards() {
        String contentRefernceID = "routine_" + routineID;
        List<String> rewardReferenceIDs = new ArrayList<>();
        // The reference id joins the content reference with the RITUAL reference type, such as
        // "routine_42::" followed by RewardReferenceType.RITUAL.toString().
        rewardReferenceIDs.add(contentRefernceID + "::" + RewardReferenceType.RITUAL.toString());
        rewardStore.getRewardsByReferenceTypesIDs(rewardReferenceIDs, this);
    }

    private void updateUserRewardsInDb() {
        userRewardStore.create(userRewards, this);
    }

    private void putGameSessionObjectInSharedPref(final GameSession gameSession) {
        sharedPrefManager.setGameSession(gameSession);
    }

    @Override
    public void onUserRewardFetch(UserReward userReward) {

    }


    @Override
    public void onRewardsFetch(List<Reward> rewards) {
        if (rewards != null) {
            this.rewards.addAll(rewards);
            // GameUtil fills rewardsMap, which rewardUserOnFlowCompletion later passes to
            // giveReward.
            GameUtil.processRewards(rewards, rewardsMap);
        }
        // Runs even when rewards is null, so the flow still starts without rewards.
        processContent(content);
    }

    @Override
    public void onUserRewardsFetch(List<UserReward> userRewards) {

    }

    private void updateUserGameProgress() {
        rewardTypeQuantitiesMap = new HashMap<>();
        long quantity;
        // Sums quantities per reward type: two rewards of one type with 5 and 3 give 8 for that
        // type.
        for (UserReward reward : userRewards) {
            quantity = 0;
            if (rewardTypeQuantitiesMap.containsKey(reward.getRewardType().toString())) {
                quantity = rewardTypeQuantitiesMap.get(reward.getRewardType().toString());
            }
            rewardTypeQuantitiesMap.put(reward.getRewardType().toString(), quantity + reward.getQuantity());
        }

        // Stored totals are then added on top: with 10 already stored for that type, the map sends
        // 18 to the store.
        if (!Utils.isEmpty(userGameProgress.getRewardQty())) {
            for (Map.Entry<String, Long> entry : userGameProgress.getRewardQty().entrySet()) {
                quantity = 0;
                if (rewardTypeQuantitiesMap.containsKey(entry.getKey())) {
                    quantity = rewardTypeQuantitiesMap.get(entry.getKey());
                }
                rewardTypeQuantitiesMap.put(entry.getKey(), quantity + entry.getValue());
            }
        }
        userGameProgressStore.updateUserRewards(rewardTypeQuantitiesMap, userGameProgress, this);
    }

    @Override
    public void onUserRewardsUpdate(List<UserReward> userRewards) {
        // updateUserGameProgress reads the userRewards list, not the session, so clearing the
        // session's rewards afterwards leaves that total intact.
        updateUserGameProgress();
        // The session's rewards are emptied and saved once persisted, so they are not carried into
        // a later flow.
        gameSession.setUserRewards(new HashMap<>());
        putGameSessionObjectInSharedPref(gameSession);
    }

    @Override
    public void onRewardUpdateComplete(long updatedRewardQuantity, UserReward userReward) {

    }

    @Override
    public void onRewardStreakUpdateComplete(Map<String, Long> rewardQtyMap, UserStreak levelStreak) {

    }

    @Override
    public void onLevelUpdateComplete(int newLevel) {

    }

    @Override
    public void onRewardsStreaksUpdateComplete(Map<String, Long> rewardQtyMap, Map<String, UserStreak> streaksMap) {

    }


    @Override
    public void onCompleteListener() {

    }

    @Override
    public void onRewardsUpdateComplete(Map<String, Long> rewardQtyMap) {
        // Stored totals may not exist yet for a new user, so an empty map is created before
        // merging.
        if (userGameProgress.getRewardQty() == null)
            userGameProgress.setRewardQty(new HashMap<>());
        for (Map.Entry<String, Long> entry : rewardQtyMap.entrySet()) {
            // Values from the store replace local ones per key; keys the store did not return keep
            // their old values.
            userGameProgress.getRewardQty().put(entry.getKey(), entry.getValue());
        }
        sharedPrefManager.setUserGameProgress(userGameProgress);
        // Tree planting runs only after the updated progress is saved, and its success callback
        // ends the activity.
        processTreePlantation();
    }

    @Override
    public void onUserGameProgressFetch(UserGameProgress userGameProgress) {

    }

    @Override
    public void onComplete(Reward output) {
    }

    @Override
    public void onComplete(UserReward userReward) {

    }

    @Override
    public void onComplete() {

    }

    private void launchFragment(final Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void pushFragmentNameToStack(String fragmentName) {
        flowStack.push(fragmentName);
    }

    private void setupHeader(String fragmentName) {
        setupProgress(fragmentName);
        setupTitle(fragmentName);
        setupCustomBackButton(fragmentName);
    }

    private void launchNextActivity(final Class className) {
        startActivity(getNextActivityIntent(className));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    private Intent getNextActivityIntent(final Class className) {
        Intent intent = new Intent(this, className);
        // The reward screen gets the user rewards, reward definitions and course id. Any other
        // target gets the planted trees and the original course extra and replaces the whole task.
        if (className.equals(RewardActivity.class)) {
            intent.putExtra(RewardActivity.KEY_INTENT_USER_REWARDS, Parcels.wrap(userRewards));
            intent.putExtra(RewardActivity.KEY_INTENT_REWARDS, Parcels.wrap(rewards));
            intent.putExtra(RewardActivity.KEY_INTENT_USER_COURSE_ID, userCourseID);
        } else {
            intent.putExtra(KEY_INTENT_TREES, Parcels.wrap(trees));
            intent.putExtra(KEY_INTENT_USER_COURSE, (android.os.Parcelable) getIntent().getParcelableExtra(KEY_INTENT_USER_COURSE));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    private void processTreePlantation() {
        ShopService service = new ShopService();
        service.processQueueTree(this, userGameProgress.getId())
                .addOnSuccessListener(this, treeList -> {
                    trees.addAll(treeList);
                    launchNextActivity(HomeActivity.class);
                });
    }

    private void trackPageNumber(String analyticsEvent, int pageNumber) {
        // Analytics errors are caught and ignored so a tracking failure cannot break navigation.
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("Page Number", pageNumber);
            AnalyticsManager.track(this, analyticsEvent, properties);

        } catch (Exception ex) {
        }
    }

    private void initListeners() { }




}
