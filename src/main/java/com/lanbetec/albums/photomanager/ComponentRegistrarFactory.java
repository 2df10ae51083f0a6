/*
 * Builds one of four Firebase components, chosen by type, each using the Qualified key given at
 * construction. Type 0 assembles a DefaultHeartBeatController directly from the container. Types 1
 * and 2, and every other value, delegate to static methods on the messaging, performance and
 * remote-config registrars.
 */
package com.lanbetec.albums.photomanager;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class ComponentRegistrarFactory implements ComponentFactory {
    public final int type;
    public final Qualified qualified;

    public ComponentRegistrarFactory(Qualified qualified, int type) {
        this.type = type;
        this.qualified = qualified;
    }

    @Override
    public final Object OooO0OO(ComponentContainer container) {
        switch (this.type) {
            case 0:
                // Gets Context and FirebaseApp from the container and passes the app's OooO0Oo
                // value. HeartBeatConsumer and UserAgentPublisher come through OooO0o and OooO0oO.
                // The qualified key is resolved and cast to Executor, which throws
                // ClassCastException if it resolves to another type.
                return new DefaultHeartBeatController(container.OooO00o(Context.class), container.OooO00o(FirebaseApp.class).OooO0Oo(), container.OooO0o(HeartBeatConsumer.class), container.OooO0oO(UserAgentPublisher.class), (Executor) container.OooO0o0(this.qualified));
            case 1:
                return FirebaseMessagingRegistrar.OooO00o(this.qualified, container);
            case 2:
                return FirebasePerfRegistrar.OooO0O0(this.qualified, container);
            // Type 3 and any value other than 0, 1 or 2 end here.
            default:
                return RemoteConfigRegistrar.OooO00o(this.qualified, container);
        }
    }
}
