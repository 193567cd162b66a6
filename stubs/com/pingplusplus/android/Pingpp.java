// Stand-in for the Ping++ SDK's Pingpp (billing service, not rebuilt). createPayment answers unpaid: as the SDK's
// payment screen returns, the activity's onActivityResult gets REQUEST_CODE_PAYMENT, RESULT_OK and the extras
// "pay_result" ("fail"), "error_msg" and "extra_msg", posted on the main looper.
//
// Test hook: payResult is the answer given ("fail"). Only code among the tests may set it, e.g. to "success".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;

    public static String payResult = "fail";

    public static void createPayment(final Activity activity, String charge) {
        final Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        data.putExtra("error_msg", "success".equals(payResult) ? "" : "no payment service");
        data.putExtra("extra_msg", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
