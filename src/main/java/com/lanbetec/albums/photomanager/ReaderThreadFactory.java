/*
 * A ThreadFactory whose mode picks which Commons IO class creates the thread for a given runnable.
 * Mode 0 uses a static method of ReadAheadInputStream, and any other mode uses one of
 * Tailer.Builder.
 */
package com.lanbetec.albums.photomanager;

import java.util.concurrent.ThreadFactory;

import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.commons.io.input.Tailer;

public final class ReaderThreadFactory implements ThreadFactory {
    public final int mode;

    public ReaderThreadFactory(int i) {
        this.mode = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0:
                return ReadAheadInputStream.OooO0O0(runnable);
            default:
                return Tailer.Builder.OooO0O0(runnable);
        }
    }
}
