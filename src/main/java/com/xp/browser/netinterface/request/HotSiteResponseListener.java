/*
 * Delivery-side listener for HotSiteRequest that sorts the received sites by their natural order.
 * It passes up to twelve of them to NavigationPageManager, but only while BrowserController has an
 * activity.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.BrowserApplication;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.model.data.SortableAppInfo;
import com.xp.browser.view.NavigationPageManager;

import java.util.Collections;
import java.util.List;

class HotSiteResponseListener implements Response.Listener<List<SortableAppInfo>> {

    final HotSiteRequest owner;

    HotSiteResponseListener(HotSiteRequest hotSiteRequest) {
        this.owner = hotSiteRequest;
    }

    @Override
    public void onResponse(List<SortableAppInfo> onlineApps) {
        // An empty list leaves the navigation page unchanged.
        if (null == onlineApps || onlineApps.size() <= 0)
            return;

        // Sorting changes the delivered list itself. Afterwards, 15 entries pass subList(0, 12), a
        // view of the first twelve, while 5 entries pass all five.
        Collections.sort(onlineApps);

        // at most the first 12 entries are shown
        if (BrowserController.getInstance().getActivity() != null && onlineApps.size() >= 12)
            NavigationPageManager.getInstance(BrowserApplication.getInstance()).updateHistory(onlineApps.subList(0, 12));
        else if (BrowserController.getInstance().getActivity() != null && onlineApps.size() > 0)
            NavigationPageManager.getInstance(BrowserApplication.getInstance()).updateHistory(onlineApps);

    }

}
