/*
 * Locks the player from the lock control: changeLock(true) hides every control except the unlock
 * icon and hides the system bars.
 */
package com.lanbetec.albums.photomanager.lock;

import android.view.View;

class LockVideoPlayActivity$7 implements View.OnClickListener {
    public final LockVideoPlayActivity activity;

    public LockVideoPlayActivity$7(LockVideoPlayActivity lockVideoPlayActivity) {
        this.activity = lockVideoPlayActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.changeLock(true);
    }
}
