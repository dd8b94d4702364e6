/*
 * GET request for AssociateWord suggestions, run at HIGH priority so Volley dispatches it ahead of
 * NORMAL requests. The parsed list becomes SuggestRepository's keyword suggestions and
 * AssociateWordParser's timestamp is saved before the caller's listener receives it. Errors go to
 * the caller's error listener.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.model.AssociateWord;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.AssociateWordParser;
import com.xp.browser.utils.SuggestRepository;

import java.util.List;

public class HighPriorityListRequest extends BaseRequest<List<AssociateWord>> {

    private Response.Listener<List<AssociateWord>> listener;

    public HighPriorityListRequest(RequestParams paramsApi, Response.Listener<List<AssociateWord>> listener,
                       Response.ErrorListener errorListener
    ) {
        super(Method.GET, paramsApi.buildUrl(), errorListener);
        this.listener = listener;
    }

    @Override
    protected Response.Listener<List<AssociateWord>> getListener() {
        return listener;
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void saveTimeStamp() {
        AssociateWordParser.getInstance().saveCurrentTimestamp();
    }

    @Override
    protected List<AssociateWord> parse(String optString) {
        List<AssociateWord> list = null;
        try {
            // Any exception, not only JSONException, yields null, which BaseRequest reports as a
            // ParseError.
            list = AssociateWordParser.getInstance().parseList(optString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void updateCache(List<AssociateWord> cards) {
        // There is no empty check, so an empty list from the server replaces the current
        // suggestions.
        SuggestRepository.getInstance().setKeywordSuggestions(cards);
    }

    @Override
    protected void updateDB(List<AssociateWord> cards) {
        // Defers to BaseRequest's no-op, so nothing is stored.
        super.updateDB(cards);
    }
}
