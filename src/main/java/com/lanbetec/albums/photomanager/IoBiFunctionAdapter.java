/*
 * Exposes an IOBiFunction as a standard BiFunction by forwarding the function and both arguments
 * to a static helper and returning its result. caseIndex 0 uses IOBiFunction.OooO0O0, and any
 * other value uses IOStream.o00Oo0.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOStream;

public final class IoBiFunctionAdapter implements BiFunction {
    public final int caseIndex;
    public final IOBiFunction function;

    public IoBiFunctionAdapter(IOBiFunction iOBiFunction, int i) {
        this.caseIndex = i;
        this.function = iOBiFunction;
    }

    public final Object apply(Object obj, Object obj2) {
        int i = this.caseIndex;
        IOBiFunction iOBiFunction = this.function;
        switch (i) {
            case 0:
                return IOBiFunction.OooO0O0(iOBiFunction, obj, obj2);
            default:
                return IOStream.o00Oo0(iOBiFunction, obj, obj2);
        }
    }
}
