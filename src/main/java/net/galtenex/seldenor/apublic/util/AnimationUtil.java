/*
 * Two 500 ms slide animations, one rising from a view's own height below into place and one
 * sinking back out.
 */
package net.galtenex.seldenor.apublic.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    private static final long DURATION = 500;

    /**
     * 从底部移到原位置
     */
    public static TranslateAnimation moveToViewLocation() {
        // Arguments run fromX, toX, fromY, toY, all relative to the view's size: Y goes from 1.0,
        // one full height down, to 0.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * 从原位置移到底部
     */
    public static TranslateAnimation moveToViewBottom() {
        // fillAfter is not set, so the view snaps back once this ends unless the caller hides it.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
