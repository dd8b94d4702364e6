/*
 * Long-press handler for LYWebView. It reads the WebView's hit test result, maps its type to a
 * numeric menu type, and shows the popup menu at the stored hit view with the result's extra.
 * Linked images instead send a focus-node href request to the web view's handler and show no menu
 * here. onLongClick always returns false, so the press is never consumed.
 */
package com.xp.browser.view;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;

class WebLongClickListener implements View.OnLongClickListener {
	final LYWebView webView;

	WebLongClickListener(LYWebView webView) {
		this.webView = webView;
	}

	// Maps the hit type to a menu section; a linked image asks for its href first
	private void handleLongClickMenu(HitTestResult result) {
		int type = result.getType();
		// Types not listed below, including unknown hits, keep this value.
		int longType = 3;
		switch (type) {
		case HitTestResult.ANCHOR_TYPE:
			longType = 11;
			break;

		case HitTestResult.PHONE_TYPE:
			longType = 4;
			break;

		case HitTestResult.GEO_TYPE:
			longType = 9;
			break;

		case HitTestResult.EMAIL_TYPE:
			longType = 5;
			break;

		case HitTestResult.IMAGE_TYPE:
			longType = 6;
			break;

		case HitTestResult.SRC_ANCHOR_TYPE:
			longType = 8;
			break;

		case HitTestResult.SRC_IMAGE_ANCHOR_TYPE:

			Message hrefMsg = new Message();
			hrefMsg.setTarget(webView.handler);
			webView.requestFocusNodeHref(hrefMsg);
			return;

		case HitTestResult.EDIT_TEXT_TYPE:
			longType = 10;
			break;
		default:
			break;
		}
		Log.i("LYWebView", "handleLongClickMenu =" + longType);
		webView.popupMenuHelper.showMenu(longType, webView.hitView, null,
				result.getExtra());
	}

	@Override
	public boolean onLongClick(View v) {
		HitTestResult result = null;
		// A view that is not a WebView, a null result or a thrown exception all return false
		// without showing a menu.
		try {
			if (v instanceof WebView) {
				WebView webView = (WebView) v;
				result = webView.getHitTestResult();
			}

			if (result == null) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}

		handleLongClickMenu(result);

		return false;
	}
}
