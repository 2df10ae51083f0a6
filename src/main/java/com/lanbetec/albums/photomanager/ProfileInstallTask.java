/*
 * Runs the androidx profile installer off the calling thread in two steps chosen by mode. Mode 0
 * only creates a one-thread executor and queues a new task of this class in mode 1. Mode 1 writes
 * the profile through ProfileInstaller, so the actual write happens on that background thread.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallTask implements Runnable {
    public final int mode;
    public final Context context;

    public ProfileInstallTask(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Hand the profile write over to a single background thread.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ProfileInstallTask(this.context, 1));
                // With a core size of 0 and a keep-alive of 0, the single worker thread ends once
                // the queue is empty, so no thread stays behind after the write.
                return;
            default:
                ProfileInstaller.writeProfile(this.context, new SwitchingExecutor(0), ProfileInstaller.OooO00o, false);
                return;
        }
    }
}
