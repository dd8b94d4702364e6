/*
 * Handles taps on Umeng push notifications that carry a custom URL. With no extra map, the URL
 * opens in BrowserActivity. When the extras carry the deeplink marker, the URL is parsed as an
 * intent URI and launched in any installed app that resolves it, or a toast reports that none
 * does. An empty URL returns before tracking; extras whose deeplink value is missing or different
 * do nothing after tracking.
 */
package com.xp.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.xp.browser.utils.ItemTracker;

import java.net.URISyntaxException;
import java.util.Map;

class PushClickHandler extends UmengNotificationClickHandler {
    final BrowserApplication application;

    PushClickHandler(final BrowserApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // msg.custom carries the target URL or intent URI.
        final String targetUrl = msg.custom;
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        //友盟自定义消息透传统计
        ItemTracker.track(msg.msg_id, "3", "1");
        Map<String, String> extra = msg.extra;
        if (extra == null) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(targetUrl));
            intent.setClass(context, BrowserActivity.class);
            // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set
            // above.
            application.startActivity(intent);
        } else {
            String deeplink = extra.get("deeplink");
            if (TextUtils.isEmpty(deeplink)) {
                return;
            }
            // Only the exact value deeplink enables the intent path; any other value falls through
            // with no action.
            if ("deeplink".equals(deeplink)) {
                try {
                    Intent intent = Intent.parseUri(targetUrl, 0);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves resolution to intent filters
                    // matched by action, data and the BROWSABLE category, so the URI cannot name a
                    // specific class.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // Masks out all four URI-grant flags, so the launched activity receives no URI
                    // permissions from this intent.
                    intent.setFlags(intent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //检查要打开的应用已经安装，则启动应用，否则提示错误
                    if (intent.resolveActivity(application.getPackageManager()) != null) {
                        application.startActivity(intent);
                    } else {
                        Toast.makeText(BrowserApplication.instance, BrowserApplication.instance.getResources().getString(R.string.deeplink_err_string), Toast.LENGTH_SHORT).show();
                    }
                } catch (URISyntaxException e) {
                    // A malformed URI is only printed; nothing is opened and no toast is shown.
                    e.printStackTrace();
                }
            }
        }
    }
}
