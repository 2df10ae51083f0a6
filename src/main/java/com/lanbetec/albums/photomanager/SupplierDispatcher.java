/*
 * Stateless Supplier where caseId picks one of six no-argument static calls, which run again on
 * every get().
 */
package com.lanbetec.albums.photomanager;

import java.util.function.Supplier;

import org.apache.commons.io.charset.CharsetEncoders;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.commons.io.output.BrokenWriter;

public final class SupplierDispatcher implements Supplier {
    /**
     * 0 to 4 map to the listed calls in order; any other value reaches
     * ReadAheadInputStream.OooO0OO.
     */
    public final int caseId;

    public SupplierDispatcher(int i) {
        this.caseId = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.caseId) {
            case 0:
                return BrokenInputStream.OooO0OO();
            case 1:
                return BrokenReader.OooO0O0();
            case 2:
                return BrokenWriter.OooO0OO();
            case 3:
                return CharsetEncoders.OooO00o();
            case 4:
                // Returns the directory named by the java.io.tmpdir system property as a Path.
                return PathUtils.getTempDirectory();
            default:
                return ReadAheadInputStream.OooO0OO();
        }
    }
}
