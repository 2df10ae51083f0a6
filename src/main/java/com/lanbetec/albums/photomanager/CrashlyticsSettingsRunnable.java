/*
 * Runnable that hands a stored SettingsController to CrashlyticsCore.OooO00o when run, so the call
 * happens on whichever thread or executor runs it.
 */
package com.lanbetec.albums.photomanager;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsController;

public final class CrashlyticsSettingsRunnable implements Runnable {
    public final int mode;
    public final CrashlyticsCore core;
    public final SettingsController settingsController;

    public CrashlyticsSettingsRunnable(CrashlyticsCore crashlyticsCore, SettingsController settingsController, int i) {
        this.mode = i;
        this.core = crashlyticsCore;
        this.settingsController = settingsController;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so any mode value gives the same behavior.
        if (this.mode == 0) {
            this.core.OooO00o(this.settingsController);
        } else {
            this.core.OooO00o(this.settingsController);
        }
    }
}
