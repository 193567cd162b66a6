/*
 * Connects RecommendAwardActivity's five view fields to views found by id in the given source, and
 * routes clicks on the back icon and on the turn view to the activity's onClick; unbind nulls the
 * same five fields so the activity no longer holds those views.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;

public class RecommendAwardActivity$$ViewBinder<T extends cn.seldenor.yueyun.client.activity.RecommendAwardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout lacking any of these ids fails here with the
   * quoted field name in the message instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title_iv_back, "field 'layoutTitleIvBack' and method 'onClick'");
    target.layoutTitleIvBack = finder.castView(view, R.id.layout_title_iv_back, "field 'layoutTitleIvBack'");
    // The debouncing listener drops further clicks until the re-enable task it posts to the main
    // thread has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recom_btn4_tv_salary, "field 'recomBtn4TvSalary'");
    target.recomBtn4TvSalary = finder.castView(view, R.id.recom_btn4_tv_salary, "field 'recomBtn4TvSalary'");
    view = finder.findRequiredView(source, R.id.recom_btn2_tv_turn1, "field 'recomBtn2TvTurn1' and method 'onClick'");
    target.recomBtn2TvTurn1 = finder.castView(view, R.id.recom_btn2_tv_turn1, "field 'recomBtn2TvTurn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recom_btn2_tv_empty_view, "field 'recomBtn2TvEmptyView'");
    target.recomBtn2TvEmptyView = finder.castView(view, R.id.recom_btn2_tv_empty_view, "field 'recomBtn2TvEmptyView'");
    view = finder.findRequiredView(source, R.id.recom_btn2_lv_history, "field 'recomBtn2LvHistory'");
    target.recomBtn2LvHistory = finder.castView(view, R.id.recom_btn2_lv_history, "field 'recomBtn2LvHistory'");
  }

  /**
   * Clears only the field references; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.layoutTitleIvBack = null;
    target.recomBtn4TvSalary = null;
    target.recomBtn2TvTurn1 = null;
    target.recomBtn2TvEmptyView = null;
    target.recomBtn2LvHistory = null;
  }
}
