/*
 * POST request that sends form parameters from RequestParams and reads a boolean "data" flag from
 * the reply. A true flag records the current time under "key_request_dau_timestamp". It runs at
 * HIGH priority and delivers nothing, since getListener returns null.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.utils.SettingsStore;

import java.util.Map;

import org.json.JSONObject;

public class DauReportRequest extends BaseRequest {

    private RequestParams api;

    public DauReportRequest(RequestParams api) {
        super(Method.POST, api.buildUrl(), DEFAULT_ERROR_LISTENER);
        this.api = api;
    }


    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Volley encodes this map as the POST form body.
        return (null == api) ? super.getParams() : api.getExtraParams();
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    protected Boolean parse(String optString) {
        Boolean result = false;
        try {
            // optBoolean gives false for a missing or non-boolean "data", and a parse failure also
            // leaves false; that non-null false still counts as a success in BaseRequest.
            result = new JSONObject(optString).optBoolean("data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result)
            SettingsStore.setLongValue("key_request_dau_timestamp", System.currentTimeMillis());

        return result;
    }


    protected void updateDB(Boolean hotWordsList) {
    }

    @Override
    protected void saveTimeStamp() {

    }

    @Override
    protected Response.Listener<Boolean> getListener() {
        return null;
    }
}
