/*
 * Runs the ride-booking map screen: it locates the user, keeps a start marker at the screen
 * centre, and lets the user pick a start and a destination through a search activity. It then
 * draws a driving route, asks for a fare estimate and publishes the order before opening the
 * waiting screen. A one-shot location fix flows through onLocationChanged,
 * onLocationChangedSuccess and updateMarkerPosition. The first placement builds the marker and
 * circles and starts a thread that queries nearby cars every 10 seconds, and onNearbyInfoSearched
 * diffs each answer into sliding, appearing and fading car markers. Choosing a destination sets
 * step to 1, and the route result triggers the estimate, whose prices feed the pooling and
 * non-pooling toggles and then the publish. The fields mStartLatLng, mEndLatLng, step,
 * threadSymbol, nearByMarker and offer_price are shared across these callbacks, and each
 * aMap.clear() also empties nearByMarker.
 */
package net.galtenex.seldenor.expressbus.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.nearby.NearbyInfo;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchFunctionType;
import com.amap.api.services.nearby.NearbySearchResult;
import com.amap.api.services.nearby.UploadInfo;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.BlurEffect;
import com.mingle.sweetpick.RecyclerViewDelegate;
import com.mingle.sweetpick.SweetSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.galtenex.seldenor.apublic.util.AnimationUtil;
import net.galtenex.seldenor.apublic.util.DensityUtils;
import net.galtenex.seldenor.apublic.util.PreferenceUtil;
import net.galtenex.seldenor.apublic.widget.CustomPopupWindow;
import net.galtenex.seldenor.expressbus.R;
import net.galtenex.seldenor.expressbus.common.util.DateUtils;
import net.galtenex.seldenor.expressbus.common.util.ToastSingleUtil;
import net.galtenex.seldenor.expressbus.common.util.ToastUtil;
import net.galtenex.seldenor.expressbus.model.bean.evalutePriceBean;
import net.galtenex.seldenor.expressbus.model.bean.getusefulAddressBean;
import net.galtenex.seldenor.expressbus.model.bean.impertiveHelpBean;
import net.galtenex.seldenor.expressbus.model.bean.nearinfo;
import net.galtenex.seldenor.expressbus.model.bean.needHelpBean;
import net.galtenex.seldenor.expressbus.model.bean.publishBean;
import net.galtenex.seldenor.expressbus.presenter.implement.EvalutePricePresenter;
import net.galtenex.seldenor.expressbus.presenter.implement.GetUsefulAddressPresenter;
import net.galtenex.seldenor.expressbus.presenter.implement.ImpertiveHelpPresenter;
import net.galtenex.seldenor.expressbus.presenter.implement.NeedHelpPresenter;
import net.galtenex.seldenor.expressbus.presenter.implement.PublishPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.IEvalutePriceView;
import net.galtenex.seldenor.expressbus.presenter.view.IGetUsefulAddressView;
import net.galtenex.seldenor.expressbus.presenter.view.IImpertiveHelpView;
import net.galtenex.seldenor.expressbus.presenter.view.INeedHelpView;
import net.galtenex.seldenor.expressbus.presenter.view.IPublishView;
import net.galtenex.seldenor.expressbus.widget.CustomDialog3;
import net.galtenex.seldenor.expressbus.widget.DrivingRouteOverLay;
import net.galtenex.seldenor.expressbus.widget.TTSController;

/**
 * Acts as its own listener for map touches, info windows, location fixes, route results,
 * nearby-car results and the fare and publish presenters. The class-level geocode callbacks stay
 * empty because initGeocoderSearch registers the geocodeListener field for reverse-geocode answers
 * instead.
 */
