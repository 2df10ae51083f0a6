/*
 * Exposes an IOSupplier as a java.util.function.Supplier. caseIndex 0 routes through the static
 * helper IOStream.o000000. Any other value calls the supplier's own getUnchecked, which rethrows
 * an IOException as an unchecked exception.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.Supplier;

import org.apache.commons.io.function.IOStream;
import org.apache.commons.io.function.IOSupplier;

public final class IoSupplierAdapter implements Supplier {
    public final int caseIndex;
    public final IOSupplier supplier;

    public IoSupplierAdapter(IOSupplier iOSupplier, int i) {
        this.caseIndex = i;
        this.supplier = iOSupplier;
    }

    public final Object get() {
        int i = this.caseIndex;
        IOSupplier iOSupplier = this.supplier;
        switch (i) {
            case 0:
                return IOStream.o000000(iOSupplier);
            default:
                return iOSupplier.getUnchecked();
        }
    }
}
