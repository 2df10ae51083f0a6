/*
 * Holds an IOFunction and a plain Function and applies them together through one of two static
 * IOFunction helpers, chosen by functionType: 0 uses OooOo0 and any other value OooOo00. The
 * argument is passed unchanged to the chosen helper.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;

public final class IOFunctionCompose
implements IOFunction {
    public final IOFunction ioFunction;
    public final Function function;
    public final int functionType;

    public IOFunctionCompose(IOFunction iOFunction, Function function, int n) {
        this.functionType = n;
        this.ioFunction = iOFunction;
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        // Only 0 leaves the switch and reaches the final return; e.g. 1 or -1 returns from the
        // default.
        switch (this.functionType) {
            default: {
                return IOFunction.OooOo00(this.ioFunction, this.function, object);
            }
            case 0: 
        }
        return IOFunction.OooOo0(this.ioFunction, this.function, object);
    }
}
