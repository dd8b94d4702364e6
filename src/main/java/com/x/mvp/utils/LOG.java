/*
 * Passes error messages to Timber; nothing is logged unless a tree is planted.
 */
package com.x.mvp.utils;

import timber.log.Timber;

public class LOG {

    public static void e(String message) {
        Timber.e(message);
    }
}
