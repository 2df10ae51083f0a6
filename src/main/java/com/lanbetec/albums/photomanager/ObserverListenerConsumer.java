/*
 * Bound to one FileAlterationObserver, it passes that observer and each consumed item to one of
 * three static FileAlterationObserver methods chosen by type.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.Consumer;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

public final class ObserverListenerConsumer implements Consumer {
    public final int type;
    public final FileAlterationObserver observer;

    public ObserverListenerConsumer(FileAlterationObserver fileAlterationObserver, int type) {
        this.type = type;
        this.observer = fileAlterationObserver;
    }

    @Override
    public final void accept(Object item) {
        // Type 0 expects a FileEntry and calls OooO00o. Type 1 calls OooO0O0 and every other type
        // calls OooO0OO, both with a listener. A wrong item type throws ClassCastException before
        // the call.
        switch (this.type) {
            case 0:
                FileAlterationObserver.OooO00o(this.observer, (FileEntry) item);
                return;
            case 1:
                FileAlterationObserver.OooO0O0(this.observer, (FileAlterationListener) item);
                return;
            default:
                FileAlterationObserver.OooO0OO(this.observer, (FileAlterationListener) item);
                return;
        }
    }
}
