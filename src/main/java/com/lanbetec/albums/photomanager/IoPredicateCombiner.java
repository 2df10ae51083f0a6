/*
 * Combines two IOPredicates into one. test passes both predicates and the tested value to a static
 * IOPredicate helper and returns its boolean. caseIndex 0 uses OooOo0O and any other value uses
 * OooOOO. The constructor keeps argument order: the first predicate is stored as predicate and the
 * second as otherPredicate.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IOPredicate;

public final class IoPredicateCombiner implements IOPredicate {
    public final int caseIndex;
    public final IOPredicate otherPredicate;
    public final IOPredicate predicate;

    public IoPredicateCombiner(IOPredicate iOPredicate, IOPredicate iOPredicate2, int i) {
        this.caseIndex = i;
        this.predicate = iOPredicate;
        this.otherPredicate = iOPredicate2;
    }

    public final boolean test(Object obj) {
        int i = this.caseIndex;
        IOPredicate iOPredicate = this.predicate;
        switch (i) {
            case 0:
                return IOPredicate.OooOo0O(iOPredicate, this.otherPredicate, obj);
            default:
                return IOPredicate.OooOOO(iOPredicate, this.otherPredicate, obj);
        }
    }
}
