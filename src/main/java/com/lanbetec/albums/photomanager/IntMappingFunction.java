/*
 * Maps an int to an object through one of three static helpers fixed by kind, passing the int
 * unchanged. Kind 0 calls CompositeFileComparator.OooO0O0 and kind 1 calls
 * FileAlterationObserver.OooO0oO. Every other kind, for example 2 or -1, calls FileUtils.OooOOO0.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.IntFunction;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.monitor.FileAlterationObserver;

/** Int-indexed factory selected by {@code kind}. */
public final class IntMappingFunction implements IntFunction {

    public final int kind;

    public IntMappingFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(int i) {
        int kind = this.kind;
        return switch (kind) {
            case 0 -> CompositeFileComparator.OooO0O0(i);
            case 1 -> FileAlterationObserver.OooO0oO(i);
            default -> FileUtils.OooOOO0(i);
        };
    }
}
