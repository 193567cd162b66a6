/*
 * Binds the feedback text field, phone field and submit button of FeedbackActivity by id when
 * ButterKnife.bind runs, failing if a view is missing, and nulls the three fields on unbind.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by its id and cast to the field's declared type; the quoted name only
   * labels the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_edittext, "field 'feedbackEdittext'");
    target.feedbackEdittext = finder.castView(view, R.id.feedback_edittext, "field 'feedbackEdittext'");
    view = finder.findRequiredView(source, R.id.feedback_button, "field 'feedbackButton'");
    target.feedbackButton = finder.castView(view, R.id.feedback_button, "field 'feedbackButton'");
    view = finder.findRequiredView(source, R.id.feedback_phone, "field 'feedbackPhone'");
    target.feedbackPhone = finder.castView(view, R.id.feedback_phone, "field 'feedbackPhone'");
  }

  @Override public void unbind(T target) {
    target.feedbackEdittext = null;
    target.feedbackButton = null;
    target.feedbackPhone = null;
  }
}
