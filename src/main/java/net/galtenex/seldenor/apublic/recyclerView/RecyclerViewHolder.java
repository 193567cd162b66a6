/*
 * ViewHolder that finds child views by id once and caches them, with shortcuts for text,
 * visibility and clicks built on that cache.
 */
package net.galtenex.seldenor.apublic.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 缓存条目中子View的ViewHolder
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // A miss costs one findViewById; an id not in the row yields null, which is stored but
        // still reads as a miss next time.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /**
     * true显示，false隐藏（GONE）
     */
    public void setVisibility2(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also frees its space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
