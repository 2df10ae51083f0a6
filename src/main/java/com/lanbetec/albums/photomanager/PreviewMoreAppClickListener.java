/*
 * Opens a listed app's link from the preview screen. On click it takes the entry at position in
 * GalleryRemoteConfigManager.moreapp_list, converts its app link to a String and calls openLink on
 * the stored activity, passing targetActivity as the first argument. Cases 0, 1 and 2 and the
 * default all make this same call, so the variant does not change the outcome.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.activity.PreviewActivity;
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager;

public final class PreviewMoreAppClickListener implements View.OnClickListener {
    public final int variant;
    public final PreviewActivity activity;
    public final PreviewActivity targetActivity;
    // Index into the remote "more apps" list
    public final int position;

    /**
     * The arguments map as activity, target activity, position and then variant. The two
     * activities are stored separately even though they share a type, so a caller may pass the
     * same instance twice.
     */
    public PreviewMoreAppClickListener(PreviewActivity previewActivity, PreviewActivity previewActivity2, int i, int i2) {
        this.variant = i2;
        this.activity = previewActivity;
        this.targetActivity = previewActivity2;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                PreviewActivity previewActivity = this.activity;
                // toString is called on the link, so a null link would throw NullPointerException
                // here before openLink runs. The list entry is looked up on each click, not
                // cached.
                previewActivity.openLink(this.targetActivity, GalleryRemoteConfigManager.moreapp_list.get(this.position).getAppLink().toString());
                return;
            case 1:
                PreviewActivity previewActivity2 = this.activity;
                previewActivity2.openLink(this.targetActivity, GalleryRemoteConfigManager.moreapp_list.get(this.position).getAppLink().toString());
                return;
            case 2:
                PreviewActivity previewActivity3 = this.activity;
                previewActivity3.openLink(this.targetActivity, GalleryRemoteConfigManager.moreapp_list.get(this.position).getAppLink().toString());
                return;
            default:
                PreviewActivity previewActivity4 = this.activity;
                previewActivity4.openLink(this.targetActivity, GalleryRemoteConfigManager.moreapp_list.get(this.position).getAppLink().toString());
                return;
        }
    }
}
