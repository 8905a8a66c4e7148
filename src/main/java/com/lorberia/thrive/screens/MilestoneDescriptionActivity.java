/*
 * Shows a milestone's content as a sequence of fragments, called nodes, each keyed by name. On
 * create it reads the milestone ID from the intent, closes if there is none, and asks ContentStore
 * for the content. When the content arrives, its JSON is parsed into four maps keyed by node name,
 * the "$start" node is shown and the loader is hidden. Each ActionEvent names the next node: its
 * fragment replaces the current one, its name is pushed onto flowStack and the header (progress
 * bar, back and cancel buttons) is refreshed. Back pops the stack and restores the previous
 * header, and "$finish" closes the screen.
 */
package com.lorberia.thrive.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment;
import com.lorberia.thrive.common.ui.content.fragment.ContentFragmentManager;
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.models.content.Content;
import com.lorberia.thrive.store.content.ContentStore;

import java.util.HashMap;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class MilestoneDescriptionActivity extends AppCompatActivity implements ContentStore.OnCompleteListener {
    /**
     * "$start" is looked up in the fragments map. "$finish" is only compared against in
     * changeFragment and never looked up.
     */
    private static String FRAGMENT_START_NODE_NAME = "$start";
    private static String FRAGMENT_END_NODE_NAME = "$finish";

    private static String KEY_MILESTONE_ID = "INTENT_MILESTONE_ID";
    private static String KEY_MILESTONE_TYPE = "INTENT_MILESTONE_TYPE";
    private static String PROGRESS_BAR_PROPERTY_PROGRESS = "progress";

    /**
     * Node names in the order they were shown, with the current node on top. The start node has no
     * fragment back-stack entry, but every later node has one, so each back pop matches exactly
     * one fragment pop.
     */
    Stack<String> flowStack = new Stack<>();
    private ProgressBar progressBar;
    private FrameLayout target;
    private View loader;
    private LinearLayout customCancelButtonLL;
    private LinearLayout customBackButtonLL;

    private String milestoneID;
    private ContentStore contentStore;

    /**
     * Maps filled from the content JSON. For the two hide maps only the presence of a key matters,
     * since their Boolean values are never read.
     */
    HashMap<String, ContentBaseFragment> fragments = new HashMap<>();
    /**
     * A missing or negative value for a node hides the progress bar.
     */
    HashMap<String, Integer> progress = new HashMap<>();
    HashMap<String, Boolean> hideBackButton = new HashMap<>();
    HashMap<String, Boolean> hideCancelButton = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miletsone_description);

        processInputData();

        // Finishing and returning here skips view binding, so none of the later steps run.
        if (!isValidToProceed()) {
            finish();
            return;
        }

        initVariables();
        initViews();
        initStores();
        initListeners();

        setUpViews();
        fetchContentData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means ActionEvents reach this screen
        // only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Checking empty() first matters, because isBackToActivity peeks and would throw on an
        // empty stack. Example: with the stack [$start, a, b], b is popped, the header is set for
        // a, and super pops the fragment back stack so a is shown again.
        if (flowStack.empty() || flowStack.size() <= 1 || isBackToActivity()) {
            finish();
        } else {
            flowStack.pop();
            setupHeader(flowStack.peek());
            super.onBackPressed();
        }
    }


    private void processInputData() {
        milestoneID = getIntent().getStringExtra(KEY_MILESTONE_ID);
    }

    private boolean isValidToProceed() {
        return milestoneID != null;
    }

    private void initVariables() {

    }

    private void initViews() {
        progressBar = findViewById(R.id.progress_bar);
        loader = findViewById(R.id.loader);
        target = findViewById(R.id.fragment);
        customBackButtonLL = findViewById(R.id.ll_btn_back);
        customCancelButtonLL = findViewById(R.id.ll_btn_cancel);
    }

    private void initStores() {
        contentStore = ContentStore.getInstance();
    }

    private void initListeners() {

    }

    private void setUpViews() {
        // Stays hidden until setupHeader runs for the first node.
        progressBar.setVisibility(View.GONE);
        customBackButtonLL.setVisibility(View.GONE);
        customCancelButtonLL.setVisibility(View.GONE);
    }


    private void fetchContentData() {
        // The result comes back through onContentFetchedListener.
        contentStore.getContentByReferenceID(milestoneID, this);
    }


    private void processContent(Content content) {
        // Any exception thrown while parsing or showing the start node closes the screen.
        try {
            String json = content.getContent();
            // Clearing first means a second delivery of content replaces the old nodes instead of
            // merging with them.
            clearFragmentData();
            populateFragmentData(json);
            initFlow();
            isLoading(false);
        } catch (Exception e) {
            finish();
        }
    }

    private void clearFragmentData() {
        fragments.clear();
        progress.clear();
        hideCancelButton.clear();
        hideBackButton.clear();
    }

    private void populateFragmentData(String json) throws Exception {
        fragments.putAll(ContentFragmentManager.getFragments(json));
        progress.putAll(ContentFragmentManager.getProgressData(json));
        hideBackButton.putAll(ContentFragmentManager.getBackButtonData(json));
        hideCancelButton.putAll(ContentFragmentManager.getCancelButtonData(json));
    }

    private void initFlow() {
        // The start fragment is not added to the back stack, so it stays as the bottom entry and
        // back can never pop to an empty container.
        launchFragment(fragments.get(FRAGMENT_START_NODE_NAME));
        pushFragmentNameToStack(FRAGMENT_START_NODE_NAME);
        setupHeader(FRAGMENT_START_NODE_NAME);
    }

    private void pushFragmentNameToStack(String nodeName) {
        flowStack.push(nodeName);
    }

    private boolean isBackToActivity() {
        String currentNodeName = flowStack.peek();
        // Any entry counts, true or false, and makes back close the activity.
        return hideBackButton.get(currentNodeName) != null;
    }

    private void changeFragment(String nodeName) {
        // Reaching "$finish" closes the screen without looking up a fragment.
        if (FRAGMENT_END_NODE_NAME.equals(nodeName)) {
            finish();
            return;
        }
        setupHeader(nodeName);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The first pair animates forward moves and the second pair animates back-stack pops.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.fragment, fragments.get(nodeName));
        fragmentTransaction.addToBackStack(null);
        // The commit still runs after state has been saved, but the change can be lost if the
        // activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
        flowStack.add(nodeName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(ActionEvent actionEvent) throws JSONException {
        // The event's next value is the name of the node to show.
        changeFragment(actionEvent.getNext());
    }

    private void setupHeader(String currentNodeName) {
        setupProgress(currentNodeName);
        setupCustomBackButton(currentNodeName);
        setupCustomCancelButton(currentNodeName);
    }

    private void setupProgress(String currentNodeName) {
        // Example: a value of 40 shows the bar at full opacity and animates it to 40 over 200 ms.
        // A null value or -1 slides the bar up by its height while fading it out over 500 ms, then
        // resets its translation and sets it GONE so it is in place for the next show.
        if (progress.get(currentNodeName) == null || progress.get(currentNodeName) < 0) {
            progressBar.animate().translationY(-progressBar.getHeight()).alpha(0f)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            progressBar.setTranslationY(0);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            progressBar.setAlpha(1f);
            progressBar.setVisibility(View.VISIBLE);
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, PROGRESS_BAR_PROPERTY_PROGRESS, progress.get(currentNodeName));
            animation.setDuration(200);
            animation.start();
        }
    }

    private void setupCustomBackButton(String currentNodeName) {
        // INVISIBLE keeps the button's layout space, unlike the GONE used in setUpViews.
        int visibility = hideBackButton.get(currentNodeName) == null ? View.VISIBLE : View.INVISIBLE;
        customBackButtonLL.setVisibility(visibility);
    }

    private void setupCustomCancelButton(String currentNodeName) {
        int visibility = hideCancelButton.get(currentNodeName) == null ? View.VISIBLE : View.INVISIBLE;
        customCancelButtonLL.setVisibility(visibility);
    }

    public void onBackButtonClick(View view) {
        // The custom back button follows the same rules as system back.
        onBackPressed();
    }

    public void onCancelButtonClick(View view) {
        finish();
    }

    /**
     * true shows the loader and hides the fragment container, and false does the reverse.
     */
    private void isLoading(boolean showProgress) {
        toggleProgressFrameLayout(showProgress);
        toggleFrameLayout(!showProgress);
    }


    private void toggleFrameLayout(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        target.setVisibility(visibility);
    }

    private void toggleProgressFrameLayout(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        loader.setVisibility(visibility);
        // A clickable loader takes the taps, so views beneath it can't be touched while loading.
        loader.setClickable(show);
    }


    private void launchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onContentFetchedListener(Content content) {
        processContent(content);
    }

    @Override
    public void onCompleteListener() {
        //No implementation Needed Here
    }
}
