/*
 * Performs one UI step on ShowFolderActivity's view binding when posted as a Runnable. The binding
 * is reached on each run by casting the activity's getBinding() result to
 * ActivityShowFolderBinding. Which step runs is fixed by the mode given at construction.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;
import com.lanbetec.albums.photomanager.activity.BaseActivity;
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity;
import com.lanbetec.albums.photomanager.databinding.ActivityShowFolderBinding;

/**
 * Modes 0, 1, 2, 4, 5 and 6 call stopShimmer on the shimmer layout. Mode 3 scrolls the list back to
 * its first item, and any other mode hides the ad container.
 */
public final class ShowFolderUiRunnable implements Runnable {
    public final int mode;

    public final ShowFolderActivity activity;

    public ShowFolderUiRunnable(ShowFolderActivity showFolderActivity, int mode) {
        this.mode = mode;
        this.activity = showFolderActivity;
    }

    @Override
    public final void run() {
        // The activity is read through its BaseActivity type for getBinding. Every branch casts
        // the result, so the activity's binding must be an ActivityShowFolderBinding or run throws
        // ClassCastException.
        BaseActivity baseActivity = this.activity;
        // The binding is fetched fresh in every branch, so a binding replaced between construction
        // and run is the one used.
        switch (this.mode) {
            case 2: {
                ((ActivityShowFolderBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                break;
            }
            case 1: {
                ((ActivityShowFolderBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                break;
            }
            case 0: {
                ((ActivityShowFolderBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                break;
            }
            case 6: {
                ((ActivityShowFolderBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                break;
            }
            case 5: {
                ((ActivityShowFolderBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                break;
            }
            case 4: {
                ((ActivityShowFolderBinding) baseActivity.getBinding()).shimmerLayout.stopShimmer();
                break;
            }
            case 3: {
                ((ActivityShowFolderBinding) baseActivity.getBinding()).recyclerView.scrollToPosition(0);
                break;
            }
            // The container also gives up its layout space.
            default: {
                ((ActivityShowFolderBinding) baseActivity.getBinding()).relativeLayout.setVisibility(View.GONE);
            }
        }
    }
}
