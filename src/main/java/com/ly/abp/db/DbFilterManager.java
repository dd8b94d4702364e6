/*
 * Stores and looks up ad-block filters in SQLite for the ResourceRegister interface, mostly by
 * delegating to AbpDbHelper. One shared instance is created lazily. initDbHelper must run before
 * the other database calls, because abpDbHelper stays null until then. Regex rules are
 * deduplicated, parsed and saved with a keyword taken from their pattern. getFilterListByKeyword
 * parses the stored text back into filter objects.
 */
package com.ly.abp.db;

import android.content.Context;

import com.ly.abplib.ResourceRegister;
import com.ly.abplib.filter.BaseFilter;
import com.ly.abplib.filter.impl.content.BaseElemHideFilter;
import com.ly.abplib.filter.impl.content.ElemHideEmulationFilter;
import com.ly.abplib.filter.impl.content.ElemHideExceptionFilter;
import com.ly.abplib.filter.impl.content.ElemHideFilter;
import com.ly.abplib.filter.impl.regexp.BlockingFilter;
import com.ly.abplib.filter.impl.regexp.RegExpFilter;
import com.ly.abplib.filter.impl.regexp.WhitelistFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DbFilterManager implements ResourceRegister {

    private static volatile DbFilterManager singleInstance;

    /**
     * Double-checked locking on the volatile field; only the first caller's Context is kept, and
     * later arguments are ignored.
     */
    public static DbFilterManager getInstance(Context context) {
        if (singleInstance == null) {
            synchronized (DbFilterManager.class) {
                if (singleInstance == null) {
                    singleInstance = new DbFilterManager(context);
                }
            }
        }
        return singleInstance;
    }

    private final Context context;
    private AbpDbHelper abpDbHelper;

    private DbFilterManager(Context context) {
        this.context = context;
    }

    @Override
    public void initDbHelper() {
        abpDbHelper = new AbpDbHelper(context);
    }

    @Override
    public void initResource() {
        abpDbHelper.initDb();
    }

    @Override
    public void deleteServerData() {
        abpDbHelper.deleteServerData();
    }

    @Override
    public void releaseResource() {
        if (abpDbHelper != null) {
            abpDbHelper.close();
        }
    }

    /**
     * A candidate needs a delimiter on both sides, so a run at the very start or end of the
     * pattern is never picked, and substring(1) strips the leading delimiter. For
     * "|ads.example.com^", the candidates are ads, example and com, and the result is example.
     */
    public String findKeyword(BaseFilter filter) {

        String pattern = null;

        if (filter instanceof RegExpFilter) {
            pattern = ((RegExpFilter) filter).getPattern();
        }

        if (pattern == null) {
            return "";
        }
        // Pick the first longest candidate of at least three characters
        Pattern matchPattern = Pattern
                .compile("[^a-z0-9%*][a-z0-9%]{3,}(?=[^a-z0-9%*])");

        String result = "";

        Matcher matcher = matchPattern.matcher(pattern.toLowerCase());
        if (matcher.find()) {
            int pos = 16777215;
            int max = result.length();
            // The reset is needed because the find that tested for any match already consumed the
            // first candidate.
            matcher.reset();
            while (matcher.find()) {
                String candidate = matcher.group().substring(1);
                // pos starts above zero only so that the first candidate is always taken; after
                // that, only a strictly longer one replaces it.
                if (pos > 0 || (pos == 0 && candidate.length() > max)) {
                    max = candidate.length();
                    result = candidate;
                    pos = 0;
                }
            }
        } else {
            return "";
        }
        return result;

    }

    @Override
    public boolean insertRegExpRule(String rule, int type) {

        // A leading "@@" marks the rule as white; the rule needs at least two characters, or
        // charAt throws.
        boolean isWhite = (rule.charAt(0) == '@' && rule.charAt(1) == '@');

        boolean is = abpDbHelper.containRegExpRule(rule, isWhite ? 1 : 0);
        if (is) {
            return false;
        }

        BaseFilter filter = RegExpFilter.fromText(rule);

        if (filter instanceof BlockingFilter) {
            abpDbHelper.insertToTBlockFilter(((RegExpFilter) filter).getText(), findKeyword(filter), type);
        } else if (filter instanceof WhitelistFilter) {
            abpDbHelper.insertToTWhiteFilter(((RegExpFilter) filter).getText(), findKeyword(filter), type);
        }
        // Returns true even when the parsed filter is neither a BlockingFilter nor a
        // WhitelistFilter and nothing was inserted.
        return true;
    }

    @Override
    public boolean insertContentRule(String rule) {

        int type;

        // A rule that does not parse to a BaseElemHideFilter throws ClassCastException here,
        // before the type checks.
        BaseElemHideFilter filter = (BaseElemHideFilter) BaseFilter.fromText(rule);
        if (filter instanceof ElemHideFilter) {
            type = 257;
        } else if (filter instanceof ElemHideExceptionFilter) {
            type = 258;
        } else if (filter instanceof ElemHideEmulationFilter) {
            type = 259;
        } else {
            return false;
        }

        // Emulation rules pass their full text and the others pass their selector, together with
        // domain and type code; the boolean from containContentRule is returned unchanged.
        return abpDbHelper.containContentRule(type == 259 ? filter.getText() : filter.getSelector(), filter.getDomain(), type);
    }


    @Override
    public boolean insertWhiteList(String domain) {
        return abpDbHelper.insertWhiteList(domain);
    }

    @Override
    public List<Integer> getMatchKeyLength(boolean isWhite) {
        return abpDbHelper.getMatchKeyLength(isWhite);
    }

    @Override
    public List<String> getMatchShortKey(boolean isWhite) {
        return abpDbHelper.getMatchShortKey(isWhite);
    }


    @Override
    public List<BaseFilter> getFilterListByKeyword(String keywordStr, boolean isWhite) {
        List<String> srcList = abpDbHelper.getFiltersByKey(keywordStr, isWhite);

        List<BaseFilter> desList = new ArrayList<>();
        for (int i = 0; i < srcList.size(); i++) {
            // Stored text is parsed again on every call, so each lookup builds new filter objects.
            BaseFilter baseFilter = RegExpFilter.fromText(srcList.get(i));
            desList.add(baseFilter);
        }

        return desList;
    }

    @Override
    public List<String> getElemhideFiltersByDomain(String domain) {
        return abpDbHelper.getElemhideFiltersByDomain(domain);
    }

    @Override
    public List<String> geElemHideEmulationFiltersByDomain(String domain) {
        return abpDbHelper.geElemHideEmulationFiltersByDomain(domain);
    }


    @Override
    public int getPublicSuffix(String domain) {
        return abpDbHelper.getValueByDomainFromPublicSuffix(domain);
    }

    @Override
    public List<String> selectWhiteList() {
        return abpDbHelper.selectWhiteList();
    }

}
