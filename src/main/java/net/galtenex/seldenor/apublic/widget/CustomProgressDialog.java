/*
 * Wraps a Dialog that shows a bare ProgressBar on a transparent window. createDialog and
 * stopProgressDialog both check isShowing, so repeated calls neither stack dialogs nor fail.
 */
package net.galtenex.seldenor.apublic.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 请求网络时显示的加载框
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, but the back key still can.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 显示加载框
     */
    public void createDialog(Context context) {
        // Replaces the content with a new ProgressBar on every call.
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!isShowing()) {
            show();
        }
    }

    /**
     * 关闭加载框
     */
    public void stopProgressDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
