/*
 * Keeps a per-tab thumbnail bitmap for the multi-tab view and refreshes it through a delayed
 * handler message. scheduleCapture queues at most one pending capture. When that message fires,
 * update builds the bitmap if it is missing, passes it to the onThumbnailUpdated hook and notifies
 * the select listener. Subclasses decide whether a bitmap is created at construction and supply
 * the title and the picture.
 */
package com.xp.browser.multitab;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Handler;

import com.xp.browser.R;
import com.xp.browser.controller.TabController;
import com.xp.browser.multitab.metrics.ThumbnailSizes;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.Logger;
import com.xp.browser.view.LYWebView;

public abstract class TabThumbnailWindow implements ViewUpdater, PictureListener {

    /**
     * Must equal the value ThumbnailCaptureHandler checks, because the capture message is matched
     * only by this number.
     */
    private static final int MSG_CAPTURE = 101;

    /**
     * Used as the delay in milliseconds for sendEmptyMessageDelayed, not as a message id.
     */
    private static final int MSG_DELAY_CAPTURE = 100;

    protected Bitmap thumbnail;

    protected TabController window;

    protected int thumbWidth;

    protected int thumbHeight;

    protected TabSelectListener listener;
    
    protected Handler handler;

    public TabThumbnailWindow(TabController window) {
        // The no-argument Handler binds to the calling thread's Looper, so windows must be
        // constructed on a thread that has one, such as the main thread.
        this.handler = new ThumbnailCaptureHandler(this);
        this.window = window;
        // This runs from the base constructor before subclass field initializers, so overrides
        // cannot rely on subclass fields.
        if (shouldCreateThumbnail()) {
           Logger.debug("MultiTabWindow","ThumbTab： create");
           initThumbnail();
        }
    }
    
    protected boolean isDarkTheme() {
        return false;
    }

    private int resolveBackgroundColor() {
        int outColor = AppUiUtils.getAppColor(R.color.white);
        if (isDarkTheme()) {
            outColor = AppUiUtils.getAppColor(R.color.multi_tab_background_dark);
        }
        return outColor;
    }

    private void initThumbnail() {
        // The height is the capture region, which is 0 while the content view is not laid out; the
        // guard below then leaves thumbnail null and update tries again later.
        thumbWidth = ThumbnailSizes.getThumbnailWidth();
        thumbHeight = ThumbnailSizes.getCaptureRegionHeight();
        Logger.debug("MultiTabWindow","ThumbTab initThumbnail width： "+thumbWidth +" height: "+thumbHeight);
        // 缩略图存在时，就不用创建了
        if (thumbnail == null && thumbWidth > 0 && thumbHeight > 0) {
            // RGB_565 has no alpha channel, so the whole bitmap is erased to an opaque white or
            // dark background.
            thumbnail = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.RGB_565);
            int outColor = resolveBackgroundColor();
            thumbnail.eraseColor(outColor);
        }
    }

    public abstract boolean shouldCreateThumbnail();

    public abstract boolean isCapturable();

    @Override
    public void onPictureReady(LYWebView view, Picture picture) {
        Logger.debug("MultiTabWindow","ThumbTab onNewPicture --> postCapture");
    }


    @Override
    public void update() {
        Logger.debug("MultiTabWindow","Tab capture --> drawContentToThumbnails"+ getTabTitle());
        if (thumbnail == null) {
            Logger.debug("MultiTabWindow","ThumbTab： capture");
            initThumbnail();
        }
        onThumbnailUpdated(thumbnail);
        // Drops any capture queued after this one, so the same refresh does not run twice.
        handler.removeMessages(MSG_CAPTURE);
        Logger.debug("MultiTabWindow","Tab capture listener is null? "+(listener==null));
        if (listener != null) {
            listener.onTabSelected(TabThumbnailWindow.this);
        }
    }
    
    public Bitmap getCachedThumbnail() {
        return this.thumbnail;
    }
    
    public void scheduleCapture() {
        // 延迟100ms
        if (!handler.hasMessages(MSG_CAPTURE)) {
            handler.sendEmptyMessageDelayed(MSG_CAPTURE, MSG_DELAY_CAPTURE);
        }
    }
    
    public void onThumbnailUpdated(Bitmap bitmap) {
        
    }


    public abstract String getTabTitle();

    public void setListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public abstract Bitmap buildPicture();

    public void onDetached() {
    }
}
