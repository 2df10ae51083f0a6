/*
 * For type 0 it makes each consumed FileAlterationObserver check and notify. Any other type closes
 * the consumed item through IOUtils.closeQuietly, which swallows IOException and ignores null.
 */
package com.lanbetec.albums.photomanager;

import java.io.Closeable;
import java.util.function.Consumer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.monitor.FileAlterationObserver;

public final class ObserverConsumer implements Consumer {
    public final int type;

    public ObserverConsumer(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object item) {
        switch (this.type) {
            case 0:
                ((FileAlterationObserver) item).checkAndNotify();
                return;
            default:
                IOUtils.closeQuietly((Closeable) item);
                return;
        }
    }
}
