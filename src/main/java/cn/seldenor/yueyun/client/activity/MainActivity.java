/*
 * Runs the home screen: a DrawerLayout whose left panel shows the user's profile read from stored
 * preferences, and a frame showing one service fragment at a time, chosen by a row of tab
 * TextViews. A tab tap goes through onClick, which records the choice in
 * ActivityController.which_fragment and fragment_who and then calls showFragment; that method
 * keeps mViews, mFragments and mLastIndex in step. onCreate binds the views, loads chat data,
 * registers the message listener, and starts the current-order and update checks. onStart/onStop
 * manage the location service, and onResume/onDestroy manage the profile receiver and the
 * listeners. When fragment_who is 1, key presses and activity results go to the express bus
 * fragment first; otherwise back must be pressed twice within two seconds to quit.
 */
package cn.seldenor.yueyun.client.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seldenor.yueyun.client.Fragment.CarrentalFragment;
import cn.seldenor.yueyun.client.Fragment.ExpressageFragment;
import cn.seldenor.yueyun.client.Fragment.RidesharingFragment;
import cn.seldenor.yueyun.client.Fragment.SubstitutedrivingFragment;
import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.MyApplication;
import cn.seldenor.yueyun.client.model.entity.UpdateBean;
import cn.seldenor.yueyun.client.presenter.implement.CheckUpdatePresenter;
import cn.seldenor.yueyun.client.presenter.view.ICheckUpdateView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;
import cn.seldenor.yueyun.client.utils.StringUtils;
import cn.seldenor.yueyun.client.utils.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.update.PgyUpdateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.galtenex.seldenor.apublic.ActivityController;
import net.galtenex.seldenor.apublic.location.LocationService;
import net.galtenex.seldenor.apublic.manage.UserProfileManager;
import net.galtenex.seldenor.apublic.util.DownloadApkUtils;
import net.galtenex.seldenor.apublic.util.PublicUtils;
import net.galtenex.seldenor.expressbus.model.bean.checkmyorderBeam;
import net.galtenex.seldenor.expressbus.presenter.implement.CheckMyOrderPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ICheckMyOrderView;
import net.galtenex.seldenor.expressbus.ui.activity.ExpressbusFragment;
import net.galtenex.seldenor.expressbus.ui.activity.WaitAnswerActivity;
import net.galtenex.seldenor.expressbus.widget.CustomDialog4;

