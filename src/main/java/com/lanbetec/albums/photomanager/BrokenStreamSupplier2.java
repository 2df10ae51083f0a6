/*
 * Supplier that passes the held IOException to a static OooO00o method and returns the result.
 * caseId picks BrokenInputStream for 0, BrokenReader for 1, and BrokenWriter for any other value.
 */
package com.lanbetec.albums.photomanager;

import java.io.IOException;
import java.util.function.Supplier;

import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.output.BrokenWriter;

public final class BrokenStreamSupplier2 implements Supplier {
    public final int caseId;
    /**
     * The same exception instance is handed over on every get() call.
     */
    public final IOException exception;

    public BrokenStreamSupplier2(IOException iOException, int i) {
        this.caseId = i;
        this.exception = iOException;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.caseId) {
            case 0:
                return BrokenInputStream.OooO00o(this.exception);
            case 1:
                return BrokenReader.OooO00o(this.exception);
            default:
                return BrokenWriter.OooO00o(this.exception);
        }
    }
}
