/*
 * Maps an int to an object through one of two Commons IO static helpers, passing the int
 * unchanged: CompositeFileComparator for type 0 and FileUtils for any other type.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.IntFunction;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.CompositeFileComparator;

public final class FileComparatorFunction implements IntFunction {
    public final int type;

    public FileComparatorFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(int i) {
        switch (this.type) {
            case 0:
                return CompositeFileComparator.OooO0O0(i);
            default:
                return FileUtils.OooOOoo(i);
        }
    }
}
