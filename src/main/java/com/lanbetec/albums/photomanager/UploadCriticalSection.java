/*
 * Runs one of two Uploader steps for a transport context as a datatransport SynchronizationGuard
 * critical section; the guard calls execute and hands its result back. The mode chosen at
 * construction picks the static Uploader method OooO0Oo for mode 0 and OooO00o for any other mode.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection {
    public final int mode;
    public final Uploader uploader;
    public final TransportContext context;

    public UploadCriticalSection(Uploader uploader2, TransportContext transportContext, int i) {
        this.mode = i;
        this.uploader = uploader2;
        this.context = transportContext;
    }

    @Override
    public final Object execute() {
        switch (this.mode) {
            case 0:
                return Uploader.OooO0Oo(this.uploader, this.context);
            default:
                return Uploader.OooO00o(this.uploader, this.context);
        }
    }
}
