/*
 * Adapter for a RecyclerView whose rows all use one layout: it inflates that layout for each new
 * holder and, on bind, passes the item at that position to the subclass's convert.
 */
package net.galtenex.seldenor.apublic.recyclerView;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一布局的RecyclerView适配器，子类在convert中绑定数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private final Context mContext;
    private final List<T> mDatas;
    private final int mLayoutId;

    public BaseRecyclerAdapter(Context context, List<T> datas, @LayoutRes int layoutId) {
        mContext = context;
        // The caller's list is stored as is, not copied, so later changes to it show up after a
        // notify call; getItemCount calls size on it, so it must not be null.
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView adds the
        // view itself.
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public abstract void convert(RecyclerViewHolder holder, T item);
}
