/*
 * Returns the Download directory path on primary external storage as a string, without creating
 * it.
 */
package net.galtenex.seldenor.apublic.util;

import android.os.Environment;

public class FileUtil {

    /**
     * 外部存储的公共下载目录（DownloadManager可写入的位置）
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS;
    }
}
