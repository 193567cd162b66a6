/*
 * Shares an invitation web page and runs third-party login through the Umeng social SDK. Both
 * share methods build a UMWeb whose link is a base URL followed by the uid stored in preferences,
 * add a fixed thumbnail, and hand it to a ShareAction with a listener. share sends straight to one
 * platform, while sharePlane opens a board of four platforms. The listeners only report results as
 * toasts and hold the Activity weakly.
 */
package cn.seldenor.yueyun.client.utils;

import android.app.Activity;
import android.widget.Toast;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.model.api.ApiDefine;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.lang.ref.WeakReference;
import java.util.Map;

public class UmengUtil {
    public static void share(Activity context, SHARE_MEDIA platform) {
        // For example, a stored uid of 25 gives HOST_ROOT_URL + "web/share-invitation/25".
        UMWeb web = new UMWeb(ApiDefine.HOST_ROOT_URL + "web/share-invitation/" + PreferenceUtil.getValue("uid", context));
        web.setTitle("星途约车乘客");//标题
        web.setThumb(new UMImage(context, R.mipmap.icon_yueyun));  //缩略图
        web.setDescription("点击下载星途约车乘客端");//描述
        // share() goes straight to the given platform with no chooser.
        new ShareAction(context).setPlatform(platform)
                .withMedia(web)
                .setCallback(new MyUMShareListeren(context))
                .share();
    }

    public static void sharePlane(Activity context) {
        // Uses the same invitation link base as share, so both reach the same page for a given
        // user.
        sharePlane(context, "星途约车乘客", "点击下载星途约车乘客端", ApiDefine.HOST_ROOT_URL + "web/share-invitation/");
    }
    public static void sharePlane(Activity context, String title, String content, String jumpUrl) {
        // jumpUrl is joined to the uid with no separator, so a caller's URL must end where the uid
        // belongs.
        UMWeb web = new UMWeb(jumpUrl + PreferenceUtil.getValue("uid", context));
        web.setTitle(title);//标题
        web.setThumb(new UMImage(context, R.mipmap.icon_yueyun));  //缩略图
        web.setDescription(content);//描述
        // open() shows a panel limited to the four platforms WEIXIN, WEIXIN_CIRCLE, SINA and QQ.
        new ShareAction(context)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .withMedia(web)
                .setCallback(new MyUMShareListeren(context))
                .open();
    }

    public static void auth(final Activity context, SHARE_MEDIA platform) {
        // doOauthVerify runs the platform's authorization, and the listener receives the outcome
        // only as a toast.
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        mShareAPI.doOauthVerify(context, platform, new MyUMAuthListeren(context));
    }


    /**
     * Turns authorization results into short toasts; errors are also printed and logged.
     */
    private static class MyUMAuthListeren implements UMAuthListener{
        /**
         * Held weakly, so a pending SDK callback does not keep a finished Activity alive. Once it is
         * gone, the callbacks show no toast.
         */
        private WeakReference<Activity> reference;
        public MyUMAuthListeren(Activity context){
            this.reference = new WeakReference<>(context);
        }
        /**
         * Nothing needs to happen when authorization starts.
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Activity activity = reference.get();
            if (activity != null) {
                Toast.makeText(activity, "认证成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Activity activity = reference.get();
            if (activity != null) {
                Toast.makeText(activity, "认证失败", Toast.LENGTH_SHORT).show();
            }
            // The throwable is checked for null before it is printed and logged.
            if (t != null) {
                t.printStackTrace();
                Log.e("throw", "throw: " + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Activity activity = reference.get();
            if (activity != null) {
                Toast.makeText(activity, "认证取消", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Share counterpart of MyUMAuthListeren, with the same toast-only reporting of each outcome.
     */
    private static class MyUMShareListeren implements UMShareListener {
        /**
         * Same weak hold as in the auth listener: once the Activity is gone, results show no
         * toast.
         */
        private WeakReference<Activity> reference;
        public MyUMShareListeren(Activity context){
            this.reference = new WeakReference<>(context);
        }
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Activity activity = reference.get();
            if (activity != null) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Activity activity = reference.get();
            if (activity != null) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }
            if (t != null) {
                t.printStackTrace();
                Log.e("throw", "throw: " + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Activity activity = reference.get();
            if (activity != null) {
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
