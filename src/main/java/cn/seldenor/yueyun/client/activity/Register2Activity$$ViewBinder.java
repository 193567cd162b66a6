/*
 * Wires the registration form of Register2Activity: three text inputs, the agreement toggle icon,
 * and the agreement, submit and login texts. bind looks up each id in the given source and casts
 * it to the field's declared type. For the four clickable views it installs a debouncing listener
 * that forwards to the activity's onClick. A missing id or a view of another type makes bind fail
 * with the given description, so the layout must contain all seven ids. unbind nulls each field.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.widget.ClearEditText;

public class Register2Activity$$ViewBinder<T extends Register2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three inputs get no listener; their text is read when the submit view is clicked.
    view = finder.findRequiredView(source, R.id.userregister_nickname, "field 'userregisterNickname'");
    target.userregisterNickname = finder.castView(view, R.id.userregister_nickname, "field 'userregisterNickname'");
    view = finder.findRequiredView(source, R.id.userregister_realname, "field 'userregisterRealname'");
    target.userregisterRealname = finder.castView(view, R.id.userregister_realname, "field 'userregisterRealname'");
    view = finder.findRequiredView(source, R.id.userregister_identity, "field 'userregisterIdentity'");
    target.userregisterIdentity = finder.castView(view, R.id.userregister_identity, "field 'userregisterIdentity'");
    view = finder.findRequiredView(source, R.id.userregister_protocol, "field 'userregisterProtocol' and method 'onClick'");
    target.userregisterProtocol = finder.castView(view, R.id.userregister_protocol, "field 'userregisterProtocol'");
    // DebouncingOnClickListener ignores a second click on any debounced view until the main thread
    // has run the posted re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userregister_check, "field 'userregisterCheck' and method 'onClick'");
    target.userregisterCheck = finder.castView(view, R.id.userregister_check, "field 'userregisterCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userregister_commit, "field 'userregisterCommit' and method 'onClick'");
    target.userregisterCommit = finder.castView(view, R.id.userregister_commit, "field 'userregisterCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userregister_login, "field 'userregisterLogin' and method 'onClick'");
    target.userregisterLogin = finder.castView(view, R.id.userregister_login, "field 'userregisterLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these fields from the activity would hit null.
    target.userregisterNickname = null;
    target.userregisterRealname = null;
    target.userregisterIdentity = null;
    target.userregisterProtocol = null;
    target.userregisterCheck = null;
    target.userregisterCommit = null;
    target.userregisterLogin = null;
  }
}
