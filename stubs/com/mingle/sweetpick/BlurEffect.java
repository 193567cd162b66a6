// Stand-in for AndroidSweetSheet's BlurEffect. No blur is drawn here: the screen behind the sheet is veiled in
// white, more for a larger radius.
package com.mingle.sweetpick;

import android.graphics.Color;

public class BlurEffect extends Effect {
    private final int radius;

    public BlurEffect(int radius) {
        this.radius = radius;
    }

    @Override
    int getOverlayColor() {
        return Color.argb(Math.min(255, radius * 16), 255, 255, 255);
    }
}
