/*
 * Produces a value from the stored object through a Commons IO static helper chosen by the type
 * code: CharSequenceInputStream.Builder for 0, IOCase with a String for 1, and
 * ReaderInputStream.Builder otherwise.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.Supplier;

import org.apache.commons.io.IOCase;
import org.apache.commons.io.input.CharSequenceInputStream;
import org.apache.commons.io.input.ReaderInputStream;

public final class StreamBuilderSupplier implements Supplier {
    public final int type;
    public final Object value;

    public StreamBuilderSupplier(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object get() {
        // The stored value must match the cast for its type; otherwise get throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                return CharSequenceInputStream.Builder.OooO0O0((CharSequenceInputStream.Builder) this.value);
            case 1:
                return IOCase.OooO0O0((String) this.value);
            default:
                return ReaderInputStream.Builder.OooO00o((ReaderInputStream.Builder) this.value);
        }
    }
}
