// Stand-in for MSA OAID SDK (miit_mdid), com.bun.miitmdid.supplier.IdSupplier: not served by any registry.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
