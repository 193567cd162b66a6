/*
 * Connects the views of UpdatePhoneAty's layout to its four fields and routes taps on the obtain
 * and commit views to target.onClick. bind must run before those fields are read, and unbind
 * clears them afterwards.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;

public class UpdatePhoneAty$$ViewBinder<T extends UpdatePhoneAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent from source, so a
    // layout lacking any of these views fails during bind rather than later with a null field.
    view = finder.findRequiredView(source, R.id.updatephone_phone, "field 'updatephonePhone'");
    target.updatephonePhone = finder.castView(view, R.id.updatephone_phone, "field 'updatephonePhone'");
    view = finder.findRequiredView(source, R.id.updatephone_verification, "field 'updatephoneVerification'");
    target.updatephoneVerification = finder.castView(view, R.id.updatephone_verification, "field 'updatephoneVerification'");
    view = finder.findRequiredView(source, R.id.updatephone_obtain, "field 'updatephoneObtain' and method 'onClick'");
    target.updatephoneObtain = finder.castView(view, R.id.updatephone_obtain, "field 'updatephoneObtain'");
    // The debouncing listener drops rapid repeat taps before it forwards the view to onClick,
    // which branches on the view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.updatephone_commit, "field 'updatephoneCommit' and method 'onClick'");
    target.updatephoneCommit = finder.castView(view, R.id.updatephone_commit, "field 'updatephoneCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.updatephonePhone = null;
    target.updatephoneVerification = null;
    target.updatephoneObtain = null;
    target.updatephoneCommit = null;
  }
}
