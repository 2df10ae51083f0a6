/*
 * Closes the player when the back control is tapped; the click simply finishes the activity it was
 * built with.
 */
package com.lanbetec.albums.photomanager.lock;

import android.view.View;

class LockVideoPlayActivity$1 implements View.OnClickListener {
    public final LockVideoPlayActivity activity;

    public LockVideoPlayActivity$1(LockVideoPlayActivity lockVideoPlayActivity) {
        this.activity = lockVideoPlayActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
