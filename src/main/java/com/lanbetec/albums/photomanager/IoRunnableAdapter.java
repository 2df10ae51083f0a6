/*
 * Wraps an IORunnable as a java.lang.Runnable, keeping no state beyond the wrapped runnable and
 * the selector. run passes the runnable to IOBaseStream.o0000oOo when caseIndex is 0, and to
 * IORunnable.OooO00o for any other value.
 */
package com.lanbetec.albums.photomanager;

import org.apache.commons.io.function.IOBaseStream;
import org.apache.commons.io.function.IORunnable;

public final class IoRunnableAdapter implements Runnable {
    public final int caseIndex;
    public final IORunnable runnable;

    public IoRunnableAdapter(IORunnable iORunnable, int i) {
        this.caseIndex = i;
        this.runnable = iORunnable;
    }

    public final void run() {
        int i = this.caseIndex;
        IORunnable iORunnable = this.runnable;
        switch (i) {
            case 0:
                IOBaseStream.o0000oOo(iORunnable);
                return;
            default:
                IORunnable.OooO00o(iORunnable);
                return;
        }
    }
}
