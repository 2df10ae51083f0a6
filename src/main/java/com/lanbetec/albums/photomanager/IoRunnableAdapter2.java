/*
 * Runs one no-argument action on a target held as Object. Modes 0 and 1 cast it to
 * UncheckedBufferedReader and hand it to OooO0oO and OooO0o, and any other mode calls remove on it
 * as an IOIterator.
 */
package com.lanbetec.albums.photomanager;

import java.io.IOException;

import org.apache.commons.io.function.IOIterator;
import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedBufferedReader;

public final class IoRunnableAdapter2 implements IORunnable {
    public final int mode;
    /**
     * Typed as Object because the type it needs depends on the mode. A mismatch fails with
     * ClassCastException in run, not at construction.
     */
    public final Object target;

    public IoRunnableAdapter2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() throws IOException {
        switch (this.mode) {
            default: {
                ((IOIterator)this.target).remove();
                return;
            }
            case 1: {
                UncheckedBufferedReader.OooO0o((UncheckedBufferedReader)this.target);
                return;
            }
            case 0: 
        }
        UncheckedBufferedReader.OooO0oO((UncheckedBufferedReader)this.target);
    }
}
