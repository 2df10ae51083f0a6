/*
 * Closes the equalizer panel from its close icon, makes the control panel clickable again and
 * restores the portrait layout and padding. It matches onBackPressed's panel branch but never
 * reaches that method's finish path.
 */
package com.lanbetec.albums.photomanager.lock;

import android.view.View;

class LockVideoPlayActivity$13 implements View.OnClickListener {
    public final LockVideoPlayActivity activity;

    public LockVideoPlayActivity$13(LockVideoPlayActivity lockVideoPlayActivity) {
        this.activity = lockVideoPlayActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.controlPanel.setClickable(true);
        this.activity.equalizerPanel.setVisibility(View.GONE);
        this.activity.postOrientation(7);
        this.activity.bottomBar.setPadding(0, 0, 0, LockVideoPlayActivity.navigationBarHeight);
        this.activity.topBar.setPadding(0, LockVideoPlayActivity.statusBarHeight, 0, 0);
        this.activity.controlScrollView.setPadding(0, 0, 0, 0);
    }
}
