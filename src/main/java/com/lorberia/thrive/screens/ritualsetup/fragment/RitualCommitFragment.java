/*
 * Final step of ritual setup: it shows a one-sentence summary of the ritual and, on tap, saves it
 * and moves the flow on. The flow data comes from getInstance, while the RitualSetting and course
 * id are read from other argument keys. A tap shows progress, then creates the reminder if the
 * setting has no id or updates it otherwise. The store's callback sends analytics and posts an
 * ActionEvent on EventBus with the next step and the saved setting.
 */
package com.lorberia.thrive.screens.ritualsetup.fragment;

import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.content.Flow;
import com.lorberia.thrive.models.ritual.RitualSetting;
import com.lorberia.thrive.store.ritual.ReminderStore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class RitualCommitFragment extends ContentBaseFragment {
    private RoundedIconButton nextButton;
    private ProgressBar progressBar;
    private ConstraintLayout rootView;
    private TextView reminderSettingTV;
    private ReminderStore reminderStore;
    private RitualSetting ritualSetting;
    private Flow.RitualSetupCompleteFlowData data;
    private static String KEY_DATA = "data";

    public static RitualCommitFragment getInstance(Flow.RitualSetupCompleteFlowData data) {
        RitualCommitFragment fragment = new RitualCommitFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, Parcels.wrap(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flow data is unwrapped here because setupViews needs it for the button label once
        // the view exists.
        data = (Flow.RitualSetupCompleteFlowData) Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
        return inflater.inflate(R.layout.fragment_content_ritual_reminder_setup_complete, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view.findViewById(R.id.rl_root_view);
        reminderSettingTV = view.findViewById(R.id.tv_reminder_string);
        nextButton = view.findViewById(R.id.btn_next);
        progressBar = view.findViewById(R.id.pb_ritual_commit);
        // getInstance writes only KEY_DATA, so reminderSetting and userCourseID must already be in
        // the arguments when this fragment is built.
        ritualSetting = (RitualSetting) Parcels.unwrap(getArguments().getParcelable("reminderSetting"));
        // a new setting has no id yet and needs the course it belongs to
        if (ritualSetting.getId() == null) {
            String userCourseId = getArguments().getString("userCourseID");
            ritualSetting.setUserCourseId(userCourseId);
        }
        reminderStore = ReminderStore.getInstance();
        initListeners();
        setupViews();
    }

    private void setupViews() {
        reminderSettingTV.setText(getReminderSettingText());
        nextButton.setButtonLabel(data.getAction().getLabel());
        // Going through toggleNextButton fades the button in over one second instead of showing it
        // at once.
        toggleNextButton(true);
    }

    private void toggleProgressBar(boolean shouldShow) {
        int visibility = shouldShow ? View.VISIBLE : View.GONE;
        progressBar.setVisibility(visibility);
    }

    private void toggleNextButton(boolean shouldShow) {
        int visibility = shouldShow ? View.VISIBLE : View.GONE;
        Transition transition = new Fade();
        transition.setDuration(TimeUnit.SECONDS.toMillis(1));
        transition.addTarget(nextButton);
        // beginDelayedTransition has to run before setVisibility so the change is captured and
        // faded. The Fade targets only the button.
        TransitionManager.beginDelayedTransition(rootView, transition);
        nextButton.setVisibility(visibility);
    }

    private String getReminderSettingText() {
        StringBuilder sb = new StringBuilder();
        sb.append("After ")
                .append(ritualSetting.getAnchorHabit().toLowerCase())
                .append(", I will ")
                .append(ritualSetting.getHabitName().toLowerCase())
                .append(" in ")
                .append(ritualSetting.getLocation().toLowerCase())
                .append(" around ")
                .append(Utils.getFormattedStringReminderTime(ritualSetting.getHour(), ritualSetting.getMin()))
                .append(".");
        return sb.toString();
    }

    private void initListeners() {
        nextButton.setOnClickListener(view -> onFinishClickListener());
    }

    private void onFinishClickListener() {
        toggleProgressBar(true);
        // The button stays unclickable from here on, so a second tap cannot start another save
        // while one is pending.
        nextButton.setClickable(false);
        // The same null-id test that decided whether to attach the course id now chooses between
        // create and update.
        if (ritualSetting.getId() == null) {
            reminderStore.createReminder(ritualSetting, () -> {
                trackRitualSetupEvent("RITUAL_SETUP_CREATED");
                AnalyticsManager.trackUserRitualSettings(getContext(), ritualSetting);
                handleNextAction();
            });
        } else {
            reminderStore.updateReminder(ritualSetting, () -> {
                trackRitualSetupEvent("RITUAL_SETUP_UPDATED");
                AnalyticsManager.trackUserRitualSettings(getContext(), ritualSetting);
                handleNextAction();
            });
        }
    }

    private void handleNextAction() {
        // The next step, the task event type and the completion flag all come from the flow data's
        // action.
        ActionEvent action = new ActionEvent(data.getAction().getNext(), data.getAction().getTaskEventType());
        action.setRitualSetting(ritualSetting);
        action.setMarkCompletion(data.getAction().isMarkCompletion());
        EventBus.getDefault().post(action);
    }

    private void trackRitualSetupEvent(String eventName) {
        // Any exception is caught and dropped, so a tracking failure cannot stop the callback
        // before handleNextAction runs.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("Anchor Habit", ritualSetting.getAnchorHabit());
            map.put("Habit Name", ritualSetting.getHabitName());
            // The hour is written as is and only the minutes are formatted. For example, hour 7
            // gives "7:" followed by whatever getFormattedReminderTimeMin returns.
            map.put("Ritual Time", ritualSetting.getHour() + ":" + Utils.getFormattedReminderTimeMin(ritualSetting.getMin()));
            map.put("Ritual Location", ritualSetting.getLocation());
            // Reported as on when isNotificationOff is false.
            map.put("Notification On", !ritualSetting.isNotificationOff());
            AnalyticsManager.track(getContext(), eventName, map);
        } catch (Exception e) {
        }
    }
}
