/*
 * Dialog button callback that, when pressed, passes the saved URL, content disposition and MIME
 * type back to its ExternalDownloadListener's openInBrowser. This sends the download to the
 * browser instead of to another app.
 */
package com.xp.browser.htmlviewer;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

/**
 * 开启下载点击事件
 */
class DownloadDialogClickListener extends DialogCallback {
    final String url;
    final String contentDisposition;
    final String mimeType;
    final ExternalDownloadListener owner;

    DownloadDialogClickListener(ExternalDownloadListener owner, String url, String contentDisposition, String mimeType) {
        this.owner = owner;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
    }

    @Override
    public void onButtonClick(View v) {
        owner.openInBrowser(url, contentDisposition, mimeType);
    }
}
