/*
 * Wraps an UncheckedFilterWriter as an Apache Commons IO IORunnable, so a writer operation can be
 * passed wherever an IO runnable is expected. The mode fixed at construction selects which of two
 * static UncheckedFilterWriter methods runs, and any mode other than 0 takes the second.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class FilterWriterRunnable implements IORunnable {
    public final int mode;
    public final UncheckedFilterWriter writer;

    public FilterWriterRunnable(UncheckedFilterWriter uncheckedFilterWriter, int i) {
        this.mode = i;
        this.writer = uncheckedFilterWriter;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                UncheckedFilterWriter.OooOOOo(this.writer);
                return;
            default:
                UncheckedFilterWriter.OooO0o(this.writer);
                return;
        }
    }
}
