/*
 * Fetches the active-push ad list with a GET built from the given params, parses it with
 * ActivePushParser and exposes the caller's listener through getListener. Unlike BannerRequest it
 * keeps nothing: the cache, database and timestamp hooks of BaseRequest are empty, and a parse
 * failure yields null instead of an error.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xp.browser.model.data.AdDetailBean;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.ActivePushParser;

import java.util.List;

public class ActivePushRequest extends BaseRequest<List<AdDetailBean>> {
	private Response.Listener<List<AdDetailBean>> listener;
    /**
     * The URL is built once here, so later changes to params do not reach this request.
     */
    public ActivePushRequest(RequestParams params, Response.Listener<List<AdDetailBean>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, params.buildUrl(), errorListener);
        this.listener = listener;
    }

    /**
     * Nothing is cached, stored or timestamped here. Results reach only the caller's listener.
     */
    @Override
    protected void updateCache(List<AdDetailBean> bean) {
    }

    @Override
    protected void updateDB(List<AdDetailBean> o) {
    }

    @Override
    protected void saveTimeStamp() {
    }


	@Override
	protected Response.Listener<List<AdDetailBean>> getListener() {
		return this.listener;
	}

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    /**
     * Catches every exception, not only JSONException, and returns null on failure.
     */
    @Override
    protected List<AdDetailBean> parse(String response) {
        List<AdDetailBean> adDetailBeans = null;
        try {
        	adDetailBeans = ActivePushParser.getInstance().parseList(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adDetailBeans;
    }


}
