/*
 * Walks the user through setting up a ritual reminder in a fixed order: pick an anchor habit, then
 * a location, then a time, after which the continue button appears. The launch data supplies the
 * recommendation lists and the button's action. An optional saved RitualSetting pre-fills every
 * field and unlocks all steps at once. Selections come back through the list and time-picker
 * dialog callbacks, which update the text views and unlock the next step. A notification switch
 * mirrors both the saved flags and the system reminder channel, and tapping continue copies the
 * screen into a RitualSetting that is posted inside an ActionEvent on the EventBus.
 */
package com.lorberia.thrive.screens.ritualsetup.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.AtomNotificationManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.content.Flow;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.ritual.RitualSetting;
import com.lorberia.thrive.service.CustomFirebaseMessagingService;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * Acts as the callback target for both dialog kinds and for the notification switch, so every
 * selection and toggle flows back into this one instance.
 */
public class RitualSettingsFragment extends ContentBaseFragment implements DialogRecommendationList.OnClickListener,
        DialogTimePicker.OnClickListener,CompoundButton.OnCheckedChangeListener {

    private static String ANALYTICS_EVENT_RITUAL_NOTIFICATION = "sR_notificationStatusChanged";
    /**
     * Used both as the key in the status map and as an event name, so one string names the user
     * attribute and the event that repeats it.
     */
    private static String ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS = "notification Status";


    private static String ANALYTICS_EVENT_RITUAL_TIME_CLICK = "RITUAL_TIME_CLICKED";
    private static String ANALYTICS_EVENT_RITUAL_TIME_SELECTED = "RITUAL_TIME_SELECTED";

    private static String ANALYTICS_EVENT_RITUAL_ANCHOR_HABIT_CLICK = "RITUAL_ANCHOR_HABIT_CLICKED";
    private static String ANALYTICS_EVENT_RITUAL_ANCHOR_HABIT_SELECTED = "RITUAL_ANCHOR_HABIT_SELECTED";

    private static String ANALYTICS_EVENT_RITUAL_LOCATION_CLICK = "RITUAL_LOCATION_CLICKED";
    private static String ANALYTICS_EVENT_RITUAL_LOCATION_SELECTED = "RITUAL_LOCATION_SELECTED";

    /**
     * Argument key under which getInstance stores the wrapped flow data and onCreateView reads it
     * back.
     */
    private static String KEY_DATA = "data";

    /**
     * Request code for the system settings screen; onActivityResult matches on it to re-sync the
     * switch when the user comes back.
     */
    public static final int NOTIFY_RESULT_CODE = 2021;


    /**
     * Tags given to the dialogs when shown; the two list tags are also used to find restored
     * dialogs in initListeners, and onItemClick compares against the anchor tag to tell which list
     * answered.
     */
    private static String DIALOG_TIME_PICKER_TAG = "Time Picker";
    private static String DIALOG_ANCHOR_HABIT_TAG = "Reminder Habit";
    private static String DIALOG_LOCATION_TAG = "Meditation Location";

    private ConstraintLayout rootView;

    private TextView reminderTimeAMPM;
    private TextView routineTimeTV;
    private TextView timeTitleTV;


    private LinearLayout anchorHabitLL;
    private TextView anchorHabitTV;

    private TextView titleActivityTV;
    private TextView locationTV;
    private TextView activityTV;

    private RoundedIconButton nextButton;

    private LinearLayout courseNextButtonContainer;
    private LinearLayout notificationLL;

    /**
     * Flow data from the arguments; supplies the recommendation lists, the button label and the
     * next action posted on finish.
     */
    private Flow.RitualReminderSettingsFlowData data;

    /**
     * Each flag latches true the first time its step's enabling method is called with true;
     * nothing here sets one back to false.
     */
    private boolean isAnchorHabitSet;
    private boolean isHabitTimeSet;
    private boolean isLocationSet;

    private SwitchCompat notificationSwitch;

    /**
     * Chosen time in 24-hour form, filled from the saved setting or the time picker; stays 0:00 if
     * neither ran before continue.
     */
    private int selectedHour;
    private int selectedMin;

    /**
     * Saved setting read from the "reminderSetting" argument; null for a fresh setup, and created
     * on finish if still null, so afterwards it holds the values that were posted.
     */
    RitualSetting ritualSetting;

    private ArrayList<String> anchorHabitRecommendationList;
    private ArrayList<String> locationRecommendationList;
    private SharedPrefManager sharedPrefManager;
    UserCourseStore userCourseStore;

    /**
     * @param data {@link com.lorberia.thrive.models.content.Flow.RitualReminderSettingsFlowData}
     * @return a new instance of {@link RitualSettingsFragment}, adds parcel data to args.
     */
    public static RitualSettingsFragment getInstance(Flow.RitualReminderSettingsFlowData data) {
        // Only the flow data goes into the arguments here, so a fragment made this way starts with
        // no saved setting unless the caller adds a "reminderSetting" entry to the same bundle.
        RitualSettingsFragment fragment = new RitualSettingsFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, Parcels.wrap(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here, before onViewCreated, because every step run from onViewCreated uses data;
        // getArguments must be non-null, which getInstance ensures.
        data = Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
        sharedPrefManager = SharedPrefManager.getInstance(getContext());

        return inflater.inflate(R.layout.fragment_content_ritual_reminder_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the saved setting must be read before setupViews branches on it, views
        // must exist before listeners and setup touch them, initData fills the lists the click
        // listeners copy, and the store is needed by getTodaysOffset on finish.
        processInputData();
        initStores();
        initViews(view);
        initData();
        initListeners();
        setupViews();
    }

    private void initStores() {
         userCourseStore = UserCourseStore.getInstance();
    }

    private void processInputData(){
        // A null result selects the fresh-setup branch in setupViews and the 8:00 default in
        // displayTimePicker.
        ritualSetting = Parcels.unwrap(getArguments().getParcelable("reminderSetting"));

    }

    private void initViews(View view) {
        rootView = view.findViewById(R.id.rl_root_view);
        reminderTimeAMPM = view.findViewById(R.id.tv_ampm);
        routineTimeTV = view.findViewById(R.id.tv_time);
        timeTitleTV = view.findViewById(R.id.tv_time_title);
        anchorHabitLL = view.findViewById(R.id.ll_anchor_habit);
        anchorHabitTV = view.findViewById(R.id.tv_anchor_habit);
        titleActivityTV = view.findViewById(R.id.tv_title_activity);
        locationTV = view.findViewById(R.id.tv_location);
        activityTV = view.findViewById(R.id.tv_activity);
        nextButton = view.findViewById(R.id.btn_next);
        courseNextButtonContainer = view.findViewById(R.id.ll_button_next);
        notificationSwitch = view.findViewById(R.id.sw_notification);
        notificationLL=view.findViewById(R.id.ll_notification);
    }


    private void initData() {

        // The casts require the flow data to hold ArrayList instances; any other List type throws
        // ClassCastException here.
        anchorHabitRecommendationList = (ArrayList<String>) data.getAnchors();
        locationRecommendationList = (ArrayList<String>) data.getLocations();

    }

    private void setupViews() {
        nextButton.setButtonLabel(data.getAction().getLabel());
        courseNextButtonContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // With a saved setting every step is shown unlocked and filled in regular weight; without
        // one, the fields keep their layout text in bold and the location and time steps stay
        // dimmed and disabled.
        if (ritualSetting!=null){
            selectedHour = ritualSetting.getHour();
            selectedMin = ritualSetting.getMin();
            routineTimeTV.setText(Utils.getFormattedReminderTime(selectedHour,selectedMin));

            // For example, hour 12 gives "pm", hour 0 gives "am" and hour 13 gives "pm"; the
            // digits themselves come from Utils.
            reminderTimeAMPM.setText(selectedHour >=12 ? "pm":"am");

            anchorHabitTV.setText(ritualSetting.getAnchorHabit());
            activityTV.setText(ritualSetting.getHabitName());
            locationTV.setText(ritualSetting.getLocation());

            // Detach the listener so setting the initial state does not trigger onCheckedChanged
            notificationSwitch.setOnCheckedChangeListener(null);
            notificationSwitch.setChecked(checkNotificationStatus(ritualSetting));
            notificationSwitch.setOnCheckedChangeListener(this);


            setEnableHabitLocation(true);
            setEnableHabitTime(true);
            toggleContinueButton(true);
            setFontStyle(anchorHabitTV,R.font.senregular);
            setFontStyle(locationTV,R.font.senregular);
            setFontStyle(routineTimeTV,R.font.senregular);
            showNotificationSwitch(true);

        }
        else {
            setFontStyle(anchorHabitTV,R.font.senbold);
            setFontStyle(locationTV,R.font.senbold);
            setFontStyle(routineTimeTV,R.font.senbold);
            setEnableHabitLocation(false);
            setEnableHabitTime(false);
            // Same detach as above; with no saved setting the switch simply reflects whether the
            // reminder channel is enabled.
            notificationSwitch.setOnCheckedChangeListener(null);
            notificationSwitch.setChecked(checkNotificationStatus(ritualSetting));
            notificationSwitch.setOnCheckedChangeListener(this);
            toggleContinueButton(false);
            // The row stays hidden for a new ritual, yet its checked state, set just above from
            // the channel state, is still read by onFinishClickListener.
            showNotificationSwitch(false);
        }
    }

    private boolean isNotificationSettingsEnabled(){
        // Called anew each time rather than cached, so callers see the channel state at the moment
        // they ask.
        return AtomNotificationManager.isNotificationsEnabled(getContext(), CustomFirebaseMessagingService.REMINDER_CHANNEL_ID);
    }

    private boolean checkNotificationStatus(RitualSetting ritualSetting){
        boolean isNotificationSettingsEnabled = isNotificationSettingsEnabled();
        if (ritualSetting!= null){
            boolean notificationDisabledTemp = ritualSetting.isNotificationDisabledTemp();
            boolean isNotificationOff = ritualSetting.isNotificationOff();
            // On only when all three hold; for example, an enabled channel with the setting
            // temporarily disabled gives false. Without a saved setting the channel state alone
            // decides.
            return isNotificationSettingsEnabled && !notificationDisabledTemp
                    && !isNotificationOff;
         }
        else{
            return isNotificationSettingsEnabled;
        }
    }

    private void showNotificationSwitch(boolean show){
        notificationLL.setVisibility(show?View.VISIBLE:View.GONE);
    }


    private void setEnableHabitLocation(boolean enable) {
        // This method runs after an anchor habit is chosen, so the anchor flag is latched here.
        if (enable && !isAnchorHabitSet){
            isAnchorHabitSet=true;
        }
        // A disabled view does not perform clicks, so the location dialog cannot open before this
        // step is enabled.
        locationTV.setEnabled(enable);
        float alphaValue = enable ? 1.0f : 0.3f;
        titleActivityTV.setAlpha(alphaValue);
        locationTV.setAlpha(alphaValue);
        // The activity label is dimmed whatever enable says; its text is not chosen on this
        // screen, since the habit name comes from a string resource on finish.
        activityTV.setAlpha(0.3f);

    }

    private void setFontStyle(TextView textView,int fontId) {

        // Skipped when the fragment has no context, for example after detaching, since
        // ResourcesCompat.getFont needs one.
        if(!Utils.isNull(getContext())){
            textView.setTypeface(ResourcesCompat.getFont(getContext(),fontId));
        }



    }

    private void setEnableHabitTime(boolean enable) {
        // This method runs after a location is chosen, so the location flag is latched here.
        if (enable && !isLocationSet){
            isLocationSet=true;
        }
        // As with location, a disabled time view cannot open the picker until a location has been
        // picked.
        routineTimeTV.setEnabled(enable);
        float alphaValue = enable ? 1.0f : 0.3f;
        routineTimeTV.setAlpha(alphaValue);
        timeTitleTV.setAlpha(alphaValue);
        reminderTimeAMPM.setAlpha(alphaValue);
    }

    private void toggleContinueButton(boolean enable){
        // This method runs after a time is picked, so the time flag is latched here.
        if (enable && !isHabitTimeSet){
            isHabitTimeSet=true;
        }
        int visibility = enable ? View.VISIBLE : View.GONE;
        Transition videoTransition = new Fade();
        videoTransition.setDuration(1000);
        videoTransition.addTarget(nextButton);
        // beginDelayedTransition must run before the visibility change so the Fade animates it
        // over one second; only nextButton is targeted, so other views in rootView are not faded.
        // GONE also removes the button from the layout.
        TransitionManager.beginDelayedTransition(rootView, videoTransition);
        nextButton.setVisibility(visibility);
    }


    private void initListeners(){

        routineTimeTV.setOnClickListener(v -> {
            trackRitualEvent(ANALYTICS_EVENT_RITUAL_TIME_CLICK);
            displayTimePicker();
        });

        anchorHabitLL.setOnClickListener(v -> {

            trackRitualEvent(ANALYTICS_EVENT_RITUAL_ANCHOR_HABIT_CLICK);
            // Each tap copies the current list, so the dialog works on its own list; a null list
            // from the flow data would throw here.
            ArrayList<String> anchorList = new ArrayList<>(anchorHabitRecommendationList);
            DialogRecommendationList dialogRecommendationList = DialogRecommendationList.getInstance(anchorList, this);
            showCustomDialog(getActivity(), dialogRecommendationList, DIALOG_ANCHOR_HABIT_TAG);

        });

        locationTV.setOnClickListener(v -> {
            trackRitualEvent(ANALYTICS_EVENT_RITUAL_LOCATION_CLICK);

            ArrayList<String> locationList = new ArrayList<>(locationRecommendationList);
            DialogRecommendationList dialogRecommendationList = DialogRecommendationList.getInstance(locationList, this);
            showCustomDialog(getActivity(), dialogRecommendationList, DIALOG_LOCATION_TAG);
        });


        nextButton.setOnClickListener(v -> onFinishClickListener());

        // A list dialog restored after recreation has lost its listener, so it is given this
        // fragment again.
        for (String tag : new String[]{DIALOG_ANCHOR_HABIT_TAG, DIALOG_LOCATION_TAG}) {
            Fragment dialog = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
            if (dialog instanceof DialogRecommendationList) {
                ((DialogRecommendationList) dialog).mListener = this;
            }
        }
    }

    private void gotoNotificationSettings(){
        ApplicationInfo applicationInfo = getActivity().getApplicationInfo();
        Context context = getActivity().getApplicationContext();
        String packageName=context.getPackageName();
        int uid=applicationInfo.uid;

        try {
            // On API 26 and up opens this app's notification settings; the extras carry both the
            // provider package key and the app_package and app_uid keys.
            if (Build.VERSION.SDK_INT >= 26) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", uid);
                startActivityForResult(intent,NOTIFY_RESULT_CODE);
            } else if (Build.VERSION.SDK_INT == 19) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent,NOTIFY_RESULT_CODE);
            } else {
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS),NOTIFY_RESULT_CODE);

            }
        } catch (Exception e) {
            startActivityForResult(new Intent(Settings.ACTION_SETTINGS),NOTIFY_RESULT_CODE);
        }
    }

    private void displayTimePicker() {
        int hour;
        int minute;

        // Opens at the saved time or at 8:00 for a new ritual; a time picked earlier during this
        // visit is not the start value, since only ritualSetting is read.
        if(ritualSetting!=null){
            hour=ritualSetting.getHour();
            minute=ritualSetting.getMin();
        }else{
            hour=8;
            minute=0;
        }
        DialogTimePicker dialogTimePicker = DialogTimePicker.getInstance(hour,minute, this);
        showCustomDialog(getActivity(), dialogTimePicker, DIALOG_TIME_PICKER_TAG);
    }

    @Override
    public void onItemClick(String value, String tag) {
        // Any tag other than the anchor tag is treated as the location list.
        if (DIALOG_ANCHOR_HABIT_TAG.equals(tag)) {
            trackRitualSetupEvent(ANALYTICS_EVENT_RITUAL_ANCHOR_HABIT_SELECTED, value, false);
            setFontStyle(anchorHabitTV,R.font.senregular);
            anchorHabitTV.setText(value);
            // Choosing an anchor habit unlocks the location step; choosing a location unlocks the
            // time step.
            setEnableHabitLocation(true);

        } else {
            trackRitualSetupEvent(ANALYTICS_EVENT_RITUAL_LOCATION_SELECTED, value, false);
            setFontStyle(locationTV,R.font.senregular);
            locationTV.setText(value);
            setEnableHabitTime(true);
        }

    }

    @Override
    public void onAddNewItem(String value, String tag) {
        // Same screen updates as onItemClick; only the Custom flag sent to analytics differs,
        // marking the value as a new entry rather than a recommendation.
        if (DIALOG_ANCHOR_HABIT_TAG.equals(tag)) {
            trackRitualSetupEvent(ANALYTICS_EVENT_RITUAL_ANCHOR_HABIT_SELECTED, value, true);
            setFontStyle(anchorHabitTV,R.font.senregular);
            anchorHabitTV.setText(value);
            setEnableHabitLocation(true);

        } else {
            trackRitualSetupEvent(ANALYTICS_EVENT_RITUAL_LOCATION_SELECTED, value, true);
            setFontStyle(locationTV,R.font.senregular);
            locationTV.setText(value);
            setEnableHabitTime(true);
        }
    }

    @Override
    public void onTimePick(TimePicker view) {

        // getHour and getMinute exist from API 23; older versions use the deprecated
        // getCurrentHour and getCurrentMinute, both giving the 24-hour value.
        if (Build.VERSION.SDK_INT >= 23) {
            selectedHour = view.getHour();
            selectedMin = view.getMinute();
        } else {
            selectedHour = view.getCurrentHour();
            selectedMin = view.getCurrentMinute();
        }

        // Same rule as setupViews: 11 gives "am", 12 gives "pm".
        reminderTimeAMPM.setText(selectedHour < 12 ? "am" : "pm");
        routineTimeTV.setText(Utils.getFormattedReminderTime(selectedHour, selectedMin));
        trackRitualEvent(ANALYTICS_EVENT_RITUAL_TIME_SELECTED);
        setFontStyle(routineTimeTV,R.font.senregular);
        // Picking a time is the last step, so it reveals the continue button.
        toggleContinueButton(true);
    }

    private void onFinishClickListener() {
        if(ritualSetting==null){
            // Reuses the saved setting when present so values not set here, such as the
            // notification flags, reason and toggle offset, carry over.
            ritualSetting = new RitualSetting();
        }
        ritualSetting.setAnchorHabit(anchorHabitTV.getText().toString());
        // The habit name always comes from the string resource, not from activityTV.
        ritualSetting.setHabitName(getResources().getString(R.string.ritual_reminder_setting_activity));
        ritualSetting.setLocation(locationTV.getText().toString());
        ritualSetting.setHour(selectedHour);
        ritualSetting.setMin(selectedMin);
        ritualSetting.setUserZoneId(Utils.getUserZoneId());

        HashMap<String, Object> notification_status = new HashMap<>();
        HashMap<String, Object> notification_status_change = new HashMap<>();

        // When the reminder channel is disabled, the notification flags are left as they were.
        if(isNotificationSettingsEnabled()){
            if(ritualSetting.isNotificationDisabledTemp()){
                // notifications were turned off due to inactivity
                ritualSetting.setNotificationReason("disabledDueToInactivity");
                notification_status.put(ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS, "disabledDueToInactivity");
                notification_status_change.put("notificationStatusChangedTo", "disabled");
                notification_status_change.put("notificationStatusChangedBy", "Inactivity");
                // notificationOff is cleared on this path whether or not the switch is on; the
                // inactivity state lives only in the temporary flag.
                ritualSetting.setNotificationOff(false);
                if(notificationSwitch.isChecked()){
                    // user re-enabled notifications
                    ritualSetting.setNotificationDisabledTemp(false);
                    // Records the re-enable as the number of days since the course start, computed
                    // by getTodaysOffset.
                    ritualSetting.setLastToggleOffset(getTodaysOffset());
                    ritualSetting.setNotificationReason("enabledDueToActivity");
                    // Overwrites the disabled values put above, so only one status pair is sent:
                    // switch on gives enabled by activity, switch off keeps disabled by
                    // Inactivity.
                    notification_status_change.put("notificationStatusChangedTo", "enabled");
                    notification_status_change.put("notificationStatusChangedBy", "activity");
                    notification_status.put(ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS, "enabledDueToActivity");

                }

                // These three analytics calls run only on the temporary-disable path; the plain
                // path sends nothing extra here beyond what onCheckedChanged already sent.
                AnalyticsManager.trackUserAttributes(getContext(), notification_status);
                AnalyticsManager.track(getContext(), ANALYTICS_EVENT_RITUAL_NOTIFICATION, notification_status_change);
                AnalyticsManager.track(getContext(),ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS,notification_status);

            }else{
                // follow the switch state set by the user
                ritualSetting.setNotificationOff(!notificationSwitch.isChecked());
            }


        }

        // Must come after hour, minute and zone are set above, because the UTC minute offset is
        // derived from them together with the stored user offset.
        ritualSetting.setMinuteOffsetUTC(Utils.calculateMinuteOffsetUTC(ritualSetting,
                sharedPrefManager.getUserUTCOffset()));

        ActionEvent actionEvent = new ActionEvent(data.getAction().getNext(), data.getAction().getTaskEventType());
        actionEvent.setRitualSetting(ritualSetting);
        // Nothing is stored here; the handler of the posted event receives the finished setting
        // along with the next step and task type from the action.
        EventBus.getDefault().post(actionEvent);

    }


    private long getTodaysOffset() {
        Date today = new Date();
        UserCourse userCourse = userCourseStore.getUserCourse();
        // A course with no start date counts as day 0.
        if(userCourse.getStartDate() != null){
            return Utils.zerothHourDaysBetween(userCourse.getStartDate().toDate(),today);
        }else{
            return 0;
        }
    }
    /**
     * The tag passed to show also names the fragment in the manager, which initListeners relies on
     * to find restored list dialogs.
     */
    private void showCustomDialog(FragmentActivity activity, DialogFragment dialogFragment, String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (dialogFragment == null) {
            return;
        }

        dialogFragment.show(fm, tag);
    }

    /**
     * Reports a ritual setup selection via {@link AnalyticsManager}.
     *
     * @param eventName : analytics event name
     */
    private void trackRitualSetupEvent(String eventName, String value, boolean isCustom) {
        // Exceptions while tracking are swallowed so they do not interrupt the selection flow.
        try {
            Map<String, Object> valueMap = new HashMap<>();
            valueMap.put("Selection",value);
            valueMap.put("Custom",isCustom);

            AnalyticsManager.track(getContext(), eventName, valueMap);
        } catch (Exception ignored) {
        }

    }
    /**
     * Reports a ritual setup event via {@link AnalyticsManager}.
     *
     * @param eventName : analytics event name
     */
    private void trackRitualEvent(String eventName) {
        try {
            AnalyticsManager.track(getContext(), eventName);
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-reads the channel state on return from settings, with the listener detached so the
        // sync is neither recorded as a manual toggle nor reopens settings.
        if(requestCode==NOTIFY_RESULT_CODE) {
            notificationSwitch.setOnCheckedChangeListener(null);
            notificationSwitch.setChecked(checkNotificationStatus(ritualSetting));
            notificationSwitch.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        HashMap<String, Object> notification_status = new HashMap<>();
        HashMap<String, Object> notification_status_change = new HashMap<>();
        // Every change through this listener is recorded as manual; code that sets the switch
        // itself avoids this by detaching the listener first.
        notification_status_change.put("notificationStatusChangedBy", "manual");
        if(isChecked){
            notification_status.put(ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS, "manuallyEnabled");
            notification_status_change.put("notificationStatusChangedTo", "enabled");

        }else{
            notification_status.put(ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS, "manuallyDisabled");
            notification_status_change.put("notificationStatusChangedTo", "disabled");
        }
        AnalyticsManager.trackUserAttributes(getContext(), notification_status);
        AnalyticsManager.track(getContext(), ANALYTICS_EVENT_RITUAL_NOTIFICATION, notification_status_change);
        AnalyticsManager.track(getContext(),ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS,notification_status);

        // Turning the switch on while the reminder channel is off snaps it back off and opens
        // system settings. Because the listener is still attached, that setChecked(false)
        // re-enters this method and also records a manual disable; onActivityResult re-syncs the
        // switch on return.
        if(!isNotificationSettingsEnabled() && isChecked){
            notificationSwitch.setChecked(false);
            gotoNotificationSettings();
        }

    }
}
