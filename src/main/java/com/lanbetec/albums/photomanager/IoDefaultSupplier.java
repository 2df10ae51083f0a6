/*
 * Returns, on each get call, the result of a no-argument Commons IO helper picked by the type
 * code. The helpers cover the broken stream classes, charset encoders, the temporary path, byte
 * buffers and read-ahead streams.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.Supplier;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.charset.CharsetEncoders;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.commons.io.output.BrokenOutputStream;
import org.apache.commons.io.output.BrokenWriter;

public final class IoDefaultSupplier implements Supplier {
    public final int type;

    public IoDefaultSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        // Codes 0 to 7 each select one helper. Code 8 and every other code, negative ones too,
        // reach the ReadAheadInputStream helper.
        switch (this.type) {
            case 0:
                return BrokenInputStream.OooO0O0();
            case 1:
                return BrokenOutputStream.OooO0O0();
            case 2:
                return BrokenReader.OooO0O0();
            case 3:
                return BrokenWriter.OooO00o();
            case 4:
                return CharsetEncoders.OooO00o();
            case 5:
                // Type 5 yields the temporary directory path rather than a stream or a buffer.
                return PathUtils.getTempDirectory();
            case 6:
                // IOUtils.byteArray allocates a fresh array on every call, so callers never share
                // the buffer.
                return IOUtils.byteArray();
            case 7:
                return IOUtils.OooO0Oo();
            default:
                return ReadAheadInputStream.OooO0OO();
        }
    }
}
