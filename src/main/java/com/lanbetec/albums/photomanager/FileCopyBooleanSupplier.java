/*
 * Defers a boolean FileUtils call on two files until getAsBoolean runs, so the files are examined
 * at that moment. Type 0 calls OooOOo and any other type calls OooOOo0.
 */
package com.lanbetec.albums.photomanager;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBooleanSupplier;

public final class FileCopyBooleanSupplier implements IOBooleanSupplier {
    public final int type;
    public final File file;
    public final File otherFile;

    public FileCopyBooleanSupplier(File file, File otherFile, int type) {
        this.type = type;
        this.file = file;
        this.otherFile = otherFile;
    }

    @Override
    public final boolean getAsBoolean() {
        // file is always the first argument and otherFile the second.
        switch (this.type) {
            case 0:
                return FileUtils.OooOOo(this.file, this.otherFile);
            default:
                return FileUtils.OooOOo0(this.file, this.otherFile);
        }
    }
}
