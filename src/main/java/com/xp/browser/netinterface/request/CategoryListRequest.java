/*
 * GET request for a list of NewsCard entries. OnlineAppParser parses the body, the list is
 * inserted through the online-app DAO, and the parser's timestamp is saved. getListener returns
 * null, so the result is only persisted and never delivered, and failures go to the shared logging
 * error listener.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.BrowserApplication;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.NewsCard;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.OnlineAppParser;

import java.util.List;

import org.json.JSONException;

public class CategoryListRequest extends BaseRequest<List<NewsCard>> {

    public CategoryListRequest(RequestParams api) {
        super(Method.GET, api.buildUrl(), DEFAULT_ERROR_LISTENER);
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    protected void saveTimeStamp() {
        OnlineAppParser.getInstance().saveCurrentTimestamp();
    }

    @Override
    protected List<NewsCard> parse(String optString) {
        List<NewsCard> list = null;
        try {
            // A JSONException yields null, which BaseRequest turns into a ParseError, so the DB
            // insert is skipped.
            list = OnlineAppParser.getInstance().parseList(optString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void updateCache(List<NewsCard> list) {
        super.updateCache(list);
    }

    @Override
    protected void updateDB(List<NewsCard> list) {
        // There is no empty check here, so an empty list still reaches insertAll.
        DaoManager.getInstance(BrowserApplication.getInstance()).getOnlineAppDao().insertAll(list);
    }


    @Override
    protected Response.Listener<List<NewsCard>> getListener() {
        return null;
    }
}
