package com.xp.browser.utils.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Asks the MSA SDK for the device's OAID and hands it to the callback (empty when there is none).
 */
public class OaidListener implements IIdentifierListener {

    public interface OaidCallback {
        void onOaidResult(String oaid);
    }

    private final OaidCallback callback;

    public OaidListener(OaidCallback callback) {
        this.callback = callback;
    }

    public void init(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (callback != null) {
            callback.onOaidResult(isSupport && supplier != null ? supplier.getOAID() : "");
        }
    }
}
