/*
 * Exposes static operations of an UncheckedFilterReader as Commons IO functional interfaces, so
 * one object can serve as a supplier or as a one- or three-argument function. Only the
 * one-argument apply depends on kind; the supplier methods and the three-argument apply always
 * call the same handler.
 */
package com.lanbetec.albums.photomanager;

import java.nio.CharBuffer;

import org.apache.commons.io.function.IOBooleanSupplier;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOIntSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.UncheckedFilterReader;

public final class UncheckedFilterReaderFunction
        implements IOIntSupplier, IOTriFunction, IOFunction, IOBooleanSupplier {
    public final int kind;
    public final UncheckedFilterReader reader;

    public UncheckedFilterReaderFunction(UncheckedFilterReader uncheckedFilterReader, int i) {
        this.kind = i;
        this.reader = uncheckedFilterReader;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Object apply(Object obj) {
        int i = this.kind;
        // Kind 2 expects a CharBuffer, kind 3 a char array, and any other kind a Long, whose
        // unboxing throws NullPointerException on null.
        if (i == 2) {
            return UncheckedFilterReader.OooO0o0(this.reader, (CharBuffer) obj);
        } else if (i != 3) {
            long longValue = (Long) obj;
            return UncheckedFilterReader.OooO0oo(this.reader, longValue);
        } else {
            return UncheckedFilterReader.OooO(this.reader, (char[]) obj);
        }
    }

    @Override // org.apache.commons.io.function.IOBooleanSupplier
    public boolean getAsBoolean() {
        return UncheckedFilterReader.OooO0oO(this.reader);
    }

    @Override // org.apache.commons.io.function.IOIntSupplier
    public int getAsInt() {
        return UncheckedFilterReader.OooO0OO(this.reader);
    }

    @Override // org.apache.commons.io.function.IOTriFunction
    public Object apply(Object obj, Object obj2, Object obj3) {
        // The array, offset and length are passed through unchanged; both Integer arguments must
        // be non-null to unbox.
        char[] cArr = (char[]) obj;
        int intValue = (Integer) obj2;
        int intValue2 = (Integer) obj3;
        return UncheckedFilterReader.OooO0o(this.reader, cArr, intValue, intValue2);
    }
}
