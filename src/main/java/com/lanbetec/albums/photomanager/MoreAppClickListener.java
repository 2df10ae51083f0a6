/*
 * Click handler for a FavouriteActivity: it opens, through the activity's openUrl, the app link of
 * the entry at position in GalleryRemoteConfigManager.moreapp_list. The list is read at click
 * time, not at construction. Both mode branches make the same call.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.activity.FavouriteActivity;
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager;

public final class MoreAppClickListener implements View.OnClickListener {
    public final int mode;
    public final FavouriteActivity activity;
    public final int position;

    /**
     * The second argument is the list position and the third is the mode, the reverse of the field
     * order.
     */
    public MoreAppClickListener(FavouriteActivity favouriteActivity, int i, int i2) {
        this.mode = i2;
        this.activity = favouriteActivity;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            this.activity.openUrl(this.activity, GalleryRemoteConfigManager.moreapp_list.get(this.position).getAppLink());
        } else {
            this.activity.openUrl(this.activity, GalleryRemoteConfigManager.moreapp_list.get(this.position).getAppLink());
        }
    }
}
