/*
 * IOSupplier bound to one CharSequenceInputStream.Builder: caseId 0 passes it to
 * CharSequenceInputStream.OooO00o, and any other value passes it to Builder.OooO0O0. Unlike a
 * plain Supplier, get() may throw IOException.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.input.CharSequenceInputStream;

public final class CharSequenceStreamSupplier implements IOSupplier {
    public final int caseId;
    public final CharSequenceInputStream.Builder builder;

    public CharSequenceStreamSupplier(CharSequenceInputStream.Builder builder, int i) {
        this.caseId = i;
        this.builder = builder;
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() {
        switch (this.caseId) {
            case 0:
                return CharSequenceInputStream.OooO00o(this.builder);
            default:
                return CharSequenceInputStream.Builder.OooO0O0(this.builder);
        }
    }
}
