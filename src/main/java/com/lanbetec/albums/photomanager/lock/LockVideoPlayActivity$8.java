/*
 * Unlocks the player from the unlock icon: changeLock(false) brings back the controls and system
 * bars and lets back finish.
 */
package com.lanbetec.albums.photomanager.lock;

import android.view.View;

class LockVideoPlayActivity$8 implements View.OnClickListener {
    public final LockVideoPlayActivity activity;

    public LockVideoPlayActivity$8(LockVideoPlayActivity lockVideoPlayActivity) {
        this.activity = lockVideoPlayActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.changeLock(false);
    }
}
