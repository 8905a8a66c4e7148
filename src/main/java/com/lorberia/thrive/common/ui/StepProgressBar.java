/*
 * Adds step-based movement to ProgressBar. The caller sets max to the step count, and setStep
 * animates progress from its current value to the step through an ObjectAnimator.
 */
package com.lorberia.thrive.common.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar counted in steps: setMax takes the number of steps and setStep moves
 * the bar to a step (1 is the first), animated.
 */
public class StepProgressBar extends ProgressBar {

    private static final long STEP_ANIMATION_DURATION_MS = 300;

    public StepProgressBar(Context context) {
        this(context, null);
    }

    public StepProgressBar(Context context, AttributeSet attrs) {
        // Defaulting to the horizontal style attribute makes the bar draw horizontally even when
        // the layout gives no style.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public StepProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStep(int step) {
        // The "progress" property is driven through setProgress; steps above max are clamped, e.g.
        // max 5 and step 7 animate to 5.
        ObjectAnimator.ofInt(this, "progress", Math.min(step, getMax()))
                .setDuration(STEP_ANIMATION_DURATION_MS)
                .start();
    }
}
