package com.xp.browser.utils;

import com.xp.browser.model.LinkInfo;

import java.util.Comparator;

/**
 * Sorts LinkInfo by title. "@" comes first, "#" comes last, and other titles use String.compareTo,
 * so ["B", "#", "@", "A"] sorts to "@", "A", "B", "#".
 */
public class ContactIndexComparator implements Comparator<LinkInfo> {
    @Override
    public int compare(LinkInfo lhs, LinkInfo rhs) {

        if (lhs.getTitle().equals(rhs.getTitle())) {
            return 0;
        } else if (lhs.getTitle().equals("@") || rhs.getTitle().equals("#")) {
            return -1;
        } else if (lhs.getTitle().equals("#") || rhs.getTitle().equals("@")) {
            return 1;
        } else {
            return lhs.getTitle().compareTo(rhs.getTitle());
        }
    }
}
