/*
 * Base class for all parsed rules. fromText turns one rule line into a comment filter, a content
 * (element hiding) filter or a URL-pattern filter, and memoizes it in a static map keyed by text
 * so identical lines share one object. normalize cleans a raw line before parsing. It drops
 * whitespace other than spaces, and depending on whether the line is a comment, a content rule or
 * a URL rule, it removes spaces in different places. Spaces that carry meaning inside selectors
 * and csp option values are kept. Each filter carries its text, a numeric code from Type and the
 * subscriptions it belongs to.
 */
package com.ly.abplib.filter;

import com.ly.abplib.filter.impl.CommentFilter;
import com.ly.abplib.filter.impl.content.ContentFilter;
import com.ly.abplib.filter.impl.regexp.RegExpFilter;
import com.ly.abplib.parser.DomainUtil;
import com.ly.abplib.subscription.BaseSubscription;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 规则的基类。
 * 分为{@link RegExpFilter},{@link CommentFilter},{@link ContentFilter}等实现
 */
public abstract class BaseFilter {

    /**
     * 正则表达式，用于识别内容过滤规则
     */
    protected static Pattern contentRegExp = Pattern.compile("^([^/*|@\"!]*?)#([@?$])?#(.+)$");
    /**
     * 所有过滤规则组合
     */
    protected static Map<String,BaseFilter> knownFilters = new HashMap<>();

    /**
     * 匹配规则末尾以$分隔的选项
     */
    protected static Pattern optionsRegExp = Pattern.compile("\\$(~?[\\w-]+(?:=[^,]*)?(?:,~?[\\w-]+(?:=[^,]*)?)*)$");
    /**
     * Holds one of the Type codes. AbpAPI treats EXCEPTION as a whitelisting rule.
     */
    protected int type;
    /**
     * 订阅集合
     */
    protected Set subscriptions = new HashSet();
    /**
     * Per-instance map whose key and value meaning is set by subclasses.
     */
    protected Map<String,Map<String,Boolean>> knownDomainMaps = new HashMap<>();
    protected static java.util.regex.Pattern invalidCSPRegExp = java.util.regex.Pattern.compile("(;|^) ?(base-uri|referrer|report-to|report-uri|upgrade-insecure-requests)\\b");

    /**
     * 规则文本
     */
    protected String text;

    /**
     * 所有规则的string命名
     */
    public BaseFilter(String text){
        this.text = text;
    }

    /**
     * 根据规则文本生成规则，已生成过的直接返回
     */
    public static BaseFilter fromText(String text){
        // 如果有配置就直接拿出
        BaseFilter knowFilter = knownFilters.get(text);
        // A cache hit returns the same object, so state such as subscriptions is shared by every
        // caller that uses that text.
        if(knowFilter != null){
            return knowFilter;
        }

        BaseFilter filter;
        // 如果第一个符号是"!"代表注释规则
        if(text.charAt(0) == '!'){
            filter = new CommentFilter(text);
        }else {
            //按内容过滤规则格式分割
            Matcher contentMatcher = (text.contains("#") ? contentRegExp.matcher(text)  : null);
            if(contentMatcher != null && contentMatcher.find()){
                filter = ContentFilter.fromText(text,contentMatcher.group(1),contentMatcher.group(2),contentMatcher.group(3));
            }else {
                filter = RegExpFilter.fromText(text);
            }
        }
        // Entries are stored under the resulting filter's text and are never removed here.
        knownFilters.put(filter.text,filter);
        return filter;
    }



    /**
     * 判断是否为内容过滤规则。
     * @param value
     * @return
     */
    public static boolean isContentFilter(String value){
        Matcher matcher = contentRegExp.matcher(value);
        return matcher != null && matcher.find();
    }


