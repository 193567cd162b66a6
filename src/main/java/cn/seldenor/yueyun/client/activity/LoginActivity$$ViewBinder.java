/*
 * Connects LoginActivity's view fields to the views of its login layout, and also clears them. In
 * bind, each required view is found by resource id on the source and cast to the field's type. The
 * quoted description names the field in the error the finder raises if the view is absent or has
 * the wrong type. Only the password-visibility icon also gets a click handler. unbind nulls the
 * same seven fields, so views must be read only between bind and unbind. LoginActivity calls these
 * through ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userlogin_phone, "field 'userloginPhone'");
    target.userloginPhone = finder.castView(view, R.id.userlogin_phone, "field 'userloginPhone'");
    view = finder.findRequiredView(source, R.id.userlogin_password, "field 'userloginPassword'");
    target.userloginPassword = finder.castView(view, R.id.userlogin_password, "field 'userloginPassword'");
    view = finder.findRequiredView(source, R.id.usetlogin_forget, "field 'usetloginForget'");
    target.usetloginForget = finder.castView(view, R.id.usetlogin_forget, "field 'usetloginForget'");
    view = finder.findRequiredView(source, R.id.usetlogin_commit, "field 'usetloginCommit'");
    target.usetloginCommit = finder.castView(view, R.id.usetlogin_commit, "field 'usetloginCommit'");
    view = finder.findRequiredView(source, R.id.usetlogin_protocol, "field 'usetloginProtocol'");
    target.usetloginProtocol = finder.castView(view, R.id.usetlogin_protocol, "field 'usetloginProtocol'");
    view = finder.findRequiredView(source, R.id.userlogin_register, "field 'userloginRegister'");
    target.userloginRegister = finder.castView(view, R.id.userlogin_register, "field 'userloginRegister'");
    // This lookup serves both the field and the click binding, which is why its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.passwordvisible, "field 'passwordvisible' and method 'onClick'");
    target.passwordvisible = finder.castView(view, R.id.passwordvisible, "field 'passwordvisible'");
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a fast
    // double tap toggles password visibility only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity holds no view references after it is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.userloginPhone = null;
    target.userloginPassword = null;
    target.usetloginForget = null;
    target.usetloginCommit = null;
    target.usetloginProtocol = null;
    target.userloginRegister = null;
    target.passwordvisible = null;
  }
}
