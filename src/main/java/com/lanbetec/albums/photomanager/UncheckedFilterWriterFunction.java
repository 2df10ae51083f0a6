/*
 * Exposes static write operations of an UncheckedFilterWriter as Commons IO functional interfaces.
 * Kind, fixed at construction, picks the overload in the one-argument apply and in accept. The
 * three-argument apply ignores kind and always passes a CharSequence range.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class UncheckedFilterWriterFunction
        implements IOFunction, IOTriConsumer, IOTriFunction {
    public final int kind;
    public final UncheckedFilterWriter writer;

    public UncheckedFilterWriterFunction(UncheckedFilterWriter uncheckedFilterWriter, int i) {
        this.kind = i;
        this.writer = uncheckedFilterWriter;
    }

    @Override // org.apache.commons.io.function.IOTriConsumer
    public void accept(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        // Kind 2 treats the first argument as a String; every other kind treats it as a char
        // array, so a mismatched kind throws ClassCastException.
        if (i != 2) {
            char[] cArr = (char[]) obj;
            int intValue = (Integer) obj2;
            int intValue2 = (Integer) obj3;
            UncheckedFilterWriter.OooO0O0(this.writer, cArr, intValue, intValue2);
            return;
        }
        String str = (String) obj;
        int intValue3 = (Integer) obj2;
        int intValue4 = (Integer) obj3;
        UncheckedFilterWriter.OooO0OO(this.writer, str, intValue3, intValue4);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Object apply(Object obj) {
        int i = this.kind;
        // Kind 0 passes a CharSequence to OooO0oo; any other kind unboxes a Character for OooO,
        // which throws NullPointerException on null.
        if (i != 0) {
            char charValue = (Character) obj;
            return UncheckedFilterWriter.OooO(this.writer, charValue);
        }
        return UncheckedFilterWriter.OooO0oo(this.writer, (CharSequence) obj);
    }

    @Override // org.apache.commons.io.function.IOTriFunction
    public Object apply(Object obj, Object obj2, Object obj3) {
        CharSequence charSequence = (CharSequence) obj;
        int intValue = (Integer) obj2;
        int intValue2 = (Integer) obj3;
        return UncheckedFilterWriter.OooO0oO(this.writer, charSequence, intValue, intValue2);
    }
}
