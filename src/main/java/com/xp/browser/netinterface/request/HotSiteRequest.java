/*
 * GET request for the hot-site list. HotSiteParser parses it, a non-empty list is inserted through
 * the hot-site DAO, and the parser's timestamp is saved. HotSiteResponseListener then shows the
 * list on the navigation page, and errors go to the shared logging error listener.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.BrowserApplication;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.SortableAppInfo;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.HotSiteParser;
import com.xp.browser.utils.SettingsStore;

import java.util.List;

import org.json.JSONException;

public class HotSiteRequest extends BaseRequest<List<SortableAppInfo>> {

    private Response.Listener<List<SortableAppInfo>> listener;

    public HotSiteRequest(RequestParams api) {
        super(Method.GET, api.buildUrl(), DEFAULT_ERROR_LISTENER);
        this.listener = new HotSiteResponseListener(this);

        // The stamp is written at construction, before any reply and whether or not the request
        // succeeds, using putNoRecoveryLong.
        SettingsStore.putNoRecoveryLong("key_timestamp_hotsite_duplicate", System.currentTimeMillis());

    }

    @Override
    public Response.Listener<List<SortableAppInfo>> getListener() {
        return listener;
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    protected void saveTimeStamp() {
        HotSiteParser.getInstance().saveCurrentTimestamp();
    }

    @Override
    protected List<SortableAppInfo> parse(String optString) {
        List<SortableAppInfo> list = null;
        try {
            // A JSONException leaves null, so no DB insert, timestamp or delivery happens.
            list = HotSiteParser.getInstance().parseList(optString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void updateDB(List<SortableAppInfo> cards) {
        // An empty list is skipped, so the stored sites stay as they were.
        if (null == cards || cards.size() <= 0)
            return;

        DaoManager.getInstance(BrowserApplication.getInstance()).getHotSiteDao().insertAll(cards);
    }



}
