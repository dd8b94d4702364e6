/*
 * Stores a received OAID in the application's deepLinkUrl field and copies it into three static
 * oaid fields in other packages.
 */
package com.xp.browser;

import com.hp.news.sdk.net.request.RequestConstants;
import com.xp.browser.utils.oaid.OaidListener;

import novel.utils.DeviceInfo;

class OaidCallback implements OaidListener.OaidCallback {
    final BrowserApplication application;

    OaidCallback(final BrowserApplication application) {
        this.application = application;
    }

    @Override
    public void onOaidResult(@androidx.annotation.NonNull String result) {
        // Null or empty results are ignored, which leaves earlier values in place.
        if (result != null && !"".equals(result)) {
            application.deepLinkUrl = result;
            RequestConstants.oaidValue = application.deepLinkUrl;
            DeviceInfo.oaid = application.deepLinkUrl;
            com.news.sdk.net.request.RequestConstants.oaidValue = application.deepLinkUrl;
        }
    }
}
