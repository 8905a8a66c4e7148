/*
 * Runs a step-by-step ritual edit flow described by downloaded content. The content is fetched by
 * an id built from the routine id. ContentFragmentManager turns it into fragments keyed by node
 * name, plus per-node progress, hide-back and hide-cancel data, and the flow starts at the
 * "$start" node. Each later step comes from an ActionEvent on EventBus, which names the next node
 * and carries the ritual setting. Reaching "$finish", or an event that marks completion, closes
 * the activity. flowStack mirrors the node names on screen, so a back press pops it together with
 * the fragment back stack.
 */
package com.lorberia.thrive.screens.ritualsetup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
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
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.content.Content;
import com.lorberia.thrive.models.ritual.RitualSetting;
import com.lorberia.thrive.store.content.ContentStore;

import java.util.HashMap;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class RitualEditFlowActivity extends AppCompatActivity
        implements ContentStore.OnCompleteListener {

    /**
     * Property name ObjectAnimator uses to drive the step bar's progress setter.
     */
    private static String PROGRESS_BAR_PROPERTY_PROGRESS = "progress";
    private static String KEY_RITUAL_SETTING = "ritualSetting";
    public static String KEY_INTENT_USER_COURSE_ID = "INTENT_USER_COURSE_ID";
    /**
     * Reserved node names in the content: the entry fragment and the node that ends the flow.
     */
    private static String FRAGMENT_START_NODE_NAME = "$start";
    private static String FRAGMENT_END_NODE_NAME = "$finish";
    private static String KEY_INTENT_ROUTINE_ID = "INTENT_ROUTINE_ID";

    String routineID;
    String userCourseID;
    RitualSetting ritualSetting;
    private TextView titleTV;
    private LinearLayout loader;
    private FrameLayout target;
    /**
     * Four lookups filled from the same content text and keyed by node name. They are cleared
     * together before each fill.
     */
    HashMap<String, ContentBaseFragment> fragments = new HashMap<>();
    HashMap<String, Integer> progress = new HashMap<>();
    HashMap<String, Boolean> hideBackButton = new HashMap<>();
    HashMap<String, Boolean> hideCancelButton = new HashMap<>();
    /**
     * Node names in the order shown. The top is the current node, and the base is "$start".
     */
    Stack<String> flowStack = new Stack<>();
    private StepProgressBar progressBar;
    private ContentStore contentStore;
    private LinearLayout customBackButtonLL;
    private LinearLayout customCancelButtonLL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ritual_flow);
        processInputData();
        // Finishes before any view or store setup, and the return keeps onCreate from going on.
        if (!isValidToProceed()) {
            finish();
            return;
        }
        initStores();
        initViews();
        setupViews();
        fetchContentData();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events are received only while the activity is started, so steps sent while stopped are
        // not handled.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The empty check must come first, since isBackToActivity peeks and would throw on an
        // empty stack. At the start node, or on a node that hides the back button, back closes the
        // whole activity.
        if (flowStack.empty() || flowStack.size() <= 1 || isBackToActivity())
            finish();
        else {
            // The stack is popped before the header refresh so the header shows the node being
            // returned to. super then pops the fragment transaction, which is possible because
            // every step after the start was added to the back stack.
            flowStack.pop();
            setupHeader(flowStack.peek());
            super.onBackPressed();
        }
    }

    private void processInputData() {
        routineID = getIntent().getStringExtra(KEY_INTENT_ROUTINE_ID);
        userCourseID = getIntent().getStringExtra(KEY_INTENT_USER_COURSE_ID);
        ritualSetting = Parcels.unwrap(getIntent().getParcelableExtra(KEY_RITUAL_SETTING));
    }

    private boolean isValidToProceed() {
        // Routine id and ritual setting are required; the user course id may be absent.
        return !(Utils.isNull(routineID) || Utils.isNull(ritualSetting));
    }

    private void initStores() {
        contentStore = ContentStore.getInstance();
    }

    private void initViews() {
        loader = findViewById(R.id.loader);
        target = findViewById(R.id.fragment);
        titleTV = findViewById(R.id.tv_fragment_title);
        progressBar = findViewById(R.id.pb_ritual_steps);
        customBackButtonLL = findViewById(R.id.ll_btn_back);
        customCancelButtonLL = findViewById(R.id.ll_btn_cancel);
    }

    private void setupViews() {
        progressBar.setVisibility(View.GONE);
    }

    private void fetchContentData() {
        // For a routine id "abc" the content reference is "routine_abc_edit". The result comes
        // back through onContentFetchedListener.
        String contentReferenceId = "routine_" + routineID + "_edit";
        contentStore.getContentByReferenceID(contentReferenceId, this);
    }

    private void processContent(Content content) {
        // Any failure while parsing the content or starting the flow, including a missing start
        // node, closes the activity.
        try {
            String contentText = content.getContent();
            clearFragmentData();
            populateFragmentData(contentText);
            initFlow();
            // The loader is swapped out only after the first fragment has been committed.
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

    private void populateFragmentData(String contentText) throws Exception {
        fragments.putAll(ContentFragmentManager.getFragments(contentText));
        progress.putAll(ContentFragmentManager.getProgressData(contentText));
        hideBackButton.putAll(ContentFragmentManager.getBackButtonData(contentText));
        hideCancelButton.putAll(ContentFragmentManager.getCancelButtonData(contentText));
    }

    private void initFlow() {
        Fragment fragment = fragments.get(FRAGMENT_START_NODE_NAME);
        // Existing arguments are added to, not replaced, and the start node receives the ritual
        // setting but no course id.
        Bundle args = Utils.isNull(fragment.getArguments()) ? new Bundle() : fragment.getArguments();
        args.putParcelable("reminderSetting", Parcels.wrap(ritualSetting));
        fragment.setArguments(args);
        launchFragment(fragments.get(FRAGMENT_START_NODE_NAME));
        pushFragmentNameToStack(FRAGMENT_START_NODE_NAME);
        setupHeader(FRAGMENT_START_NODE_NAME);
    }

    private void launchFragment(Fragment fragment) {
        // Not added to the back stack, so the start fragment stays the base that back presses stop
        // at.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }

    private void pushFragmentNameToStack(String fragmentNodeName) {
        flowStack.push(fragmentNodeName);
    }

    private void setupTitle(String fragmentNodeName) {
        titleTV.setText(fragments.get(fragmentNodeName).getTitle());
    }

    private void setupHeader(String fragmentNodeName) {
        setupProgress(fragmentNodeName);
        setupTitle(fragmentNodeName);
        setupCustomBackButton(fragmentNodeName);
        setupCustomCancelButton(fragmentNodeName);
    }

    private void setupProgress(String fragmentNodeName) {
        // A node with no progress entry, or a negative one, hides the bar. Otherwise the bar is
        // animated to that value over 200 ms, e.g. to 40.
        if (!(progress.get(fragmentNodeName) == null || progress.get(fragmentNodeName) < 0)) {
            progressBar.setAlpha(1.0f);
            progressBar.setVisibility(View.VISIBLE);
            ObjectAnimator anim = ObjectAnimator.ofInt(progressBar, PROGRESS_BAR_PROPERTY_PROGRESS, progress.get(fragmentNodeName));
            anim.setDuration(200);
            anim.start();
        } else {
            // Slides the bar up by its own height while fading it out, then resets the offset so
            // it reappears in place next time.
            progressBar.animate()
                    .translationY(-progressBar.getHeight())
                    .alpha(0.0f)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            progressBar.setTranslationY(0.0f);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        }
        // setupHeader calls this before setupTitle, so the title shown for every node is this
        // text.
        fragments.get(fragmentNodeName).setTitle("A more mindful you");
    }

    private void setupCustomBackButton(String fragmentNodeName) {
        // Only the presence of an entry counts: any value, even false, hides the button. INVISIBLE
        // keeps its space in the layout.
        int visibility = (hideBackButton.get(fragmentNodeName) == null) ? View.VISIBLE : View.INVISIBLE;
        customBackButtonLL.setVisibility(visibility);
    }

    private void setupCustomCancelButton(String fragmentNodeName) {
        int visibility = (hideCancelButton.get(fragmentNodeName) == null) ? View.VISIBLE : View.INVISIBLE;
        customCancelButtonLL.setVisibility(visibility);
    }

    private void changeFragment(String fragmentNodeName, RitualSetting reminderSetting) {

        // The finish node has no fragment; reaching it ends the flow.
        if (FRAGMENT_END_NODE_NAME.equals(fragmentNodeName)) {
            finish();
            return;
        }

        // The header is updated from the target node's data before its fragment is shown.
        setupHeader(fragmentNodeName);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right, // enter
                R.anim.slide_out_left, // exit
                R.anim.slide_in_left, // popEnter
                R.anim.slide_out_right // popExit
        );
        fragmentTransaction.replace(R.id.fragment, fragments.get(fragmentNodeName));

        Fragment fragment = fragments.get(fragmentNodeName);
        // Arguments are set before the commit so the fragment finds the latest setting and course
        // id when created. An existing Bundle is changed in place.
        Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
        args.putParcelable("reminderSetting", Parcels.wrap(reminderSetting));
        args.putString("userCourseID", userCourseID);
        fragment.setArguments(args);

        // Recording the step lets a back press reverse it using the popEnter and popExit
        // animations.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
        // On a Stack, add appends at the top, so this matches push.
        flowStack.add(fragmentNodeName);
    }

    /**
     * True when the current node has a hide-back entry, so on such nodes back exits the activity
     * instead of stepping back.
     */
    private boolean isBackToActivity() {
        String fragmentNodeName = flowStack.peek();
        return !(hideBackButton.get(fragmentNodeName) == null);
    }

    /**
     * The custom back button behaves exactly like the system back press.
     */
    public void onBackButtonClick(View v) {
        onBackPressed();
    }

    public void onCancelButtonClick(View v) {
        finish();
    }

    /**
     * Delivered on the main thread, so fragment transactions and view updates can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(ActionEvent actionEvent) {
        if (!actionEvent.isMarkCompletion())
            changeFragment(
                    actionEvent.getNext(),
                    actionEvent.getRitualSetting()
            );
        else
            finish();
    }

    private void isLoading(boolean isloading) {
        if (isloading) {
            target.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
            target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onContentFetchedListener(Content content) {
        // No content means there is no flow to show, so the activity closes.
        if (!Utils.isNull(content))
            processContent(content);
        else
            finish();
    }

    @Override
    public void onCompleteListener() {

    }

}
