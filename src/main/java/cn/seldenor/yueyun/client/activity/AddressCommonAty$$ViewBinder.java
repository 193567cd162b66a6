/*
 * Binds the home and company address labels and the two rows that contain them to the activity's
 * fields. A tap on either row goes to the activity's onClick through a debouncing listener. unbind
 * nulls all four fields.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;

public class AddressCommonAty$$ViewBinder<T extends cn.seldenor.yueyun.client.activity.AddressCommonAty> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is absent from the source layout, naming the field in the
    // message.
    view = finder.findRequiredView(source, R.id.common_address_home, "field 'commonAddressHome'");
    target.commonAddressHome = (TextView) finder.castView(view, R.id.common_address_home, "field 'commonAddressHome'");
    // Only the two rows get click listeners; the address labels are bound as plain fields.
    view = finder.findRequiredView(source, R.id.common_home, "field 'commonHome' and method 'onClick'");
    target.commonHome = (LinearLayout) finder.castView(view, R.id.common_home, "field 'commonHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_address_company, "field 'commonAddressCompany'");
    target.commonAddressCompany = (TextView) finder.castView(view, R.id.common_address_company, "field 'commonAddressCompany'");
    view = finder.findRequiredView(source, R.id.common_company, "field 'commonCompany' and method 'onClick'");
    target.commonCompany = (LinearLayout) finder.castView(view, R.id.common_company, "field 'commonCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields only; listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.commonAddressHome = null;
    target.commonHome = null;
    target.commonAddressCompany = null;
    target.commonCompany = null;
  }
}
