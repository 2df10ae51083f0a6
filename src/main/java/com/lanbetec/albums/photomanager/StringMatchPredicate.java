/*
 * Predicate that compares a fixed string with each tested value in one of five ways, chosen by a
 * type code.
 */
package com.lanbetec.albums.photomanager;

import java.nio.file.spi.FileSystemProvider;
import java.util.function.Predicate;

import org.apache.commons.io.IOCase;
import org.apache.commons.io.file.spi.FileSystemProviders;
import org.apache.commons.io.filefilter.WildcardFilter;

public final class StringMatchPredicate implements Predicate {
    public final int type;
    public final String value;

    public StringMatchPredicate(String str, int i) {
        this.type = i;
        this.value = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // 0 ignores case, so "JPG" matches "jpg", while 2 is exact and rejects that pair; a null
        // candidate gives false in both. 1 and 3 pass the string with a FileSystemProvider or
        // IOCase to Commons IO helpers, and other codes go to WildcardFilter.OooO0O0.
        switch (this.type) {
            case 0:
                return this.value.equalsIgnoreCase((String) obj);
            case 1:
                return FileSystemProviders.OooO00o(this.value, (FileSystemProvider) obj);
            case 2:
                return this.value.equals((String) obj);
            case 3:
                return IOCase.OooO00o(this.value, (IOCase) obj);
            default:
                return WildcardFilter.OooO0O0(this.value, (String) obj);
        }
    }
}
