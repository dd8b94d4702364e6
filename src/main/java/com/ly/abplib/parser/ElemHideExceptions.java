/*
 * Keeps a process-wide static registry of element-hiding exception filters, indexed by the
 * selector each one applies to, plus a set of every filter already added. add ignores a filter
 * already in that set, so a filter appears at most once in its selector's list. getException looks
 * up the selector's list and returns the first exception active on the document domain, or null
 * when there is none.
 */
package com.ly.abplib.parser;

import com.ly.abplib.filter.impl.content.ElemHideExceptionFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ElemHideExceptions {
    /*
     * All known exceptions stored by the selector they apply to.
     */
    private static Map<String, List<ElemHideExceptionFilter>> exceptions = new HashMap<String, List<ElemHideExceptionFilter>>();

    /*
     * Known filters
     */
    private static Set<ElemHideExceptionFilter> knownExceptions = new HashSet<ElemHideExceptionFilter>();

    public static void add(ElemHideExceptionFilter filter) {
        if (knownExceptions.contains(filter))
            return;

        String selector = filter.getSelector();
        List<ElemHideExceptionFilter> filters = exceptions.get(selector);
        if (filters != null)
            filters.add(filter);
        else {
            filters = new ArrayList<ElemHideExceptionFilter>();
            filters.add(filter);
            exceptions.put(selector, filters);
        }

        knownExceptions.add(filter);
    }

    public static ElemHideExceptionFilter getException(String selector, String docDomain) {
        List<ElemHideExceptionFilter>filters=exceptions.get(selector);
        if (filters==null)return null;
        // Scanning from the end means that, when several exceptions are active on the domain, the
        // one added latest wins; null is passed as the second isActiveOnDomain argument.
        int i=filters.size()-1;
        while (i>=0){
            if (filters.get(i).isActiveOnDomain(docDomain,null))return filters.get(i);
            i--;
        }
        return null;
    }

    public static Set<ElemHideExceptionFilter> getKnownExceptions() {
        return knownExceptions;
    }

    public static boolean hasExceptions(String selector) {
        return exceptions.containsKey(selector);
    }
}
