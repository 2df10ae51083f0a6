/*
 * Runnable that calls OooO0O0 on a stored FirebaseInstallations instance, on whichever thread or
 * executor runs it.
 */
package com.lanbetec.albums.photomanager;

import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseInstallationsRunner implements Runnable {
    public final int mode;
    public final FirebaseInstallations installations;

    public FirebaseInstallationsRunner(FirebaseInstallations firebaseInstallations, int i) {
        this.mode = i;
        this.installations = firebaseInstallations;
    }

    @Override
    public final void run() {
        // The mode picks between two identical calls, so any value gives the same behavior.
        if (this.mode == 0) {
            this.installations.OooO0O0();
        } else {
            this.installations.OooO0O0();
        }
    }
}
