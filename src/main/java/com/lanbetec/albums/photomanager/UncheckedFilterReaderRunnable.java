/*
 * Wraps one of two static UncheckedFilterReader actions as an IORunnable, so it can be passed
 * where a runnable that may throw IOException is expected.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedFilterReader;

public final class UncheckedFilterReaderRunnable implements IORunnable {
    public final int kind;
    public final UncheckedFilterReader reader;

    public UncheckedFilterReaderRunnable(UncheckedFilterReader uncheckedFilterReader, int i) {
        this.kind = i;
        this.reader = uncheckedFilterReader;
    }

    @Override // org.apache.commons.io.function.IORunnable
    public final void run() {
        // Kind 0 runs OooO0O0; any other value runs OooO00o.
        switch (this.kind) {
            case 0:
                UncheckedFilterReader.OooO0O0(this.reader);
                return;
            default:
                UncheckedFilterReader.OooO00o(this.reader);
                return;
        }
    }
}
