/*
 * Queues an apk download with the system DownloadManager into a fixed file under the public
 * Download directory. It saves the returned download id in the default preferences through
 * SPUtils, then registers a DownloadReceiver for the completion broadcast. The id is stored as a
 * long, so reading it back needs a Long default in SPUtils.get.
 */
package net.galtenex.seldenor.apublic.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import net.galtenex.seldenor.apublic.receiver.DownloadReceiver;

import static net.galtenex.seldenor.apublic.constant.Constant.APK_NAME;
import static net.galtenex.seldenor.apublic.constant.Constant.APK_DIR_NAME;
import static net.galtenex.seldenor.apublic.constant.Constant.SP_DOWNLOAD_ID;

/**
 * 用系统DownloadManager下载新版apk，下载完成由DownloadReceiver安装
 */
public class DownloadApkUtils {

    private static DownloadApkUtils instance;

    private DownloadApkUtils() {
    }

    public static synchronized DownloadApkUtils getInstance() {
        if (instance == null) {
            instance = new DownloadApkUtils();
        }
        return instance;
    }

    public void downloadApk(Context context, String url) {
        File dir = new File(FileUtil.getExternalStoragePath(), APK_DIR_NAME);
        // Creates any missing directories, and returns false without error when the directory
        // already exists.
        dir.mkdirs();
        File apk = new File(dir, APK_NAME);
        // Removes any earlier apk under the fixed name before the new download targets that path.
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(APK_NAME);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(apk));
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(request);
        // The long autoboxes to Long, which SPUtils writes with putLong.
        SPUtils.put(context, SP_DOWNLOAD_ID, downloadId);

        // 下载完成的广播来自系统下载服务，接收器在DownloadReceiver中自行注销
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a receiver registered at run time must declare whether other apps may
            // deliver to it.
            context.registerReceiver(new DownloadReceiver(), filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(new DownloadReceiver(), filter);
        }
    }
}
