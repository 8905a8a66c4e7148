/*
 * Runs its typing on the main-thread handler with characterAdder, which shows one more character
 * of fullText every CHARACTER_DELAY_MS. It reposts itself until the text is complete. animateText
 * resets the state and starts it, and stopAnimation or detaching from the window cancels it. Every
 * change of animationRunning goes through setAnimationRunning, so the listener hears it.
 */
package com.lorberia.thrive.common.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that types its text out one character at a time. stopAnimation shows the rest of
 * the text at once; the listener hears when typing starts and ends.
 */
public class TypeWriterTextView extends AppCompatTextView {

    /**
     * A 50-character text takes about 50 × 40 = 2000 ms to type.
     */
    private static final long CHARACTER_DELAY_MS = 40;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence fullText;
    /**
     * Number of characters of fullText shown so far.
     */
    private int index;
    private boolean animationRunning;
    private OnAnimationChangeListener onAnimationChangeListener;

    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // index grows before slicing, so the first run shows one character. For "Hi" the runs
            // show "H" then "Hi", and the second run ends the animation.
            setText(fullText.subSequence(0, ++index));
            if (index < fullText.length()) {
                handler.postDelayed(characterAdder, CHARACTER_DELAY_MS);
            } else {
                setAnimationRunning(false);
            }
        }
    };

    public TypeWriterTextView(Context context) {
        super(context);
    }

    public TypeWriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeWriterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void animateText(CharSequence text) {
        // Cancels any typing still under way, so two runs never advance the same index.
        handler.removeCallbacks(characterAdder);
        // Null is typed as an empty text.
        fullText = text == null ? "" : text;
        index = 0;
        setText("");
        if (fullText.length() == 0) {
            // Empty text reports false without a true first, and nothing is posted.
            setAnimationRunning(false);
            return;
        }
        setAnimationRunning(true);
        handler.postDelayed(characterAdder, CHARACTER_DELAY_MS);
    }

    /**
     * Shows the whole text at once.
     */
    public void stopAnimation() {
        // A no-op when no typing is under way, which also covers fullText still being null.
        if (!animationRunning) return;
        handler.removeCallbacks(characterAdder);
        index = fullText.length();
        setText(fullText);
        setAnimationRunning(false);
    }

    public boolean isAnimationRunning() {
        return animationRunning;
    }

    /**
     * Whether a text was ever given to animateText.
     */
    public boolean isTextInitialised() {
        // Stays true after an empty text, since that is stored as "" and not null.
        return fullText != null;
    }

    public void setOnAnimationChangeListener(OnAnimationChangeListener onAnimationChangeListener) {
        this.onAnimationChangeListener = onAnimationChangeListener;
    }

    private void setAnimationRunning(boolean running) {
        animationRunning = running;
        if (onAnimationChangeListener != null) {
            onAnimationChangeListener.onAnimationChange(running);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending character so the handler stops referring to this view after it leaves
        // the window.
        handler.removeCallbacks(characterAdder);
        super.onDetachedFromWindow();
    }

    public interface OnAnimationChangeListener {
        void onAnimationChange(boolean running);
    }
}
