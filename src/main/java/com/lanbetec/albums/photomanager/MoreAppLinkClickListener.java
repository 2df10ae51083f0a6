/*
 * Click handler that opens one more-apps entry's link through LanguageActivity.Companion.openUrl.
 * Because it stores the plain Activity type, any activity can own it. All six caseIndex branches
 * make the same call, so only index changes the result: index 0 opens the first entry's
 * getAppLink().
 */
package com.lanbetec.albums.photomanager;

import android.app.Activity;
import android.view.View;

import com.lanbetec.albums.photomanager.activity.LanguageActivity;
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager;

public final class MoreAppLinkClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Activity activity;
    public final int index;

    public MoreAppLinkClickListener(Activity activity, int i, int i2) {
        this.caseIndex = i2;
        this.activity = activity;
        this.index = i;
    }

    public final void onClick(View view) {
        // The entry is looked up at click time, so by then moreapp_list must be filled and hold
        // more than index items.
        switch (this.caseIndex) {
            case 0:
                LanguageActivity.Companion.openUrl(this.activity, GalleryRemoteConfigManager.moreapp_list.get(this.index).getAppLink());
                return;
            case 1:
                LanguageActivity.Companion.openUrl(this.activity, GalleryRemoteConfigManager.moreapp_list.get(this.index).getAppLink());
                return;
            case 2:
                LanguageActivity.Companion.openUrl(this.activity, GalleryRemoteConfigManager.moreapp_list.get(this.index).getAppLink());
                return;
            case 3:
                LanguageActivity.Companion.openUrl(this.activity, GalleryRemoteConfigManager.moreapp_list.get(this.index).getAppLink());
                return;
            case 4:
                LanguageActivity.Companion.openUrl(this.activity, GalleryRemoteConfigManager.moreapp_list.get(this.index).getAppLink());
                return;
            default:
                LanguageActivity.Companion.openUrl(this.activity, GalleryRemoteConfigManager.moreapp_list.get(this.index).getAppLink());
                return;
        }
    }
}
