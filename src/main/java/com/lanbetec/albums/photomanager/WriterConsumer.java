/*
 * Adapts an UncheckedFilterWriter into an IOConsumer whose mode fixes the element type. Mode 0
 * casts each value to char[], and any other mode casts it to String; either way the value is
 * passed with the writer to a static UncheckedFilterWriter method. A value of the wrong type fails
 * with a ClassCastException.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class WriterConsumer implements IOConsumer {
    public final int mode;
    public final UncheckedFilterWriter writer;

    public WriterConsumer(UncheckedFilterWriter uncheckedFilterWriter, int i) {
        this.mode = i;
        this.writer = uncheckedFilterWriter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                UncheckedFilterWriter.OooO0o0(this.writer, (char[]) obj);
                return;
            default:
                UncheckedFilterWriter.OooO00o(this.writer, (String) obj);
                return;
        }
    }
}
