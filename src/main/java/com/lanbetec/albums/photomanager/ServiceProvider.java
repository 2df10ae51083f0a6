/*
 * Supplies a value chosen by kind on every get call. Kind 0 gives the shared immutable empty set.
 * Kind 2 gives a new single-thread scheduled executor on each call. Kinds 3 and 4 return two
 * GaugeManager static results. Kinds 1, 5 and every other kind yield null, with kind 1 and the
 * default first reading a static field.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;
import java.util.concurrent.Executors;

/** Provider whose supplied value is selected by {@code kind}. */
public final class ServiceProvider implements Provider {
    public final int kind;

    public ServiceProvider(int id) {
        this.kind = id;
    }

    @Override
    public final Object get() {
        return switch (this.kind) {
            case 0 -> Collections.EMPTY_SET;
            case 1 -> {
                Store store = FirebaseMessaging.OooOO0o;
                yield null;
            }
            // Each call creates a new executor with its own thread, which stays alive until
            // someone shuts the executor down.
            case 2 -> Executors.newSingleThreadScheduledExecutor();
            case 3 -> GaugeManager.OooO0OO();
            case 4 -> GaugeManager.OooO0O0();
            case 5 -> null;
            default -> {
                Clock clock = RemoteConfigComponent.OooOO0_2;
                yield null;
            }
        };
    }
}
