/*
 * Defers a boolean FileUtils call on a file and an Instant until getAsBoolean runs. Type 0 calls
 * OooOO0 and any other type calls OooOO0O.
 */
package com.lanbetec.albums.photomanager;

import java.io.File;
import java.time.Instant;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBooleanSupplier;

public final class FileTimeBooleanSupplier implements IOBooleanSupplier {
    public final int type;
    public final File file;
    public final Instant instant;

    /**
     * The Instant is captured once, so every later call uses the same moment regardless of when it
     * runs.
     */
    public FileTimeBooleanSupplier(File file, Instant instant, int type) {
        this.type = type;
        this.file = file;
        this.instant = instant;
    }

    @Override
    public final boolean getAsBoolean() {
        switch (this.type) {
            case 0:
                return FileUtils.OooOO0(this.file, this.instant);
            default:
                return FileUtils.OooOO0O(this.file, this.instant);
        }
    }
}
