/*
 * Runs the web view popup menu choices that act on a URL. One type starts a download through
 * DownloadUiHelper, and another opens the URL in ViewLookActivity.
 */
package com.xp.browser.htmlviewer;

import android.content.Intent;
import android.net.Uri;

import com.xp.browser.activity.ViewLookActivity;
import com.xp.browser.extended.download.DownloadUiHelper;
import com.xp.browser.model.TabIconInfo;
import com.xp.browser.widget.PopupMenu;

/**
 * 菜单点击事件
 */
class WebMessageActionListener implements PopupMenu.OnMenuItemClickListener {
    final ExternalWebView webView;

    WebMessageActionListener(ExternalWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onMenuItemSelected(TabIconInfo item, int flags, Object[] info) {
        // Any exception, such as a missing or non-string first info entry, is only printed, so a
        // failing action does not propagate to the menu.
        try {
            handleAction(item, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAction(TabIconInfo item, Object[] info) throws Exception {
        // The item's getWidth value serves as the action type. Values other than 13 and 17 do
        // nothing.
        int type = item.getWidth();
        String url = (String) info[0];
        switch (type) {
            case 13: {
                DownloadUiHelper.getInstance().startDownload(url);
            }
            break;
            case 17: {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setClass(webView.activity, ViewLookActivity.class);
                webView.activity.startActivity(intent);
            }
            break;

            default:
            break;
        }
    }
}
