/*
 * Click listener on the trash screen that opens the app link of one moreapp_list entry through
 * TrashActivity.openUrl. The index is captured at construction, but the lookup happens on tap, so
 * the link reflects the list as it stands then.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.activity.TrashActivity;
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager;

public final class TrashAppLinkClickListener implements View.OnClickListener {
    public final int type;
    public final TrashActivity activity;
    public final int position;

    /**
     * The second argument is the position and the third is the type, the reverse of the field
     * order.
     */
    public TrashAppLinkClickListener(TrashActivity trashActivity, int i, int i2) {
        this.type = i2;
        this.activity = trashActivity;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        int i2 = this.position;
        TrashActivity trashActivity = this.activity;
        switch (i) {
            case 0:
                TrashActivity.Companion companion = TrashActivity.Companion;
                // If moreapp_list has no more than position entries at tap time, get throws
                // IndexOutOfBoundsException.
                TrashActivity.openUrl(trashActivity, GalleryRemoteConfigManager.moreapp_list.get(i2).getAppLink());
                return;
            default:
                TrashActivity.Companion companion2 = TrashActivity.Companion;
                TrashActivity.openUrl(trashActivity, GalleryRemoteConfigManager.moreapp_list.get(i2).getAppLink());
                return;
        }
    }
}
