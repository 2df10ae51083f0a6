/*
 * Runnable for FavouriteActivity that stops the shimmer on the nativeload view of the activity's
 * binding. The type selects a case, but all six branches end in the same stopShimmer call, so
 * every type value has the same visible result. Because it touches a view, it belongs on the main
 * thread.
 */
package com.lanbetec.albums.photomanager;

import com.lanbetec.albums.photomanager.activity.FavouriteActivity;
import com.lanbetec.albums.photomanager.databinding.ActivityFavouriteBinding;
import com.lanbetec.albums.photomanager.db.VideoDao;

public final class FavouriteRefreshTask implements Runnable {
    public final int type;
    public final FavouriteActivity activity;

    /**
     * The activity is held strongly, so a queued task keeps it reachable until the task runs or is
     * discarded.
     */
    public FavouriteRefreshTask(FavouriteActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        FavouriteActivity favouriteActivity;
        switch (this.type) {
            case 0:
                VideoDao firstDao = FavouriteActivity.videoDao;
                favouriteActivity = this.activity;
                ((ActivityFavouriteBinding) favouriteActivity.getBinding()).nativeload.stopShimmer();
                return;
            case 1:
                VideoDao secondDao = FavouriteActivity.videoDao;
                favouriteActivity = this.activity;
                ((ActivityFavouriteBinding) favouriteActivity.getBinding()).nativeload.stopShimmer();
                return;
            case 2:
                VideoDao thirdDao = FavouriteActivity.videoDao;
                favouriteActivity = this.activity;
                ((ActivityFavouriteBinding) favouriteActivity.getBinding()).nativeload.stopShimmer();
                return;
            case 3:
                VideoDao fourthDao = FavouriteActivity.videoDao;
                favouriteActivity = this.activity;
                ((ActivityFavouriteBinding) favouriteActivity.getBinding()).nativeload.stopShimmer();
                return;
            case 4:
                ((ActivityFavouriteBinding) this.activity.getBinding()).nativeload.stopShimmer();
                return;
            // Type 5 and every value outside 0–4 reach this default, which makes the same
            // stopShimmer call.
            default:
                ((ActivityFavouriteBinding) this.activity.getBinding()).nativeload.stopShimmer();
                return;
        }
    }
}
