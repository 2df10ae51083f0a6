/*
 * Carries one int and passes it, with each consumed item, to a static helper. Type 0 calls
 * FilterCollectionWriter.OooO0o0 for Writers; any other type calls ObservableInputStream.OooO00o
 * for observers.
 */
package com.lanbetec.albums.photomanager;

import java.io.Writer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.FilterCollectionWriter;

public final class StreamConsumer implements IOConsumer {
    public final int type;
    public final int value;

    /**
     * value comes before type, so new StreamConsumer(65, 0) hands 65 to every Writer it receives.
     */
    public StreamConsumer(int value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void accept(Object item) {
        switch (this.type) {
            case 0:
                FilterCollectionWriter.OooO0o0(this.value, (Writer) item);
                return;
            default:
                ObservableInputStream.OooO00o(this.value, (ObservableInputStream.Observer) item);
                return;
        }
    }
}
