/*
 * Binds the bank-card screen's views from a layout source into the activity's fields. It also
 * wires the back and right-menu views to the activity's onClick. bind looks up each view by
 * resource id, casts it to the field's type and assigns it, and unbind clears the same four
 * fields.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;

public class MyBankCardAty$$ViewBinder<T extends MyBankCardAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error quoting this description if the id is absent from the
    // source, so bind must run after the layout is set.
    view = finder.findRequiredView(source, R.id.rv_order, "field 'rvOrder'");
    target.rvOrder = finder.castView(view, R.id.rv_order, "field 'rvOrder'");
    view = finder.findRequiredView(source, R.id.mrl_refresh, "field 'mrlRefresh'");
    target.mrlRefresh = finder.castView(view, R.id.mrl_refresh, "field 'mrlRefresh'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the shared
    // onClick, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.title_bar_right_menu, "field 'titleBarRightMenu' and method 'onClick'");
    target.titleBarRightMenu = finder.castView(view, R.id.title_bar_right_menu, "field 'titleBarRightMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.rvOrder = null;
    target.mrlRefresh = null;
    target.ivBack = null;
    target.titleBarRightMenu = null;
  }
}
