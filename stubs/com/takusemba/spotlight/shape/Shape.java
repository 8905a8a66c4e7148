// Stand-in for Spotlight's shape.Shape (com.takusemba.spotlight): the hole drawn around a target.
package com.takusemba.spotlight.shape;

import android.animation.TimeInterpolator;
import android.graphics.Path;
import android.graphics.PointF;

public interface Shape {
    /** Adds the hole, centred on center and grown to the fraction value (0..1), to path. */
    void addTo(Path path, PointF center, float value);

    long getDuration();

    TimeInterpolator getInterpolator();
}
