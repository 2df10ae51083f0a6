/*
 * Predicate that holds one target object and, depending on its type code, tests a candidate
 * against that target with Commons IO types. Both the target and the candidate are cast in each
 * case, so the caller must pair the code with matching object types or test throws
 * ClassCastException.
 */
package com.lanbetec.albums.photomanager;

import java.io.File;
import java.nio.file.Path;
import java.util.function.Predicate;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.file.PathFilter;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.WildcardFilter;
import org.apache.commons.io.input.BOMInputStream;
import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;

public final class FilterPredicate implements Predicate {
    public final int type;
    public final Object target;

    public FilterPredicate(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // 0 passes the BOMInputStream and ByteOrderMark to BOMInputStream.OooO00o. 1 and 2 compare
        // observers or listeners with equals. 3 asks the IOFileFilter to accept a File. 4 goes to
        // PathUtils.OooO0o0.
        switch (this.type) {
            case 0:
                return BOMInputStream.OooO00o((BOMInputStream) this.target, (ByteOrderMark) obj);
            case 1:
                return ((FileAlterationObserver) this.target).equals((FileAlterationObserver) obj);
            case 2:
                return ((FileAlterationListener) this.target).equals((FileAlterationListener) obj);
            case 3:
                return ((IOFileFilter) this.target).accept((File) obj);
            case 4:
                return PathUtils.OooO0o0((PathFilter) this.target, (Path) obj);
            default:
                // Every other code lands here, where target must be a Path and the candidate a
                // String; this is the reverse of case 4, where the target is the filter.
                return WildcardFilter.OooO00o((Path) this.target, (String) obj);
        }
    }
}
