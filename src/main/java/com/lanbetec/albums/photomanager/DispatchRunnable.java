package com.lanbetec.albums.photomanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanbetec.albums.photomanager.ads.AppOpenAdManager;
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager$showAdIfAvailable$fullScreenContentCallback$1;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.util.regex.Pattern;

/**
 * One Runnable type serves several unrelated deferred calls. caseId picks the call, and target,
 * value and extra must hold the types that case casts them to, or run throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int caseId;
    public final Object extra;
    public final Object target;
    public final Object value;

    /**
     * Argument order is case id, target, value, extra. Every case that takes three objects
     * receives them as target, value, extra, in that order.
     */
    public DispatchRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.caseId = i;
        this.target = obj;
        this.value = obj2;
        this.extra = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.extra;
        Object obj2 = this.value;
        Object obj3 = this.target;
        // Any caseId other than 0 to 5 falls to the default branch, which requires value to be a
        // NetworkRequestMetric.
        switch (this.caseId) {
            case 0:
                // target is the AppOpenAdManager, value the full-screen callback and extra the
                // Activity the ad is shown over.
                AppOpenAdManager.showLoadedAd((AppOpenAdManager) obj3,
                        (AppOpenAdManager$showAdIfAvailable$fullScreenContentCallback$1) obj2, (Activity) obj);
                return;
            case 1:
                Pattern pattern = ConfigGetParameterHandler.OooO0o0;
                ((BiConsumer) obj3).accept((String) obj2, (ConfigContainer) obj);
                return;
            case 2:
                EnhancedIntentService.OooO00o((EnhancedIntentService) obj3, (Intent) obj2, (TaskCompletionSource) obj);
                return;
            case 3:
                SessionManager.OooO0OO((SessionManager) obj3, (Context) obj2, (PerfSession) obj);
                return;
            case 4:
                TransportManager transportManager = (TransportManager) obj3;
                GaugeMetric gaugeMetric = (GaugeMetric) obj2;
                ApplicationProcessState applicationProcessState = (ApplicationProcessState) obj;
                AndroidLogger androidLogger = TransportManager.Oooo0O0;
                // Cases 4, 5 and default build the same PerfMetric envelope. They differ only in
                // which setter stores the metric before the builder goes, with the process state,
                // to OooO0Oo.
                PerfMetric.Builder builder = PerfMetric.OoooO0O();
                builder.OooOOo();
                PerfMetric.Oooo0oO(builder.OooOo00, gaugeMetric);
                transportManager.OooO0Oo(builder, applicationProcessState);
                return;
            case 5:
                TransportManager transportManager2 = (TransportManager) obj3;
                TraceMetric traceMetric = (TraceMetric) obj2;
                ApplicationProcessState applicationProcessState2 = (ApplicationProcessState) obj;
                AndroidLogger androidLogger2 = TransportManager.Oooo0O0;
                PerfMetric.Builder builder2 = PerfMetric.OoooO0O();
                builder2.OooOOo();
                PerfMetric.Oooo0oo(builder2.OooOo00, traceMetric);
                transportManager2.OooO0Oo(builder2, applicationProcessState2);
                return;
            default:
                TransportManager transportManager3 = (TransportManager) obj3;
                NetworkRequestMetric networkRequestMetric = (NetworkRequestMetric) obj2;
                ApplicationProcessState applicationProcessState3 = (ApplicationProcessState) obj;
                AndroidLogger androidLogger3 = TransportManager.Oooo0O0;
                PerfMetric.Builder builder3 = PerfMetric.OoooO0O();
                builder3.OooOOo();
                PerfMetric.Oooo(builder3.OooOo00, networkRequestMetric);
                transportManager3.OooO0Oo(builder3, applicationProcessState3);
                return;
        }
    }
}
