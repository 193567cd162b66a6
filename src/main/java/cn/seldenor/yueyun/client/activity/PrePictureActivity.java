/*
 * Shows a photo that was just taken so the user can accept or retake it. It scales the image from
 * the passed file path, rotates it by the camera preview angle, writes the result back over the
 * same file and displays it. Confirming returns result code 100 to the caller, and retaking just
 * closes the screen.
 */
package cn.seldenor.yueyun.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.seldenor.yueyun.client.R;

import net.galtenex.seldenor.apublic.util.PictureUtil;

public class PrePictureActivity extends Activity {
    private ImageView mIvPic;
    private Bitmap mCameraBitmap;

    /**
     * The context must be an Activity, since it is cast in order to start this screen for a
     * result.
     */
    public static void actionStart(Context context, String filePath, int requestCode) {
        Intent intent = new Intent(context, PrePictureActivity.class);
        intent.putExtra("filePath", filePath);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_picture);
        mIvPic = (ImageView) findViewById(R.id.iv_pic);
        setImageBitmap();
    }

    public void setImageBitmap() {
        String path = getIntent().getStringExtra("filePath");
        mCameraBitmap = PictureUtil.getSmallBitmap(path, 720, 1280);
        Matrix matrix = new Matrix();
        matrix.setRotate(TakePictureActivity.getPreviewDegree(this));
        // The rotated copy replaces the decoded bitmap, and the filter flag set to true smooths it
        // while rotating.
        mCameraBitmap = Bitmap.createBitmap(mCameraBitmap, 0, 0, mCameraBitmap.getWidth(), mCameraBitmap.getHeight(), matrix, true);
        PictureUtil.saveBitmap(mCameraBitmap, 100, path, Bitmap.CompressFormat.JPEG);
        mIvPic.setImageBitmap(mCameraBitmap);
    }

    public void onReset(View v) {
        // Finishing without calling setResult gives the caller RESULT_CANCELED.
        finish();
    }

    public void onConfirm(View v) {
        // The caller tells a confirmed photo apart by this result code.
        setResult(100);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCameraBitmap.recycle();
        mCameraBitmap = null;
    }

}
