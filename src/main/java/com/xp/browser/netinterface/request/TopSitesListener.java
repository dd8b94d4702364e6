/*
 * Sorts the website list by NewsChannel's natural order. When an activity is present and the list
 * has at least six entries, it hands the first six to NavigationPageManager. A null or empty list,
 * or one with fewer than six entries, leaves the navigation page as it is.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.BrowserApplication;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.view.NavigationPageManager;

import java.util.Collections;
import java.util.List;

class TopSitesListener implements Response.Listener<List<NewsChannel>> {

    final WebsiteSyncRequest owner;

    TopSitesListener(WebsiteSyncRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(List<NewsChannel> sceneryList) {
        if (sceneryList == null || sceneryList.size() <= 0) {
            return;
        }
        if (sceneryList != null && sceneryList.size() > 0) {
            Collections.sort(sceneryList);
        }

        Collections.sort(sceneryList);

        // Without an activity, the sorted list is dropped.
        if (BrowserController.getInstance().getActivity() == null) {
            return;
        }
        if (sceneryList.size() >= 6) {
            // subList is a view of the sorted list, not a copy.
            NavigationPageManager.getInstance(BrowserApplication.getInstance()).updateData(sceneryList.subList(0, 6));
        }

    }
}
