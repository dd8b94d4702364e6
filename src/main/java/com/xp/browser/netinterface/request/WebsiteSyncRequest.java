/*
 * Syncs navigation websites. Building the request writes the current time under a separate key.
 * parse uses the shared WebsiteParser, and updateDB saves a non-empty list through the website
 * DAO. TopSitesListener sorts the list and pushes the first six entries to the navigation page.
 * WebsiteParser records the timestamp.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xp.browser.BrowserApplication;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.WebsiteParser;
import com.xp.browser.utils.SettingsStore;

import java.util.List;

import org.json.JSONException;

public class WebsiteSyncRequest extends BaseRequest<List<NewsChannel>> {

    private Response.Listener<List<NewsChannel>> listener = new TopSitesListener(this);

    public WebsiteSyncRequest(RequestParams params) {
        super(Request.Method.GET, params.buildUrl(), BaseRequest.DEFAULT_ERROR_LISTENER);
        // Written when the request object is built, before any response, so it marks the attempt
        // whatever the outcome.
        SettingsStore.putNoRecoveryLong("key_timestamp_website_duplicate", System.currentTimeMillis());
    }

    @Override
    public Response.Listener<List<NewsChannel>> getListener() {
        return listener;
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    protected void saveTimeStamp() {
        WebsiteParser.getInstance().saveCurrentTimestamp();
    }

    @Override
    protected List<NewsChannel> parse(String response) {
        List<NewsChannel> sceneryList = null;
        try {
            sceneryList = WebsiteParser.getInstance().parseList(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sceneryList;
    }

    @Override
    protected void updateDB(List<NewsChannel> sceneryList) {
        // A null or empty list keeps the stored sites.
        if (sceneryList != null && sceneryList.size() > 0) {
            DaoManager.getInstance(BrowserApplication.getInstance()).getWebsiteDao().saveAll(sceneryList);
        }
    }


}
