/*
 * Puts a whitelist and a blacklist AdMatcher behind one lookup. add routes filters by type, and
 * matchesAny caches results under a key built from all of its arguments. A whitelist match for any
 * token wins over a blacklist hit.
 */
package com.ly.abplib.match;

import com.ly.abplib.filter.BaseFilter;
import com.ly.abplib.filter.impl.regexp.RegExpFilter;
import com.ly.abplib.filter.impl.regexp.WhitelistFilter;
import com.ly.abplib.parser.LruCache;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CombindedMatcher {

    private int maxCacheEntries = 100;
    /**
     * Built from the initial maxCacheEntries value of 100.
     */
    private LruCache<String, BaseFilter> resultCache = new LruCache<String, BaseFilter>(maxCacheEntries);
    AdMatcher blacklist = new AdMatcher(true);
    AdMatcher whitelist = new AdMatcher(false);

    private BaseFilter matchesAnyInternal(String location, int contentType, String documentDomain, boolean thirdParty, String sitekey, boolean specificOnly) {
        Matcher tokens = Pattern.compile("[a-z0-9%]{3,}").matcher(location.toLowerCase());
        ArrayList<String> tokens_lst = new ArrayList<String>();
        if (tokens.find()) {
            tokens.reset();
            while (tokens.find()) {
                tokens_lst.add(tokens.group());
            }
        }
        if (tokens_lst.size() > 1)
            tokens_lst.add(tokens_lst.remove(tokens_lst.size() - 1));
        // Empty keyword as fallback
        tokens_lst.add("");
        // Only the first blacklist hit is kept. The whitelist is still checked for each later
        // token, so it can override that hit.
        BaseFilter blacklistHit = null;
        for (int i = 0; i < tokens_lst.size(); i++) {
            String substr = tokens_lst.get(i);
            BaseFilter result = getWhitelist()._checkEntryMatch(substr, location, contentType, documentDomain, thirdParty, sitekey, specificOnly);
            if (result != null) return result;
            if (blacklistHit == null)
                blacklistHit = getBlacklist()._checkEntryMatch(substr, location, contentType, documentDomain, thirdParty, sitekey, specificOnly);
        }
        return blacklistHit;
    }

    /**
     * Filters that are not whitelist filters are cast to RegExpFilter as well, so only regexp
     * filters may be passed.
     */
    public void add(BaseFilter filter) {
        if (filter instanceof WhitelistFilter) {
            whitelist.add((RegExpFilter) filter);
        } else {
            blacklist.add((RegExpFilter) filter);
        }
    }

    /**
     * Empties every result and keyword cache, so later lookups read from the resource register
     * again.
     */
    public void clearMatcherCache() {
        resultCache.evictAll();
        blacklist.lruCache.evictAll();
        blacklist.lruNull.evictAll();
        whitelist.lruCache.evictAll();
        whitelist.lruNull.evictAll();
    }

    public AdMatcher getBlacklist() {
        return blacklist;
    }

    public int getMaxCacheEntries() {
        return maxCacheEntries;
    }

    public LruCache<String, BaseFilter> getResultCache() {
        return resultCache;
    }

    public AdMatcher getWhitelist() {
        return whitelist;
    }

    public BaseFilter matchesAny(String location, int contentType, String documentDomain, boolean thirdParty, String sitekey, boolean specificOnly) {
        // Null arguments appear as "null" in the key. Only non-null results are cached, so a miss
        // is computed again on every call.
        String key = location + " " + contentType + " " + documentDomain + " " + thirdParty + " " + sitekey + " " + specificOnly;
        BaseFilter result = getResultCache().get(key);
        if (result != null) {
            return result;
        }
        result = matchesAnyInternal(location, contentType, documentDomain, thirdParty, sitekey, specificOnly);
        if (key != null && result != null) {
            getResultCache().put(key, result);
        }
        return result;
    }

}