    /**
     * 解析每行字符串，去除控制字符和多余空格
     * @param text
     * @return
     */
    public static String normalize(String text){
        //处理每行的0x09,换行符
        if(text == null || text.equals("")){
            return text;
        }
        // This removes tabs, line breaks and other whitespace except the plain space, which the
        // branches below handle.
        text = text.replaceAll("[^\\S ]+","");
        //处理注释规则
        if(java.util.regex.Pattern.compile("^ *!").matcher(text).find()){
            return text.trim();
        }
        // For a content rule, only the part before the first marker loses its spaces and the
        // selector is only trimmed. For example, "a.com, b.com ## .ad .x " becomes
        // "a.com,b.com##.ad .x".
        if(contentRegExp.matcher(text).find()){
            //处理内容过滤规则
            java.util.regex.Pattern ContentRegex = java.util.regex.Pattern.compile("^(.*?)(#[@?$]?#?)(.*)$");
            Matcher matcher = ContentRegex.matcher(text);
            matcher.find();
            //#之前
            String domains = matcher.group(1);
            String symbol = matcher.group(2);
            //#之后
            String selector = matcher.group(3);
            //去空格
            domains = domains.replaceAll(" +","");
            selector = selector.trim();
            //拼接
            return domains + symbol + selector;
        }
        //其他的一般规则
        String stripped = text.replaceAll(" +","");
        // Most URL rules simply lose every space. Only a rule whose stripped form has a '$' and a
        // csp= option keeps spaces inside the csp value.
        if(!stripped.contains("$")
                || !java.util.regex.Pattern.compile("\\bcsp=",java.util.regex.Pattern.CASE_INSENSITIVE).matcher(stripped).find()){
            return stripped;
        }
        //处理含csp=选项的规则
        Matcher match = optionsRegExp.matcher(stripped);
        if(!match.find()){
            return stripped;
        }
        // The loop finds the '$' in the original text with the same position in order as the
        // options '$' in the stripped text, which works because stripping spaces never removes a
        // '$'. The options are then re-read from text with their spaces.
        String regRule = stripped.substring(0,match.start());
        int index = -1;
        int index2 = -1;
        while (true){
            int nextIndex = regRule.indexOf("$",index + 1);
            int nextIndex2 = text.indexOf("$",index2 + 1);
            if(nextIndex == -1){
                index = nextIndex2;
                break;
            }
            index = nextIndex;
            index2 = nextIndex2;
        }
        // For example, "||a.com^$ csp = script-src 'none' , third-party" splits into " csp =
        // script-src 'none' " and " third-party". These become "csp=script-src 'none'" and
        // "third-party", so the result is "||a.com^$csp=script-src 'none',third-party".
        String[] options = text.substring(index + 1).split(",");
        java.util.regex.Pattern cspPat = java.util.regex.Pattern.compile("^ *c *s *p *=",java.util.regex.Pattern.CASE_INSENSITIVE);
        for(int i = 0;i < options.length;i++){
            String option = options[i];
            Matcher cspMatcher = cspPat.matcher(option);
            if(cspMatcher.find()){
                String cspKey = cspMatcher.group(0);
                option = option.substring(cspKey.length());
                cspKey = cspKey.replaceAll(" +","");
                option = option.trim().replaceAll(" +"," ");
                options[i] = cspKey + option;
            }else{
                options[i] = option.replaceAll(" +","");
            }
        }
        return regRule + "$" + DomainUtil.join(",",options);
    }

    public void addSubscription(BaseSubscription object){
        subscriptions.add(object);
    }


    public Set getSubscriptions() {
        return subscriptions;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public  void removeSubscription(BaseSubscription object){
        subscriptions.remove(object);
    }

    /**
     * Writes into indexes 0 and 1, so buffer must have at least two slots.
     */
    public  void serialize(String[] buffer){
        buffer[0] = "[Filter]";
        buffer[1] = "text=" + text;
    }

    public String toString(){
        return this.text;
    }
    /**
     * Numeric codes stored in type. They also appear in the rule tables' type column.
     */
    public static class Type{
        public static int BLOCKING = 1;
        public static int EXCEPTION = 2;
        public static int ELEMHIDE = 3;
        public static int ELEMHIDE_EXCEPTION = 4;
        public static int ELEMHIDE_EMULATION = 5;
        public static int COMMENT = 6;
        public static int INVALID = 7;
    }


    /**
     * The base implementation builds nothing and returns null.
     */
    public BaseFilter fromObject(Object object){
        return null;
    }
}
