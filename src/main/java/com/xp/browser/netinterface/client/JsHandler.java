/*
 * Contract for a named handler that runs one method with its content and formats coded replies.
 */
package com.xp.browser.netinterface.client;

public interface JsHandler {

    String execute(String method, String content);

    String buildResponse(int code);

    String buildResponse(int code, String data);

}
