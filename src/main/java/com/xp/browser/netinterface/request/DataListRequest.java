/*
 * Fetches a list of sortable entries with an HTTP GET through Volley at high priority, using the
 * URL built from the given RequestParams. Parsing and timestamp saving both go through the shared
 * SearchEngineParser instance. Successful results go to a SortedListListener, and non-empty lists
 * are stored through the search engine DAO.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xp.browser.BrowserApplication;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.SortableEntry;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.SearchEngineParser;

import java.util.List;

import org.json.JSONException;

/**
 * 通过volley 管理数据的请求
 */

public class DataListRequest extends BaseRequest<List<SortableEntry>> {
    /**
     * Created with this request as its owner; getListener hands back this one instance for every
     * delivery.
     */
    private Response.Listener<List<SortableEntry>> listener = new SortedListListener(this);

    public DataListRequest(RequestParams params) {
        super(Method.GET, params.buildUrl(), DEFAULT_ERROR_LISTENER);
    }

    @Override
    protected Response.Listener<List<SortableEntry>> getListener() {
        return listener;
    }

    @Override
    public Priority getPriority() {
        return Request.Priority.HIGH;
    }

    @Override
    protected void saveTimeStamp() {
        SearchEngineParser.getInstance().saveCurrentTimestamp();
    }

    @Override
    protected List<SortableEntry> parse(String response) {
        List<SortableEntry> list = null;
        // A JSONException is only printed, so malformed JSON makes parse return null rather than
        // throw.
        try {
            list = SearchEngineParser.getInstance().parseList(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void updateCache(List<SortableEntry> entries) {
        super.updateCache(entries);
    }

    @Override
    protected void updateDB(List<SortableEntry> entries) {
        // Null and empty lists return early, so a failed parse or an empty response never reaches
        // insertAll.
        if (entries == null || entries.size() == 0) {
            return;
        }
        DaoManager.getInstance(BrowserApplication.getInstance()).getSearchEngineDao().insertAll(entries);
    }
}
