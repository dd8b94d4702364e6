/*
 * Reads an Adblock-style filter list from a file and routes each parsed filter into the store it
 * belongs to: the regex matcher, the element-hiding store or the static emulation and exception
 * registries. parse checks the header line for an Adblock marker, collects the metadata comment
 * lines into a subscription object, then passes each remaining line through BaseFilter.normalize
 * and fromText. Each filter it builds gets that subscription attached before addFilter runs,
 * because addFilter drops filters that have no enabled subscription. The MatcherUtil and ElemHide
 * given to the constructor are the shared stores that addFilter writes into.
 */
package com.ly.abplib.parser;

import com.ly.abplib.filter.BaseFilter;
import com.ly.abplib.filter.impl.ActiveFilter;
import com.ly.abplib.filter.impl.content.BaseElemHideFilter;
import com.ly.abplib.filter.impl.content.ElemHideEmulationFilter;
import com.ly.abplib.filter.impl.content.ElemHideExceptionFilter;
import com.ly.abplib.filter.impl.content.ElemHideFilter;
import com.ly.abplib.filter.impl.regexp.RegExpFilter;
import com.ly.abplib.log.LogConfig;
import com.ly.abplib.subscription.BaseSubscription;
import com.ly.abplib.subscription.impl.SpecialSubscription;
import com.ly.abplib.subscription.impl.regular.DownloadableSubscription;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Parser {
    public MatcherUtil matcherUtil;
    private ElemHide elemHide;
    public Parser(MatcherUtil matcherUtil, ElemHide elemHide){
        this.matcherUtil = matcherUtil;
        this.elemHide = elemHide;
    }
    /**
     * Only ActiveFilter instances are stored, and a disabled filter, or one whose subscriptions
     * are all disabled or absent, is dropped. RegExpFilter goes to the combined matcher, and
     * element-hiding filters are split by their concrete subclass; any other element-hiding
     * subclass is ignored.
     */
    public void addFilter(BaseFilter filter) {
        if (filter instanceof ActiveFilter) {
            ActiveFilter activeFilter = (ActiveFilter) filter;
            if (activeFilter.isDisabled())
                return;

            boolean hasEnabledSubscription = false;
            for (BaseSubscription s : (Set<BaseSubscription>) filter.getSubscriptions()) {
                if (s.isDisabled())
                    continue;

                hasEnabledSubscription = true;

                if (s.getTitle() == "circumvention" || s.getUrl() == "https://easylist-downloads.adblockplus.org/abp-filters-anti-cv.txt" || s instanceof SpecialSubscription)
                    break;
            }

            if (!hasEnabledSubscription)
                return;

            if (filter instanceof RegExpFilter) {
                matcherUtil.getMatcher().add(filter);
            } else if (filter instanceof BaseElemHideFilter) {
                if (filter instanceof ElemHideFilter)
                    elemHide.add((BaseElemHideFilter) filter);
                else if (filter instanceof ElemHideEmulationFilter)
                    ElemHideEmulationUtil.add((ElemHideEmulationFilter) filter);
                else if (filter instanceof ElemHideExceptionFilter)
                    ElemHideExceptions.add((ElemHideExceptionFilter) filter);
            }
        }
    }
    public void parse(String name) throws Exception{
        InputStreamReader file_stream = new FileReader(name);
        BufferedReader buffered_reader = new BufferedReader(file_stream);
        try {
        String header = buffered_reader.readLine();
        LogConfig.logInfo("解析头部："+header);
        // Group 1 captures the optional version digits: a header of "[Adblock Plus 2.0]" gives
        // "2.0", while "[Adblock]" matches with a null group. A header without the bracketed
        // marker ends parsing with nothing added.
        Pattern version_pattern = Pattern.compile("\\[Adblock(?:\\s*Plus\\s*([\\d.]+)?)?\\]", Pattern.CASE_INSENSITIVE);
        Matcher version_matcher;
        if (header == null)
            return;
        version_matcher = version_pattern.matcher(header);
        if (!version_matcher.find())
            return;
        String requiredVersion = version_matcher.group(1);

        // A null value left here later means the file did not supply that key, and the checks
        // below rely on it.
        Map<String, String> k_v = new HashMap<String, String>() {{
            put("redirect", null);
            put("homepage", null);
            put("title", null);
            put("version", null);
            put("expires", null);
        }};

        String line = null;
        // Reads "! key: value" metadata lines until the first line that does not match. That line
        // is kept in line and parsed as the first filter. Keys other than the five preset ones are
        // dropped.
        while (true) {
            Pattern k_v_pattern = Pattern.compile("^\\s*!\\s*(.*?)\\s*:\\s*(.*)");
            line = buffered_reader.readLine();
            if (line == null)
                break;
            Matcher k_v_matcher = k_v_pattern.matcher(line);
            if (k_v_matcher.find()) {
                String k = k_v_matcher.group(1).toLowerCase();
                if (k_v.containsKey(k))
                    k_v.put(k, k_v_matcher.group(2));
            } else
                break;
        }

        DownloadableSubscription subscription = new DownloadableSubscription();
        // Stores the last-success time in whole seconds, that is milliseconds divided by 1000.
        subscription.setLastSuccess(System.currentTimeMillis() / TimeUnit.SECONDS.toMillis(1));
        subscription.setDownloadStatus("synchronize_ok");
        subscription.setDownloadCount(1);

        if (k_v.get("homepage") != null) {
            // A malformed homepage makes the URL constructor throw, which aborts the whole parse;
            // a homepage with any protocol other than http or https is ignored.
            URL url = new URL(k_v.get("homepage").toString());
            if (url.getProtocol().equals("http") || url.getProtocol().equals("https"))
                subscription.setHomePage(url.toString());
        }

        Object title = k_v.get("title");
        if (title != null) {
            subscription.setTitle(title.toString());
            subscription.setFixedTitle(true);
        } else {
            subscription.setFixedTitle(false);
        }
        // An absent version becomes 0, while a value that is not a plain integer makes
        // Long.parseLong throw and aborts the parse.
        subscription.setVersion(k_v.get("version") == null ? 0 : Long.parseLong(k_v.get("version").toString()));
        subscription.setRequiredVersion(requiredVersion);

        List<BaseFilter> filters = new ArrayList<>();
        for (; line != null; line = buffered_reader.readLine()) {
            String filterText = BaseFilter.normalize(line);
            // Lines that normalize to null or to empty, and text that fromText cannot turn into a
            // filter, are skipped without error.
            if (filterText == null || filterText.equals(""))
                continue;
            BaseFilter filter = BaseFilter.fromText(filterText);
            if (filter == null)
                continue;
            filters.add(filter);
            // The subscription has to be attached before addFilter, or its enabled-subscription
            // check finds none and drops the filter.
            filter.addSubscription(subscription);
            addFilter(filter);
        }
        line = buffered_reader.readLine();
        LogConfig.logInfo(line);
        } finally {
        file_stream.close();
        buffered_reader.close();
        }
    }
    /**
     * After this, a parse or addFilter call that reaches a RegExpFilter or an ElemHideFilter
     * dereferences null.
     */
    public void releaseObj(){
        matcherUtil = null;
        elemHide = null;
    }
}
