/*
 * Binds two values at construction and combines them with the input passed to apply. Kind 0 treats
 * them as two Files and the input as a Comparator for CompositeFileComparator.OooO0OO. Every other
 * kind treats them as a FileAlterationObserver and a FileEntry, with the input as a File, for
 * FileAlterationObserver.OooO0o0.
 */
package com.lanbetec.albums.photomanager;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;
import java.util.function.Function;

import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

/** Function bound to two values; the operation is selected by {@code kind}. */
public final class SwitchingBiFunction implements Function {

    public final int kind;
    /**
     * Both values are held as Serializable and cast back only inside apply, so a wrong pairing for
     * the chosen kind fails with ClassCastException only when apply runs.
     */
    public final Serializable first;
    public final Serializable second;

    public SwitchingBiFunction(Serializable first, Serializable second, int id) {
        this.kind = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object input) {
        return switch (this.kind) {
            case 0 -> CompositeFileComparator.OooO0OO((File) this.first, (File) this.second, (Comparator) input);
            default -> FileAlterationObserver.OooO0o0((FileAlterationObserver) this.first, (FileEntry) this.second, (File) input);
        };
    }
}
