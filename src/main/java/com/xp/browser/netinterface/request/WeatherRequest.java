/*
 * Fetches weather for the caller's listener. parse delegates to WeatherParser.parseResponse, and
 * updateCache stores the bean in CacheStore. The DB and timestamp hooks are empty; WeatherParser
 * stores the update time itself after a full parse.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xp.browser.model.WeatherBean;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.WeatherParser;
import com.xp.browser.utils.CacheStore;

import org.json.JSONException;

public class WeatherRequest extends BaseRequest<WeatherBean> {

    private Response.Listener<WeatherBean> listener;

    public WeatherRequest(RequestParams params, Response.Listener<WeatherBean> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, params.buildUrl(), errorListener);
        this.listener = listener;
    }

    @Override
    protected void updateCache(WeatherBean bean) {
        CacheStore.saveWeather(bean);
    }

    @Override
    protected void updateDB(WeatherBean o) {
    }

    @Override
    protected Response.Listener<WeatherBean> getListener() {
        return this.listener;
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void saveTimeStamp() {
        
    }

    @Override
    protected WeatherBean parse(String response) {
        WeatherBean switches = null;

        try {
            switches = WeatherParser.getInstance().parseResponse(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return switches;
    }

}
