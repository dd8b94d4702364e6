/*
 * Base for JsHandler implementations: keeps the Context for subclasses and routes both
 * buildResponse forms to JsHandlerUtils.buildResult, leaving execute to each subclass.
 */
package com.xp.browser.netinterface.client;

import android.content.Context;

public abstract class BaseJsHandler implements JsHandler {

    protected Context context;

    public BaseJsHandler(Context context) {
        this.context = context;
    }

    @Override
    public String buildResponse(int result, String data) {
        return JsHandlerUtils.buildResult(result, data);
    }

    @Override
    public String buildResponse(int result) {
        return buildResponse(result, "");
    }

}
