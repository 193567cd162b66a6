// Stand-in for AndroidSweetSheet's RecyclerViewDelegate: a SweetSheet listing the titles of its menu, one row each;
// a click on a row reports that item to the sheet's OnMenuItemClickListener.
package com.mingle.sweetpick;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mingle.entity.MenuEntity;

import java.util.List;

/**
 * Builds a scrolling column of TextViews, one per menu entry, each at least 48dp tall. A
 * titleColor of 0 keeps the default text colour, and isDragEnable is ignored.
 */
public class RecyclerViewDelegate extends Delegate {
    public RecyclerViewDelegate(boolean isDragEnable) {
    }

    @Override
    View createView(final SweetSheet sheet) {
        LinearLayout list = new LinearLayout(sheet.getParent().getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        float density = list.getResources().getDisplayMetrics().density;
        List<MenuEntity> menu = sheet.getMenuList();
        for (int i = 0; i < menu.size(); i++) {
            final int position = i;
            TextView row = new TextView(list.getContext());
            row.setText(menu.get(i).title);
            if (menu.get(i).titleColor != 0) {
                row.setTextColor(menu.get(i).titleColor);
            }
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER);
            row.setMinHeight((int) (48 * density));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheet.onItemClick(position);
                }
            });
            list.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        ScrollView scroll = new ScrollView(list.getContext());
        scroll.addView(list);
        return scroll;
    }
}
