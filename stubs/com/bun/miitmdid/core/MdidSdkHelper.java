// Stand-in for MSA OAID SDK (miit_mdid), com.bun.miitmdid.core.MdidSdkHelper: not served by any registry.
// The device has no OAID here: InitSdk answers OnSupport(false, supplier-with-empty-ids) at once
// and returns INIT_ERROR_DEVICE_NOSUPPORT.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.supplier.IdSupplier;

public final class MdidSdkHelper {
    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, NO_ID);
        }
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }

    static final IdSupplier NO_ID = new IdSupplier() {
        @Override public boolean isSupported() { return false; }
        @Override public String getOAID() { return ""; }
        @Override public String getVAID() { return ""; }
        @Override public String getAAID() { return ""; }
    };
}
