/*
 * Opens a listed app's link when a view is clicked. It reads the entry at the stored position from
 * GalleryRemoteConfigManager.moreapp_list and passes that entry's app link to openUrl on the
 * stored ShowFolderActivity, with the activity also given as openUrl's first argument.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.activity.ShowFolderActivity;
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager;

public final class MoreAppClickListener4 implements View.OnClickListener {
    public final int variant;
    public final ShowFolderActivity activity;
    // Index into the remote "more apps" list
    public final int position;

    /**
     * The first int is the position and the second the variant, which does not match the order the
     * fields are declared in.
     */
    public MoreAppClickListener4(ShowFolderActivity showFolderActivity, int i, int i2) {
        this.variant = i2;
        this.activity = showFolderActivity;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Case 0 and the default make the same call, so every variant value gives the same
        // behavior. The list is read at click time rather than at construction, so the entry used
        // is whatever sits at position when the click happens.
        switch (this.variant) {
            case 0:
                ShowFolderActivity showFolderActivity = this.activity;
                ShowFolderActivity.Companion companion = ShowFolderActivity.Companion;
                showFolderActivity.openUrl(showFolderActivity, GalleryRemoteConfigManager.moreapp_list.get(this.position).getAppLink());
                return;
            default:
                ShowFolderActivity showFolderActivity2 = this.activity;
                ShowFolderActivity.Companion companion2 = ShowFolderActivity.Companion;
                showFolderActivity2.openUrl(showFolderActivity2, GalleryRemoteConfigManager.moreapp_list.get(this.position).getAppLink());
                return;
        }
    }
}
