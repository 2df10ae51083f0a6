/*
 * Exposes an IOBinaryOperator to APIs that take a java.util.function.BinaryOperator. Each apply
 * passes the operator and both operands to a static helper and returns that helper's result.
 * caseIndex 0 selects the IOBinaryOperator helper, 1 and 2 select two IOStream helpers, and any
 * other value falls back to IOStream.o0000OoO.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.BinaryOperator;

import org.apache.commons.io.function.IOBinaryOperator;
import org.apache.commons.io.function.IOStream;

public final class IoBinaryOperatorAdapter implements BinaryOperator {
    public final int caseIndex;
    public final IOBinaryOperator operator;

    public IoBinaryOperatorAdapter(IOBinaryOperator iOBinaryOperator, int i) {
        this.caseIndex = i;
        this.operator = iOBinaryOperator;
    }

    public final Object apply(Object obj, Object obj2) {
        int i = this.caseIndex;
        IOBinaryOperator iOBinaryOperator = this.operator;
        switch (i) {
            case 0:
                return IOBinaryOperator.OooO0OO(iOBinaryOperator, obj, obj2);
            case 1:
                return IOStream.o0000Oo(iOBinaryOperator, obj, obj2);
            case 2:
                return IOStream.o0000oo0(iOBinaryOperator, obj, obj2);
            default:
                return IOStream.o0000OoO(iOBinaryOperator, obj, obj2);
        }
    }
}
