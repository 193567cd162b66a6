/*
 * Fills the six view fields of ChangePasswordAty from the layout when ButterKnife binds the
 * activity, and sets them back to null on unbind. Each field is looked up by its id with
 * findRequiredView and cast to the field's declared type with castView. The quoted field name only
 * labels the error raised when a view is missing or has the wrong type, so the ids and field types
 * here must match the layout and the activity's declarations.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.widget.ClearEditText;

public class ChangePasswordAty$$ViewBinder<T extends ChangePasswordAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs during ButterKnife.bind(this) in the activity's onCreate, so the fields can be used right
   * after that call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_password_oldpassword, "field 'changePasswordOldpassword'");
    target.changePasswordOldpassword = finder.castView(view, R.id.change_password_oldpassword, "field 'changePasswordOldpassword'");
    view = finder.findRequiredView(source, R.id.change_password_next, "field 'changePasswordNext'");
    target.changePasswordNext = finder.castView(view, R.id.change_password_next, "field 'changePasswordNext'");
    view = finder.findRequiredView(source, R.id.change_password_newpassword, "field 'changePasswordNewpassword'");
    target.changePasswordNewpassword = finder.castView(view, R.id.change_password_newpassword, "field 'changePasswordNewpassword'");
    view = finder.findRequiredView(source, R.id.change_password_renewpassword, "field 'changePasswordRenewpassword'");
    target.changePasswordRenewpassword = finder.castView(view, R.id.change_password_renewpassword, "field 'changePasswordRenewpassword'");
    view = finder.findRequiredView(source, R.id.change_password_commit, "field 'changePasswordCommit'");
    target.changePasswordCommit = finder.castView(view, R.id.change_password_commit, "field 'changePasswordCommit'");
    // The text view that serves as both the next button and the finish button.
    view = finder.findRequiredView(source, R.id.change_password_nextorcommit, "field 'changePasswordNextorcommit'");
    target.changePasswordNextorcommit = finder.castView(view, R.id.change_password_nextorcommit, "field 'changePasswordNextorcommit'");
  }

  /**
   * Drops the references to the views so they can be released.
   */
  @Override public void unbind(T target) {
    target.changePasswordOldpassword = null;
    target.changePasswordNext = null;
    target.changePasswordNewpassword = null;
    target.changePasswordRenewpassword = null;
    target.changePasswordCommit = null;
    target.changePasswordNextorcommit = null;
  }
}
