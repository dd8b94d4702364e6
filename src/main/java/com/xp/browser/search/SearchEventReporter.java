/*
 * Event-type names passed as the type argument to report, together with a context and string
 * arguments.
 */
package com.xp.browser.search;

import android.content.Context;

import java.util.Map;

public interface SearchEventReporter {
    public static final String EVENT_CLICK_QUIT = "click_search_quit";
    public static final String EVENT_CLICK_RESULT = "click_search_result";
    public static final String EVENT_SEARCH_PAGE = "search_page";

    void report(Context context, String type, Map<String, String> args);
}
