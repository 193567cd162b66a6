/*
 * Wires MyOrderActivity's two annotated view fields: bind looks up the order list and the refresh
 * layout by ID in the given source and casts them into the target, and unbind sets both fields
 * back to null so the activity stops holding those views.
 */
package cn.seldenor.yueyun.client.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;

import com.cjj.MaterialRefreshLayout;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the source has no view with this
        // ID.
        view = finder.findRequiredView(source, R.id.rv_order, "field 'rvOrder'");
        target.rvOrder = finder.castView(view, R.id.rv_order, "field 'rvOrder'");
        view = finder.findRequiredView(source, R.id.mrl_refresh, "field 'mrlRefresh'");
        target.mrlRefresh = finder.castView(view, R.id.mrl_refresh, "field 'mrlRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.rvOrder = null;
        target.mrlRefresh = null;
    }
}
