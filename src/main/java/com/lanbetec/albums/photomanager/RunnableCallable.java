/*
 * Adapts a Runnable to a Callable that runs it once per call and returns null. Both caseIndex
 * branches behave the same. An unchecked exception thrown by run propagates to the caller.
 */
package com.lanbetec.albums.photomanager;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    public final int caseIndex;
    public final Runnable runnable;

    public RunnableCallable(Runnable runnable, int i) {
        this.caseIndex = i;
        this.runnable = runnable;
    }

    public final Object call() {
        switch (this.caseIndex) {
            case 0:
                this.runnable.run();
                return null;
            default:
                this.runnable.run();
                return null;
        }
    }
}
