/*
 * Fetches a list of switch strings with the shared SwitchParser, and SwitchParser also records the
 * timestamp. No listener is returned. The cache and DB hooks only call the BaseRequest versions.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.SwitchParser;

import java.util.List;

import org.json.JSONException;

public class StringListRequest extends BaseRequest<List<String>> {

    @Override
    protected Response.Listener<List<String>> getListener() {
        return null;
    }

    public StringListRequest(RequestParams params) {
        super(Request.Method.GET, params.buildUrl(), BaseRequest.DEFAULT_ERROR_LISTENER);
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void saveTimeStamp() {
        SwitchParser.getInstance().saveCurrentTimestamp();
    }

    @Override
    protected List<String> parse(String response) {
        List<String> switches = null;

        try {
            switches = SwitchParser.getInstance().parseList(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return switches;
    }

    @Override
    protected void updateCache(List<String> bean) {
        super.updateCache(bean);
    }

    @Override
    protected void updateDB(List<String> bean) {
        super.updateDB(bean);
    }

}
