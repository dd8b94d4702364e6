/*
 * Static helpers for hosts: extracting a host from a URL, finding a base domain, recognising IPv4
 * and IPv6 text, and deciding whether a request is third-party. getBaseDomain uses the resource
 * register's public suffix data, while getBaseDomainName uses the built-in PublicSuffixSet. Both
 * share lruBaseDomain, so a value cached by one of them can be returned by the other for the same
 * host. isThirdParty depends on getBaseDomain, and isIPv6 uses count and join.
 */
package com.ly.abplib.parser;

import com.ly.abplib.AbpAPI;

import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A set of static methods to deal with domains, ip addresses, maybe other
 * hosts.
 */
public class DomainUtil {

    /**
     * One-entry memo for extractHostFromURL: the last URL and its host.
     */
    static String _lastURL;
    static String _lastDomain;

    /**
     * Four dot-separated parts, each decimal 0-255, "0x" with one or two hex digits, or "0"
     * followed by three octal digits.
     */
    static Pattern RE_V4 = Pattern
                .compile(
                        "^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?|0x[0-9a-f][0-9a-f]?|0[0-7]{3})\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?|0x[0-9a-f][0-9a-f]?|0[0-7]{3})$",
                        Pattern.CASE_INSENSITIVE);

    /**
     * The whole host written as "0x" followed by exactly eight hex digits.
     */
    static Pattern RE_V4_HEX = Pattern.compile(
            "^0x([0-9a-f]{8})$",
            Pattern.CASE_INSENSITIVE);
    /**
     * Any all-digit host counts as IPv4.
     */
    static Pattern RE_V4_NUMERIC = Pattern.compile("^[0-9]+$");
    static Pattern RE_V4inV6 = Pattern.compile(
            "(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$");
    static Pattern RE_BAD_CHARACTERS = Pattern.compile("([^0-9a-f:])", Pattern.CASE_INSENSITIVE);
    /**
     * Rejects five or more hex digits in a group, three or more colons in a row, one colon at the
     * end after a non-colon, or a string that is a colon plus one character.
     */
    static Pattern RE_BAD_ADDRESS = Pattern.compile("([0-9a-f]{5,}|:{3,}|[^:]:$|^:[^:]$)", Pattern.CASE_INSENSITIVE);

    static Properties properties = null;
    /**
     * Every entry counts as one toward the capacity of 16.
     */
    static LruCache<String, String> lruBaseDomain = new LruCache<String, String>(16) {

        @Override
        protected int sizeOf(String key, String value) {
            return 1;
        }

    };

    private static final Set<String> PublicSuffixSet = new HashSet<String>(Arrays.asList("com|org|net|gov|edu|co|tv|mobi|info|asia|xxx|onion|cn|com.cn|edu.cn|gov.cn|net.cn|org.cn|jp|kr|tw|com.hk|hk|com.hk|org.hk|se|com.se|org.se"
            .split("\\|")));

    /**
     * Count the number of a part appearace in a string.
     *
     * @param text text to search in
     * @param part part to count
     * @return number of occurrences
     */
    public static int count(String text, String part) {
        // Removes every occurrence and divides the lost length by the part's length:
        // count("a::b::c", "::") = (7 - 3) / 2 = 2. An empty part causes division by zero.
        return (text.length() - text.replace(part, "").length()) / part.length();
    }

    /**
     * Extract the host from a given URL.
     *
     * @param url URL to parse
     * @return host, or an empty string if the URL cannot be parsed
     */
    public static String extractHostFromURL(String url) {
        // A failed parse is remembered too, with "" as its host.
        String _host = "";
        if (url != null && _lastURL != null) {
            if (_lastURL.equals(url)) {
                return _lastDomain;
            }
        }
        try {
            URL url_ = new URL(url);
            _host = url_.getHost();
        } catch (Exception e) {
        }
        _lastURL = url;
        _lastDomain = _host;
        return _host;
    }

