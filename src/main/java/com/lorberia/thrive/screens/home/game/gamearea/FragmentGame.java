/*
 * Shows the user's forest game screen and drives its dialogs. After the view is created, it shows
 * a loader, fetches game progress and asks TreePlantationHelper for the tree list. The trees are
 * stored in HomeViewModel and passed to updateView, which hides the loader, wires the game view's
 * callbacks, draws the forest and decides which onboarding dialogs to show. An onboarding progress
 * of -1 suppresses the onboarding dialog, and that value is written back when the dialog is
 * dismissed. Tapping a sapling opens a details dialog whose meditate button starts a meditation
 * session for today's course section.
 */
package com.lorberia.thrive.screens.home.game.gamearea;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseFragment;
import com.lorberia.thrive.databinding.FragmentGameBinding;
import com.lorberia.thrive.domain.usecase.CourseManager;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.GameItem;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.models.forest.Tree;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.screens.home.DialogGameOnboarding;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.screens.home.game.TreePlantationHelper;
import com.lorberia.thrive.screens.home.game.shop.DialogFragmentShop;
import com.lorberia.thrive.screens.home.game.shop.DialogSaplingOnBoarding;
import com.lorberia.thrive.screens.tasksession.PerformHabitActivity;
import com.lorberia.thrive.store.SharedPrefManager;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

public class FragmentGame extends BaseFragment<FragmentGameBinding> implements DialogFragmentShop.TreeSelectionListener {

    public static String TAG = "FragmentGame";
    private static String TITLE = "Forest View";
    private static String ANALYTICS_EVENT_NURSERY_CLICK = "SHOP_CTA";
    private static String ANALYTICS_SAPLING_POINTER = "uC_gameScreen_saplingPointer";
    static String ANALYTICS_SAPLING_POPUP_MEDITATION = "uC_gameScreenSaplingPopUp_meditateButton";
    static String ANAYLTICS_SAPLING_POPUP_EXIT_CROSS = "uC_gameScreenSaplingPopUp_exitCross";

    private static String ANALYIICS_GAME_SCREEN_ONBOARDING = "sR_gameScreen_gameOnboardingPopUp";


    private FragmentGameBinding binding;
    private HomeViewModel homeViewModel;
    private BottomNavigationView bottomNavigationView;
    private DialogGameOnboarding dialogGameOnboarding;
    /**
     * Game level from the last fetched progress, sent with the sapling analytics events.
     */
    private int level;
    private SharedPrefManager sharedPrefManager;

