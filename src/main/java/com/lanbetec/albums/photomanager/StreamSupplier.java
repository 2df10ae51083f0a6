/*
 * Supplier whose held value is read as a different type depending on caseId. It passes that value
 * to one static call and returns the result.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.Supplier;

import org.apache.commons.io.IOCase;
import org.apache.commons.io.input.CharSequenceInputStream;
import org.apache.commons.io.input.ReaderInputStream;

public final class StreamSupplier implements Supplier {
    /**
     * 0 casts value to CharSequenceInputStream.Builder, 1 to String, and any other value to
     * ReaderInputStream.Builder; a mismatch throws ClassCastException on get().
     */
    public final int caseId;
    public final Object value;

    public StreamSupplier(Object obj, int i) {
        this.caseId = i;
        this.value = obj;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.caseId) {
            case 0:
                return CharSequenceInputStream.Builder.OooO0OO((CharSequenceInputStream.Builder) this.value);
            case 1:
                return IOCase.OooO0O0((String) this.value);
            default:
                return ReaderInputStream.Builder.OooO0O0((ReaderInputStream.Builder) this.value);
        }
    }
}
