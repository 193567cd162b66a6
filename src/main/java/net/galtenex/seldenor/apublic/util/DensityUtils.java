/*
 * Converts dp to whole pixels by screen density, rounding half up: 11 dp at density 1.5 is 16.5,
 * giving 17.
 */
package net.galtenex.seldenor.apublic.util;

import android.content.Context;

public class DensityUtils {

    public static int dpTopx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
