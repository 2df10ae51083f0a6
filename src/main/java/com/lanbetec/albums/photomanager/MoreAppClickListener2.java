/*
 * Home-screen click handler that opens the link of one entry in the remote-config more-apps list.
 * index picks the entry, and caseIndex only tells listener instances apart, since all five
 * branches make the same openUrl call with the activity as context. For example, index 2 opens the
 * third entry's getAppLink().
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.activity.HomeActivity;
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager;

public final class MoreAppClickListener2 implements View.OnClickListener {

    public final int caseIndex;
    public final int index;
    public final HomeActivity activity;

    public MoreAppClickListener2(HomeActivity homeActivity, int i, int i2) {
        this.caseIndex = i2;
        this.activity = homeActivity;
        this.index = i;
    }

    public final void onClick(View view) {
        int i = this.caseIndex;
        HomeActivity homeActivity = this.activity;
        int i2 = this.index;
        // The list is read when the click happens, not at construction. The link therefore
        // reflects whatever moreapp_list holds at that moment, and index must be within the list's
        // bounds then.
        switch (i) {
            case 0:
                HomeActivity.Companion companion = HomeActivity.Companion;
                homeActivity.openUrl(homeActivity, GalleryRemoteConfigManager.moreapp_list.get(i2).getAppLink());
                return;
            case 1:
                HomeActivity.Companion companion2 = HomeActivity.Companion;
                homeActivity.openUrl(homeActivity, GalleryRemoteConfigManager.moreapp_list.get(i2).getAppLink());
                return;
            case 2:
                HomeActivity.Companion companion3 = HomeActivity.Companion;
                homeActivity.openUrl(homeActivity, GalleryRemoteConfigManager.moreapp_list.get(i2).getAppLink());
                return;
            case 3:
                HomeActivity.Companion companion4 = HomeActivity.Companion;
                homeActivity.openUrl(homeActivity, GalleryRemoteConfigManager.moreapp_list.get(i2).getAppLink());
                return;
            default:
                HomeActivity.Companion companion5 = HomeActivity.Companion;
                homeActivity.openUrl(homeActivity, GalleryRemoteConfigManager.moreapp_list.get(i2).getAppLink());
                return;
        }
    }
}
