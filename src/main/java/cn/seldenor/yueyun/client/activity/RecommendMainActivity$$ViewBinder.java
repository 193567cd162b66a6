/*
 * Connects the views of the recommend main layout to the fields of a RecommendMainActivity and
 * sends their taps to its onClick method. bind runs against an inflated view hierarchy. For each
 * of 13 ids it looks the view up and casts it into the matching field. For the 9 ids that also
 * name onClick, it attaches a debouncing click listener. unbind later clears all 13 fields, so it
 * pairs with bind for the same target, and it leaves the listeners on the views.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.widget.NoScrollListView;

/**
 * Generic over T so that a subclass of RecommendMainActivity can use the same binder; it touches
 * only fields and the onClick method declared there.
 */
public class RecommendMainActivity$$ViewBinder<T extends RecommendMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves ids against source, so the same steps serve whatever root is passed in.
   * The text given with each lookup names the field and method, and it only appears in the error
   * raised when an id is missing or has the wrong view type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own findRequiredView, before the next lookup overwrites view.
    View view;
    // A required lookup makes a layout without this id fail here, instead of leaving the field
    // null for later code.
    view = finder.findRequiredView(source, R.id.layout_title_iv_back, "field 'layoutTitleIvBack' and method 'onClick'");
    target.layoutTitleIvBack = finder.castView(view, R.id.layout_title_iv_back, "field 'layoutTitleIvBack'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the first is handled, so a
    // double tap does not open two screens. Every listener forwards the tapped view to the same
    // target.onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as the title get a field but no listener.
    view = finder.findRequiredView(source, R.id.layout_title_tv_title, "field 'layoutTitleTvTitle'");
    target.layoutTitleTvTitle = finder.castView(view, R.id.layout_title_tv_title, "field 'layoutTitleTvTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_tv_more, "field 'layoutTitleTvMore' and method 'onClick'");
    target.layoutTitleTvMore = finder.castView(view, R.id.layout_title_tv_more, "field 'layoutTitleTvMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_main_tv_balance, "field 'recommendMainTvBalance'");
    target.recommendMainTvBalance = finder.castView(view, R.id.recommend_main_tv_balance, "field 'recommendMainTvBalance'");
    view = finder.findRequiredView(source, R.id.recommend_main_tv_withdraw, "field 'recommendMainTvWithdraw' and method 'onClick'");
    target.recommendMainTvWithdraw = finder.castView(view, R.id.recommend_main_tv_withdraw, "field 'recommendMainTvWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_main_tv_tui, "field 'recommendMainTvTui' and method 'onClick'");
    target.recommendMainTvTui = finder.castView(view, R.id.recommend_main_tv_tui, "field 'recommendMainTvTui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_main_tv_menu1, "field 'recommendMainTvMenu1' and method 'onClick'");
    target.recommendMainTvMenu1 = finder.castView(view, R.id.recommend_main_tv_menu1, "field 'recommendMainTvMenu1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_main_tv_menu2, "field 'recommendMainTvMenu2' and method 'onClick'");
    target.recommendMainTvMenu2 = finder.castView(view, R.id.recommend_main_tv_menu2, "field 'recommendMainTvMenu2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_main_tv_menu3, "field 'recommendMainTvMenu3' and method 'onClick'");
    target.recommendMainTvMenu3 = finder.castView(view, R.id.recommend_main_tv_menu3, "field 'recommendMainTvMenu3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_main_tv_menu4, "field 'recommendMainTvMenu4' and method 'onClick'");
    target.recommendMainTvMenu4 = finder.castView(view, R.id.recommend_main_tv_menu4, "field 'recommendMainTvMenu4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_main_tv_more, "field 'recommendMainTvMore' and method 'onClick'");
    target.recommendMainTvMore = finder.castView(view, R.id.recommend_main_tv_more, "field 'recommendMainTvMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The history list is bound like the text views; the activity attaches its layout manager and
    // adapter later, when data arrives.
    view = finder.findRequiredView(source, R.id.recommend_main_lv_recommend_history, "field 'recommendMainLvRecommendHistory'");
    target.recommendMainLvRecommendHistory = finder.castView(view, R.id.recommend_main_lv_recommend_history, "field 'recommendMainLvRecommendHistory'");
    view = finder.findRequiredView(source, R.id.recommend_main_tv_danwei, "field 'recommendMainTvDanwei'");
    target.recommendMainTvDanwei = finder.castView(view, R.id.recommend_main_tv_danwei, "field 'recommendMainTvDanwei'");
  }

  /**
   * Drops the view references so the target stops holding them once its views go away; the
   * listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitleIvBack = null;
    target.layoutTitleTvTitle = null;
    target.layoutTitleTvMore = null;
    target.recommendMainTvBalance = null;
    target.recommendMainTvWithdraw = null;
    target.recommendMainTvTui = null;
    target.recommendMainTvMenu1 = null;
    target.recommendMainTvMenu2 = null;
    target.recommendMainTvMenu3 = null;
    target.recommendMainTvMenu4 = null;
    target.recommendMainTvMore = null;
    target.recommendMainLvRecommendHistory = null;
    target.recommendMainTvDanwei = null;
  }
}
