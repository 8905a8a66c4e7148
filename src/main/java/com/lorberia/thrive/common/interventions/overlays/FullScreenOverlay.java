/*
 * Shows a full-screen countdown window drawn over other apps and reports its events to a
 * caller-supplied OnClickListener. showOverlay inflates the layout once and cancels any running
 * timer before building a new one. Then, on the main thread, it attaches the view to the
 * WindowManager if it is not yet attached and starts the timer. Each tick writes the remaining
 * time to the timer label, and on finish the label changes and onCountDownFinish is called. Taps
 * on the guidance text, gear icon and cancel button, and the back key, go to the listener, while
 * removeOverlay detaches the view and stops the timer.
 */
package com.lorberia.thrive.common.interventions.overlays;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;

public class FullScreenOverlay {
    private Context context;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to show. It is set to the full duration when a timer is built and lowered
     * by 1000 on every tick, so the label shows this field and not the timer's own remaining
     * value.
     */
    private long countDownTime;
    private View screenOverlayView;
    private WindowManager windowManager;
    private OnClickListener onClickListener;

    public FullScreenOverlay(Context context, OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Synchronized so two callers cannot both inflate a view or leave two timers running. Calling
     * again while the overlay is shown restarts the countdown with the new duration in the same
     * window.
     */
    public synchronized void showOverlay(long durationMillis) {

        if (screenOverlayView == null) {
            screenOverlayView = rootView();
        }

        TextView counterView = screenOverlayView.findViewById(R.id.tv_timer);

        // Cancelled first so the old timer stops writing to the shared label before it is
        // replaced.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = getCountDownTimer(durationMillis, counterView);

        // Window changes and the timer start are posted to the main looper, so this method can be
        // called from any thread. The work runs later, not before showOverlay returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A view with a parent is already attached, and adding it again would make addView
                // throw, so a repeat call only restarts the timer.
                if (screenOverlayView.getParent() == null) {
                    getWindowManager(context).addView(screenOverlayView, layoutParam());
                }
                countDownTimer.start();

            }
        });
    }

    private CountDownTimer getCountDownTimer(long durationMillis, TextView counterView) {
        countDownTime = durationMillis;
        countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long l) {
                // Example with 3000 ms: the first tick shows the string for 3000 and leaves 2000,
                // the next shows 2000, and so on. The millisUntilFinished argument is not used.
                counterView.setText(Utils.getDisplayString(countDownTime));
                countDownTime = countDownTime - 1000;
            }

            @Override
            public void onFinish() {
                // The countdown text is replaced before the listener is notified.
                counterView.setText("ACCOMPLISHED!!!");
                onClickListener.onCountDownFinish();
            }
        };
        return countDownTimer;
    }

    public void removeOverlay(Context context) {
        // Any exception thrown while removing the view or cancelling the timer is caught and
        // ignored.
        try {
            if (screenOverlayView != null) {
                getWindowManager(context).removeView(screenOverlayView);
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {

        }
    }

    private WindowManager getWindowManager(Context context) {
        // The manager from the first context used is cached, and later calls ignore their context
        // argument.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    private View rootView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view becomes the root of its own window, which the
        // WindowManager adds later.
        View screenOverlayView = layoutInflater.inflate(R.layout.content_intervention_full_screen_overlay_2, null);
        TextView guidanceOverlayTextView = screenOverlayView.findViewById(R.id.text_guidance);
        TextView textViewCancelIntervention = screenOverlayView.findViewById(R.id.btn_cancel);
        ImageView gearIcon = screenOverlayView.findViewById(R.id.button_settings);

        guidanceOverlayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onLockScreenClicked();
            }
        });

        gearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onSettingsClicked();
            }
        });

        textViewCancelIntervention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onCancelListener();
            }
        });

        // Returning true consumes every key event that reaches the view, and only the back key is
        // reported to the listener.
        screenOverlayView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onClickListener.onBackPressed();
                }
                return true;
            }
        });

        return screenOverlayView;
    }

    private ViewGroup.LayoutParams layoutParam() {
        // TYPE_APPLICATION_OVERLAY exists from API 26 and needs the draw-over-other-apps
        // permission.
        int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        // Built once and cached, so every show after the first reuses the same object.
        // MATCH_PARENT both ways with FLAG_FULLSCREEN covers the whole screen, and
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
        }
        return layoutParams;
    }

    private ViewGroup.LayoutParams layoutParams;

    /**
     * Events the overlay reports: onCountDownFinish when the timer ends, plus one callback each
     * for the guidance text, gear icon, cancel button and back key.
     */
    public interface OnClickListener {
        void onSucceedListener();

        void onCancelListener();

        void onCountDownFinish();

        void onSettingsClicked();

        void onLockScreenClicked();

        void onBackPressed();
    }

}
