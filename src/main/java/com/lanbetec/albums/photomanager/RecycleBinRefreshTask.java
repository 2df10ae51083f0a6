/*
 * Runnable that stops the shimmer loading animation in the recycle bin screen's binding. The type
 * code stored at construction selects a switch branch. Every branch, including the default, makes
 * the same stopShimmer call, so the result is the same for any integer value.
 */
package com.lanbetec.albums.photomanager;

import com.lanbetec.albums.photomanager.activity.BaseActivity;
import com.lanbetec.albums.photomanager.activity.RecycleBinActivity;
import com.lanbetec.albums.photomanager.databinding.ActivityRecycleBinBinding;

public final class RecycleBinRefreshTask implements Runnable {
    public final int type;
    public final RecycleBinActivity activity;

    public RecycleBinRefreshTask(RecycleBinActivity recycleBinActivity, int i) {
        this.type = i;
        this.activity = recycleBinActivity;
    }

    /**
     * Touches a view, so it must run on the UI thread, for example when posted to a view or to a
     * main-thread Handler.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        // The activity is held as a BaseActivity so that getBinding can be called. Casting the
        // result to ActivityRecycleBinBinding works only if the activity was set up with that
        // binding, and any other binding throws ClassCastException.
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                RecycleBinActivity.Companion companion = RecycleBinActivity.Companion;
                ((ActivityRecycleBinBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                return;
            case 1:
                RecycleBinActivity.Companion companion2 = RecycleBinActivity.Companion;
                ((ActivityRecycleBinBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                return;
            case 2:
                RecycleBinActivity.Companion companion3 = RecycleBinActivity.Companion;
                ((ActivityRecycleBinBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                return;
            case 3:
                RecycleBinActivity.Companion companion4 = RecycleBinActivity.Companion;
                ((ActivityRecycleBinBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                return;
            case 4:
                ((ActivityRecycleBinBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                return;
            default:
                ((ActivityRecycleBinBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                return;
        }
    }
}
