/*
 * Exposes an IOComparator as a java.util.Comparator, whose compare declares no checked
 * IOException. compare forwards the comparator and both values to a static helper chosen by
 * caseIndex and returns its int unchanged. 0 goes to IOComparator.OooO00o, 1 and 2 go to IOStream
 * helpers, and any other value goes to IOStream.o0000O.
 */
package com.lanbetec.albums.photomanager;

import java.util.Comparator;

import org.apache.commons.io.function.IOComparator;
import org.apache.commons.io.function.IOStream;

public final class IoComparatorAdapter implements Comparator {
    public final int caseIndex;
    public final IOComparator comparator;

    public IoComparatorAdapter(IOComparator iOComparator, int i) {
        this.caseIndex = i;
        this.comparator = iOComparator;
    }

    public final int compare(Object obj, Object obj2) {
        int i = this.caseIndex;
        IOComparator iOComparator = this.comparator;
        switch (i) {
            case 0:
                return IOComparator.OooO00o(iOComparator, obj, obj2);
            case 1:
                return IOStream.Oooo0OO(iOComparator, obj, obj2);
            case 2:
                return IOStream.OoooOO0(iOComparator, obj, obj2);
            default:
                return IOStream.o0000O(iOComparator, obj, obj2);
        }
    }
}
