/*
 * Request kinds as single-bit int flags, each a different power of two, so they can be ORed into
 * one mask and tested with AND. maskOf instead builds a Set of Integer values.
 */
package com.ly.abplib.parser;

import java.util.HashSet;
import java.util.Set;

public class ContentType {

    public static int CONTENT_TYPE_DOCUMENT = 1 << 6;
    public static int CONTENT_TYPE_ELEMHIDE = 1 << 30;
    public static int CONTENT_TYPE_FONT = 1 << 15;
    public static int CONTENT_TYPE_GENERICBLOCK = 1 << 29;
    /**
     * 1 << 31 sets the sign bit, so this value is negative (Integer.MIN_VALUE).
     */
    public static int CONTENT_TYPE_GENERICHIDE = 1 << 31;
    public static int CONTENT_TYPE_IMAGE = 1 << 2;
    public static int CONTENT_TYPE_MEDIA = 1 << 14;
    public static int CONTENT_TYPE_OBJECT = 1 << 4;
    public static int CONTENT_TYPE_OBJECT_SUBREQUEST = 1 << 12;
    public static int CONTENT_TYPE_OTHER = 1;
    public static int CONTENT_TYPE_PING = 1 << 10;
    public static int CONTENT_TYPE_POPUP = 1 << 28;
    public static int CONTENT_TYPE_SCRIPT = 1 << 1;
    public static int CONTENT_TYPE_STYLESHEET = 1 << 3;
    public static int CONTENT_TYPE_SUBDOCUMENT = 1 << 5;
    public static int CONTENT_TYPE_WEBRTC = 1 << 8;
    public static int CONTENT_TYPE_WEBSOCKET = 1 << 7;
    public static int CONTENT_TYPE_XMLHTTPREQUEST = 1 << 11;


    /**
     * Duplicate arguments collapse into one set element.
     */
    public static Set<Integer> maskOf(Integer... vs) {
        Set<Integer> variable = new HashSet<Integer>(vs.length);
        for (int i = 0; i < vs.length; i++) {
            variable.add(vs[i]);
        }
        return variable;
    }
}
