/*
 * Connects MainActivity's layout to its fields. bind looks up each view by resource id in source,
 * casts it into the matching field on target, and for the clickable ids attaches a listener that
 * hands the tap to target.onClick. unbind clears the same fields. ButterKnife.bind(this) in
 * MainActivity.onCreate reaches this binder, so every field is filled before the rest of onCreate
 * reads it. Because the fields are written directly from here, they must not be private in
 * MainActivity, and this class must stay in the same package.
 */
package cn.seldenor.yueyun.client.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldenor.yueyun.client.R;

/**
 * The type parameter lets the same code bind MainActivity or a subclass of it. Only fields and the
 * onClick method declared on MainActivity are touched.
 */
public class MainActivity$$ViewBinder<T extends cn.seldenor.yueyun.client.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder decides how to search it; for
   * ButterKnife.bind(activity) the source is the activity itself. Views are fetched in a fixed
   * order. The first missing or mistyped view stops binding with an exception, which leaves every
   * later field unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A scratch variable reused for every lookup. The listeners capture target rather than view,
    // so reassigning view afterwards does not change what they call.
    View view;
    // findRequiredView throws if the id is not in the inflated layout. The description names both
    // the field and the method, so the error message says what needed the view.
    view = finder.findRequiredView(source, R.id.title_bar_left_menu, "field 'titleBarLeftMenu' and method 'onClick'");
    // castView fails if the found view does not fit the field's declared type, for example if
    // title_bar_left_menu were not an ImageView in the layout.
    target.titleBarLeftMenu = finder.castView(view, R.id.title_bar_left_menu, "field 'titleBarLeftMenu'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables clicking. A fast double tap therefore reaches onClick once instead of starting
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view hands the tap to the same onClick, which tells the views apart by
        // p0.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_right_menu, "field 'titleBarRightMenu' and method 'onClick'");
    target.titleBarRightMenu = finder.castView(view, R.id.title_bar_right_menu, "field 'titleBarRightMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_avatar, "field 'leftAvatar' and method 'onClick'");
    target.leftAvatar = finder.castView(view, R.id.left_avatar, "field 'leftAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From left_name through left_wallet the views are bound as fields only. MainActivity fills
    // them with profile text and counts, so no listener is attached.
    view = finder.findRequiredView(source, R.id.left_name, "field 'leftName'");
    target.leftName = finder.castView(view, R.id.left_name, "field 'leftName'");
    view = finder.findRequiredView(source, R.id.left_num, "field 'leftNum'");
    target.leftNum = finder.castView(view, R.id.left_num, "field 'leftNum'");
    view = finder.findRequiredView(source, R.id.left_mileage, "field 'leftMileage'");
    target.leftMileage = finder.castView(view, R.id.left_mileage, "field 'leftMileage'");
    view = finder.findRequiredView(source, R.id.real_name_authentication, "field 'realNameAuthentication'");
    target.realNameAuthentication = finder.castView(view, R.id.real_name_authentication, "field 'realNameAuthentication'");
    view = finder.findRequiredView(source, R.id.credit_authentication, "field 'creditAuthentication'");
    target.creditAuthentication = finder.castView(view, R.id.credit_authentication, "field 'creditAuthentication'");
    view = finder.findRequiredView(source, R.id.payment_authentication, "field 'paymentAuthentication'");
    target.paymentAuthentication = finder.castView(view, R.id.payment_authentication, "field 'paymentAuthentication'");
    view = finder.findRequiredView(source, R.id.my_contribution_value, "field 'myContributionValue'");
    target.myContributionValue = finder.castView(view, R.id.my_contribution_value, "field 'myContributionValue'");
    view = finder.findRequiredView(source, R.id.my_contribution, "field 'myContribution'");
    target.myContribution = finder.castView(view, R.id.my_contribution, "field 'myContribution'");
    view = finder.findRequiredView(source, R.id.my_attention_value, "field 'myAttentionValue'");
    target.myAttentionValue = finder.castView(view, R.id.my_attention_value, "field 'myAttentionValue'");
    view = finder.findRequiredView(source, R.id.my_attention, "field 'myAttention'");
    target.myAttention = finder.castView(view, R.id.my_attention, "field 'myAttention'");
    view = finder.findRequiredView(source, R.id.left_wallet, "field 'leftWallet'");
    target.leftWallet = finder.castView(view, R.id.left_wallet, "field 'leftWallet'");
    // leftOrder, leftCoupon, leftBenefit and leftSetting are drawer rows that open other screens,
    // so each gets the forwarding listener again.
    view = finder.findRequiredView(source, R.id.left_order, "field 'leftOrder' and method 'onClick'");
    target.leftOrder = finder.castView(view, R.id.left_order, "field 'leftOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_evaluate, "field 'leftEvaluate'");
    target.leftEvaluate = finder.castView(view, R.id.left_evaluate, "field 'leftEvaluate'");
    view = finder.findRequiredView(source, R.id.left_coupon, "field 'leftCoupon' and method 'onClick'");
    target.leftCoupon = finder.castView(view, R.id.left_coupon, "field 'leftCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_benefit, "field 'leftBenefit' and method 'onClick'");
    target.leftBenefit = finder.castView(view, R.id.left_benefit, "field 'leftBenefit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_setting, "field 'leftSetting' and method 'onClick'");
    target.leftSetting = finder.castView(view, R.id.left_setting, "field 'leftSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onClick handles left_customer as the customer service entry.
    view = finder.findRequiredView(source, R.id.left_customer, "field 'leftCustomer' and method 'onClick'");
    target.leftCustomer = finder.castView(view, R.id.left_customer, "field 'leftCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_problem, "field 'leftProblem' and method 'onClick'");
    target.leftProblem = finder.castView(view, R.id.left_problem, "field 'leftProblem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_contactservice, "field 'leftContactservice' and method 'onClick'");
    target.leftContactservice = finder.castView(view, R.id.left_contactservice, "field 'leftContactservice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // left is the drawer panel and activityMain is the root DrawerLayout. onClick calls openDrawer
    // on activityMain when the title bar's left menu is tapped.
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.main_expressbus, "field 'mainExpressbus' and method 'onClick'");
    target.mainExpressbus = finder.castView(view, R.id.main_expressbus, "field 'mainExpressbus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_ridesharing, "field 'mainRidesharing' and method 'onClick'");
    target.mainRidesharing = finder.castView(view, R.id.main_ridesharing, "field 'mainRidesharing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_carrental, "field 'mainCarrental' and method 'onClick'");
    target.mainCarrental = finder.castView(view, R.id.main_carrental, "field 'mainCarrental'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_substitutedriving, "field 'mainSubstitutedriving' and method 'onClick'");
    target.mainSubstitutedriving = finder.castView(view, R.id.main_substitutedriving, "field 'mainSubstitutedriving'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // container is the frame that showFragment adds fragments into. left_name3, mainTailored and
    // mainExpressage are bound as fields only; this binder attaches no listener to them.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.left_name3, "field 'left_name3'");
    target.left_name3 = finder.castView(view, R.id.left_name3, "field 'left_name3'");
    view = finder.findRequiredView(source, R.id.main_tailored, "field 'mainTailored'");
    target.mainTailored = finder.castView(view, R.id.main_tailored, "field 'mainTailored'");
    view = finder.findRequiredView(source, R.id.main_expressage, "field 'mainExpressage'");
    target.mainExpressage = finder.castView(view, R.id.main_expressage, "field 'mainExpressage'");
  }

  /**
   * Sets each field assigned in bind back to null, in the same order, so target stops referring to
   * these views. The click listeners attached in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.titleBarLeftMenu = null;
    target.titleBarRightMenu = null;
    target.leftAvatar = null;
    target.leftName = null;
    target.leftNum = null;
    target.leftMileage = null;
    target.realNameAuthentication = null;
    target.creditAuthentication = null;
    target.paymentAuthentication = null;
    target.myContributionValue = null;
    target.myContribution = null;
    target.myAttentionValue = null;
    target.myAttention = null;
    target.leftWallet = null;
    target.leftOrder = null;
    target.leftEvaluate = null;
    target.leftCoupon = null;
    target.leftBenefit = null;
    target.leftSetting = null;
    target.leftCustomer = null;
    target.leftProblem = null;
    target.leftContactservice = null;
    target.left = null;
    target.activityMain = null;
    target.mainExpressbus = null;
    target.mainRidesharing = null;
    target.mainCarrental = null;
    target.mainSubstitutedriving = null;
    target.container = null;
    target.left_name3 = null;
    target.mainTailored = null;
    target.mainExpressage = null;
  }
}
