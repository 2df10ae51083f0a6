/*
 * Lifts a stored IOFunction into a java.util.function.Function by passing it and the argument to a
 * helper chosen by functionType. Types 1 to 4 each use their own IOStream static helper, other
 * nonzero values use IOStream.OooooOO, and 0 alone goes to IOFunction.OooO0oO instead of an
 * IOStream helper.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOStream;

public final class IOStreamFunction
implements Function {
    public final IOFunction function;
    public final int functionType;

    public IOStreamFunction(IOFunction iOFunction, int n) {
        this.functionType = n;
        this.function = iOFunction;
    }

    @Override
    public final Object apply(Object object) {
        // A value such as 5 or -1 takes the default; 0 has no body, so it reaches the final
        // return.
        switch (this.functionType) {
            default: {
                return IOStream.OooooOO(this.function, object);
            }
            case 4: {
                return IOStream.o000000O(this.function, object);
            }
            case 3: {
                return IOStream.Oooo(this.function, object);
            }
            case 2: {
                return IOStream.o0000Oo0(this.function, object);
            }
            case 1: {
                return IOStream.o0000oOO(this.function, object);
            }
            case 0: 
        }
        return IOFunction.OooO0oO(this.function, object);
    }
}
