/*
 * Wires WithdrawAty's six views to its fields by id and attaches click handling to four of them:
 * bankcardName, immediateWithdrawal, withdrawalRecord and ruleDescription, each forwarding to
 * target.onClick. money and remark are only assigned. unbind reverses the field assignments.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;

public class WithdrawAty$$ViewBinder<T extends WithdrawAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws with the quoted description when the id is missing from source,
    // so a layout without any of these six views fails during bind.
    view = finder.findRequiredView(source, R.id.bankcardName, "field 'bankcardName' and method 'onClick'");
    target.bankcardName = finder.castView(view, R.id.bankcardName, "field 'bankcardName'");
    // Every listener forwards the tapped view unchanged, and WithdrawAty.onClick tells the views
    // apart by id. The debouncing base class drops rapid repeated taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.immediate_withdrawal, "field 'immediateWithdrawal' and method 'onClick'");
    target.immediateWithdrawal = finder.castView(view, R.id.immediate_withdrawal, "field 'immediateWithdrawal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.withdrawal_record, "field 'withdrawalRecord' and method 'onClick'");
    target.withdrawalRecord = finder.castView(view, R.id.withdrawal_record, "field 'withdrawalRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rule_description, "field 'ruleDescription' and method 'onClick'");
    target.ruleDescription = finder.castView(view, R.id.rule_description, "field 'ruleDescription'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // remark gets no listener; it only displays the available amount that onCreate writes into it.
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the listeners on the views in place.
    target.bankcardName = null;
    target.money = null;
    target.immediateWithdrawal = null;
    target.withdrawalRecord = null;
    target.ruleDescription = null;
    target.remark = null;
  }
}