public class MainActivity extends FragmentActivity{
    /**
     * Built in onCreate from the avatar placeholder image and reused by userInfoReceiver. It is
     * null until onCreate has run.
     */
    DisplayImageOptions options;
    /**
     * The shared ImageLoader instance that loads the stored avatar URL into leftAvatar.
     */
    protected ImageLoader publicImageLoader = ImageLoader.getInstance();
    @Bind(R.id.title_bar_left_menu)
    ImageView titleBarLeftMenu;
    @Bind(R.id.title_bar_right_menu)
    ImageView titleBarRightMenu;
    @Bind(R.id.left_avatar)
    ImageView leftAvatar;
    @Bind(R.id.left_name)
    TextView leftName;
    @Bind(R.id.left_num)
    TextView leftNum;
    @Bind(R.id.left_mileage)
    TextView leftMileage;
    @Bind(R.id.real_name_authentication)
    ImageView realNameAuthentication;
    @Bind(R.id.credit_authentication)
    ImageView creditAuthentication;
    @Bind(R.id.payment_authentication)
    ImageView paymentAuthentication;
    @Bind(R.id.my_contribution_value)
    TextView myContributionValue;
    @Bind(R.id.my_contribution)
    LinearLayout myContribution;
    @Bind(R.id.my_attention_value)
    TextView myAttentionValue;
    @Bind(R.id.my_attention)
    LinearLayout myAttention;
    @Bind(R.id.left_wallet)
    LinearLayout leftWallet;
    @Bind(R.id.left_order)
    LinearLayout leftOrder;
    @Bind(R.id.left_evaluate)
    LinearLayout leftEvaluate;
    @Bind(R.id.left_coupon)
    LinearLayout leftCoupon;
    @Bind(R.id.left_benefit)
    LinearLayout leftBenefit;
    @Bind(R.id.left_setting)
    LinearLayout leftSetting;
    @Bind(R.id.left_customer)
    TextView leftCustomer;
    @Bind(R.id.left_problem)
    TextView leftProblem;
    @Bind(R.id.left_contactservice)
    TextView leftContactservice;
    @Bind(R.id.left)
    RelativeLayout left;
    @Bind(R.id.activity_main)
    DrawerLayout activityMain;
    @Bind(R.id.main_expressbus)
    TextView mainExpressbus;
    @Bind(R.id.main_ridesharing)
    TextView mainRidesharing;
    @Bind(R.id.main_carrental)
    TextView mainCarrental;
    @Bind(R.id.main_substitutedriving)
    TextView mainSubstitutedriving;
    // 整个Fragment容器
    @Bind(R.id.container)
    FrameLayout container;
    // 个人中心昵称
    @Bind(R.id.left_name3)
    TextView left_name3;
    @Bind(R.id.main_tailored)
    TextView mainTailored;
    @Bind(R.id.main_expressage)
    TextView mainExpressage;
    /**
     * Positions in both mViews and mFragments, so their values must match the order of the adds in
     * onCreate and initFragments. For example, CARRENTAL = 4 is the fifth entry of each list:
     * mainCarrental and the CarrentalFragment.
     */
    private final int EXPRESSBUS = 0;
    private final int RIDESHARING = 1;
    private final int CARRENTAL = 4;//汽车租赁
    private final int SUBSTITUTEDRIVING =5;//代驾
    private final int TAILORED = 2;
    private final int EXPRESSAGE = 3;
    FragmentManager fManager;
    /**
     * Indexed like mViews. initFragments adds a fragment for each index; TAILORED has none (null).
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>(1);
    /**
     * Tab views in index order. showFragment deselects the view at mLastIndex and selects the one
     * at the new index.
     */
    private List<TextView> mViews = new ArrayList<TextView>(1);
    /**
     * Index of the tab currently shown. It starts at 0, the same value as EXPRESSBUS, which is why
     * isFirst is needed to let the first showFragment(EXPRESSBUS) get past the early return.
     */
    private int mLastIndex = 0;
    /**
     * Cleared by the first showFragment call. After that, a call for the tab already shown does
     * nothing.
     */
    private boolean isFirst = true;
    /**
     * 哪个fragment处理back键盘事件
     **/
    private int fragment_who = 1;
    /**
     * Also stored as mFragments entry 0, but kept in its own field so that activity results and
     * key events can reach it directly.
     */
    ExpressbusFragment mExpressbusFragment;
    /***
     * 定位服务
     */
    private LocationService locationService;
    /**
     * City from the last fix that succeeded. It is also pushed into PublicUtils.
     */
    private String mLocationCity;
    /**
     * Static, so it is shared by every MainActivity instance. It is true only during the two
     * seconds after a first back press, until mHandler clears it.
     */
    private static boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. Views are bound first, the tab list is built before
        // initFragments, and initFragments runs before the first showFragment call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // No bound field may be read before this call, because the binder assigns all of them
        // here.
        ButterKnife.bind(this);
        // Gives the shared PublicUtils this activity as its context. Later setters in onCreate and
        // mListener store session and location values there.
        PublicUtils.getInstance().setContext(this);
        // Starts the server request for a current order. Its callback may open a CustomDialog4
        // over this activity once the answer arrives.
        initCheckMyIngOrder();
        //加载环信会话和群组
        EMClient.getInstance().chatManager().loadAllConversations();
        EMClient.getInstance().groupManager().loadAllGroups();
        // Added here and removed in onDestroy, so messages reach messageListener for as long as
        // this activity exists.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // The order of these adds defines the tab indexes: 0 express bus, 1 ridesharing, 2
        // tailored, 3 expressage, 4 car rental, 5 substitute driving.
        mViews.add(mainExpressbus);
        mViews.add(mainRidesharing);
        mViews.add(mainTailored);
        mViews.add(mainExpressage);
        mViews.add(mainCarrental);
        mViews.add(mainSubstitutedriving);
        // Must run before showFragment(EXPRESSBUS), which reads mFragments.get(index).
        initFragments(savedInstanceState);
        MyApplication.getInstance().Location();
        // Paired with PgyUpdateManager.unregister() in onDestroy.
        PgyUpdateManager.register(this, null);
        options = StringUtils.options(R.mipmap.avator);
        // Fills the drawer from stored preferences. userInfoReceiver repeats the same reads later
        // to refresh it.
        publicImageLoader.displayImage(PreferenceUtil.getValue("avator", getBaseContext()), leftAvatar,
                options);
        left_name3.setText(PreferenceUtil.getValue("nickname", getBaseContext()));
        leftName.setText(PreferenceUtil.getValue("nickname", getBaseContext()));
        // Wraps the stored age between two string resources. For example, a stored "25" ends up
        // between the user_age and user_sui texts; the trip count below is built the same way.
        leftNum.setText("" + getString(R.string.user_age) + PreferenceUtil.getValue("age", getBaseContext())
                + getString(R.string.user_sui));
        leftMileage.setText(getString(R.string.trip_number) + PreferenceUtil.getValue("drive_time", getBaseContext())
                + getString(R.string.user_ci));
        myContributionValue.setText(PreferenceUtil.getValue("donate", getBaseContext()));
        myAttentionValue.setText(PreferenceUtil.getValue("attention_count", getBaseContext()));
        // Shows the express bus tab first. isFirst lets this call run even though mLastIndex
        // already equals EXPRESSBUS.
        showFragment(EXPRESSBUS);
        //加入sid,uid,nickname
        PublicUtils.getInstance().setSid(PreferenceUtil.getValue("sid", getBaseContext()));
        // Integer.parseInt throws NumberFormatException if the stored uid is not a decimal integer
        // string. That exception would end onCreate at this point, before checkUpdate is reached.
        PublicUtils.getInstance().setUid(Integer.parseInt(PreferenceUtil.getValue("uid", getBaseContext())));
        PublicUtils.getInstance().setNickname(PreferenceUtil.getValue("nickname", getBaseContext()));
        //检查更新
        checkUpdate();
    }

    private void initFragments(Bundle savedInstanceState) {
        // Builds new fragment instances each time onCreate runs. The same express bus instance is
        // both list entry 0 and mExpressbusFragment.
        mExpressbusFragment = new ExpressbusFragment();
        mFragments.add(mExpressbusFragment);
        // 其余服务按下标常量放入，专车（TAILORED）暂无页面
        mFragments.addAll(Arrays.asList(new RidesharingFragment(), null, new ExpressageFragment(),
                new CarrentalFragment(), new SubstitutedrivingFragment()));
    }

    /**
     * Receives fixes from locationService, which registers it in onStart and unregisters it in
     * onStop. Null results are skipped, and failed fixes are only logged.
     */
    private AMapLocationListener mListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                //判断位置信息是否成功定位
                if (aMapLocation.getErrorCode() == 0) {
                    // An error code of 0 marks a successful fix. Only then are the city, latitude,
                    // longitude, POI name and city code copied into PublicUtils.
                    mLocationCity = aMapLocation.getCity();
                    // The POI name, not the full address, is what PublicUtils receives as the
                    // address. The full address is kept in mBuilding.
                    poiName = aMapLocation.getPoiName();
                    mBuilding = aMapLocation.getAddress();
                    PublicUtils.getInstance().setCity(mLocationCity);//城市
                    PublicUtils.getInstance().setLat(aMapLocation.getLatitude());//纬度
                    PublicUtils.getInstance().setLon(aMapLocation.getLongitude());//经度
                    PublicUtils.getInstance().setAddress(poiName);
                    PublicUtils.getInstance().setCity_code(aMapLocation.getCityCode());
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };
    /**
     * Set only by mListener on a successful fix; both stay null until the first one arrives.
     */
    String poiName;
    String mBuilding;
    /**
     * 广播接受者
     */
    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        // Handles the "UserInfo" action registered in onResume. It re-reads the same preference
        // keys as onCreate so the drawer shows profile changes, though the trip count in
        // leftMileage is not refreshed here.
        @Override
        public void onReceive(Context context, Intent intent) {
            publicImageLoader.displayImage(PreferenceUtil.getValue("avator", getBaseContext()), leftAvatar,
                    options);
            left_name3.setText(PreferenceUtil.getValue("nickname", getBaseContext()));
            leftName.setText(PreferenceUtil.getValue("nickname", getBaseContext()));
            leftNum.setText("" + getString(R.string.user_age) + PreferenceUtil.getValue("age", getBaseContext())
                    + getString(R.string.user_sui));
            myContributionValue.setText(PreferenceUtil.getValue("donate", getBaseContext()));
            myAttentionValue.setText(PreferenceUtil.getValue("attention_count", getBaseContext()));
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // locationService is created in onStart, which Android calls before onResume, so it is not
        // null here.
        locationService.start();
        // Matches only broadcasts whose action is exactly "UserInfo".
        IntentFilter filter = new IntentFilter("UserInfo");
        registerReceiver(userInfoReceiver, filter);
    }

    /**
     * 实例化定位服务，设置定位参数
     */
    public void onStart() {
        // Builds a new LocationService on every start and registers mListener with it. onStop
        // unregisters and stops that same instance, so each start/stop pair uses its own service
        // object.
        super.onStart();
        /***
         * 初始化定位
         */
        locationService = new LocationService(getBaseContext());
        //注册监听
        locationService.registerListener(mListener);
        /***
         * 设置定位参数
         */
        if (isDefaultOptionSet == false) {
            // The first onStart of this activity instance applies the default option and sets the
            // flag. Each later restart, for example after returning from another screen, takes the
            // else branch and uses getOption().
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
            isDefaultOptionSet = true;
        } else {
            locationService.setLocationOption(locationService.getOption());
        }
        // 定位参数可根据需要自行修改
    }

    /**
     * Kept per instance. It is false until the first onStart.
     */
    boolean isDefaultOptionSet = false;

    /**
     * 定位结束，销毁定位接口
     */
    public void onStop() {
        // Undoes onStart. locationService was assigned there, so it is not null at this point.
        super.onStop();
        /***
         * stop定位
         */
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
    }

    /**
     * 控制页面的显示和隐藏
     *
     * @param index
     */
    private void showFragment(int index) {
        // Switches the visible tab in one fragment transaction. It moves the selected state
        // between the tab views, adds or shows the new fragment, hides the old one, and then
        // records the new index.
        Log.i("zuihouyici", "showFragment");
        // Repeating a tap on the current tab returns here without any change. For example, with
        // mLastIndex 1, a second showFragment(RIDESHARING) does nothing.
        if (index == mLastIndex && !isFirst) {
            return;
        }
        isFirst = false;

        // On the first call the last and current views are the same one, so it is deselected and
        // then selected again, and ends up selected.
        TextView lastTextView = mViews.get(mLastIndex);
        if (lastTextView != null && lastTextView.isSelected()) {
            lastTextView.setSelected(false);
        }
        TextView currentTextView = mViews.get(index);
        if (currentTextView != null && !currentTextView.isSelected()) {
            currentTextView.setSelected(true);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A fragment is added to container the first time its tab is shown. After that it is only
        // shown, so its state survives switching away and back.
        Fragment currentFragment = mFragments.get(index);
        if (currentFragment != null) {
            if (!currentFragment.isAdded()) {
                transaction.add(R.id.container, currentFragment);
            } else {
                transaction.show(currentFragment);
            }
        } else {
            transaction.show(currentFragment);
        }
        // On the first call the last fragment is the one just queued for adding. It is not yet
        // added, so nothing is hidden.
        Fragment lastFragment = mFragments.get(mLastIndex);
        if (lastFragment != null && lastFragment.isAdded() && lastFragment.isVisible()) {
            // The outgoing fragment's onPause is called directly before it is hidden, because
            // hiding does not change its lifecycle state.
            lastFragment.onPause();
            transaction.hide(lastFragment);
        }

        // Unlike commit, this does not throw when called after the activity has saved its state.
        // The change may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        // Updated even if the new index has no fragment, so the next call compares against this
        // tab.
        mLastIndex = index;
    }

    /**
     * 使所有fragment为不可显示
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mExpressbusFragment != null) {
            transaction.hide(mExpressbusFragment);
        }
    }

    @OnClick({R.id.left_customer, R.id.title_bar_left_menu, R.id.main_expressbus, R.id.main_ridesharing, R.id.main_carrental, R.id.main_substitutedriving, R.id.title_bar_right_menu, R.id.left_avatar, R.id.left_order,
            R.id.left_coupon, R.id.left_benefit, R.id.left_setting, R.id.left_problem, R.id.left_contactservice})
    public void onClick(View view) {
        // Drawer and title entries start other screens. Tab entries set
        // ActivityController.which_fragment to the index constant and fragment_who to their own
        // code before calling showFragment.
        switch (view.getId()) {
            case R.id.title_bar_right_menu:
                startActivity(new Intent(this, MessageAty.class));
                break;
            case R.id.left_avatar:
                startActivity(new Intent(this, MyIngormationAty.class));
                break;
            case R.id.left_order:// 行程
                startActivity(new Intent(this, MyOrderActivity.class));
                break;
            case R.id.left_coupon:
                startActivity(new Intent(this, MyCouponAty.class));
                break;
            case R.id.left_benefit:
                startActivity(new Intent(this, RecommendMainActivity.class));
                break;
            case R.id.left_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.left_customer:// 客服
                StringUtils.callPhone(this, "01000000000");
                break;
            case R.id.left_problem:// 常见问题
                Intent problemIntent = new Intent(this, AboutAty.class);
                // AboutAty is shared by two entries and tells them apart by the "type" extra: 4
                // here for common problems, and 1 below for about us.
                problemIntent.putExtra("type", 4);
                startActivity(problemIntent);
                break;
            case R.id.left_contactservice:// 关于我们
                Intent aboutIntent = new Intent(this, AboutAty.class);
                aboutIntent.putExtra("type", 1);
                startActivity(aboutIntent);
                break;
            case R.id.title_bar_left_menu://打开侧滑菜单
                // Gravity.LEFT opens the drawer attached to the left edge of activityMain.
                activityMain.openDrawer(Gravity.LEFT);
                break;
            case R.id.main_expressbus:
                // Publishes the active tab index in a static field that other code can read.
                // onDestroy resets it to 0.
                ActivityController.which_fragment = EXPRESSBUS;
                fragment_who = 1;
                showFragment(EXPRESSBUS);
                break;
            case R.id.main_ridesharing:
                ActivityController.which_fragment = RIDESHARING;
                fragment_who = 2;
                showFragment(RIDESHARING);
                break;
            case R.id.main_tailored:
                ActivityController.which_fragment = TAILORED;
                fragment_who = 5;
                showFragment(TAILORED);
                break;
            case R.id.main_expressage:
                ActivityController.which_fragment = EXPRESSAGE;
                fragment_who = 6;
                showFragment(EXPRESSAGE);
                break;
            case R.id.main_carrental:// 汽车租赁
                ActivityController.which_fragment = CARRENTAL;
                fragment_who = 3;
                showFragment(CARRENTAL);
                break;
            case R.id.main_substitutedriving:// 代驾
                ActivityController.which_fragment = SUBSTITUTEDRIVING;
                fragment_who = 4;
                showFragment(SUBSTITUTEDRIVING);
                break;
        }
    }

    /**
     * 退出时释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 0 is the EXPRESSBUS index, the same tab that onCreate shows first.
        ActivityController.which_fragment = 0;
        // The receiver is registered in onResume; this call undoes that registration.
        if (userInfoReceiver != null) {
            unregisterReceiver(userInfoReceiver);
        }
        PgyUpdateManager.unregister();
        // Removes the listener added in onCreate, so chat messages stop reaching this activity's
        // listener.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * 允许Fragment处理activityResult里面的事件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only while fragment_who is 1, to the express bus fragment; any
        // other code gets only the default handling.
        super.onActivityResult(requestCode, resultCode, data);
        switch (fragment_who) {
            case 1:
                mExpressbusFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 允许Fragment处理按返回键事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With fragment_who 1, the fragment sees the key first, and returning true consumes it.
        // Returning false falls through into default, as do codes 2 to 6. Back then goes to
        // exit(); other keys go to the default handling.
        switch (fragment_who) {
            case 1:
                if (mExpressbusFragment.onKeyDown(keyCode, event))
                    return true;
                // Fragment未处理时继续走默认处理
            // 更多的Fragment按返回键事件
            default:
                // 看看系统是在处理返回键事件，如果不是，那由父activity处理
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning false after exit() leaves the back key unconsumed by this method.
                    exit();
                    return false;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
        }
    }

    //判断back键
    private void exit() {
        // Two presses within two seconds are needed to quit. The first press sets isExit, shows
        // the toast and schedules the reset; a second press before the reset finishes this
        // activity and ends the process.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), getString(R.string.again_according_to_exit), Toast.LENGTH_SHORT).show();
            // Message 0 reaches mHandler after 2000 ms; its what value is not checked there.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Created during field initialisation, so it is tied to the looper of the thread building the
     * activity. Any message it receives clears isExit.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    private void checkUpdate() {
        // Server update check. If succeed is 1, a dialog offers the new version. If the error text
        // equals the authorization_expires string, a forced re-login starts; any other failure is
        // silently ignored.
        CheckUpdatePresenter checkUpdatePresenter = new CheckUpdatePresenter(this, new ICheckUpdateView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
            }

            @Override
            public void onLoginStart(@NonNull UpdateBean call) {
                // Comparing with the resource string on the left means a null error_desc simply
                // does not match.
                if (call.getSucceed() == 1) {
                    showNewVersionDialog(call);
                } else if (getString(R.string.authorization_expires).equals(call.getError_desc())) {
                    //刷新失败（过期）自动重新登陆
                    MyApplication.reLogin();
                    ToastUtil.getToast(getBaseContext(), R.string.setting_reloging);
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes the current task's activities, so
                    // LoginActivity starts as the only one; finish() then closes this screen as
                    // well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Only starts the request. The callbacks above run later, after onCreate has returned.
        checkUpdatePresenter.bindweixinAsyncTask();
    }

    public void showNewVersionDialog(final UpdateBean updateEntity) {
        // The dialog's buttons depend on is_required.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.update_hint))
                .setMessage(updateEntity.getDescription());

        // When is_required is 1 there is only an update button, and setCancelable(false) stops the
        // back key or an outside tap from dismissing the dialog. Any other value adds a not-now
        // button that just dismisses it.
        if (updateEntity.getIs_required() == 1) {
            builder.setPositiveButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    downloadApk(updateEntity.getUrl());
                }
            });

            builder.setCancelable(false);
        } else {
            builder.setPositiveButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    downloadApk(updateEntity.getUrl());
                }
            });

            builder.setNegativeButton(getString(R.string.temporarily_not_update), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        builder.show();
    }

    private void downloadApk(String url) {
        // Passes the Application, not this activity, as the context for the download.
        DownloadApkUtils.getInstance().downloadApk(getApplication(), url);
    }

    /**
     * Registered in onCreate and removed in onDestroy. Each received message goes to the notifier,
     * and its sender's "nick" and "avatar" attributes are cached in UserProfileManager.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            for (EMMessage message : messages) {
                Log.i("dsad1221", "1");
                // The notifier is told about each message before its sender's profile is cached.
                MyApplication.getInstance().getNotifier().onNewMsg(message);
                // Both attribute reads share one try block. If reading "nick" throws, the avatar
                // update for that message is skipped, but the loop continues with the next
                // message.
                try {
                    UserProfileManager.setToChatUserNick(message.getFrom(), message.getStringAttribute("nick"));//设置用户昵称
                    UserProfileManager.uploadToChatUserAvatar(message.getFrom(), message.getStringAttribute("avatar"));//设置用户图像
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
            //通知刷新聊天列表
            sendrefresh();
        }

        // Command messages trigger only the chat list refresh. They do not reach the notifier or
        // the profile cache.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            //通知刷新聊天列表
            sendrefresh();
        }

        // Read receipts, delivery receipts and status changes are accepted and ignored.
        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变化
        }
    };

    public void sendrefresh() {
        // Sends the "refresh_chat_list" action with no extras, once per batch of messages rather
        // than once per message.
        sendBroadcast(new Intent("refresh_chat_list"));
    }

    /**
     * 获取当前订单的信息
     */
    public void initCheckMyIngOrder() {
        // Asks the server for an unfinished order and may offer to return to it. The callbacks
        // handle success, error text and network failure.
        CheckMyOrderPresenter checkMyOrderPresenter = new CheckMyOrderPresenter(this, new ICheckMyOrderView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                // Network or token failures only show this toast; no dialog is opened.
                net.galtenex.seldenor.expressbus.common.util.ToastUtil.getNormalToast(MainActivity.this, "获取当前订单错误，请检查网络");
            }

            @Override
            public void onCheckMyOrderStart(@NonNull final checkmyorderBeam call) {
                // A status of 0 means an order came back. For service types 10, 12, 13 and 14 with
                // order status 0 to 4, initDialog is called with that type. Other status values
                // open nothing.
                if (call.getStatus() == 0) {
                    Log.i("890", "" + call.getData().getOrder_status());
                    Log.i("890", "" + call.getData().getService_type());
                    // For example, type 10 with order status 2 calls initDialog(…, 2, …, 10). The
                    // positive button of that dialog then opens WaitAnswerActivity with the
                    // coordinates.
                    if (call.getData().getService_type() == 10) {
                        switch (call.getData().getOrder_status()) {
                            case 0:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),10);
                                break;
                            case 1:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),10);
                                break;
                            case 2:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),10);
                                break;
                            case 3:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),10);
                                break;
                            case 4:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),10);
                                break;
                        }
                    }
                    else if (call.getData().getService_type() == 11) {
                        // Type 11 builds its own CustomDialog4 here instead of calling initDialog.
                        // The listeners read the captured call when they fire.
                        CustomDialog4.Builder builder = new CustomDialog4.Builder(MainActivity.this);
                        builder.setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (call.getData().getOrder_status()) {
                                    case 0:
                                        break;
                                    case 1:
                                        break;
                                }
                            }
                        });
                        builder.setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        Dialog dialog = builder.create();
                        dialog.show();
                    }
                    else if (call.getData().getService_type() == 12) {
                        // Types 12, 13 and 14 pass their type to initDialog. There only type 10
                        // maps to a screen, so for these types the positive button just dismisses
                        // the dialog.
                        switch (call.getData().getOrder_status()) {
                            case 0:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),12);
                                break;
                            case 1:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),12);
                                break;
                            case 2:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),12);
                                break;
                            case 3:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),12);
                                break;
                            case 4:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),12);
                                break;
                        }
                    }
                    else if (call.getData().getService_type() == 13) {
                        switch (call.getData().getOrder_status()) {
                            case 0:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),13);
                                break;
                            case 1:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),13);
                                break;
                            case 2:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),13);
                                break;
                            case 3:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),13);
                                break;
                            case 4:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),13);
                                break;
                        }
                    }
                    else if (call.getData().getService_type() == 14) {
                        switch (call.getData().getOrder_status()) {
                            case 0:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),14);
                                break;
                            case 1:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),14);
                                break;
                            case 2:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),14);
                                break;
                            case 3:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),14);
                                break;
                            case 4:
                                initDialog(call.getData().getIs_pooling(), "" + call.getData().getOrder_id(), call.getData().getOrder_status(),
                                        Double.valueOf(call.getData().getDestination_lat()), Double.valueOf(call.getData().getDestination_lon()),
                                        Double.valueOf(call.getData().getOrigin_lat()), Double.valueOf(call.getData().getOrigin_lon()),14);
                                break;
                        }
                    }

                } else if (!call.getError_desc().equals("Loading...")) {
                    // A "Loading..." error text is shown as nothing. Any other error text is shown
                    // as a toast.
                    net.galtenex.seldenor.expressbus.common.util.ToastUtil.getNormalToast(MainActivity.this, call.getError_desc());
                }
            }
        });
        // uid and sid are read through the PreferenceUtil in the apublic package, not the client
        // one used in onCreate.
        checkMyOrderPresenter.checkmyorderAsyncTask(net.galtenex.seldenor.apublic.util.PreferenceUtil.getValue("uid", this),
                net.galtenex.seldenor.apublic.util.PreferenceUtil.getValue("sid", this));
    }

    /**
     * Shows a CustomDialog4 that offers to reopen an order. The positive button dismisses the
     * dialog and, for a service type that has a screen, starts it with the order data. The
     * negative button only dismisses.
     */
    public void initDialog(final int one_or_sevaral, final String order_id, final int status, final Double mEnd_lat,
                           final Double mEnd_lon, final Double mStart_lat, final Double mStart_lon,final int service_type) {
        CustomDialog4.Builder builder = new CustomDialog4.Builder(this);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Stays null for every service type except 10, which sends the method into the
                // early return below.
                Intent intent = null;
                switch (service_type){
                    case 10:
                        intent = new Intent(MainActivity.this,WaitAnswerActivity.class);
                        break;
                }
                // 没有对应页面的服务类型不跳转
                if (intent == null) {
                    return;
                }
                // The target screen reads these keys. Renaming any of them would break the
                // handoff.
                intent.putExtra("order_id",order_id);
                intent.putExtra("one_or_sevaral",one_or_sevaral);
                intent.putExtra("status",status);
                // The coordinates are boxed Double values, so Java picks the putExtra(String,
                // Serializable) overload. The extras are therefore stored as Serializable values
                // rather than primitive doubles.
                intent.putExtra("mEnd_lat",mEnd_lat);
                intent.putExtra("mEnd_lon",mEnd_lon);
                intent.putExtra("mStart_lat",mStart_lat);
                intent.putExtra("mStart_lon",mStart_lon);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }
}
