/*
 * Adds no state or behavior of its own and passes the URL and title unchanged to the base class.
 */
package com.ly.abplib.subscription.impl;

import com.ly.abplib.subscription.BaseSubscription;

/** The user's own filters. */
public class SpecialSubscription extends BaseSubscription {
    public SpecialSubscription(String url, String title) {
        super(url, title);
    }
}