public class ExpressbusFragment extends Fragment implements AMap.InfoWindowAdapter, AMap.OnMapTouchListener
        , ActivityCompat.OnRequestPermissionsResultCallback, AMapLocationListener
        , GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener
        , IEvalutePriceView, IPublishView, LocationSource, NearbySearch.NearbyListener {


    /**
     * 语音
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * 默认定点图标
     */
    private static final int SELFT_ICON_IMAGE = R.mipmap.icon_place;
    /**
     * 默认定点图标
     */
    private static final int SELFT_STRAT_ICON_IMAGE = R.mipmap.position_strat_point;


    /**
     * *****************************************组件初始化***************************************
     */


    private View mView;
    /**
     * Taken from mMapView in onCreateView and set to null in onDestroy; every overlay in this
     * class is added through it.
     */
    private AMap aMap;
    /**
     * Receives the fragment lifecycle calls onCreate, onResume, onPause, onSaveInstanceState and
     * onDestroy, plus a resume when the fragment is shown again after being hidden.
     */
    private TextureMapView mMapView;
    /**
     * Publish button; its click sends the order, with a confirmation dialog only in pooling mode.
     */
    private RelativeLayout call;

    /**
     * *****************************************标志位初始化***************************************
     */

    //中心点显示的判断
    public int step;

    /**
     * *****************************************中心点标记***************************************
     */
    private Marker mMarker, mMarker_End;


    /**
     * Views of the non-pooling option; it starts selected, and car_pooling starts at 0 to match.
     */
    private RelativeLayout pinche_n_rl;
    private TextView pinche_n_textview;
    private TextView pinche_n_price;
    /**
     * *****************************************地图Marker***************************************
     */
    private LatLng mStartLatLng, mEndLatLng;
    /**
     * The only route type searchRouteResult acts on; every caller passes it together with mode 0.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    /**
     * *****************************************路线功能***************************************
     */
    private RouteSearch mRouteSearch;
    private Polyline mPolyline;
    /**
     * Tracks which of the two useful-address replies is expected; it starts at 0 and is only ever
     * set to 1 in this class.
     */
    private int addressCode;
    /**
     * Four frames of the loading dots, picked by dotanima as the animated value modulo 4.
     */
    private String[] dotsText = new String[]{"     ", ".    ", ". .  ", ". . ."};
    /**
     * Created on the first dotanima call and reused; cancelled when the estimate succeeds, is
     * refused or fails on the network.
     */
    private ValueAnimator valueAnimator;
    private double[] coords = new double[0];
    private RelativeLayout select_address_rl;
    /**
     * Locate button; its selected state means a fix is pending. It is hidden once a destination is
     * picked and shown again by back or by a successful publish.
     */
    private ImageView myLocation;
    /**
     * *****************************************位置定位***************************************
     */
    private String mLocationCity;
    /**
     * Parent view the seat SweetSheet is attached to, so it must be found before setupRecyclerView
     * runs.
     */
    private RelativeLayout publish_express_ll;
    private int number = 1;
    /**
     * Also decides which estimate becomes offer_price and which seat count the publish sends: the
     * tv_number text for 1, seat_num for 0.
     */
    private int car_pooling;//一起0还是拼车1
    /**
     * Pooling estimate as text, copied into offer_price when the pooling toggle is chosen or when
     * a new estimate arrives in pooling mode.
     */
    private String yes_price;
    /**
     * Address entry card: hidden once a destination is picked, slid back in by back or after a
     * publish.
     */
    private CardView cardview1;
    /**
     * Price card shown after a successful estimate and hidden again by back or by a successful
     * publish.
     */
    private CardView cardview2;
    /**
     * Loading card shown while the fare is computed; while it is visible the back key is
     * swallowed.
     */
    private CardView cardview3;
    /**
     * Seat-count row, made visible only when pooling is chosen.
     */
    private LinearLayout num_time_ll;
    private LinearLayout preevalute;
    /**
     * Seat count from the SweetSheet, 1 to 4; sent by a non-pooling publish and reset to 1
     * whenever non-pooling is chosen.
     */
    private int seat_num = 1;
    /**
     * Seat count text written by both the SweetSheet and the options picker; a pooling publish
     * sends this text as the seat count.
     */
    private TextView tv_number;
    private String start_time;
    private RelativeLayout pinche_rl;
    private TextView pinche_y_textview;
    private TextView pinche_y_price;
    /**
     * Non-pooling estimate as text, the offer used by default.
     */
    private String no_price;
    /**
     * *****************************************发表部分***************************************
     */
    private PublishPresenter publishPresenter;
    /**
     * Text that dotanima animates while the estimate is pending.
     */
    private TextView loading;
    PopupWindow popupWindow;
    /**
     * Duration of the first drive path, rounded with Math.rint before publishing; a failed route
     * search leaves the previous value in place.
     */
    private long duration;
    /**
     * Distance of the first drive path, sent to the estimate and rounded the same way for the
     * publish.
     */
    private float distance;
    /**
     * Price text of the chosen option as returned by the estimate; any "," is stripped before it
     * is parsed and sent in hundredths.
     */
    private String offer_price;
    private TextView mTvEnd;
    private TextView mTvStart;
    /**
     * Seat menu; while it is open, the back key closes it before doing anything else.
     */
    private SweetSheet mSweetSheet;
    private GetUsefulAddressPresenter getUsefulAddressPresenter;
    private NeedHelpPresenter needHelpPresenter;
    private ImpertiveHelpPresenter impertiveHelpPresenter;
    /**
     * Last successful location fix, stored as it arrives.
     */
    private AMapLocation myAmapLocation;
    /**
     * Set once a destination is picked; from then on, the layout listener on the map view removes
     * itself on its next call. Nothing in this class sets it back to false.
     */
    private boolean hasSelectedEnd;
    private CustomPopupWindow mSeatSelectWindow;
    /**
     * A new presenter is built for each route result, reporting back to this fragment.
     */
    private EvalutePricePresenter evalutePricePresenter;
    /**
     * startCircle is the fixed 30 m ring with a stroke; pulseCircle is fainter and has its radius
     * grown by circleTask. Both are re-added after every aMap.clear(), because the old objects
     * leave the map with it.
     */
    private Circle startCircle, pulseCircle;
    /**
     * The one pulse task in effect; Scalecircle cancels it before scheduling a replacement, so
     * only one task grows the circle at a time.
     */
    private TimerTask mTimerTask;
    private final Interpolator interpolator = new CycleInterpolator(1);//正弦插值器
    /**
     * Returns its input unchanged, so circleTask grows the radius in proportion to elapsed time.
     */
    private final Interpolator linearInterpolator = new LinearInterpolator();//线性插值器
    private int spareCounter;
    /**
     * Runs pulse ticks on its own background thread rather than the UI thread; cancelled as a
     * whole in onDestroy.
     */
    private Timer mTimer = new Timer();
    /**
     * Reset to 0 before most initCircle calls and increased by one on every 30 ms tick; it does
     * not feed the radius.
     */
    private int init_circle;
    /**
     * Uptime at which the current pulse cycle began; written by Scalecircle and by circleTask when
     * a cycle ends, and read by circleTask on every tick.
     */
    private long start;
    private LinearLayout bottom_ll;
    private LinearLayout judge;
    private NearbySearch mNearbySearch;
    /**
     * Cars now drawn on the map, each with its user id, last coordinates and sliding marker,
     * matched by user id on each poll. Every aMap.clear() empties it as well, so the next poll
     * re-adds every car.
     */
    private List<nearinfo> nearByMarker = new ArrayList<nearinfo>();
    /**
     * Map size in pixels, kept current by the layout listener until a destination is picked.
     */
    private int mMapWidth;
    private int mMapHeight;
    /**
     * One-shot, high-accuracy client; each startLocation yields a single fix or error to
     * onLocationChanged.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Half the map size, captured when the start marker is first placed and reused to pin rebuilt
     * markers at the same screen point.
     */
    private int center_width;
    private int center_height;
    /**
     * *****************************************选择座位***************************************
     */
    OptionsPickerView mOptionsPickerView;
    /**
     * Reverse-geocode searcher whose answers go to geocodeListener, not to this fragment's own
     * callbacks.
     */
    private GeocodeSearch mGeocoderSearch;

    /**
     * Poller state: 0 until the first marker placement, 1 while the poll thread runs and 2 after
     * onPause; onResume turns 2 back into 1.
     */
    public int threadSymbol;
    // 周期性查询附近车辆
    Thread SyncThread = new Thread(new Runnable() {
        // Queries nearby cars and then sleeps 10 s, for as long as threadSymbol stays 1. Each
        // query is asynchronous, so its answer arrives later in onNearbyInfoSearched.
        @Override
        public void run() {
            // The flag is read before each query, that is after each sleep, so a pause is noticed
            // at the end of the current 10 s wait.
            while (threadSymbol == 1) {
                initNearbyQuery();
                try {
                    // 10 000 ms between queries; an interrupt only ends this sleep early, and the
                    // loop goes on.
                    Thread.sleep(1000 * 10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    });
    /**
     * Set to 1 after a successful publish so that the next onResume asks for a fresh fix; it is
     * then cleared.
     */
    private int re_location;
    /**
     * Starts the text-to-speech controller singleton with the application context, which outlives
     * this fragment.
     */
    public void initVoice() {
        TTSController.getInstance(getActivity().getApplicationContext()).init();
    }

    /**
     * Fragment状态---onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only logs; all setup happens in onCreateView.
        super.onCreate(savedInstanceState);
        Log.i("dsadvqwee", "onCreate");
    }

    /**
     * Fragment状态---onCreateView
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.i("dsadvqwee", "onCreateView");
        // Inflated first, because initView, the location client and the geocoder take their views
        // or context from mView.
        mView = inflater.inflate(R.layout.activity_publish_express, container, false);
        initVoice();
        NearbySearch.getInstance(getActivity().getApplicationContext());
        // Registers this fragment for nearby-search answers on the shared NearbySearch instance;
        // onDestroy calls NearbySearch.destroy().
        NearbySearch.getInstance(getActivity().getApplicationContext()).addNearbyListener(this);
        //获取地图控件引用
        initView();


        // mMapView is only found in initView, so that call has to come first; the saved state is
        // forwarded to the map view here.
        mMapView.onCreate(savedInstanceState);
        // Reuses the map if an earlier onCreateView already obtained it.
        if (aMap == null) {
            aMap = mMapView.getMap();

        }

        // Zoom buttons and the built-in location layer are off, because the fragment draws its own
        // start marker and circles.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(false);
        // Records the map's pixel size on each layout pass, which addMarkerInScreenCenter halves
        // to place the marker in the middle.
        mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                         ViewTreeObserver.OnGlobalLayoutListener() {
                                                                             @Override
                                                                             public void onGlobalLayout() {
                                                                                 mMapWidth = mMapView.getMeasuredWidth();
                                                                                 mMapHeight = mMapView.getMeasuredHeight();
                                                                                 // Once a destination is picked, the next layout pass
                                                                                 // unregisters the listener, which freezes the stored
                                                                                 // size.
                                                                                 if (hasSelectedEnd)
                                                                                     mMapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                             }
                                                                         });

        // Starts the two-step fetch of the saved home and company addresses into preferences.
        initGetUsefulAddressPresenter();
        // Routes every marker's info window through getInfoWindow.
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapTouchListener(this);
        initGeocoderSearch();
        initHelpPhone();
        // Started last, after the geocoder, the route search and the listeners exist, since the
        // first fix places the marker and starts polling.
        initLocationClient();

        return mView;
    }


    /**
     * 组件初始化
     */
    protected void initView() {
        myLocation = (ImageView) mView.findViewById(R.id.myLocation);
        // Starts unselected, meaning no fix is pending.
        myLocation.setSelected(false);


        cardview1 = (CardView) mView.findViewById(R.id.cardview1);
        cardview2 = (CardView) mView.findViewById(R.id.cardview2);
        cardview3 = (CardView) mView.findViewById(R.id.cardview3);
        loading = (TextView) mView.findViewById(R.id.loading);
        num_time_ll = (LinearLayout) mView.findViewById(R.id.num_time_LL);

        mTvStart = (TextView) mView.findViewById(R.id.tv_start);
        mTvEnd = (TextView) mView.findViewById(R.id.tv_end);


        mMapView = (TextureMapView) mView.findViewById(R.id.map);
        pinche_rl = (RelativeLayout) mView.findViewById(R.id.pinche_RL);
        pinche_y_textview = (TextView) mView.findViewById(R.id.pinche_y_textview);
        pinche_y_price = (TextView) mView.findViewById(R.id.pinche_price);
        pinche_n_rl = (RelativeLayout) mView.findViewById(R.id.pinche_n_RL);
        pinche_n_textview = (TextView) mView.findViewById(R.id.pinche_textview_false);
        pinche_n_price = (TextView) mView.findViewById(R.id.pinche_price_textview_false);
        preevalute = (LinearLayout) mView.findViewById(R.id.preevalute);
        call = (RelativeLayout) mView.findViewById(R.id.call);
        publish_express_ll = (RelativeLayout) mView.findViewById(R.id.publish_express_ll);
        select_address_rl = (RelativeLayout) mView.findViewById(R.id.select_address_RL);
        tv_number = (TextView) mView.findViewById(R.id.tv_number);
        judge = (LinearLayout) mView.findViewById(R.id.judge);
        bottom_ll = (LinearLayout) mView.findViewById(R.id.bottom_LL);


        // Non-pooling is the default, matching car_pooling 0 below.
        pinche_n_rl.setSelected(true);
        car_pooling = 0;
        myLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state marks a fix in progress, and the location result (a fix or
                // an error) clears it. This stops repeated taps from starting overlapping requests.
                if (myLocation.isSelected()) {
                    ToastUtil.getNormalToast(getActivity(), "正在获取您的位置中，请勿点击");
                } else {
                    myLocation.setSelected(true);
                    mLocationClient.startLocation();
                }
            }
        });
        // Opens the options picker, which writes a seat count into tv_number.
        num_time_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUseTimePicker();
            }
        });
        // Needs publish_express_ll, found above, as the parent of the sheet.
        setupRecyclerView();
        //-----------------------------点击事件--------------------------------\\
        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectStart(mTvStart);
            }
        });

        mTvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectEnd(mTvEnd);
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new presenter on each tap, reporting to onPublishStart or onAccessTokenError.
                publishPresenter = new PublishPresenter(getActivity(), ExpressbusFragment.this);
                Log.i("668", "" + seat_num);

                // Pooling asks for confirmation in a dialog first; non-pooling publishes at once.
                if (car_pooling == 1) {
                    final CustomDialog3.Builder builder = new CustomDialog3.Builder(getActivity());
                    final Dialog dialog = builder.create();
                    builder.getI_know().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.i("321", "" + tv_number.getText().toString());
                            // The price text can contain "," separators, and these must be removed
                            // before Double.valueOf. It is then sent in hundredths, rounded to the
                            // nearest, so "1,234.5" becomes 123450 and "19.9" becomes 1990.
                            if (offer_price.contains(",")) {
                                offer_price = offer_price.replace(",", "");
                            }

                            // Arguments in order: uid and sid from preferences, "10", the pooling
                            // flag, the current time, the start name, longitude and latitude, the
                            // destination name, longitude and latitude, and the price in
                            // hundredths. Then come duration and distance rounded by Math.rint, so
                            // 1234.5 becomes 1234 and 1234.6 becomes 1235, and finally the seat
                            // text from tv_number.
                            publishPresenter.publishAsyncTask(PreferenceUtil.getValue("uid", getActivity().getBaseContext()), PreferenceUtil.getValue("sid", getActivity().getBaseContext()), "10", "" + car_pooling, DateUtils.getTime(), mTvStart.getText().toString(), mStartLatLng.longitude + "", mStartLatLng.latitude + "", mTvEnd.getText().toString(), mEndLatLng.longitude + "", mEndLatLng.latitude + "", Math.round(Double.valueOf(offer_price) * 100) + "", (int) Math.rint(duration) + "", (int) Math.rint(distance) + "", tv_number.getText().toString());
                            dialog.dismiss();
                        }
                    });
                    // Only the dialog's button closes it and publishes; touching outside does
                    // nothing.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else if (car_pooling == 0) {
                    // Logging only; the cast truncates, while the value that is sent uses
                    // Math.round.
                    Log.i("321", (int) (Double.valueOf(offer_price.replace(",", "")) * 100) + "--" + seat_num);
                    Log.i("668", "" + seat_num);


                    if (offer_price.contains(",")) {
                        offer_price = offer_price.replace(",", "");
                    }

                    // Same request as the pooling path, but the seat count comes from seat_num,
                    // which stays 1 unless it is changed in the SweetSheet.
                    publishPresenter.publishAsyncTask(PreferenceUtil.getValue("uid", getActivity().getBaseContext()), PreferenceUtil.getValue("sid", getActivity().getBaseContext()), "10", "" + car_pooling, DateUtils.getTime(), mTvStart.getText().toString(), mStartLatLng.longitude + "", mStartLatLng.latitude + "", mTvEnd.getText().toString(), mEndLatLng.longitude + "", mEndLatLng.latitude + "", Math.round(Double.valueOf(offer_price) * 100) + "", (int) Math.rint(duration) + "", (int) Math.rint(distance) + "", seat_num + "");
                }
            }
        });
        // Switching to pooling takes the pooling estimate as the offer and slides in the
        // seat-count row.
        pinche_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("668", "" + seat_num);
                car_pooling = 1;
                offer_price = yes_price;
                pinche_y_textview.setSelected(true);
                pinche_y_price.setSelected(true);
                pinche_n_textview.setSelected(false);
                pinche_n_price.setSelected(false);
                TranslateAnimation appear = AnimationUtil.moveToViewLocation();
                num_time_ll.setVisibility(View.VISIBLE);
                num_time_ll.setAnimation(appear);
                judge.setAnimation(AnimationUtil.moveToViewLocation());
            }
        });

        pinche_n_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching back resets the seat count to 1, takes the non-pooling estimate and
                // hides the seat row.
                seat_num = 1;
                Log.i("668", "" + seat_num);
                car_pooling = 0;
                offer_price = no_price;
                pinche_y_textview.setSelected(false);
                pinche_y_price.setSelected(false);
                pinche_n_textview.setSelected(true);
                pinche_n_price.setSelected(true);
                num_time_ll.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 使地图回到起点图标
     */
    public void onLocationChangedSuccess(final LatLng latLng, String city, String poiName) {
        // Called from onLocationChanged after a successful fix. It clears the pending state of the
        // locate button, records the city for the address search screen, shows the POI name as the
        // start and moves the map there.
        myLocation.setSelected(false);
        this.mLocationCity = city;
        mTvStart.setText(poiName);
        this.mStartLatLng = latLng;
        Log.i("445", mStartLatLng.latitude + "-" + mStartLatLng.longitude);
        updateMarkerPosition(latLng);
    }

    /**
     * The first call builds the marker, the circles and the poller. Later calls only animate the
     * camera to zoom 18 over the new point and restart the pulse, because the marker is placed by
     * screen pixels rather than by coordinates.
     */
    private void updateMarkerPosition(LatLng latLng) {
        if (mMarker == null) {
            Log.i("44", "1");
            addMarkerInScreenCenter(latLng);
        } else {
            Log.i("44", "2");
            Log.i("44", latLng.latitude + "--" + latLng.longitude);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            init_circle = 0;
            initCircle();
        }


    }

    /**
     * Adds the destination marker on first use only; both branches then request the driving route
     * from mStartLatLng to mEndLatLng.
     */
    private void updateMarker_EndPosition(LatLng latLng) {
        if (mMarker_End == null) {

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title("在这里下车");
            markerOptions.visible(true);


            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), SELFT_ICON_IMAGE));
            markerOptions.icon(bitmapDescriptor);
            mMarker_End = aMap.addMarker(markerOptions);
            // Mode 0 is passed on as the driving mode of DriveRouteQuery.
            searchRouteResult(ROUTE_TYPE_DRIVE, 0);

        } else {
            searchRouteResult(ROUTE_TYPE_DRIVE, 0);
        }


    }

    /**
     * Runs while mMarker is still null, which in this class is only before the first placement.
     */
    private void addMarkerInScreenCenter(LatLng latLng) {

        // Two instant camera moves: centre on the point, then zoom to two levels below the map
        // maximum.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 2));
        // clear() removes every overlay, so both circles are rebuilt here. They must exist before
        // initCircle, which reads startCircle and pulseCircle.
        aMap.clear();
        nearByMarker.clear();
        startCircle = aMap.addCircle(new CircleOptions()
                .center(mStartLatLng)
                .fillColor(Color.argb(100, 255, 218, 185))
                .radius(30)
                .strokeColor(Color.argb(255, 255, 228, 185))
                .strokeWidth(5));
        pulseCircle = aMap.addCircle(new CircleOptions()
                .center(mStartLatLng)
                .fillColor(Color.argb(70, 255, 218, 185))
                .radius(30)
                .strokeColor(Color.argb(255, 255, 228, 185))
                .strokeWidth(0));
        init_circle = 0;
        initCircle();

        // A Thread can be started only once, so this guard starts SyncThread only on the first
        // placement; later restarts go through onResume with a new Thread.
        if (threadSymbol == 0) {
            threadSymbol = 1;
            SyncThread.start();
        }


        // Anchored at its middle, so the centre of the icon sits on the chosen point.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), SELFT_STRAT_ICON_IMAGE))).
                title("").
                anchor(0.5f, 0.5f);
        mMarker = aMap.addMarker(markerOption);
        Log.i("7654", mMapWidth / 2 + "--" + mMapHeight / 2 + "--addMarkerInScreenCenter");
        // Places the marker by screen pixels at the map's centre; if the layout listener has not
        // yet measured the map, both values are 0 and the marker sits at the top-left corner.
        mMarker.setPositionByPixels(mMapWidth / 2, mMapHeight / 2);
        center_width = mMapWidth / 2;
        center_height = mMapHeight / 2;
        // Shows the view from getInfoWindow above the marker.
        mMarker.showInfoWindow();


    }


    /**
     * 修改起点显示的地名
     * 地图移动时改点
     */
    public void changeStart(String start) {
        // Called by the reverse-geocode listener with the title of the first POI.
        mTvStart.setText(start);
    }

    /**
     * Each touch event replaces the camera listener with one that captures that event. When the
     * camera settles, the captured event is the last one seen, and only if it was ACTION_UP do the
     * hop and the address lookup run. Camera moves that end while a finger is still down therefore
     * do nothing.
     */
    @Override
    public void onTouch(final MotionEvent event) {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (event.getAction() == MotionEvent.ACTION_UP) {


                    startJumpAnimationAndAsynLocation();
                }
            }
        });
    }

    /**
     * 搜索Activity
     */
    public void onSelectStart(View v) {
        // Request code 1 opens the search for the start and 2 for the destination, each with the
        // located city, inFlag 1 and mode 0; both wait for the first fix.
        if (mStartLatLng != null)
            actionStartForResult(getActivity(), 1, mLocationCity, 1, 0);
        else ToastSingleUtil.showShort(getActivity(), "定位中，请稍候");
    }

    public void onSelectEnd(View v) {
        if (mStartLatLng != null)
            actionStartForResult(getActivity(), 2, mLocationCity, 1, 0);
        else ToastSingleUtil.showShort(getActivity(), "定位中，请稍候");
    }

    /**
     * 接收Activity返回数据
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 10, 11 and 12 are handled the same way for both requests; missing
        // coordinates default to 0.
        if (requestCode == 1) {
            if (resultCode == 10 && data != null) {
                String address = data.getStringExtra("address");
                // The new start is stored before updateMarkerPosition, which moves the camera to
                // it and recentres the circles.
                mStartLatLng = new LatLng(data.getDoubleExtra("lat", 0D), data.getDoubleExtra("lng", 0D));
                mTvStart.setText(address);

                updateMarkerPosition(mStartLatLng);
            } else
                if (resultCode == 11) {
                    String address = data.getStringExtra("address");
                    mStartLatLng = new LatLng(data.getDoubleExtra("lat", 0D), data.getDoubleExtra("lng", 0D));
                    mTvStart.setText(address);

                    updateMarkerPosition(mStartLatLng);
                } else if (resultCode == 12) {
                    String address = data.getStringExtra("address");
                    mStartLatLng = new LatLng(data.getDoubleExtra("lat", 0D), data.getDoubleExtra("lng", 0D));
                    mTvStart.setText(address);

                    updateMarkerPosition(mStartLatLng);

                }
        } else if (requestCode == 2 && resultCode >= 10 && resultCode <= 12) {
            // A destination was picked. This hides the locate button and lets the layout listener
            // unregister itself.
            hasSelectedEnd = true;//记录是否选择结束点
            myLocation.setVisibility(View.GONE);
            // Each branch hides the address card, shows the loading card and dots, and sets step
            // to 1 so that drags no longer move the start. It then asks for the route.
            if (resultCode == 10) {
                String address = data.getStringExtra("address");
                mEndLatLng = new LatLng(data.getDoubleExtra("lat", 0D), data.getDoubleExtra("lng", 0D));
                mTvEnd.setText(address);
                cardview1.setVisibility(View.GONE);
                showOtherInfoView();


                dotanima();
                step = 1;

                updateMarker_EndPosition(mEndLatLng);
            } else
                if (resultCode == 11) {
                    String address = data.getStringExtra("address");
                    mEndLatLng = new LatLng(data.getDoubleExtra("lat", 0D), data.getDoubleExtra("lng", 0D));
                    mTvEnd.setText(address);
                    cardview1.setVisibility(View.GONE);
                    showOtherInfoView();


                    dotanima();
                    step = 1;

                    updateMarker_EndPosition(mEndLatLng);
                } else if (resultCode == 12) {
                    String address = data.getStringExtra("address");
                    mEndLatLng = new LatLng(data.getDoubleExtra("lat", 0D), data.getDoubleExtra("lng", 0D));
                    mTvEnd.setText(address);
                    cardview1.setVisibility(View.GONE);
                    showOtherInfoView();

                    dotanima();
                    step = 1;

                    updateMarker_EndPosition(mEndLatLng);
                }
        }
    }

    /**
     * Slides in the loading card, which stays until the estimate answers.
     */
    private void showOtherInfoView() {

        cardview3.setVisibility(View.VISIBLE);

        TranslateAnimation appear = AnimationUtil.moveToViewLocation();
        cardview3.setAnimation(appear);

    }

    /**
     * 拖动完毕地图第一次进行点移动
     * 并定位附近点
     */
    public void startJumpAnimationAndAsynLocation() {
        // Runs only in the start-picking stage, with step not 1, and once the marker exists.
        if (step != 1 && mMarker != null) {


            // The geographic point under the marker becomes the new start.
            final LatLng latLng = mMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // Lifts the target 30 dp above the marker in screen space, then converts it back to
            // coordinates for the marker animation.
            point.y -= DensityUtils.dpTopx(getActivity(), 30);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点

            Animation animation = new com.amap.api.maps.model.animation.TranslateAnimation(target);
            // The fraction rises and falls: input 0 gives 0, 0.25 gives 0.375, 0.5 gives 0.5, 0.75
            // about 0.067 and 1 gives 0. The marker therefore hops about 15 dp and lands back on
            // its point within the 500 ms.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(500);
            //设置动画
            mMarker.setAnimation(animation);
            //开始动画
            mMarker.startAnimation();
            // The start becomes the marker's current position; the pulse, the car query and the
            // reverse geocode below all use it.
            mStartLatLng = new LatLng(mMarker.getPosition().latitude, mMarker.getPosition().longitude);
            Log.i("5421", "preinitcircle");
            init_circle = 0;
            initCircle();
            initNearbyQuery();
            // The answer replaces the start text only while no destination is shown.
            asynLocation(mStartLatLng);//快车
        }
    }

    /**
     * Returns a fresh view of the same layout for every marker, whatever its title.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getActivity().getLayoutInflater().inflate(
                R.layout.layout_info_window_publish_sfc, null);
        return infoWindow;
    }

    /**
     * Inflates the same layout as getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        View infoContents = getActivity().getLayoutInflater().inflate(
                R.layout.layout_info_window_publish_sfc, null);

        return infoContents;
    }


    /**
     * Fragment状态---onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("dsadvqwee", "快车onResume");


        mMapView.onResume();


        // After a successful publish, the return to this screen starts a new one-shot fix.
        if (re_location == 1) {

            mLocationClient.startLocation();
            re_location = 0;
        }

        // Restarts polling only if onPause marked it as paused. If the old thread is still in its
        // last sleep, it sees 1 again and carries on, so a pause followed by a resume within 10 s
        // keeps the old thread and creates no second one.
        if (threadSymbol == 2) {
            threadSymbol = 1;
            if (!SyncThread.isAlive()) {
                // The previous thread has ended, and a finished Thread cannot be restarted, so a
                // new one with the same loop is built.
                SyncThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            // Same rule as the first poller: query only while the flag is 1, and
                            // stop as soon as it is not.
                            if (threadSymbol == 1) {
                                initNearbyQuery();

                            } else {
                                break;
                            }

                            try {
                                Thread.sleep(1000 * 10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });

                SyncThread.start();
            }
        }

    }

    /**
     * Fragment状态---onPause
     */

    @Override
    public void onPause() {
        super.onPause();
        Log.i("dsadvqwee", "快车onPause");
        mMapView.onPause();
        // The poll loop checks this flag after each 10 s sleep, so polling stops within one
        // interval after pausing. A pause before polling ever started keeps 0, so that the first
        // placement still starts the poller.
        if (threadSymbol != 0)
            threadSymbol = 2;
    }

    /**
     * Fragment状态---onSaveInstanceState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle.
        mMapView.onSaveInstanceState(outState);
        Log.i("dsadvqwee", "快车onSaveInstanceState");
    }

    /**
     * Fragment状态---onDestroy
     */
    @Override
    public void onDestroy() {
        Log.i("dsadvqwee", "onDestroy");
        // The map view is destroyed once and then nulled. The shared Timer is cancelled as a
        // whole, so it cannot run pulse tasks again. The location client is destroyed first, so
        // no fix arrives afterwards.
        mLocationClient.onDestroy();
        if (mMapView != null) {
            aMap = null;
            mMapView.onDestroy();
            mMapView = null;
        }
        // Cancelling the task and then the Timer ends the pulse thread.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        try {
            mTimer.cancel();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Releases the shared nearby-search instance this fragment registered with.
        NearbySearch.destroy();
        super.onDestroy();
    }

    /**
     * Needs mView, so it runs after inflation; the listener is set before the first startLocation.
     */
    public void initLocationClient() {
        mLocationClient = new AMapLocationClient(mView.getContext());
        mLocationClient.setLocationListener(this);
        initLocationOption();
        mLocationClient.startLocation();
    }

    private void initLocationOption() {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // In once mode, each startLocation delivers a single result, which is why the locate
        // button and onResume call it again.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
    }

    public void initGeocoderSearch() {
        // Reverse-geocode answers go to the geocodeListener field.
        mGeocoderSearch = new GeocodeSearch(mView.getContext());
        mGeocoderSearch.setOnGeocodeSearchListener(geocodeListener);

        // Route answers come to this fragment's onDriveRouteSearched.
        mRouteSearch = new RouteSearch(getActivity());
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * 逆向地理编码
     */
    public void asynLocation(LatLng latLng) {
        // Looks up addresses within 200 m of the point using AMap coordinates; the result arrives
        // asynchronously in geocodeListener.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        mGeocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 逆向地理编码返回数据，并重新编辑定位到的地址进行显示，强制中心点坐标的地址
     */

    private GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {
        /**
         * 逆向地理编码回调
         */
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
            // On success, the start text is replaced only while the
            // destination still shows the "到哪里去" placeholder, so a late answer cannot change the
            // start after a route is chosen. The first POI's title is used.
            if (resultCode == AMapException.CODE_AMAP_SUCCESS && mTvEnd.getText().toString().equals("到哪里去")) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && mView != null
                        && !regeocodeResult.getRegeocodeAddress().getPois().isEmpty()) {
                    changeStart(regeocodeResult.getRegeocodeAddress().getPois().get(0).getTitle());
                } else {
                    // Shown when the search succeeded but returned no POIs.
                    ToastSingleUtil.showShort(mView.getContext(), "未搜索到结果");
                }
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    };


    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Ignores results once the view is gone; error code 0 means success.
        if (aMapLocation != null && mView != null) {
            if (aMapLocation.getErrorCode() == 0) {
                Log.i("445", "123");
                this.myAmapLocation = aMapLocation;
                Log.i("445", "1234");
                // Passes on the fix's coordinates, city and POI name.
                onLocationChangedSuccess(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), aMapLocation.getCity(), aMapLocation.getPoiName());

            } else {                   //显示错误信息
                Log.i("445", "12345");
                // Frees the locate button so the user can try again.
                myLocation.setSelected(false);
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Not reached for reverse geocoding, whose answers go to geocodeListener.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Only driving routes are requested, so the bus, walk and ride callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }


    /**
     * *****************************************路线计算***************************************
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Wipes the start marker, circles and cars so that only the route overlay is drawn. The
        // cars leave nearByMarker with the map, so a later poll adds them again. Zoom
        // gestures are turned off while it is shown, and the back key or a publish turns them back
        // on.
        aMap.clear();
        nearByMarker.clear();
        // The start marker is also removed; mMarker keeps this reference until back or a publish
        // builds a new one.
        mMarker.remove();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Only the first of the returned paths is used.
                    DrivePath drivePath = result.getPaths().get(0);


                    // Stored for the estimate below and for the publish.
                    distance = drivePath.getDistance();
                    duration = drivePath.getDuration();


                    DrivingRouteOverLay drivePathOverlay = new DrivingRouteOverLay(
                            getActivity(), aMap, drivePath, new
                            LatLonPoint(mStartLatLng.latitude, mStartLatLng.longitude), new
                            LatLonPoint(mEndLatLng.latitude, mEndLatLng.longitude), null);

                    drivePathOverlay.setIsColorfulline(false);
                    // Removed before being added, after which the camera is fitted to the route's
                    // span.
                    drivePathOverlay.removeFromMap();
                    drivePathOverlay.setThroughPointIconVisibility(true);
                    drivePathOverlay.setNodeIconVisibility(false);
                    drivePathOverlay.addToMap();
                    drivePathOverlay.zoomToSpan();
                    // Zoom gestures stay off while the route is shown.
                    aMap.getUiSettings().setZoomGesturesEnabled(false);
                }
            }
        } else {
            // The raw error code is shown.
            ToastSingleUtil.showShort(getActivity(), errorCode);
        }
        // The estimate is requested whether or not the route search succeeded. After a failure it
        // uses the distance and duration of the last successful route, or 0 if there was none.
        evalutePricePresenter = new EvalutePricePresenter(getActivity(), this);
        evalutePricePresenter.evalutePriceAsyncTask(distance + "", duration + "", "10", DateUtils.getTime());


    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * 路线计算
     * 向路线计算结果返回数据
     */

    public void searchRouteResult(int routeType, int mode) {
        // With no start or no destination, the search is skipped with a toast.
        if (mStartLatLng == null) {
            ToastSingleUtil.showShort(getActivity(), "定位中，稍后再试...");
            return;
        }
        if (mEndLatLng == null) {
            ToastSingleUtil.showShort(getActivity(), "终点未设置");
            return;
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mStartLatLng.latitude, mStartLatLng.longitude), new LatLonPoint(mEndLatLng.latitude, mEndLatLng.longitude));
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // The mode passed by callers is 0; no through-points, avoid areas or avoid road are
            // set.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }


    /**
     * *****************************************键盘返回键动作***************************************
     */

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true when the key was consumed and false to leave it to the caller. An open seat
        // sheet is handled first, then the loading card, then the route stage.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (mSweetSheet.isShow()) {
                mSweetSheet.dismiss();
                return true;
            }

            // A visible fare card means the fare is still being calculated.
            if (cardview3.getVisibility() == View.VISIBLE) {
                ToastUtil.getNormalToast(getActivity(), "正在计算车费中，请耐心等待");
                return true;

            }
            // Step 0 has nothing to undo, so the key is left to the caller.
            switch (step) {
                case 0:
                    return false;
                case 1:

                    // Undoes the route stage: zoom gestures and the locate button come back, the
                    // price card leaves and the address card returns.
                    aMap.getUiSettings().setZoomGesturesEnabled(true);
                    myLocation.setVisibility(View.VISIBLE);

                    cardview2.setVisibility(View.GONE);
                    TranslateAnimation dispearAnimation = AnimationUtil.moveToViewBottom();
                    cardview2.setAnimation(dispearAnimation);
                    cardview1.setVisibility(View.VISIBLE);
                    TranslateAnimation appaer = AnimationUtil.moveToViewLocation();
                    cardview1.setAnimation(appaer);


                    step = 0;
                    // Restoring this placeholder also lets reverse-geocode answers update the
                    // start again.
                    mTvEnd.setText("到哪里去");
                    // clear() drops the route and the cars, so the pinned marker and both circles
                    // must be rebuilt before initCircle, and the next poll adds the cars again.
                    aMap.clear();
                    nearByMarker.clear();
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), SELFT_STRAT_ICON_IMAGE))).
                            title("").
                            anchor(0.5f, 0.5f);
                    mMarker = aMap.addMarker(markerOption);
                    // Uses the centre captured at the first placement.
                    mMarker.setPositionByPixels(center_width, center_height);
                    mMarker.showInfoWindow();

                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mStartLatLng.latitude, mStartLatLng.longitude), 18));
                    startCircle = aMap.addCircle(new CircleOptions()
                            .center(mStartLatLng)
                            .fillColor(Color.argb(100, 255, 218, 185))
                            .radius(30)
                            .strokeColor(Color.argb(255, 255, 228, 185))
                            .strokeWidth(5));
                    pulseCircle = aMap.addCircle(new CircleOptions()
                            .center(mStartLatLng)
                            .fillColor(Color.argb(70, 255, 218, 185))
                            .radius(30)
                            .strokeColor(Color.argb(255, 255, 228, 185))
                            .strokeWidth(0));
                    // Restarts the pulse around the unchanged start.
                    initCircle();
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * *****************************************发表网络数据***************************************
     */

    @Override
    public void onAccessTokenError(Throwable e) {
        // Shared by the fare estimate and the publish. A failed estimate ends the loading card and
        // dots as a refused one does; after a publish they are already stopped.
        cardview3.setVisibility(View.GONE);
        valueAnimator.cancel();
        ToastUtil.getNormalToast(getActivity(), "网络请求失败！");
    }

    @Override
    public void onPublishStart(@NonNull publishBean call) {
        // Succeed 1 opens the waiting screen and returns this screen to the start-picking stage
        // with the same rebuild as the back key.
        if (call.getSucceed() == 1) {
            // Makes the next onResume fetch a fresh location.
            re_location = 1;
            myLocation.setVisibility(View.VISIBLE);
            myLocation.setSelected(false);
            aMap.getUiSettings().setZoomGesturesEnabled(true);
            // Passes the order id, the pooling flag and both endpoints as separate latitude and
            // longitude extras.
            Intent intent = new Intent(getActivity(), WaitAnswerActivity.class);
            intent.putExtra("order_id", "" + call.getOrder_id());
            intent.putExtra("one_or_sevaral", car_pooling);
            intent.putExtra("mEnd_lat", mEndLatLng.latitude);
            intent.putExtra("mEnd_lon", mEndLatLng.longitude);
            intent.putExtra("mStart_lat", mStartLatLng.latitude);
            intent.putExtra("mStart_lon", mStartLatLng.longitude);

            getActivity().startActivity(intent);

            cardview2.setVisibility(View.GONE);
            TranslateAnimation dispearAnimation = AnimationUtil.moveToViewBottom();
            cardview2.setAnimation(dispearAnimation);
            cardview1.setVisibility(View.VISIBLE);
            TranslateAnimation appaer = AnimationUtil.moveToViewLocation();
            cardview1.setAnimation(appaer);


            step = 0;
            mTvEnd.setText("到哪里去");
            // Drops the route overlay; the marker and both circles are rebuilt below before the
            // pulse restarts.
            aMap.clear();
            nearByMarker.clear();
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mStartLatLng.latitude, mStartLatLng.longitude), 18));
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), SELFT_STRAT_ICON_IMAGE))).
                    title("").
                    anchor(0.5f, 0.5f);
            mMarker = aMap.addMarker(markerOption);
            Log.i("7654", mMapWidth / 2 + "--" + mMapHeight / 2 + "--onPublishStart");
            mMarker.setPositionByPixels(center_width, center_height);
            mMarker.showInfoWindow();
            startCircle = aMap.addCircle(new CircleOptions()
                    .center(mStartLatLng)
                    .fillColor(Color.argb(100, 255, 218, 185))
                    .radius(30)
                    .strokeColor(Color.argb(255, 255, 228, 185))
                    .strokeWidth(5));
            pulseCircle = aMap.addCircle(new CircleOptions()
                    .center(mStartLatLng)
                    .fillColor(Color.argb(70, 255, 218, 185))
                    .radius(30)
                    .strokeColor(Color.argb(255, 255, 228, 185))
                    .strokeWidth(0));
            initCircle();
        } else {
            // A refused publish shows its error text, and the screen stays in the route stage.
            ToastUtil.getNormalToast(getActivity().getBaseContext(), call.getError_desc());
        }
    }

    @Override
    public void onEvalutePriceStart(@NonNull evalutePriceBean call) {
        // Both prices come back as strings. The offer is the price of the toggle that is selected:
        // non-pooling at first, and the pooling choice is kept when a new destination is priced.
        if (call.getSucceed() == 1) {
            Log.i("678", "" + call.getPincheprice());
            Log.i("678", "" + call.getPrice());
            yes_price = call.getPincheprice();
            no_price = call.getPrice();

            cardview3.setVisibility(View.GONE);
            TranslateAnimation dispear = AnimationUtil.moveToViewBottom();
            cardview3.setAnimation(dispear);
            cardview2.setVisibility(View.VISIBLE);
            cardview2.setAnimation(AnimationUtil.moveToViewLocation());
            // Stops the loading dots along with the card.
            valueAnimator.cancel();

            pinche_y_price.setText("约" + yes_price + "元");
            pinche_n_price.setText("约" + no_price + "元");

            // For example, if pooling was chosen before this destination was priced, the new
            // pooling price becomes the offer.
            offer_price = car_pooling == 1 ? yes_price : no_price;

        } else {
            // A refused estimate also ends the loading card and dots, so back can leave the route.
            cardview3.setVisibility(View.GONE);
            valueAnimator.cancel();
            ToastUtil.getNormalToast(getActivity(), call.getError_desc());
        }
    }

    /**
     * loading动画
     */
    public void dotanima() {

        // Values run from 0 to 4 over 1000 ms and repeat forever; i % 4 maps 4 back to the blank
        // frame, so the text steps through no dots, then one, two and three.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofInt(0, 4)
                    .setDuration(1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int i = (int) animation.getAnimatedValue();
                    loading.setText("加载中" + dotsText[i % dotsText.length]);

                }
            });
        }
        // Restarts from the first frame on every call.
        valueAnimator.start();

    }//联网动画 loading

    /**
     * *****************************************选择座位***************************************
     */


    private void setupRecyclerView() {
        ArrayList<MenuEntity> list = new ArrayList<>();
        // Four entries, titled "1" to "4".
        for (int i = 1; i < 5; i++) {
            MenuEntity menuEntity = new MenuEntity();
            menuEntity.titleColor = Color.BLACK;
            menuEntity.title = i + "";
            list.add(menuEntity);
        }

        mSweetSheet = new SweetSheet(publish_express_ll);
        mSweetSheet.setMenuList(list);
        mSweetSheet.setDelegate(new RecyclerViewDelegate(true));
        mSweetSheet.setBackgroundEffect(new BlurEffect(10));
        mSweetSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {
                // Item positions 0 to 3 map to seats 1 to 4, stored both as the number and as the
                // text.
                seat_num = position + 1;
                tv_number.setText((position + 1) + "");
                mSweetSheet.dismiss();
                return false;
            }
        });
    }


    /**
     * The LocationSource callbacks do nothing; positions come from mLocationClient instead.
     */
    @Override
    public void deactivate() {

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {

    }


    /**
     * Asks for address type "0" first; its reply, handled through addressCode, stores the home
     * address and asks for type "1", whose reply stores the company address. A null address stores
     * empty strings under all three keys.
     */
    public void initGetUsefulAddressPresenter() {
        getUsefulAddressPresenter = new GetUsefulAddressPresenter(getActivity(), new IGetUsefulAddressView() {
            @Override
            public void onAccessTokenError(Throwable e) {
                ToastUtil.getNormalToast(getActivity(), "获取常用地址失败,请检查网络");
            }

            @Override
            public void onGetUsefulStart(@NonNull getusefulAddressBean call) {
                if (call.getSucceed() == 1) {
                    // addressCode tracks which request this reply belongs to. 0 means the type "0"
                    // reply, stored as home, which then triggers the type "1" request. 1 means
                    // that reply, stored as company. The second request is sent only after the
                    // first reply arrives, so each answer lands under the right keys.
                    if (addressCode == 0) {
                        addressCode = 1;
                        if (call.getAddress_common() == null) {
                            PreferenceUtil.setEdit("home_address", "", getActivity());
                            PreferenceUtil.setEdit("home_lon", "", getActivity());
                            PreferenceUtil.setEdit("home_lat", "", getActivity());
                        } else {
                            PreferenceUtil.setEdit("home_address", call.getAddress_common().getAddress(), getActivity());
                            PreferenceUtil.setEdit("home_lon", call.getAddress_common().getLon(), getActivity());
                            PreferenceUtil.setEdit("home_lat", call.getAddress_common().getLat(), getActivity());
                        }
                        getUsefulAddressPresenter.getUsefulAddressAsyncTask(PreferenceUtil.getValue("uid", getActivity()), PreferenceUtil.getValue("sid", getActivity()), "1");
                    } else {
                        if (addressCode == 1) {
                            if (call.getAddress_common() == null) {
                                PreferenceUtil.setEdit("company_address", "", getActivity());
                                PreferenceUtil.setEdit("company_lon", "", getActivity());
                                PreferenceUtil.setEdit("company_lat", "", getActivity());
                            } else {
                                PreferenceUtil.setEdit("company_address", call.getAddress_common().getAddress(), getActivity());
                                PreferenceUtil.setEdit("company_lon", call.getAddress_common().getLon(), getActivity());
                                PreferenceUtil.setEdit("company_lat", call.getAddress_common().getLat(), getActivity());
                            }
                        }
                    }
                } else {
                    ToastUtil.getNormalToast(getActivity(), call.getError_desc());
                }
            }
        });
        // First request of the chain.
        getUsefulAddressPresenter.getUsefulAddressAsyncTask(PreferenceUtil.getValue("uid", getActivity()), PreferenceUtil.getValue("sid", getActivity()), "0");
    }

    /**
     * Fetches the help and emergency numbers in two independent requests and stores them in
     * preferences. These replies treat status 0 as success, unlike the succeed 1 used elsewhere.
     */
    public void initHelpPhone() {
        needHelpPresenter = new NeedHelpPresenter(getActivity(), new INeedHelpView() {
            @Override
            public void onAccessTokenError(Throwable e) {
                ToastUtil.getNormalToast(getActivity(), "获取求助电话失败,请检查网络");
            }

            @Override
            public void onNeedHelpStart(@NonNull needHelpBean call) {
                if (call.getStatus() == 0) {
                    PreferenceUtil.setEdit("help_mobile", call.getData().getHelp_mobile(), getActivity().getBaseContext());
                } else {
                    ToastUtil.getNormalToast(getActivity(), call.getError_desc());
                }
            }
        });

        impertiveHelpPresenter = new ImpertiveHelpPresenter(getActivity(), new IImpertiveHelpView() {
            @Override
            public void onAccessTokenError(Throwable e) {
                ToastUtil.getNormalToast(getActivity(), "获取紧急电话失败,请检查网络");
            }

            @Override
            public void onImpertivehelp(@NonNull impertiveHelpBean call) {
                if (call.getStatus() == 0) {
                    PreferenceUtil.setEdit("emergency_calling", call.getData().getEmergency_calling(), getActivity().getBaseContext());
                } else {
                    ToastUtil.getNormalToast(getActivity(), call.getError_desc());
                }
            }
        });

        needHelpPresenter.needhelpAsyncTask(PreferenceUtil.getValue("uid", getActivity()), PreferenceUtil.getValue("sid", getActivity()));
        impertiveHelpPresenter.impertivehelpAsyncTask(PreferenceUtil.getValue("uid", getActivity()), PreferenceUtil.getValue("sid", getActivity()));
    }


    /**
     * Built once and reused. A selection only rewrites tv_number, so it changes the seat count of
     * a pooling publish but not seat_num.
     */
    private void showUseTimePicker() {

        if (mOptionsPickerView == null) {
            mOptionsPickerView = new OptionsPickerView<String>(getActivity());

            ArrayList<String> mData = new ArrayList<String>();
            mData.add("需要1个座位");
            mData.add("需要2个座位");
            mData.add("需要3个座位");
            mData.add("需要4个座位");

            //滚轮内容加载
            mOptionsPickerView.setPicker(mData);
            //set滚轮不能重复滚动
            mOptionsPickerView.setCyclic(false);
            //默认选中
            mOptionsPickerView.setSelectOptions(0);
            mOptionsPickerView.setTitle("您需要几个座位");
            // The seat text is reset to 1 only when the picker is first built.
            tv_number.setText("1"); //设置默认值
            mOptionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Options 0 to 3 become the texts "1" to "4".
                    if (options1 == 0) {
                        tv_number.setText("1");
                    } else if (options1 == 1) {

                        tv_number.setText("2");
                    } else if (options1 == 2) {

                        tv_number.setText("3");
                    } else if (options1 == 3) {

                        tv_number.setText("4");
                    }
                }
            });
        }
        mOptionsPickerView.show();
    }

    /**
     * Begins a new pulse cycle: it resets the cycle start, drops the previous task and schedules a
     * new one with a 1000 ms cycle length, run at once and then every 30 ms.
     */
    public void Scalecircle(Circle cc) {
        Log.i("5421", "2");
        start = SystemClock.uptimeMillis();

        if (mTimerTask != null) {
            Log.i("dasdasdasdassvqsa", "1");
            mTimerTask.cancel();
        }
        Log.i("dasdasdasdassvqsa", "2");

        mTimerTask = new circleTask(cc, 1000);
        mTimer.schedule(mTimerTask, 0, 30);
    }

    /**
     * Requires mStartLatLng, startCircle and pulseCircle to be set. It resets both circles to 30 m at the
     * start and restarts the pulse.
     */
    public void initCircle() {
        Log.i("5421", mStartLatLng.latitude + "--" + mStartLatLng.longitude);
        startCircle.setCenter(mStartLatLng);
        Log.i("5421", "preinitcircle3");
        startCircle.setRadius(30);
        Log.i("5421", "preinitcircle4");
        pulseCircle.setCenter(mStartLatLng);
        Log.i("5421", "preinitcircle5");
        pulseCircle.setRadius(30);
        Log.i("5421", "preinitcircle6");
        Scalecircle(pulseCircle);
    }

    /**
     * Grows a circle from the radius it had at construction. With r at 30 m, the radius is 45 at
     * 500 ms, 60 at 1000 ms and 90 at 2000 ms. The first tick past 2000 ms resets start, so the
     * next tick is back near 30 and the pulse repeats about every 2 s.
     */
    private class circleTask extends TimerTask {

        /**
         * Replaced by any positive rate; it shadows the outer duration field.
         */
        private long duration = 1000; // 放大时间
        private Circle circle; // 要动画显示的圆形
        private double r;

        public circleTask(Circle circle, long rate) {
            this.circle = circle;
            // Captured once, so later ticks grow from this base rather than compounding.
            r = circle.getRadius();
            if (rate > 0) {
                this.duration = rate;
            }
        }

        @Override
        public void run() {
            // An exception escaping a TimerTask would end the Timer's thread and with it every
            // later pulse, so all errors are caught and printed.
            try {

                init_circle++;
                long elapsed = SystemClock.uptimeMillis() - start;

                float input = (float) elapsed / duration;

                float t = linearInterpolator.getInterpolation(input);
                circle.setRadius(r * (1 + t));
                // Input above 2 means the radius has passed three times its base; the cycle
                // restarts from the next tick.
                if (input > 2) {
                    start = SystemClock.uptimeMillis();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onUserInfoCleared(int i) {

    }

    /**
     * Diffs the answer against nearByMarker by user id. For example, with A and B drawn and an
     * answer of A and C: A slides to its new point and stays, C gets a new marker, and B fades out
     * and is removed. An empty answer fades every car; a failed search changes nothing.
     */
    @Override
    public void onNearbyInfoSearched(NearbySearchResult nearbySearchResult, int resultCode) {
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            Log.i("xiaobo", "" + resultCode);
            if (nearbySearchResult != null
                    && nearbySearchResult.getNearbyInfoList() != null
                    && nearbySearchResult.getNearbyInfoList().size() > 0) {
                Log.i("xiaobo", "" + nearbySearchResult.getNearbyInfoList().size());
                List<NearbyInfo> newCars = new ArrayList<NearbyInfo>(nearbySearchResult.getNearbyInfoList());
                List<nearinfo> exist = new ArrayList<nearinfo>();
                for (int i = 0; i < nearbySearchResult.getNearbyInfoList().size(); i++) {
                    Log.i("xiaobo", "1");
                    for (int j = 0; j < nearByMarker.size(); j++) {
                        Log.i("xiaobo", "2");
                        Log.i("xiaobo", nearByMarker.get(j).getUser_id());
                        if (nearbySearchResult.getNearbyInfoList().get(i).getUserID().equals(nearByMarker.get(j).getUser_id())) {
                            Log.i("xiaobo2", nearbySearchResult.getNearbyInfoList().get(i).getUserID() + "--" + nearByMarker.get(j).getUser_id());
                            Log.i("xiaobo2", nearByMarker.get(j).getLon() + "--" + nearByMarker.get(j).getLat());
                            Log.i("xiaobo2", nearbySearchResult.getNearbyInfoList().get(i).getPoint().getLongitude() + "--" + nearbySearchResult.getNearbyInfoList().get(i).getPoint().getLatitude());

                            // MovePoint indexes nearByMarker with j, which is valid here because
                            // the list does not change until these loops finish.
                            MovePoint(nearbySearchResult.getNearbyInfoList().get(i).getPoint().getLongitude(), nearbySearchResult.getNearbyInfoList().get(i).getPoint().getLatitude(), nearByMarker.get(j).getLon(), nearByMarker.get(j).getLat(), nearByMarker.get(j).getMarker(), j);
                            exist.add(nearByMarker.get(j));
                            // A matched car is taken out of newCars, so the loop further down creates
                            // markers only for cars that are new.
                            newCars.remove(nearbySearchResult.getNearbyInfoList().get(i));
                        }
                    }
                }

                // Leaves only the cars absent from this answer; a copy is iterated because the end
                // of each fade removes its car from the list.
                nearByMarker.removeAll(exist);
                for (final nearinfo gone : new ArrayList<nearinfo>(nearByMarker)) {
                    Log.i("xiaobo", "4");
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(500);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart() {

                        }

                        @Override
                        public void onAnimationEnd() {
                            // Removal waits for the 500 ms fade to finish.
                            gone.getMarker().getMarker().remove();
                            nearByMarker.remove(gone);
                        }
                    });
                    gone.getMarker().getMarker().setAnimation(alphaAnimation);
                    gone.getMarker().getMarker().startAnimation();

                }


                // Matched cars are added back after the departing ones, whose removal waits for
                // their fades.
                nearByMarker.addAll(exist);

                // Only unmatched cars remain in newCars at this point.
                for (int i = 0; i < newCars.size(); i++) {
                    Log.i("xiaobo", "5");
                    NearbyInfo nearbyInfo = newCars.get(i);
                    Log.i("xiaobo3", nearbyInfo.getUserID() + "--" + nearbyInfo.getPoint().getLongitude() + "--" + nearbyInfo.getPoint().getLatitude());
                    addNearCar(nearbyInfo.getPoint().getLatitude(), nearbyInfo.getPoint().getLongitude(), nearbyInfo.getUserID());
                }
            } else {
                Log.i("dsdas", "123");
                // With no cars nearby, every drawn car fades out.
                for (final nearinfo gone : new ArrayList<nearinfo>(nearByMarker)) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(500);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart() {

                        }

                        @Override
                        public void onAnimationEnd() {
                            gone.getMarker().getMarker().remove();
                            nearByMarker.remove(gone);
                            Log.i("dsdas", nearByMarker.size() + "");
                        }
                    });
                    gone.getMarker().getMarker().setAnimation(alphaAnimation);
                    gone.getMarker().getMarker().startAnimation();
                }
            }
        }
    }

    @Override
    public void onNearbyInfoUploaded(int i) {

    }

    /**
     * Uploads the start point to the nearby service under the uid from preferences, with
     * coordinate type 1.
     */
    public void initNear() {
        UploadInfo loadInfo = new UploadInfo();
        loadInfo.setCoordType(1);
        loadInfo.setPoint(new LatLonPoint(mStartLatLng.latitude, mStartLatLng.longitude));
        loadInfo.setUserID(PreferenceUtil.getValue("uid", getActivity()));
        NearbySearch.getInstance(getActivity().getApplicationContext()).uploadNearbyInfoAsyn(loadInfo);
    }

    /**
     * Searches within 1000 m of the start, with time range 2000, by driving distance. It is called
     * from the poll thread and after a finished drag, and it needs mStartLatLng to be set.
     */
    public void initNearbyQuery() {
        NearbySearch.NearbyQuery nearbyQuery = new NearbySearch.NearbyQuery();
        nearbyQuery.setCenterPoint(new LatLonPoint(mStartLatLng.latitude, mStartLatLng.longitude));
        nearbyQuery.setCoordType(1);
        nearbyQuery.setRadius(1000);
        nearbyQuery.setTimeRange(2000);
        nearbyQuery.setType(NearbySearchFunctionType.DRIVING_DISTANCE_SEARCH);
        NearbySearch.getInstance(getActivity().getApplicationContext()).searchNearbyInfoAsyn(nearbyQuery);
    }

    /**
     * Creates a car marker with a one-point path, fades it in and then starts its smooth move. The
     * record keeps the coordinates that MovePoint starts from next time.
     */
    public void addNearCar(double lat, double lon, String user_id) {
        // Longitude comes first, as readLatLngs expects.
        double[] coords = {lon, lat};
        List<LatLng> points = readLatLngs(coords);

        final SmoothMoveMarker nearmarker = new SmoothMoveMarker(aMap);
        nearmarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.express_car));
        LatLng drivePoint = points.get(0);
        // With a single point the nearest index is 0, so the path is the whole list.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        List<LatLng> subList = points.subList(pair.first, points.size());
        // 设置滑动的轨迹坐标点
        nearmarker.setPoints(subList);
        // 设置滑动的总时间
        nearmarker.setTotalDuration(3);

        initAppear(nearmarker);
        final nearinfo nearCar = new nearinfo();
        nearCar.setMarker(nearmarker);
        nearCar.setUser_id(user_id);
        nearCar.setLat(lat);
        nearCar.setLon(lon);
        Log.i("xiaobo", "6");
        nearByMarker.add(nearCar);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Resumes the map view when the fragment is shown again; hiding it calls nothing on the
        // map.
        if (!hidden) {
            Log.i("dsadvqwee", "快车onHiddenChanged");
            mMapView.onResume();
        }

    }

    /**
     * Slides an existing car from its stored point to the new one. The path starts at the old
     * point, so the nearest index is 0 and both points are kept. Afterwards the record at j holds
     * the new point, which the next poll moves from.
     */
    public void MovePoint(double new_lon, double new_lat, double old_lon, double old_lat, SmoothMoveMarker smoothMarker, int j) {
        Log.i("dsadda", old_lon + "--" + old_lat + "--" + new_lon + "--" + new_lat);
        double[] coords = {old_lon, old_lat, new_lon, new_lat};
        List<LatLng> points = readLatLngs(coords);

        LatLng drivePoint = points.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        List<LatLng> subList = points.subList(pair.first, points.size());
        // 设置滑动的轨迹坐标点
        smoothMarker.setPoints(subList);


        // 设置滑动的总时间
        smoothMarker.setTotalDuration(3);
        smoothMarker.startSmoothMove();


        nearByMarker.get(j).setLat(new_lat);
        nearByMarker.get(j).setLon(new_lon);

    }

    /**
     * Reads pairs as longitude then latitude: {116.4, 39.9} gives one LatLng with latitude 39.9
     * and longitude 116.4. The array length must be even.
     */
    private List<LatLng> readLatLngs(double[] coords) {
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < coords.length; i += 2) {
            points.add(new LatLng(coords[i + 1], coords[i]));
        }
        return points;
    }

    /**
     * Fades the marker from transparent to opaque over 500 ms, and starts the slide only after the
     * fade ends.
     */
    public void initAppear(final SmoothMoveMarker nearmarker) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                nearmarker.startSmoothMove();
            }
        });
        nearmarker.getMarker().setAnimation(alphaAnimation);
        nearmarker.getMarker().startAnimation();
    }

    /**
     * Opens the address search screen for a result. The context must be an Activity because of the
     * cast, and from Lollipop on the screen opens with a scene transition.
     */
    public void actionStartForResult(Context context, int requestCode, String city, int inFlag, int mode) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("inFlag", inFlag);
        intent.putExtra("mode", mode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) context).startActivityForResult(intent, requestCode, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }
}
