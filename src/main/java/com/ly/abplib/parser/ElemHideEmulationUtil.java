/*
 * Keeps a static set of emulation filters shared by all instances, filled through add.
 * getRulesForDomain does not read that set. On each call it parses the resource register's text
 * rules for a host into new filter objects, and each text must parse to an ElemHideEmulationFilter
 * or the cast fails.
 */
package com.ly.abplib.parser;

import com.ly.abplib.AbpAPI;
import com.ly.abplib.filter.BaseFilter;
import com.ly.abplib.filter.impl.content.ElemHideEmulationFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ElemHideEmulationUtil {
    private static Set<ElemHideEmulationFilter> filters = new HashSet<ElemHideEmulationFilter>();

    public ElemHideEmulationUtil() {

    }

    public static void add(ElemHideEmulationFilter filter) {
        filters.add(filter);
    }

    public static Set<ElemHideEmulationFilter> getFilters() {
        return filters;
    }

    public List<ElemHideEmulationFilter> getRulesForDomain(String host) {
        List rawFilterList = AbpAPI.getInstance().getResourceRegister().geElemHideEmulationFiltersByDomain(host);
        List<ElemHideEmulationFilter> rules = new ArrayList<ElemHideEmulationFilter>();
        for (int i = 0; i < rawFilterList.size(); i++) {
            rules.add((ElemHideEmulationFilter) BaseFilter.fromText((String) rawFilterList.get(i)));
        }
        return rules;
    }
}
