/*
 * Binds rvOrder and mrlRefresh to their views by id when the fragment's view is bound, casting
 * each to its field's type, and nulls both on unbind so the fragment keeps no destroyed views.
 */
package cn.seldenor.yueyun.client.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;

public class SystemMessageFragment$$ViewBinder<T extends SystemMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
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
