/*
 * Tracks one ride order on an AMap map, from waiting for a driver through the trip, the fare,
 * payment and rating. onCreate reads the order id, the pickup and destination coordinates and a
 * launch status, then chooses which panels to show and which pollers to start. Background threads
 * send requests in loops: the driver search every 10 s, the driver location every 5 s and the trip
 * figures every 10 s. The driver info request asks again after each success. The callbacks write
 * shared fields such as move_start, wait_long and driver_price, and a handler draws them into the
 * marker info window once per second. Polling stops through int flags that onDestroy or the
 * arrival status set and that the loops read between sleeps. Payment goes through Ping++, its
 * result returns in onActivityResult, and a success there opens the rating sheet.
 */
package net.galtenex.seldenor.expressbus.ui.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.mingle.sweetpick.BlurEffect;
import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.galtenex.seldenor.apublic.ChattingActivity;
import net.galtenex.seldenor.apublic.constant.Constant;
import net.galtenex.seldenor.apublic.util.AnimationUtil;
import net.galtenex.seldenor.apublic.util.PreferenceUtil;
import net.galtenex.seldenor.expressbus.Listenpinche;
import net.galtenex.seldenor.expressbus.Listenpinche2;
import net.galtenex.seldenor.expressbus.R;
import net.galtenex.seldenor.expressbus.common.util.LUtil;
import net.galtenex.seldenor.expressbus.common.util.ToastSingleUtil;
import net.galtenex.seldenor.expressbus.common.util.ToastUtil;
import net.galtenex.seldenor.expressbus.model.bean.cancelBean;
import net.galtenex.seldenor.expressbus.model.bean.driverInfoBean;
import net.galtenex.seldenor.expressbus.model.bean.getCostBean;
import net.galtenex.seldenor.expressbus.model.bean.judgeBean;
import net.galtenex.seldenor.expressbus.model.bean.locateDriverBean;
import net.galtenex.seldenor.expressbus.model.bean.payBean;
import net.galtenex.seldenor.expressbus.model.bean.submitevaluteBean;
import net.galtenex.seldenor.expressbus.model.bean.syncBean;
import net.galtenex.seldenor.expressbus.presenter.implement.CancelOrderPresenter;
import net.galtenex.seldenor.expressbus.presenter.implement.GetCostPresenter;
import net.galtenex.seldenor.expressbus.presenter.implement.GetDriverInfoPresenter;
import net.galtenex.seldenor.expressbus.presenter.implement.JudgePresenter;
import net.galtenex.seldenor.expressbus.presenter.implement.LocateDriverPresenter;
import net.galtenex.seldenor.expressbus.presenter.implement.SubmitEvalutePresenter;
import net.galtenex.seldenor.expressbus.presenter.implement.SyncPresenter;
import net.galtenex.seldenor.expressbus.presenter.implement.ToPayPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ICancelOrderView;
import net.galtenex.seldenor.expressbus.presenter.view.IGetCostView;
import net.galtenex.seldenor.expressbus.presenter.view.IGetDriverInfoView;
import net.galtenex.seldenor.expressbus.presenter.view.IJudgeView;
import net.galtenex.seldenor.expressbus.presenter.view.ILocateDriverView;
import net.galtenex.seldenor.expressbus.presenter.view.ISubmitEvaluteView;
import net.galtenex.seldenor.expressbus.presenter.view.ISyncView;
import net.galtenex.seldenor.expressbus.presenter.view.IToPayView;
import net.galtenex.seldenor.expressbus.widget.CustomDialog2;
import net.galtenex.seldenor.expressbus.widget.DrivingRouteOverLay;
import net.galtenex.seldenor.expressbus.widget.TTSController;

