package com.ly.abplib.parser;

import com.ly.abplib.AbpAPI;
import com.ly.abplib.ResourceRegister;
import com.ly.abplib.filter.BaseFilter;
import com.ly.abplib.filter.impl.ActiveFilter;
import com.ly.abplib.filter.impl.content.BaseElemHideFilter;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Index of element hiding filters: unconditional ones by selector, the rest by domain. Selector
 * lookup for a domain goes to the resource register.
 */
public class ElemHide {

    private Set<BaseElemHideFilter> knownFilters = new HashSet<BaseElemHideFilter>();
    private Map<String, Map<BaseFilter, Boolean>> filtersByDomain = new HashMap<String, Map<BaseFilter, Boolean>>();
    private Map<String, BaseFilter> filterBySelector = new HashMap<String, BaseFilter>();

    private Map<String, Boolean> defaultDomains = new HashMap<String, Boolean>();
    private URL lastUrl;
    private String[] unconditionalSelectors;

    LruCache<String, List<String>> lruIncluded = new LruCache<String, List<String>>(16);

    List<String> LIST_OF_NO = new ArrayList<String>();

    public ElemHide() {
        defaultDomains.put("", Boolean.TRUE);
    }

    /**
     * Adds an element hiding filter.
     *
     * @param filter Element hiding filter that should be added
     */
    public void add(BaseElemHideFilter filter) {
        if (knownFilters.contains(filter)) {
            return;
        }
        String selector = filter.getSelector();
        // Only a filter without domains whose selector has no exceptions is unconditional. Adding
        // one invalidates the cached selector array.
        if (filter.getDomain() == null
                && !ElemHideExceptions.hasExceptions(selector)) {
            this.addFilterBySelector(selector, filter);
            unconditionalSelectors = null;
        } else {
            addToFiltersByDomain(filter);
        }
        knownFilters.add(filter);
    }

    /**
     * Adds a filter to filtersBySelector table
     *
     * @param selector selector of the filter
     * @param filter   filter to be added
     */
    public void addFilterBySelector(String selector, BaseFilter filter) {
        filterBySelector.put(selector, filter);
    }

    /**
     * Adds a filter to filtersByDomain table
     *
     * @param filter filter to be added
     */
    public void addToFiltersByDomain(BaseFilter filter) {
        if (!(filter instanceof ActiveFilter))
            return;
        ActiveFilter activeFilter = (ActiveFilter) filter;
        // A filter without domains falls back to defaultDomains, which holds only the empty domain,
        // so that filter is stored under "".
        Map<String, Boolean> domains = defaultDomains;
        if (activeFilter.getDomain() != null) {
            domains = ((ActiveFilter) activeFilter).getDomain();
        }
        for (Map.Entry<String, Boolean> eleDomain : domains.entrySet()) {
            String key = eleDomain.getKey();
            boolean value = eleDomain.getValue();
            if (!value && key == "") {
                continue;
            }
            Map<BaseFilter, Boolean> map = filtersByDomain.get(key);
            if (map == null) {
                filtersByDomain.put(key, map = new HashMap<BaseFilter, Boolean>());
            }
            map.put(filter, value);
        }
    }

    /**
     * Clear the lruCache
     */
    public void clearCache() {
        lruIncluded.evictAll();
    }

    /**
     * Retrieves the element hiding selectors registered for a domain and its
     * parent domains.
     *
     * @param _host              unused
     * @param _url               domain of the document
     * @param collapsedSelectors unused
     * @param isStop             stops the lookup when set
     * @return list of selectors
     */
    public List<String> getElementHidingSelectors(String _host, String _url, String[] collapsedSelectors, AtomicBoolean isStop) {
        return getElementHidingSelectors(_url, isStop);
    }

    public Map<String, Map<BaseFilter, Boolean>> getFiltersByDomain() {
        return filtersByDomain;
    }

    /**
     * Extract the host from a given URL.
     *
     * @param url URL to parse
     * @return host, or null if the URL is null or cannot be parsed
     */

    public String getHostFromURL(String url) {
        if (url == null)
            return null;
        else if (url != null && lastUrl != null) {
            if (lastUrl.toString().equals(url)) {
                return lastUrl.getHost();
            }
        }
        URL url_ = null;
        try {
            url_ = new URL(url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return url_.getHost();
    }

    public String[] getUnconditionalSelectors() {
        // Built lazily from the filterBySelector keys and reused until add resets it. Every caller
        // gets the same array.
        if (unconditionalSelectors == null && filterBySelector != null) {
            unconditionalSelectors = filterBySelector.keySet()
                    .toArray(new String[0]);
        }
        return unconditionalSelectors;
    }

    /**
     * Gathers selectors for the domain and each parent, dropping the leftmost label each time and
     * ending with "". Example: "a.example.com", then "example.com", "com", "". Stops early when
     * isStop is set or after about 100 ms.
     */
    private List<String> getElementHidingSelectors(String url, AtomicBoolean isStop) {
        long startTime = System.currentTimeMillis();
        List<String> all = new ArrayList<String>();
        Set<String> applying = new HashSet<String>();
        String domain;
        if (url != null)
            domain = url.replaceFirst("\\.+$", "").toLowerCase();
        else
            domain = "";
        // Empty cached lists are ignored, so a domain with no selectors is looked up again each
        // time.
        List<String> set = lruIncluded.get(domain);
        if (set != null && set.size() > 0) {
            return lruIncluded.get(domain);
        }
        // Grab element hiding selectors registered for this
        // host and its parent domains.
        while (!isStop.get()) {
            ResourceRegister resourceRegister = AbpAPI.getInstance().getResourceRegister();
            if (resourceRegister == null) {
                // With no register, returns what was gathered so far and caches nothing.
                return all;
            }
            List<String> domainSet = resourceRegister.getElemhideFiltersByDomain(domain);
            if (domainSet != null)
                all.addAll(domainSet);
            int pos;
            if (!"".equals(domain)) {
                pos = domain.indexOf(".");
                if (pos == -1) {
                    domain = "";
                } else
                    domain = domain.substring(pos + 1);

                // Past 100 ms the partial list is cached, so later calls for this domain get it
                // until clearCache runs.
                if (System.currentTimeMillis() - startTime <= 100) {// 不超过100ms
                    continue;
                }
            }
            // Cached under the normalized starting domain, not the shortened one. A lookup ended
            // by isStop is never cached.
            lruIncluded.put(url != null ? url.replaceFirst("\\.+$", "").toLowerCase() : "", all);
            return all;
        }
        return all;
    }
}
