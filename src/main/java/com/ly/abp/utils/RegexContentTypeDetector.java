/*
 * Maps a URL to a content-type code by testing it against extension patterns that the constructor
 * builds, in the order they were added, and returning the code of the first one that matches. Each
 * pattern needs the extension at the very end of the URL, or just before a "?", "#" or ";" tail,
 * and ignores case.
 */
package com.ly.abp.utils;

import com.ly.abplib.parser.ContentType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/** Guesses a request's content type from its URL's file extension; null when it cannot tell. */
public class RegexContentTypeDetector {
    /**
     * A LinkedHashMap keeps the order of the add calls, so detect tries the groups in that order
     * and the first match wins.
     */
    private final Map<Pattern, Integer> types = new LinkedHashMap<>();

    public RegexContentTypeDetector() {
        add("js", ContentType.CONTENT_TYPE_SCRIPT);
        add("css", ContentType.CONTENT_TYPE_STYLESHEET);
        add("png|jpe?g|gif|bmp|webp|ico|svg", ContentType.CONTENT_TYPE_IMAGE);
        add("ttf|otf|woff2?|eot", ContentType.CONTENT_TYPE_FONT);
        add("mp3|mp4|m4a|webm|ogg|ogv|wav|flv|m3u8|ts", ContentType.CONTENT_TYPE_MEDIA);
        add("html?|shtml|php|jsp|aspx?", ContentType.CONTENT_TYPE_SUBDOCUMENT);
        add("swf", ContentType.CONTENT_TYPE_OBJECT);
    }

    private void add(String extensions, int type) {
        // For example, "x/logo.PNG#top" and "a.js?v=1" match, but "x.png.txt" and "x.pngx" do not,
        // because the extension must be followed by the end or by "?", "#" or ";".
        types.put(Pattern.compile("\\.(?:" + extensions + ")(?:[?#;].*)?$", Pattern.CASE_INSENSITIVE), type);
    }

    public Integer detect(String url) {
        if (url == null) {
            return null;
        }
        for (Map.Entry<Pattern, Integer> e : types.entrySet()) {
            if (e.getKey().matcher(url).find()) {
                return e.getValue();
            }
        }
        return null;
    }
}
