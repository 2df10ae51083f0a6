/*
 * Runnable that calls one of four static AppStartTrace methods on the held trace, chosen by
 * caseId, so the call can be posted to a handler or executor.
 */
package com.lanbetec.albums.photomanager;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class AppStartTraceRunnable implements Runnable {
    /**
     * 0 calls OooO0o0, 1 calls OooO0OO, 2 calls OooO0Oo, and any other value calls OooO0O0.
     */
    public final int caseId;
    public final AppStartTrace trace;

    public AppStartTraceRunnable(AppStartTrace trace, int i) {
        this.caseId = i;
        this.trace = trace;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                AppStartTrace.OooO0o0(this.trace);
                return;
            case 1:
                AppStartTrace.OooO0OO(this.trace);
                return;
            case 2:
                AppStartTrace.OooO0Oo(this.trace);
                return;
            default:
                AppStartTrace.OooO0O0(this.trace);
                return;
        }
    }
}
