/*
 * Runs the two actions of the more-options popup: opening the current page in BrowserActivity, or
 * sharing its title and URL as text. Both do nothing while the activity has no web view, and other
 * view ids are ignored.
 */
package com.xp.browser.htmlviewer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.xp.browser.BrowserActivity;
import com.xp.browser.R;
import com.xp.browser.extended.share.ShareManager;

/**
 * 事件处理执行
 */
class PopupActionHandler implements SharePopupWindow.OnPopupActionListener {
    final HtmlViewerActivity activity;

    PopupActionHandler(HtmlViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(View v) {
        switch (v.getId()) {
            case R.id.tv_action:
                if (activity.webView == null) {
                    return;
                }
                Intent intent = new Intent(activity, BrowserActivity.class);
                // An empty URL leaves the intent without data, so BrowserActivity is started with
                // no URL set.
                if (!TextUtils.isEmpty(activity.webView.getUrl())) {
                    intent.setData(Uri.parse(activity.webView.getUrl()));
                }
                activity.startActivity(intent);
                break;
            case R.id.tv_action_share:
                if (activity.webView == null) {
                    return;
                }
                // The clicked view's context is cast to Activity, so the popup must be shown from
                // an Activity context.
                ShareManager shareManager = ShareManager.getInstance((Activity) v.getContext());
                shareManager.scheduleShare(shareManager.createTextShareContent(activity.webView.getTitle(), activity.webView.getUrl()));
                break;
            default:
                break;
        }
    }
}
