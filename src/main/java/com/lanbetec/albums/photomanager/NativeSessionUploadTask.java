/*
 * Each entry point casts owner and payload to the types its role needs, so an instance works only
 * through the interface that matches how its fields were filled. handle expects a String owner and
 * StaticSessionData, execute expects an Uploader and a TransportContext, and then expects a
 * ConfigFetchHandler and a HashMap.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.NativeSessionFileProvider;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;

/**
 * Shared callback used as a deferred native-component handler, an uploader critical section
 * and a config-fetch continuation, depending on which constructor built it.
 */
public final class NativeSessionUploadTask implements Continuation, Deferred.DeferredHandler, SynchronizationGuard.CriticalSection {
    public final Object owner;
    public final Object payload;
    public final long eventTime;

    /**
     * Typed constructor for the uploader role that execute reads.
     */
    public NativeSessionUploadTask(Uploader uploader, TransportContext context, long eventTime) {
        this.owner = uploader;
        this.payload = context;
        this.eventTime = eventTime;
    }

    /**
     * Untyped constructor; nothing checks the owner and payload types here, so a mismatch shows up
     * as a ClassCastException only when the callback runs.
     */
    public NativeSessionUploadTask(Object owner, long eventTime, Object payload) {
        this.owner = owner;
        this.eventTime = eventTime;
        this.payload = payload;
    }

    /**
     * Called with a provider once the deferred native component is available. It passes owner as a
     * String, together with the time and session data, to the component's OooO0OO.
     */
    @Override
    public void handle(Provider provider) {
        NativeSessionFileProvider sessionFileProvider = CrashlyticsNativeComponentDeferredProxy.OooO0OO;
        CrashlyticsNativeComponent component = (CrashlyticsNativeComponent) provider.get();
        long time = this.eventTime;
        StaticSessionData data = (StaticSessionData) this.payload;
        component.OooO0OO((String) this.owner, time, data);
    }

    /**
     * Runs inside the synchronization guard. It returns whatever the static Uploader.OooO0oO gives
     * for this uploader, context and time.
     */
    @Override
    public Object execute() {
        TransportContext context = (TransportContext) this.payload;
        long time = this.eventTime;
        return Uploader.OooO0oO((Uploader) this.owner, context, time);
    }

    /**
     * Forwards the incoming task, the time and the map payload to the handler's OooO0O0 and
     * returns its result.
     */
    @Override
    public Object then(Task task) {
        int[] unused = ConfigFetchHandler.OooOO0O;
        HashMap map = (HashMap) this.payload;
        return ((ConfigFetchHandler) this.owner).OooO0O0(task, this.eventTime, map);
    }
}
