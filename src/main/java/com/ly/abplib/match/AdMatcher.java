/*
 * Keeps filters of one kind, indexed by a keyword, and finds the first filter that matches a
 * request under a given keyword. The isblock flag picks whether the resource register is asked for
 * blocking or whitelist filters. add stores each regexp filter under the keyword chosen by
 * findKeyword, in both filterByKeyword and keywordByFilter. Lookups in _checkEntryMatch do not
 * read those maps: they consult lruNull, then lruCache, then the resource register.
 */
package com.ly.abplib.match;

import com.ly.abplib.AbpAPI;
import com.ly.abplib.ResourceRegister;
import com.ly.abplib.filter.BaseFilter;
import com.ly.abplib.filter.impl.ActiveFilter;
import com.ly.abplib.filter.impl.regexp.RegExpFilter;
import com.ly.abplib.filter.impl.regexp.WhitelistFilter;
import com.ly.abplib.parser.LruCache;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdMatcher {

    /**
     * Newest filter first in each list, because add uses push.
     */
    protected Map<String, LinkedList<BaseFilter>> filterByKeyword = new HashMap<String, LinkedList<BaseFilter>>();
    /**
     * Reverse index; add also uses it to ignore a filter that was already added.
     */
    protected Map<BaseFilter, String> keywordByFilter = new HashMap<BaseFilter, String>();
    Object object = new Object();
    LruCache<String, List<BaseFilter>> lruCache = new LruCache<String, List<BaseFilter>>(200);

    /**
     * A non-null entry for a keyword makes _checkEntryMatch return null at once, without asking
     * the register.
     */
    LruCache<String, Object> lruNull = new LruCache<String, Object>(1500);

    private final boolean isblock;

    public AdMatcher(boolean isblock) {
        this.isblock = isblock;
    }

    List<String> lruDbKey0_3 = null;
    List<Integer> lruDbKeyLength = null;

    /**
     * False when no length list has been set; otherwise true only if the keyword's exact length is
     * listed.
     */
    private boolean isMatchLenth(String keyword) {
        if (lruDbKeyLength == null) {
            return false;
        }
        return lruDbKeyLength.contains(keyword.length());
    }

    /**
     * Only keywords longer than three characters can match: "ads" gives false, while "adserver" is
     * looked up as "ads".
     */
    private boolean isMatchSubString(String keyword) {
        String sub = null;
        if (keyword.length() > 3) {
            sub = keyword.substring(0, 3);
        }
        if (lruDbKey0_3 == null) {
            return false;
        }
        if (sub == null) {
            return false;
        }
        return lruDbKey0_3.contains(sub);
    }

    /**
     * A null keyword is treated as "". Only non-empty lists from the register are cached, so an
     * empty or null result is fetched again on the next call. Every filter that is not skipped is
     * cast to RegExpFilter, so the lists must hold only such filters.
     */
    public BaseFilter _checkEntryMatch(String keyword, String location, int contentType, String documentDomain, boolean thirdParty, String siteKey, boolean specificOnly) {
        List<BaseFilter> filterList = null;
        ResourceRegister resourceRegister = AbpAPI.getInstance().getResourceRegister();
        if (keyword == null)
            keyword = "";
        // keywords known to have no filters
        if (lruNull.get(keyword) != null) {
            return null;
        }
        //查询LruCache
        if (lruCache.get(keyword) != null) {
            filterList = lruCache.get(keyword);
        } else {
            //缓存中没有的话 去dbcache中寻
            if (resourceRegister != null) {
                filterList = resourceRegister.getFilterListByKeyword(keyword, isblock);//黑/白抓
                if (filterList != null && filterList.size() > 0) {
                    lruCache.put(keyword, filterList);
                }
            }

        }
        if (filterList == null) {//如果仍然为空 返回null
            return null;
        }
        BaseFilter filter = null;
        // List order decides the result: the first filter whose matches call returns true wins.
        for (int i = 0; i < filterList.size(); i++) {
            filter = filterList.get(i);
            // with specificOnly, generic filters are skipped unless they are whitelist filters
            if (specificOnly && (filter instanceof ActiveFilter) && ((ActiveFilter) filter).isGeneric() && !(filter instanceof WhitelistFilter)) {
                continue;
            } else {
                boolean ok = ((RegExpFilter) filter).matches(location, contentType, documentDomain, thirdParty, siteKey);
                if (ok) {
                    return filter;
                }
            }
        }
        return null;
    }

    /**
     * Duplicates are ignored. In every branch the new filter goes to the front of its keyword's
     * list.
     */
    public void add(RegExpFilter filter) {
        if (keywordByFilter.containsKey(filter)) {
            return;
        }
        String keyword = this.findKeyword(filter);
        LinkedList<BaseFilter> list = filterByKeyword.get(keyword);
        if (list == null) {
            LinkedList<BaseFilter> slist = new LinkedList<BaseFilter>();
            slist.push(filter);
            filterByKeyword.put(keyword, slist);
        } else if (list.size() == 1) {
            list.push(filter);
            filterByKeyword.put(keyword, list);
        } else {
            list.push(filter);
        }
        keywordByFilter.put(filter, keyword);
    }

    /**
     * Candidates are runs of three or more [a-z0-9%] in the lowercased pattern, with a character
     * outside [a-z0-9%*] before and after them. The leading delimiter is cut off. The candidate
     * with the fewest stored filters wins, and a tie goes to the longer one. For "/banner/ads/"
     * with nothing stored, "banner" wins; if "banner" already holds 2 filters, "ads" wins with 0.
     * A run at the very start or end of the pattern is never a candidate.
     */
    public String findKeyword(BaseFilter filter) {
        String result = "";
        String pattern = null;
        if (filter instanceof RegExpFilter) {
            pattern = ((RegExpFilter) filter).getPattern();
        }
        if (pattern == null) {
            return result;
        }
        Pattern p = Pattern.compile("[^a-z0-9%*][a-z0-9%]{3,}(?=[^a-z0-9%*])");
        Matcher m = p.matcher(pattern.toLowerCase());
        if (!m.find()) {
            return result;
        }
        Map<String, LinkedList<BaseFilter>> table = filterByKeyword;
        int candidateHits = 0x0ffffff;
        int candidateLength = 0;
        // The emptiness test consumed the first match, so the scan restarts from the beginning.
        m.reset();
        while (m.find()) {
            String candidate = m.group().substring(1);
            LinkedList<BaseFilter> list = table.get(candidate);
            int hits = (list != null ? list.size() : 0);
            if (hits < candidateHits || (hits == candidateHits && candidate.length() > candidateLength)) {
                candidateHits = hits;
                candidateLength = candidate.length();
                result = candidate;
            }
        }
        return result;
    }

    public Map<String, LinkedList<BaseFilter>> getFilterByKeyword() {
        return filterByKeyword;
    }

    public void setLruDbKey0_3(List<String> lruDbKey0_3) {
        this.lruDbKey0_3 = lruDbKey0_3;
    }

    public void setLruDbKeyLength(List<Integer> lruDbKeyLength) {
        this.lruDbKeyLength = lruDbKeyLength;
    }

}
