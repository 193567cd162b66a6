/*
 * Holds two independent helpers. One is a two-pass decode that first reads only the image bounds,
 * then decodes at a reduced sample size. The other is a compress-to-file writer that logs failures
 * instead of throwing.
 */
package net.galtenex.seldenor.apublic.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtil {

    /**
     * 按目标宽高缩小采样后解码图片
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // Doubles the sample size while halving again still keeps both sides at or above the
        // request: a 4000x3000 image with 1000x750 requested stops at 4.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 按格式和质量把图片写入文件（覆盖原文件）
     */
    public static void saveBitmap(Bitmap bitmap, int quality, String filePath, Bitmap.CompressFormat format) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            // Failures are only logged, and the method returns normally.
            LUtil.e("保存图片失败：" + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
