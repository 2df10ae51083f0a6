/*
 * Adapts an Appendable to the commons-io function interfaces, so each call appends its argument to
 * the wrapped target and returns what append returns. The mode is fixed at construction and picks
 * whether the one-argument form appends a single char or a CharSequence.
 */
package com.lanbetec.albums.photomanager;

import java.io.IOException;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public final class AppendableFunction implements IOFunction, IOTriFunction {
    public final int mode;
    public final Appendable appendable;

    public AppendableFunction(Appendable appendable, int mode) {
        this.mode = mode;
        this.appendable = appendable;
    }

    @Override
    public Object apply(Object object) throws IOException {
        // Mode 0 falls through to the char append after the switch. Any other mode appends the
        // argument as a CharSequence, and an argument of the wrong type fails with
        // ClassCastException.
        switch (this.mode) {
            default: {
                return this.appendable.append((CharSequence)object);
            }
            case 0: 
        }
        return this.appendable.append(((Character)object).charValue());
    }

    @Override
    public Object apply(Object object, Object object2, Object object3) throws IOException {
        // The two Integers are the start and end indexes that Appendable.append(CharSequence, int,
        // int) takes.
        return this.appendable.append((CharSequence)object, (Integer)object2, (Integer)object3);
    }
}
