// Stand-in for the MSA OAID SDK (not served by any registry): identifier supplier.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