public class WaitAnswerActivity extends Activity implements AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {
    private static final int TIME_INTERVAL = 80;// 每次移动时间
    private static final double DISTANCE = 0.0001;// 每次移动距离
    private RelativeLayout activity_wait__answer;
    public static int listen = 0;
    /**
     * Coupon deduction kept as a decimal string. "0" means no coupon has been applied, and
     * onGetCostStart uses exactly that value to choose its first-display branch. Any other value
     * is subtracted from the fetched price. It is replaced by the coupon list result and passed on
     * to the cost detail screen.
     */
    private String reduce_price = "0";
    private GetDriverInfoPresenter getDriverInfoPresenter;
    /**
     * Seconds counted by the timer that getInfoWindow starts. It rises by one per tick, and the
     * handler shows it as "Ns" while move_start is 0. Nothing resets it, so it keeps counting in
     * later phases even while the waiting pane is hidden.
     */
    private int wait_long;
    private LinearLayout ll1;
    private ToPayPresenter toPayPresenter;
    private CardView to_pay, processing, end;
    private ImageView iv1, iv2, iv3;
    private RelativeLayout rl1, rl2, rl3;
    private LocateDriverPresenter locateDriverPresenter;
    /**
     * Copied from the launch intent, default 0. The driver info callback runs its single-passenger
     * branch for 0 and its shared-ride branch (passenger avatars) for 1, and any other value skips
     * both. The locate callback starts sync polling at trip start only when this is 0.
     */
    private int one_or_sevaral;
    private SweetSheet mPaySheet;
    private SweetSheet mEvaluteSheet;
    private Thread window_thread;
    /**
     * Bound to the main looper because the field is initialised while the activity is constructed
     * on the UI thread. The timer thread can therefore post here while the views are still touched
     * on the UI thread. Only message 1 is handled. It is sent once per second, and only after
     * getInfoWindow has created window1, window2, window3 and their text fields, so those are set
     * by the time a message arrives. move_start picks the single visible pane.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (move_start == 0) {//等待模式
                    window1.setVisibility(View.VISIBLE);
                    window2.setVisibility(View.GONE);
                    window3.setVisibility(View.GONE);
                    tv_location_title.setText(wait_long + "s");
                } else if (move_start == 1) {//预停靠
                    window1.setVisibility(View.GONE);
                    window2.setVisibility(View.VISIBLE);
                    window3.setVisibility(View.GONE);
                    distance.setText(distance_value + "公里");
                    duration.setText(duration_value + "");
                } else if (move_start == 2) {//行程中
                    window1.setVisibility(View.GONE);
                    window2.setVisibility(View.GONE);
                    window3.setVisibility(View.VISIBLE);
                    total_price.setText(driver_price + "元");
                    // Integer division drops the remainder, so 2500 m shows as "2公里" and 900 m as
                    // "0公里".
                    remain_distance.setText(driver_distance/1000 + "公里");
                    // Durations of 60 s or more are split into minutes and seconds, e.g. 125
                    // becomes 2分5秒. Shorter durations show seconds only.
                    if (driver_duration >= 60) {
                        remain_duration.setText(driver_duration / 60 + "分" + driver_duration % 60 + "秒");
                    } else {
                        remain_duration.setText(driver_duration + "秒");
                    }
                }
            }
        }
    };
    private LinearLayout cost_detail;
    private View mEvaluteView;
    private TextView order_detailed_name3, order_detailed_parent3, order_detailed_carname3, order_detailed_license3, imperative_help4, need_help4;
    private ImageView order_detailed_avator3, order_detailed_phone3, order_detailed_chat3;
    private XLHRatingBar order_detailed_xin3;
    private ImageView order_detailed_avator, order_detailed_phone, order_detailed_chat, order_detailed_chat2;
    private TextView order_detailed_name, order_detailed_parent, order_detailed_carname, order_detailed_license, order_detailed_license2;
    private String driver_mobile,driver_avatar,nick_name;
    private XLHRatingBar order_detailed_xin;
    private TextView cancel_order;
    private View infoWindow;
    /**
     * Static, so it can be reached without a reference to this activity. onDestroy sets it to
     * null, so anything that touches it after the screen closes finds null. dotanima2's listener
     * also writes it, which is why onDestroy cancels that animator first.
     */
    public static TextView searching_tv1;
    private LinearLayout window1, window2, window3;
    private Marker mMoveMarker;
    private TextView tv_location_title;
    private TextView distance, duration;
    private String driver_price;
    private TextView total_price, remain_distance, remain_duration;
    private RelativeLayout search_ll1;
    private LinearLayout search_ll2;
    private TextView need_help, imperative_help;
    private int driver_distance;
    private String distance_value;
    /**
     * Phase shown by the info window: 0 is waiting, 1 is the driver approaching the pickup, 2 is
     * the trip. The locate callback moves 0 to 1 on the first fix, and sync successes force 2.
     * onDriveRouteSearched derives it once from the launch status. Nothing sets it back to 0.
     */
    private int move_start;
    private TextView tv_title;
    private int stopLocate;
    private int duration_value;
    private View mPayView;
    /**
     * Stays 0 until the first getInfoWindow call, which flips it to 1. The inflation and the
     * one-second timer therefore happen only once, however many markers or redraws ask for the
     * window.
     */
    private int infowindow;
    private CardView cancel, wait, load1;
    private Marker mMarker;
    private LatLng mStartLatLng;//接机点
    private LatLng mEndLatLng;//结束点
    private Marker mCarMarker;
    private RouteSearch mRouteSearch;
    private final int ROUTE_TYPE_DRIVE = 2;
    private int driver_duration;
    private String mLocationCity;
    private TextView couple, couple_chooesed;
    private int status;
    private TextView loading;
    private int acheive;
    private ValueAnimator valueAnimator;
    /**
     * Animates searching_tv1 (dotanima2), apart from valueAnimator, which animates loading.
     */
    private ValueAnimator searchingAnimator;
    private SubmitEvalutePresenter submitEvalutePresenter;
    private Thread judgeThread;
    private Thread thread_to_locate;
    /**
     * The polling threads read stopJudge and stopSync between sleeps, and a value of 1 ends their
     * loops. onDestroy sets all three.
     */
    private int stopJudge, stopDriverInfo, stopSync;
    /**
     * Stays 0 until the first successful driver info response has swapped the loading card for the
     * card that fits the status, then becomes 1. Driver info is fetched again after every success,
     * so without this flag the card swap and its animation would replay on every response.
     */
    private int waitSymbol;
    private RelativeLayout iv, evalute_rl;
    private GetCostPresenter getCostPresenter;
    private String order_id;
    private TextView total_cost;
    private AMap aMap;
    private MapView mMapView;
    private int voice;
    // 滑动点
    private SmoothMoveMarker smoothMarker;
    /**
     * Flat longitude/latitude pairs, longitude first. The locate callback fills it with exactly
     * one segment (the previous and the latest driver position), and readLatLngs turns it into
     * LatLng points. Starts empty.
     */
    private double[] coords = new double[0];
    /**
     * Four animation frames for the trailing dots. The animators run values 0 to 4, and position %
     * 4 maps 4 back to frame 0, e.g. 2 gives ". .  " and 4 gives "     ".
     */
    private String[] dotsText = new String[]{
            "     ", ".    ", ". .  ", ". . ."
    };
    /**
     * Previous and latest driver positions from the location poll. A null end_LatLng means no fix
     * has arrived yet; the locate callback tests this to decide between seeding both ends and
     * moving the car.
     */
    private LatLng start_LatLng, end_LatLng;
    private boolean hasSelectedEnd;
    /**
     * Shared singleton loader for the driver and passenger avatars, used with the options built in
     * initDisplay.
     */
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private int markerAdded;//关于车的marker只创建一次
    private int stop_window_thread;
    private Listenpinche listenpinche = new Listenpinche();
    private Listenpinche2 listenpinche2 = new Listenpinche2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_answer);
        Intent intent = getIntent();
        // Missing extras fall back to defaults: status 0 (search for a driver), one_or_sevaral 0,
        // and coordinates of 0, which give a LatLng at 0,0 rather than null. order_id stays null
        // if the extra is absent.
        one_or_sevaral = intent.getIntExtra("one_or_sevaral", 0);
        order_id = intent.getStringExtra("order_id");
        status = intent.getIntExtra("status", 0);
        mEndLatLng = new LatLng(intent.getDoubleExtra("mEnd_lat", 0), intent.getDoubleExtra("mEnd_lon", 0));
        mStartLatLng = new LatLng(intent.getDoubleExtra("mStart_lat", 0), intent.getDoubleExtra("mStart_lon", 0));
        // Has to run first. It binds every view, fetches aMap and installs the info window adapter
        // that the markers added below rely on.
        initView();
        //拼车推送写本界面的 searching_tv1，只在本界面打开时接收
        registerReceiver(listenpinche, new IntentFilter(Constant.ACTION_EXPRESSNUS_CONTINUE));
        registerReceiver(listenpinche2, new IntentFilter(Constant.ACTION_EXPRESSNUS_STOP));
        // The MapView must receive the activity lifecycle calls, starting here with the saved
        // state. onResume, onPause, onSaveInstanceState and onDestroy pass on the rest.
        mMapView.onCreate(savedInstanceState);
        // One RouteSearch serves the whole screen, and every drive query it runs reports back to
        // onDriveRouteSearched.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        // These must be ready before the switch: status 3 and 7 call getCostPresenter straight
        // away, and the pay and cost callbacks can arrive at any later time.
        initDisplay();
        initPayPresenter();
        initCostPresenter();
        // The launch status picks the stage of the order. 0 starts the driver search. 1 shows the
        // loading card and starts driver info and location polling. 2 does the same, also plans
        // the route and titles the trip as running. 3 and 7 plan the route and fetch the fare, and
        // 7 also shows the back button and hides the pay card and ll1. 4 plans the route and opens
        // the rating sheet at once. Any other value only initialises the screen and adds no
        // marker.
        switch (status) {
            case 0:
                initRequest();
                // Clearing the map and placing the pickup marker with its info window shown is
                // what first calls getInfoWindow. That call starts the seconds counter displayed
                // while waiting.
                addMarkerInScreenCenter(mStartLatLng);
                break;
            case 1:
                addMarkerInScreenCenter(mStartLatLng);
                cancel.setVisibility(View.GONE);
                load1.setVisibility(View.VISIBLE);
                load1.setAnimation(AnimationUtil.moveToViewLocation());
                dotanima(loading);
                initDriverInfo();
                initLocateDriver();
                break;
            case 2:
                addMarkerInScreenCenter(mStartLatLng);
                // The route reply in onDriveRouteSearched replaces the pickup marker with the
                // route overlay and a car marker, and starts sync polling. The driver info and
                // location polling below run alongside it.
                searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);

                cancel.setVisibility(View.GONE);
                tv_title.setText("行程中");
                load1.setVisibility(View.VISIBLE);
                load1.setAnimation(AnimationUtil.moveToViewLocation());
                dotanima(loading);
                initDriverInfo();
                initLocateDriver();
                break;
            case 3:
                addMarkerInScreenCenter(mStartLatLng);
                searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);

                cancel.setVisibility(View.GONE);
                tv_title.setText("行程结束");
                load1.setVisibility(View.VISIBLE);
                load1.setAnimation(AnimationUtil.moveToViewLocation());
                dotanima(loading);
                initDriverInfo();
                // A fare reply with no coupon applied hides the loading card and shows the end
                // card with the total.
                getCostPresenter.getcostAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()), PreferenceUtil.getValue("sid", getBaseContext()), order_id, "");
                break;
            case 4:
                addMarkerInScreenCenter(mStartLatLng);
                searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
                cancel.setVisibility(View.GONE);
                tv_title.setText("行程结束");
                // No polling starts for status 4. The screen only offers the rating form over the
                // finished route.
                initEvaluteSweet().show();
                break;
            case 7:
                iv.setVisibility(View.VISIBLE);
                to_pay.setVisibility(View.GONE);
                ll1.setVisibility(View.GONE);
                addMarkerInScreenCenter(mStartLatLng);
                searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
                cancel.setVisibility(View.GONE);
                tv_title.setText("行程结束");
                load1.setVisibility(View.VISIBLE);
                load1.setAnimation(AnimationUtil.moveToViewLocation());
                dotanima(loading);
                initDriverInfo();
                getCostPresenter.getcostAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()), PreferenceUtil.getValue("sid", getBaseContext()), order_id, "");
                break;
        }
    }

    /**
     * Created once in onCreate and reused by both pay buttons. A status 0 reply carries a charge
     * object, which Pingpp.createPayment hands to the payment client; the outcome comes back to
     * onActivityResult under Pingpp.REQUEST_CODE_PAYMENT. Any other status only shows the server's
     * error text.
     */
    public void initPayPresenter() {
        toPayPresenter = new ToPayPresenter(this, new IToPayView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(WaitAnswerActivity.this, "支付失败,请检查网络");
            }

            @Override
            public void onToPayStart(@NonNull payBean call) {
                if (call.getStatus() == 0) {
                    Pingpp.createPayment(WaitAnswerActivity.this, call.getData().getCharge()); // ping++支付
                } else {
                    ToastUtil.getNormalToast(WaitAnswerActivity.this, call.getError_desc());
                }
            }
        });
    }

    /**
     * Avatars load as rounded images with a 100 px radius and are cached in memory and on disk.
     * The default avatar is shown while loading, for an empty URI and on failure.
     */
    public void initDisplay() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_avatar)//加载过程中显示的图片
                .showImageForEmptyUri(R.mipmap.default_avatar)
                .showImageOnFail(R.mipmap.default_avatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(100))
                .cacheOnDisc(true)
                .build();
    }

    /**
     * Polls every 10 s until a driver takes the order (push_number -1) or onDestroy sets
     * stopJudge. Any other push_number keeps polling.
     */
    public void initRequest() {
        // The listener is built once and shared by every poll the thread below sends.
        final JudgePresenter judgePresenter = new JudgePresenter(this, new IJudgeView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(WaitAnswerActivity.this, "寻找司机失败,请检查网络");

            }

            @Override
            public void onJudgeStart(@NonNull judgeBean call) {
                // succeed 1 only means the poll itself worked; push_number -1 marks that a driver
                // has taken the order. On that value the loop is told to stop, the cancel card
                // slides out, the loading card with animated dots slides in, and driver info and
                // location polling start.
                if (call.getSucceed() == 1) {
                    Log.i("sheng", "1");
                    //有司机的情况
                    if (call.getPush_number() == -1) {
                        Log.i("sheng", "2");
                        stopJudge = 1;
                        cancel.setVisibility(View.GONE);
                        cancel.setAnimation(AnimationUtil.moveToViewBottom());
                        load1.setVisibility(View.VISIBLE);
                        load1.setAnimation(AnimationUtil.moveToViewLocation());
                        dotanima(loading);
                        initDriverInfo();
                        initLocateDriver();
                    }
                } else {
                    // A failed poll only shows the server text. stopJudge stays 0, so the next
                    // poll still goes out 10 s later.
                    ToastUtil.getNormalToast(WaitAnswerActivity.this, call.getError_desc());
                }
            }
        });

        // The thread only sends requests. Replies come back through the callback above, which is
        // where stopJudge is set.
        judgeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (stopJudge == 0) {
                    Log.i("sheng", "3");
                    judgePresenter.judgeAsyncTask(order_id);
                    try {
                        // stopJudge is re-read only after each 10 s sleep, so one more request
                        // may go out after a stop.
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        judgeThread.start();
    }

    /**
     * Binds the views and click handlers once, then prepares the map: the info window adapter and
     * the smooth-move car marker used by movePoint are both set up here.
     */
    protected void initView() {
        iv = (RelativeLayout) findViewById(R.id.iv);
        // Closes the screen with no server call. onKeyDown swallows the hardware keys, so this
        // button stands in for back.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        evalute_rl = (RelativeLayout) findViewById(R.id.evalute_rl);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        // The three headers toggle their cards, and a selected arrow means the card is collapsed.
        // Tapping a selected header clears it and slides its card in; tapping an unselected one
        // selects it and slides the card out. rl1 drives wait, rl2 processing and rl3 end.
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv1.isSelected()) {
                    iv1.setSelected(false);
                    wait.setVisibility(View.VISIBLE);
                    wait.setAnimation(AnimationUtil.moveToViewLocation());
                } else {
                    iv1.setSelected(true);
                    wait.setVisibility(View.GONE);
                    wait.setAnimation(AnimationUtil.moveToViewBottom());
                }
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv2.isSelected()) {
                    iv2.setSelected(false);
                    processing.setVisibility(View.VISIBLE);
                    processing.setAnimation(AnimationUtil.moveToViewLocation());
                } else {
                    iv2.setSelected(true);
                    processing.setVisibility(View.GONE);
                    processing.setAnimation(AnimationUtil.moveToViewBottom());
                }
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv3.isSelected()) {
                    iv3.setSelected(false);
                    end.setVisibility(View.VISIBLE);
                    end.setAnimation(AnimationUtil.moveToViewLocation());
                } else {
                    iv3.setSelected(true);
                    end.setVisibility(View.GONE);
                    end.setAnimation(AnimationUtil.moveToViewBottom());
                }
            }
        });
        need_help = (TextView) findViewById(R.id.need_help);
        imperative_help = (TextView) findViewById(R.id.imperative_help);
        tv_title = (TextView) findViewById(R.id.tv_title);
        cost_detail = (LinearLayout) findViewById(R.id.cost_detail);
        Log.i("dsfef3434", "准备");
        order_detailed_chat3 = (ImageView) findViewById(R.id.order_detailed_chat3);
        order_detailed_chat2 = (ImageView) findViewById(R.id.order_detailed_chat2);
        order_detailed_chat = (ImageView) findViewById(R.id.order_detailed_chat);
        cancel_order = (TextView) findViewById(R.id.cancel_order);
        mMapView = (MapView) findViewById(R.id.bmapView);
        cancel = (CardView) findViewById(R.id.cancel);
        wait = (CardView) findViewById(R.id.wait);

        processing = (CardView) findViewById(R.id.processing);
        end = (CardView) findViewById(R.id.end);
        couple = (TextView) findViewById(R.id.couple);
        couple_chooesed = (TextView) findViewById(R.id.couple_chooesed);
        total_cost = (TextView) findViewById(R.id.total_Cost);
        to_pay = (CardView) findViewById(R.id.to_pay);
        activity_wait__answer = (RelativeLayout) findViewById(R.id.activity_wait__answer);

        load1 = (CardView) findViewById(R.id.load1);
        loading = (TextView) findViewById(R.id.loading3);
        order_detailed_avator = (ImageView) findViewById(R.id.order_detailed_avator);
        order_detailed_name = (TextView) findViewById(R.id.order_detailed_name);
        order_detailed_xin = (XLHRatingBar) findViewById(R.id.order_detailed_xin);
        order_detailed_parent = (TextView) findViewById(R.id.order_detailed_parent);
        order_detailed_carname = (TextView) findViewById(R.id.order_detailed_carname);
        order_detailed_license = (TextView) findViewById(R.id.order_detailed_license);
        order_detailed_license2 = (TextView) findViewById(R.id.order_detailed_license2);
        order_detailed_phone = (ImageView) findViewById(R.id.order_detailed_phone);

        order_detailed_avator3 = (ImageView) findViewById(R.id.order_detailed_avator3);
        order_detailed_name3 = (TextView) findViewById(R.id.order_detailed_name3);
        order_detailed_xin3 = (XLHRatingBar) findViewById(R.id.order_detailed_xin3);
        order_detailed_parent3 = (TextView) findViewById(R.id.order_detailed_parent3);
        order_detailed_carname3 = (TextView) findViewById(R.id.order_detailed_carname3);
        order_detailed_license3 = (TextView) findViewById(R.id.order_detailed_license3);
        order_detailed_phone3 = (ImageView) findViewById(R.id.order_detailed_phone3);

        search_ll1 = (RelativeLayout) findViewById(R.id.search_ll1);
        search_ll2 = (LinearLayout) findViewById(R.id.search_ll2);
        searching_tv1 = (TextView) findViewById(R.id.searching_tv1);

        need_help4 = (TextView) findViewById(R.id.need_help4);
        imperative_help4 = (TextView) findViewById(R.id.imperative_help4);
        Log.i("dsfef3434", "准备2");
        // Opens the chat with the driver's mobile, nickname and avatar taken from the latest
        // driver info reply. Before the first reply arrives, all three are still null.
        order_detailed_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("dsfef3434", "1");
                Intent intent = new Intent(WaitAnswerActivity.this, ChattingActivity.class);
                intent.putExtra("mobile", driver_mobile);
                intent.putExtra("nickname", nick_name);
                intent.putExtra("avatar", driver_avatar);
                // Scene transitions exist only from API 21, so older devices get a plain start.
                // Every navigation below uses the same split.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(WaitAnswerActivity.this).toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        // Same chat launch as the first driver card, from the second chat button.
        order_detailed_chat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("dsfef3434", "2");
                Intent intent = new Intent(WaitAnswerActivity.this, ChattingActivity.class);
                intent.putExtra("mobile", driver_mobile);
                intent.putExtra("nickname", nick_name);
                intent.putExtra("avatar", driver_avatar);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(WaitAnswerActivity.this).toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        // Same chat launch again, from the chat button on the third card.
        order_detailed_chat3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("dsfef3434", "3");
                Intent intent = new Intent(WaitAnswerActivity.this, ChattingActivity.class);
                intent.putExtra("mobile", driver_mobile);
                intent.putExtra("nickname", nick_name);
                intent.putExtra("avatar", driver_avatar);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(WaitAnswerActivity.this).toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        // Both help numbers come from stored preferences: help_mobile for the need-help buttons,
        // emergency_calling for the urgent ones. initPhone does nothing when the stored value is
        // null or the call permission is missing.
        need_help4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPhone(PreferenceUtil.getValue("help_mobile", WaitAnswerActivity.this));
            }
        });
        imperative_help4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPhone(PreferenceUtil.getValue("emergency_calling", WaitAnswerActivity.this));
            }
        });
        need_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPhone(PreferenceUtil.getValue("help_mobile", WaitAnswerActivity.this));
            }
        });
        imperative_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPhone(PreferenceUtil.getValue("emergency_calling", WaitAnswerActivity.this));
            }
        });
        // Passes the current coupon deduction, so the detail screen can show the same discount
        // that total_cost reflects.
        cost_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WaitAnswerActivity.this, CostDetailActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("reduce_price", reduce_price);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(WaitAnswerActivity.this).toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        // Cancels in place with a fixed reason string and closes the screen on success. A new
        // presenter is built on each tap. A failure leaves both the order and the screen as they
        // are.
        cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CancelOrderPresenter cancelOrderPresenter = new CancelOrderPresenter(WaitAnswerActivity.this, new ICancelOrderView() {
                    @Override
                    public void onAccessTokenError(Throwable throwable) {
                        ToastUtil.getNormalToast(getBaseContext(), "取消订单失败，请检查网络！");
                    }

                    @Override
                    public void onCancelStart(@NonNull cancelBean call) {
                        if (call.getStatus() == 0) {
                            ToastUtil.getNormalToast(getBaseContext(), "成功取消该订单");
                            finish();
                        } else {
                            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                        }
                    }
                });
                cancelOrderPresenter.cancelAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()), PreferenceUtil.getValue("sid", getBaseContext()), order_id, "司机服务不周");
            }
        });

        // Opens Cancel_OrderActivity with the order id instead of cancelling here. This screen
        // stays open underneath.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WaitAnswerActivity.this, Cancel_OrderActivity.class);
                intent.putExtra("order_id", order_id);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(WaitAnswerActivity.this).toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        // Request code 20 pairs with result code 12 in onActivityResult, which carries the chosen
        // coupon's id and deduction.
        couple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WaitAnswerActivity.this, CoupleListActivity.class);
                intent.putExtra("order_id", order_id);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivityForResult(intent, 20, ActivityOptions.makeSceneTransitionAnimation(WaitAnswerActivity.this).toBundle());
                } else {
                    startActivityForResult(intent, 20);
                }
            }
        });
        // Builds a new sheet and view on every tap. The content is as wide as the screen and half
        // as tall as it is wide, e.g. 1080 × 540 px. Background taps are disabled, so the sheet
        // closes only through the close button or a payment choice.
        to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaySheet = new SweetSheet(activity_wait__answer);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int width = dm.widthPixels;
                CustomDelegate customDelegate = new CustomDelegate(true,
                        CustomDelegate.AnimationType.DuangLayoutAnimation);
                mPayView = LayoutInflater.from(WaitAnswerActivity.this).inflate(R.layout.layout_custom_view, null, false);
                LinearLayout sweet_LL = (LinearLayout) mPayView.findViewById(R.id.sweet_LL);
                RelativeLayout close = (RelativeLayout) mPayView.findViewById(R.id.close);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width / 2);
                sweet_LL.setLayoutParams(params);
                customDelegate.setCustomView(mPayView);
                mPaySheet.setDelegate(customDelegate);
                mPaySheet.setBackgroundEffect(new BlurEffect(10));
                mPaySheet.setBackgroundClickEnable(false);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPaySheet.dismiss();
                    }
                });
                mPayView.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPaySheet.dismiss();
                        // Both buttons dismiss the sheet first and then request a charge for the
                        // same order. They differ only in the channel code sent: "3" for the
                        // weixin button and "2" for the zfb button.
                        toPayPresenter.topayAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()), PreferenceUtil.getValue("sid", getBaseContext()), order_id, "3");
                    }
                });
                mPayView.findViewById(R.id.zfb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPaySheet.dismiss();
                        toPayPresenter.topayAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()), PreferenceUtil.getValue("sid", getBaseContext()), order_id, "2");
                    }
                });
                mPaySheet.show();
            }
        });
        // The map is fetched once. The UI settings, markers, smooth marker and route overlay all
        // work on this instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Car icon that movePoint slides along each segment between location fixes. It is separate
        // from mCarMarker, the static car marker.
        smoothMarker = new SmoothMoveMarker(aMap);
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.express_car));
        aMap.getUiSettings().setZoomControlsEnabled(false);
        mMapView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        LUtil.e();
                        if (hasSelectedEnd) {
                            // 确保能正常添加路径
                            mMapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
        // From here on, every showInfoWindow call asks this activity for its window through
        // getInfoWindow.
        aMap.setInfoWindowAdapter(this);
    }

    //将镜头移到起点，清空地图并在起点添加标记
    private void addMarkerInScreenCenter(LatLng latLng) {
        // Centres on the given point and zooms two levels below the map's maximum. The marker
        // itself is placed at mStartLatLng, and every caller passes that same point.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 2));
        // Removes everything drawn so far before the pickup marker is added.
        aMap.clear();
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.position_strat_point)))
                .title("").anchor(0.5f, 0.5f);
        mMarker = aMap.addMarker(markerOption);
        mMarker.setPosition(mStartLatLng);
        mMarker.showInfoWindow();
    }

    /**
     * Inflates the window once and returns the same view for every marker. The pickup marker and
     * the car marker therefore show the same three-pane layout, and the handler chooses the
     * visible pane.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        if (infowindow == 0) {
            infowindow = 1;
            infoWindow = getLayoutInflater().inflate(
                    R.layout.layout_info_window_wait_answer, null);
            window1 = (LinearLayout) infoWindow.findViewById(R.id.window1);
            window2 = (LinearLayout) infoWindow.findViewById(R.id.window2);
            window3 = (LinearLayout) infoWindow.findViewById(R.id.window3);
            tv_location_title = (TextView) infoWindow.findViewById(R.id.tv_location_title);
            distance = (TextView) infoWindow.findViewById(R.id.distance);
            duration = (TextView) infoWindow.findViewById(R.id.duration);
            total_price = (TextView) infoWindow.findViewById(R.id.total_price);
            remain_distance = (TextView) infoWindow.findViewById(R.id.remain_distance);
            remain_duration = (TextView) infoWindow.findViewById(R.id.remain_duration);
            // The delay is 0 and the period 1000 ms, so the first tick runs at once: after 30
            // ticks wait_long is 30 and the pane reads "30s". The task runs on the Timer's thread
            // and hands the view update to the handler. onDestroy cancels it.
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    wait_long = wait_long + 1;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
        return infoWindow;
    }

    private Timer mTimer;

    @Override
    public View getInfoContents(Marker marker) {
        View infoContents = getLayoutInflater().inflate(
                R.layout.layout_info_window_wait_answer, null);
        return infoContents;
    }

    /**
     * MapView lifecycle forwarding (here and in onPause and onSaveInstanceState). The map view
     * pauses and resumes with the activity and saves its own state into the bundle that onCreate
     * later passes to mMapView.onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Tears down in this order. First the two receivers registered in onCreate are unregistered.
     * Then the loop flags are set; the judge, locate and sync threads exit after their current
     * sleep, so one more request may still go out. Next the info window timer is cancelled, and
     * the searching animator is cancelled before searching_tv1 is nulled, because its listener
     * writes that field. The map is destroyed last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(listenpinche);
        unregisterReceiver(listenpinche2);
        stopJudge = 1;
        stopDriverInfo = 1;
        stopLocate = 1;
        stopSync = 1;
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (searchingAnimator != null) {
            searchingAnimator.cancel();
        }
        searching_tv1 = null;
        if (mMapView != null) {
            aMap = null;
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    /**
     * Builds a new rating sheet on every call: half the screen high, with a dimmed background and
     * background taps disabled. Submitting sends the order id, the selected star count as a
     * string, the typed text, uid and sid. initSubmitEvalute runs here, so the presenter exists
     * before the submit button can be pressed.
     */
    public SweetSheet initEvaluteSweet() {
        mEvaluteSheet = new SweetSheet(activity_wait__answer);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels / 2;
        CustomDelegate customDelegate = new CustomDelegate(true,
                CustomDelegate.AnimationType.DuangLayoutAnimation);
        mEvaluteView = LayoutInflater.from(this).inflate(R.layout.layout_custom_view2, null, false);
        LinearLayout sweet2 = (LinearLayout) mEvaluteView.findViewById(R.id.sweet2);
        final XLHRatingBar ratingBar = (XLHRatingBar) mEvaluteView.findViewById(R.id.Ratingbar);
        final EditText evalute = (EditText) mEvaluteView.findViewById(R.id.evalute);
        CardView submit_evalute = (CardView) mEvaluteView.findViewById(R.id.submit_evalute);
        initSubmitEvalute();
        submit_evalute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEvalutePresenter.submitevaluteAsyncTask(order_id, ratingBar.getCountSelected() + "", evalute.getText().toString(), PreferenceUtil.getValue("uid", getBaseContext()), PreferenceUtil.getValue("sid", getBaseContext()));
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        sweet2.setLayoutParams(params);
        customDelegate.setCustomView(mEvaluteView);
        mEvaluteSheet.setDelegate(customDelegate);
        mEvaluteSheet.setBackgroundEffect(new DimEffect(10));
        mEvaluteSheet.setBackgroundClickEnable(false);
        return mEvaluteSheet;
    }

    /**
     * Creates the loading animator on first use; later calls start the same instance again. Values
     * 0 to 4 over one second, repeating forever, pick the dot frame written after the loading
     * text. initDriverInfo cancels it when it swaps the cards.
     */
    public void dotanima(View view) {
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofInt(0, 4).setDuration(1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int position = (int) animation.getAnimatedValue();
                    loading.setText("加载中" + dotsText[position % dotsText.length]);
                }
            });
        }
        valueAnimator.start();
    }

    /**
     * Same dot animation for the shared-ride searching text, with its own animator. The two texts
     * animate independently, and onDestroy can stop this one before searching_tv1 is cleared.
     */
    public void dotanima2(View view) {
        if (searchingAnimator == null) {
            searchingAnimator = ValueAnimator.ofInt(0, 4).setDuration(1000);
            searchingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            searchingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int position = (int) animation.getAnimatedValue();
                    searching_tv1.setText("车主正在寻找乘客中" + dotsText[position % dotsText.length]);
                }
            });
        }
        searchingAnimator.start();
    }

    /**
     * ACTION_CALL dials at once instead of opening the dialer, and it needs CALL_PHONE. Without
     * that permission, or with a null number, nothing happens and no permission request is made.
     */
    public void initPhone(String phone_number) {
        if (phone_number != null) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone_number));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                //判断我是否拥有了该权限PERMISSION_GRANTED = 0
                startActivity(intent);
            }
        }
    }

    /**
     * Refreshes the shared-ride passenger row on every driver info success. With more than one
     * passenger, the row is rebuilt from scratch and the searching text is hidden; removeAllViews
     * runs first so repeated polls do not stack avatars. With one passenger or none, the row is
     * hidden and the searching text animates instead. passenger_info must hold at least
     * passenger_num entries, or get(index) throws.
     */
    public void init_Route_Info(driverInfoBean call) {
        Log.i("dsqwq123dsd", "3-2");
        search_ll1.setVisibility(View.VISIBLE);
        if (call.getData().getPassenger_num() > 1) {
            search_ll2.setVisibility(View.VISIBLE);
            searching_tv1.setVisibility(View.GONE);
            search_ll2.removeAllViews();
            for (int index = 0; index < call.getData().getPassenger_num(); index++) {
                View view = getLayoutInflater().inflate(R.layout.avator_item, null);
                ImageView avator = (ImageView) view.findViewById(R.id.other_detailed_avator);
                mImageLoader.displayImage(call.getData().getPassenger_info().get(index).getAvatar(), avator, options);
                // Copied into final locals, so each avatar's click opens a dialog with its own
                // passenger's avatar, name, addresses and seat count.
                final String image = call.getData().getPassenger_info().get(index).getAvatar();
                final String name = call.getData().getPassenger_info().get(index).getNickname();
                final String start = call.getData().getPassenger_info().get(index).getOrigin().getOrigin_address();
                final String end = call.getData().getPassenger_info().get(index).getDestination().getDestination_address();
                final int seat = call.getData().getPassenger_info().get(index).getSeat_num();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog2.Builder builder = new CustomDialog2.Builder(WaitAnswerActivity.this);
                        Dialog dialog = builder.create();
                        mImageLoader.displayImage(image, builder.getPinpoint_detailed_avator(), options);
                        builder.getPinpoint_name().setText(name);
                        builder.getOrder_detailed_startaddress().setText(start);
                        builder.getOrder_detailed_endaddress().setText(end);
                        builder.getOrder_detailed_seat().setText(seat + "");
                        dialog.show();
                    }
                });
                search_ll2.addView(view);
            }
        } else {
            search_ll2.setVisibility(View.GONE);
            searching_tv1.setVisibility(View.VISIBLE);
            dotanima2(searching_tv1);
        }
    }

    /**
     * The listener is created once. Each success fills the driver cards and then asks again at
     * once, and waitSymbol limits the card swap to the first success.
     */
    public void initDriverInfo() {
        getDriverInfoPresenter = new GetDriverInfoPresenter(this, new IGetDriverInfoView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(WaitAnswerActivity.this, "获取行程信息失败，请检查网络");
            }

            @Override
            public void onGetDriverInfoStart(@NonNull final driverInfoBean call) {
                if (call.getStatus() == 0) {
                    //司机信息
                    mImageLoader.displayImage(call.getData().getDriver().getAvatar(), order_detailed_avator, options);
                    // Both driver cards, the plain ids and the ones ending in 3, get the same
                    // data. The rating is cast to int for the stars, so 4.8 shows four stars while
                    // the text reads 4.8分.
                    order_detailed_name.setText(call.getData().getDriver().getNickname());
                    order_detailed_xin.setCountNum((int) call.getData().getDriver().getComment_goodrate());
                    order_detailed_xin.setCountSelected((int) call.getData().getDriver().getComment_goodrate());
                    order_detailed_parent.setText(call.getData().getDriver().getComment_goodrate() + "分");
                    order_detailed_carname.setText(call.getData().getDriver().getCar_color() + "·" + call.getData().getDriver().getCar_version());
                    order_detailed_license.setText(call.getData().getDriver().getLicense_plate());
                    order_detailed_license2.setText(call.getData().getDriver().getLicense_plate());
                    // Stored for the chat buttons set up in initView, which read these fields when
                    // tapped.
                    driver_mobile =call.getData().getDriver().getMobile() ;
                    nick_name = call.getData().getDriver().getNickname();
                    driver_avatar = call.getData().getDriver().getAvatar();
                    // Reassigned on every poll. The listener captures this reply and dials the
                    // mobile it holds.
                    order_detailed_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initPhone(call.getData().getDriver().getMobile());
                        }
                    });
                    mImageLoader.displayImage(call.getData().getDriver().getAvatar(), order_detailed_avator3, options);
                    order_detailed_name3.setText(call.getData().getDriver().getNickname());
                    order_detailed_xin3.setCountNum((int) call.getData().getDriver().getComment_goodrate());
                    order_detailed_xin3.setCountSelected((int) call.getData().getDriver().getComment_goodrate());
                    order_detailed_parent3.setText(call.getData().getDriver().getComment_goodrate() + "分");
                    order_detailed_carname3.setText(call.getData().getDriver().getCar_color() + "·" + call.getData().getDriver().getCar_version());
                    order_detailed_license3.setText(call.getData().getDriver().getLicense_plate());
                    order_detailed_phone3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initPhone(call.getData().getDriver().getMobile());
                        }
                    });
                    //乘客信息 注意这里是status的不同 不是status==0 而是one_or_sevaral
                    if (one_or_sevaral == 0) {
                        Log.i("dsqwq123dsd", "4");
                        search_ll1.setVisibility(View.GONE);
                        // status is the launch extra and polling never updates it. An order opened
                        // with status 0 that later got a driver still takes the 0-or-1 branch
                        // here.
                        switch (waitSymbol) {
                            case 0:
                                Log.i("dsqwq123dsd", "5");
                                waitSymbol = 1;
                                load1.setVisibility(View.GONE);
                                load1.setAnimation(AnimationUtil.moveToViewBottom());
                                // This needs valueAnimator to exist already. Every path that
                                // reaches initDriverInfo calls dotanima first, which creates it;
                                // calling initDriverInfo without that would throw a
                                // NullPointerException here.
                                valueAnimator.cancel();
                                // Status 0 or 1 shows the pickup card and its title. Status 2
                                // shows the same card but hides cancel_order. Status 3 only hides
                                // the loading card and leaves the end card to the fare reply.
                                if (status == 0 || status == 1) {
                                    Log.i("dsqwq123dsd", "6");
                                    wait.setVisibility(View.VISIBLE);
                                    wait.setAnimation(AnimationUtil.moveToViewLocation());
                                    tv_title.setText("等待接驾");
                                } else if (status == 2) {
                                    Log.i("dsqwq123dsd", "7");
                                    wait.setVisibility(View.VISIBLE);
                                    wait.setAnimation(AnimationUtil.moveToViewLocation());
                                    cancel_order.setVisibility(View.GONE);
                                } else if (status == 3) {
                                    Log.i("dsqwq123dsd", "8");
                                }
                                break;
                            case 1:
                                Log.i("dsqwq123dsd", "9");
                                break;
                        }

                    } else if (one_or_sevaral == 1) {
                        Log.i("dsqwq123dsd", "3-1");
                        init_Route_Info(call);
                        // Same first-time card swap as the single-passenger branch, run after the
                        // passenger row has been refreshed.
                        switch (waitSymbol) {
                            case 0:
                                Log.i("dsqwq123dsd", "3-3");
                                waitSymbol = 1;
                                load1.setVisibility(View.GONE);
                                load1.setAnimation(AnimationUtil.moveToViewBottom());
                                valueAnimator.cancel();
                                if (status == 0 || status == 1) {
                                    Log.i("dsqwq123dsd", "3-4");
                                    wait.setVisibility(View.VISIBLE);
                                    wait.setAnimation(AnimationUtil.moveToViewLocation());
                                    tv_title.setText("等待接驾");
                                } else if (status == 2) {
                                    Log.i("dsqwq123dsd", "3-5");
                                    wait.setVisibility(View.VISIBLE);
                                    wait.setAnimation(AnimationUtil.moveToViewLocation());
                                    cancel_order.setVisibility(View.GONE);
                                } else if (status == 3) {
                                    Log.i("dsqwq123dsd", "3-6");
                                }
                                break;
                            case 1:
                                Log.i("dsqwq123dsd", "3-7");
                                break;
                        }
                    }
                    // Each successful response immediately asks again with no delay, so driver
                    // info is re-fetched continuously. The chain ends only on a network error or a
                    // non-zero status, because neither path re-requests.
                    getDriverInfoPresenter.getdriverinfoAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()), PreferenceUtil.getValue("sid", getBaseContext()), order_id);
                }
            }
        });
        // First request. Every later one is triggered from the success callback.
        getDriverInfoPresenter.getdriverinfoAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()), PreferenceUtil.getValue("sid", getBaseContext()), order_id);
    }

    /**
     * Polls the driver location every 5 s while stopLocate is 0. Arrival (status 110) or
     * onDestroy sets it to 1.
     */
    public void initLocateDriver() {
        //轮询司机位置
        locateDriverPresenter = new LocateDriverPresenter(this, new ILocateDriverView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtil.getNormalToast(WaitAnswerActivity.this, "获取司机位置失败，请检查网络!");
            }

            @Override
            public void onLocateDriverStart(@NonNull locateDriverBean call) {
                // Each success updates the approach figures, moves the car along the latest
                // segment, and checks for trip start (stroke status 100) or arrival (110). The
                // listener is shared by every request the loop below sends.
                if (call.getStatus() == 0) {
                    Log.i("2sdsa323", "2");
                    // Approach distance and duration for the second pane of the info window, which
                    // the handler redraws every second.
                    distance_value = call.getData().getOffer_distance();
                    duration_value = call.getData().getOffer_duration();
                    if (end_LatLng == null) {//移动开始
                        Log.i("2sdsa323", "3");
                        // The first fix sets both ends to the driver position and, before the trip,
                        // switches the panel to the approach view. Movement segments start from the
                        // second fix, while approaching and in trip alike.
                        if (move_start == 0) {
                            move_start = 1;
                        }
                        // Both ends start at the first fix, so the next fix forms the first
                        // segment.
                        start_LatLng = new LatLng(Double.valueOf(call.getData().getLat()), Double.valueOf(call.getData().getLon()));
                        end_LatLng = new LatLng(Double.valueOf(call.getData().getLat()), Double.valueOf(call.getData().getLon()));
                    } else {//上一位置作为起点，新位置作为终点
                        Log.i("2sdsa323", "4");
                        start_LatLng = end_LatLng;
                        end_LatLng = new LatLng(Double.valueOf(call.getData().getLat()), Double.valueOf(call.getData().getLon()));
                        // A point equal to the pickup point is moved by 0.0001 degrees on each
                        // axis, e.g. 30.0, 120.0 becomes 30.0001, 120.0001. For the start point,
                        // this keeps the camera bounds in movePoint, which are built from the
                        // start and the pickup point, from collapsing to a single point.
                        if (mStartLatLng.latitude == start_LatLng.latitude && mStartLatLng.longitude == start_LatLng.longitude) {
                            start_LatLng = new LatLng(start_LatLng.latitude + 0.0001, start_LatLng.longitude + 0.0001);
                        }
                        if (mStartLatLng.latitude == end_LatLng.latitude && mStartLatLng.longitude == end_LatLng.longitude) {
                            end_LatLng = new LatLng(end_LatLng.latitude + 0.0001, end_LatLng.longitude + 0.0001);
                        }
                        Log.i("2sdsa323", start_LatLng.latitude + "-" + start_LatLng.longitude + "-" + end_LatLng.latitude + "-" + end_LatLng.longitude);
                        double[] newoords = {//经度在前，纬度在后
                                start_LatLng.longitude, start_LatLng.latitude, end_LatLng.longitude, end_LatLng.latitude
                        };
                        coords = newoords;
                        // Slides the smooth marker from the previous fix to the newest one. Polls
                        // come every 5 s and the move takes 3 s, so each slide ends before the
                        // next fix arrives.
                        movePoint();
                        // The static car marker is added once, on the second fix, at the pickup
                        // point rather than at the driver's position. Once mCarMarker is non-null,
                        // onDriveRouteSearched also skips its one-time setup.
                        if (markerAdded == 0) {
                            MarkerOptions markerOption = new MarkerOptions();
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.express_car)))
                                    .title("").anchor(0.5f, 0.5f);
                            mCarMarker = aMap.addMarker(markerOption);
                            mCarMarker.setPosition(mStartLatLng);
                            mCarMarker.showInfoWindow();
                            markerAdded = 1;
                        }
                        // voice moves from 0 to 1 to 2. Each announcement plays at most once, the
                        // near-pickup one only while approaching and never after the
                        // near-destination one. 500 is metres of straight-line distance.
                        if (move_start == 1 && AMapUtils.calculateLineDistance(mStartLatLng, end_LatLng) < 500&&voice == 0) {
                            TTSController.getInstance(getBaseContext()).startSpeaking("请注意，司机已经到达您的附近了");
                            voice = 1;
                        }
                    }
                    if (call.getData().getStroke_status() == 100) {//行程开始，在地图中添加路径
                        // acheive makes the trip-start work run on the first 100 response only.
                        if (acheive == 0) {
                            cancel_order.setVisibility(View.GONE);
                            tv_title.setText("行程中");
                            searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
                            acheive = 1;
                            if (one_or_sevaral == 0) {//如果是单人 则调用
                                initSync();
                            }
                        }
                        // Checked on every trip position (end_LatLng, the driver's, set above).
                        if (AMapUtils.calculateLineDistance(end_LatLng, mEndLatLng) < 500&&voice != 2) {
                            TTSController.getInstance(getBaseContext()).startSpeaking("请注意，车辆已经快行驶到终点了");
                            voice = 2;
                        }
                    } else if (call.getData().getStroke_status() == 110) {
                        //已到达终点，停止轮询并获取费用
                        Log.i("2sdsa323", "6");
                        // Ends the location loop and fetches the fare. The fare reply hides the
                        // loading card again and shows the end card with the total. Location
                        // polling is not restarted afterwards.
                        stopLocate = 1;
                        wait.setVisibility(View.GONE);
                        wait.setAnimation(AnimationUtil.moveToViewBottom());
                        load1.setVisibility(View.VISIBLE);
                        load1.setAnimation(AnimationUtil.moveToViewLocation());
                        getCostPresenter.getcostAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()), PreferenceUtil.getValue("sid", getBaseContext()), order_id, "");
                    }
                } else {
                    // Besides the toast, a failed reply triggers an immediate new request. The 5 s
                    // loop keeps running as well, so requests can overlap.
                    locateDriverPresenter.locateDriverAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()), PreferenceUtil.getValue("sid", getBaseContext()), order_id);//失败时重新请求司机位置
                    ToastUtil.getNormalToast(WaitAnswerActivity.this, call.getError_desc());
                }
            }
        });
        thread_to_locate = new Thread(new Runnable() {
            @Override
            public void run() {
                while (stopLocate == 0) {
                    Log.i("2sdsa323", "3");
                    locateDriverPresenter.locateDriverAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()), PreferenceUtil.getValue("sid", getBaseContext()), order_id);
                    try {
                        // The loop checks stopLocate only between sleeps, so a stop request can
                        // take up to 5 s to end the loop.
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread_to_locate.start();
    }

    /**
     * Returns true for every key, so back and all other hardware keys are consumed and never reach
     * the default handling. The screen closes only through the back button, a successful cancel or
     * a successful rating.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Handles two kinds of result. Ping++ reports the payment outcome in the pay_result extra:
     * success hides the end card and opens the rating sheet, the other known outcomes only show a
     * message, and a result code other than OK is ignored. Request 20 with result 12 applies a
     * coupon: its deduction is stored and the fare is fetched again with the coupon id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if (result.equals("success")) {
                    ToastUtil.getNormalToast(getBaseContext(), "支付费用成功");
                    end.setAnimation(AnimationUtil.moveToViewBottom());
                    end.setVisibility(View.GONE);
                    initEvaluteSweet().show();
                } else if (result.equals("fail")) {
                    ToastUtil.getNormalToast(getBaseContext(), "支付费用失败，请检查网络后重新支付");
                } else if (result.equals("cancel")) {
                    ToastUtil.getNormalToast(getBaseContext(), "您取消了支付");
                } else if (result.equals("invalid")) {
                    ToastUtil.getNormalToast(getBaseContext(), "您未安装该支付的插件，请安装后重新支付");
                }
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                Log.i("432", errorMsg + "--" + extraMsg);
            }
        } else if (requestCode == 20 && resultCode == 12) {
            String id = data.getStringExtra("id");
            reduce_price = data.getStringExtra("reduce_price");
            // The cost reply then takes its coupon branch, because reduce_price is no longer "0",
            // and updates only the amounts.
            getCostPresenter.getcostAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()), PreferenceUtil.getValue("sid", getBaseContext()), order_id, id);
        }
    }

    /**
     * A success closes the screen before showing the toast, which still uses this activity as its
     * context.
     */
    public void initSubmitEvalute() {
        submitEvalutePresenter = new SubmitEvalutePresenter(this, new ISubmitEvaluteView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(WaitAnswerActivity.this, "提交评论失败，请检查网络");
            }

            @Override
            public void onSubmitEvaluteStart(@NonNull submitevaluteBean call) {
                if (call.getStatus() == 0) {
                    finish();
                    ToastUtil.getNormalToast(WaitAnswerActivity.this, "您已成功评价！");
                } else {
                    ToastUtil.getNormalToast(WaitAnswerActivity.this, call.getError_desc());
                }
            }
        });
    }

    /**
     * coords holds one segment, so points has two entries: the previous and the latest driver
     * position. The camera fits the previous position and the pickup point with 350 px padding.
     * The entry at the library's nearest-point index is set to the previous position, and the
     * marker runs from there to the end of the list over 3 s.
     */
    public void movePoint() {
        List<LatLng> points = readLatLngs();
        LatLngBounds bounds = new LatLngBounds(points.get(0),
                new LatLng(mStartLatLng.latitude, mStartLatLng.longitude));
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 350));
        LatLng drivePoint = points.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        List<LatLng> subList = points.subList(pair.first, points.size());
        smoothMarker.setPoints(subList);
        smoothMarker.setTotalDuration(3);
        smoothMarker.startSmoothMove();
    }

    /**
     * Reads coords two at a time, longitude first, so {120.1, 30.2, 120.2, 30.3} becomes
     * LatLng(30.2, 120.1) and LatLng(30.3, 120.2). Only even-length arrays are built in this
     * class.
     */
    private List<LatLng> readLatLngs() {
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < coords.length; i += 2) {
            points.add(new LatLng(coords[i + 1], coords[i]));
        }
        return points;
    }

    /**
     * Plans a drive from the pickup to the destination asynchronously, and the answer arrives in
     * onDriveRouteSearched. Only ROUTE_TYPE_DRIVE builds a query; other types do nothing.
     */
    public void searchRouteResult(int routeType, int mode) {//路线规划
        if (mStartLatLng == null) {
            ToastSingleUtil.showShort(this, "定位中，稍后再试...");
        }else {
            if (mEndLatLng == null) {
                ToastSingleUtil.showShort(this, "终点未设置");
            }
            // If the pickup and the destination coincide, the destination is shifted by 0.001
            // degrees on each axis, e.g. 30.0, 120.0 becomes 30.001, 120.001. The shift stays in
            // mEndLatLng, so later route draws and the near-destination distance check use the
            // shifted point.
            if (mStartLatLng.latitude == mEndLatLng.latitude && mStartLatLng.longitude == mEndLatLng.longitude) {
                mEndLatLng = new LatLng(mEndLatLng.latitude + 0.001, mEndLatLng.longitude + 0.001);
            }
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(mStartLatLng.latitude, mStartLatLng.longitude), new LatLonPoint(mEndLatLng.latitude, mEndLatLng.longitude));
            if (routeType == ROUTE_TYPE_DRIVE) {
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            }
        }
    }

    /**
     * Only drive routes are requested in this class, so the bus, walk and ride callbacks are left
     * empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Removes the pickup marker whatever the outcome, so mMarker must already exist; each path
     * that plans a route added it in onCreate. 1000 is the AMap search success code, and only the
     * first returned path is drawn.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        mMarker.remove();
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            this, aMap, drivePath,
                            new LatLonPoint(mStartLatLng.latitude, mStartLatLng.longitude),
                            new LatLonPoint(mEndLatLng.latitude, mEndLatLng.longitude),
                            null);
                    drivingRouteOverlay.setIsColorfulline(false);
                    // The overlay is cleared before it is added. Then the camera fits the whole
                    // route and zoom gestures are turned off.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setThroughPointIconVisibility(true);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    //禁用缩放手势
                    aMap.getUiSettings().setZoomGesturesEnabled(false);
                }
                //切换状态栏
                if (mCarMarker == null && status != 7) {//只执行一次
                    // This starts another sync thread on every call. Each loop runs until
                    // stopSync becomes 1 in onDestroy.
                    initSync();
                    // Derives the phase from the launch status: 1 gives 1 (approaching), and 2, 3
                    // and 4 give 2 (in trip). Status 0 leaves move_start as the locate callback
                    // set it. Status 7 skips this whole block, so it gets no sync polling and no
                    // car marker here.
                    if (status == 1) {//等待接机状态
                        move_start = 1;
                    } else if (status == 2) {//行程中状态
                        move_start = 2;
                    } else if (status == 3) {//行程完结中
                        move_start = 2;
                    } else if (status == 4) {
                        move_start = 2;
                    }
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.express_car)))
                            .title("").anchor(0.5f, 0.5f);
                    mCarMarker = aMap.addMarker(markerOption);
                    mCarMarker.setPosition(mStartLatLng);
                    mCarMarker.showInfoWindow();
                }
            }
        } else {
            // Any other code is shown as a short toast. The pickup marker is already gone in that
            // case.
            ToastSingleUtil.showShort(this, errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Polls remaining distance, duration and price every 10 s while stopSync is 0. A success
     * forces the in-trip panel; errors are ignored.
     */
    public void initSync() {
        // The callback only stores values, and the handler's next one-second tick shows them in
        // the trip pane. Unlike the other presenters here, sync shows no message on failure.
        final SyncPresenter syncPresenter = new SyncPresenter(this, new ISyncView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
            }

            @Override
            public void onSyncStart(@NonNull syncBean call) {
                if (call.getStatus() == 0) {
                    //剩余路径 剩余时间 费用
                    move_start = 2;
                    driver_distance = call.getData().getDistance();
                    driver_duration = call.getData().getDuration();
                    driver_price = call.getData().getPrice();
                }
            }
        });
        // A new thread starts on each call. After more than one call, several loops poll at the
        // same time until stopSync is set.
        Thread syncThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (stopSync == 0) {
                    syncPresenter.syncAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()), PreferenceUtil.getValue("sid", getBaseContext()), order_id);
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        syncThread.start();
    }

    /**
     * Shared by onCreate (status 3 and 7), the arrival branch of the locate callback and the
     * coupon result.
     */
    public void initCostPresenter() {
        getCostPresenter = new GetCostPresenter(this, new IGetCostView() {//当这个接口第一次走，则触发pay，否则就只更改分钱的地方就可以了
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(WaitAnswerActivity.this, "获取相关费用信息失败,请检查网络!");
            }

            @Override
            public void onGetCostStart(@NonNull getCostBean call) {
                if (call.getStatus() == 0) {
                    // With no coupon, the full price is shown, the coupon line reads zero, and the
                    // end card replaces the loading card. With a coupon, only the three texts
                    // change and the cards stay as they are. For example, a price of 35.5 with
                    // reduce_price 5 shows 30.5.
                    if (reduce_price.equals("0")) {
                        total_cost.setText("" + call.getData().getPrice());
                        couple_chooesed.setText("优惠券抵扣0元");
                        couple.setText("有" + call.getData().getCoupon_num() + "张可用优惠券");
                        load1.setVisibility(View.GONE);
                        load1.setAnimation(AnimationUtil.moveToViewBottom());
                        end.setVisibility(View.VISIBLE);
                        end.setAnimation(AnimationUtil.moveToViewLocation());
                        tv_title.setText("行程结束");
                    } else {
                        total_cost.setText("" + (Double.valueOf(call.getData().getPrice()) - Double.valueOf(reduce_price)));
                        couple_chooesed.setText("优惠券抵扣" + reduce_price + "元");
                        couple.setText("有" + call.getData().getCoupon_num() + "张可用优惠券");
                    }

                } else {
                    // On an error reply the cards stay as they are, so the loading card remains on
                    // screen with only the server text shown.
                    ToastUtil.getNormalToast(WaitAnswerActivity.this, call.getError_desc());

                }
            }
        });
    }
}
