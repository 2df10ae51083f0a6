/*
 * Supplier that passes the stored Throwable to one of three Commons IO broken-stream factories on
 * every get call, choosing the factory by an integer type code.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.Supplier;

import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.output.BrokenWriter;

public final class BrokenStreamSupplier implements Supplier {
    public final int type;
    public final Throwable error;

    public BrokenStreamSupplier(Throwable th, int i) {
        this.type = i;
        this.error = th;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Type 0 goes to BrokenInputStream and 1 to BrokenReader; every other value, including
        // negatives, reaches BrokenWriter.
        switch (this.type) {
            case 0:
                return BrokenInputStream.OooO0O0(this.error);
            case 1:
                return BrokenReader.OooO0OO(this.error);
            default:
                return BrokenWriter.OooO0O0(this.error);
        }
    }
}
