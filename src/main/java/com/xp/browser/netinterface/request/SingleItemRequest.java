/*
 * GET request for AdCard entries parsed by SceneryParser, run at NORMAL priority. Successful
 * replies save SceneryParser's timestamp and are delivered to a SingleItemResponseListener created
 * for each request. Errors go to the shared logging error listener.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.BrowserApplication;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.AdCard;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.SceneryParser;

import java.util.List;

import org.json.JSONException;

/**
 * Cards are stored through the scenery DAO on the network thread. On delivery,
 * SingleItemResponseListener forwards the first one.
 */
public class SingleItemRequest extends BaseRequest<List<AdCard>> {

    private Response.Listener<List<AdCard>> listener;

    public SingleItemRequest(RequestParams api) {
        super(Method.GET, api.buildUrl(), DEFAULT_ERROR_LISTENER);
        // Each request gets its own listener, which holds a back-reference to this request.
        this.listener = new SingleItemResponseListener(this);
    }

    @Override
    public Response.Listener<List<AdCard>> getListener() {
        return listener;
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    protected void saveTimeStamp() {
        SceneryParser.getInstance().saveCurrentTimestamp();
    }

    @Override
    protected List<AdCard> parse(String optString) {
        List<AdCard> list = null;
        try {
            // A JSONException leaves null, so BaseRequest reports a ParseError and skips storage
            // and delivery.
            list = SceneryParser.getInstance().parseList(optString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void updateDB(List<AdCard> cards) {
        // An empty list stores nothing but is still delivered, and the listener ignores it as
        // well.
        if (null == cards || cards.size() <= 0)
            return;

        DaoManager.getInstance(BrowserApplication.getInstance()).getSceneryDao().insertAll(cards);
    }

}
