/*
 * Predicate that tests each IOFileFilter against a fixed File and name: mode 0 delegates to
 * AndFileFilter.OooO00o and any other value to OrFileFilter.OooO0OO. An input that is not an
 * IOFileFilter throws ClassCastException.
 */
package com.lanbetec.albums.photomanager;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

public final class FileFilterPredicate implements Predicate {
    public final int mode;
    public final File file;
    public final String name;

    public FileFilterPredicate(File file, int i, String str) {
        this.mode = i;
        this.file = file;
        this.name = str;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.mode;
        if (i == 0) {
            return AndFileFilter.OooO00o(this.file, this.name, (IOFileFilter) obj);
        }
        return OrFileFilter.OooO0OO(this.file, this.name, (IOFileFilter) obj);
    }
}
