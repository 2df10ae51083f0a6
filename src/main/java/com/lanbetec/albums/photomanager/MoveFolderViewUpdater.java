/*
 * Applies one view change to MoveFolderActivity when run, picked by actionType; as a Runnable it
 * can be posted to run later. Each step fetches the binding again through getBinding and casts it
 * to ActivityMoveFolderBinding, so the activity's binding must be of that type when the runnable
 * runs.
 */
package com.lanbetec.albums.photomanager;

import com.lanbetec.albums.photomanager.activity.BaseActivity;
import com.lanbetec.albums.photomanager.activity.MoveFolderActivity;
import com.lanbetec.albums.photomanager.databinding.ActivityMoveFolderBinding;

public final class MoveFolderViewUpdater implements Runnable {
    public final int actionType;
    public final MoveFolderActivity activity;

    public MoveFolderViewUpdater(MoveFolderActivity moveFolderActivity, int i) {
        this.actionType = i;
        this.activity = moveFolderActivity;
    }

    @Override
    public final void run() {
        int i = this.actionType;
        // The field is held here as BaseActivity, and getBinding is called through that type; the
        // cast on each call is what reaches shimmerLayout, folderList and actionCard.
        BaseActivity moveFolderActivity = this.activity;
        // Cases 0, 2 and 3 are identical: each stops the shimmer and then sets it GONE
        // (8). 1 scrolls the folder list to the top, and any other value hides the action card.
        switch (i) {
            // stopShimmer is called before the view is hidden, so the shimmer animation is halted
            // rather than left running on a view that is no longer shown.
            case 0:
                MoveFolderActivity.Companion companion = MoveFolderActivity.Companion;
                ((ActivityMoveFolderBinding) moveFolderActivity.getBinding()).shimmerLayout.stopShimmer();
                ((ActivityMoveFolderBinding) moveFolderActivity.getBinding()).shimmerLayout.setVisibility(8);
                return;
            case 1:
                MoveFolderActivity.Companion companion2 = MoveFolderActivity.Companion;
                ((ActivityMoveFolderBinding) moveFolderActivity.getBinding()).folderList.scrollToPosition(0);
                return;
            case 2:
                MoveFolderActivity.Companion companion3 = MoveFolderActivity.Companion;
                ((ActivityMoveFolderBinding) moveFolderActivity.getBinding()).shimmerLayout.stopShimmer();
                ((ActivityMoveFolderBinding) moveFolderActivity.getBinding()).shimmerLayout.setVisibility(8);
                return;
            case 3:
                ((ActivityMoveFolderBinding) moveFolderActivity.getBinding()).shimmerLayout.stopShimmer();
                ((ActivityMoveFolderBinding) moveFolderActivity.getBinding()).shimmerLayout.setVisibility(8);
                return;
            // A value such as 4 or -1 only hides the action card; the folder list and the shimmer
            // are left as they are.
            default:
                ((ActivityMoveFolderBinding) moveFolderActivity.getBinding()).actionCard.setVisibility(8);
                return;
        }
    }
}
