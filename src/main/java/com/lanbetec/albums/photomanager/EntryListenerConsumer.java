/*
 * Applies one stored FileEntry, with each FileAlterationListener it consumes, to one of two static
 * FileAlterationObserver methods chosen by type.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.Consumer;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

public final class EntryListenerConsumer implements Consumer {
    public final int type;
    public final FileEntry entry;

    public EntryListenerConsumer(FileEntry fileEntry, int type) {
        this.type = type;
        this.entry = fileEntry;
    }

    @Override
    public final void accept(Object listener) {
        // Type 0 calls OooO0oo and any other value calls OooO0o, both with the entry first. A
        // non-listener argument throws ClassCastException.
        switch (this.type) {
            case 0:
                FileAlterationObserver.OooO0oo(this.entry, (FileAlterationListener) listener);
                return;
            default:
                FileAlterationObserver.OooO0o(this.entry, (FileAlterationListener) listener);
                return;
        }
    }
}
