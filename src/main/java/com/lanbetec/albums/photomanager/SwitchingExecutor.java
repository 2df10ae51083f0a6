/*
 * Decides where a runnable executes. Kind 0 runs it synchronously on the calling thread before
 * execute returns. Every other kind submits it to ArchTaskExecutor's disk-I/O executor and returns
 * without waiting.
 */
package com.lanbetec.albums.photomanager;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

/** Executor that runs tasks inline (kind 0) or on the shared background executor. */
public final class SwitchingExecutor implements Executor {
    public final int kind;

    public SwitchingExecutor(int id) {
        this.kind = id;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                runnable.run();
                break;
            default:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                break;
        }
    }
}
