/*
 * Runs a portrait barcode scanner that shows a live camera preview behind a crop frame and an
 * animated scan line. It returns the decoded text to the caller as a RESULT_OK intent extra named
 * "result". onResume checks camera permission, then opens the preview at once or from
 * surfaceCreated once the SurfaceView exists; opening creates the CaptureActivityHandler and maps
 * the crop frame into camera coordinates. Live scans come back through handleDecodeResult. An
 * image picked from the album is decoded on a worker thread with shrinking sample sizes, and the
 * outcome is posted to ScanResultHandler on the main thread. onPause tears down the handler and
 * camera so the next onResume can rebuild them.
 */
package com.android.zxing.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.zxing.utils.CaptureActivityHandler;
import com.android.zxing.utils.InactivityTimer;
import com.android.zxing.utils.ScanResourceHelper;
import com.android.zxing.utils.UriPathUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.news.sdk.utils.ToastUtil;
import com.xp.browser.R;
import com.xp.browser.activity.LYActivity;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.StatisticsUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import scanner.core.lib.camera.ScanCameraManager;
import scanner.core.lib.decode.BitmapLuminanceSource;
import scanner.core.lib.decode.DecodeFormats;

/**
 * 提供扫描的Activity
 */
public final class CaptureActivity extends LYActivity implements
        SurfaceHolder.Callback, CaptureActivityHandler.Host {
    private static final String TAG = "CaptureActivity1";

    /**
     * 请求开启摄像头权限码
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    /**
     * 打开系统相册选择图片
     */
    static final int REQUEST_PICK_IMAGE = 100;

    /**
     * 开启相机权限
     */
    private static String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * 识别成功
     */
    private static final int MSG_DECODE_SUCCEEDED = 300;

    private static final int DELAY_MS = 1000;

    /**
     * 识别失败
     */
    private static final int MSG_DECODE_FAILED = 303;

    private static final int SAMPLE_SIZE_DEFAULT = 1;

    private static final int SAMPLE_SIZE_SMALL = 3;

    /**
     * 识别相册图片时默认的重试次数
     */
    private static final int DEFAULT_RETRY_TIMES = 5;

    private static final int SAMPLE_SIZE_LARGE = 6;

    //对于在SurfaceView的初始化
    private SurfaceView surfaceView = null;
    //扫描的区域
    private Rect cropRect = null;
    //预览界面的高度
    public static int surfaceHeight;

    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; it decides whether initCamera2 opens
     * the camera at once or waits for the surface callback.
     */
    private boolean hasSurface = false;
    //识别图片出错时重试的次数
    private int retryTimes = DEFAULT_RETRY_TIMES;
    //重试次数的下限
    private int minRetryTimes = 1;
    //是否第一次请求相机权限
    boolean permissionRequested;

    private InactivityTimer inactivityTimer;
    private ScanResourceHelper scanResourceHelper;
    //扫描框
    private RelativeLayout cropView;
    //扫描线
    private ImageView scanLine;
    //打开闪光灯
    private ImageView lightButton;
    /**
     * Filled from cameraManager only when the flash button is pressed; the flash helpers below use
     * it.
     */
    private Camera camera;
    /**
     * Created lazily in initCamera2 and kept across pause and resume; only the camera it holds is
     * closed in onPause.
     */
    private ScanCameraManager cameraManager;
    //状态栏
    private View statusBarView;
    //标题栏
    private View appBarView;
    //打开相册
    private View subParent;
    //返回
    private View titleParent;
    //整体布局
    private RelativeLayout rootLayout;
    //界面尺寸的变化监听
    LayoutChangeListener layoutListener;

    private RelativeLayout captureContainer;

    /**
     * Null while paused or before the camera opens; it is rebuilt by openCameraPreview after
     * initCamera2 clears it.
     */
    private CaptureActivityHandler captureHandler;

    /**
     * One listener serves the back area, the album area and the flash button, telling them apart
     * by view id.
     */
    private View.OnClickListener clickListener = new CaptureClickListener(this);

    /**
     * 切换闪光灯的开关状态
     */
    final void startCameraPreview() {
        // Starts the preview again and then flips the flash: OFF becomes TORCH and TORCH becomes
        // OFF. Any other flash mode is left unchanged.
        camera = cameraManager.getCamera();
        // The camera is null when no camera is open, for example before permission is granted; the
        // button then does nothing.
        if (camera == null) {
            return;
        }
        camera.startPreview();
        Camera.Parameters params = camera.getParameters();
        if (Camera.Parameters.FLASH_MODE_OFF.equals(params.getFlashMode())) {
            turnOnFlash(params);
        } else if (Camera.Parameters.FLASH_MODE_TORCH.equals(params
                .getFlashMode())) {
            turnOffFlash(params);
        }
    }

    /**
     * 开启闪光灯
     *
     * @param params
     */

    private void turnOnFlash(Camera.Parameters params) {
        // 开启
        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        // The button then shows light_off, the image for switching the torch off again.
        camera.setParameters(params);
        lightButton.setImageDrawable(getResources().getDrawable(R.drawable.light_off));
    }

    /**
     * 关闭闪光灯
     *
     * @param params
     */

    private void turnOffFlash(Camera.Parameters params) {
        // 关闭
        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
        lightButton.setImageDrawable(getResources().getDrawable(R.drawable.light_on));
    }

    /**
     * 恢复闪光灯默认状态
     */

    private void setLightOnIcon() {
        lightButton.setImageDrawable(getResources().getDrawable(R.drawable.light_on));
    }

    /**
     * 对相机进行初始化，并且启动预览
     */

    private void initCamera2() {
        // The manager is kept across resumes, so only the first resume builds it.
        if (cameraManager == null) {
            cameraManager = new ScanCameraManager(getApplication());
        }
        // Clearing the handler makes openCameraPreview create a new one for this resume, because
        // onPause quit the old one.
        captureHandler = null;
        // If the surface already exists, no surfaceCreated callback will arrive, so the camera
        // must be opened here.
        if (hasSurface) {
            //开启相机预览
            openCameraPreview(surfaceView.getHolder());
        } else {
            //开启回调，开启相机预览
            if (surfaceView != null) {
                // onPause removes this callback while no surface exists, so callbacks do not pile
                // up over repeated resumes.
                surfaceView.getHolder().addCallback(this);
            }
        }
        inactivityTimer.onResume();
    }


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The portrait lock matters because updateCropRect swaps the camera resolution axes to
        // match a portrait screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        // These flags let the content draw under the status bar; initView then sizes statusBarView
        // to fill that strip.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        initView();
        bindClickListeners();
        startScanLineAnimation();
    }

    /**
     * 初始化视图以及其他必要部件
     */
    private void initView() {
        statusBarView = findViewById(R.id.status_bar_view_layout);
        //初始化状态栏
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // statusBarView is padded to the status bar height, so the app bar below it is not
        // covered.
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
        appBarView = findViewById(R.id.capture_app_bar);
        titleParent = appBarView.findViewById(R.id.app_bar_title_parent);
        subParent = appBarView.findViewById(R.id.app_bar_sub_parent);
        lightButton = appBarView.findViewById(R.id.light);
        // The preview surface is later inserted into this parent by addPreviewSurface.
        rootLayout = (RelativeLayout) statusBarView.getParent();
        captureContainer = findViewById(R.id.capture_container);
        cropView = findViewById(R.id.capture_crop_view);
        scanLine = findViewById(R.id.capture_scan_line);
        inactivityTimer = new InactivityTimer(this);
        scanResourceHelper = new ScanResourceHelper(this);
    }

    /**
     * 显示系统出错对话框
     */
    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(com.hp.news.R.string.app_name));
        builder.setMessage(R.string.camera_error);
        builder.setPositiveButton(R.string.dialog_confirm, new ConfirmFinishListener(this));
        builder.setOnCancelListener(new CancelFinishListener(this));
        builder.show();
    }

    /**
     * 获取状态栏的高度
     *
     * @return 状态栏的高度
     */
    private int getStatusBarHeight() {
        try {
            // Reads the platform's internal status_bar_height dimension id by reflection and
            // converts it to pixels; any failure falls through and returns 0.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimen = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimen).toString());
            return getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 更新当前扫码的矩形
     */

    private void updateCropRect() {
        // The resolution axes are swapped because the sensor reports landscape sizes while the
        // screen is portrait.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;
        int[] location = new int[2];
        cropView.getLocationInWindow(location);
        // Window coordinates include the status bar and the top bar, so their combined height is
        // subtracted to get a position relative to the preview container.
        int topHeight = (int) getResources().getDimension(R.dimen.top_view_height) + statusBarHeight;
        int left = location[0];
        int top = location[1] - topHeight;
        int width = cropView.getWidth();
        int height = cropView.getHeight();
        int containerWidth = captureContainer.getWidth();
        int containerHeight = captureContainer.getHeight();

        // Example: camera 1920x1080 gives cameraWidth 1080 and cameraHeight 1920. With a 720x1280
        // container, a 400x400 crop at left 240 and top 400 maps to x=240*1080/720=360,
        // y=400*1920/1280=600, size 600x600, so the rect is (360,600,960,1200). The container must
        // already be laid out with a non-zero size.
        int x = left * cameraWidth / containerWidth;
        int y = top * cameraHeight / containerHeight;
        int cropWidth = width * cameraWidth / containerWidth;
        int cropHeight = height * cameraHeight / containerHeight;
        cropRect = new Rect(x, y, cropWidth + x, cropHeight + y);
    }

    /**
     * 设置按钮的监听
     */
    private void bindClickListeners() {
        titleParent.setOnClickListener(clickListener);
        subParent.setOnClickListener(clickListener);
        lightButton.setOnClickListener(clickListener);
    }

    /**
     * 开启扫描线动画
     */
    private void startScanLineAnimation() {
        // The scan line slides from the top of its parent down to 90% of the parent's height, with
        // no horizontal movement.
        TranslateAnimation scanAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,//,fromXDelta,
                Animation.RELATIVE_TO_PARENT, 0.0f,//,toXDelta,
                Animation.RELATIVE_TO_PARENT, 0.0f,//,fromYDelta,
                // 前两个参数是X轴开始和结束的位置,后两个参数是Y轴
                Animation.RELATIVE_TO_PARENT, 0.9f);//,toYDelta);
        scanAnimation.setDuration(4500);

        // 动画的重复次数
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(scanAnimation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.capture;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            // 重置识别重试的次数
            retryTimes = DEFAULT_RETRY_TIMES;
            // The non-cancelable dialog stays up until ScanResultHandler dismisses it, once the
            // worker thread reports success or failure.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.scanning));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // 获取路径并进行扫描
            new Thread(new DecodeImageTask(data)).start();
        }
    }

    /**
     * 分析图片
     */
    private class DecodeImageTask implements Runnable {
        /**
         * Holds the picker result; its data Uri is resolved to a file path on the worker thread.
         */
        Intent intent;

        public DecodeImageTask(Intent data) {
            intent = data;
        }

        @Override
        public void run() {
            String mImagePath;

            // 获取图片的路径：
            try {
                // Any error while resolving the path leaves it null, and decodeImage then returns
                // null, so the user gets the failure toast.
                mImagePath = UriPathUtils.getPath(CaptureActivity.this, intent.getData());
            } catch (Exception e) {
                e.printStackTrace();
                mImagePath = null;
            }

            // retryTimes was reset to DEFAULT_RETRY_TIMES just before this thread started, so the
            // first decode uses a sample size of 5² = 25.
            decodeAlbumImage(mImagePath, retryTimes);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the layout listener and clearing its activity reference stops onGlobalLayout
        // from calling updateCropRect on a destroyed activity.
        inactivityTimer.shutdown();
        if (captureContainer != null && layoutListener != null) {
            captureContainer.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (layoutListener != null) {
            layoutListener.clearActivity();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Quitting the handler stops decode messages while the camera is released; initCamera2
        // builds a new handler on the next resume.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }

        inactivityTimer.onPause();
        scanResourceHelper.close();
        if (cameraManager != null) {
            cameraManager.closeCamera();
        }

        // The flash icon goes back to its off-state image, light_on, because the camera is closed
        // here.
        setLightOnIcon();
        // With no surface yet, the pending callback is dropped so a late surfaceCreated cannot
        // open the camera after pause.
        if (!hasSurface && surfaceView != null) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first granted entry ends the loop. A denied entry shows a toast asking the user to
        // enable the camera.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            for (int i = 0; i < permissions.length; i++) {
                Logger.info(TAG, "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    return;
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    ToastUtil.makeTextShort("请开启相机权限");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permission checks run only above API 21; older releases go straight to adding
        // the surface and opening the camera.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;
            // On the first resume without permission, the permission is requested. initCamera2
            // then only resumes the inactivity timer, because no SurfaceView has been added yet.
            if (!permissionRequested && !hasPermission) {
                permissionRequested = true;
                ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, REQUEST_CAMERA_PERMISSION);
                initCamera2();

            } else if (hasPermission) {
                // The preview surface is added once, on the first resume that has permission, and
                // reused afterwards.
                if (surfaceView == null) {
                    addPreviewSurface(rootLayout);
                }
                initCamera2();

            }
        } else {
            if (surfaceView == null) {
                addPreviewSurface(rootLayout);
            }
            initCamera2();
        }

    }

    public ScanCameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stored in a static field, so the last reported surface height is shared by every
        // instance.
        surfaceHeight = height;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; openCameraPreview then rejects it with
        // IllegalStateException.
        if (holder == null) {
            Logger.debug(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The guard makes repeated surfaceCreated calls open the camera only once per surface.
        if (!hasSurface) {
            hasSurface = true;
            openCameraPreview(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    /**
     * Null until the first updateCropRect runs after the camera opens; the rect is in camera
     * resolution coordinates.
     */
    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * 处理解码后的结果
     */
    public void handleDecodeResult(Result result, Bundle bundle) {
        inactivityTimer.onActivity();
        scanResourceHelper.onDecodeSucceeded();
        String resultString = result.getText();
        // Empty decoded text is replaced with the scan_failed string, so the caller still receives
        // a non-empty result and the activity finishes.
        if (resultString == null || "".equals(resultString)) {
            resultString = getResources().getString(R.string.scan_failed);
        }
        finishWithResult(resultString);
    }

    /**
     * 返回扫描结果
     *
     * @param resultString
     */
    private void finishWithResult(String resultString) {
        // Empty text is ignored, so the activity stays open and no result is set.
        if (TextUtils.isEmpty(resultString)) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", resultString);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        finish();
        StatisticsUtils.trackEvent(CaptureActivity.this, "scan_succeed");
    }

    private void openCameraPreview(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A second open, for example a late surface callback after initCamera2 already opened it,
        // is ignored.
        if (cameraManager.isOpen()) {
            Logger.warn(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openCamera(surfaceHolder);
            //创建一个handler去使用open的相机
            if (captureHandler == null) {
                // The handler is created only after the camera opens successfully, so decoding
                // never runs without a camera.
                captureHandler = new CaptureActivityHandler(this, cameraManager, 768);
            }
            // The crop rect is computed right after opening because it needs the camera
            // resolution; the layout listener recomputes it whenever layout changes.
            updateCropRect();
            if (layoutListener == null) {
                layoutListener = new LayoutChangeListener(this);
                captureContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        } catch (IOException ioe) {
            // Both failure paths show an error dialog whose confirm and cancel actions finish the
            // activity.
            Logger.error(TAG, String.valueOf(ioe));
            showCameraError();
        } catch (RuntimeException e) {
            showCameraError();
        }
    }

    /**
     * Static, and holding a reference that clearActivity can null, so onDestroy can cut the link
     * to the activity.
     */
    private static class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        CaptureActivity activity;

        LayoutChangeListener(CaptureActivity cp) {
            activity = cp;
        }

        public void clearActivity() {
            activity = null;
        }

        @Override
        public void onGlobalLayout() {
            if (activity != null) {
                activity.updateCropRect();
            }
        }
    }

    /**
     * 使用Zxing识别图片
     *
     * @param filepath
     */
    public Result decodeImage(String filepath, int byImage) {
        Logger.debug("scanningImage", "path" + filepath);
        // An empty path or a missing file returns null at once without using any retries.
        if (TextUtils.isEmpty(filepath) || !(new File(filepath)).exists())
            return null;
        // Loading the bounds first also sets minRetryTimes from the image height, which limits the
        // retries below.
        Bitmap scanBitmap = loadScaledBitmap(filepath, byImage);
        MultiFormatReader mfr = new MultiFormatReader();
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        Vector decodeFormats = new Vector();
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector();
            decodeFormats.addAll(DecodeFormats.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
        }
        // The reader is limited to the 1D, QR and Data Matrix formats.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        mfr.setHints(hints);
        Result result = null;
        try {
            // Decode errors, including finding no code, are swallowed and leave the result null.
            result = mfr.decode(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(scanBitmap))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each retry lowers retryTimes and decodes again with its square as the sample size.
        // Starting from 5 with minRetryTimes 1, the sizes are 25, 16, 9, 4 and 1, and it stops
        // when retryTimes reaches minRetryTimes. The field is shared, so retries run down across
        // the recursive calls.
        if (result == null && retryTimes > minRetryTimes) {
            Logger.debug("scanningImage", "mRetryTimes" + retryTimes);
            retryTimes--;
            result = decodeImage(filepath, (int) Math.pow(retryTimes, 2));
        }
        return result;
    }


    private Bitmap loadScaledBitmap(String filepath, int imageTimes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass reads the image dimensions without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        // The integer division turns the height into thousands of pixels. For example, 3000px
        // gives 3, so minRetryTimes becomes 3 and retries stop after sample size 9. Heights of
        // 7000px and above return null.
        if (!checkSampleSize(options.outHeight / 1000)) {
            return null;
        }

        options.inSampleSize = imageTimes;
        Logger.debug(TAG, "size=%%%%%%%%%%%" + imageTimes);

        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            // If memory runs out during decoding, the error is swallowed and null is returned for
            // this attempt.
            bitmap = BitmapFactory.decodeFile(filepath, options);
        } catch (OutOfMemoryError error) {
        }

        return bitmap;
    }

    /**
     * Sets minRetryTimes from the height in thousands of pixels: 0 gives 1, 1 to 6 give 3. Larger
     * values leave it unchanged and reject the image.
     */
    private boolean checkSampleSize(int height) {
        if (height <= 0) {
            minRetryTimes = 1;
            return true;
        }

        if (height <= 5) {
            minRetryTimes = 3;
            return true;
        }

        if (height <= 6) {
            minRetryTimes = 3;
            return true;
        }
        Logger.debug(TAG, "getBitmap@@@@@=" + height);
        return false;
    }


    /**
     * Reports whether a specific gallery picker activity resolves on this device; a null context
     * gives false.
     */
    public static boolean isGalleryPickerAvailable(Context context) {
        if (context == null) return false;
        Intent intent = new Intent();
        intent.setClassName("com.miui.gallery",
                "com.miui.gallery.picker.PickGalleryActivity");
        return context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Created with the activity on the main thread, so worker-thread results are handled on the
     * main thread.
     */
    private Handler resultHandler = new ScanResultHandler(this);

    /**
     * Sets the "result" extra with RESULT_OK and finishes, the same way finishWithResult does for
     * album scans.
     */
    void returnScanResult(String resultString, Bitmap barcodePath) {

        if(TextUtils.isEmpty(resultString)) {
            return;
        }

        /**
         * 返回结果
         */
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", resultString);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        finish();
        StatisticsUtils.trackEvent(CaptureActivity.this, "scan_succeed");
    }

    private void decodeAlbumImage(String mImagePath, int byImage) {

        // Runs on the worker thread and only posts messages, so the UI and progress dialog are
        // touched on the main thread.
        Result result = decodeImage(mImagePath, (int) Math.pow(byImage, 2));
        if (result != null) {
            Message msg = resultHandler.obtainMessage();
            msg.what = MSG_DECODE_SUCCEEDED;
            msg.obj = result.getText();
            resultHandler.sendMessage(msg);
            StatisticsUtils.trackEvent(CaptureActivity.this, "scan_album_succeed");
        } else {
            // A failed decode sends the scan_failed text to be shown as a toast, and the activity
            // stays open.
            Message msg = resultHandler.obtainMessage();
            msg.what = MSG_DECODE_FAILED;
            msg.obj = getResources().getString(R.string.scan_failed);
            resultHandler.sendMessage(msg);
        }
    }

    /**
     * 调用sendEmptyMessageDelayed方法开始新的扫码之前的延时工作
     */
    public void restartPreviewDelayed(long delayMS) {
        // A no-op when there is no capture handler, for example while paused.
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }

    }

    /**
     * Shown by onActivityResult and dismissed by ScanResultHandler. A message arriving without a
     * shown dialog would find it null.
     */
    ProgressDialog progressDialog;

    /**
     * 添加预览的画面
     *
     * @param parent
     */
    public void addPreviewSurface(RelativeLayout parent) {
        surfaceView = new SurfaceView(parent.getContext());
        // Index 0 puts the preview beneath the crop frame, scan line and app bar, which are drawn
        // over it.
        parent.addView(surfaceView, 0);
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        surfaceView.setLayoutParams(params);
    }

}
