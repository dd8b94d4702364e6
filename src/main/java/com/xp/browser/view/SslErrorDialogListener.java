/*
 * Click handler for the SSL-error dialog. Any button clears MainWindowView's four pending-dialog
 * fields, then passes the original handler and error to the LYWebView's own
 * WebViewClient.onReceivedSslError.
 */
package com.xp.browser.view;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

class SslErrorDialogListener implements DialogInterface.OnClickListener {

	final SslError error;
	final SslErrorHandler handler;
	final WebView webView;
	final MainWindowView outer;

	SslErrorDialogListener(MainWindowView outer, WebView webView,
			SslErrorHandler handler, SslError error) {
		this.outer = outer;
		this.webView = webView;
		this.handler = handler;
		this.error = error;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The fields are cleared before that call, so anything it stores in them is not wiped
		// afterwards.
		outer.pendingDialog = null;
		outer.pendingHandler = null;
		outer.pendingError = null;
		outer.pendingWebView = null;
		((LYWebView) webView).getWebViewClient().onReceivedSslError(webView,
				handler, error);
	}
}
