/*
 * Builds an IOBinaryOperator out of an IOComparator. apply hands the comparator and both operands
 * to a static IOBinaryOperator helper and returns whatever that helper yields. caseIndex 0 uses
 * OooO0Oo, and any other value uses OooO00o.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IOBinaryOperator;
import org.apache.commons.io.function.IOComparator;

public final class IoBinaryOperatorFromComparator implements IOBinaryOperator {
    public final int caseIndex;
    public final IOComparator comparator;

    public IoBinaryOperatorFromComparator(IOComparator iOComparator, int i) {
        this.caseIndex = i;
        this.comparator = iOComparator;
    }

    public final Object apply(Object obj, Object obj2) {
        int i = this.caseIndex;
        IOComparator iOComparator = this.comparator;
        switch (i) {
            case 0:
                return IOBinaryOperator.OooO0Oo(iOComparator, obj, obj2);
            default:
                return IOBinaryOperator.OooO00o(iOComparator, obj, obj2);
        }
    }
}
