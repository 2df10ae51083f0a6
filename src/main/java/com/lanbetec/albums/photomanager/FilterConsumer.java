/*
 * Adds each consumed item to a stored target, with type deciding what the target is. An
 * AndFileFilter or OrFileFilter gains a filter, a FileAlterationMonitor gains an observer, an
 * exception gains a suppressed exception, or an IOIntConsumer receives an Integer.
 */
package com.lanbetec.albums.photomanager;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.io.function.IOIntConsumer;
import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;

public final class FilterConsumer implements Consumer {
    public final int type;
    public final Object target;

    public FilterConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Target and item are cast on each call, so a mismatch between type and the constructor
     * argument only surfaces as ClassCastException when accept runs.
     */
    @Override
    public final void accept(Object item) {
        switch (this.type) {
            case 0:
                ((AndFileFilter) this.target).addFileFilter((IOFileFilter) item);
                return;
            case 1:
                ((FileAlterationMonitor) this.target).addObserver((FileAlterationObserver) item);
                return;
            case 2:
                ((Exception) this.target).addSuppressed((Exception) item);
                return;
            case 3:
                // The Integer goes with the target to IOIntConsumer.OooO00o as it is.
                IOIntConsumer.OooO00o((IOIntConsumer) this.target, (Integer) item);
                return;
            case 4:
                ((IOException) this.target).addSuppressed((Exception) item);
                return;
            default:
                ((OrFileFilter) this.target).addFileFilter((IOFileFilter) item);
                return;
        }
    }
}
