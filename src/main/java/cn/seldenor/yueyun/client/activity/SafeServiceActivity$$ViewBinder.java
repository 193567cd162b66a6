/*
 * Fills SafeServiceActivity's single WebView field from the view with id webview, failing with the
 * quoted name if that view is absent, and clears it in unbind.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;

public class SafeServiceActivity$$ViewBinder<T extends SafeServiceActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
    }
}
