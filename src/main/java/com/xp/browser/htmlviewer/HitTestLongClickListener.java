/*
 * On a long press in the web view, reads the hit-test result and opens the viewer's popup menu for
 * the pressed item, using a separate menu type for images.
 */
package com.xp.browser.htmlviewer;

import android.view.View;
import android.webkit.WebView;

/**
 * 长按进行点击处理
 */
class HitTestLongClickListener implements View.OnLongClickListener {
    final ExternalWebView webView;

    HitTestLongClickListener(ExternalWebView webView) {
        this.webView = webView;
    }

    private void handleHitTest(WebView.HitTestResult result) {
        boolean isLongClickOnImage = result.getType() == WebView.HitTestResult.IMAGE_TYPE;
        // 长按图片与其他内容使用不同的菜单类型
        int type = isLongClickOnImage ? 14 : 3;
        webView.popupMenuHelper.showMenu(type, webView.webViewEvents, null, result.getExtra());
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult result = null;
        try {
            if (v instanceof WebView) {
                WebView webView = (WebView) v;
                result = webView.getHitTestResult();
            }
            // A non-WebView source, a null result or any exception during the lookup leaves the
            // press unhandled, with no menu.
            if (result == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        handleHitTest(result);
        // Returns false even after showing the menu, so the long press is not reported as
        // consumed.
        return false;
    }
}
