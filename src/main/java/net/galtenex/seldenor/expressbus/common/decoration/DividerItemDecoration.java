package net.galtenex.seldenor.expressbus.common.decoration;

import android.content.Context;

/**
 * List divider; orientation 1 is vertical (LinearLayoutManager.VERTICAL). Draws the theme's
 * listDivider between the rows.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
