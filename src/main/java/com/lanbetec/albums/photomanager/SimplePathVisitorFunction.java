/*
 * Adapts a SimplePathVisitor to an IOBiFunction taking a path and the IOException raised for it,
 * with kind fixed at construction choosing which static visitor handler receives them.
 */
package com.lanbetec.albums.photomanager;

import java.io.IOException;
import java.nio.file.Path;

import org.apache.commons.io.file.SimplePathVisitor;
import org.apache.commons.io.function.IOBiFunction;

public final class SimplePathVisitorFunction implements IOBiFunction {
    public final int kind;
    public final SimplePathVisitor visitor;

    public SimplePathVisitorFunction(SimplePathVisitor visitor, int i) {
        this.kind = i;
        this.visitor = visitor;
    }

    @Override // org.apache.commons.io.function.IOBiFunction
    public final Object apply(Object obj, Object obj2) {
        int i = this.kind;
        Path path = (Path) obj;
        IOException iOException = (IOException) obj2;
        // Kind 0 selects OooO0O0; every other value falls through to OooO00o.
        switch (i) {
            case 0:
                return SimplePathVisitor.OooO0O0(this.visitor, path, iOException);
            default:
                return SimplePathVisitor.OooO00o(this.visitor, path, iOException);
        }
    }
}
