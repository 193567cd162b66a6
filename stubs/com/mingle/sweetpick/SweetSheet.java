// Stand-in for AndroidSweetSheet's SweetSheet: a sheet shown at the bottom of the given RelativeLayout over a
// covered background (its Effect); its Delegate makes the content (a custom view, or the menu list). A click on the
// background dismisses it unless disabled. Views are added and removed at once, without animation.
package com.mingle.sweetpick;

import android.view.View;
import android.widget.RelativeLayout;

import com.mingle.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

public class SweetSheet {
    public interface OnMenuItemClickListener {
        /** Returns true when the sheet is to be dismissed. */
        boolean onItemClick(int position, MenuEntity menuEntity);
    }

    private final RelativeLayout parent;
    private List<MenuEntity> menuList = new ArrayList<>();
    private Delegate delegate;
    private Effect effect;
    private boolean backgroundClickEnable = true;
    private OnMenuItemClickListener listener;
    private View background;
    private View content;

    public SweetSheet(RelativeLayout parent) {
        this.parent = parent;
    }

    public void setMenuList(List<MenuEntity> menuList) {
        this.menuList = menuList;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setBackgroundEffect(Effect effect) {
        this.effect = effect;
    }

    public void setBackgroundClickEnable(boolean enable) {
        backgroundClickEnable = enable;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isShow() {
        return content != null;
    }

    public void show() {
        if (isShow()) {
            return;
        }
        background = new View(parent.getContext());
        if (effect != null) {
            background.setBackgroundColor(effect.getOverlayColor());
        }
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backgroundClickEnable) {
                    dismiss();
                }
            }
        });
        parent.addView(background, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        content = delegate.createView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parent.addView(content, params);
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        parent.removeView(content);
        parent.removeView(background);
        content = null;
        background = null;
    }

    RelativeLayout getParent() {
        return parent;
    }

    List<MenuEntity> getMenuList() {
        return menuList;
    }

    void onItemClick(int position) {
        if (listener != null && listener.onItemClick(position, menuList.get(position))) {
            dismiss();
        }
    }
}
