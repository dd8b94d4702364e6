/*
 * Handles the broadcast fired when a push notification is tapped. onReceive ignores other actions,
 * copies the extras into fields through readExtras, and stops unless the id, context and URL are
 * all present. handleClick reads only those fields, so it must run after readExtras. For in-app
 * mode it opens the novel detail screen for bsbrowser novel links, or starts the URL as a parsed
 * intent. Otherwise it loads the URL in BrowserActivity. It then records a click event and uploads
 * the click-report URL.
 */
package com.xp.browser.notification;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserApplication;
import com.xp.browser.netinterface.LYAPIADStatisticsManager;
import com.xp.browser.utils.StatisticsUtils;

import java.net.URISyntaxException;

import novel.ui.book.BookDetialActivity;

/**
 * 系统内推送广播内容定义
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    /**
     * These keys match the extras written by NotificationBuilder.createContentIntent.
     */
    public static final String ACTION = "com.xp.browser.notification.NotificationClickReceiver";
    public static final String EXTRA_ID = "com.xp.browser.notification.id";
    public static final String EXTRA_OPEN_TYPE = "com.xp.browser.notification.opentype";
    public static final String EXTRA_URL = "com.xp.browser.notification.url";
    public static final String EXTRA_CLICK_EVENT_URL = "ly.notification.intent.key.click.event.url";

    /**
     * These fields are overwritten by readExtras on every onReceive and describe only the current
     * broadcast.
     */
    private Context context;
    private String notificationId;
    private boolean openInApp;
    private String url;
    private String clickEventUrl;


    private void handleClick() {
        if (openInApp) {
            if (null != url && url.contains("bsbrowser://novel/detail")) {
                BookDetialActivity.startActivity(context, url.replace("bsbrowser://novel/detail?id=",""));
            } else {
                try {
                    // URI_INTENT_SCHEME lets intent: URIs describe a full Intent. Clearing the
                    // component and selector and adding BROWSABLE limits the result to activities
                    // that accept browsable links.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (URISyntaxException e) {
                    // Both failures are only printed, and control still reaches the statistics
                    // calls below.
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Intent intent = new Intent(BrowserApplication.getInstance(), BrowserActivity.class);
            // NEW_TASK is required because the receiver's context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);

            intent.setData(Uri.parse(url));
            intent.setClass(BrowserApplication.getInstance().getApplicationContext(),
                    BrowserActivity.class);
            context.startActivity(intent);
        }

        StatisticsUtils.trackEvent("custom_push_click");
        LYAPIADStatisticsManager.getInstance().uploadUrls(clickEventUrl, "click");
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }

        readExtras(context, intent);

        if (TextUtils.isEmpty(notificationId)) {
            return;
        }

        // readExtras sets this from the argument, so this only stops a null context that was
        // passed in.
        if (this.context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        handleClick();
    }

    private void readExtras(Context context, Intent intent) {
        this.context = context;

        notificationId = intent.getStringExtra(EXTRA_ID);
        openInApp = intent.getBooleanExtra(EXTRA_OPEN_TYPE, false);
        url = intent.getStringExtra(EXTRA_URL);
        clickEventUrl = intent.getStringExtra(EXTRA_CLICK_EVENT_URL);
    }
}
