/*
 * Adapts a commons-io file filter and a stored name to java.util.function.Predicate: test passes
 * the filter, the name and the tested string to a static helper of the filter's class, picked by
 * filterType. Type 0 means NameFileFilter, 1 PrefixFileFilter, 2 SuffixFileFilter and any other
 * value WildcardFileFilter, so the filter given at construction must be of the matching class.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.Predicate;

import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.NameFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.filefilter.WildcardFileFilter;

public final class FileFilterPredicate3
implements Predicate {
    public final AbstractFileFilter filter;
    public final String name;
    public final int filterType;

    public FileFilterPredicate3(AbstractFileFilter abstractFileFilter, String string, int n) {
        this.filterType = n;
        this.filter = abstractFileFilter;
        this.name = string;
    }

    @Override
    public final boolean test(Object object) {
        // Every branch casts the argument to String, so a non-String throws ClassCastException.
        // Case 0 has no body and reaches the name-filter call after the switch; e.g. type 3 takes
        // the wildcard path.
        switch (this.filterType) {
            default: {
                return WildcardFileFilter.OooO00o((WildcardFileFilter)this.filter, this.name, (String)object);
            }
            case 2: {
                return SuffixFileFilter.OooO00o((SuffixFileFilter)this.filter, this.name, (String)object);
            }
            case 1: {
                return PrefixFileFilter.OooO00o((PrefixFileFilter)this.filter, this.name, (String)object);
            }
            case 0: 
        }
        return NameFileFilter.OooO00o((NameFileFilter)this.filter, this.name, (String)object);
    }
}
