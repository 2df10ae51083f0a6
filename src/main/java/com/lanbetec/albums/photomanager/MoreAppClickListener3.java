/*
 * On click, opens the app link of one entry in GalleryRemoteConfigManager.moreapp_list through the
 * LockFolderActivity held at construction. The index fixed at construction selects the entry.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager;
import com.lanbetec.albums.photomanager.lock.LockFolderActivity;

public final class MoreAppClickListener3 implements View.OnClickListener {
    public final LockFolderActivity activity;
    public final int index;
    public final int mode;

    public MoreAppClickListener3(LockFolderActivity lockFolderActivity, int index, int mode) {
        this.mode = mode;
        this.activity = lockFolderActivity;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        int index = this.index;
        LockFolderActivity lockFolderActivity = this.activity;
        // Mode 0 and every other mode run the same steps, so the mode value does not change the
        // outcome.
        switch (mode) {
            case 0:
                LockFolderActivity.Companion companion = LockFolderActivity.Companion;
                // The list is read at click time, so the link used comes from the list's contents
                // when the user taps, not when the listener was built.
                lockFolderActivity.openLink(lockFolderActivity, GalleryRemoteConfigManager.moreapp_list.get(index).getAppLink());
                return;
            default:
                LockFolderActivity.Companion companion2 = LockFolderActivity.Companion;
                lockFolderActivity.openLink(lockFolderActivity, GalleryRemoteConfigManager.moreapp_list.get(index).getAppLink());
                return;
        }
    }
}
