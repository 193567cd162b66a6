/*
 * Looks up the required web view in the source and casts it into the target's webview field, and
 * unbind sets that field back to null so the activity no longer holds the view.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;

public class AboutAty$$ViewBinder<T extends cn.seldenor.yueyun.client.activity.AboutAty> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
  }
}
