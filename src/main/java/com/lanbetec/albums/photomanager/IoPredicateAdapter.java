/*
 * Exposes an IOPredicate as a standard java.util.function.Predicate. test hands the predicate and
 * the tested value to one of five static helpers chosen by caseIndex and returns that helper's
 * boolean. 0 calls IOPredicate.OooO0O0, 1 to 3 call IOStream helpers, and any other value falls
 * back to IOStream.OooOOOO.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOStream;

public final class IoPredicateAdapter implements Predicate {
    public final int caseIndex;
    public final IOPredicate predicate;

    public IoPredicateAdapter(IOPredicate iOPredicate, int i) {
        this.caseIndex = i;
        this.predicate = iOPredicate;
    }

    public final boolean test(Object obj) {
        int i = this.caseIndex;
        IOPredicate iOPredicate = this.predicate;
        switch (i) {
            case 0:
                return IOPredicate.OooO0O0(iOPredicate, obj);
            case 1:
                return IOStream.Oooo0o0(iOPredicate, obj);
            case 2:
                return IOStream.o00000o0(iOPredicate, obj);
            case 3:
                return IOStream.o000OO(iOPredicate, obj);
            default:
                return IOStream.OooOOOO(iOPredicate, obj);
        }
    }
}
