/*
 * Starts a new StartPageAdDownloadThread for each non-empty splash ad list it receives; a null or
 * empty list starts nothing.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.model.data.AdItemBean;
import com.xp.browser.netinterface.StartPageAdDownloadThread;

import java.util.List;

class PrefetchListener implements Response.Listener<List<AdItemBean>> {

    final AppListSyncRequest owner;

    PrefetchListener(AppListSyncRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(List<AdItemBean> appList) {

        if (appList == null || appList.isEmpty()) {
            return;
        }
        StartPageAdDownloadThread thread = new StartPageAdDownloadThread(appList);
        thread.start();
    }

}
