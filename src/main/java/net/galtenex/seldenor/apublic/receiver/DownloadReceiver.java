/*
 * Handles a DownloadManager completion broadcast: when its download id equals the one saved in
 * preferences, the saved id is removed, the APK in the app's download folder on external storage
 * is handed to AppUtil.installApk, and this receiver unregisters itself.
 */
package net.galtenex.seldenor.apublic.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import net.galtenex.seldenor.apublic.util.AppUtil;
import net.galtenex.seldenor.apublic.util.FileUtil;
import net.galtenex.seldenor.apublic.util.LUtil;
import net.galtenex.seldenor.apublic.util.SPUtils;

import static net.galtenex.seldenor.apublic.constant.Constant.APK_NAME;
import static net.galtenex.seldenor.apublic.constant.Constant.APK_DIR_NAME;
import static net.galtenex.seldenor.apublic.constant.Constant.SP_DOWNLOAD_ID;

public class DownloadReceiver extends BroadcastReceiver  {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        // The defaults differ (0 for the extra, -1 here), so a broadcast without an id never
        // matches a missing saved id; ids from other downloads are ignored as well.
        long downloadId = (Long) SPUtils.get(context, SP_DOWNLOAD_ID, -1L);
        LUtil.e("ref ="+id+"   id = "+downloadId);
        if (downloadId == id) {
            SPUtils.remove(context,SP_DOWNLOAD_ID);
            File file = new File(FileUtil.getExternalStoragePath() + File.separator + APK_DIR_NAME, APK_NAME);
            AppUtil.installApk(context, file);
            context.unregisterReceiver(this);
        }
    }
}
