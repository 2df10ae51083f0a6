/*
 * Supplies a value picked by the type code: type 0 yields the shared immutable empty set, while
 * type 1, type 2 and any other code end with a null result.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;

public final class ProviderSupplier implements Provider {
    public final int type;

    public ProviderSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        // Callers that need a non-null value must use type 0. Case 1 and the default case read a
        // static field and then return null.
        switch (this.type) {
            case 0:
                return Collections.emptySet();
            case 1:
                {
                    Store store = FirebaseMessaging.OooOO0o;
                    return null;
                }
            case 2:
                break;
            default:
                {
                    Clock clock = RemoteConfigComponent.OooOO0;
                    break;
                }
        }
        return null;
    }
}
