/*
 * RecyclerView measured with an effectively unbounded height so it grows to fit all its items, for
 * nesting inside a scrolling parent.
 */
package cn.seldenor.yueyun.client.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 不滚动的列表：按全部内容的高度测量，嵌在滚动布局里使用
 */
public class NoScrollListView extends RecyclerView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE shifted right by 2 keeps the size clear of the two mode bits in a
        // MeasureSpec; the width spec passes through unchanged.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
