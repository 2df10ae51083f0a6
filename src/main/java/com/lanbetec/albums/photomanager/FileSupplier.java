/*
 * Defers a FileUtils call on one stored file. get() returns an object and getAsLong() returns a
 * long, and the type picks the call separately for each.
 */
package com.lanbetec.albums.photomanager;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOLongSupplier;
import org.apache.commons.io.function.IOSupplier;

public final class FileSupplier implements IOSupplier, IOLongSupplier {
    public final int type;
    public final File file;

    public FileSupplier(File file, int type) {
        this.type = type;
        this.file = file;
    }

    /**
     * Type 0 calls OooOOOO and type 3 calls OooO0Oo. Every other value, including 1 and 2, calls
     * OooO0oo.
     */
    @Override
    public Object get() {
        switch (this.type) {
            case 0:
                return FileUtils.OooOOOO(this.file);
            case 3:
                return FileUtils.OooO0Oo(this.file);
            default:
                return FileUtils.OooO0oo(this.file);
        }
    }

    /**
     * Only type 1 calls OooO; the rest call OooO0o. Type 3, for example, uses OooO0Oo in get but
     * OooO0o here.
     */
    @Override
    public long getAsLong() {
        switch (this.type) {
            case 1:
                return FileUtils.OooO(this.file);
            default:
                return FileUtils.OooO0o(this.file);
        }
    }
}
