/*
 * GET request, at HIGH priority, that reads a hot-fix description into a HotFixBean and delivers
 * it to the caller's listener. Errors go to the shared logging error listener, and no timestamp is
 * saved.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.model.HotFixBean;
import com.xp.browser.netinterface.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotFixRequest extends BaseRequest {

    private Response.Listener<HotFixBean> listener;

    public HotFixRequest(RequestParams api, Response.Listener<HotFixBean> listener) {
        super(Method.GET,api.buildUrl(), DEFAULT_ERROR_LISTENER);
        this.listener = listener;
    }

    @Override
    protected Response.Listener<HotFixBean> getListener() {
        return listener;
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    protected HotFixBean parse(String optString) {
        // The bean is returned even when parsing fails, so a body that passes the "success" check
        // always reaches the listener, possibly with only default values set.
        HotFixBean hotFixBean = new HotFixBean();
        try {
            JSONObject jsonObject = new JSONObject(optString);
            JSONObject jsonData = jsonObject.optJSONObject("data");
            // If "data" is absent, jsonData is null and this line throws; the exception is caught
            // below and the bean stays unset.
            int state = jsonData.optInt("state");
            hotFixBean.setState(state);
            if (state == 1) {
                // Only state 1 reads details, and only from the first element of "list". For
                // example, {"state":1,"list":[{"hot_version":3}]} gives hot version 3, with
                // version code 0 and limit 0 from the optInt defaults.
                JSONArray jsonArray = jsonData.getJSONArray("list");
                if (null != jsonArray && jsonArray.length() > 0) {
                    JSONObject json = jsonArray.getJSONObject(0);
                    int hotFixVersion = json.optInt("hot_version");
                    int newVersionCode = json.optInt("new_version_code");
                    String newVersionName = json.optString("new_version");
                    int limitTimes = json.optInt("limit_times");
                    hotFixBean.setHotFixVersion(hotFixVersion);
                    hotFixBean.setNewVersionCode(newVersionCode);
                    hotFixBean.setNewVersionName(newVersionName);
                    hotFixBean.setLimitTimes(limitTimes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hotFixBean;
    }

    @Override
    protected void saveTimeStamp() {

    }

    protected void onHotFixReceived(HotFixBean hotFixBean) {

    }
}
