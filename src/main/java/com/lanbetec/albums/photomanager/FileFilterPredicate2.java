/*
 * Predicate that fixes one File and tests it against whatever element is passed in. Type 0 hands
 * the element to AndFileFilter.OooO0OO, type 1 to OrFileFilter.OooO0O0, and every other type to
 * WildcardFilter.OooO0OO.
 */
package com.lanbetec.albums.photomanager;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.io.filefilter.WildcardFilter;

public final class FileFilterPredicate2 implements Predicate {
    public final File file;
    public final int type;

    public FileFilterPredicate2(File file, int i) {
        this.type = i;
        this.file = file;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                return AndFileFilter.OooO0OO(this.file, (IOFileFilter) obj);
            case 1:
                return OrFileFilter.OooO0O0(this.file, (IOFileFilter) obj);
            // Here the element must be a String pattern; an IOFileFilter would throw
            // ClassCastException.
            default:
                return WildcardFilter.OooO0OO(this.file, (String) obj);
        }
    }
}
