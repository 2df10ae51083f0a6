/*
 * Click listener on the recycle bin screen that opens the app link of one entry in the
 * remote-config moreapp_list. The index is fixed at construction. The link is looked up only on
 * tap, so it reflects the list's contents at that moment.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.activity.RecycleBinActivity;
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager;

public final class RecycleBinAppLinkClickListener implements View.OnClickListener {
    public final int type;
    public final RecycleBinActivity activity;
    public final int position;

    /**
     * The parameter order differs from the field order: the second argument is the list position
     * and the third is the type.
     */
    public RecycleBinAppLinkClickListener(RecycleBinActivity recycleBinActivity, int i, int i2) {
        this.type = i2;
        this.activity = recycleBinActivity;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        int i2 = this.position;
        RecycleBinActivity recycleBinActivity = this.activity;
        switch (i) {
            case 0:
                RecycleBinActivity.Companion companion = RecycleBinActivity.Companion;
                // position must still fall inside moreapp_list when tapped; if the list has shrunk
                // since this listener was created, get throws IndexOutOfBoundsException.
                RecycleBinActivity.Companion.openViewIntent(recycleBinActivity, GalleryRemoteConfigManager.moreapp_list.get(i2).getAppLink());
                return;
            default:
                RecycleBinActivity.Companion companion2 = RecycleBinActivity.Companion;
                RecycleBinActivity.Companion.openViewIntent(recycleBinActivity, GalleryRemoteConfigManager.moreapp_list.get(i2).getAppLink());
                return;
        }
    }
}
