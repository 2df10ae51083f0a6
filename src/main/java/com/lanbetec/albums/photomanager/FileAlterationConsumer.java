/*
 * Reads its two stored arguments according to type. For type 0 they are a FileEntry and a File,
 * applied with each consumed FileAlterationListener. For any other type they are a List and a
 * FilenameFilter, applied with each consumed File.
 */
package com.lanbetec.albums.photomanager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

public final class FileAlterationConsumer implements Consumer {
    public final int type;
    public final Object firstArg;
    public final Object secondArg;

    public FileAlterationConsumer(int type, Object firstArg, Object secondArg) {
        this.type = type;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void accept(Object item) {
        switch (this.type) {
            case 0:
                // Arguments go in the order entry, file, then the consumed listener.
                FileAlterationObserver.OooO0Oo((FileEntry) this.firstArg, (File) this.secondArg, (FileAlterationListener) item);
                return;
            default:
                // The stored list is passed by reference, so anything FileUtils.OooOOO does to it
                // is visible to the caller.
                FileUtils.OooOOO((List) this.firstArg, (FilenameFilter) this.secondArg, (File) item);
                return;
        }
    }
}
