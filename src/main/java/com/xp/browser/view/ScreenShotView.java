/*
 * Captures the current screen into a bitmap when constructed, shows it in an image view above a
 * share, save and cancel toolbar, and writes it to external storage as a PNG on request. Each
 * write runs as a SaveImageTask on a new thread. That task reports the path, a success flag and
 * its mode back through a Message to the handler instead of touching views from the worker. The
 * bitmap is shared between that worker and clearScreenShot, and both touch it only while holding
 * this view's lock. Construction order matters: views are inflated before the capture is placed
 * and before the theme recolors them.
 */
package com.xp.browser.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlenix.browser.downloadtrace.Util;
import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.ThemeAware;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.extended.share.ShareContent;
import com.xp.browser.dialog.ProgressDialog;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.BitmapHelper;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏分享
 */
public class ScreenShotView extends LinearLayout implements ThemeAware {

    private final static String PNG_SUFFIX = ".png";
    private static final String TAG = "ScreenShotView";
    private static final String SAVE_IMAGE_PATH_KEY = "save_image_path";
    private static final String SAVE_SUCCESS_KEY = "save_success";

    /**
     * Each mode is carried as Message.what from SaveImageTask to the handler; MODE_SILENT_SAVE
     * also makes saveToPath skip the waiting dialog.
     */
    private static final int MODE_SAVE = 1;
    private static final int MODE_SHARE = 2;
    private static final int MODE_SILENT_SAVE = 3;
    private static final int MODE_DIALOG_SHARE = 1;
    // 保存图片的路径
    private String savePath;
    // 截屏图片
    private ImageView screenShotImage;
    // 分享按钮
    private TextView shareView;
    // 保存按钮
    private TextView saveView;
    private TextView cancelView;
    // 工具条
    private LinearLayout toolbar;
    private Dialog dialog;
    private Context context;
    // 弹出的等待框
    private ProgressDialog operatorDialog = null;
    /**
     * Set only by loadScreenShot during construction. It is read by writeBitmap on a worker thread
     * and recycled by clearScreenShot, and both are synchronized on this view, so a compress in
     * progress and a recycle cannot overlap.
     */
    private Bitmap screenBitmap = null;

    // 保存图片回调
    private SaveImageCallback saveCallBack;
    /**
     * Receives each SaveImageTask result: what is the mode, and the data bundle holds the path
     * under SAVE_IMAGE_PATH_KEY and the outcome under SAVE_SUCCESS_KEY.
     */
    private Handler handler = new ScreenShotResultHandler(this);

    private View.OnClickListener clickListener = new ScreenShotClickListener(this);

    /**
     * Views must be inflated before loadScreenShot puts the capture into screenShotImage.
     * changeTheme must also come after inflation, because it recolors the toolbar and buttons. The
     * waiting dialog is created here, and again when it is shown after being dismissed.
     */
    public ScreenShotView(Context context, Dialog dialog) {
        super(context);
        this.context = context;
        this.dialog = dialog;
        loadSavePath();
        initViews();
        loadScreenShot();
        createOperatorDialog();
        changeTheme();
    }

    /**
     * Detaches the bitmap from the image view before recycling, so the view is not left drawing a
     * recycled bitmap; nulling the field makes any later writeBitmap return false.
     */
    final synchronized void clearScreenShot() {
        screenShotImage.setImageBitmap(null);
        BitmapHelper.recycleBitmap(screenBitmap);
        screenBitmap = null;
    }

    // 等待框dismiss
    private void dismissOperatorDialog() {
        // Nulling the field lets showOperatorDialog build a fresh dialog on the next save.
        DialogUtil.dismissSafely(operatorDialog);
        operatorDialog = null;
    }

    // 截屏存储在本地的路径
    private void loadSavePath() {
        savePath = AppUiUtils.getAppString(R.string.screen_shot_path);
    }

    final void dismissDialog() {
        DialogUtil.dismissSafely(dialog);
        dialog = null;
    }

