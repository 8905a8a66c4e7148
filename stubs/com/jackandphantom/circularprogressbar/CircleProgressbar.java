// Stand-in for CircleProgressbar (com.jackandphantom.android:circularprogressbar): a ring that
// shows progress from 0 to 100, clockwise from the top, and that the user can drag when touch is
// enabled; changes are reported to an OnProgressbarChangeListener.
package com.jackandphantom.circularprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircleProgressbar extends View {

    public interface OnProgressbarChangeListener {
        void onProgressChanged(CircleProgressbar progressbar, float progress, boolean fromUser);

        void onStartTracking(CircleProgressbar progressbar);

        void onStopTracking(CircleProgressbar progressbar);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private boolean touchEnabled;
    private boolean tracking;
    private ValueAnimator animator;
    private OnProgressbarChangeListener listener;

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and colours are fixed here and the attributes go only to View, where the
        // real ring reads them from XML attributes.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x55FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFFFFFF);
    }

    public void setOnProgressbarChangeListener(OnProgressbarChangeListener listener) {
        this.listener = listener;
    }

    public void enabledTouch(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Moves to progress (kept within 0..100) over duration ms; ignored while the user drags. */
    public void setProgressWithAnimation(float progress, int duration) {
        if (tracking)
            return;
        if (animator != null)
            animator.cancel();
        animator = ValueAnimator.ofFloat(this.progress, clamp(progress)).setDuration(duration);
        animator.addUpdateListener(a -> setProgress((float) a.getAnimatedValue(), false));
        animator.start();
    }

    private void setProgress(float progress, boolean fromUser) {
        this.progress = clamp(progress);
        invalidate();
        if (listener != null)
            listener.onProgressChanged(this, this.progress, fromUser);
    }

    private static float clamp(float progress) {
        return Math.max(0f, Math.min(100f, progress));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled)
            return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null)
                    animator.cancel();
                tracking = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null)
                    listener.onStartTracking(this);
                setProgress(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (listener != null)
                    listener.onStopTracking(this);
                return true;
            default:
                return true;
        }
    }

    /** The progress at a touch point: its angle round the centre, clockwise from the top. */
    private float progressAt(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        return (float) ((degrees + 360) % 360 / 3.6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, progress * 3.6f, false, progressPaint);
    }
}
