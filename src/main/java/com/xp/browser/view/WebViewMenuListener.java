/*
 * Carries out the action picked from a web view's popup menu. The action code is read from the
 * item's width, and the first param supplies the link or image text. Each case hands off to the
 * tab controller, clipboard, downloader, image viewer or share manager; any exception is printed
 * and swallowed.
 */
package com.xp.browser.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xp.browser.activity.ViewLookActivity;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.extended.download.DownloadUiHelper;
import com.xp.browser.extended.share.ShareManager;
import com.xp.browser.model.TabIconInfo;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.widget.PopupMenu;

class WebViewMenuListener implements PopupMenu.OnMenuItemClickListener{
    final LYWebView webView;
    WebViewMenuListener(LYWebView webView){this.webView = webView;}
    @Override
    public void onMenuItemSelected(TabIconInfo item, int MenuPos, Object[] params) {
        // A missing or non-String params entry raises an exception here that is caught below, so a
        // bad menu call does nothing but log.
        try {
            dispatchAction(item,params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchAction(TabIconInfo item, Object[] params) throws Exception{
        int width = item.getWidth();
        String text = (String) params[0];
        // Codes that match no case leave the switch with no effect.
        switch (width) {
            case PopupMenu.ACTION_OPEN_URL:
                // Both tab actions need an active tab; without one, showMaxTabsWarning runs
                // instead.
                if (BrowserController.getInstance().hasActiveTab()) {
                    webView.controller.openChildTab(text);
                }else {
                    webView.controller.showMaxTabsWarning();
                }
                break;
            case PopupMenu.ACTION_OPEN_BACKGROUND:
                if (BrowserController.getInstance().hasActiveTab()) {
                    webView.controller.createChildTab(text);
                } else {
                    webView.controller.showMaxTabsWarning();
                }
                break;
            case PopupMenu.ACTION_COPY_LINK:
                ClipboardManager cmb = (ClipboardManager) webView.context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(text);
                break;
            case PopupMenu.ACTION_SAVE_IMAGE:
                // A second param, when given, is downloaded in place of the first; for example,
                // params of length 2 download params[1].
                if (params.length > 1) {
                    DownloadUiHelper.getInstance().startDownload(
                            (String) params[1]);
                } else {
                    DownloadUiHelper.getInstance().startDownload(text);
                }
                break;
            case PopupMenu.ACTION_LOOK_IMAGE:

                // The text becomes the intent's data URI for ViewLookActivity, launched from the
                // web view's activity.
                Intent intent = new Intent();
                intent.setData(Uri.parse(text));
                intent.setClass(webView.activity,
                        ViewLookActivity.class);
                webView.activity.startActivity(intent);
                break;
            case PopupMenu.ACTION_SHARE:
                // The share click is recorded with label 2 before the share content is built.
                StatisticsUtils.trackEventWithLabel("share_click", "2");
                ShareManager shareManager = ShareManager.getInstance(BrowserController.getInstance().getActivity());
                shareManager.createShareContent(text);
                break;
        }
    }
}