    // 屏幕截图
    private void loadScreenShot() {
        // A BrowserActivity first asks BrowserController for a screenshot and draws the window's
        // root view only if that throws. Any other Activity draws the web_layout view if present,
        // otherwise the window content. For a non-Activity context nothing is captured and the
        // image stays empty.
        if (context != null && context instanceof BrowserActivity) {
            BrowserActivity activity = (BrowserActivity) context;
            try {
                screenBitmap = BrowserController.getInstance().getScreenshot();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    View v = activity.getWindow().getDecorView().getRootView();
                    if (v != null) {
                        screenBitmap = captureView(v);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            // Prefer the web content container, so the capture covers the page area rather than
            // the whole window.
            View webLayout = activity.getWindow().getDecorView().getRootView().findViewById(R.id.web_layout);
            if (webLayout != null) {
                screenBitmap = captureView(webLayout);
            } else {
                try {
                    View v = activity.getWindow().getDecorView().getRootView();

                    // When the root is the platform DecorView, narrow to android.R.id.content so
                    // only the app's own content is drawn.
                    if (v.getClass().getName().equals("com.android.internal.policy.DecorView")) {
                        v = v.findViewById(android.R.id.content);
                    }

                    if (v != null)
                        screenBitmap = captureView(v);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here skips setImageBitmap, leaving the image view empty.
                    return;
                }
            }
        } else {
            return;
        }
        // In the BrowserActivity branch this can still be null when both capture paths failed; the
        // image then stays empty and later writes return false.
        screenShotImage.setImageBitmap(screenBitmap);
    }

    private void initViews() {
        // Passing this as the root attaches the inflated layout directly to this LinearLayout, so
        // the find calls search this view's children.
        View view = LayoutInflater.from(context).inflate(R.layout.screen_shot, this);
        screenShotImage = view.findViewById(R.id.screen_shot_image);
        toolbar = view.findViewById(R.id.screen_shot_toolbar);
        shareView = view.findViewById(R.id.screen_shot_share);
        saveView = view.findViewById(R.id.screen_shot_save);
        cancelView = view.findViewById(R.id.screen_shot_cancle);
        shareView.setOnClickListener(clickListener);
        saveView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
    }

    /**
     * Without mounted external storage a toast is shown and nothing is written; otherwise
     * saveAndShare writes a timestamped file on a separate thread.
     */
    final void shareScreenShot() {
        if (!PlatformHelper.isExternalStorageMounted()) {
            String msg = context.getString(R.string.no_sdcard);
            AppUiUtils.showToast(context, msg);
            return;
        }

        String path = PlatformHelper.getExternalStoragePath();
        saveAndShare(path);
    }

    final void saveScreenShot() {
        if (!PlatformHelper.isExternalStorageMounted()) {
            String msg = context.getString(R.string.no_sdcard);
            AppUiUtils.showToast(context, msg);
            return;
        }

        String rootPath = PlatformHelper.getExternalStoragePath();
        // Unlike sharing, this writes share.png directly under the storage root and shows the
        // waiting dialog while it runs.
        saveToPath(rootPath, MODE_SAVE);

    }

    /**
     * The dialog may be null after dismissOperatorDialog, so it is recreated on demand; the
     * isShowing check keeps the same dialog from being shown twice.
     */
    private void showOperatorDialog() {
        if (operatorDialog == null) {
            createOperatorDialog();
        }
        if (operatorDialog != null && !operatorDialog.isShowing()) {
            operatorDialog.show();
        }
    }

    public void updateTexts() {
        if (shareView != null) {
            shareView.setText(R.string.screen_shot_share);
        }
        if (cancelView != null) {
            cancelView.setText(R.string.screen_shot_cancel);
        }

        if (saveView != null) {
            saveView.setText(R.string.screen_shot_save);
        }

    }

    @Override
    public void changeTheme() {
        // Only night mode applies changes; in the day theme the toolbar and text keep the colors
        // the layout was inflated with.
        if (isDarkTheme()) {
            setToolbarDarkBackground();
            applyDarkTextColor();
        }
    }

    private void createOperatorDialog() {
        String msg = context.getString(R.string.screen_shot_operator);
        operatorDialog = DialogUtil.createMessageDialog(context, msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the host dialog and releases the bitmap, but the key is still passed on to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog();
            clearScreenShot();
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface SaveImageCallback {
        public void onSaveImage(String path, boolean success);
    }

    public void setSaveImageCallBack(SaveImageCallback saveCallBack) {
        this.saveCallBack = saveCallBack;
    }

    /**
     * Same storage check as saveScreenShot, but MODE_SILENT_SAVE skips the waiting dialog, and the
     * outcome reaches the handler under that mode.
     */
    public void saveScreenShotSilently() {
        if (!PlatformHelper.isExternalStorageMounted()) {
            String msg = context.getString(R.string.no_sdcard);
            AppUiUtils.showToast(context, msg);
            return;
        }
        String path = PlatformHelper.getExternalStoragePath();
        saveToPath(path, MODE_SILENT_SAVE);
    }
    
    /**
     * Runs on its own thread: it writes the bitmap, then posts a Message rather than touching
     * views, with mode as what so the handler can pick the follow-up.
     */
    private class SaveImageTask implements Runnable {
        
        String path;
        int quality;
        int mode;
        
        public SaveImageTask(String path, int quality, int mode) {
            this.path = path;
            this.quality = quality;
            this.mode = mode;
        }

        @Override
        public void run() {
            // writeBitmap blocks on this view's lock, so it waits for a clearScreenShot in
            // progress, and vice versa.
            boolean success = writeBitmap(path, quality);
            Message msg = Message.obtain();
            Bundle data = new Bundle();
            data.putString(SAVE_IMAGE_PATH_KEY, path);
            data.putBoolean(SAVE_SUCCESS_KEY, success);
            msg.setData(data);
            msg.what = mode;
            handler.sendMessage(msg);
        }
    }

    /**
     * Passed to Bitmap.compress; with the PNG format used by writeBitmap, the quality value does
     * not change the output.
     */
    private static final int LOW_QUALITY = 50;
    private static final int HIGH_QUALITY = 100;

    /**
     * Builds a timestamped file path under the app folder, creating the folder first. It then
     * writes at HIGH_QUALITY without showing the waiting dialog.
     */
    private void saveAndShare(String rootPath) {
        final String sharePath = buildSavePath(rootPath);
        synchronized (this) {
            new Thread(new SaveImageTask(sharePath, HIGH_QUALITY, MODE_SHARE)).start();
        }
    }

    /**
     * Always targets rootPath/share.png, so each save replaces the previous file.
     */
    private void saveToPath(String rootPath, int mode) {
        final String sharePath = buildSharePath(rootPath);
        if (mode != MODE_SILENT_SAVE) {
            showOperatorDialog();
        }
        synchronized (this) {
            new Thread(new SaveImageTask(sharePath, LOW_QUALITY, mode)).start();
        }
    }

    /**
     * On success the file is handed to the media scanner so galleries can list it, and the toast
     * shows a shortened display path; on failure only an error toast appears.
     */
    final void onSaveResult(String path, boolean isSucceed) {
        if (isSucceed) {
            PlatformHelper.scanMediaFile(path);
            String shortPath = Util.toDisplayPath(BrowserApplication.getInstance(), path);
            String msg = context.getString(R.string.screen_shot_save_success, shortPath);
            AppUiUtils.showToast(context, msg);
        } else {
            String msg = context.getString(R.string.screen_shot_save_error);
            AppUiUtils.showToast(context, msg);
        }
    }

    private static final String SHARE_FILE_NAME = "share.png";

    private String buildSharePath(String rootPath) {
        return rootPath + File.separator + SHARE_FILE_NAME;
    }

    /**
     * Timestamp fields are appended with no padding or separators, and Time.month counts from 0,
     * hence the + 1. With root R, app folder A and savePath S, a capture at month 3, day 5, hour
     * 9, minute 7, second 2 gives R/A/S/S followed by the year, then 35972.png.
     */
    private String buildSavePath(String rootPath) {
        StringBuilder path = buildRootPath(rootPath);
        createDir(path);
        Time now = new Time();
        now.setToNow();
        return path.append(File.separator).append(savePath).append(now.year).append(now
                .month + 1).append(now.monthDay).append(now.hour).append(now.minute).append(now.second)
                .append(PNG_SUFFIX).toString();
    }

    /**
     * Produces rootPath/root_path/savePath from the two string resources; buildSavePath then
     * appends savePath again as the file-name prefix.
     */
    private StringBuilder buildRootPath(String rootPath) {
        return new StringBuilder().append(rootPath).append(File.separator).append
                (AppUiUtils.getAppString(R.string.root_path)).append(File.separator)
                .append(savePath);
    }

    /**
     * An existing folder is left alone. A failed mkdirs is not reported here, so the later write
     * fails and returns false instead.
     */
    private void createDir(StringBuilder path) {
        try {
            File dir = new File(path.toString());
            if (dir.exists()) {
                return;
            }
            if (dir.mkdirs()) {
                Logger.verbose(TAG, "mkdir dir.mkdirs()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the view at its current size into a new RGB_565 bitmap, which has no alpha and uses
     * two bytes per pixel, so a 1080 by 1920 view takes about 4 MB. A view with zero width or
     * height makes createBitmap throw IllegalArgumentException, and the view's context must be an
     * Activity because of the cast below.
     */
    public Bitmap captureView(View v) {
        v.invalidate();
        int width = v.getWidth();
        int height = v.getHeight();
        Bitmap cachebmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cachebmp);
        v.draw(canvas);
        // 开始获取状态栏高度
        Rect frame = new Rect();
        ((Activity) v.getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusH = frame.top;

        // Takes the full cached area, starting at 0, 0, as the returned bitmap.
        Bitmap lastBmp = Bitmap.createBitmap(cachebmp, 0, 0, width, height);
        // Detaches the canvas from the bitmap once drawing is done.
        canvas.setBitmap(null);
        return lastBmp;
    }

    /**
     * Completes the share flow: it dismisses the waiting dialog, then requires both the success
     * flag and an existing file before sharing; otherwise an error toast is shown.
     */
    final void onSaveFinished(String path, boolean isSucceed) {
        dismissOperatorDialog();
        File file = new File(path);
        if (isSucceed && file.exists()) {
            shareImage(file);
        } else {
            String msg = context.getString(R.string.screen_shot_save_error);
            AppUiUtils.showToast(context, msg);
        }
    }

    /**
     * Returns false when there is no screenshot, the encoder fails or on any exception. A failure
     * while closing is logged but does not change a true result.
     */
    private synchronized boolean writeBitmap(String filepath, int quality) {
        if (screenBitmap == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {

            File f = new File(filepath);
            // The return value is ignored; an existing file is overwritten because
            // FileOutputStream truncates it.
            f.createNewFile();
            fos = new FileOutputStream(f);

            if (!screenBitmap.compress(Bitmap.CompressFormat.PNG, quality, fos)) {
                return false;
            }
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Dismisses the waiting dialog and forwards the outcome to the registered callback, if any.
     */
    void notifySaveResult(String path, boolean isSuccess) {
        dismissOperatorDialog();
        if (saveCallBack != null) {
            saveCallBack.onSaveImage(path, isSuccess);
        }
    }

    private void shareImage(File file) {
        String shareTitle = context.getString(R.string.share_shot_image_title);
        ShareContent shareContent = new ShareContent();
    }

    private void setToolbarDarkBackground() {
        toolbar.setBackgroundResource(R.drawable.screen_shot_toolbar_bg_dark);
    }

    private void applyDarkTextColor() {
        int color = context.getResources().getColor(R.color.primary_text_color_dark);
        shareView.setTextColor(color);
        saveView.setTextColor(color);
        cancelView.setTextColor(color);
    }

    private boolean isDarkTheme() {
        return ThemeManager.getInstance().isNightMode();
    }
}
