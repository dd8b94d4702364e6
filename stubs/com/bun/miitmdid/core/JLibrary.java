// Stand-in for MSA OAID SDK (miit_mdid), com.bun.miitmdid.core.JLibrary: not served by any registry.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {
    private JLibrary() {
    }

    /** The real one loads the native library; nothing to load here. */
    public static void InitEntry(Context context) {
    }
}
