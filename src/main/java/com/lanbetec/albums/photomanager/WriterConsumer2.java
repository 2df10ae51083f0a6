/*
 * IOConsumer that carries a data buffer with an offset and length and, by mode, passes that slice
 * along with the incoming argument to a static helper. Modes 0 to 2 write CharSequence, char[] or
 * String data to a Writer; any other value sends a byte[] slice to an ObservableInputStream
 * observer.
 */
package com.lanbetec.albums.photomanager;

import java.io.Writer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.FilterCollectionWriter;

public final class WriterConsumer2 implements IOConsumer {
    public final int mode;
    public final int offset;
    public final int length;
    public final Object data;

    /**
     * The arguments come in the order offset, length, mode, data, which differs from the field
     * order; swapping the ints changes which helper runs or which slice is used.
     */
    public WriterConsumer2(int i, int i2, int i3, Object obj) {
        this.mode = i3;
        this.data = obj;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        if (i == 0) {
            FilterCollectionWriter.OooO0OO((CharSequence) this.data, this.offset, this.length, (Writer) obj);
        } else if (i == 1) {
            FilterCollectionWriter.OooO0oo((char[]) this.data, this.offset, this.length, (Writer) obj);
        } else if (i == 2) {
            FilterCollectionWriter.OooO0o((String) this.data, this.offset, this.length, (Writer) obj);
        } else {
            ObservableInputStream.OooO0OO((byte[]) this.data, this.offset, this.length, (ObservableInputStream.Observer) obj);
        }
    }
}
