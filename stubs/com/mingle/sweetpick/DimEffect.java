// Stand-in for AndroidSweetSheet's DimEffect: darkens the screen behind the sheet, more for a larger value (0..10 and up).
package com.mingle.sweetpick;

import android.graphics.Color;

public class DimEffect extends Effect {
    private final int value;

    public DimEffect(int value) {
        this.value = value;
    }

    @Override
    int getOverlayColor() {
        return Color.argb(Math.min(255, value * 16), 0, 0, 0);
    }
}
