/*
 * Computes the multi-tab thumbnail dimensions in pixels from dimension resources and the live size
 * of the content controller's view. The thumbnail width is a fixed dimen. The scale ratio, mirror
 * height and capture-region height are all derived from that width and the content view, so they
 * only give usable values after the view has been laid out.
 */
package com.xp.browser.multitab.metrics;

import android.view.View;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.utils.DeviceUtils;


/**
 * @ClassName：ThumbnailSizes
 * @Description：缩略图尺寸
 *
 */
public class ThumbnailSizes {

    public static int getToolbarHeightPx() {
       return getDimenPixels(R.dimen.toolbar_height);
    }

    public static float getToolbarHeight() {
        return BrowserApplication.getInstance().getResources().getDimension(R.dimen.toolbar_height);
    }

    public static float getTopBarHeight() {
        return DeviceUtils.getStatusBarHeight() + BrowserApplication.getInstance().getResources().getDimension(R.dimen.top_view_height);
    }

    /**
     * 获取缩放比
     * @return
     */
    public static float getScaleRatio() {
        int thumbnailWidth = getThumbnailWidth();
        // Float division: a 300 px thumbnail over a 1080 px content view gives about 0.278, and a
        // content width of zero gives Infinity.
        return (float)thumbnailWidth / BrowserController.getInstance().getContentController().getView().getWidth();
    }

    /**
     * @Description: 获取缩放后的镜像高度
     * @return
     */
    public static int getMirrorHeight() {
        View top = BrowserController.getInstance().getContentController().getView();

        if (top.getHeight()==0)
        System.out.println("errror");

        System.out.println("capturewindow mirror height:" + top.getHeight());
        // 原始尺寸
        int originWidth = top.getWidth();
        float originHeight = top.getHeight();
        // 缩小后尺寸
        float width = getThumbnailWidth();
        float toolbarHeight = ThumbnailSizes.getToolbarHeightPx();
        int statusBarHeight = DeviceUtils.getStatusBarHeight();
        // Keeps the content view's aspect ratio; for example 300 / 1080 * 1920 truncates to 533.
        return (int)(width / originWidth * originHeight);
    }

    /**
     * @Description: 获取缩略图尺寸
     * @return
     */
    public static int getCaptureRegionHeight() {
        // 缩放比
        float ratio = getScaleRatio();
        // The status bar plus the top view are scaled and truncated separately from the toolbar;
        // for example (72 + 144) * 0.278 truncates to 60.
        int topViewHeight = (int) ((DeviceUtils.getStatusBarHeight() + BrowserApplication.getInstance().getResources().getDimension
                (R.dimen.top_view_height)) * ratio) ;

        int toolbarHeight =(int)(BrowserApplication.getInstance().getResources().getDimension
                (R.dimen.toolbar_height) * ratio);
        int height = getMirrorHeight();
        
        // A mirror height of 0 from a view that is not laid out is returned as is, so
        // initThumbnail skips creating the bitmap.
        if (height == 0){
            System.out.println("errror");
            return height ;
        }

        // Continuing the example, with a toolbar of 144 * 0.278 = 40: 533 - 60 - 40 = 433 px.
        return (int)(height - topViewHeight - toolbarHeight);
    }

    public static int getThumbnailWidth() {
        return getDimenPixels(R.dimen.multi_tab_image_width);
    }

    public static int getDimenPixels(int id) {
        // getDimension returns pixels as a float, and the cast truncates toward zero.
        return (int)(BrowserApplication.getInstance().getResources().getDimension(id));
    }
}
