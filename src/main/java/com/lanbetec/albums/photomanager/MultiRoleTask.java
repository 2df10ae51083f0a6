/*
 * Stores two objects and a long, and reads them through casts that depend on which interface
 * method is called. handle reads a session id String, StaticSessionData and a time for a
 * CrashlyticsNativeComponent. execute reads an Uploader, a TransportContext and a time. then reads
 * a ConfigFetchHandler, a HashMap and a time. The instance must be built with field types matching
 * the callback that will fire, or the casts throw ClassCastException at call time.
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

/** Holds two objects and a long; which callback interface is used decides how they are read. */
public final class MultiRoleTask implements Continuation, Deferred.DeferredHandler, SynchronizationGuard.CriticalSection {
    public final Object source;
    public final Object context;
    public final long time;

    /**
     * The component is obtained from the provider only when the deferred dependency arrives. It
     * receives the id, the time and the session data in that order.
     */
    @Override
    public void handle(Provider provider) {
        String sessionId = (String) this.source;
        StaticSessionData sessionData = (StaticSessionData) this.context;
        NativeSessionFileProvider fileProvider = CrashlyticsNativeComponentDeferredProxy.OooO0OO;
        ((CrashlyticsNativeComponent) provider.get()).OooO0OO(sessionId, this.time, sessionData);
    }

    @Override
    public Object execute() {
        return Uploader.OooO0oO((Uploader) this.source, (TransportContext) this.context, this.time);
    }

    /**
     * Constructor for the execute role, with arguments in uploader, context, time order.
     */
    public MultiRoleTask(Uploader uploader, TransportContext transportContext, long time) {
        this.source = uploader;
        this.context = transportContext;
        this.time = time;
    }

    /**
     * Note the argument order of source, time, context, which differs from the other constructor.
     * This untyped form serves the handle and then roles.
     */
    public MultiRoleTask(Object source, long time, Object context) {
        this.source = source;
        this.time = time;
        this.context = context;
    }

    /**
     * The incoming task, the stored time and the map go to configFetchHandler.OooO0O0, whose
     * result becomes this continuation's result.
     */
    @Override
    public Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.source;
        HashMap hashMap = (HashMap) this.context;
        int[] values = ConfigFetchHandler.OooOO0O;
        return configFetchHandler.OooO0O0(task, this.time, hashMap);
    }
}
