/*
 * Holds a subscription's URL, title, disabled flag and filter list. The URL is fixed at
 * construction, while the title and disabled flag can change later. Subclasses supply the URL and
 * title through the protected constructor.
 */
package com.ly.abplib.subscription;

import com.ly.abplib.filter.BaseFilter;

import java.util.ArrayList;
import java.util.List;

/** A list of filters (Adblock Plus core's Subscription). */
public abstract class BaseSubscription {
    private final String url;
    private String title;
    private boolean disabled;
    private final List<BaseFilter> filters = new ArrayList<>();

    protected BaseSubscription(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Returns the field itself, not a copy, so callers change the stored filters directly.
     */
    public List<BaseFilter> getFilters() {
        return filters;
    }
}
