/*
 * Applies one deferred UI change to a LockFolderActivity's private-albums binding, chosen by the
 * mode fixed at construction: stopping the shimmer, scrolling the album list to its first item, or
 * hiding the card container. run() fetches the binding from the activity each time, so it acts on
 * whatever binding the activity holds when the runnable executes.
 */
package com.lanbetec.albums.photomanager;

import com.lanbetec.albums.photomanager.databinding.ActivityPrivateAlbumsBinding;
import com.lanbetec.albums.photomanager.lock.LockFolderActivity;

public final class PrivateAlbumsUpdateRunnable implements Runnable {
    public final LockFolderActivity activity;
    public final int mode;

    public PrivateAlbumsUpdateRunnable(LockFolderActivity lockFolderActivity, int mode) {
        this.mode = mode;
        this.activity = lockFolderActivity;
    }

    /**
     * getBinding() is cast to ActivityPrivateAlbumsBinding in every branch; any other type makes
     * run() throw ClassCastException.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Modes 0 and 2 through 6 stop the shimmer, and mode 1 scrolls albumList to position 0.
        // Any other value, such as 7 or -1, hides cardContainer.
        switch (this.mode) {
            case 0:
                LockFolderActivity.Companion companion = LockFolderActivity.Companion;
                LockFolderActivity lockFolderActivity = this.activity;
                ((ActivityPrivateAlbumsBinding) lockFolderActivity.getBinding()).shimmerLayout.stopShimmer();
                return;
            case 1:
                LockFolderActivity.Companion companion2 = LockFolderActivity.Companion;
                LockFolderActivity lockFolderActivity2 = this.activity;
                ((ActivityPrivateAlbumsBinding) lockFolderActivity2.getBinding()).albumList.scrollToPosition(0);
                return;
            case 2:
                LockFolderActivity.Companion companion3 = LockFolderActivity.Companion;
                LockFolderActivity lockFolderActivity3 = this.activity;
                ((ActivityPrivateAlbumsBinding) lockFolderActivity3.getBinding()).shimmerLayout.stopShimmer();
                return;
            case 3:
                LockFolderActivity.Companion companion4 = LockFolderActivity.Companion;
                LockFolderActivity lockFolderActivity4 = this.activity;
                ((ActivityPrivateAlbumsBinding) lockFolderActivity4.getBinding()).shimmerLayout.stopShimmer();
                return;
            case 4:
                LockFolderActivity.Companion companion5 = LockFolderActivity.Companion;
                LockFolderActivity lockFolderActivity5 = this.activity;
                ((ActivityPrivateAlbumsBinding) lockFolderActivity5.getBinding()).shimmerLayout.stopShimmer();
                return;
            case 5:
                LockFolderActivity lockFolderActivity6 = this.activity;
                ((ActivityPrivateAlbumsBinding) lockFolderActivity6.getBinding()).shimmerLayout.stopShimmer();
                return;
            case 6:
                LockFolderActivity lockFolderActivity7 = this.activity;
                ((ActivityPrivateAlbumsBinding) lockFolderActivity7.getBinding()).shimmerLayout.stopShimmer();
                return;
            // Visibility 8 is View.GONE, so the card container is hidden and also takes up no
            // layout space.
            default:
                LockFolderActivity lockFolderActivity8 = this.activity;
                ((ActivityPrivateAlbumsBinding) lockFolderActivity8.getBinding()).cardContainer.setVisibility(8);
                return;
        }
    }
}
