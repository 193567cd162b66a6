/*
 * Connects RecommendDetailAty's ten view fields to views found by id in the given source, wiring
 * the back icon and the turn view to the activity's onClick, and unbind nulls the same ten fields.
 * Only those two views get click listeners here; the radio group and refresh layout are just
 * assigned, and the activity sets their listeners itself.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;

public class RecommendDetailAty$$ViewBinder<T extends cn.seldenor.yueyun.client.activity.RecommendDetailAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing one of these ids stops binding with the quoted
   * field name in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title_iv_back, "field 'layoutTitleIvBack' and method 'onClick'");
    target.layoutTitleIvBack = finder.castView(view, R.id.layout_title_iv_back, "field 'layoutTitleIvBack'");
    // Debounced: clicks after the first are dropped until the re-enable task posted to the main
    // thread has run, so onClick sees one click per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recom_btn4_tv_salary, "field 'recomBtn4TvSalary'");
    target.recomBtn4TvSalary = finder.castView(view, R.id.recom_btn4_tv_salary, "field 'recomBtn4TvSalary'");
    view = finder.findRequiredView(source, R.id.recom_btn3_tv_turn2, "field 'recomBtn3TvTurn2' and method 'onClick'");
    target.recomBtn3TvTurn2 = finder.castView(view, R.id.recom_btn3_tv_turn2, "field 'recomBtn3TvTurn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recom_btn3_rb_finish, "field 'recomBtn3RbFinish'");
    target.recomBtn3RbFinish = finder.castView(view, R.id.recom_btn3_rb_finish, "field 'recomBtn3RbFinish'");
    view = finder.findRequiredView(source, R.id.recom_btn3_rb_checking, "field 'recomBtn3RbChecking'");
    target.recomBtn3RbChecking = finder.castView(view, R.id.recom_btn3_rb_checking, "field 'recomBtn3RbChecking'");
    view = finder.findRequiredView(source, R.id.recom_btn3_rb_fail, "field 'recomBtn3RbFail'");
    target.recomBtn3RbFail = finder.castView(view, R.id.recom_btn3_rb_fail, "field 'recomBtn3RbFail'");
    view = finder.findRequiredView(source, R.id.recom_btn3_rg_check, "field 'recomBtn3RgCheck'");
    target.recomBtn3RgCheck = finder.castView(view, R.id.recom_btn3_rg_check, "field 'recomBtn3RgCheck'");
    // The empty text is read from id recom_btn2_tv_empty_view, the same id
    // RecommendAwardActivity's binder uses, while the field is named recomBtn3TvEmptyView.
    view = finder.findRequiredView(source, R.id.recom_btn2_tv_empty_view, "field 'recomBtn3TvEmptyView'");
    target.recomBtn3TvEmptyView = finder.castView(view, R.id.recom_btn2_tv_empty_view, "field 'recomBtn3TvEmptyView'");
    view = finder.findRequiredView(source, R.id.recom_btn3_lv_history, "field 'recomBtn3LvHistory'");
    target.recomBtn3LvHistory = finder.castView(view, R.id.recom_btn3_lv_history, "field 'recomBtn3LvHistory'");
    // castView casts to the field's declared type, here a MaterialRefreshLayout, and fails with
    // the field name if the view is of another type.
    view = finder.findRequiredView(source, R.id.mrl_refresh, "field 'mrlRefresh'");
    target.mrlRefresh = finder.castView(view, R.id.mrl_refresh, "field 'mrlRefresh'");
  }

  /**
   * Only references are cleared; listeners set during bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.layoutTitleIvBack = null;
    target.recomBtn4TvSalary = null;
    target.recomBtn3TvTurn2 = null;
    target.recomBtn3RbFinish = null;
    target.recomBtn3RbChecking = null;
    target.recomBtn3RbFail = null;
    target.recomBtn3RgCheck = null;
    target.recomBtn3TvEmptyView = null;
    target.recomBtn3LvHistory = null;
    target.mrlRefresh = null;
  }
}
