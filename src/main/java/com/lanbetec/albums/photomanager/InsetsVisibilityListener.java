/*
 * Mirrors one bit of the controllable-insets type mask into an AtomicBoolean supplied by the
 * caller, who reads it from there.
 */
package com.lanbetec.albums.photomanager;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean flag;

    public InsetsVisibilityListener(AtomicBoolean atomicBoolean) {
        this.flag = atomicBoolean;
    }

    // 8 is the IME insets type
    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        // A mask of 9 gives true, a mask of 1 gives false.
        this.flag.set((i & 8) != 0);
    }
}
