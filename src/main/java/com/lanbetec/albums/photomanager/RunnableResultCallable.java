/*
 * Adapts a Runnable to a Callable that runs it and then returns the value fixed at construction,
 * the same object on every call. Both caseIndex branches are identical. If run throws, no value is
 * returned.
 */
package com.lanbetec.albums.photomanager;

import java.util.concurrent.Callable;

public final class RunnableResultCallable implements Callable {
    public final int caseIndex;
    public final Runnable runnable;
    public final Object value;

    public RunnableResultCallable(Runnable runnable, Object obj, int i) {
        this.caseIndex = i;
        this.runnable = runnable;
        this.value = obj;
    }

    public final Object call() {
        switch (this.caseIndex) {
            case 0:
                this.runnable.run();
                return this.value;
            default:
                this.runnable.run();
                return this.value;
        }
    }
}
