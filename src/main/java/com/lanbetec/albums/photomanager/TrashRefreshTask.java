/*
 * Runnable that stops the shimmer loading animation in the trash screen's binding. The type code
 * chosen at construction picks a switch branch. Every branch, including the default, calls
 * stopShimmer the same way, so the outcome does not depend on the code.
 */
package com.lanbetec.albums.photomanager;

import com.lanbetec.albums.photomanager.activity.BaseActivity;
import com.lanbetec.albums.photomanager.activity.TrashActivity;
import com.lanbetec.albums.photomanager.databinding.ActivityRecycleBinBinding;

public final class TrashRefreshTask implements Runnable {
    public final int type;
    public final TrashActivity activity;

    public TrashRefreshTask(TrashActivity trashActivity, int i) {
        this.type = i;
        this.activity = trashActivity;
    }

    /**
     * Changes a view, so it has to run on the UI thread, for example when posted to a view or a
     * main-thread Handler.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        // TrashActivity is read as a BaseActivity for getBinding. Its binding is cast to
        // ActivityRecycleBinBinding, so the activity must be set up with that same binding class,
        // or every branch throws ClassCastException.
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                TrashActivity.Companion companion = TrashActivity.Companion;
                ((ActivityRecycleBinBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                return;
            case 1:
                TrashActivity.Companion companion2 = TrashActivity.Companion;
                ((ActivityRecycleBinBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                return;
            case 2:
                TrashActivity.Companion companion3 = TrashActivity.Companion;
                ((ActivityRecycleBinBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                return;
            case 3:
                TrashActivity.Companion companion4 = TrashActivity.Companion;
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
