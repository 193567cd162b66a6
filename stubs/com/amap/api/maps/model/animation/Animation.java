package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.Marker;

/**
 * Stand-in for the AMap 3D map SDK's marker Animation. It keeps its interpolator; run on a marker
 * it ends at once, whatever its duration: the listener hears the start, the marker takes the
 * animation's end value, the listener hears the end.
 */
public abstract class Animation {

    Interpolator interpolator;
    private AnimationListener listener;

    public void setDuration(long duration) {
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Called by Marker.startAnimation. */
    public void runOn(Marker marker) {
        if (listener != null) {
            listener.onAnimationStart();
        }
        end(marker);
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    /** Puts the animation's end value on the marker. */
    abstract void end(Marker marker);

    /** The interpolated fraction at the end of the animation (1 with no interpolator). */
    float endFraction() {
        return interpolator == null ? 1f : interpolator.getInterpolation(1f);
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
