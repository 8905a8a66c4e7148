// Stand-in for Spotlight's shape.RoundedRectangle: a rounded-rectangle hole of the given size.
package com.takusemba.spotlight.shape;

import android.animation.TimeInterpolator;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class RoundedRectangle implements Shape {
    private final float height;
    private final float width;
    private final float radius;
    private final long duration;
    private final TimeInterpolator interpolator;

    public RoundedRectangle(float height, float width, float radius, long duration, TimeInterpolator interpolator) {
        this.height = height;
        this.width = width;
        this.radius = radius;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /**
     * Adds the hole to a Path; Spotlight's own shapes draw on a Canvas with a Paint instead.
     */
    @Override
    public void addTo(Path path, PointF center, float value) {
        float halfWidth = width / 2 * value;
        float halfHeight = height / 2 * value;
        path.addRoundRect(new RectF(center.x - halfWidth, center.y - halfHeight, center.x + halfWidth,
                center.y + halfHeight), radius, radius, Path.Direction.CW);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return interpolator;
    }
}
