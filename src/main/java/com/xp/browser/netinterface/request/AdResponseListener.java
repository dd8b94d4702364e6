/*
 * Passes a parsed ad click to a new AdClickHandler, together with the owning request's context, ad
 * item and status; the status is 2 on the Wi-Fi path and 1 after the mobile-data dialog.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.controller.AdClickHandler;
import com.xp.browser.model.data.adbean.AdClickInfo;

class AdResponseListener implements Response.Listener<AdClickInfo> {

    final AdRequest owner;

    AdResponseListener(AdRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(AdClickInfo about) {
        String clickId = about.getClickId();
        String targetUrl = about.getDstLink();

        AdClickHandler adClickHanler = new AdClickHandler();
        adClickHanler.handleClick(owner.context, targetUrl, clickId, owner.adItem, owner.status);
    }

}
