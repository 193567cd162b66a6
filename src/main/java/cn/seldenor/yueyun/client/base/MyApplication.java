/*
 * Application subclass that sets up the app's SDKs once per process and holds process-wide login
 * helpers. onCreate stores the instance in a static field first, because the static getInstance
 * and reLogin depend on it. It also saves the push registration id as "deviceId", registers two
 * broadcast receivers at runtime, and registers ActivityController. Location runs a one-shot fix
 * into preferences. reLogin clears the login flag, the ids, the push alias and the chat session.
 */
package cn.seldenor.yueyun.client.base;

import android.app.Application;
import android.content.IntentFilter;

import cn.jpush.android.api.JPushInterface;
import cn.seldenor.yueyun.client.receiver.ForceOfflineReceiver;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EaseNotifier;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import net.galtenex.seldenor.apublic.ActivityController;
import net.galtenex.seldenor.apublic.constant.Constant;
import net.galtenex.seldenor.apublic.helper.HyHelper;
import net.galtenex.seldenor.apublic.location.LocationService;
import net.galtenex.seldenor.apublic.util.PublicUtils;
import net.galtenex.seldenor.apublic.util.SPUtils;
import net.galtenex.seldenor.expressbus.expressReceiver;

/**
 * 应用入口：初始化环信、图片加载、极光推送，提供定位、推送别名和退出登录
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; null before that.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PublicUtils.getInstance().setContext(this);
        //环信
        HyHelper.getInstance().init(this);
        //图片加载
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        //极光推送，设备号供登录、注册和推送别名使用
        JPushInterface.init(this);
        // Read right after push init and saved through SPUtils, a different helper from the
        // PreferenceUtil used for login data.
        SPUtils.put(this, "deviceId", JPushInterface.getRegistrationID(this));
        //推送转发的是不带包名的隐式广播，manifest 中声明的接收器收不到，在此注册
        registerReceiver(new ForceOfflineReceiver(), new IntentFilter(Constant.ACTION_FORCE_OFFLINE));
        // Registered for the same reason as the receiver above.
        registerReceiver(new expressReceiver(), new IntentFilter(Constant.ACTION_EXPRESSNUS_ORDER_DETAIL));
        //登记打开的界面，供被挤下线等统一关闭
        ActivityController.register(this);
    }

    /**
     * 定位一次，经纬度存入 lat / lon
     */
    public void Location() {
        final LocationService locationService = new LocationService(this);
        locationService.registerListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only a fix with error code 0 is stored; after a failed fix the previous lat and
                // lon stay.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    PreferenceUtil.setEdit("lat", aMapLocation.getLatitude() + "", MyApplication.this);
                    PreferenceUtil.setEdit("lon", aMapLocation.getLongitude() + "", MyApplication.this);
                }
                // The listener removes itself and stops the service after the first callback,
                // success or not, so each call gives one fix.
                locationService.unregisterListener(this);
                locationService.stop();
            }
        });
        locationService.start();
    }

    /**
     * 极光推送别名，空串清除
     */
    public void setJpushAlias(String alias) {
        // The sequence argument is always 0.
        JPushInterface.setAlias(this, 0, alias);
    }

    public EaseNotifier getNotifier() {
        return HyHelper.getInstance().getNotifier();
    }

    /**
     * 清除登录状态（授权过期、被挤下线）
     */
    public static void reLogin() {
        PreferenceUtil.setEditB("isLogin", false, instance);
        PreferenceUtil.setEdit("uid", "", instance);
        PreferenceUtil.setEdit("sid", "", instance);
        instance.setJpushAlias("");
        EMClient.getInstance().logout(true);
        HyHelper.getInstance().reset();
        PublicUtils.getInstance().setSid("");
        // An empty sid and uid 0 are the signed-out values in PublicUtils.
        PublicUtils.getInstance().setUid(0);
    }
}
