/*
 * Produces, on each get call, the result of a static helper on one of four Commons IO classes,
 * chosen by the type code and given the stored exception.
 */
package com.lanbetec.albums.photomanager;

import java.io.IOException;
import java.util.function.Supplier;

import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.output.BrokenOutputStream;
import org.apache.commons.io.output.BrokenWriter;

public final class BrokenIoSupplier implements Supplier {
    public final int type;
    public final IOException exception;

    public BrokenIoSupplier(IOException exception, int type) {
        this.type = type;
        this.exception = exception;
    }

    @Override
    public final Object get() {
        // Codes 0, 1 and 2 pick the input stream, output stream and reader helpers. Every other
        // code, negative ones included, falls through to the writer helper, and each call hands
        // over the same exception instance.
        switch (this.type) {
            case 0:
                return BrokenInputStream.OooO00o(this.exception);
            case 1:
                return BrokenOutputStream.OooO00o(this.exception);
            case 2:
                return BrokenReader.OooO00o(this.exception);
            default:
                return BrokenWriter.OooO0O0(this.exception);
        }
    }
}
