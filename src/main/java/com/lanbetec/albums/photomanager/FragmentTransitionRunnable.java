/*
 * Packages two fragment operations, a pop flag and a shared-element map, so that
 * FragmentTransition.OooO00o can be run later. The call receives each operation's OooO0OO value,
 * with the from-operation first.
 */
package com.lanbetec.albums.photomanager;

import androidx.collection.ArrayMap;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentTransition;
import androidx.fragment.app.SpecialEffectsController;

public final class FragmentTransitionRunnable implements Runnable {
    public final SpecialEffectsController.Operation fromOperation;
    public final boolean isPop;
    public final SpecialEffectsController.Operation toOperation;
    public final ArrayMap sharedElements;

    /**
     * The ArrayMap is kept by reference, so entries the caller changes after construction are what
     * run() passes on.
     */
    public FragmentTransitionRunnable(SpecialEffectsController.Operation fromOperation, SpecialEffectsController.Operation toOperation, boolean isPop, ArrayMap sharedElements) {
        this.fromOperation = fromOperation;
        this.toOperation = toOperation;
        this.isPop = isPop;
        this.sharedElements = sharedElements;
    }

    @Override
    public final void run() {
        int controllerValue = DefaultSpecialEffectsController.OooO0oO;
        FragmentTransition.OooO00o(this.fromOperation.OooO0OO, this.toOperation.OooO0OO, this.isPop, this.sharedElements);
    }
}
