/*
 * Attaches the views of RecommendMemberAty's layout to the activity's fields and sends clicks on
 * the back icon and the recom_btn4_tv_turn1 text to its onClick. bind looks up each id through the
 * Finder, casts the view to the field's type and stores it, so it must run before the activity
 * reads any of these fields. unbind sets all six fields back to null.
 */
package cn.seldenor.yueyun.client.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;

import com.cjj.MaterialRefreshLayout;

public class RecommendMemberAty$$ViewBinder<T extends RecommendMemberAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // is what that failure message names.
    view = finder.findRequiredView(source, R.id.layout_title_iv_back, "field 'layoutTitleIvBack' and method 'onClick'");
    target.layoutTitleIvBack = finder.castView(view, R.id.layout_title_iv_back, "field 'layoutTitleIvBack'");
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables them, then hands the click to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recom_btn4_tv_salary, "");
    target.recomBtn4TvSalary = finder.castView(view, R.id.recom_btn4_tv_salary, "");
    view = finder.findRequiredView(source, R.id.recom_btn4_tv_turn1, "field 'recomBtn4TvTurn1' and method 'onClick'");
    target.recomBtn4TvTurn1 = finder.castView(view, R.id.recom_btn4_tv_turn1, "");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recom_btn2_tv_empty_view, "");
    target.recomBtn2TvEmptyView = finder.castView(view, R.id.recom_btn2_tv_empty_view, "");
    view = finder.findRequiredView(source, R.id.recom_btn4_lv_members, "");
    target.recomBtn4LvMembers = finder.castView(view, R.id.recom_btn4_lv_members, "");
    view = finder.findRequiredView(source, R.id.mrl_refresh, "field 'mrlRefresh'");
    target.mrlRefresh = finder.castView(view, R.id.mrl_refresh, "field 'mrlRefresh'");
  }

  /**
   * Only the field references are dropped; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitleIvBack = null;
    target.recomBtn4TvSalary = null;
    target.recomBtn4TvTurn1 = null;
    target.recomBtn2TvEmptyView = null;
    target.recomBtn4LvMembers = null;
    target.mrlRefresh = null;
  }
}
