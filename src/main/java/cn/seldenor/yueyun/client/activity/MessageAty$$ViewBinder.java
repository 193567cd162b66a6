/*
 * Connects MessageAty's tab views, indicator lines, fragment container and back icon to its
 * fields, and clears them again. In bind, each view is found by resource id on the source and cast
 * to the field's declared type. The quoted description names the field in the error raised when
 * the view is missing or mismatched. No listeners are attached here, because MessageAty wires its
 * own clicks after binding. unbind nulls all eight fields, so the activity must not touch them
 * after unbinding.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;

public class MessageAty$$ViewBinder<T extends MessageAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Assignment order does not matter. Each lookup is independent, and any single failure stops
   * binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_systemmessage, "field 'tvSystemmessage'");
    target.tvSystemmessage = finder.castView(view, R.id.tv_systemmessage, "field 'tvSystemmessage'");
    view = finder.findRequiredView(source, R.id.systemmessage_line, "field 'systemmessageLine'");
    target.systemmessageLine = finder.castView(view, R.id.systemmessage_line, "field 'systemmessageLine'");
    view = finder.findRequiredView(source, R.id.main_systemmessage, "field 'mainSystemmessage'");
    target.mainSystemmessage = finder.castView(view, R.id.main_systemmessage, "field 'mainSystemmessage'");
    view = finder.findRequiredView(source, R.id.tv_chatmassage, "field 'tvChatmassage'");
    target.tvChatmassage = finder.castView(view, R.id.tv_chatmassage, "field 'tvChatmassage'");
    view = finder.findRequiredView(source, R.id.chatmessage_line, "field 'chatmessageLine'");
    target.chatmessageLine = finder.castView(view, R.id.chatmessage_line, "field 'chatmessageLine'");
    view = finder.findRequiredView(source, R.id.main_chatmassage, "field 'mainChatmassage'");
    target.mainChatmassage = finder.castView(view, R.id.main_chatmassage, "field 'mainChatmassage'");
    // The FrameLayout that MessageAty adds its fragments into by the same id.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
  }

  /**
   * Undoes every assignment made in bind.
   */
  @Override public void unbind(T target) {
    target.tvSystemmessage = null;
    target.systemmessageLine = null;
    target.mainSystemmessage = null;
    target.tvChatmassage = null;
    target.chatmessageLine = null;
    target.mainChatmassage = null;
    target.container = null;
    target.iv_back = null;
  }
}
