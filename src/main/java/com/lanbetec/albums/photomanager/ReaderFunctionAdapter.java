/*
 * Exposes calls on one UncheckedBufferedReader through five commons-io functional interfaces, each
 * forwarding to a static method of UncheckedBufferedReader with the reader first. Only the
 * one-argument apply looks at the mode. get, getAsBoolean, getAsInt and the three-argument apply
 * each have one fixed target.
 */
package com.lanbetec.albums.photomanager;

import java.nio.CharBuffer;

import org.apache.commons.io.function.IOBooleanSupplier;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOIntSupplier;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.UncheckedBufferedReader;

public final class ReaderFunctionAdapter implements IOFunction, IOSupplier, IOTriFunction, IOIntSupplier, IOBooleanSupplier {
    public final int mode;
    public final UncheckedBufferedReader reader;

    public ReaderFunctionAdapter(UncheckedBufferedReader reader, int mode) {
        this.mode = mode;
        this.reader = reader;
    }

    @Override
    public Object apply(Object object) {
        // Mode 0 takes a char array for OooOOOo, mode 2 a CharBuffer for OooO0O0 after the switch,
        // and any other mode a Long for OooO00o. The argument's runtime type must match, or the
        // cast throws ClassCastException.
        switch (this.mode) {
            default: {
                return UncheckedBufferedReader.OooO00o(this.reader, (Long)object);
            }
            case 0: {
                return UncheckedBufferedReader.OooOOOo(this.reader, (char[])object);
            }
            case 2: 
        }
        return UncheckedBufferedReader.OooO0O0(this.reader, (CharBuffer)object);
    }

    @Override
    public Object get() {
        return UncheckedBufferedReader.OooO0oo(this.reader);
    }

    @Override
    public boolean getAsBoolean() {
        return UncheckedBufferedReader.OooOOO(this.reader);
    }

    @Override
    public int getAsInt() {
        return UncheckedBufferedReader.OooO0OO(this.reader);
    }

    @Override
    public Object apply(Object object, Object object2, Object object3) {
        // The char array and the two Integers go to OooO in the order they arrive.
        return UncheckedBufferedReader.OooO(this.reader, (char[])object, (Integer)object2, (Integer)object3);
    }
}
