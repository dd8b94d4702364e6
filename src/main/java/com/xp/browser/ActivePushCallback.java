/*
 * Receives active push messages and shows each one at most once as a system notification. A
 * message is skipped when its title is already in the ids stored in BrowserPrefs. Request errors
 * are ignored.
 */
package com.xp.browser;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.xp.browser.model.data.AdDetailBean;
import com.xp.browser.notification.PushNotifier;
import com.xp.browser.utils.ActivePushManager;
import com.xp.browser.utils.BrowserPrefs;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SettingsStore;

class ActivePushCallback implements ActivePushManager.ActivePushCallback {
    final BrowserApplication application;

    ActivePushCallback(final BrowserApplication application) {
        this.application = application;
    }

    @Override
    public void onPush(AdDetailBean push) {
        Logger.verbose("BrowserApplication", "active_push_trace callback onRequestSuccess");
        if (!SettingsStore.isMessageSwitchOn() || push == null) {
            return;
        }
        // The title serves as the dedupe key, so a push with an empty title is neither shown nor
        // recorded.
        String pushId = push.getTitle();
        if (!TextUtils.isEmpty(pushId) && !BrowserPrefs.getActivePushExpenseIds().contains(pushId)) {
            // A push with an image URL gets the big-picture notification; one without gets the
            // plain form.
            if (TextUtils.isEmpty(push.getImageUrl())) {
                PushNotifier.getInstance().showPush(push);
            } else {
                PushNotifier.getInstance().showBigPush(push);
            }
            // The title is recorded only after the notification is shown, so a later push with the
            // same title fails the contains check above.
            BrowserPrefs.saveActivePushExpenseId(push.getTitle());
        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
