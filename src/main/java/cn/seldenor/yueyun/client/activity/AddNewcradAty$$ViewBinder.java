/*
 * Binds the seven views of the add-card screen to the activity's fields, casting each to its
 * widget type, and routes taps on the select and commit views to the activity's onClick. unbind
 * nulls all seven fields but leaves the click listeners on the views.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.widget.ClearEditText;

public class AddNewcradAty$$ViewBinder<T extends cn.seldenor.yueyun.client.activity.AddNewcradAty> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source, so the layout must contain
    // every id used here; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.cardholder, "field 'cardholder'");
    target.cardholder = (TextView) finder.castView(view, R.id.cardholder, "field 'cardholder'");
    view = finder.findRequiredView(source, R.id.bankcardno, "field 'bankcardno'");
    target.bankcardno = (ClearEditText) finder.castView(view, R.id.bankcardno, "field 'bankcardno'");
    view = finder.findRequiredView(source, R.id.bankcardtype, "field 'bankcardtype'");
    target.bankcardtype = (ClearEditText) finder.castView(view, R.id.bankcardtype, "field 'bankcardtype'");
    view = finder.findRequiredView(source, R.id.bankcardphone, "field 'bankcardphone'");
    target.bankcardphone = (ClearEditText) finder.castView(view, R.id.bankcardphone, "field 'bankcardphone'");
    view = finder.findRequiredView(source, R.id.bankcardselect, "field 'bankcardselect' and method 'onClick'");
    target.bankcardselect = (TextView) finder.castView(view, R.id.bankcardselect, "field 'bankcardselect'");
    // The listener goes on the same view just cast into bankcardselect. The debouncing base
    // ignores a second click that arrives before the first has been handled, so a quick double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bankcardcode, "field 'bankcardcode'");
    target.bankcardcode = (ClearEditText) finder.castView(view, R.id.bankcardcode, "field 'bankcardcode'");
    view = finder.findRequiredView(source, R.id.bankcardcommit, "field 'bankcardcommit' and method 'onClick'");
    target.bankcardcommit = (TextView) finder.castView(view, R.id.bankcardcommit, "field 'bankcardcommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cardholder = null;
    target.bankcardno = null;
    target.bankcardtype = null;
    target.bankcardphone = null;
    target.bankcardselect = null;
    target.bankcardcode = null;
    target.bankcardcommit = null;
  }
}
