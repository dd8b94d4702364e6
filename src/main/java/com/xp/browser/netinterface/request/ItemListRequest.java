/*
 * GET request for hot words parsed by HotWordsParser, run at NORMAL priority. The list goes to
 * SuggestRepository and the DAO and the parser's timestamp is saved before the caller's listener
 * receives it. Parsing, storage and the timestamp all happen on Volley's network thread.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.BrowserApplication;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.ShareInfo;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.HotWordsParser;
import com.xp.browser.utils.SuggestRepository;

import java.util.List;

/**
 * Hot-word list. The parsed list replaces the hot words in SuggestRepository and is also inserted
 * through the search-hot-word DAO.
 */
public class ItemListRequest extends BaseRequest<List<ShareInfo>> {

    private Response.Listener<List<ShareInfo>> listener;

    public ItemListRequest(RequestParams paramsApi, Response.Listener<List<ShareInfo>> listener,
                       Response.ErrorListener errorListener
    ) {
        super(Method.GET, paramsApi.buildUrl(), errorListener);
        this.listener = listener;
    }

    @Override
    protected Response.Listener<List<ShareInfo>> getListener() {
        return listener;
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    protected void saveTimeStamp() {
        HotWordsParser.getInstance().saveCurrentTimestamp();
    }

    @Override
    protected List<ShareInfo> parse(String optString) {
        List<ShareInfo> list = null;
        try {
            // Any exception yields null, so BaseRequest reports a ParseError and none of the hooks
            // run.
            list = HotWordsParser.getInstance().parseList(optString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void updateCache(List<ShareInfo> cards) {
        // Hooks receive only non-null lists, but an empty list is passed on unchecked.
        SuggestRepository.getInstance().setHotWords(cards);
    }

    @Override
    protected void updateDB(List<ShareInfo> cards) {
        // Runs before updateCache, since BaseRequest calls updateDB first.
        DaoManager.getInstance(BrowserApplication.getInstance()).getSearchHotWordDao().insertAll(cards);
    }
}
