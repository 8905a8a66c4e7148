/*
 * Drives the home screen's daily calendar. It shows a horizontal strip of dates and, below it, the
 * tasks of the selected day. The strip runs from the week of the course start to the week holding
 * the projected course end. Selecting a date, by tap or by a scroll that comes to rest, maps the
 * strip position to a date and asks HomeViewModel for that day's course section. The reply
 * rebuilds the task list, the blank-day view or the mascot card, and a request ID kept in a field
 * drops replies that arrive after a newer selection. Alongside this it keeps a daily-goal chest
 * tile, a rating row inserted at the top of the task list, a tile from the event manager's pending
 * interaction, a one-time onboarding spotlight over the first task, and a retry dialog when a
 * fetch fails.
 */
package com.lorberia.thrive.screens.home.calendar;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseFragment;
import com.lorberia.thrive.common.ui.SnapToMonday;
import com.lorberia.thrive.common.ui.view.TypeWriterTextView;
import com.lorberia.thrive.databinding.ContentCalendarDailyViewBinding;
import com.lorberia.thrive.databinding.FragmentCalendarDailyViewBinding;
import com.lorberia.thrive.databinding.ViewMaffMascotBinding;
import com.lorberia.thrive.domain.usecase.CourseManager;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.engine.presenter.Presenter;
import com.lorberia.thrive.engine.presenter.PresenterStatus;
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackPresenter;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.internet.DialogNoInternet;
import com.lorberia.thrive.listeners.CalendarDailyTasksListListener;
import com.lorberia.thrive.listeners.RoutineDatesListListener;
import com.lorberia.thrive.models.CustomCalendarDate;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.models.game.Goal;
import com.lorberia.thrive.models.game.GoalType;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.maff.MascotData;
import com.lorberia.thrive.models.onboarding.Step;
import com.lorberia.thrive.models.ritual.RitualSetting;
import com.lorberia.thrive.screens.CourseCompletionActivity;
import com.lorberia.thrive.screens.MilestoneDescriptionActivity;
import com.lorberia.thrive.screens.content.ContentFlowActivity;
import com.lorberia.thrive.screens.contribution.ContributionActivity;
import com.lorberia.thrive.screens.home.DialogAppRating;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.screens.rating.RatingFeedbackActivity;
import com.lorberia.thrive.screens.reward.fragment.DialogReward;
import com.lorberia.thrive.screens.ritualsetup.RitualEditFlowActivity;
import com.lorberia.thrive.screens.tasksession.PerformHabitActivity;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.rating.RatingStore;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.shape.RoundedRectangle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Acts as the listener for both lists: task-row events arrive through the task callbacks and date
 * taps through onItemClick(CustomCalendarDate, int), so one instance owns the selection state that
 * both lists change.
 */
public class CalendarDailyViewFragment extends BaseFragment<FragmentCalendarDailyViewBinding> implements CalendarDailyTasksListListener, RoutineDatesListListener {

    public static String TAG = "CalendarFragment";

    /**
     * Extra keys written into the intents this class starts; each receiving activity reads them by
     * the same strings, so a key changed here has to change on that side as well.
     */
    public static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
    private static String KEY_INTENT_ROUTINE_ID = "INTENT_ROUTINE_ID";
    private static String KEY_INTENT_USER_COURSE_ID = "INTENT_USER_COURSE_ID";
    private static String KEY_INTENT_USER_COURSE_SECTION = "INTENT_USER_COURSE_SECTION";
    private static String KEY_INTENT_DAY_NUMBER = "INTENT_DAY_NUMBER";
    /**
     * Event name sent by trackContributionButtonEvent together with the user's current day number.
     */
    private static String ANALYTICS_CLICK_ON_CONTRIBUTION_BUTTON = "clickOn_contributeButton";
    private static String KEY_INTENT_TASK = "INTENT_TASK";
    private static String KEY_INTENT_END_SECTION_NUMBER = "endSectionNumber";
    private static String KEY_INTENT_START_SECTION_NUMBER = "startSectionNumber";
    private static String KEY_RITUAL_SETTING = "ritualSetting";
    private static String KEY_MILESTONE_ID = "INTENT_MILESTONE_ID";
    private static String KEY_MILESTONE_TYPE = "INTENT_MILESTONE_TYPE";
    /**
     * Built in initVariables from today's strip position and a span of 7, attached to the date
     * strip in initView, and asked by setupViews for the position to scroll to first.
     */
    private SnapToMonday snapToMonday;
    private ContentCalendarDailyViewBinding contentCalendarDailyViewBinding;
    private FragmentCalendarDailyViewBinding fragmentCalendarDailyViewBinding;
    /**
     * Taken once in initVariables; every day number, range bound and strip position here is
     * measured from it, and nothing in this class refreshes it while the view lives.
     */
    private Date calendarToday;
    /**
     * Strip position 0 is the first day of the week containing the course start date. Position n
     * is this date plus n days, so days before the course start can appear at the front.
     */
    private Date calendarStartDate;
    /**
     * Last day in the strip: the end of the week containing today shifted by
     * getRemainingCourseDays; setupRoutineDateList includes this date.
     */
    private Date calendarEndDate;
    /**
     * Section number read from HomeViewModel; getCurrentSelectedCalPosition treats -1 differently
     * from any other value.
     */
    private int sectionNumber;
    private int initialScrollPosition;
    /**
     * -1 means no selection yet; setRecyclerViewPosition replaces it with today's position before
     * comparing it with the adapter's selection. Date taps and onResume also write it.
     */
    private int currentSelectedCalPosition = -1;
    /**
     * Width for one of seven date cells; the adapter is given this minus 7. It stays 0 when
     * initVariables runs without a context.
     */
    private int dateCellWidth;
    /**
     * One entry per strip day with its status icon; the same list object is handed to the adapter,
     * so it is filled in place and never replaced.
     */
    private ArrayList<CustomCalendarDate> customCalendarDates;
    /**
     * Rows of the selected day, shared with the task adapter; onCourseSectionUpdate clears and
     * refills it, and the rating placeholder is inserted into it as well.
     */
    private ArrayList<Task> tasks;
    private CalendarDailyTasksAdapter calendarDailyTasksAdapter;
    private UserCourse userCourse;
    /**
     * Section loaded for the selected date, or null for future, skipped or unloaded days.
     * launchNextActivity reads it, so it has to belong to the day whose tasks are listed.
     */
    private UserCourseSection userCourseSection;
    private HorizontalCalendarViewAdapter horizontalCalendarViewAdapter;
    /**
     * Turns true once the first settled selection has fetched; until then onResume leaves fetching
     * to the scroll listener, so a fresh view is not fetched twice.
     */
    private boolean initialScrollInitiated = false;
    /**
     * Set on the first drag and not cleared in this class; it switches
     * getCurrentSelectedCalPosition from the initial position to the visible one.
     */
    private boolean manualScrollInitiated = false;
    /**
     * Sum of today's reward quantities, compared with the daily goal's target in updateGoalView
     * and onDailyGoalTileClick.
     */
    private int rewardTotalQuantity;
    /**
     * Non-null once today's daily reward has been claimed; updateGoalView then shows the completed
     * chest and the tile stops taking clicks.
     */
    private UserReward userDailyReward;
    private Activity activity;
    /**
     * ID of the newest section request; fetchUserCourseSectionData drops replies that carry any
     * other ID.
     */
    private String latestRequestID;
    /**
     * False while a section request is in flight; hideProgressDialog keeps the spinner up until it
     * turns true.
     */
    private boolean isCourseDataFetched;
    private BottomNavigationView bottomNavigationView;
    private SharedPrefManager sharedPrefManager;
    /**
     * Read by hideProgressDialog to decide whether the contribution icon comes back after loading.
     */
    private boolean shouldShowDonationIcon = false;
    /**
     * A submitted rating equal to this value sends feedback and opens the rating dialog; any other
     * value opens the feedback screen.
     */
    private static int MIN_RATING_THRESHOLD_TO_REDIRECT_USER_TO_PLAYSTORE = 5;

    private static int MEDITATION_THRESHOLD_FOR_DONATION = 1;
    /**
     * Completed-day counts at which isValidForRating offers the rating row the first time and then
     * a second time.
     */
    private static int MEDITATION_THRESHOLD_FOR_RATING = 5;
    private static int MEDITATION_THRESHOLD_FOR_SECOND_TIME_RATING = 21;
    /**
     * Index where showAppRatingBar inserts the rating row; the insert happens after sorting, so
     * the row always leads the list.
     */
    private static int TASKLIST_RATING_INDEX = 0;
    private Spotlight spotlight;
    private List<Step> onBoardingSteps;
    private Target spotlightTarget;
    /**
     * Where the last finger-down on the spotlight overlay landed; the overlay's click handler
     * compares it with the highlighted row's rectangle.
     */
    private PointF spotlightClickPosition;
    /**
     * Keeps showNoInternetDialog from stacking dialogs when several fetches fail; tryAgainLogic
     * clears it before retrying.
     */
    private boolean isNoInternetDialogShown;
    /**
     * Presenter tile found after the event manager reports it shown. It is kept so loading can
     * hide it and onStart can remove it when nothing is pending.
     */
    private RelativeLayout tileView;
    @Inject
    public IEventManager eventManager;
    private DialogNoInternet dialogNoInternet;

