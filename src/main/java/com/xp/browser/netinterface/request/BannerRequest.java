/*
 * Fetches the banner list with a GET and parses it with BannerParser. getListener returns null, so
 * no caller is given the list, and saveTimeStamp records the fetch time through the parser. Errors
 * go to the shared default error listener, and any parse exception becomes a null result.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.model.data.SimpleInfoBean;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.BannerParser;

import java.util.List;

/**
 * Banner list. BannerParser clears the stored splash ads when the server has none (state 0).
 */
public class BannerRequest extends BaseRequest<List<SimpleInfoBean>> {

    public BannerRequest(RequestParams paramsApi) {
        super(Method.GET, paramsApi.buildUrl(), DEFAULT_ERROR_LISTENER);
    }

    @Override
    protected Response.Listener<List<SimpleInfoBean>> getListener() {
        return null;
    }

    @Override
    protected List<SimpleInfoBean> parse(String response) {
        try {
            return BannerParser.getInstance().parseList(response);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void saveTimeStamp() {
        BannerParser.getInstance().saveCurrentTimestamp();
    }
}