    @Override
    public String getTitle() {
        return TITLE;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_game;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, FragmentGameBinding binding) {
        this.binding = binding;
        homeViewModel = getActivityViewModel(HomeViewModel.class);
        // The host activity's bottom navigation, disabled while the onboarding dialog is showing.
        bottomNavigationView = getActivity().findViewById(R.id.navigation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
        setupView();

        sharedPrefManager = SharedPrefManager.getInstance(requireContext());
        // Start of the load chain: progress, then trees through fetchUserForest, then updateView.
        homeViewModel.fetchUserGameProgressData().addOnSuccessListener(getViewLifecycleOwner(), progress -> {
            FragmentGame.this.fetchUserForest(progress);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the shop dialog, found by the tag it was shown with, whenever the screen pauses;
        // both the fragment and its dialog are null-checked first.
        DialogFragment dialogFragment = (DialogFragment) getParentFragmentManager().findFragmentByTag("shopDialog");
        if (!Utils.isNull(dialogFragment) && !Utils.isNull(dialogFragment.getDialog()))
            if (dialogFragment.getDialog().isShowing()) dialogFragment.getDialog().dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Allowing state loss lets the dismissal go through even after the fragment's state has
        // been saved.
        if (dialogGameOnboarding != null && dialogGameOnboarding.isAdded())
            dialogGameOnboarding.dismissAllowingStateLoss();
    }

    @Override
    public void updateTreeSelection(int slot) {

    }

    private void initListeners() {
        binding.ivButtonShop.setOnClickListener(v -> {
            showDialogFragmentShop();
        });
    }

    private void setupView() {
        // Raises the loader above the game view so it covers the view while loading.
        binding.loader.bringToFront();
        toggleProgressLoader(true);
        int visibility = Utils.isShopFrontEnabled() ? View.VISIBLE : View.GONE;
        binding.ivButtonShop.setVisibility(visibility);
    }

    /**
     * Non-null while a sapling details dialog is open and cleared when it is dismissed, so a
     * second tap cannot open another.
     */
    SaplingDetailsDialogFragment saplingDetailsDialogFragment;

    private void updateView(List<Tree> userTrees, int isFirstTime) {
        toggleProgressLoader(false);

        Gson gson = new Gson();
        // Whenever the game view reports changed trees, they are converted to GameItem by a JSON
        // round trip and saved through the view model.
        binding.gameView.setOnTreesUpdateListener(trees -> {
            String jsonElements = gson.toJson(trees);
            Type listType = new TypeToken<List<GameItem>>() {
            }.getType();
            List<GameItem> gameItems = gson.fromJson(jsonElements, listType);
            homeViewModel.saveUserGameItems(gameItems);
        });

        // Sapling click: show its details and track gameLevel and meditationStatus
        binding.gameView.setOnSaplingClickListener(tree -> {
            // Taps are ignored while a details dialog is already open or while the fragment is not
            // visible.
            if (saplingDetailsDialogFragment != null || !isVisible()) return;
            FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();

            // A leftover fragment with the same tag is removed in the same transaction that shows
            // the new one.
            Fragment paywallFragmentPresent = getParentFragmentManager().findFragmentByTag("sapling_details_dialog");
            if (paywallFragmentPresent != null) {
                fragmentTransaction.remove(paywallFragmentPresent);
            }
            fragmentTransaction.addToBackStack(null);

            saplingDetailsDialogFragment = SaplingDetailsDialogFragment.Companion.newInstance(tree);

            // event: sapling pointed
            HashMap<String, Object> map = new HashMap<>();
            // One map, captured by the callbacks below, carries the tree name, level and
            // meditation status for all three sapling events.
            map.put("treeName", tree.getName());
            map.put("gameLevel", level);
            map.put("meditationStatus", sharedPrefManager.getString(requireContext(), "SHARED_KEY_MEDITATION_STATUS"));

            AnalyticsManager.track(getContext(), ANALYTICS_SAPLING_POINTER, map);

            saplingDetailsDialogFragment.setOnMeditateClickListener(new SaplingDetailsDialogFragment.OnMeditateClickListener() {
                @Override
                public void meditateClicked() {
                    FragmentGame.this.onMeditateClicked();

                    // event: meditate now
                    AnalyticsManager.track(getContext(), ANALYTICS_SAPLING_POPUP_MEDITATION, map);
                }

                @Override
                public void onDismiss() {
                    // Clearing the field lets sapling taps open a dialog again.
                    saplingDetailsDialogFragment = null;

                    // event: exit cross
                    AnalyticsManager.track(getContext(), ANAYLTICS_SAPLING_POPUP_EXIT_CROSS, map);

                }
            });
            saplingDetailsDialogFragment.show(fragmentTransaction, "sapling_details_dialog");
        });

        // Posted so the forest is set up after work already queued on the view's thread, such as a
        // pending layout.
        binding.gameView.post(() -> binding.gameView.setupUserForest(userTrees));

        homeViewModel.getOnBoardingUserProgress().addOnSuccessListener(this, progress -> {
            // Reads the list that fetchUserForest stored just before calling updateView, so it
            // holds the same trees.
            List<Tree> progressObjects = homeViewModel.getUserGameItemList().getValue();
            // With exactly one tree and the sapling intro not yet seen, the intro is shown and
            // marked as seen, and onboarding follows when it closes; otherwise onboarding shows
            // directly unless progress is -1.
            if (progressObjects.size() == 1 && (!SharedPrefManager.getInstance(getContext()).isSaplingDialogShown(getContext()))) {
                FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
                Fragment fragmentOld = getParentFragmentManager().findFragmentByTag("sapling_info_dialog");
                if (fragmentOld != null) {
                    fragmentTransaction.remove(fragmentOld);
                }
                DialogSaplingOnBoarding dialogFragmentShop = DialogSaplingOnBoarding.Companion.newInstance();
                dialogFragmentShop.setOnDismissListener(() -> {
                    if (progress != -1) {
                        showOnBoardingDialog(isFirstTime, progress, progressObjects.size());
                    }
                });
                dialogFragmentShop.show(fragmentTransaction, "sapling_info_dialog");
                SharedPrefManager.getInstance(getContext()).setSaplingDialogShown(getContext());
            } else if (progress != -1) {
                showOnBoardingDialog(isFirstTime, progress, progressObjects.size());
            }
        });
    }

    private void fetchUserForest(UserGameProgress progress) {
        level = progress.getLevel();
        homeViewModel.getUserGameProgress().setValue(progress);
        TreePlantationHelper.getInstance().
                plantTree(homeViewModel, getViewLifecycleOwner(), progress).
                addTreeListListener(trees -> {
                    // This must come before handleUserObjectsUpdate, because updateView's
                    // onboarding callback reads this value back.
                    homeViewModel.getUserGameItemList().setValue(trees);
                    handleUserObjectsUpdate(trees);
                });
    }

    private void handleUserObjectsUpdate(List<Tree> trees) {
        // Zero or one tree gives 0 and more gives 1; for example, 1 tree gives 0 and 3 trees give
        // 1. The value reaches the onboarding dialog as isFirstTime.
        int boardingType = 1;
        if (trees.size() <= 1) boardingType = 0;
        updateView(trees, boardingType);
    }

    private void toggleProgressLoader(boolean toggle) {
        // The loader is made clickable while shown so it takes taps meant for the views beneath
        // it.
        binding.loader.setVisibility(toggle ? View.VISIBLE : View.GONE);
        binding.loader.setClickable(toggle);
    }

    private void showDialogFragmentShop() {
        trackClick(ANALYTICS_EVENT_NURSERY_CLICK);
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();

        Fragment fragmentOld = getParentFragmentManager().findFragmentByTag("shopDialog");
        if (fragmentOld != null) {
            fragmentTransaction.remove(fragmentOld);
        }
        fragmentTransaction.addToBackStack(null);

        DialogFragmentShop dialogFragmentShop = new DialogFragmentShop();
        // Cannot be cancelled by back press or an outside touch; onPause dismisses it instead.
        dialogFragmentShop.setCancelable(false);
        dialogFragmentShop.setUpTreeSelectionListener(this);
        // Request code 4 is also used as the onboarding dialog's target code.
        dialogFragmentShop.setTargetFragment(this, 4);
        dialogFragmentShop.show(fragmentTransaction, "shopDialog");
    }


    public void onMeditateClicked() {
        Date todayDate = Utils.getTodaysDate();
        // Does nothing until the user course is loaded.
        if (homeViewModel.getUserCourse().getValue() != null) {
            // Fetches the sections for the section number that the course assigns to today.
            homeViewModel.fetchUserCourseSection(CourseManager.getSectionNumberForDate(todayDate, homeViewModel.getUserCourse().getValue())).addOnSuccessListener(this, courseSections -> {
                UserCourse userCourse = homeViewModel.getUserCourse().getValue();
                if (userCourse != null && getActivity() != null && !courseSections.isEmpty()) {
                    // Uses the first section returned and the last MEDITATION task in it; with no
                    // such task, no session is started.
                    UserCourseSection selectedSection = courseSections.get(0);
                    Task selectedTask = null;
                    for (Task task : selectedSection.getTasks().values()) {
                        if (task.getTaskType() == TaskType.MEDITATION) selectedTask = task;
                    }
                    if (selectedTask == null) return;
                    selectedTask.setUserCourseSection(selectedSection);
                    Intent intent = createPerformHabitActivityIntent(userCourse, selectedSection, selectedTask);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }

            });
        }
    }

    private Intent createPerformHabitActivityIntent(UserCourse userCourse, UserCourseSection selectedSection, Task selectedTask) {
        Intent intent = new Intent(getContext(), PerformHabitActivity.class);
        // Today's section number becomes the end section, while the start section is the chosen
        // section's rank cast to int.
        int currentSectionNumber = CourseManager.getSectionNumberForDate(Utils.getTodaysDate(), userCourse);
        // The model objects are wrapped with Parceler so they can travel in the intent.
        intent.putExtra(PerformHabitActivity.KEY_INTENT_TASK, Parcels.wrap(selectedTask));
        intent.putExtra(PerformHabitActivity.KEY_INTENT_USER_COURSE_ID, userCourse.getId());
        intent.putExtra(PerformHabitActivity.KEY_INTENT_USER_FLOW, "meditate to grow");
        intent.putExtra(PerformHabitActivity.KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        intent.putExtra(PerformHabitActivity.KEY_INTENT_USER_COURSE_SECTION, Parcels.wrap(selectedSection));
        intent.putExtra(PerformHabitActivity.KEY_INTENT_END_SECTION_NUMBER, currentSectionNumber);
        intent.putExtra(PerformHabitActivity.KEY_INTENT_START_SECTION_NUMBER, (int) selectedSection.getRank());
        return intent;
    }

    private void trackClick(String eventName) {
        // Exceptions are swallowed so a tracking failure never stops the shop from opening.
        try {
            AnalyticsManager.track(getContext(), eventName);
        } catch (Exception e) {
        }
    }

    private void showOnBoardingDialog(int isFirstTime, int progress, int noOfItems) {
        // Shown at most once per view, because the field stays set after showing; the fragment
        // must also be visible.
        if (dialogGameOnboarding == null && isVisible()) {
            // The bottom navigation stays disabled until the dialog is dismissed.
            enableBottomBar(false);
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            dialogGameOnboarding = DialogGameOnboarding.getInstance(isFirstTime);
            dialogGameOnboarding.setTargetFragment(this, 4);
            dialogGameOnboarding.show(ft, "oBoardingDialog");
            HashMap<String, Object> map = new HashMap<>();
            // The item count serves as the meditation flag: more than one item reports completed.
            if (noOfItems > 1) {
                map.put("isFirstMeditationCompleted", "completed");
            } else {
                map.put("isFirstMeditationCompleted", "incomplete");
            }
            AnalyticsManager.track(getContext(), ANALYIICS_GAME_SCREEN_ONBOARDING, map);
            dialogGameOnboarding.setOnDismissListener(() -> {
                enableBottomBar(true);
                updateOnBoardingProgress();
            });
        }
    }

    public void updateOnBoardingProgress() {
        homeViewModel.updateOnBoardingUserProgress(-1);
    }

    private void enableBottomBar(boolean enable) {
        // Toggles every menu item rather than hiding the bar, so the bar stays visible but does
        // not respond.
        for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {
            bottomNavigationView.getMenu().getItem(i).setEnabled(enable);
        }
    }

    public void updateQueue() {
        // Reruns the initial load chain, rebuilding the forest from freshly fetched progress and
        // queue data.
        homeViewModel.fetchUserGameProgressData().addOnSuccessListener(getViewLifecycleOwner(), progress -> {
            FragmentGame.this.fetchUserForest(progress);
        });
    }

}
