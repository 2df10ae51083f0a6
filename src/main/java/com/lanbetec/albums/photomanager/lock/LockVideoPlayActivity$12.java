/*
 * Handles the equalizer panel's back arrow by delegating to onBackPressed, then forcing the
 * portrait layout. When the panel is already hidden and the screen is unlocked, onBackPressed
 * requests finish before these layout calls run.
 */
package com.lanbetec.albums.photomanager.lock;

import android.view.View;

class LockVideoPlayActivity$12 implements View.OnClickListener {
    public final LockVideoPlayActivity activity;

    public LockVideoPlayActivity$12(LockVideoPlayActivity lockVideoPlayActivity) {
        this.activity = lockVideoPlayActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onBackPressed();
        this.activity.postOrientation(7);
        this.activity.bottomBar.setPadding(0, 0, 0, LockVideoPlayActivity.navigationBarHeight);
        this.activity.topBar.setPadding(0, LockVideoPlayActivity.statusBarHeight, 0, 0);
        this.activity.controlScrollView.setPadding(0, 0, 0, 0);
    }
}
