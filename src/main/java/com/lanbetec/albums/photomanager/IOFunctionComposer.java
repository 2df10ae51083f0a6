/*
 * Combines two IOFunctions, first and second, by forwarding both with the argument to a static
 * IOFunction helper: OooO0o0 for functionType 0 and OooO0oo for every other value. Being an
 * IOFunction itself, an instance can be passed on to further compositions.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IOFunction;

public final class IOFunctionComposer
implements IOFunction {
    public final IOFunction first;
    public final IOFunction second;
    public final int functionType;

    public IOFunctionComposer(IOFunction iOFunction, IOFunction iOFunction2, int n) {
        this.functionType = n;
        this.first = iOFunction;
        this.second = iOFunction2;
    }

    @Override
    public final Object apply(Object object) {
        // Nonzero types, e.g. 1 or -1, return from the default; 0 drops out of the switch.
        switch (this.functionType) {
            default: {
                return IOFunction.OooO0oo(this.first, this.second, object);
            }
            case 0: 
        }
        return IOFunction.OooO0o0(this.first, this.second, object);
    }
}
