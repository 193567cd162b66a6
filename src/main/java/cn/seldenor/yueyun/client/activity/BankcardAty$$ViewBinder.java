/*
 * Binds the bankcard_list view from the layout to the activity's bankcardList field when
 * ButterKnife.bind runs, failing if the view is absent, and clears the field again on unbind.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;

public class BankcardAty$$ViewBinder<T extends BankcardAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankcard_list, "field 'bankcardList'");
    target.bankcardList = finder.castView(view, R.id.bankcard_list, "field 'bankcardList'");
  }

  @Override public void unbind(T target) {
    target.bankcardList = null;
  }
}
