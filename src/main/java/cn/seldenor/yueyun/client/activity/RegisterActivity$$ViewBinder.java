/*
 * Fills each view field of a RegisterActivity from the given source by resource id, casting every
 * view to the field's declared type. It also connects the password-visibility image to the
 * activity's onClick through a debouncing listener. The activity's fields are usable only after
 * bind has run. unbind clears the same ten fields so the activity stops holding its views.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the layout has no view with this id, the lookup fails, and the quoted text names the
        // field that could not be filled.
        view = finder.findRequiredView(source, R.id.userregister_phone, "field 'userregisterPhone'");
        target.userregisterPhone = finder.castView(view, R.id.userregister_phone, "field 'userregisterPhone'");
        view = finder.findRequiredView(source, R.id.userregister_verification, "field 'userregisterVerification'");
        target.userregisterVerification = finder.castView(view, R.id.userregister_verification, "field 'userregisterVerification'");
        view = finder.findRequiredView(source, R.id.userregister_obtain, "field 'userregisterObtain'");
        target.userregisterObtain = finder.castView(view, R.id.userregister_obtain, "field 'userregisterObtain'");
        view = finder.findRequiredView(source, R.id.userregister_password, "field 'userregisterPassword'");
        target.userregisterPassword = finder.castView(view, R.id.userregister_password, "field 'userregisterPassword'");
        view = finder.findRequiredView(source, R.id.userregister_commit, "field 'userregisterCommit'");
        target.userregisterCommit = finder.castView(view, R.id.userregister_commit, "field 'userregisterCommit'");
        view = finder.findRequiredView(source, R.id.userregister_login, "field 'userregisterLogin'");
        target.userregisterLogin = finder.castView(view, R.id.userregister_login, "field 'userregisterLogin'");
        view = finder.findRequiredView(source, R.id.userregister_realname, "field 'userregisterRealname'");
        target.userregisterRealname = finder.castView(view, R.id.userregister_realname, "field 'userregisterRealname'");
        view = finder.findRequiredView(source, R.id.userregister_protocol, "field 'userregisterProtocol'");
        target.userregisterProtocol = finder.castView(view, R.id.userregister_protocol, "field 'userregisterProtocol'");
        view = finder.findRequiredView(source, R.id.userregister_check, "field 'userregisterCheck'");
        target.userregisterCheck = finder.castView(view, R.id.userregister_check, "field 'userregisterCheck'");
        // This view is both stored in a field and given a click handler, so its description names
        // the field and the method.
        view = finder.findRequiredView(source, R.id.userregister_passwordvisible, "field 'userregisterPasswordvisible' and method 'onClick'");
        target.userregisterPasswordvisible = finder.castView(view, R.id.userregister_passwordvisible, "field 'userregisterPasswordvisible'");
        // The debouncing listener ignores repeat clicks until it re-enables itself, so a quick
        // double tap toggles the password only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        // target is declared final in the signature so this anonymous listener can
                        // capture it.
                        target.onClick();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener set in bind stays on its view.
        target.userregisterPhone = null;
        target.userregisterVerification = null;
        target.userregisterObtain = null;
        target.userregisterPassword = null;
        target.userregisterCommit = null;
        target.userregisterLogin = null;
        target.userregisterRealname = null;
        target.userregisterProtocol = null;
        target.userregisterCheck = null;
        target.userregisterPasswordvisible = null;
    }
}
