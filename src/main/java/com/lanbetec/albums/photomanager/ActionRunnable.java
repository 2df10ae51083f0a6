/*
 * Defers a screen-orientation change for a LockVideoPlayActivity: the runnable holds the target
 * activity, the orientation value and a mode selector, and run() applies the value only when mode
 * is 0.
 */
package com.lanbetec.albums.photomanager;

import com.lanbetec.albums.photomanager.lock.LockVideoPlayActivity;

public final class ActionRunnable implements Runnable {
    public final int arg;
    public final int mode;
    public final Object target;

    public ActionRunnable(Object target, int arg, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        int arg = this.arg;
        Object target = this.target;
        // Only mode 0 acts; any other mode returns without touching the target.
        switch (mode) {
            case 0:
                LockVideoPlayActivity lockVideoPlayActivity = (LockVideoPlayActivity) target;
                int statusBarHeight = LockVideoPlayActivity.statusBarHeight;
                // Any exception from setRequestedOrientation is swallowed, so a failed request
                // keeps the current orientation and never reaches the thread running this.
                try {
                    lockVideoPlayActivity.setRequestedOrientation(arg);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
