package com.ly.abplib.filter.impl.content;

import com.ly.abplib.filter.BaseFilter;
import com.ly.abplib.filter.impl.ActiveFilter;
import com.ly.abplib.filter.impl.InvalidFilter;

import java.util.regex.Pattern;

/**
 * A filter on page content (Adblock Plus core's ContentFilter): "domains##selector" hides
 * elements, "domains#@#selector" is an exception to that, "domains#?#selector" is an element
 * hiding emulation filter (which must name a domain).
 */
public abstract class ContentFilter extends ActiveFilter {
    private static final Pattern EMPTY_DOMAIN = Pattern.compile("(^|,)~?(,|$)");
    private static final Pattern HAS_ACTIVE_DOMAIN = Pattern.compile(",[^~][^,.]*\\.[^,]");

    protected final String body;

    protected ContentFilter(String text, String domains, String body) {
        super(text, domains == null || domains.isEmpty() ? null : domains, ",");
        this.body = body;
    }

    /** domains: before the "#"; type: "@", "?", "$" or null; body: after "##". */
    public static BaseFilter fromText(String text, String domains, String type, String body) {
        if (domains != null && !domains.isEmpty() && EMPTY_DOMAIN.matcher(domains).find()) {
            return new InvalidFilter(text, "filter_invalid_domain");
        }
        if ("@".equals(type)) {
            return new ElemHideExceptionFilter(text, domains, body);
        }
        if ("?".equals(type) || "$".equals(type)) {
            if (!HAS_ACTIVE_DOMAIN.matcher("," + (domains == null ? "" : domains)).find()) {
                return new InvalidFilter(text, "?".equals(type) ? "filter_elemhideemulation_nodomain" : "filter_snippet_nodomain");
            }
            if ("?".equals(type)) {
                return new ElemHideEmulationFilter(text, domains, body);
            }
            return new InvalidFilter(text, "filter_snippet_unsupported");
        }
        return new ElemHideFilter(text, domains, body);
    }

    public String getBody() {
        return body;
    }
}
