/*
 * Connects the password-reset screen's seven views to the fields of its activity. bind looks up
 * each view by id in the given source and stores it in the matching field, and unbind clears the
 * same seven fields. bind must run after the layout is set so that every id can be found.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.widget.ClearEditText;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here, and the quoted field
   * name is the text used to describe that failure. castView converts the found View to the
   * field's declared type, either ClearEditText or TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_phone, "field 'forgetPhone'");
    target.forgetPhone = finder.castView(view, R.id.forget_phone, "field 'forgetPhone'");
    view = finder.findRequiredView(source, R.id.forget_verification, "field 'forgetVerification'");
    target.forgetVerification = finder.castView(view, R.id.forget_verification, "field 'forgetVerification'");
    view = finder.findRequiredView(source, R.id.forget_obtain, "field 'forgetObtain'");
    target.forgetObtain = finder.castView(view, R.id.forget_obtain, "field 'forgetObtain'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view = finder.findRequiredView(source, R.id.forget_commit, "field 'forgetCommit'");
    target.forgetCommit = finder.castView(view, R.id.forget_commit, "field 'forgetCommit'");
    view = finder.findRequiredView(source, R.id.userforget_protocol, "field 'userforgetProtocol'");
    target.userforgetProtocol = finder.castView(view, R.id.userforget_protocol, "field 'userforgetProtocol'");
    view = finder.findRequiredView(source, R.id.userforget_login, "field 'userforgetLogin'");
    target.userforgetLogin = finder.castView(view, R.id.userforget_login, "field 'userforgetLogin'");
  }

  /**
   * Sets every bound field back to null so the activity stops referring to its views; after this
   * the fields must not be used.
   */
  @Override public void unbind(T target) {
    target.forgetPhone = null;
    target.forgetVerification = null;
    target.forgetObtain = null;
    target.forgetPassword = null;
    target.forgetCommit = null;
    target.userforgetProtocol = null;
    target.userforgetLogin = null;
  }
}
