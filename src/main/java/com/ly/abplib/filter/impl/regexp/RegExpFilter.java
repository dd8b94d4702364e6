/*
 * Parses a URL filter line into a BlockingFilter or, after "@@", a WhitelistFilter. fromText
 * strips the "$" options into a type bit mask, a case flag, domains, a party flag and sitekeys.
 * The constructor turns the remaining URL part into regular expression source with filterToRegExp,
 * or takes a "/.../" body as it stands. A literal regular expression is compiled at once, so a
 * syntax error becomes an InvalidFilter in fromText; wildcard patterns are compiled lazily by
 * getRegexp. matches combines the type mask, party, domain and sitekey checks, and a regex search
 * of the location.
 */
package com.ly.abplib.filter.impl.regexp;

import com.ly.abplib.filter.BaseFilter;
import com.ly.abplib.filter.impl.ActiveFilter;
import com.ly.abplib.filter.impl.InvalidFilter;
import com.ly.abplib.parser.ContentType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A URL filter (Adblock Plus core's RegExpFilter): "||ads.example^$script,third-party",
 * "/banner/*", "/ad[0-9]+\.js/" or, with "@@", an exception. The text before "$" is turned into a
 * regular expression; the options limit it to request types, domains and first/third party.
 */
public abstract class RegExpFilter extends ActiveFilter {
    /**
     * The csp option's bit, defined here rather than in ContentType. It is left out of
     * DEFAULT_CONTENT_TYPE, so a filter covers csp only when it names it.
     */
    static final int CSP = 1 << 9;
    /** Every type but document, elemhide, popup, genericblock and generichide. */
    public static final int DEFAULT_CONTENT_TYPE = 0x7FFFFFFF & ~(ContentType.CONTENT_TYPE_DOCUMENT
            | ContentType.CONTENT_TYPE_ELEMHIDE | ContentType.CONTENT_TYPE_POPUP
            | ContentType.CONTENT_TYPE_GENERICHIDE | ContentType.CONTENT_TYPE_GENERICBLOCK | CSP);
    /**
     * Keys are option names in upper case with "_" in place of "-". Some legacy names reuse
     * existing bits: BACKGROUND maps to image, and XBL and DTD map to other.
     */
    static final Map<String, Integer> TYPE_MAP = new HashMap<>();

    static {
        TYPE_MAP.put("OTHER", ContentType.CONTENT_TYPE_OTHER);
        TYPE_MAP.put("SCRIPT", ContentType.CONTENT_TYPE_SCRIPT);
        TYPE_MAP.put("IMAGE", ContentType.CONTENT_TYPE_IMAGE);
        TYPE_MAP.put("STYLESHEET", ContentType.CONTENT_TYPE_STYLESHEET);
        TYPE_MAP.put("OBJECT", ContentType.CONTENT_TYPE_OBJECT);
        TYPE_MAP.put("SUBDOCUMENT", ContentType.CONTENT_TYPE_SUBDOCUMENT);
        TYPE_MAP.put("DOCUMENT", ContentType.CONTENT_TYPE_DOCUMENT);
        TYPE_MAP.put("WEBSOCKET", ContentType.CONTENT_TYPE_WEBSOCKET);
        TYPE_MAP.put("WEBRTC", ContentType.CONTENT_TYPE_WEBRTC);
        TYPE_MAP.put("CSP", CSP);
        TYPE_MAP.put("PING", ContentType.CONTENT_TYPE_PING);
        TYPE_MAP.put("XMLHTTPREQUEST", ContentType.CONTENT_TYPE_XMLHTTPREQUEST);
        TYPE_MAP.put("OBJECT_SUBREQUEST", ContentType.CONTENT_TYPE_OBJECT_SUBREQUEST);
        TYPE_MAP.put("MEDIA", ContentType.CONTENT_TYPE_MEDIA);
        TYPE_MAP.put("FONT", ContentType.CONTENT_TYPE_FONT);
        TYPE_MAP.put("POPUP", ContentType.CONTENT_TYPE_POPUP);
        TYPE_MAP.put("GENERICBLOCK", ContentType.CONTENT_TYPE_GENERICBLOCK);
        TYPE_MAP.put("ELEMHIDE", ContentType.CONTENT_TYPE_ELEMHIDE);
        TYPE_MAP.put("GENERICHIDE", ContentType.CONTENT_TYPE_GENERICHIDE);
        TYPE_MAP.put("BACKGROUND", ContentType.CONTENT_TYPE_IMAGE);
        TYPE_MAP.put("XBL", ContentType.CONTENT_TYPE_OTHER);
        TYPE_MAP.put("DTD", ContentType.CONTENT_TYPE_OTHER);
    }

    /**
     * Matches a "$" followed by a comma-separated list of options up to the end of the text. Each
     * option may start with "~" and may carry "=value", and a value cannot contain a comma. For
     * "||a.com^$script,domain=b.com|c.com", group 1 is "script,domain=b.com|c.com".
     */
    private static final Pattern OPTIONS = Pattern.compile("\\$(~?[\\w-]+(?:=[^,]*)?(?:,~?[\\w-]+(?:=[^,]*)?)*)$");

    /** The URL part of the filter text as written (null for a "/regexp/" filter). */
    private final String pattern;
    private final String regexpSource;
    private final boolean matchCase;
    private Pattern regexp;
    protected final int contentType;
    protected final Boolean thirdParty;

    protected RegExpFilter(String text, String regexpSource, Integer contentType, Boolean matchCase, String domains,
                           Boolean thirdParty, String sitekeys) {
        super(text, domains, ",");
        // Null means no type option was given, so the filter covers the default mask of types.
        this.contentType = contentType == null ? DEFAULT_CONTENT_TYPE : contentType;
        // Matching ignores case unless "match-case" was given without "~".
        this.matchCase = matchCase != null && matchCase;
        this.thirdParty = thirdParty;
        if (sitekeys != null) {
            // Keys are upper-cased here, and isActiveOnDomain upper-cases the page's key before
            // comparing, so sitekey matching ignores case. For example, "abc|Def" becomes ["ABC",
            // "DEF"].
            this.sitekeys = sitekeys.toUpperCase().split("\\|");
        }
        // The length check keeps a lone "/" from being taken as a regular expression, since
        // substring(1, 0) would throw.
        if (regexpSource.length() >= 2 && regexpSource.startsWith("/") && regexpSource.endsWith("/")) {
            // The filter is a regular expression: use it as it is.
            this.pattern = null;
            this.regexpSource = regexpSource.substring(1, regexpSource.length() - 1);
            // Compiled in the constructor rather than lazily, so a bad expression throws
            // PatternSyntaxException here, where fromText catches it.
            this.regexp = Pattern.compile(this.regexpSource, this.matchCase ? 0 : Pattern.CASE_INSENSITIVE);
        } else {
            this.pattern = regexpSource;
            // Only the source string is built here; getRegexp compiles it on first use.
            this.regexpSource = filterToRegExp(regexpSource);
        }
    }

    /** Parses one URL filter line; an InvalidFilter for an unknown option or a bad expression. */
    public static BaseFilter fromText(String text) {
        boolean blocking = true;
        String origText = text;
        // "@@" marks an exception filter. origText keeps the whole line, including "@@" and the
        // options, as the filter's text.
        if (text.startsWith("@@")) {
            blocking = false;
            text = text.substring(2);
        }
        Integer contentType = null;
        Boolean matchCase = null;
        String domains = null;
        String sitekeys = null;
        Boolean thirdParty = null;
        // The options pattern is run only when the text contains a "$" at all.
        Matcher match = text.indexOf('$') >= 0 ? OPTIONS.matcher(text) : null;
        if (match != null && match.find()) {
            String[] options = match.group(1).split(",");
            // The URL part is cut off before the options, so "||a.com^$script" leaves "||a.com^".
            text = text.substring(0, match.start());
            for (String option : options) {
                String value = null;
                int separator = option.indexOf('=');
                if (separator >= 0) {
                    value = option.substring(separator + 1);
                    option = option.substring(0, separator);
                }
                boolean inverse = option.startsWith("~");
                if (inverse) {
                    option = option.substring(1);
                }
                // For example, "object-subrequest" becomes "OBJECT_SUBREQUEST". An option found in
                // TYPE_MAP only changes the type mask.
                Integer type = TYPE_MAP.get(option.replace('-', '_').toUpperCase(Locale.ROOT));
                if (type != null) {
                    if (inverse) {
                        // A negated type starts from the default mask the first time. So
                        // "image,~script" gives image alone (image, then the script bit cleared),
                        // while "~script,image" gives the default mask without script (the image
                        // bit is already set).
                        contentType = (contentType == null ? DEFAULT_CONTENT_TYPE : contentType) & ~type;
                    } else {
                        // A positive type starts from an empty mask the first time, so
                        // "script,image" gives exactly those two bits.
                        contentType = (contentType == null ? 0 : contentType) | type;
                    }
                    continue;
                }
                switch (option.toLowerCase()) {
                    case "match-case":
                        matchCase = !inverse;
                        break;
                    case "domain":
                        if (value == null) {
                            return new InvalidFilter(origText, "filter_unknown_option");
                        }
                        // "domain=a.com|~b.com" becomes "a.com,~b.com", the comma-separated form
                        // ActiveFilter splits.
                        domains = value.replace('|', ',');
                        break;
                    case "third-party":
                        thirdParty = !inverse;
                        break;
                    case "first-party":
                        // first-party is the opposite of third-party: it stores false, and
                        // "~first-party" stores true.
                        thirdParty = inverse;
                        break;
                    case "collapse":
                    case "rewrite":
                        // These options are accepted and have no effect on the filter.
                        break;
                    case "sitekey":
                        if (value == null) {
                            return new InvalidFilter(origText, "filter_unknown_option");
                        }
                        sitekeys = value;
                        break;
                    default:
                        // Any option that is not recognised makes the whole line an InvalidFilter.
                        return new InvalidFilter(origText, "filter_unknown_option");
                }
            }
        }
        try {
            // Only a "/.../" regular expression can throw here, because it is the only kind
            // compiled in the constructor.
            return blocking
                    ? new BlockingFilter(origText, text, contentType, matchCase, domains, thirdParty, sitekeys)
                    : new WhitelistFilter(origText, text, contentType, matchCase, domains, thirdParty, sitekeys);
        } catch (PatternSyntaxException e) {
            return new InvalidFilter(origText, "filter_invalid_regexp");
        }
    }

    /** The Adblock Plus wildcard syntax ("*", "^", "|", "||") as a Java regular expression. */
    public static String filterToRegExp(String text) {
        // Runs of "*" are collapsed, and a "|" right after a final "^" is dropped, since "^"
        // already matches the end. For example, "ads^|" becomes "ads^".
        String s = text.replaceAll("\\*+", "*").replaceAll("\\^\\|$", "^");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Every ASCII character that is not a letter, digit or "_" is escaped, so ".", "*",
            // "^" and "|" become "\.", "\*", "\^" and "\|". Non-ASCII characters pass through
            // unescaped.
            if (c < 128 && !Character.isLetterOrDigit(c) && c != '_') {
                out.append('\\');
            }
            out.append(c);
        }
        // The escaped wildcards are then turned back into regex: "\*" becomes ".*", and "\^"
        // becomes the separator character class or the end of input.
        s = out.toString()
                .replace("\\*", ".*")
                .replace("\\^", "(?:[\\x00-\\x24\\x26-\\x2C\\x2F\\x3A-\\x40\\x5B-\\x5E\\x60\\x7B-\\x7F]|$)");
        if (s.startsWith("\\|\\|")) {
            s = "^[\\w\\-]+:\\/+(?!\\/)(?:[^\\/]+\\.)?" + s.substring(4);
        } else if (s.startsWith("\\|")) {
            // A single leading "|" anchors to the start of the URL. substring(2) drops the two
            // characters of the escaped "\|".
            s = "^" + s.substring(2);
        }
        if (s.endsWith("\\|")) {
            // A trailing "|" anchors to the end of the URL.
            s = s.substring(0, s.length() - 2) + "$";
        }
        // A leading or trailing ".*" adds nothing because matches uses find, so both are trimmed.
        // For example, "*ad*" goes "\*ad\*" to ".*ad.*" to "ad".
        if (s.startsWith(".*")) {
            s = s.substring(2);
        }
        if (s.endsWith(".*")) {
            s = s.substring(0, s.length() - 2);
        }
        return s;
    }

    /** The URL part as written, from which the matcher takes its keyword; null for a regular expression. */
    public String getPattern() {
        return pattern;
    }

    public synchronized Pattern getRegexp() {
        // Synchronized so that concurrent first calls compile the pattern only once.
        // Regular-expression filters already have it from the constructor.
        if (regexp == null) {
            regexp = Pattern.compile(regexpSource, matchCase ? 0 : Pattern.CASE_INSENSITIVE);
        }
        return regexp;
    }

    public int getContentType() {
        return contentType;
    }

    public Boolean getThirdParty() {
        return thirdParty;
    }

    /** Whether a request for location, of one of the typeMask types, from a page of docDomain is matched. */
    public boolean matches(String location, int typeMask, String docDomain, boolean thirdParty, String sitekey) {
        // The cheap checks run first and the regex search last. A null thirdParty accepts both
        // first- and third-party requests. For example, a filter limited to script, asked with an
        // image mask, fails at the first test.
        return (contentType & typeMask) != 0
                && (this.thirdParty == null || this.thirdParty == thirdParty)
                && isActiveOnDomain(docDomain, sitekey)
                && location != null
                && getRegexp().matcher(location).find();
    }
}
