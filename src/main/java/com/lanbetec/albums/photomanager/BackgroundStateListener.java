/*
 * Reacts to FirebaseApp background-state changes: only when z is false does it call OooO0OO on the
 * object supplied by the app's OooO0oo field, fetched anew on each call.
 */
package com.lanbetec.albums.photomanager;

import com.google.firebase.FirebaseApp;

public final class BackgroundStateListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public BackgroundStateListener(FirebaseApp firebaseApp) {
        this.app = firebaseApp;
    }

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        if (!z) {
            this.app.OooO0oo.get().OooO0OO();
        }
    }
}
