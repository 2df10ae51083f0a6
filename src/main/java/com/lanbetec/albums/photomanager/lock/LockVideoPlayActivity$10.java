/*
 * Toggles the player between its landscape and portrait layouts when the rotate control is tapped,
 * based on the orientation the activity currently requests. Each branch posts the new orientation
 * through postOrientation. It then at once sets matching padding on the top bar, bottom bar and
 * control strip, using the static bar heights measured in onCreate.
 */
package com.lanbetec.albums.photomanager.lock;

import android.content.pm.ActivityInfo;
import android.view.View;

class LockVideoPlayActivity$10 implements View.OnClickListener {
    public final LockVideoPlayActivity activity;

    public LockVideoPlayActivity$10(LockVideoPlayActivity lockVideoPlayActivity) {
        this.activity = lockVideoPlayActivity;
    }

    @Override
    public final void onClick(View view) {
        LockVideoPlayActivity lockVideoPlayActivity = this.activity;
        int requestedOrientation = lockVideoPlayActivity.getRequestedOrientation();
        // Unspecified or portrait requests switch to the wide layout: 6 has the value of
        // ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, and the navigation-bar height pads
        // both sides.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            int i = LockVideoPlayActivity.statusBarHeight;
            lockVideoPlayActivity.postOrientation(6);
            lockVideoPlayActivity.bottomBar.setPadding(LockVideoPlayActivity.navigationBarHeight, 0, LockVideoPlayActivity.navigationBarHeight, 0);
            lockVideoPlayActivity.topBar.setPadding(LockVideoPlayActivity.navigationBarHeight, LockVideoPlayActivity.statusBarHeight, LockVideoPlayActivity.navigationBarHeight, 0);
            lockVideoPlayActivity.controlScrollView.setPadding(LockVideoPlayActivity.navigationBarHeight, 0, LockVideoPlayActivity.navigationBarHeight, 0);
            return;
        }
        // Any request outside both groups, such as a fixed landscape value, leaves the screen
        // unchanged.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) {
            return;
        }
        int i2 = LockVideoPlayActivity.statusBarHeight;
        lockVideoPlayActivity.postOrientation(7);
        lockVideoPlayActivity.bottomBar.setPadding(0, 0, 0, LockVideoPlayActivity.navigationBarHeight);
        lockVideoPlayActivity.topBar.setPadding(0, LockVideoPlayActivity.statusBarHeight, 0, 0);
        lockVideoPlayActivity.controlScrollView.setPadding(0, 0, 0, 0);
    }
}
