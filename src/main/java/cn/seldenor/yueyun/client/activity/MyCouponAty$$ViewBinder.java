/*
 * Looks up the coupon screen's list and refresh layout by resource id, casts each to its field
 * type and assigns it, while unbind nulls both fields. Both lookups are required, so a layout
 * missing either id makes bind fail.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;

public class MyCouponAty$$ViewBinder<T extends MyCouponAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_order, "field 'rvOrder'");
    target.rvOrder = finder.castView(view, R.id.rv_order, "field 'rvOrder'");
    view = finder.findRequiredView(source, R.id.mrl_refresh, "field 'mrlRefresh'");
    target.mrlRefresh = finder.castView(view, R.id.mrl_refresh, "field 'mrlRefresh'");
  }

  @Override public void unbind(T target) {
    target.rvOrder = null;
    target.mrlRefresh = null;
  }
}