    /**
     * Get the base domain of a host, using the public suffix data of the
     * resource register.
     *
     * @param domain host
     * @return base domain
     */
    public static String getBaseDomain(String domain) {
        int pos;
        LinkedList<String> delayedParts;
        int delayedPartsCount = 0;
        domain = domain.replaceFirst("\\.+$", "");
        String _domain = domain;
        String value = lruBaseDomain.get(domain);
        if (value != null)
            return value;
        if (isIPv6(domain) || isIPv4(domain)) {
            lruBaseDomain.put(domain, domain);
            return _domain;
        }
        delayedParts = new LinkedList<String>();
        pos = _domain.indexOf('.');
        while (true) {
            delayedPartsCount = 0;
            try {
                if (AbpAPI.getInstance().getResourceRegister() != null) {
                    // number of labels to keep in front of a known public suffix
                    int suffixPos = AbpAPI.getInstance().getResourceRegister().getPublicSuffix(_domain);
                    if (suffixPos != -1) {
                        delayedPartsCount = suffixPos;
                    } else if (pos >= 0) {
                        delayedParts.push(_domain.substring(0, pos));
                        _domain = _domain.substring(pos + 1);
                        pos = _domain.indexOf('.');
                        continue;
                    } else {
                        delayedPartsCount = 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
        while (delayedPartsCount > 0 && delayedParts.size() > 0) {
            _domain = delayedParts.pop() + "." + _domain;
            delayedPartsCount--;
        }
        lruBaseDomain.put(domain, _domain);
        return _domain;
    }

    /**
     * The first suffix found in the set ends the walk, and the label before it is kept. For
     * "news.example.com.cn", "example.com.cn" is not listed but "com.cn" is, so the result is
     * "example.com.cn". That early return is not cached. When no suffix is known, the last label
     * is cached and returned: "a.b.unknown" gives "unknown".
     */
    public static String getBaseDomainName(String _domain) {

        _domain = _domain.replaceFirst("\\.+$", "");
        String value = lruBaseDomain.get(_domain);
        if (value != null)
            return value;
        if (isIPv6(_domain) || isIPv4(_domain)) {
            lruBaseDomain.put(_domain, _domain);
            return _domain;
        }
        int pos = 0;
        String _result = _domain;
        while (pos >= 0) {
            pos = _result.indexOf('.');
            String suffix = _result.substring(pos + 1);
            if (PublicSuffixSet.contains(suffix)) {
                return _result;
            }
            _result = suffix;
        }
        lruBaseDomain.put(_domain, _result);
        return _result;
    }

    /**
     * Determines whether a string is a valid IPv4 address. All the following
     * formats are recognized: 123.45.67.89 0x1A.0x2B.0x3C.0x4D 012.034.056.078
     *
     * @param _host host to check
     * @return true if the host is an IPv4 address
     */
    public static boolean isIPv4(String _host) {
        Matcher mathcer_v4 = RE_V4.matcher(_host);
        if (mathcer_v4.find())
            return true;
        Matcher mathcer_v4_hex = RE_V4_HEX.matcher(_host);
        if (mathcer_v4_hex.find())
            return true;
        Matcher mathcer_v4_numeric = RE_V4_NUMERIC.matcher(_host);
        if (mathcer_v4_numeric.find())
            return true;
        return false;
    }

    /**
     * Determines whether a string is a valid IPv6 adress.
     *
     * @param _host host to check
     * @return true if the host is an IPv6 address
     */
    public static boolean isIPv6(String _host) {
        int ipv4_modifier = 0;
        Matcher mathcer_v4 = RE_V4inV6.matcher(_host);
        if (mathcer_v4.find()) {
            String[] parts = mathcer_v4.group(0).split("\\.");
            for (int i = 0; i < 4; i++) {
                if (parts[i].matches("^0[0-9]+")) {
                    return false;
                }
            }
            _host = _host.replaceFirst(RE_V4inV6.pattern(), "");

            if (Pattern.compile("[0-9]$").matcher(_host).find()) {
                return false;
            }
            _host += join(":", parts);
            ipv4_modifier = 2;
        }
        if (RE_BAD_CHARACTERS.matcher(_host).find()) {
            return false;
        }
        if (RE_BAD_ADDRESS.matcher(_host).find()) {
            return false;
        }
        if (count(_host, "::") == 1 && count(_host, ":") <= 8 + ipv4_modifier) {
            return true;
        } else if (count(_host, "::") == 0 && count(_host, ":") == 7 + ipv4_modifier) {
            return true;
        }
        return false;
    }

    /**
     * One trailing dot is stripped from each name. A missing or blank document domain means
     * first-party. The request is first-party if it equals the document's base domain or ends with
     * "." plus that base. With a base of "example.com", "cdn.example.com" is first-party, while
     * "badexample.com" ends in "dexample.com" and is third-party.
     */
    public static boolean isThirdParty(String requestDomain, String documentDomain) {
        boolean thirdParty = false;
        if (requestDomain.endsWith(".") && requestDomain.length() > 2)
            requestDomain = requestDomain.substring(0, requestDomain.length() - 1);
        if (documentDomain != null && documentDomain.endsWith(".") && documentDomain.length() > 2)
            documentDomain = documentDomain.substring(0, documentDomain.length() - 1);
        if (documentDomain == null || documentDomain.trim().equals(""))
            thirdParty = false;
        else {
            documentDomain = getBaseDomain(documentDomain);
            if (requestDomain.length() > documentDomain.length()) {
                thirdParty = !requestDomain.substring(
                        requestDomain.length() - documentDomain.length() - 1)
                        .equals("." + documentDomain);
            } else
                thirdParty = !requestDomain.equals(documentDomain);
        }
        return thirdParty;
    }

    /**
     * Every element is followed by the separator, and the last separator is then cut off. An empty
     * array gives "".
     */
    public static String join(String separator, String[] all) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < all.length; i++) {
            result.append(all[i]);
            result.append(separator);
        }
        if (result.length() > 0) {
            result.delete(result.length() - separator.length(), result.length());
        }
        return result.toString();
    }

}
