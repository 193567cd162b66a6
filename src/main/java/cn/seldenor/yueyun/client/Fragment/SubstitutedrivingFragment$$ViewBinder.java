/*
 * Fills the fragment's cartype field from the view with id cartype when bound, and clears it on
 * unbind; findRequiredView throws if the layout lacks that id.
 */
package cn.seldenor.yueyun.client.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;

public class SubstitutedrivingFragment$$ViewBinder<T extends SubstitutedrivingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cartype, "field 'cartype'");
    target.cartype = finder.castView(view, R.id.cartype, "field 'cartype'");
  }

  @Override public void unbind(T target) {
    target.cartype = null;
  }
}
