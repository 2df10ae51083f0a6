/*
 * Wraps a GaugeManager, a session id string and an ApplicationProcessState so that a static
 * GaugeManager call can be handed over as a Runnable. Type 0 runs GaugeManager.OooO0Oo and every
 * other type runs GaugeManager.OooO00o, both with the same three captured values.
 */
package com.lanbetec.albums.photomanager;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;

public final class GaugeRunnable implements Runnable {
    public final GaugeManager manager;
    public final String sessionId;
    public final ApplicationProcessState state;
    public final int type;

    public GaugeRunnable(GaugeManager gaugeManager, String str, ApplicationProcessState applicationProcessState, int i) {
        this.type = i;
        this.manager = gaugeManager;
        this.sessionId = str;
        this.state = applicationProcessState;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                GaugeManager.OooO0Oo(this.manager, this.sessionId, this.state);
                break;
            default:
                GaugeManager.OooO00o(this.manager, this.sessionId, this.state);
                break;
        }
    }
}
