/*
 * A singleton front end that answers ad-blocking queries for a host app. initRule parses the rule
 * list into a MatcherUtil for URL rules and an ElemHide for element-hiding selectors. Callers then
 * use matches to decide whether a request is blocked, or ask for the selectors to hide on a page.
 * Before any selectors are returned, three whitelist checks are tried against the page and its
 * ancestor hosts: the static domain list, document exception rules and elemhide exception rules.
 * getElementHidingSelectors stores the verdict per host so that getElementHidingEmulationSelectors
 * can reuse it, and onDestory tears everything down.
 */
package com.ly.abplib;

import com.ly.abplib.filter.BaseFilter;
import com.ly.abplib.filter.impl.content.ElemHideEmulationFilter;
import com.ly.abplib.log.LogConfig;
import com.ly.abplib.parser.ContentType;
import com.ly.abplib.parser.DomainUtil;
import com.ly.abplib.parser.ElemHide;
import com.ly.abplib.parser.ElemHideEmulationUtil;
import com.ly.abplib.parser.LruCache;
import com.ly.abplib.parser.MatcherUtil;
import com.ly.abplib.parser.Parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class AbpAPI {
    public static String domainFile;
    /**
     * Of these three raw rule texts, the shown code reads only easylistchina_easylist, and it does
     * so in initRule.
     */
    public static String easylist;
    public static String easylistchina_easylist;

    public  MatcherUtil matcherUtil;
    /**
     * Static, so every instance shares it and onDestory's clear() empties it. isDomainWhitelisted
     * compares entries by exact string equality against the host that DomainUtil extracts from
     * each URL.
     */
    private static volatile List<String> whitelistedDomains = new ArrayList<>();
    public ElemHide elemHide;
    public ElemHideEmulationUtil elemHideEmula;
    private volatile boolean enabled = true;
    private volatile boolean elemhideEnabled = true;
    /**
     * Host to whitelist verdict. getElementHidingSelectors writes it and
     * getElementHidingEmulationSelectors reads it.
     */
    private LruCache<String,Boolean> urlWhiteLru;
    private volatile static AbpAPI instance;
    private AbpAPI(){
        matcherUtil = new MatcherUtil();
        elemHide = new ElemHide();
        elemHideEmula = new ElemHideEmulationUtil();
        urlWhiteLru = new LruCache<>(1);
    }

    public ResourceRegister resourceRegister;

    /**
     * Double-checked locking. Because the field is volatile, a thread that sees a non-null
     * instance also sees its fully built MatcherUtil, ElemHide and cache.
     */
    public  static AbpAPI getInstance(){
        if(instance == null){
            synchronized (AbpAPI.class){
                if(instance == null){
                    instance = new AbpAPI();
                }
            }
        }
        return instance;
    }

    public static List<String> getWhitelistedDomains() {
        return whitelistedDomains;
    }

    private boolean isElemhideWhitelisted(String MainHost,String[] okhostsAncestor){
        BaseFilter exception = getWhitelistingFilter(MainHost,ContentType.CONTENT_TYPE_ELEMHIDE,okhostsAncestor);
        return exception != null;
    }

    /**
     * After this, the next getInstance builds a fresh AbpAPI with empty matchers, so initRule must
     * run again.
     */
    public static void removeStatic(){
        instance = null;
    }

    public void clearAllCache(){
        elemHide.clearCache();
        matcherUtil.clearCache();
        urlWhiteLru.evictAll();
    }

    public void enableBlockAd(boolean enable) {
        this.enabled = enable;
    }

    /**
     * abortCheck is not consulted here. A cached true returns empty at once. On a cache miss the
     * three whitelist checks run without storing their result. A cached false skips the checks and
     * goes straight to the emulation rules for domain.
     */
    public List<ElemHideEmulationFilter> getElementHidingEmulationSelectors(String MainHost, String domain, String[] okhostsAncestor, AtomicBoolean abortCheck){
        if (!enabled || !elemhideEnabled) {
            return new ArrayList<>();
        }
        Boolean cachedWhite = urlWhiteLru.get(MainHost);
        if(cachedWhite != null){
            if(cachedWhite){
                return new ArrayList<>();
            }
        }else if(isDomainWhitelisted(MainHost, okhostsAncestor)
                || isDocumentWhitelisted(MainHost,okhostsAncestor)
                || isElemhideWhitelisted(MainHost,okhostsAncestor)){
            return new ArrayList<>();
        }
        return elemHideEmula.getRulesForDomain(domain);
    }

    /**
     * Even when filtering is off, the host is recorded as not whitelisted. The emulation call
     * still returns empty in that case through its own enabled check.
     */
    public List<String> getElementHidingSelectors(String MainHost, String domain, String[] okhostsAncestor, AtomicBoolean abortCheck){
        if (!enabled || !elemhideEnabled) {
            urlWhiteLru.put(MainHost,false);
            return new ArrayList<>();
        }
        boolean matchWhite = false;
        if(isDomainWhitelisted(MainHost, okhostsAncestor)
                || isDocumentWhitelisted(MainHost,okhostsAncestor)
                || isElemhideWhitelisted(MainHost,okhostsAncestor)){
            matchWhite = true;
        }
        // Storing the verdict before returning lets a following getElementHidingEmulationSelectors
        // call for the same MainHost skip all three whitelist checks.
        urlWhiteLru.put(MainHost,matchWhite);
        if(matchWhite){
            return new ArrayList<>();
        }
        return elemHide.getElementHidingSelectors(MainHost, domain, okhostsAncestor, abortCheck);
    }

    public String getHostFromURL(String htmlURL){
        return elemHide.getHostFromURL(htmlURL);
    }

    public ResourceRegister getResourceRegister() {
        return resourceRegister;
    }

    /** 获取白名单规则。
     * @param lowerCase   URL链接
     * @param contentType 本次搜索的过滤类型
     * @param okhostsAncestor   多级域名
     * @return 匹配到的白名单规则，没有则为null
     */
    public BaseFilter getWhitelistingFilter(String lowerCase, int contentType, String[] okhostsAncestor){
        // With no ancestors, one lookup runs with an empty ancestor string. Otherwise ancestors
        // are tried in array order and the first exception rule found wins.
        if(okhostsAncestor == null || okhostsAncestor.length == 0){
            return getWhitelistingFilter(lowerCase,contentType,"");
        }
        for(int i = 0;i < okhostsAncestor.length;i++){
            BaseFilter filter = getWhitelistingFilter(lowerCase  ,contentType,okhostsAncestor[i]);
            if(filter != null){
                return filter;
            }
        }
        return null;
    }

    /**
     * The parser fills the shared matcherUtil and elemHide. A parse exception is only printed, so
     * any rules added before it stay loaded.
     */
    public void initRule() {
        Parser parser = new Parser(matcherUtil,elemHide);
        try {
            parser.parse(easylistchina_easylist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isDocumentWhitelisted(String lowerCase, String[]okhostsAncestor){
        return getWhitelistingFilter(lowerCase,ContentType.CONTENT_TYPE_DOCUMENT,okhostsAncestor) != null;
    }

    public boolean isDomainWhitelisted(String htmlURL, String[] okhostAncestors) {
        if (whitelistedDomains == null)
            return false;
        // A set, so a URL that also appears among its ancestors is checked once. Each entry,
        // including the page URL, is reduced to its host before the lookup.
        Set<String> okhostAncestorsSet = new HashSet<String>();
        // 加入所有上级域名
        if (okhostAncestors != null)
            okhostAncestorsSet.addAll(Arrays.asList(okhostAncestors));
        // 加入主链接
        okhostAncestorsSet.add(htmlURL);
        // 拿出集合中的每个元素，拿宿主名去白名单中匹配
        for (String pkHost : okhostAncestorsSet)
            if (whitelistedDomains.contains(DomainUtil.extractHostFromURL(pkHost)))
                return true;
        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns true only when a non-exception rule matched and filtering is on. For example, a rule
     * text containing "||" is ignored for a request with an empty objectHierarchy.
     */
    public boolean matches(String url, Integer contentType, String[] objectHierarchy) {
        BaseFilter filter = matcherUtil.matches(url, contentType, objectHierarchy);
        if (!enabled) { //不过滤广告
            return false;
        }
        if (filter == null) {
            return false;
        }
        try {
            String text = filter.getText();   //获取该过滤规则的文本
            //如果没有父域而且过滤器的文本中包含了||的话，返回false
            if (objectHierarchy.length == 0 && text.toString().contains("||")) {
                return false;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        //白名单规则不拦截
        return filter.getType() != BaseFilter.Type.EXCEPTION;
    }
    /**
     * Order matters: the register releases its storage first, then the domain list and caches are
     * cleared, and only then are the singleton and the log statics dropped.
     */
    public void onDestory(){
        if(AbpAPI.getInstance().getResourceRegister() != null){
            AbpAPI.getInstance().getResourceRegister().releaseResource();
        }
        whitelistedDomains.clear();
        clearAllCache();
        AbpAPI.removeStatic();
        LogConfig.detroyStatic();
    }

    public void setResourceRegister(ResourceRegister resourceRegister) {
        this.resourceRegister = resourceRegister;
    }

    /**
     * Only an exception (whitelisting) rule is returned. A matching blocking rule yields null, the
     * same as no match.
     */
    public BaseFilter getWhitelistingFilter(String htmlURL, int docType, String okhostAncestor) {
        //匹配规则，只返回白名单规则
        BaseFilter blockingFilter = matcherUtil.matches(htmlURL, docType, new String[]{okhostAncestor});
        if (blockingFilter != null)
            if (blockingFilter.getType() == BaseFilter.Type.EXCEPTION)
                return blockingFilter;
        return null;
    }
}
