/*
 * Binds the seven views of RecommendWithdrawAty's layout to its fields. Clicks on the back icon,
 * the recom_btn1_tv_turn1 text and the recom_btn1_btn_turn button go to the activity's onClick.
 * bind must run after the content view is set, because each lookup goes through the Finder on the
 * given source and fails if an id is missing. unbind clears each field so the activity no longer
 * holds those views.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;

public class RecommendWithdrawAty$$ViewBinder<T extends RecommendWithdrawAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.layout_title_iv_back, "field 'layoutTitleIvBack' and method 'onClick'");
    target.layoutTitleIvBack = finder.castView(view, R.id.layout_title_iv_back, "field 'layoutTitleIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recom_btn4_tv_salary, "");
    target.recomBtn4TvSalary = finder.castView(view, R.id.recom_btn4_tv_salary, "");
    view = finder.findRequiredView(source, R.id.recom_btn1_tv_turn1, "field 'recomBtn1TvTurn1' and method 'onClick'");
    target.recomBtn1TvTurn1 = finder.castView(view, R.id.recom_btn1_tv_turn1, "");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recom_btn1_tv_money1, "");
    target.recomBtn1TvMoney1 = finder.castView(view, R.id.recom_btn1_tv_money1, "");
    view = finder.findRequiredView(source, R.id.recom_btn1_tv_money2, "");
    target.recomBtn1TvMoney2 = finder.castView(view, R.id.recom_btn1_tv_money2, "");
    view = finder.findRequiredView(source, R.id.recom_btn1_tv_money3, "");
    target.recomBtn1TvMoney3 = finder.castView(view, R.id.recom_btn1_tv_money3, "");
    view = finder.findRequiredView(source, R.id.recom_btn1_btn_turn, "field 'recomBtn1BtnTurn' and method 'onClick'");
    target.recomBtn1BtnTurn = finder.castView(view, R.id.recom_btn1_btn_turn, "");
    // All three clickable views share one onClick, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners installed in bind stay on the views; only the field references are dropped.
    target.layoutTitleIvBack = null;
    target.recomBtn4TvSalary = null;
    target.recomBtn1TvTurn1 = null;
    target.recomBtn1TvMoney1 = null;
    target.recomBtn1TvMoney2 = null;
    target.recomBtn1TvMoney3 = null;
    target.recomBtn1BtnTurn = null;
  }
}