    /**
     * Records the down position and returns false so the event still reaches the click listener,
     * which gets no coordinates of its own and reads this field instead.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                spotlightClickPosition.set(event.getX(), event.getY());
            }
            return false;
        }
    };
    private HomeViewModel homeViewModel;
    private RecyclerView.ViewHolder highlightView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_calendar_daily_view;
    }

    /**
     * Runs before onViewCreated. It caches both bindings, the activity-scoped HomeViewModel and
     * the activity's navigation bar, and resets initialScrollInitiated so a rebuilt view repeats
     * the initial selection.
     */
    @Override
    protected void onCreateView(Bundle savedInstanceState, FragmentCalendarDailyViewBinding viewDataBinding) {
        this.contentCalendarDailyViewBinding = viewDataBinding.contentCalendarDailyView;
        this.fragmentCalendarDailyViewBinding = viewDataBinding;
        homeViewModel = getActivityViewModel(HomeViewModel.class);
        initialScrollInitiated = false;
        activity = getActivity();
        // The navigation bar belongs to the activity; enableBottomBar turns its items off while
        // the spotlight is up and back on when it is dismissed.
        bottomNavigationView = getActivity().findViewById(R.id.navigation);
        sharedPrefManager = SharedPrefManager.getInstance(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A reward dialog restored after recreation is found by its tag and given a listener bound
        // to this instance, so a claim made in it still refreshes the goal tile.
        Fragment rewardDialog = requireActivity().getSupportFragmentManager().findFragmentByTag("DAILY_REWARD_DIALOG");
        if (rewardDialog instanceof DialogReward) {
            ((DialogReward) rewardDialog).setOnClickListener(reward -> onDailyGoalClaimed(reward));
        }
        // A no-internet dialog rebuilt after recreation has lost its retry; this view fetches
        // again and shows a new one if that fails too.
        Fragment noInternetDialog = getParentFragmentManager().findFragmentByTag("dialog_no_internet");
        if (noInternetDialog instanceof DialogNoInternet) {
            ((DialogNoInternet) noInternetDialog).dismissAllowingStateLoss();
        }
        // initVariables dereferences the course at once, so without a valid course setup stops
        // here and the view is left unpopulated.
        if (!homeViewModel.isValidUserCourse()) {
            return;
        }
        // Order matters: initVariables builds the date range and the lists behind both adapters,
        // and initView attaches the adapters. setupData then fills the date list, initListener
        // starts the observers that rebuild it, and setupViews scrolls to today.
        initVariables();
        initLayouts();
        initView();
        setupData();
        initListener();
        // The layout pass after that scroll reports onScrolled with zero deltas, which makes the
        // scroll listener perform the first selection and fetch.
        setupViews();
    }

    /**
     * After the first selection, a return to this screen resets the stored selection to today and
     * refetches the day the adapter highlights, so task states changed in other screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (initialScrollInitiated) {
            currentSelectedCalPosition = getInitialScrollPosition();
            showProgressDialog();
            // Fetches the adapter's highlighted day, not today. If the two differ, the next
            // settled scroll moves the highlight to today through setRecyclerViewPosition.
            fetchUserCourseSectionData(getDateForCalendarPosition(horizontalCalendarViewAdapter.getCurrentSelection()));
        }
        // The daily goal is reloaded on each resume when its config flag is on, and the result
        // reaches the tile through onDailyGoalFetched.
        if (Utils.isDailyGoalBackEnabledInConfig()) {
            fetchDailyGoalData();
        }
    }

    /**
     * Mounts the event manager's pending interaction as a tile at the top of the task container,
     * or removes an earlier tile when nothing is pending.
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart can run while no view exists, and the container lookup needs one.
        if (!Utils.isNull(getView())) {
            LinearLayout linearLayout = getView().findViewById(R.id.ll_tasks_container);
            Presenter presenter = eventManager.getPendingInteraction();
            if (presenter instanceof FeedbackPresenter) {
                FeedbackPresenter feedbackPresenter = ((FeedbackPresenter) presenter);
                String details = feedbackPresenter.getDetail().getExtras();
                Log.d(TAG, "onStart: Presenter Details : " + details);
                // For feedback whose extras mention an article, the user rule is updated first and
                // the tile is only added after that succeeds.
                if (details.contains("ARTICLE")) {
                    eventManager.updateUserRule(true, feedbackPresenter.getDetail().getUserRuleId())
                            .addOnSuccessListener(v -> {
                                // Re-checked after the update: if no interaction is pending by
                                // then, no tile is added.
                                if (!Utils.isNull(eventManager.getPendingInteraction())) {
                                    presenter.addViewTile(linearLayout).addOnSuccessListener(r -> {
                                        // Only a SHOWN result records the tile; otherwise tileView
                                        // keeps its previous value.
                                        if (r == PresenterStatus.SHOWN)
                                            this.tileView = linearLayout.findViewById(R.id.tile_view);
                                    });
                                }
                            });
                } else {
                    presenter.addViewTile(linearLayout).addOnSuccessListener(r -> {
                        if (r == PresenterStatus.SHOWN)
                            this.tileView = linearLayout.findViewById(R.id.tile_view);
                    });
                }
            } else {
                if (null != tileView) {
                    // Only a tile that is still attached is removed, and the field is cleared with
                    // it so later visibility calls do nothing.
                    if (tileView.getParent() != null) {
                        linearLayout.removeView(tileView);
                        tileView = null;
                    }
                }
            }
        }
    }

    /**
     * Called around loading and mascot display; does nothing when no tile has been recorded.
     */
    private void updateTileVisibility(Boolean isVisible) {
        if (null != tileView) {
            tileView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // dismissAllowingStateLoss is used because the view may be torn down after state has been
        // saved. A plain dismiss would throw in that case, and so would any dismiss of a dialog the
        // activity has already destroyed on recreation.
        if (null != dialogNoInternet && dialogNoInternet.isAdded()) {
            dialogNoInternet.dismissAllowingStateLoss();
        }
        // Ends a running spotlight so its overlay does not stay up once the task rows it points at
        // are gone.
        finishSpotlight();
        super.onDestroyView();
    }

    /**
     * Example: course duration 30, 10 days completed and today not among them gives 19 remaining
     * days. The strip then runs from the start of the course-start week to the end of the week
     * holding today plus 19 days.
     */
    private void initVariables() {
        this.calendarToday = Utils.getTodaysDate();
        this.userCourse = homeViewModel.getUserCourse().getValue();
        this.calendarStartDate = Utils.getWeekStartDate(userCourse.getStartDate().toDate());
        int remainingCourseDays = getRemainingCourseDays(userCourse);
        this.calendarEndDate = Utils.getWeekEndDate(Utils.shiftDate(calendarToday, remainingCourseDays));
        this.sectionNumber = homeViewModel.getSectionNumber();
        // Needs calendarStartDate from above; the result is today's offset from strip position 0.
        this.initialScrollPosition = getInitialScrollPosition();
        if (getContext() != null) {
            this.dateCellWidth = Utils.calculateViewWidth(getContext(), 7);
        }
        this.snapToMonday = new SnapToMonday(initialScrollPosition, 7);
        this.tasks = new ArrayList<>();
        this.customCalendarDates = new ArrayList<>();
        // The adapter receives the selection value before the next line overwrites it with today's
        // position; setRecyclerViewPosition later compares the two to decide whether to select and
        // fetch.
        this.horizontalCalendarViewAdapter = new HorizontalCalendarViewAdapter(getContext(), this, customCalendarDates, userCourse.getStartDate().toDate(), Utils.shiftDate(calendarToday, remainingCourseDays), currentSelectedCalPosition, 0, dateCellWidth - 7);
        currentSelectedCalPosition = initialScrollPosition;
    }

    private void initLayouts() {
        ((HomeActivity) getActivity()).initLayouts();

        // The strip takes 85% of the screen width with 7.5% margins on each side, 100% in all, and
        // the task container below uses the same side margins so both line up.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) contentCalendarDailyViewBinding.rvCustomCalenderDate.getLayoutParams();
        lp.width = Utils.getSizeAsPerScreenWidth(0.85);
        lp.leftMargin = Utils.getSizeAsPerScreenWidth(0.075);
        lp.rightMargin = Utils.getSizeAsPerScreenWidth(0.075);

        ConstraintLayout.LayoutParams rvTaskListLp = (ConstraintLayout.LayoutParams) contentCalendarDailyViewBinding.llTasksContainer.getLayoutParams();
        rvTaskListLp.leftMargin = Utils.getSizeAsPerScreenWidth(0.075);
        rvTaskListLp.rightMargin = Utils.getSizeAsPerScreenWidth(0.075);

        LinearLayout.LayoutParams mascotLp = (LinearLayout.LayoutParams) contentCalendarDailyViewBinding.includedViewMaffMascot.getRoot().getLayoutParams();
        // The mascot card sits 1.3% of the screen height below the element above it.
        mascotLp.topMargin = Utils.getSizeAsPerScreenHeight(0.013);
    }

    private void initView() {
        // Dates scroll horizontally on a DateLinearLayoutManager, while tasks scroll vertically on
        // a plain LinearLayoutManager.
        DateLinearLayoutManager layoutManager = new DateLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        contentCalendarDailyViewBinding.rvCustomCalenderDate.setLayoutManager(layoutManager);
        contentCalendarDailyViewBinding.rvCustomCalenderDate.setAdapter(horizontalCalendarViewAdapter);

        calendarDailyTasksAdapter = new CalendarDailyTasksAdapter(getContext(), this, tasks, false);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getContext());
        contentCalendarDailyViewBinding.rvCourseSelectionTask.setLayoutManager(listLayoutManager);
        contentCalendarDailyViewBinding.rvCourseSelectionTask.setItemAnimator(new DefaultItemAnimator());
        contentCalendarDailyViewBinding.rvCourseSelectionTask.setAdapter(calendarDailyTasksAdapter);
        // Every task row, the first included, gets a top gap of 0.8% of the screen height.
        contentCalendarDailyViewBinding.rvCourseSelectionTask.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = Utils.getSizeAsPerScreenHeight(0.008);
            }
        });
        // Attached after the adapter is set, so it acts on the date strip from the first scroll
        // on.
        snapToMonday.attachToRecyclerView(contentCalendarDailyViewBinding.rvCustomCalenderDate);
        // Opens the contribution screen with the user's day number, then records the analytics
        // event.
        fragmentCalendarDailyViewBinding.ivContribution.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ContributionActivity.class);
            intent.putExtra(KEY_INTENT_DAY_NUMBER, getUsersDayNumberOnCourse(homeViewModel.getUserCourse().getValue()));
            getActivity().startActivity(intent);
            trackContributionButtonEvent();
        });
        if (null != userCourse && null != userCourse.getDayCompletionList()) {
            int userCompletedDays = userCourse.getDayCompletionList().size();
        }
    }

    private void setupData() {
        setupRoutineDateList();
        // Onboarding steps arrive asynchronously; until they do, onBoardingSteps stays null and
        // the spotlight text waits for them.
        homeViewModel.onBoardingConfigService.getOnBoardingData().addOnSuccessListener(getViewLifecycleOwner(), onBoardingData -> {
            onBoardingSteps = onBoardingData.getSteps();
        });
    }

    private void initListener() {
        // Course changes rebuild the date icons and ritual-setting changes update the meditation
        // rows; both observers are tied to the view lifecycle.
        contentCalendarDailyViewBinding.viewDailyChest.rlDailyChest.setOnClickListener(v -> onDailyGoalTileClick(v));
        contentCalendarDailyViewBinding.rvCustomCalenderDate.addOnScrollListener(getCalendarViewScrollListener());
        homeViewModel.getRitualSetting().observe(this.getViewLifecycleOwner(), (v) -> onRitualSettingChanged(v));
        homeViewModel.getUserCourse().observe(this.getViewLifecycleOwner(), v -> onCourseUpdate(v));

    }

    private void setupViews() {
        // The blank view starts hidden and the goal tile shows its current state before any data
        // returns.
        blankScreenToggle(true);
        updateGoalView();
        // Posted so the scroll runs after the strip is laid out; the target comes from the snap
        // helper applied to today's position.
        contentCalendarDailyViewBinding.rvCustomCalenderDate.post(() -> {
            contentCalendarDailyViewBinding.rvCustomCalenderDate.scrollToPosition(snapToMonday.calculateSnapPosition(initialScrollPosition));
        });
    }

    /**
     * Stores the claimed reward so updateGoalView switches the tile to its completed,
     * non-clickable state.
     */
    private void onDailyGoalClaimed(UserReward userReward) {
        this.userDailyReward = userReward;
        updateGoalView();
    }

    /**
     * The dialog is shown under the given tag, which onViewCreated uses to find it again after
     * recreation.
     */
    private void launchRewardDialogFragment(String tag, String referenceId, RewardReferenceType referenceType, RewardEventType eventType, DialogReward.OnClickListener listener) {
        DialogReward dialogReward = DialogReward.getInstance(referenceId, referenceType, eventType, listener);
        // An instance that is already added is dismissed first, so show is not called on a dialog
        // that is already attached.
        if (dialogReward.isAdded()) {
            dialogReward.dismissAllowingStateLoss();
        }
        // show needs the activity's fragment manager; without an activity nothing appears.
        if (getActivity() != null) {
            dialogReward.show(getActivity().getSupportFragmentManager(), tag);
        }
    }

    /**
     * Used to replay a completed day: the section passed is that day's, the start section is its
     * rank and the end section is today's. Example: replaying section 3 while today falls in
     * section 7 passes 3 and 7.
     */
    private Intent createPerformHabitActivityIntent(UserCourse userCourse, UserCourseSection userCourseSection, Task task) {
        Intent intent = new Intent(getContext(), PerformHabitActivity.class);
        intent.putExtra(KEY_INTENT_TASK, Parcels.wrap(task));
        intent.putExtra(KEY_INTENT_USER_COURSE_ID, userCourse.getId());
        intent.putExtra(PerformHabitActivity.KEY_INTENT_USER_FLOW, "meditate to grow");
        intent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        intent.putExtra(KEY_INTENT_USER_COURSE_SECTION, Parcels.wrap(userCourseSection));
        intent.putExtra(KEY_INTENT_END_SECTION_NUMBER, CourseManager.getSectionNumberForDate(Utils.getTodaysDate(), userCourse));
        intent.putExtra(KEY_INTENT_START_SECTION_NUMBER, (int) userCourseSection.getRank());
        return intent;
    }

    /**
     * Neither callback reads a position from the scroll offset. Both call setRecyclerViewPosition,
     * which reapplies currentSelectedCalPosition, so scrolling alone never changes the selected
     * day.
     */
    private RecyclerView.OnScrollListener getCalendarViewScrollListener() {
        return new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final int scrollState = recyclerView.getScrollState();
                // The first drag marks the scroll as manual for getCurrentSelectedCalPosition.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING && !manualScrollInitiated) {
                    manualScrollInitiated = true;
                }
                switch (scrollState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        setRecyclerViewPosition(recyclerView);
                        break;
                }
            }

            @Override
            public void onScrolled(@Nonnull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView reports zero deltas after a layout changes the visible range. The
                // initial scrollToPosition is one such layout, so the first selection happens
                // here.
                if (dx == 0 && dy == 0) {
                    setRecyclerViewPosition(recyclerView);
                }
            }
        };
    }

    /**
     * Meditation rows open the habit screen and every other type opens the content flow, both with
     * the section loaded for the selected day.
     */
    @Override
    public void onItemClick(Task task) {
        if (task.getTaskType() == TaskType.MEDITATION) {
            launchNextActivity(task, PerformHabitActivity.class);
        } else {
            launchNextActivity(task, ContentFlowActivity.class);
        }
    }

    /**
     * Replays the meditation of a completed day: the completion time picks the section by date,
     * the section is fetched fresh, and its meditation task opens the habit screen.
     */
    @Override
    public void onItemClickedAgain(Task task) {
        Date date = new Date(task.getCompletedAt());
        if (homeViewModel.getUserCourse().getValue() != null) {
            homeViewModel.fetchUserCourseSection(CourseManager.getSectionNumberForDate(date, homeViewModel.getUserCourse().getValue())).addOnSuccessListener(this, userCourseSections -> {
                UserCourse userCourse = homeViewModel.getUserCourse().getValue();
                // Any missing piece, including an empty result or a detached fragment, drops the
                // replay without a message.
                if (userCourse == null || getActivity() == null || Utils.isEmpty(userCourseSections)) {
                    return;
                }
                UserCourseSection userCourseSection = userCourseSections.get(0);
                Task meditationTask = null;
                // If the section holds more than one meditation task, the last one met in the
                // map's iteration order is used.
                for (Task t : userCourseSection.getTasks().values()) {
                    if (t.getTaskType() == TaskType.MEDITATION) {
                        meditationTask = t;
                    }
                }
                if (meditationTask == null) {
                    return;
                }
                // The task is linked to its section before it is wrapped into the intent.
                meditationTask.setUserCourseSection(userCourseSection);
                Intent intent = createPerformHabitActivityIntent(userCourse, userCourseSection, meditationTask);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            });
        }
    }

    @Override
    public void onLockItemClick(Task task) {
        showArticleLockedToast();
    }

    @Override
    public void onSkippedItemClick(Task task) {
        showMeditationSkippedToast();
    }

    @Override
    public void onReminderEditClick(Task task) {
        // The meditation row carries the ritual setting that onCourseSectionUpdate or
        // onRitualSettingChanged attached to it.
        launchEditRitualSettingActivity(task.getRitualSetting());
    }

    @Override
    public void onRatingSubmitClick(int rating) {
        // At 21 or more completed days both rating flags are set, otherwise only the first.
        // Example: a rating at day 8 sets only the first flag, so isValidForRating offers the row
        // again once 21 days are completed.
        if (userCourse.getDayCompletionList().size() >= MEDITATION_THRESHOLD_FOR_SECOND_TIME_RATING) {
            sharedPrefManager.setAppRatingDoneSecondTime(true);
            sharedPrefManager.setAppRatingDone(true);
        } else
            sharedPrefManager.setAppRatingDone(true);

        // Feedback is sent with empty text before the rating dialog opens; any other rating goes
        // to the feedback screen with the rating and day number instead.
        if (rating == MIN_RATING_THRESHOLD_TO_REDIRECT_USER_TO_PLAYSTORE) {
            RatingStore.getInstance().sendFeedback(getUsersDayNumberOnCourse(homeViewModel.getUserCourse().getValue()), rating, "", null);

            DialogAppRating dialogAppRating = DialogAppRating.getInstance();
            dialogAppRating.show(requireActivity().getSupportFragmentManager(), "dialog_rate_on_playstore");
        } else {
            Intent intent = new Intent(getActivity(), RatingFeedbackActivity.class);
            intent.putExtra("rating", rating);
            intent.putExtra("day_number", getUsersDayNumberOnCourse(homeViewModel.getUserCourse().getValue()));
            startActivity(intent);
        }
    }

    /**
     * Names the next article to unlock: the first to-do non-meditation row, which processTaskList
     * left unlocked.
     */
    private void showArticleLockedToast() {
        String upcomingArticleName = getUnlockedArticleTitle();

        Toast toast = new Toast(com.facebook.FacebookSdk.getApplicationContext());
        final View toastRoot = getLayoutInflater().inflate(R.layout.toast_task_locked, getView().findViewById(R.id.custom_toast_container));
        TextView toastTitle = toastRoot.findViewById(R.id.tv_title);
        toastTitle.setText(R.string.calendar_daily_task_locked_toast_title);
        TextView toastDescription = toastRoot.findViewById(R.id.tv_description);
        toastDescription.setText(getResources().getString(R.string.calendar_daily_task_locked_toast_desc) + " \"" + upcomingArticleName + "\"");

        // Sits at the bottom of the screen with a 40-pixel vertical offset.
        toast.setGravity(Gravity.BOTTOM, 0, 40);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

    private String getUnlockedArticleTitle() {
        // Reads the same row that processTaskList keeps unlocked, found in sorted list order.
        Task task = getIncompleteTaskPosition(tasks);
        return task.getTitle();
    }

    /**
     * Same custom toast as the locked one, but shown for the long duration with a fixed title and
     * description.
     */
    private void showMeditationSkippedToast() {
        Toast toast = new Toast(com.facebook.FacebookSdk.getApplicationContext());
        final View toastRoot = getLayoutInflater().inflate(R.layout.toast_text_title_description, getView().findViewById(R.id.custom_toast_container));
        TextView toastTitle = toastRoot.findViewById(R.id.tv_title);
        toastTitle.setText(R.string.calendar_daily_task_skipped_toast_title);
        TextView toastDescription = toastRoot.findViewById(R.id.tv_description);
        toastDescription.setText(R.string.calendar_daily_task_skipped_toast_desc);
        toast.setGravity(Gravity.BOTTOM, 0, 40);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastRoot);
        toast.show();
    }


    /**
     * Counts course days still to come after today. Example: duration 30, completions for days 1,
     * 2, 3 and 5, today is day 6 and not completed: 30 - 4 - 1 = 25. With day 6 also completed it
     * is 30 - 5 = 25, so today is deducted once either way. With no completions the full duration
     * is returned.
     */
    private int getRemainingCourseDays(UserCourse userCourse) {
        int daysToShow = (int) userCourse.getDuration();
        if (!Utils.isEmpty(userCourse.getDayCompletionList())) {
            daysToShow -= userCourse.getDayCompletionList().size();
            // Day numbers are 1-based: the course start date is day 1.
            int todaysDayNumber = (int) Utils.zerothHourDaysBetween(userCourse.getStartDate().toDate(), calendarToday) + 1;
            if (!userCourse.getDayCompletionList().contains(todaysDayNumber)) {
                daysToShow--;
            }
        }
        return daysToShow;
    }

    /**
     * Example: four completions and today not completed gives day 5. If today's completion is the
     * fifth, the result is still 5, so the number only moves on the next calendar day.
     */
    private int getUsersDayNumberOnCourse(UserCourse userCourse) {
        int usersDayNumber = 1;
        if (!Utils.isEmpty(userCourse.getDayCompletionList())) {
            int completedMeditationCount = userCourse.getDayCompletionList().size();
            usersDayNumber = completedMeditationCount + 1;

            int todaysDayNumber = (int) Utils.zerothHourDaysBetween(userCourse.getStartDate().toDate(), calendarToday) + 1;
            if (userCourse.getDayCompletionList().contains(todaysDayNumber)) {
                usersDayNumber--;
            }
        }
        return usersDayNumber;
    }

    /**
     * The contribution screen has already been started when this runs, and any tracking exception
     * is swallowed so it cannot affect the click.
     */
    private void trackContributionButtonEvent() {
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("dayNumber", getUsersDayNumberOnCourse(homeViewModel.getUserCourse().getValue()));
        try {
            AnalyticsManager.track(getActivity(), ANALYTICS_CLICK_ON_CONTRIBUTION_BUTTON, eventProperties);
        } catch (Exception ignore) {
        }
    }

    private void launchEditRitualSettingActivity(RitualSetting ritualSetting) {
        UserCourse userCourse = homeViewModel.getUserCourse().getValue();
        if (getActivity() == null) {
            return;
        }
        // The course ID goes out under the routine key and the user-course ID under its own key;
        // with no activity nothing is launched.
        Intent intent = new Intent(getContext(), RitualEditFlowActivity.class);
        intent.putExtra(KEY_RITUAL_SETTING, Parcels.wrap(ritualSetting));
        intent.putExtra(KEY_INTENT_ROUTINE_ID, userCourse.getCourseId());
        intent.putExtra(KEY_INTENT_USER_COURSE_ID, userCourse.getId());
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void launchNextActivity(Task task, Class activityClass) {
        UserCourse userCourse = homeViewModel.getUserCourse().getValue();
        if (userCourse == null || getActivity() == null) {
            return;
        }

        // Start and end sections frame the flow: the selected day's section rank and today's
        // section number.
        Intent intent = new Intent(getContext(), activityClass);
        intent.putExtra(KEY_INTENT_TASK, Parcels.wrap(task));
        intent.putExtra(KEY_INTENT_USER_COURSE_ID, userCourse.getId());
        intent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        // Uses the section from the last load, so it has to belong to the same day as the clicked
        // task.
        intent.putExtra(KEY_INTENT_USER_COURSE_SECTION, Parcels.wrap(userCourseSection));
        intent.putExtra(KEY_INTENT_END_SECTION_NUMBER, CourseManager.getSectionNumberForDate(Utils.getTodaysDate(), userCourse));
        intent.putExtra(KEY_INTENT_START_SECTION_NUMBER, (int) userCourseSection.getRank());
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    private void launchNextActivity(Class activityClass) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), activityClass);
        // Milestone ID and type are added only when a goal is stored in HomeViewModel.
        if (homeViewModel.getGoal() != null) {
            intent.putExtra(KEY_MILESTONE_ID, homeViewModel.getGoal().getId());
            intent.putExtra(KEY_MILESTONE_TYPE, homeViewModel.getGoal().getType());
        }
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    public void onItemClick(CustomCalendarDate customCalendarDate, int position) {
        // The blank or locked view is set at once from the date alone, then the spinner shows
        // until the section arrives.
        handleScreenView(customCalendarDate.getDate());
        showProgressDialog();
        fetchUserCourseSectionData(customCalendarDate.getDate());
        // Stored so the next settled scroll reapplies this day rather than an older one.
        currentSelectedCalPosition = position;
    }

    private void fetchUserCourseSectionData(Date date) {
        // Future and skipped days skip the network: the section is cleared and the view rebuilt at
        // once. These paths leave isCourseDataFetched as it is, so the spinner only hides if the
        // last network fetch had already finished.
        if (Utils.isDateGreaterThanToday(date) || isDaySkipped(date)) {
            userCourseSection = null;
            onCourseSectionUpdate(date);
        } else {
            if (homeViewModel.getUserCourse().getValue() != null) {
                // Each request gets a fresh ID. Example: tap one day and then the next before the
                // first reply arrives; the second ID is stored, so the first reply is dropped and
                // only the second rebuilds the list.
                String requestId = Utils.getUniqueID();
                latestRequestID = requestId;
                isCourseDataFetched = false;
                homeViewModel.fetchUserCourseSection(CourseManager.getSectionNumberForDate(date, homeViewModel.getUserCourse().getValue())).addOnSuccessListener(this, userCourseSections -> {
                    if (requestId.equals(latestRequestID)) {
                        if (!Utils.isEmpty(userCourseSections)) {
                            userCourseSection = userCourseSections.get(0);
                        } else {
                            userCourseSection = null;
                        }
                        isCourseDataFetched = true;
                        onCourseSectionUpdate(date);
                    }
                }).addOnFailureListener(this, e -> {
                    // A failure offers a retry of the same date through the no-internet dialog;
                    // this path does not check the request ID.
                    showNoInternetDialog(date);
                });
            } else {
                // Without a course no section can be looked up, so the day is shown empty.
                userCourseSection = null;
                onCourseSectionUpdate(date);
            }
        }
    }

    /**
     * Today never counts as skipped. A future date is also not completed, so it passes this test;
     * handleScreenView and fetchUserCourseSectionData check for future dates before calling it.
     */
    private boolean isDaySkipped(Date date) {
        return !Utils.isToday(date) && isMeditationSkipped(date);
    }

    /**
     * True for any date other than today when nothing is completed, or when its 1-based day number
     * is missing from the completion list. Example: a date three days after the course start is
     * day 4 and counts as skipped unless 4 is listed.
     */
    private boolean isMeditationSkipped(Date date) {
        UserCourse userCourse = homeViewModel.getUserCourse().getValue();
        boolean isSkipped = !Utils.isToday(date) && (
                Utils.isEmpty(userCourse.getDayCompletionList()) || (
                        !Utils.isEmpty(userCourse.getDayCompletionList()) &&
                                !userCourse.getDayCompletionList().contains((int) Utils.zerothHourDaysBetween(userCourse.getStartDate().toDate(), date) + 1)));
        return isSkipped;
    }

    /**
     * && binds tighter than ||, so this is true in two cases. The first is nothing completed and
     * more than one day from the course start to today, whatever date is given. The second is the
     * date's own day not completed and the two days before it skipped. The date's day is checked
     * directly because isDaySkipped is false for today. Example: completions [1, 2] and date is
     * day 5, not completed: days 3 and 4 are skipped, so the result is true.
     */
    private boolean isMoreThanADaySkipped(Date date) {
        UserCourse userCourse = homeViewModel.getUserCourse().getValue();
        boolean isMoreThanADaySkipped =
                (Utils.isEmpty(userCourse.getDayCompletionList())
                        && Utils.zerothHourDaysBetween(userCourse.getStartDate().toDate(), calendarToday) > 1) ||
                        (!Utils.isEmpty(userCourse.getDayCompletionList()) &&
                                !userCourse.getDayCompletionList().contains((int) Utils.zerothHourDaysBetween(userCourse.getStartDate().toDate(), date) + 1)) && isDaySkipped(Utils.shiftDate(date, -1))
                        && isDaySkipped(Utils.shiftDate(date, -2));
        return isMoreThanADaySkipped;
    }

    private void fetchUserDailyReward() {
        // The reply decides between the claimed state and summing today's rewards.
        homeViewModel.fetchUserDailyReward().addOnSuccessListener(this, usersDailyReward -> {
            // An empty result means no daily reward has been claimed yet, so today's earned rewards
            // are summed instead.
            if (Utils.isEmpty(usersDailyReward)) {
                fetchUserRewardsForToday();
            } else {
                // When a claim exists, rewardTotalQuantity is not recomputed; updateGoalView shows
                // the claimed state from userDailyReward alone.
                userDailyReward = usersDailyReward.get(0);
                updateGoalView();
            }
        });
    }

    private void fetchUserRewardsForToday() {
        homeViewModel.fetchUserRewardsForToday().addOnSuccessListener(this, userRewards -> {
            // Reset before summing so repeated resumes do not add today's rewards on top of the
            // previous total.
            rewardTotalQuantity = 0;
            if (userRewards != null && !userRewards.isEmpty()) {
                for (UserReward userReward : userRewards) {
                    rewardTotalQuantity += userReward.getQuantity();
                }
            }
            updateGoalView();
        });
    }

    private void fetchDailyGoalData() {
        // The goals go to onDailyGoalFetched, which stores the first one and loads the reward
        // state for it.
        homeViewModel.fetchGoalData(GoalType.DAILY).addOnSuccessListener(this, goals -> onDailyGoalFetched(goals));
    }

    /**
     * The tile shows only when a goal exists and the front-end config flag is on. Example with
     * target 10, unclaimed: at 7 earned the title is the goal title, the description asks for 3
     * more and the bar reads 7 of 10. At 12 earned the chest becomes unlockable and the title
     * reads completed. Once claimed the tile shows the treasure and a full bar.
     */
    private void updateGoalView() {
        Goal goal = homeViewModel.getGoal();
        if (!Utils.isNull(goal) && Utils.isDailyGoalFrontEnabledInConfig()) {
            boolean isRewardClaimed = userDailyReward != null;
            // Clickable only until the reward is claimed; onDailyGoalTileClick handles the taps.
            contentCalendarDailyViewBinding.viewDailyChest.rlDailyChest.setClickable(!isRewardClaimed);
            contentCalendarDailyViewBinding.viewDailyChest.rlDailyChest.setVisibility(View.VISIBLE);
            contentCalendarDailyViewBinding.viewDailyChest.tvDailyGoalTitle.setText(String.format(Locale.getDefault(), "%d/%d", Math.min(rewardTotalQuantity, goal.getTargetQuantity()), goal.getTargetQuantity()));
            contentCalendarDailyViewBinding.viewDailyChest.progressBarDailyGoal.setMax(goal.getTargetQuantity());
            // Progress above the maximum, such as 12 of 10, is clamped by ProgressBar to the
            // maximum.
            contentCalendarDailyViewBinding.viewDailyChest.progressBarDailyGoal.setProgress(rewardTotalQuantity);
            if (Utils.isNull(userDailyReward)) {
                contentCalendarDailyViewBinding.viewDailyChest.tvDailyGoalTitle.setText(goal.getTitle());
                // At or above the target the chest becomes claimable, and the title and
                // description switch to the completed text.
                if (rewardTotalQuantity >= goal.getTargetQuantity()) {
                    contentCalendarDailyViewBinding.viewDailyChest.ivChest.setImageResource(R.drawable.ic_tiny_chest_unlock);
                    contentCalendarDailyViewBinding.viewDailyChest.tvChestUnlock.setText("Unlock");
                    contentCalendarDailyViewBinding.viewDailyChest.tvDailyGoalTitle.setText("Daily Goal Completed");
                    contentCalendarDailyViewBinding.viewDailyChest.tvDailyGoalDescription.setText(goal.getTitle());
                } else {
                    contentCalendarDailyViewBinding.viewDailyChest.tvDailyGoalDescription.setText("By getting " + (goal.getTargetQuantity() - rewardTotalQuantity) + " " + goal.getTargetRewardType() + " today");
                }
            } else {
                contentCalendarDailyViewBinding.viewDailyChest.tvChestUnlock.setVisibility(View.GONE);
                contentCalendarDailyViewBinding.viewDailyChest.ivChest.setImageResource(R.drawable.ic_tiny_treasure);
                contentCalendarDailyViewBinding.viewDailyChest.tvDailyGoalTitle.setText("Daily Goal Completed");
                contentCalendarDailyViewBinding.viewDailyChest.tvDailyGoalDescription.setText("Keep up the good Work :)");
                contentCalendarDailyViewBinding.viewDailyChest.progressBarDailyGoal.setMax(goal.getTargetQuantity());
                contentCalendarDailyViewBinding.viewDailyChest.progressBarDailyGoal.setProgress(goal.getTargetQuantity());
            }
        } else {
            contentCalendarDailyViewBinding.viewDailyChest.rlDailyChest.setVisibility(View.GONE);
        }
    }

    private int getInitialScrollPosition() {
        // Today's offset from strip position 0.
        return getCalendarPositionForDate(calendarToday);
    }

    private int getCurrentSelectedCalPosition() {
        // Keeps the initial position while a section number is set and the user has not dragged;
        // otherwise takes the first fully visible date and passes it through
        // selectTodayorStartOfWeek.
        if (sectionNumber != -1 && !manualScrollInitiated) {
            return initialScrollPosition;
        } else {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) contentCalendarDailyViewBinding.rvCustomCalenderDate.getLayoutManager());
            int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            return selectTodayorStartOfWeek(firstCompletelyVisibleItemPosition);
        }
    }

    /**
     * The adapter changes are posted because RecyclerView rejects item-change notifications while
     * it is scrolling or computing a layout, which is when the scroll listener calls this.
     */
    private void setRecyclerViewPosition(RecyclerView my_recycler_view) {
        if (currentSelectedCalPosition == -1) {
            currentSelectedCalPosition = getInitialScrollPosition();
        }
        // Nothing happens when the stored selection already matches the adapter's, so repeated
        // idle callbacks do not refetch.
        if (currentSelectedCalPosition != horizontalCalendarViewAdapter.getCurrentSelection()) {
            showProgressDialog();
            my_recycler_view.post(() -> {
                fetchUserCourseSectionData(getDateForCalendarPosition(currentSelectedCalPosition));
                if (!initialScrollInitiated) {
                    initialScrollInitiated = true;
                }
                // The old index is read before setCurrentSelection replaces it, so both the
                // previous and the new date cells are rebound.
                horizontalCalendarViewAdapter.notifyItemChanged(horizontalCalendarViewAdapter.getCurrentSelection());

                horizontalCalendarViewAdapter.setCurrentSelection(currentSelectedCalPosition);
                horizontalCalendarViewAdapter.notifyItemChanged(currentSelectedCalPosition);
                handleScreenView(currentSelectedCalPosition);
            });
        }
    }

    /**
     * Positions in today's week map to today and positions in the course-start week map to the
     * course start date; today's week is checked first. Anything else is returned as given.
     * Example: if the course begins two days after the strip's first day, positions 0 to 6 become
     * 2.
     */
    private int selectTodayorStartOfWeek(int firstCompletelyVisibleItemPosition) {
        UserCourse userCourse = homeViewModel.getUserCourse().getValue();
        if (userCourse == null) {
            return 0;
        }
        int currentCalendarsStart = Utils.compareDates(calendarStartDate, Utils.getWeekStartDate(calendarToday));
        int currentCalendarsEnd = Utils.compareDates(calendarStartDate, Utils.getWeekEndDate(calendarToday));
        int courseCalendarsStart = Utils.compareDates(calendarStartDate, Utils.getWeekStartDate(userCourse.getStartDate().toDate()));
        int courseCalendarsEnd = Utils.compareDates(calendarStartDate, Utils.getWeekEndDate(userCourse.getStartDate().toDate()));
        if (firstCompletelyVisibleItemPosition >= currentCalendarsStart && firstCompletelyVisibleItemPosition <= currentCalendarsEnd)
            return Utils.compareDates(calendarStartDate, calendarToday);
        if (firstCompletelyVisibleItemPosition >= courseCalendarsStart && firstCompletelyVisibleItemPosition <= courseCalendarsEnd)
            return Utils.compareDates(calendarStartDate, userCourse.getStartDate().toDate());
        else return firstCompletelyVisibleItemPosition;
    }

    private Date getDateForCalendarPosition(int nthIndex) {
        // Inverse of getCalendarPositionForDate: position n is n days after calendarStartDate.
        return Utils.shiftDate(calendarStartDate, nthIndex);
    }

    private Date getDateForSectionNumber(int sectionNumber) {
        UserCourse userCourse = homeViewModel.getUserCourse().getValue();
        // Converts a section to its 1-based course day, then shifts the course start date by one
        // less than that day.
        int courseDay = CourseManager.getDayNumberFromSectionNumber(sectionNumber, userCourse);
        int daysAfterCourseStart = courseDay - 1;
        return Utils.shiftDate(userCourse.getStartDate().toDate(), daysAfterCourseStart);
    }

    private int getCalendarPositionForDate(Date date) {
        return Utils.compareDates(calendarStartDate, date);
    }

    private void handleScreenView(int dateNumber) {
        Date date = getDateForCalendarPosition(dateNumber);
        handleScreenView(date);
    }

    private void handleScreenView(Date date) {
        // Returns before touching the views when the fragment is detached, since the resource
        // lookups below need an attached context.
        if (!isAdded()) return;
        // The mascot card is hidden on every date change; onCourseSectionUpdate decides afterwards
        // whether to show it again.
        contentCalendarDailyViewBinding.includedViewMaffMascot.clRootView.setVisibility(View.GONE);
        // Future day: show the locked blank view.
        if (Utils.isDateGreaterThanToday(date)) {
            blankScreenToggle(false);
            // The locked title is the string resource followed by the date as month and day, shown
            // with the lock icon.
            updateBlankScreenView(getResources().getString(R.string.blank_screen_locked_day_title) + " " + getDisplayStringDateNoYear(date), View.VISIBLE, R.drawable.ic_lock, getResources().getString(R.string.blank_screen_locked_day_desc));
        } else if (Utils.isToday(date) && isMoreThanADaySkipped(date)) {
            // Today after several skipped days: hide the blank view.
            blankScreenToggle(true);
        } else if (isDaySkipped(date)) {
            // Skipped past day: show the skipped blank view.
            blankScreenToggle(false);
            // The skipped view hides its title and shows only the icon and description.
            updateBlankScreenView("", View.GONE, R.drawable.ic_skipped_day, getResources().getString(R.string.blank_screen_skipped_day_desc));
        } else {
            blankScreenToggle(true);
        }
    }

    private void updateBlankScreenView(String title, int visibility, int image, String desc) {
        contentCalendarDailyViewBinding.tvTitle.setText(title);
        contentCalendarDailyViewBinding.tvTitle.setVisibility(visibility);
        contentCalendarDailyViewBinding.ivContent.setImageResource(image);
        contentCalendarDailyViewBinding.tvDescription.setText(desc);
    }

    private String getDisplayStringDateNoYear(Date date) {
        // Month names follow the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd");
        String dateString = dateFormat.format(date);
        return dateString;
    }

    /**
     * true hides the blank view and false shows it; the flag refers to the task area rather than
     * to the blank view.
     */
    private void blankScreenToggle(boolean isEnabled) {
        int taskView;
        taskView = isEnabled ? View.GONE : View.VISIBLE;
        contentCalendarDailyViewBinding.llBlankView.setVisibility(taskView);
    }

    /**
     * Hides the task list, contribution icon and presenter tile while a day loads.
     * hideProgressDialog brings back only the spinner and icon, and onCourseSectionUpdate restores
     * the list and tile.
     */
    private void showProgressDialog() {
        contentCalendarDailyViewBinding.progressBar.setVisibility(View.VISIBLE);
        fragmentCalendarDailyViewBinding.ivContribution.setVisibility(View.GONE);
        contentCalendarDailyViewBinding.rvCourseSelectionTask.setVisibility(View.GONE);
        updateTileVisibility(false);
    }

    private void hideProgressDialog() {
        // Spinner and icon stay up while a network fetch is pending, even when an earlier rebuild
        // calls this.
        if (isCourseDataFetched) {
            contentCalendarDailyViewBinding.progressBar.setVisibility(View.GONE);
            fragmentCalendarDailyViewBinding.ivContribution.setVisibility(shouldShowDonationIcon ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Walks day by day from calendarStartDate, cloning each date because the loop moves its own
     * copy forward. It stops when the offset to calendarEndDate reaches -1, one day past it, so
     * the end date is included and two full weeks give 14 entries. The do-while always adds at
     * least one entry.
     */
    private void setupRoutineDateList() {
        Date date = (Date) calendarStartDate.clone();
        // Cleared first so a rebuild after a course update does not duplicate days.
        customCalendarDates.clear();
        do {
            Date tempDate = (Date) date.clone();
            customCalendarDates.add(new CustomCalendarDate(tempDate, getImageStatus(tempDate)));
            date.setTime(Utils.shiftDays(date, 1));
        } while (Utils.compareDates(date, calendarEndDate) != -1);
    }

    private void onCourseUpdate(UserCourse userCourse) {
        // Only the icons are rebuilt from the new completion lists; calendarStartDate and
        // calendarEndDate keep their values from initVariables.
        setupRoutineDateList();
        horizontalCalendarViewAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the list for the requested date. It copies the section's tasks, links each to the
     * section, gives meditation rows the ritual setting, sorts, locks and adds the rating row,
     * then chooses between the mascot card and the list.
     */
    private void onCourseSectionUpdate(Date dateIssued) {
        tasks.clear();
        if (!Utils.isNull(userCourseSection)) {
            tasks.addAll(userCourseSection.getTasks().values());
        }
        for (Task task : tasks) {
            task.setUserCourseSection(userCourseSection);
            if (TaskType.MEDITATION.equals(task.getTaskType())) {
                task.setRitualSetting(homeViewModel.getRitualSetting().getValue());
                // The meditation row's status is also saved in shared preferences under a fixed
                // key.
                sharedPrefManager.setString(requireContext(), "SHARED_KEY_MEDITATION_STATUS", task.getStatus() + "");
            }
        }

        // Sorted by rank so processTaskList finds the lowest-ranked to-do row first.
        Collections.sort(tasks, (task1, task2) -> task1.getRank() <= task2.getRank() ? -1 : 1);
        // Runs before the rating row is added, so the placeholder is never locked or prefetched.
        processTaskList(tasks);
        // tasks was cleared above, so each rebuild holds at most one rating row.
        if (isValidForRating()) {
            showAppRatingBar();
        }
        // The adapter learns whether this date's meditation was skipped before it redraws.
        calendarDailyTasksAdapter.setMeditationSkipped(isMeditationSkipped(dateIssued));
        calendarDailyTasksAdapter.notifyDataSetChanged();
        hideProgressDialog();
        // The mascot card replaces the list only for today, with a section loaded, after more than
        // a day skipped, and when it was never closed (0) or last closed on an earlier day.
        // Closing it records today, so it stays hidden for the rest of the day.
        if (isMoreThanADaySkipped(dateIssued) && !Utils.isNull(userCourseSection) && Utils.isToday(dateIssued) && (
                homeViewModel.getMascotLastClosed() == 0 ||
                        Utils.compareDates(new Date(homeViewModel.getMascotLastClosed()), dateIssued) > 0)) {
            showMascot(dateIssued);
            updateTileVisibility(false);
            contentCalendarDailyViewBinding.rvCourseSelectionTask.setVisibility(View.GONE);
        } else {
            updateTileVisibility(true);
            contentCalendarDailyViewBinding.includedViewMaffMascot.clRootView.setVisibility(View.GONE);
            contentCalendarDailyViewBinding.rvCourseSelectionTask.setVisibility(View.VISIBLE);
            if (!Utils.isNull(userCourseSection)) {
                // Posted so the rows are laid out before setSpotlightTarget looks up their view
                // holders.
                contentCalendarDailyViewBinding.rvCourseSelectionTask.post(() -> {
                    startSpotlight();
                });
            }
        }
    }

    /**
     * Locks every non-meditation row that is neither complete nor the first to-do one. Example:
     * articles A complete, B to-do and C to-do leave B open and lock C. With no to-do row the
     * method returns at once, so nothing is locked and no images are prefetched.
     */
    private void processTaskList(List<Task> tasks) {
        Task taskCurrent = getIncompleteTaskPosition(tasks);
        if (taskCurrent == null) {
            return;
        }
        for (Task t : tasks) {
            homeViewModel.prefetchImages(com.facebook.FacebookSdk.getApplicationContext(), t.getId());
            if (t.equals(taskCurrent) || Status.COMPLETE.equals(t.getStatus()) || t.getTaskType().equals(TaskType.MEDITATION)) {
                continue;
            }
            t.setStatus(Status.LOCKED);
        }
    }

    private Task getIncompleteTaskPosition(List<Task> tasks) {
        for (Task t : tasks) {
            if (t.getStatus() != null && t.getStatus().equals(Status.TODO) && !t.getTaskType().equals(TaskType.MEDITATION)) {
                return t;
            }
        }
        return null;
    }

    private void showMascot(Date dateIssued) {
        // Loads the mascot entries, then the user's progress, and uses the progress as an index
        // into the entries, so the progress has to lie within the list.
        homeViewModel.getMascotData().addOnSuccessListener(this, mascotDataList -> {
            homeViewModel.getMascotProgress().addOnSuccessListener(this, userMascotProgress -> {
                MascotData mascotData;
                int position = userMascotProgress;
                mascotData = mascotDataList.get(position);
                setMascotLayout(mascotData, dateIssued);
            });
        });
    }

    private void setMascotLayout(MascotData mascotData, Date dateIssued) {
        updateTileVisibility(false);
        contentCalendarDailyViewBinding.rvCourseSelectionTask.setVisibility(View.GONE);
        ViewMaffMascotBinding mascotBinding = contentCalendarDailyViewBinding.includedViewMaffMascot;
        mascotBinding.clRootView.setVisibility(View.VISIBLE);
        if (mascotData.getHicVisible()) {
            mascotBinding.ivHic.setVisibility(View.VISIBLE);
        } else {
            mascotBinding.ivHic.setVisibility(View.GONE);
        }
        mascotBinding.tvHeader.setText(mascotData.getTitle());
        mascotBinding.tvSubtitle.setText(mascotData.getSubTitle());
        // The button label names the section number of the date.
        mascotBinding.btnContinue.setButtonLabel("Continue from Day " + CourseManager.getSectionNumberForDate(dateIssued, homeViewModel.getUserCourse().getValue()));
        mascotBinding.btnContinue.setBackgroundCol(R.color.black_1000);
        mascotBinding.btnContinue.setButtonIcon(0);
        // Closing the card restores the list and tile and records the date, so
        // onCourseSectionUpdate does not show the card again that day. The spotlight is then
        // offered.
        mascotBinding.btnContinue.setOnClickListener(v -> {
            updateTileVisibility(true);
            mascotBinding.clRootView.setVisibility(View.GONE);
            contentCalendarDailyViewBinding.rvCourseSelectionTask.setVisibility(View.VISIBLE);
            homeViewModel.setMascotLastClosed(dateIssued);
            contentCalendarDailyViewBinding.rvCourseSelectionTask.post((() -> {
                startSpotlight();
            }));
        });

    }

    /**
     * Chooses the strip icon by priority: the streak icon for a day with a completed goal (config
     * flag on), the check for a completed meditation, to-do for a day not skipped, else null. The
     * day number here is 0-based, hence the +1. Days before the course start and future days count
     * as skipped, so they get null.
     */
    private Integer getImageStatus(Date date) {
        UserCourse userCourse = homeViewModel.getUserCourse().getValue();
        int dayNumber = (int) Utils.zerothHourDaysBetween(userCourse.getStartDate().toDate(), date);
        List<Integer> goalCompletions = userCourse.getGoalCompletionList();
        List<Integer> meditations = userCourse.getDayCompletionList();
        if (dayNumber > -1 && goalCompletions != null && goalCompletions.contains(dayNumber + 1) && Utils.isDailyGoalFrontEnabledInConfig()) {
            int streakImg = R.drawable.ic_streak_small;
            return streakImg;
        } else if (dayNumber > -1 && !Utils.isEmpty(meditations) && meditations.contains(dayNumber + 1)) {
            int correctImg = R.drawable.ic_check_done;
            return correctImg;
        } else {
            if (!isDaySkipped(date)) {
                int correctImg = R.drawable.ic_check_todo;
                return correctImg;
            }

        }
        return null;
    }


    /**
     * Below the target a tap opens the milestone description. At or above it, a tap opens the
     * reward dialog, whose claim comes back through onDailyGoalClaimed.
     */
    private void onDailyGoalTileClick(View view) {
        if (!Utils.isNull(homeViewModel.getGoal())) {
            if (rewardTotalQuantity >= homeViewModel.getGoal().getTargetQuantity() ? false : true) {
                launchNextActivity(MilestoneDescriptionActivity.class);
            } else {
                launchRewardDialogFragment(
                        "DAILY_REWARD_DIALOG",
                        homeViewModel.getGoal().getId(),
                        RewardReferenceType.GOAL,
                        RewardEventType.COMPLETION,
                        reward -> onDailyGoalClaimed(reward));
            }
        }
    }

    /**
     * Changes the listed meditation rows in place and redraws; a fresh load attaches the current
     * setting by itself.
     */
    private void onRitualSettingChanged(RitualSetting ritualSetting) {
        for (Task t : tasks) {
            if (TaskType.MEDITATION.equals(t.getTaskType())) {
                t.setRitualSetting(ritualSetting);
            }
        }
        calendarDailyTasksAdapter.notifyDataSetChanged();
    }

    /**
     * An empty list leaves any goal already in HomeViewModel in place. With a goal the reward
     * state is loaded; otherwise the tile is refreshed, which hides it.
     */
    private void onDailyGoalFetched(List<Goal> dailyGoals) {
        if (!Utils.isEmpty(dailyGoals)) {
            homeViewModel.setGoal(dailyGoals.get(0));
        }
        if (!Utils.isNull(homeViewModel.getGoal())) {
            fetchUserDailyReward();
        } else {
            updateGoalView();
        }
    }

    /**
     * Builds the overlay content below the highlighted row: top padding pushes it down to y, the
     * row's bottom in window coordinates.
     */
    private View getSpotlightLayout(int y, RecyclerView.ViewHolder viewHolder, PointF rectTopLeft, PointF rectBottomRight) {
        FrameLayout layout = new FrameLayout(requireContext());
        layout.setPadding(0, y, 0, 0);

        View spotlightInfo = getLayoutInflater().inflate(R.layout.dialog_onboarding2, layout);
        TypeWriterTextView descriptionText = spotlightInfo.findViewById(R.id.tv_onboarding_title);
        // The typewriter effect starts on the first layout pass after the steps are loaded. Global
        // layout fires repeatedly, so the isTextInitialised check keeps the text from restarting.
        descriptionText.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!descriptionText.isTextInitialised() && onBoardingSteps != null)
                descriptionText.animateText(onBoardingSteps.get(0).getTitle());
        });
        // Reset for each overlay so a position from an earlier overlay cannot match.
        spotlightClickPosition = new PointF(0, 0);
        spotlightInfo.setOnTouchListener(touchListener);
        // The first tap while the text is still typing only completes it. After that, a tap inside
        // the row's rectangle also clicks the row, and any tap ends the spotlight and re-enables
        // the navigation bar.
        spotlightInfo.setOnClickListener(v -> {
            if (descriptionText.isAnimationRunning()) {
                descriptionText.stopAnimation();
            } else {
                if (spotlightClickPosition.x >= rectTopLeft.x && spotlightClickPosition.x <= rectBottomRight.x && spotlightClickPosition.y >= rectTopLeft.y
                        && spotlightClickPosition.y <= rectBottomRight.y) {
                    if (viewHolder != null)
                        viewHolder.itemView.performClick();
                    finishSpotlight();
                    enableBottomBar(true);
                } else {
                    finishSpotlight();
                    enableBottomBar(true);
                }
            }
        });
        return spotlightInfo;
    }

    /**
     * Builds the target only once. It scans task-list positions from 0 while the index is below
     * the list's child count and takes the first row with a cl_container view. That view's
     * rectangle, in window coordinates, becomes the overlay's hit area.
     */
    private void setSpotlightTarget() {
        if (spotlightTarget == null && getContext() != null) {
            View viewForSpotlight = null;
            int taskIndex = 0;
            RecyclerView.ViewHolder viewHolder = null;
            do {
                viewHolder = contentCalendarDailyViewBinding.rvCourseSelectionTask.findViewHolderForAdapterPosition(taskIndex);
                if (viewHolder != null) {
                    viewForSpotlight = viewHolder.itemView.findViewById(R.id.cl_container);
                }
                taskIndex++;
                if (viewForSpotlight != null) {
                    break;
                }
            } while (contentCalendarDailyViewBinding.rvCourseSelectionTask.getChildCount() > taskIndex);
            if (viewHolder != null && viewForSpotlight != null) {
                int[] viewLocation = new int[2];
                viewForSpotlight.getLocationInWindow(viewLocation);
                int viewBottom = viewLocation[1] + viewForSpotlight.getHeight();
                PointF rectTopLeft = new PointF(viewLocation[0], viewLocation[1]);

                PointF rectBottomRight = new PointF(viewLocation[0] + viewForSpotlight.getWidth(), viewBottom);
                // Rounded highlight with the row's size, a corner radius of 12 dp in pixels, and a
                // 250 ms linear animation.
                spotlightTarget = new Target.Builder()
                        .setAnchor(viewForSpotlight)
                        .setOverlay(getSpotlightLayout(viewBottom, viewHolder, rectTopLeft, rectBottomRight))
                        .setShape(new RoundedRectangle(viewForSpotlight.getHeight(), viewForSpotlight.getWidth(), 12 * requireContext().getResources().getDisplayMetrics().density, 250L, input -> input))
                        .build();
                showSpotLight();
            }
        }
    }

    private void showSpotLight() {
        // Starts at most once per view instance.
        if (spotlight == null) {
            spotlight = new Spotlight.Builder(requireActivity()).setTargets(spotlightTarget)
                    .setBackgroundColor(R.color.spotlight_bg).setDuration(0L)
                    .setAnimation(new DecelerateInterpolator(2f)).build();
            spotlight.start();
            // Progress is written as soon as the spotlight starts, so it is not shown again even
            // if the user leaves before dismissing it.
            resetOnBoardingProgress();
        }
    }

    /**
     * Wraps the current background in a ripple and sets the pressed and enabled states so the
     * ripple plays without a real touch.
     */
    private void forceRippleAnimation(View v) {
        if (!isAdded()) {
            return;
        }
        v.setBackground(getBackgroundDrawable(R.color.black_40, v.getBackground()));
        RippleDrawable drawable = (RippleDrawable) v.getBackground();
        drawable.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
    }

    /**
     * No mask is given, so the content drawable limits where the ripple draws.
     */
    public RippleDrawable getBackgroundDrawable(int pressedColor, Drawable drawable) {
        ColorStateList colorStateList = getPressedState(pressedColor);
        Drawable content = drawable;
        Drawable mask = null;
        return new RippleDrawable(colorStateList, content, mask);
    }

    /**
     * A single-color list, so the pressed color applies in every state.
     */
    public ColorStateList getPressedState(int pressedColor) {
        return ColorStateList.valueOf(getResources().getColor(pressedColor));
    }

    /**
     * Runs only while onboarding progress is 0. It disables the navigation bar until the overlay
     * is dismissed and puts a badge on the game tab.
     */
    private void startSpotlight() {
        if (getContext() != null) {
            homeViewModel.getOnBoardingUserProgress().addOnSuccessListener(this, userProgress -> {
                if (userProgress == 0) {
                    setSpotlightTarget();
                    enableBottomBar(false);
                    homeViewModel.setDisplayBatch(true);
                    ((HomeActivity) requireActivity()).addBadgeToNavBar(homeViewModel.getDisplayBatch(), R.id.action_game);
                }
            });
        }
    }

    private void finishSpotlight() {
        if (spotlight != null) {
            spotlight.finish();
        }
    }

    /**
     * Sets onboarding progress to 1, the value that stops startSpotlight from showing the
     * spotlight again.
     */
    public void resetOnBoardingProgress() {
        homeViewModel.updateOnBoardingUserProgress(1);
    }

    /**
     * Applies to every menu item, so no tab can be chosen while the spotlight is up.
     */
    private void enableBottomBar(boolean res) {
        for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {
            bottomNavigationView.getMenu().getItem(i).setEnabled(res);
        }
    }

    /**
     * Example: 5 completed days and no rating yet gives true. After a rating at day 8 it is false
     * until 21 days are completed. After a rating at 21 or more both flags are set and it stays
     * false.
     */
    private boolean isValidForRating() {
        boolean isValid = (!sharedPrefManager.isAppRatingDone() && userCourse.getDayCompletionList() != null && userCourse.getDayCompletionList().size() >= MEDITATION_THRESHOLD_FOR_RATING)
                || (!sharedPrefManager.isAppRatingDoneSecondTime() && userCourse.getDayCompletionList() != null && userCourse.getDayCompletionList().size() >= MEDITATION_THRESHOLD_FOR_SECOND_TIME_RATING);
        return isValid;
    }

    /**
     * Inserts a placeholder task that carries only the RATING type at the head of the list.
     */
    private void showAppRatingBar() {
        Task tempRating = new Task();
        tempRating.setTaskType(TaskType.RATING);
        tasks.add(TASKLIST_RATING_INDEX, tempRating);
    }

    private void showNoInternetDialog(Date date) {
        if (isNoInternetDialogShown) return;
        isNoInternetDialogShown = true;
        // The retry keeps the date that failed, so it reloads that same day.
        dialogNoInternet = new DialogNoInternet(() -> {
            tryAgainLogic(date);
            return null;
        });
        dialogNoInternet.show(getParentFragmentManager(), "dialog_no_internet");
    }

    private void tryAgainLogic(Date date) {
        // Cleared first so a retry that fails again can open a new dialog. An invalid course leads
        // to the course-completion screen instead of another fetch.
        isNoInternetDialogShown = false;
        if (CourseManager.isInValidCourse(userCourse)) {
            Log.d("SectionCrash", "Handled via try again opening course completion");
            dialogNoInternet.dismissAllowingStateLoss();
            startActivity(new Intent(activity, CourseCompletionActivity.class));
        } else {
            ((HomeActivity) activity).onResume();
            // After the activity's onResume is called directly, the failed date is redrawn and
            // refetched. The dialog is dismissed once the new request is sent, before any failure
            // reply can arrive to open a fresh one.
            handleScreenView(date);
            showProgressDialog();
            fetchUserCourseSectionData(date);
            dialogNoInternet.dismissAllowingStateLoss();
        }
    }
}
