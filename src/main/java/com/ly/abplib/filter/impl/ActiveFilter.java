package com.ly.abplib.filter.impl;

import com.ly.abplib.filter.BaseFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * A filter that can be switched on and off and that may be limited to some domains (Adblock
 * Plus core's ActiveFilter). "a.com,~b.a.com" applies on a.com and its subdomains but not on
 * b.a.com; a filter with no domains applies everywhere.
 */
public abstract class ActiveFilter extends BaseFilter {
    private String domainSource;
    private final String domainSeparator;
    private Map<String, Boolean> domains;
    protected String[] sitekeys;
    private boolean disabled;
    private int hitCount;
    private long lastHit;

    protected ActiveFilter(String text, String domainSource, String domainSeparator) {
        super(text);
        this.domainSource = domainSource;
        this.domainSeparator = domainSeparator;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void hit() {
        hitCount++;
        lastHit = System.currentTimeMillis();
    }

    public long getLastHit() {
        return lastHit;
    }

    /** Domain to "applies here" (the "" key: everywhere else); null when the filter names no domain. */
    public synchronized Map<String, Boolean> getDomain() {
        if (domainSource != null) {
            String source = domainSource.toLowerCase();
            domainSource = null;
            String[] list = source.split(java.util.regex.Pattern.quote(domainSeparator));
            if (list.length == 1 && !list[0].isEmpty() && list[0].charAt(0) != '~') {
                domains = new HashMap<>();
                domains.put("", false);
                domains.put(list[0], true);
            } else {
                boolean hasIncludes = false;
                for (String domain : list) {
                    if (domain.isEmpty()) {
                        continue;
                    }
                    boolean include;
                    if (domain.charAt(0) == '~') {
                        include = false;
                        domain = domain.substring(1);
                    } else {
                        include = true;
                        hasIncludes = true;
                    }
                    if (domains == null) {
                        domains = new HashMap<>();
                    }
                    domains.put(domain, include);
                }
                if (domains != null) {
                    domains.put("", !hasIncludes);
                }
            }
        }
        return domains;
    }

    public String[] getSitekeys() {
        return sitekeys;
    }

    /** Whether the filter applies on a page of docDomain (with that sitekey, if the filter asks for one). */
    public boolean isActiveOnDomain(String docDomain, String sitekey) {
        if (sitekeys != null && sitekeys.length > 0) {
            if (sitekey == null) {
                return false;
            }
            boolean found = false;
            for (String k : sitekeys) {
                if (k.equals(sitekey.toUpperCase())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        Map<String, Boolean> d = getDomain();
        if (d == null) {
            return true;
        }
        if (docDomain == null || docDomain.isEmpty()) {
            return Boolean.TRUE.equals(d.get(""));
        }
        docDomain = docDomain.replaceFirst("\\.+$", "").toLowerCase();
        while (true) {
            Boolean included = d.get(docDomain);
            if (included != null) {
                return included;
            }
            int nextDot = docDomain.indexOf('.');
            if (nextDot < 0) {
                break;
            }
            docDomain = docDomain.substring(nextDot + 1);
        }
        return Boolean.TRUE.equals(d.get(""));
    }

    /** Whether the filter applies on any page of docDomain (and its subdomains) only. */
    public boolean isActiveOnlyOnDomain(String docDomain) {
        Map<String, Boolean> d = getDomain();
        if (docDomain == null || d == null || Boolean.TRUE.equals(d.get(""))) {
            return false;
        }
        docDomain = docDomain.replaceFirst("\\.+$", "").toLowerCase();
        for (Map.Entry<String, Boolean> e : d.entrySet()) {
            if (e.getValue() && !e.getKey().equals(docDomain)
                    && (e.getKey().length() <= docDomain.length() || !e.getKey().endsWith("." + docDomain))) {
                return false;
            }
        }
        return true;
    }

    /** A generic filter applies on every domain (it names none it is limited to, nor a sitekey). */
    public boolean isGeneric() {
        Map<String, Boolean> d = getDomain();
        return (sitekeys == null || sitekeys.length == 0) && (d == null || Boolean.TRUE.equals(d.get("")));
    }
}
