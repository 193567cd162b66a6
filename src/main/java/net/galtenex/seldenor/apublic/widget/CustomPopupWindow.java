/*
 * The layout id only takes effect in create, so changing it afterwards needs another create.
 * Gravity is read in show, so setPopGravity works at any time before it, with center as the
 * default. setPopGravity returns void, which ends a chain.
 */
package net.galtenex.seldenor.apublic.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗：setPopLayoutId(布局).create()，再setPopGravity、show
 */
public class CustomPopupWindow extends PopupWindow {

    private final Activity mActivity;
    private int mLayoutId;
    private int mGravity = Gravity.CENTER;

    public CustomPopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public CustomPopupWindow setPopLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public CustomPopupWindow create() {
        // With a null parent, the layout root's own layout params are ignored; the width and
        // height come from the next two lines.
        setContentView(LayoutInflater.from(mActivity).inflate(mLayoutId, null));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public void setPopGravity(int gravity) {
        mGravity = gravity;
    }

    public void show() {
        showAtLocation(mActivity.getWindow().getDecorView(), mGravity, 0, 0);
    }
}
