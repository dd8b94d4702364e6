/*
 * Dialog button callback: when its button is clicked, it passes the stored url, content
 * disposition and MIME type back to the owning WebDownloadListener's downloadFile, which starts
 * the in-app download path.
 */
package com.xp.browser.view;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

class DownloadClickListener extends DialogCallback {

	final String contentDisposition;
	final String mimeType;
	final String url;
	final WebDownloadListener outer;

	DownloadClickListener(WebDownloadListener outer, String url,
			String contentDisposition, String mimeType) {
		super();
		this.outer = outer;
		this.url = url;
		this.contentDisposition = contentDisposition;
		this.mimeType = mimeType;
	}

	@Override
	public void onButtonClick(View view) {
		outer.downloadFile(url, contentDisposition, mimeType);
	}
}
