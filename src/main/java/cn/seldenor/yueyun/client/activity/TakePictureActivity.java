/*
 * Takes a photo with the legacy Camera API and returns the saved file's path. The camera is opened
 * in onResume when permission is held and released in onPause. Preview can only start once both
 * the camera and the SurfaceView's surface exist, so openCamera and surfaceCreated each start it
 * when the other is already ready. The shutter saves the JPEG to the cache directory and opens
 * PrePictureActivity. When that screen returns 100, this one returns 100 with "filePath" to its
 * own caller.
 */
package cn.seldenor.yueyun.client.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照：相机预览，拍下的 JPEG 存成文件后交给 PrePictureActivity 预览；
 * 预览页确认（100）后把结果码 100 和 filePath 返回给调用者
 */
public class TakePictureActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Request code for the preview screen, kept apart from the permission request code.
     */
    private static final int REQUEST_PRE_PICTURE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    SurfaceView surfaceView;
    View shutter;
    private Camera mCamera;
    /**
     * Set and cleared by the surface callbacks; startPreview is called only while it is true,
     * since setPreviewDisplay needs a live surface.
     */
    private boolean mSurfaceReady = false;
    /**
     * Kept across the round trip to the preview screen so onActivityResult can return it.
     */
    private String mFilePath;

    /**
     * 预览（及照片）需要旋转的角度，由屏幕方向得出：竖屏 90，横屏 0，反向竖屏 270，反向横屏 180
     */
    public static float getPreviewDegree(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // ROTATION_0, upright portrait, falls to the default and gives 90. Turning the device to
        // ROTATION_90 gives 0.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 0;
            case Surface.ROTATION_180:
                return 270;
            case Surface.ROTATION_270:
                return 180;
            default:
                return 90;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_picture);
        initView();
        // onResume opens the camera only once permission is held; until then the shutter stays as
        // the layout left it.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void initView() {
        surfaceView = (SurfaceView) findViewById(R.id.take_picture_surface);
        surfaceView.getHolder().addCallback(this);
        shutter = findViewById(R.id.take_picture_shutter);
        shutter.setOnClickListener(this);
        findViewById(R.id.take_picture_cancel).setOnClickListener(this);
    }

    private boolean hasCameraPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraPermission()) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // Released before super.onPause so the camera is free while another screen is in front;
        // the next onResume reopens it.
        releaseCamera();
        super.onPause();
    }

    private void openCamera() {
        try {
            // Camera.open throws a RuntimeException when the camera cannot be opened. Both that
            // and a null result end in the toast below, without starting a preview.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            ToastUtil.getToast(getBaseContext(), R.string.camera_open_fail);
            return;
        }
        // The float angle is narrowed to int for the API.
        mCamera.setDisplayOrientation((int) getPreviewDegree(this));
        if (mSurfaceReady) {
            startPreview();
        }
        // Re-enabled here because a shot disables the shutter and stops the preview; reopening the
        // camera on resume makes the next shot possible.
        shutter.setEnabled(true);
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(surfaceView.getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            ToastUtil.getToast(getBaseContext(), R.string.camera_open_fail);
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The field is nulled so the shutter and the surface callbacks see no camera
            // afterwards.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) {
            // Stops the preview but keeps the camera open; onPause releases it.
            mCamera.stopPreview();
        }
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.take_picture_shutter:
                if (mCamera != null) {
                    // 拍照后预览停止，回到本页重新打开相机前不能再拍
                    shutter.setEnabled(false);
                    // Only the JPEG callback is given; the shutter and raw callbacks are null.
                    mCamera.takePicture(null, null, mJpegCallback);
                }
                break;
            case R.id.take_picture_cancel:
                finish();
                break;
        }
    }

    /**
     * 保存 JPEG 并打开预览页
     */
    private Camera.PictureCallback mJpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The same file name is used every time, so each shot overwrites the last one.
            File file = new File(getCacheDir(), "take_picture.jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                out.write(data);
                out.close();
            } catch (IOException e) {
                ToastUtil.getToast(getBaseContext(), R.string.camera_save_fail);
                // Re-enabled so the user can try again, since the camera is still open.
                shutter.setEnabled(true);
                return;
            }
            mFilePath = file.getAbsolutePath();
            // Opens the preview screen with the path and REQUEST_PRE_PICTURE; its answer comes
            // back in onActivityResult.
            PrePictureActivity.actionStart(TakePictureActivity.this, mFilePath, REQUEST_PRE_PICTURE);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 预览页重拍时回到本页，onResume 重新打开相机
        if (requestCode == REQUEST_PRE_PICTURE && resultCode == 100) {
            Intent intent = new Intent();
            intent.putExtra("filePath", mFilePath);
            // The caller checks for result code 100 and reads "filePath".
            setResult(100, intent);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without camera permission nothing here can work, so the screen closes.
        if (requestCode == REQUEST_CAMERA_PERMISSION && !hasCameraPermission()) {
            ToastUtil.getToast(getBaseContext(), R.string.camera_open_fail);
            finish();
        }
    }
}
