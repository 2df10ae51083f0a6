/*
 * Defers a boolean FileUtils call on a file and a long until getAsBoolean runs. Type 0 calls
 * OooO0O0 and any other type calls OooOOOo.
 */
package com.lanbetec.albums.photomanager;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBooleanSupplier;

public final class FileSizeBooleanSupplier implements IOBooleanSupplier {
    public final int type;
    public final File file;
    public final long value;

    /**
     * The long is fixed at construction; getAsBoolean compares against that value, not a fresh
     * one.
     */
    public FileSizeBooleanSupplier(File file, long value, int type) {
        this.type = type;
        this.file = file;
        this.value = value;
    }

    @Override
    public final boolean getAsBoolean() {
        switch (this.type) {
            case 0:
                return FileUtils.OooO0O0(this.file, this.value);
            default:
                return FileUtils.OooOOOo(this.file, this.value);
        }
    }
}
