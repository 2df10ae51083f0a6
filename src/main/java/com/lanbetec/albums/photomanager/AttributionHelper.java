/*
 * Static wrappers around Android measurement-registration builders and broadcast options. The four
 * builder factories take a registration or target Uri. The two request builders also take the list
 * of params made by the matching params factory, so the params are built first and then gathered
 * into the list passed here. The broadcast helpers mark options to share the sender's identity and
 * send an intent with an options bundle.
 */
package com.lanbetec.albums.photomanager;

import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public final class AttributionHelper {
    public static WebSourceParams.Builder newWebSourceParamsBuilder(Uri uri) {
        return new WebSourceParams.Builder(uri);
    }

    public static WebSourceRegistrationRequest.Builder newWebSourceRegistrationBuilder(ArrayList arrayList, Uri uri) {
        return new WebSourceRegistrationRequest.Builder(arrayList, uri);
    }

    public static WebTriggerParams.Builder newWebTriggerParamsBuilder(Uri uri) {
        return new WebTriggerParams.Builder(uri);
    }

    public static WebTriggerRegistrationRequest.Builder newWebTriggerRegistrationBuilder(ArrayList arrayList, Uri uri) {
        return new WebTriggerRegistrationRequest.Builder(arrayList, uri);
    }

    public static BroadcastOptions enableShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle bundle) {
        // A null receiver permission means no permission is required to receive this broadcast;
        // the bundle carries the broadcast options.
        context.sendBroadcast(intent, null, bundle);
    }

    public static void noOp() {
    }

    public static void doNothing() {
    }

    public static void skip() {
    }

    public static void idle() {
    }
}
