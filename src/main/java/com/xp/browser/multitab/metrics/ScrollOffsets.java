/*
 * Converts a web view's vertical scroll offset so that it is measured from the bottom edge of the
 * browser's top view, by subtracting the content controller's top view height. Example: a scrollY
 * of 300 with a 120 px top view gives 180. The result is negative while scrollY is below that
 * height.
 */
package com.xp.browser.multitab.metrics;

import android.view.View;

import com.xp.browser.controller.BrowserController;

/**
 * webView content scroll offset metrics
 */
public class ScrollOffsets {

    /**
     * 将滚动距离修正到 title 底边沿开始计算
     *
     * @param webView webView
     * @return 真实的高度
     */
    public static int getAdjustedScrollY(View webView) {
        int scrollY = webView.getScrollY();
        // Checks the current tab's web view, not the argument; when there is none, the raw scrollY
        // is returned.
        if (getWebView() == null) {
            return scrollY;
        }
        int newHeight = getTopOffset();
        return scrollY - newHeight;
    }
    
    private static int getTopOffset() {
        return BrowserController.getInstance().getContentController().getTopViewHeight();
    }

    private static View getWebView() {
        return BrowserController.getInstance().getCurrentTab().getWebView();
    }
}
