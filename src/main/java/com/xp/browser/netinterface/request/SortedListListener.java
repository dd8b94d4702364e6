/*
 * Sorts a non-empty result list in place by its entries' natural order, then asks PreferenceUtils
 * to refresh the page. Null or empty lists change nothing.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.model.data.SortableEntry;
import com.xp.browser.utils.PreferenceUtils;

import java.util.Collections;
import java.util.List;

/**
 * 请求成功返回对象页面的处理
 */

class SortedListListener implements Response.Listener<List<SortableEntry>> {

    final DataListRequest owner;

    SortedListListener(DataListRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(List<SortableEntry> response) {
        if (response != null && response.size() > 0) {
            Collections.sort(response);
            PreferenceUtils.refreshPage();
        }
    }
}
