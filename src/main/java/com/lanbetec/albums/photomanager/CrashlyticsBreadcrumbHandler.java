/*
 * Receives breadcrumb messages and queues them on the CrashlyticsCore, stamped with the time
 * elapsed since the core's OooO0Oo value.
 */
package com.lanbetec.albums.photomanager;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsBreadcrumbHandler implements BreadcrumbHandler {
    public final CrashlyticsCore core;

    public CrashlyticsBreadcrumbHandler(CrashlyticsCore crashlyticsCore) {
        this.core = crashlyticsCore;
    }

    @Override
    public final void OooO00o(String message) {
        long currentTimeMillis = System.currentTimeMillis();
        CrashlyticsCore crashlyticsCore = this.core;
        // Elapsed time is wall clock minus core.OooO0Oo: a start of 1000 and a current time of
        // 4500 give 3500. The message is wrapped in a BreadcrumbLogTask and submitted rather than
        // written here.
        long elapsedMillis = currentTimeMillis - crashlyticsCore.OooO0Oo;
        crashlyticsCore.OooOOOO.OooO00o.OooO00o(new BreadcrumbLogTask(crashlyticsCore, elapsedMillis, message));
    }
}
