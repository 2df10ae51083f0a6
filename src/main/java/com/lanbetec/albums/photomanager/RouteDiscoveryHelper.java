/*
 * Static helpers around Android media route discovery. newRouteBuilder starts a
 * RouteDiscoveryPreference builder from the given preferred-features value with active scanning
 * turned off.
 */
package com.lanbetec.albums.photomanager;

import android.media.RouteDiscoveryPreference;
import android.os.IBinder;

import com.google.android.gms.internal.ads.zzgvm;

public final class RouteDiscoveryHelper {
    public static RouteDiscoveryPreference.Builder newRouteBuilder(zzgvm preferredFeatures) {
        return new RouteDiscoveryPreference.Builder(preferredFeatures, false);
    }

    public static void touchIpcLimit() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }

    public static void buildRoute(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }

    public static void noOp() {
    }
}
