/*
 * Routes clicks in TrashVideoPlayActivity to its static handlers. Variant 0 calls onCloseClicked
 * and any other value calls onShareClicked, each given the stored activity and the clicked view.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.player.TrashVideoPlayActivity;

public final class TrashVideoClickListener implements View.OnClickListener {
    public final int variant;
    public final TrashVideoPlayActivity activity;

    public TrashVideoClickListener(TrashVideoPlayActivity trashVideoPlayActivity, int i) {
        this.variant = i;
        this.activity = trashVideoPlayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects the close handler, so any other number, not just 1, leads to the share
        // handler.
        switch (this.variant) {
            case 0:
                TrashVideoPlayActivity.onCloseClicked(this.activity, view);
                return;
            default:
                TrashVideoPlayActivity.onShareClicked(this.activity, view);
                return;
        }
    }
}
