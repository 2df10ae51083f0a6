/*
 * IOFunction that applies a FileUtils static method to a File argument together with two stored
 * IOFileFilter instances. Mode 0 selects OooOOoo and any other value selects OooOo0. An argument
 * that is not a File makes apply throw ClassCastException before either helper runs.
 */
package com.lanbetec.albums.photomanager;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.function.IOFunction;

public final class DirectoryFilterFunction implements IOFunction {
    public final int mode;
    public final IOFileFilter firstFilter;
    public final IOFileFilter secondFilter;

    public DirectoryFilterFunction(IOFileFilter iOFileFilter, IOFileFilter iOFileFilter2, int i) {
        this.mode = i;
        this.firstFilter = iOFileFilter;
        this.secondFilter = iOFileFilter2;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        if (i == 0) {
            return FileUtils.OooOOoo(this.firstFilter, this.secondFilter, (File) obj);
        }
        return FileUtils.OooOo0(this.firstFilter, this.secondFilter, (File) obj);
    }
}
