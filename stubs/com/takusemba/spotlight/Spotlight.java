// Stand-in for Spotlight (com.takusemba.spotlight): dims the activity's window but for a hole
// around the first target's anchor, with the target's overlay view on top.
package com.takusemba.spotlight;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class Spotlight {
    private final ViewGroup container;
    private final SpotlightView view;
    private final long duration;
    private final TimeInterpolator interpolator;

    private Spotlight(Activity activity, Target target, int color, long duration, TimeInterpolator interpolator) {
        this.container = (ViewGroup) activity.getWindow().getDecorView();
        this.view = new SpotlightView(activity, target, color);
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public void start() {
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).withEndAction(() -> {
            ValueAnimator grow = ValueAnimator.ofFloat(0f, 1f).setDuration(view.target.shape.getDuration());
            grow.setInterpolator(view.target.shape.getInterpolator());
            grow.addUpdateListener(a -> view.setHoleSize((float) a.getAnimatedValue()));
            grow.start();
        }).start();
    }

    public void finish() {
        view.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        container.removeView(view);
                    }
                }).start();
    }

    public static class Builder {
        private final Activity activity;
        private Target[] targets;
        private int backgroundColorRes;
        private long duration;
        private TimeInterpolator interpolator;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(Target... targets) {
            this.targets = targets;
            return this;
        }

        /** Takes a colour resource id. */
        public Builder setBackgroundColor(int backgroundColorRes) {
            this.backgroundColorRes = backgroundColorRes;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnimation(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Spotlight build() {
            // Only the first target is ever shown and the rest are dropped, where the real
            // Spotlight steps through every target in turn.
            return new Spotlight(activity, targets[0], ContextCompat.getColor(activity, backgroundColorRes),
                    duration, interpolator);
        }
    }

    private static class SpotlightView extends FrameLayout {
        final Target target;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float holeSize;

        SpotlightView(Context context, Target target, int color) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(color);
            path.setFillType(Path.FillType.EVEN_ODD);
            if (target.overlay != null)
                addView(target.overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        void setHoleSize(float holeSize) {
            this.holeSize = holeSize;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View anchor = target.anchor;
            int[] anchorAt = new int[2];
            int[] selfAt = new int[2];
            anchor.getLocationInWindow(anchorAt);
            getLocationInWindow(selfAt);
            PointF center = new PointF(anchorAt[0] - selfAt[0] + anchor.getWidth() / 2f,
                    anchorAt[1] - selfAt[1] + anchor.getHeight() / 2f);
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            target.shape.addTo(path, center, holeSize);
            canvas.drawPath(path, paint);
        }
    }
}
