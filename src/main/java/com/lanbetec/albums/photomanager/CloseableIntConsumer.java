/*
 * Routes an int to one of four commons-io unchecked wrappers, chosen by the mode given at
 * construction: mode 0 goes to a buffered reader, 1 to a filter output stream, 2 to a filter
 * reader, and any other value to a filter writer. The stored Closeable is cast to the matching
 * type on each call, so its actual type must agree with the mode.
 */
package com.lanbetec.albums.photomanager;

import java.io.Closeable;

import org.apache.commons.io.function.IOIntConsumer;
import org.apache.commons.io.input.UncheckedBufferedReader;
import org.apache.commons.io.input.UncheckedFilterReader;
import org.apache.commons.io.output.UncheckedFilterOutputStream;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class CloseableIntConsumer implements IOIntConsumer {
    public final int mode;
    public final Closeable closeable;

    public CloseableIntConsumer(Closeable closeable, int mode) {
        this.mode = mode;
        this.closeable = closeable;
    }

    @Override
    public final void accept(int n) {
        // A mismatch between the mode and the closeable's type shows up only here, as a
        // ClassCastException when accept runs, not in the constructor.
        switch (this.mode) {
            default: {
                UncheckedFilterWriter.OooOOO((UncheckedFilterWriter)this.closeable, n);
                return;
            }
            case 2: {
                UncheckedFilterReader.OooOOO((UncheckedFilterReader)this.closeable, n);
                return;
            }
            case 1: {
                UncheckedFilterOutputStream.OooO0o0((UncheckedFilterOutputStream)this.closeable, n);
                return;
            }
            case 0: 
        }
        UncheckedBufferedReader.OooO0o0((UncheckedBufferedReader)this.closeable, n);
    }
}
