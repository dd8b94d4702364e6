// Stand-in for MSA OAID SDK (miit_mdid), com.bun.miitmdid.interfaces.IIdentifierListener: not served by any registry.
package com.bun.miitmdid.interfaces;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
