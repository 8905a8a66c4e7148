/*
 * Swaps the private scroller of the androidx ViewPager for a Scroller subclass that ignores the
 * duration each scroll asks for and uses its own, so page changes animate over a set time with an
 * ease-out curve. The swap is done once, from each constructor, through reflection on the field
 * named mScroller. setScrollDuration then changes the time, 650 ms by default, used by later
 * scrolls.
 */
package com.lorberia.thrive.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager whose page change scrolling runs at a fixed, adjustable speed.
 */

public class CustomViewPager extends ViewPager {

    private FixedSpeedScroller mScroller = null;

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        try {
            // Replace the ViewPager's private scroller with our fixed speed one
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);

            // The same instance is kept in mScroller so that setScrollDuration can reach the
            // scroller the pager now uses.
            mScroller = new FixedSpeedScroller(getContext(), new DecelerateInterpolator());
            // The field is set on this instance only, so other ViewPagers keep their normal
            // scrolling.
            mScrollerField.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    public void setScrollDuration(int scrollDuration) {
        mScroller.setScrollDuration(scrollDuration);
    }

    private class FixedSpeedScroller extends Scroller {

        /**
         * Milliseconds given to every scroll started through either startScroll override.
         */
        private int mDuration = 650;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration the pager computes from distance and velocity is dropped here in favour
            // of mDuration.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        public void setScrollDuration(int duration) {
            // Only scrolls started after this call use the new value; a scroll already running
            // keeps its duration.
            mDuration = duration;
        }


    }
}
