// Stand-in for Spotlight's Target: the view to light up, its hole shape and the overlay shown.
package com.takusemba.spotlight;

import android.view.View;

import com.takusemba.spotlight.shape.Shape;

public class Target {
    final View anchor;
    final View overlay;
    final Shape shape;

    private Target(View anchor, View overlay, Shape shape) {
        this.anchor = anchor;
        this.overlay = overlay;
        this.shape = shape;
    }

    public static class Builder {
        private View anchor;
        private View overlay;
        /**
         * A shape that is never set stays null here, where the real builder falls back to a
         * circle.
         */
        private Shape shape;

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Target build() {
            return new Target(anchor, overlay, shape);
        }
    }
}
