/*
 * Hosts the main screen of the app: a bottom navigation bar that swaps the home calendar, game,
 * coach and account fragments into one container, above a header showing level, XP progress, gems,
 * water and the daily-goal streak. onCreate wires the view model and observers, and each onResume
 * refetches the user's courses and game progress. The results land in view-model LiveData whose
 * observers update the header, the nav bar and the tab visibility, and they may open tree or
 * course-restart reward dialogs. The game-tab badge flag is kept both in the view model and in
 * shared preferences under KEY_BATCH, so every change writes to both. An in-app update snackbar is
 * shown only while the home tab is selected.
 */
package com.lorberia.thrive.screens.home;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.lifecycle.Observer;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.VMBaseActivity;
import com.lorberia.thrive.databinding.ActivityHomeBinding;
import com.lorberia.thrive.databinding.ContentGameProgressHeaderBinding;
import com.lorberia.thrive.domain.model.EmptyModel;
import com.lorberia.thrive.domain.usecase.GameUtil;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.FirebaseConfigManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.inapp.review.ReviewManager;
import com.lorberia.thrive.inapp.update.InAppUpdateHelperImpl;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.forest.Tree;
import com.lorberia.thrive.models.game.GameSession;
import com.lorberia.thrive.models.game.Level;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.RewardType;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;
import com.lorberia.thrive.models.ritual.RitualSetting;
import com.lorberia.thrive.screens.home.account.FragmentAccountDetails;
import com.lorberia.thrive.screens.home.account.FragmentAccountHome;
import com.lorberia.thrive.screens.home.account.FragmentEditName;
import com.lorberia.thrive.screens.home.calendar.CalendarDailyViewFragment;
import com.lorberia.thrive.screens.home.game.gamearea.FragmentGame;
import com.lorberia.thrive.screens.home.habitcoach.FragmentHabitCoachConnect;
import com.lorberia.thrive.screens.reward.fragment.DialogReward;
import com.lorberia.thrive.screens.reward.fragment.DialogRewardTree;
import com.lorberia.thrive.screens.share.ShareBottomSheetFragment;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.user.UserStore;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class HomeActivity extends VMBaseActivity<HomeViewModel, ActivityHomeBinding> {
    /**
     * Shared-preferences key for the game-tab badge flag. It is written true when trees are
     * awarded and false when the game tab or the forest is opened, and onStart reads it back into
     * the view model.
     */
    private static final String KEY_BATCH = "KEY_BATCH";

    /**
     * Tab names sent under the "tabname" property of the bottom-nav event. getTargetTabName maps
     * the destination tab id to one of these.
     */
    private static String ANALYTICS_EVENT_TAB_HOME = "home";
    private static String ANALYTICS_EVENT_TAB_GAME = "game";
    private static String ANALYTICS_EVENT_TAB_COACH = "coach";
    private static String ANALYTICS_EVENT_TAB_MY_ACCOUNT = "myAccount";
    private static String ANALYTICS_EVENT_TAB_NAME = "tabname";

    /**
     * Screen names sent under "launchSourceScreen". getSourceScreenName maps the tab being left to
     * one of these.
     */
    private static String ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_HOME = "homeScreen";
    private static String ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_GAME = "gameScreen";
    private static String ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_COACH = "coachingScreen";
    private static String ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_MY_ACCOUNT = "myAccountScreen";
    private static String ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN = "launchSourceScreen";
    private static String ANALYTICS_EVENT_NAME_TAB_SELECT = "uC_bottomNav";
    private static String ANALYTICS_EVENT_REFERRAL_ICON = "clickOn_referralGiftIcon";
    private static String ANALYTICS_EVENT_SCREEN_NAME = "screenName";
    private static String ANALYTICS_EVENT_HOME_SCREENNAME = "homeScreen";
    private static String ANALYTICS_EVENT_GAME_SCREENNAME = "gameScreen";
    private static String ANALYTICS_EVENT_SHOW_FOREST_CANCEL_CTA = "SHOW_FOREST_POPUP_CANCEL_CTA";
    private static String ANALYTICS_EVENT_SHOW_FOREST_CTA = "SHOW_FOREST_POPUP_CTA";
    private static String ANALYTICS_EVENT_CALLER_TASK_COMPLETION = "CALLER_TASK_COMPLETION";
    /**
     * Delay in milliseconds used both before checking for an app update and before launching the
     * review prompt.
     */
    private static final long INAPP_REVIEW_DELAY = 400;

    /**
     * True for 3000 ms after the first back press. While it is set, a second press exits through
     * the normal back handling.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Guards against showing a second update snackbar. It is reset when the user switches to the
     * game or account tab, so returning to home can show it again.
     */
    public boolean isInAppUpdateSnackbarShown = false;



    private HomeViewModel homeViewModel;
    /**
     * Rebuilt by initData on every resume. updateStreakInGameSession then copies the user's
     * streaks into it and saves it to preferences.
     */
    private GameSession gameSession;
    private ActivityHomeBinding binding;
    private ContentGameProgressHeaderBinding contentGameProgressHeaderBinding;
    private SharedPrefManager sharedPrefManager;

    /**
     * The Intercom launcher is shown only when the day-completion list has at least this many
     * entries. With 1, one completed entry is enough and an empty list keeps the launcher hidden.
     */
    private static int MEDITATION_THRESHOLD_FOR_INTERCOM = 1;

    @Inject
    FirebaseConfigManager configManager;
    /**
     * The last update snackbar this activity showed, or null if none has been shown yet. Switching
     * to the game or account tab dismisses it.
     */
    private Snackbar bar;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected Class<HomeViewModel> getViewModel() {
        return HomeViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, HomeViewModel vm, ActivityHomeBinding activityHomeBinding) {
        binding = activityHomeBinding;
        contentGameProgressHeaderBinding = binding.viewGameProgressHeader;
        homeViewModel = vm;
        homeViewModel.init(getIntent());
        eventManager.init(FirebaseAuth.getInstance().getUid());

        // A section number other than -1 from the view model logs the task-completion analytics
        // event once per creation.
        if (homeViewModel.getSectionNumber() != -1) {
            trackEvent(ANALYTICS_EVENT_CALLER_TASK_COMPLETION);
        }
        initVariables();
        initLayouts();
        initListeners();
        setupViews();
        showInAppUpdateAvailableSnackBar();
        initTracking();
        // After the activity is recreated, a restored course-restart reward dialog is found by its
        // tag and its claim callback is bound again to this activity instance.
        Fragment rewardDialog = getSupportFragmentManager().findFragmentByTag("COURSE_RESTART_REWARD_DIALOG");
        if (rewardDialog instanceof DialogReward) {
            ((DialogReward) rewardDialog).setOnClickListener(this::onClaimedListener);
        }
    }

    private void initTracking() {
        // Today's date is stored as the "lastActiveDay" user attribute each time the activity is
        // created.
        final Map<String, Object> properties = new HashMap<>();
        properties.put("lastActiveDay", Utils.getTodaysDate().toString());

        AnalyticsManager.trackUserAttributes(this, properties);
    }

    private void showInAppUpdateAvailableSnackBar() {
        // After the delay, the helper reports asynchronously whether an update exists. The
        // snackbar appears only if one does, the activity is still alive, no snackbar is already
        // shown and the home tab is selected. It stays until it is dismissed, and its Download
        // action starts the update.
        new Handler().postDelayed(() -> {
            InAppUpdateHelperImpl.INSTANCE.isUpdateAvailable(isUpdateAvailable -> {
                if (isUpdateAvailable && !isFinishing() && !isDestroyed() && !isInAppUpdateSnackbarShown) {
                    if(homeViewModel.getCurrentSelectedTab()!=R.id.action_home){
                        return;
                    }
                    isInAppUpdateSnackbarShown = true;
                    bar = Snackbar.make(
                            findViewById(android.R.id.content),
                            getString(R.string.new_update_available),
                            Snackbar.LENGTH_INDEFINITE
                    );
                    bar.setAction(getString(R.string.download), view -> InAppUpdateHelperImpl.INSTANCE.triggerInAppUpdate());
                    // Reaches into the snackbar's layout for the action button so its text can be
                    // underlined.
                    Button btn = ((Button) ((Snackbar.SnackbarLayout) bar.getView())
                            .getChildAt(0).findViewById(R.id.snackbar_action));
                    btn.setPaintFlags(btn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    bar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.creamy_white));
                    bar.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.creamy_white));
                    bar.show();
                    // The prompt impression is logged only when the snackbar reports itself as
                    // shown.
                    if (bar.isShown()) {
                        AnalyticsManager.track(HomeActivity.this, "sR_homeScreen_inAppUpdateDownloadPrompt");
                    }
                }
            });
        }, INAPP_REVIEW_DELAY);
    }


    /**
     * Runs only while preferences say the app has not been rated. After the delay it launches the
     * in-app review, unless the activity is finishing, and the review callback marks rating as
     * done so later calls skip it.
     */
    private void proceedForFeedback() {
        if (!mPreferenceUtils.isAppRatingDone()) {
            new Handler().postDelayed(() -> {
                final ReviewManager reviewManager = new ReviewManager(() -> mPreferenceUtils.setAppRatingDone(true));
                if (!isFinishing()) {
                    reviewManager.review(this);
                }
            }, INAPP_REVIEW_DELAY);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        homeViewModel.setDisplayBatch(sharedPrefManager.getBoolean(HomeActivity.this, KEY_BATCH));
        showOnBoardingTreeDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    

    @Override
    public void onPause() {
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        toggleGameHeaderVisibility(homeViewModel.getCurrentSelectedTab()
                == R.id.action_home || homeViewModel.getCurrentSelectedTab()
                == R.id.action_game);
    }

    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        } else {
            Fragment prevFrag = getSupportFragmentManager().findFragmentByTag(FragmentAccountDetails.TAG);
            Fragment editNameFragment = getSupportFragmentManager().findFragmentByTag(FragmentEditName.TAG);
            if (editNameFragment != null && editNameFragment.isVisible() || (prevFrag != null && prevFrag.isVisible())) {
                super.onBackPressed();
                return;
            }
        }
        doubleBackToExitPressedOnce = true;

        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 3000);
    }

    /**
     * Sets the container's top margin to a fraction of the screen height: 0.025 on the account tab
     * and 0.07 on every other tab.
     */
    public void initLayouts() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.flHome.getLayoutParams();
        if (homeViewModel.getCurrentSelectedTab() == R.id.action_profile) {
            lp.topMargin = Utils.getSizeAsPerScreenHeight(0.025);
        } else {
            lp.topMargin = Utils.getSizeAsPerScreenHeight(0.07);
        }
    }

    /**
     * Starts user tracking only when UserStore already holds a user, logs a USER_TIME event with
     * today's date, and obtains the SharedPrefManager that onStart and the observers rely on.
     */
    private void initVariables() {
        final UserStore userStore = UserStore.getInstance();
        if (userStore != null && userStore.getUser() != null)
            AnalyticsManager.initUserTracking(this, userStore.getUser());

        Map<String, Object> properties = new HashMap<>();
        properties.put("Time", Utils.getTodaysDate().toString());
        AnalyticsManager.track(this, "USER_TIME", properties);

        sharedPrefManager = SharedPrefManager.getInstance(this);

    }

    /**
     * The three observers are bound to this activity's lifecycle, so they fire only while it is
     * started. The nav listener drives every fragment swap.
     */
    private void initListeners() {
        homeViewModel.getRitualSetting().observe(this, this::onRitualSetupChanged);
        homeViewModel.getUserCourse().observe(this, this::onUserCourseChanged);
        homeViewModel.getUserGameProgress().observe(this, this::onUserGameProgressChanged);
        binding.navigation.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
    }

    /**
     * Sets the state before any data arrives. The content stays hidden until the ritual setting is
     * delivered, the nav icons keep their own colours because the tint is null, the header is
     * transparent, the Intercom launcher is hidden and the coach tab is hidden.
     */
    private void setupViews() {
        binding.flHome.setVisibility(View.INVISIBLE);
        binding.navigation.setItemIconTintList(null);
        toggleNonOnboardingElements(false);
        showCoachingNav(false);
    }

    private void initData() {
        initGameSessionObjectInSharedPref();
        updateUserGameProgress();


        // Picks one course among the non-null ones whose category is empty or HABIT_MEDITATION,
        // keeping the latest end date. For example, with course A ending before course B, B is
        // chosen. If nothing qualifies, null is posted and onUserCourseChanged closes the
        // activity.
        homeViewModel.fetchUserCourse().addOnSuccessListener(this, userCourseModels -> {
            UserCourse selectedUserCourse = null;
            Timestamp time = null;
            for (UserCourse userCourse : userCourseModels) {

                if (!Utils.isNull(userCourse)
                        && (Utils.isEmpty(userCourse.getCategory())
                        || "HABIT_MEDITATION".equals(userCourse.getCategory()))) {
                    // The first qualifying course seeds time. A later course replaces it only if
                    // its end date is strictly after, so when two end dates are equal the earlier
                    // course in the list stays selected.
                    if (time == null) {
                        time = userCourse.getEndDate();
                    } else {
                        if (time.toDate().before(userCourse.getEndDate().toDate())) {
                            time = userCourse.getEndDate();
                        }
                    }
                    // This is a reference comparison. It holds when time was just assigned from
                    // this course's getEndDate(), which keeps selectedUserCourse paired with time.
                    if (time == userCourse.getEndDate()) {
                        selectedUserCourse = userCourse;
                    }
                }
            }

            homeViewModel.getUserCourse().setValue(selectedUserCourse);
        });
    }

    /**
     * Each call discards the previous session and saves a new one prepared by GameUtil to
     * preferences.
     */
    private void initGameSessionObjectInSharedPref() {
        gameSession = new GameSession();
        GameUtil.createGameSession(gameSession);
        mPreferenceUtils.setGameSession(gameSession);
    }

    /**
     * A null course ends the activity. Otherwise the method loads reminder data, then sets the
     * referral icon, the coach tab and the bottom bar from the course's day-completion list.
     */
    private void onUserCourseChanged(UserCourse userCourse) {
        if (Utils.isNull(userCourse)) {
            finish();
            return;
        } else {
            homeViewModel.fetchRitualReminderData(this);
        }
        showReferral(userCourse.getDayCompletionList());
        if (userCourse.getDayCompletionList() != null && !userCourse.getDayCompletionList().isEmpty()) {
            // The coaching tab appears only once the last entry of the day-completion list is
            // greater than 6. A null or empty list hides it.
            showCoachingNav(userCourse.getDayCompletionList().get(userCourse.getDayCompletionList().size() - 1) > 6);
        } else {
            showCoachingNav(false);
        }
        toggleBottomNavBar(true, userCourse);
    }

    /**
     * Reveals the content area in every case, but while ritual setup is incomplete it keeps the
     * header and Intercom hidden and stops there. Once setup is complete, selecting the stored tab
     * fires onNavigationItemSelected, which loads that tab's fragment. A pending tree dialog takes
     * precedence, so the course-restart reward is shown only when there are no trees.
     */
    private void onRitualSetupChanged(RitualSetting ritualSetting) {
        binding.flHome.setVisibility(View.VISIBLE);

        if (!homeViewModel.isRitualSetupComplete()) {
            toggleNonOnboardingElements(false);
            return;
        }

        toggleNonOnboardingElements(true);

        binding.navigation.setSelectedItemId(homeViewModel.getCurrentSelectedTab());

        // The badge flag is set in both the view model and preferences before the dialog opens, so
        // the game tab stays marked after the dialog closes.
        if (homeViewModel.showTreeDialog()) {
            homeViewModel.setDisplayBatch(true);
            sharedPrefManager.setBoolean(HomeActivity.this, KEY_BATCH, true);
            addBadgeToNavBar(homeViewModel.getDisplayBatch(), R.id.action_game);
            showTreeDialog();
        } else if (homeViewModel.isCourseRestarted()) {
            showCourseRewardDialog();
        }

    }

    /**
     * The dialog gets the current course id as its title and uses the same tag onCreate looks up
     * after recreation. A course must already be loaded before this is called.
     */
    private void showCourseRewardDialog() {
        launchRewardDialogFragment("COURSE_RESTART_REWARD_DIALOG", homeViewModel.getUserCourse().getValue().getCourseId(),
                RewardReferenceType.COURSE, RewardEventType.RESTART, this::onClaimedListener);
    }
    /**
     * The header alpha follows visibility. The Intercom launcher is made visible only when
     * visibility is true and the day-completion list reaches the threshold, and is hidden in every
     * other case. The launcher's bottom padding is reapplied on each call.
     */
    private void toggleNonOnboardingElements(boolean visibility) {

        toggleGameHeader(visibility);
        boolean intercom = false;
        if (visibility) {
            UserCourse userCourse = homeViewModel.getUserCourse().getValue();
            if (userCourse != null && userCourse.getDayCompletionList() != null && userCourse.getDayCompletionList().size() >= MEDITATION_THRESHOLD_FOR_INTERCOM) {
                intercom = true;
            }

        }
        Intercom.client().setLauncherVisibility(intercom ? Intercom.Visibility.VISIBLE : Intercom.Visibility.GONE);
        Intercom.client().setBottomPadding(getResources().getDimensionPixelSize(R.dimen.space_50dp));
        getSupportFragmentManager().findFragmentByTag(FragmentEditName.TAG);
    }

    /**
     * Changes only the opacity, so the header keeps its layout space. toggleGameHeaderVisibility
     * sets GONE separately, and the header is seen only when both allow it.
     */
    private void toggleGameHeader(boolean visibility) {
        float alpha = visibility ? 1 : 0;
        contentGameProgressHeaderBinding.getRoot().setAlpha(alpha);
    }

    public void toggleGameHeaderVisibility(boolean visibility) {
        int visibilityVal = visibility ? View.VISIBLE : View.GONE;
        contentGameProgressHeaderBinding.getRoot().setVisibility(visibilityVal);
    }

    /**
     * For example, moving from home to the game tab produces launchSourceScreen=homeScreen and
     * tabname=game.
     */
    private Map<String, Object> getTabSelectAnalyticsProperties(int initialTabId, int targetTabId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN, getSourceScreenName(initialTabId));
        properties.put(ANALYTICS_EVENT_TAB_NAME, getTargetTabName(targetTabId));
        return properties;
    }


    /**
     * Any id not listed, including the home tab, maps to homeScreen.
     */
    private String getSourceScreenName(int initialTabId) {
        if (initialTabId == R.id.action_game) {
            return ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_GAME;
        } else if (initialTabId == R.id.action_habit_coach) {
            return ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_COACH;
        } else if (initialTabId == R.id.action_profile) {
            return ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_MY_ACCOUNT;
        }
        return ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_HOME;
    }

    private String getTargetTabName(int targetTabId) {
        if (targetTabId == R.id.action_game) {
            return ANALYTICS_EVENT_TAB_GAME;
        } else if (targetTabId == R.id.action_habit_coach) {
            return ANALYTICS_EVENT_TAB_COACH;
        } else if (targetTabId == R.id.action_profile) {
            return ANALYTICS_EVENT_TAB_MY_ACCOUNT;
        }
        return ANALYTICS_EVENT_TAB_HOME;
    }

    /**
     * Each branch logs the tab-select event using the tab selected before the change as its
     * source, so tracking must stay ahead of setCurrentSelectedTab. The branch then records the
     * new tab and picks the fragment tag.
     */
    private boolean onNavigationItemSelected(@NonNull MenuItem item) {
        String fragmentTag;
        Drawable gameFragmentBackground = null;

        // Opening the game tab clears the badge flag in both stores and removes the badge. It also
        // dismisses any update snackbar and sets the cloud background.
        if (item.getItemId() == R.id.action_game) {
            AnalyticsManager.track(HomeActivity.this, ANALYTICS_EVENT_NAME_TAB_SELECT, getTabSelectAnalyticsProperties(homeViewModel.getCurrentSelectedTab(), R.id.action_game));
            homeViewModel.setGameHeaderVisible(true);
            homeViewModel.setCurrentSelectedTab(R.id.action_game);
            fragmentTag = FragmentGame.TAG;
            gameFragmentBackground = getResources().getDrawable(R.drawable.game_bg_cloud);
            homeViewModel.setDisplayBatch(false);
            sharedPrefManager.setBoolean(HomeActivity.this, KEY_BATCH, false);
            binding.navigation.removeBadge(R.id.action_game);
            if(bar != null) {
                bar.dismiss();
            }
            isInAppUpdateSnackbarShown = false;
            if(InAppUpdateHelperImpl.INSTANCE.isUpdateDownloading() || InAppUpdateHelperImpl.INSTANCE.isUpdateDownloaded() ) {
                InAppUpdateHelperImpl.INSTANCE.getActiveSnackBar().dismiss();
            }
            toggleNonOnboardingElements(true);
        } else if (item.getItemId() == R.id.action_profile) {
            AnalyticsManager.track(HomeActivity.this, ANALYTICS_EVENT_NAME_TAB_SELECT, getTabSelectAnalyticsProperties(homeViewModel.getCurrentSelectedTab(), R.id.action_profile));
            homeViewModel.setGameHeaderVisible(false);
            homeViewModel.setCurrentSelectedTab(R.id.action_profile);
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
            if(bar != null) {
                bar.dismiss();
            }
            isInAppUpdateSnackbarShown = false;
            if(InAppUpdateHelperImpl.INSTANCE.isUpdateDownloading() || InAppUpdateHelperImpl.INSTANCE.isUpdateDownloaded() ) {
                InAppUpdateHelperImpl.INSTANCE.getActiveSnackBar().dismiss();
            }

            Fragment prevFrag = getSupportFragmentManager().findFragmentByTag(FragmentAccountDetails.TAG);
            Fragment editNameFragment = getSupportFragmentManager().findFragmentByTag(FragmentEditName.TAG);
            if (editNameFragment != null || prevFrag != null) {

                reAttachFragment(binding.flHome.getId());
                return true;
            }
            fragmentTag = "FragmentAccountHome";
        } else if (item.getItemId() == R.id.action_habit_coach) {
            AnalyticsManager.track(HomeActivity.this, ANALYTICS_EVENT_NAME_TAB_SELECT, getTabSelectAnalyticsProperties(homeViewModel.getCurrentSelectedTab(), R.id.action_habit_coach));
            toggleGameHeader(false);
            homeViewModel.setCurrentSelectedTab(R.id.action_habit_coach);
            fragmentTag = FragmentHabitCoachConnect.Companion.getTAG();
            Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
        } else {
            AnalyticsManager.track(HomeActivity.this, ANALYTICS_EVENT_NAME_TAB_SELECT, getTabSelectAnalyticsProperties(homeViewModel.getCurrentSelectedTab(), R.id.action_home));
            toggleNonOnboardingElements(true);
            homeViewModel.setGameHeaderVisible(true);
            homeViewModel.setCurrentSelectedTab(R.id.action_home);

            fragmentTag = CalendarDailyViewFragment.TAG;
            if (mPreferenceUtils.isNoThanksClicked()) {
                showInAppUpdateAvailableSnackBar();
            }else{
                if(InAppUpdateHelperImpl.INSTANCE.isUpdateDownloaded()) {
                    InAppUpdateHelperImpl.INSTANCE.getActiveSnackBar().show();
                }else if(InAppUpdateHelperImpl.INSTANCE.isUpdateDownloading()){
                    InAppUpdateHelperImpl.INSTANCE.getActiveSnackBar().show();
                }
            }
        }
        // The badge is re-applied after any tab change while the flag is set. The game branch has
        // already cleared the flag, so the badge does not come back there.
        if (homeViewModel.getDisplayBatch()) {
            addBadgeToNavBar(homeViewModel.getDisplayBatch(), R.id.action_game);
        }
        toggleGameHeaderVisibility(homeViewModel.isGameHeaderVisible());
        // Swaps in a new fragment without adding a back-stack entry, under its tag so
        // findFragmentByTag can locate it. The background is null for every tab except game, which
        // removes the cloud image.
        replaceFragment(getFragmentForSelectedNavigationItem(fragmentTag), binding.flHome.getId(), false, fragmentTag);
        setFragmentBackgroundForSelectedNavigationItem(gameFragmentBackground);
        return true;
    }

    /**
     * The worker thread does nothing but post the change to a handler. The handler was created on
     * the calling thread, so the view is touched on that thread's looper. A null drawable clears
     * the background.
     */
    private void setFragmentBackgroundForSelectedNavigationItem(Drawable gameFragmentBackground) {
        Handler uiHandler = new Handler();
        Thread callAPIThread = new Thread() {
            public void run() {
                Runnable runnable = () -> binding.rlHome.setBackground(gameFragmentBackground);
                uiHandler.post(runnable);
            }
        };
        callAPIThread.start();
    }

    /**
     * The bar ends up visible only when visibility is true and the last day-completion entry is
     * above 0. For example, a list ending in 0 hides it, and a null or empty list hides it
     * regardless of visibility.
     */
    public void toggleBottomNavBar(boolean visibility, UserCourse userCourse) {
        binding.navigation.setVisibility((visibility) ? View.VISIBLE : View.GONE);
        if (userCourse != null && userCourse.getDayCompletionList() != null && !userCourse.getDayCompletionList().isEmpty()) {
            if (visibility == false || !(userCourse.getDayCompletionList().get(userCourse.getDayCompletionList().size() - 1) > 0)) {
                binding.navigation.setVisibility(View.GONE);
            } else {
                binding.navigation.setVisibility(View.VISIBLE);
            }
        } else {
            binding.navigation.setVisibility(View.GONE);
        }
    }

    /**
     * Throws NullPointerException if no user course has been loaded yet.
     */
    public void showBottomNavBar() {
        toggleBottomNavBar(true, Objects.requireNonNull(homeViewModel.getUserCourse().getValue()));
    }

    private void showCoachingNav(Boolean displayCoachingNav) {
        binding.navigation.getMenu().findItem(R.id.action_habit_coach).setVisible(displayCoachingNav);
    }

    /**
     * Shows the pending trees in one dialog. The first tree is stored as the onboarding tree and
     * the pending list is cleared, so the same trees are not shown again. An empty or null list
     * shows nothing.
     */
    private void showTreeDialog() {
        List<Tree> trees = homeViewModel.getTrees();

        if (trees != null && !trees.isEmpty()) {

            DialogRewardTree dialog = DialogRewardTree.getInstance(trees, this::handleShowForestClick, this::closeTreeRewardDialog);
            dialog.show(getSupportFragmentManager(), "TREE_REWARD_DIALOG");
            homeViewModel.setOnBoardingTree(trees.get(0));
            homeViewModel.setTrees(null);
        }

    }

    /**
     * The onboarding tree arrives asynchronously. It is shown only when no dialog with the
     * TREE_REWARD_DIALOG tag is present, which keeps this from opening a second copy over the one
     * showTreeDialog shows.
     */
    private void showOnBoardingTreeDialog(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        homeViewModel.getOnBoardingTree().addOnSuccessListener(this, tree -> {
            if (tree != null) {
                if (fragmentManager.findFragmentByTag("TREE_REWARD_DIALOG") == null) {
                    List<Tree> treeList = new ArrayList<>();
                    treeList.add(tree);
                    DialogRewardTree dialog = DialogRewardTree.getInstance(treeList,
                            this::handleShowForestClick, this::closeTreeRewardDialog);
                    dialog.show(fragmentManager, "TREE_REWARD_DIALOG");
                    homeViewModel.setTrees(null);
                }
            }
        });
    }



    /**
     * Clears the onboarding tree and the badge flag in both stores, and removes the INTENT_TREES
     * extra from the launching intent. It then selects the game tab, which runs
     * onNavigationItemSelected and loads the game fragment.
     */
    private void handleShowForestClick() {
        homeViewModel.clearOnBoardingTree();
        homeViewModel.setDisplayBatch(false);
        sharedPrefManager.setBoolean(HomeActivity.this, KEY_BATCH, false);
        addBadgeToNavBar(homeViewModel.getDisplayBatch(), R.id.action_game);
        binding.navigation.removeBadge(R.id.action_game);
        trackEvent(ANALYTICS_EVENT_SHOW_FOREST_CTA);
        homeViewModel.setCurrentSelectedTab(R.id.action_game);
        getIntent().removeExtra("INTENT_TREES");
        binding.navigation.setSelectedItemId(homeViewModel.getCurrentSelectedTab());
    }

    /**
     * Dismissing the dialog clears the onboarding tree and the intent extra but leaves the badge
     * flag set, so the game tab stays marked.
     */
    private void closeTreeRewardDialog() {
        homeViewModel.clearOnBoardingTree();
        getIntent().removeExtra("INTENT_TREES");
        trackEvent(ANALYTICS_EVENT_SHOW_FOREST_CANCEL_CTA);
    }


    /**
     * A new fragment is created on every call. Any unmatched tag, including the calendar tag,
     * falls back to CalendarDailyViewFragment.
     */
    private Fragment getFragmentForSelectedNavigationItem(String fragmentTag) {
        Fragment fragment;
        if (FragmentGame.TAG.equals(fragmentTag)) {
            fragment = new FragmentGame();
        } else if ("FragmentAccountHome".equals(fragmentTag)) {
            fragment = new FragmentAccountHome();
        } else if (FragmentHabitCoachConnect.Companion.getTAG().equals(fragmentTag)) {
            fragment = new FragmentHabitCoachConnect();
        } else {
            fragment = new CalendarDailyViewFragment();
        }
        return fragment;
    }

    /**
     * commitAllowingStateLoss lets the swap run even after instance state has been saved, but such
     * a change can be lost on restore. A back-stack entry, when requested, is named by the
     * fragment's class name.
     */
    public void replaceFragment(Fragment fragment, int layoutResId, boolean addToBackstack, String tagId) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().replace(layoutResId, fragment, tagId);
        if (addToBackstack) {
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Detaching and then attaching the same fragment makes it rebuild its view in place. Nothing
     * is committed when the container is empty.
     */
    public void reAttachFragment(int layoutResId) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(layoutResId);
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            fragTransaction.detach(fragment);
            fragTransaction.attach(fragment);

            fragTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Writes the new level number into the current progress object, saves it to preferences and
     * refreshes the header. It assumes the progress LiveData already holds a value.
     */
    private void onUserLevelUpdate(Level level) {
        UserGameProgress userGameProgress = homeViewModel.getUserGameProgress().getValue();
        userGameProgress.setLevel(level.getNumber());
        mPreferenceUtils.setUserGameProgress(userGameProgress);
        updateUserLevelView(level);
    }

    /**
     * For example, with rangeMin 100, rangeMax 250 and a target-type quantity of 180, the bar's
     * max is 150, its progress is 80 and the label reads "80/150".
     */
    private void updateUserLevelView(Level currentLevel) {

        UserGameProgress userGameProgress = homeViewModel.getUserGameProgress().getValue();
        contentGameProgressHeaderBinding.tvGameProgressLevel.setText(String.valueOf(userGameProgress.getLevel()));
        contentGameProgressHeaderBinding.pbLevel.setMax(getTargetQuantity(currentLevel));
        contentGameProgressHeaderBinding.pbLevel.setProgress(getUsersLevelProgress(currentLevel, userGameProgress));
        contentGameProgressHeaderBinding.tvCurrentTargetXp.setText(getCurrentTargetXP(currentLevel, userGameProgress));
    }

    /**
     * The span of the level's range, truncated to int, for example 250 − 100 = 150. A null level
     * gives 0.
     */
    private int getTargetQuantity(Level level) {

        int targetQuantity = 0;
        if (!Utils.isNull(level)) {
            targetQuantity = (int) (level.getRangeMax() - level.getRangeMin());
        }
        return targetQuantity;
    }

    /**
     * The user's quantity of the level's target reward type minus the level's rangeMin, for
     * example 180 − 100 = 80. The result is 0 when the level or the reward map is null or the type
     * is missing. The map value must be a Long for the (long) cast to succeed.
     */
    private int getUsersLevelProgress(Level currentLevel, UserGameProgress userGameProgress) {

        int progress = 0;

        if (!Utils.isNull(currentLevel) && !Utils.isNull(userGameProgress.getRewardQty())) {

            if (userGameProgress.getRewardQty().containsKey(currentLevel.getTargetRewardType().toString())) {
                progress = (int) ((long) (userGameProgress.getRewardQty().get(currentLevel.getTargetRewardType().toString())) - currentLevel.getRangeMin());
            }
        }

        return progress;
    }

    /**
     * Joins progress and target with a slash, for example "80/150". A null level gives "0/0".
     */
    private String getCurrentTargetXP(Level currentLevel, UserGameProgress userGameProgress) {

        return (getUsersLevelProgress(currentLevel, userGameProgress) + "/" + getTargetQuantity(currentLevel));
    }

    /**
     * Setting the fetched value on the LiveData triggers onUserGameProgressChanged, which rebuilds
     * the whole header.
     */
    private void updateUserGameProgress() {

        homeViewModel.fetchUserGameProgressData().addOnSuccessListener(this, new Observer<UserGameProgress>() {
            @Override
            public void onChanged(UserGameProgress userGameProgress) {
                homeViewModel.getUserGameProgress().setValue(userGameProgress);
            }
        });

    }

    /**
     * The order matters. Progress is saved, streaks are copied into the session, and a stale goal
     * streak is reset before the streak count is drawn, so the view shows the reset value.
     * Currency comes next, and the level and tree plantation are fetched asynchronously
     * afterwards.
     */
    private void onUserGameProgressChanged(UserGameProgress userGameProgress) {
        mPreferenceUtils.setUserGameProgress(userGameProgress);
        updateStreakInGameSession();
        updateGoalStreak();
        updateUserStreakView();
        updateUserCurrencyView();
        // XP defaults to 0 when the reward map is empty or has no XP entry.
        long xp = 0;

        if (!Utils.isEmpty(userGameProgress.getRewardQty()) && userGameProgress.getRewardQty().containsKey(RewardType.XP.toString())) {
            xp = (long) userGameProgress.getRewardQty().get(RewardType.XP.toString());
        }
        //Fetching Level Info for user off current XP
        homeViewModel.fetchLevelInformation(xp).addOnSuccessListener(this, new Observer<Level>() {
            @Override
            public void onChanged(Level userLevel) {
                // A null level is ignored. Otherwise the level is stored, and if the view model
                // rejects the user's current level, the new level is saved remotely before the
                // header updates. If the current level is accepted, only the header is redrawn.
                if (!Utils.isNull(userLevel)) {
                    homeViewModel.getLevel().setValue(userLevel);
                    mPreferenceUtils.setUserLevel(homeViewModel.getLevel().getValue());
                    if (!homeViewModel.isValidCurrentUserLevel()) {

                        homeViewModel.updateUserLevel(userLevel.getNumber(), userLevel.getId(), userGameProgress.getId()).addOnSuccessListener(HomeActivity.this, new Observer<EmptyModel>() {
                            @Override
                            public void onChanged(EmptyModel emptyModel) {
                                onUserLevelUpdate(userLevel);
                            }
                        });
                    } else {
                        updateUserLevelView(userLevel);
                    }
                }
            }
        });

        // Newly planted trees are appended to any pending list, not replacing it. The badge flag
        // is then set, the bottom bar is rechecked and the tree dialog opens. A null or empty
        // result changes nothing.
        homeViewModel.processTreePlantation(HomeActivity.this, userGameProgress).addOnSuccessListener(HomeActivity.this, trees -> {

            if(trees != null && !trees.isEmpty()) {
                if (homeViewModel.getTrees() != null) {

                    homeViewModel.getTrees().addAll(trees);
                } else {

                    homeViewModel.setTrees(trees);
                }

                homeViewModel.setDisplayBatch(true);
                sharedPrefManager.setBoolean(HomeActivity.this, KEY_BATCH, true);
                addBadgeToNavBar(homeViewModel.getDisplayBatch(), R.id.action_game);
                toggleBottomNavBar(true, homeViewModel.getUserCourse().getValue());
                showTreeDialog();
            }
        });
    }

    /**
     * Makes sure the streak map and its DAILY_GOAL entry exist, then resets the counter to 0 when
     * there is no trailing date or Utils.compareDates reports 2 or more against now. The progress
     * object is changed in place without setValue, so observers are not notified again, and the
     * result is saved to preferences.
     */
    private void updateGoalStreak() {

        UserGameProgress userGameProgress = homeViewModel.getUserGameProgress().getValue();
        if (userGameProgress.getUserStreaks() == null) {
            userGameProgress.setUserStreaks(new HashMap<String, UserStreak>());
        }

        if (userGameProgress.getUserStreaks().get(StreakType.DAILY_GOAL.toString()) == null) {
            userGameProgress.getUserStreaks().put(StreakType.DAILY_GOAL.toString(), new UserStreak());
        }

        if (
                userGameProgress.getUserStreaks().get(StreakType.DAILY_GOAL.toString()).getStreakTrailingDateMs() == null
                        || Utils.compareDates(userGameProgress.getUserStreaks().get(StreakType.DAILY_GOAL.toString()).getStreakTrailingDateMs(), System.currentTimeMillis()) >= 2
        ) {
            userGameProgress.getUserStreaks().get(StreakType.DAILY_GOAL.toString()).setCounter(0);
        }

        mPreferenceUtils.setUserGameProgress(userGameProgress);
    }

    /* Copies the user's current streaks into the game session and stores the session. */
    private void updateStreakInGameSession() {
        UserGameProgress userGameProgress = homeViewModel.getUserGameProgress().getValue();

        if (Utils.isNull(userGameProgress)) {
            return;
        }

        // Nothing is saved when there is no progress or no session yet.
        if (Utils.isNull(gameSession)) {
            return;
        }

        if (userGameProgress.getUserStreaks() != null) {
            // Keys already in the session are overwritten, and streak keys missing from the
            // progress stay in the session unchanged.
            for (Map.Entry<String, UserStreak> streak : userGameProgress.getUserStreaks().entrySet()) {
                gameSession.getStreakCount().put(streak.getKey(), streak.getValue());
            }
        }

        mPreferenceUtils.setGameSession(gameSession);
    }


    /**
     * Both counts default to 0 when the reward map or the key is absent. Each card is hidden when
     * the config disables that reward, and the count is written only when the card is shown.
     */
    private void updateUserCurrencyView() {
        long gemCount = 0;
        long waterCount = 0;

        UserGameProgress userGameProgress = homeViewModel.getUserGameProgress().getValue();

        if (!Utils.isNull(userGameProgress.getRewardQty())) {
            if (userGameProgress.getRewardQty().containsKey(RewardType.GEM.toString())) {
                gemCount = (long) userGameProgress.getRewardQty().get(RewardType.GEM.toString());
            }

            if (userGameProgress.getRewardQty().containsKey(RewardType.WATER.toString())) {
                waterCount = (long) userGameProgress.getRewardQty().get(RewardType.WATER.toString());
            }
        }

        if (!Utils.isRewardFrontEnabledInConfig(RewardType.GEM)) {
            contentGameProgressHeaderBinding.cvGem.setVisibility(View.GONE);
        } else {
            contentGameProgressHeaderBinding.cvGem.setVisibility(View.VISIBLE);
            contentGameProgressHeaderBinding.tvGameProgressGem.setVisibility(View.VISIBLE);
            contentGameProgressHeaderBinding.tvGameProgressGem.setText("" + gemCount);
        }

        if (!Utils.isRewardFrontEnabledInConfig(RewardType.WATER)) {
            contentGameProgressHeaderBinding.cvWater.setVisibility(View.GONE);
        } else {
            contentGameProgressHeaderBinding.cvWater.setVisibility(View.VISIBLE);
            contentGameProgressHeaderBinding.tvGameProgressWater.setVisibility(View.VISIBLE);
            contentGameProgressHeaderBinding.tvGameProgressWater.setText("" + waterCount);
        }
    }

    /**
     * When the config disables the daily-goal streak, the count is hidden. Otherwise it is set
     * from GameUtil, but its visibility is not restored here.
     */
    private void updateUserStreakView() {

        if (!Utils.isStreakFrontEnabledInConfig(StreakType.DAILY_GOAL)) {
            contentGameProgressHeaderBinding.tvGameStreakCount.setVisibility(View.GONE);
        } else {
            int dailyGoalStreakCount = GameUtil.getStreakCount(homeViewModel.getUserGameProgress().getValue(), StreakType.DAILY_GOAL);
            contentGameProgressHeaderBinding.tvGameStreakCount.setText(String.valueOf(dailyGoalStreakCount));
        }
    }


    /**
     * Clearing the restart flag keeps onRitualSetupChanged from offering the reward again.
     * Refetching progress then redraws the header with the claimed reward.
     */
    public void onClaimedListener(UserReward userReward) {
        homeViewModel.setCourseRestarted(false);
        updateUserGameProgress();
    }

    /**
     * If the dialog returned by getInstance is already added, it is dismissed first and then shown
     * under the given tag.
     */
    private void launchRewardDialogFragment(String tag, String title, RewardReferenceType rewardReferenceType, RewardEventType rewardEvenType, DialogReward.OnClickListener onClickListener) {
        DialogReward dialog = DialogReward.getInstance(title, rewardReferenceType, rewardEvenType, onClickListener);
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }

        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Any exception from the analytics call is caught and dropped, so tracking cannot interrupt
     * the flows that call it.
     */
    private void trackEvent(String eventName) {
        try {
            AnalyticsManager.track(HomeActivity.this, eventName);
        } catch (Exception ignore) {
        }
    }

    /**
     * The referral icon appears once the day-completion list has 3 or more entries, and the gem
     * card is then placed just before it. For example, a list of size 2 makes the icon invisible
     * and pins the gem card to the parent's end.
     */
    private void showReferral(List<Integer> dayCompletionList) {
        if (dayCompletionList != null && dayCompletionList.size() >= 3) {
            binding.viewGameProgressHeader.ivReward.setVisibility(View.VISIBLE);
        } else {
            binding.viewGameProgressHeader.ivReward.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            binding.viewGameProgressHeader.cvGem.setLayoutParams(relativeParams);
            return;
        }

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.START_OF, R.id.iv_reward);
        // A value of -1 is RelativeLayout.TRUE, which turns vertical centring on for the gem card.
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        binding.viewGameProgressHeader.cvGem.setLayoutParams(relativeParams);

        // The click shares the last entry of the list captured when the listener was bound, passed
        // as dayNumber.
        binding.viewGameProgressHeader.ivReward.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("dayNumber", dayCompletionList.get(dayCompletionList.size() - 1));
            ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.Companion.getInstance(bundle);
            shareBottomSheetFragment.show(getSupportFragmentManager(), "share");

            trackReferralClickEvent();
        });
    }

    /**
     * The home tab reports homeScreen, and every other tab, including account and coach, is
     * reported as gameScreen.
     */
    private void trackReferralClickEvent() {
        Map<String, Object> propertiesMap = new HashMap<>();
        if (homeViewModel.getCurrentSelectedTab() == R.id.action_home) {
            propertiesMap.put(ANALYTICS_EVENT_SCREEN_NAME, ANALYTICS_EVENT_HOME_SCREENNAME);
        } else {
            propertiesMap.put(ANALYTICS_EVENT_SCREEN_NAME, ANALYTICS_EVENT_GAME_SCREENNAME);
        }
        AnalyticsManager.track(HomeActivity.this, ANALYTICS_EVENT_REFERRAL_ICON, propertiesMap);
    }

    /**
     * Creates the badge if it is absent, then sets its visibility. The text colour matches the
     * background, so the number 0 cannot be read. Passing false hides the badge but keeps it
     * attached.
     */
    public void addBadgeToNavBar(boolean isVisible, int navItemId) {
        BadgeDrawable badgeDrawable = binding.navigation.getOrCreateBadge(navItemId);
        badgeDrawable.setBackgroundColor(getResources().getColor(R.color.navigation_bar_badge));
        badgeDrawable.setBadgeTextColor(getResources().getColor(R.color.navigation_bar_badge));
        badgeDrawable.setNumber(0);
        badgeDrawable.setHorizontalOffset(getResources().getDimensionPixelSize(R.dimen.space_2dp));
        badgeDrawable.setVerticalOffset(getResources().getDimensionPixelSize(R.dimen.space_2dp));
        badgeDrawable.setVisible(isVisible);
    }

}
