/*
 * Exposes calls on one UncheckedFilterInputStream through the commons-io supplier and function
 * interfaces. Each call is forwarded to a static method of that class, with the stream as its
 * first argument. The mode picks the target for the int supplier and for the one-argument
 * function, and the three-argument form ignores it.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOIntSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.UncheckedFilterInputStream;

public final class InputStreamFunctionAdapter implements IOIntSupplier,
IOTriFunction, IOFunction {
    public final int mode;
    public final UncheckedFilterInputStream stream;

    public InputStreamFunctionAdapter(UncheckedFilterInputStream stream, int mode) {
        this.mode = mode;
        this.stream = stream;
    }

    @Override
    public int getAsInt() {
        // Mode 0 reaches OooO0oo after the switch, and every other mode uses OooO0o.
        switch (this.mode) {
            default:
                return UncheckedFilterInputStream.OooO0o(this.stream);
            case 0:
        }
        return UncheckedFilterInputStream.OooO0oo(this.stream);
    }

    @Override
    public Object apply(Object object, Object object2, Object object3) {
        return UncheckedFilterInputStream.OooO0oO(this.stream, (byte[])object, (Integer)object2, (Integer)object3);
    }

    @Override
    public Object apply(Object object) {
        // Mode 3 passes the argument as a Long to OooO00o. Any other mode treats it as a byte
        // array for OooO0o0, and a mismatched type throws at the cast.
        switch (this.mode) {
            default:
                return UncheckedFilterInputStream.OooO0o0(this.stream, (byte[])object);
            case 3:
        }
        return UncheckedFilterInputStream.OooO00o(this.stream, (Long)object);
    }
}
