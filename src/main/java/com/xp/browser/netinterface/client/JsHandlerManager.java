package com.xp.browser.netinterface.client;

import android.content.Context;
import android.text.TextUtils;

import com.xp.browser.utils.Logger;

public class JsHandlerManager {

    private static final String TAG = "JSHandlerManager";

    private Context context;

    public JsHandlerManager(Context context) {
        this.context = context;
    }

    private JsHandler createHandler(String handlerName) {
        if (handlerName.equals(JsConstants.HANDLER_SITE_DATA)) {
            return new OnlineAppJsHandler(context);
        }
        return null;
    }

    private String[] splitFunctionName(String functionName) {
        return functionName.substring(JsConstants.SCHEME_GN.length()).split(JsConstants.SEPARATOR_SLASH);
    }

    public String dispatch(String url, String functionName, String values) {
        Logger.verbose(TAG, "securityUrl = " + url + " , functionName = " + functionName + " , values = " + values);
        String[] parts = splitFunctionName(functionName);
        // Fewer than two segments is reported as invalid parameters; an unknown handler or an
        // exception from execute yields the get-data-failure reply instead, and segments past the
        // second are ignored.
        if (parts.length < 2) {
            return JsHandlerUtils.buildResult(JsConstants.CODE_FAILURE, JsConstants.MSG_INVALID_PARAMS);
        }
        String handlerName = parts[0];
        String callbackName = parts[1];
        JsHandler handler = createHandler(handlerName);
        if (handler != null) {
            try {
                String ret = handler.execute(callbackName, values);
                Logger.verbose(TAG, "execute result = " + ret);
                return ret;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return JsHandlerUtils.buildResult(JsConstants.CODE_FAILURE, JsConstants.MSG_GET_DATA_FAILED);
    }

    public boolean isInvalidUrl(String url) {
        return TextUtils.isEmpty(url) || !url.startsWith(JsConstants.SCHEME_GN);
    }

}
