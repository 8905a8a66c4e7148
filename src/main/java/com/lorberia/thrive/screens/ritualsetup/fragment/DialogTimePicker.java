/*
 * Shows a time picker at the bottom of the screen, preset to an hour and minute, and hands the
 * picker to a host listener when the user continues. getInstance stores the start time in the
 * arguments and attaches the listener. onCreate reads the time back, onCreateView applies it to
 * the picker, and the continue button calls the listener and then dismisses the dialog. Window
 * setup follows the same no-title, full-width, bottom-gravity pattern as the recommendation list
 * dialog.
 */
package com.lorberia.thrive.screens.ritualsetup.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public class DialogTimePicker extends DialogFragment {
    /**
     * The listener lives only on the instance and not in the arguments. When it is null, Continue
     * just closes the dialog.
     */
    OnClickListener mListener;

    private static final String KEY_DEFAULT_HOUR = "default_hour";
    private static final String KEY_DEFAULT_MINUTES = "default_minutes";
    private TimePicker timePicker;
    private RoundedIconButton btnContinue;
    /**
     * Both values stay 0, which the picker shows as midnight, if the fragment has no arguments,
     * because they are read only when arguments exist.
     */
    private int initHour, initMinutes;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            initHour = args.getInt(KEY_DEFAULT_HOUR);
            initMinutes = args.getInt(KEY_DEFAULT_MINUTES);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Window window = getDialog().getWindow();
        if (window != null) {
            // change the position of the dialog
            window.setGravity(Gravity.BOTTOM);
            setCancelable(true);
            window.getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time_picker, container, false);
        timePicker = view.findViewById(R.id.time_picker);
        btnContinue = view.findViewById(R.id.btn_continue);
        // setHour and setMinute exist from API 23 on, and older devices use the deprecated
        // setters. Both take an hour from 0 to 23 and a minute from 0 to 59. For example,
        // getInstance(7, 30, listener) opens the picker at 7:30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(initHour);
            timePicker.setMinute(initMinutes);
        } else {
            //noinspection deprecation
            timePicker.setCurrentHour(initHour);
            //noinspection deprecation
            timePicker.setCurrentMinute(initMinutes);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnContinue.setOnClickListener(view1 -> {
            // The listener gets the picker itself and reads the chosen hour and minute from it, so
            // it is called before the dialog is dismissed.
            if (mListener != null) mListener.onTimePick(timePicker);
            dismissAllowingStateLoss();
        });
    }

    public static DialogTimePicker getInstance(int initHour, int initMinutes,
                                                       OnClickListener listener) {
        DialogTimePicker dialog = new DialogTimePicker();
        Bundle args = new Bundle();
        args.putInt(KEY_DEFAULT_HOUR, initHour);
        args.putInt(KEY_DEFAULT_MINUTES, initMinutes);
        dialog.setArguments(args);
        dialog.mListener = listener;
        return dialog;
    }

    public interface OnClickListener {
        void onTimePick(TimePicker timePicker);
    }
}
