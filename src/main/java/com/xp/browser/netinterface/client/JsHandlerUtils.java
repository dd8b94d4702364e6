/*
 * Builds the JSON reply string returned to page script, holding a numeric result and a data
 * string.
 */
package com.xp.browser.netinterface.client;

import com.xp.browser.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsHandlerUtils {

    private static final String TAG = "JSHandlerUtils";

    public static String buildResult(int result, String data) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put(JsConstants.KEY_RESULT, result);
            // String.valueOf turns a null data argument into the text "null" rather than omitting
            // the key.
            String newData = String.valueOf(data);
            jsObj.put(JsConstants.KEY_DATA, newData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.verbose(TAG, "jsObj = " + jsObj.toString());
        return jsObj.toString();
    }

}
