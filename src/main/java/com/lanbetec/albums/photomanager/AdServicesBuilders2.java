/*
 * Static factories that each return a new builder from the Android ad services API, passing their
 * arguments straight to the builder's constructor; the three touch methods have empty bodies and
 * return at once.
 */
package com.lanbetec.albums.photomanager;

import android.net.Uri;

import java.time.Duration;

public final class AdServicesBuilders2 {

    public static void touchOne() {
    }

    public static void touchTwo() {
    }

    public static void touchThree() {
    }

    public static android.adservices.adselection.GetAdSelectionDataRequest.Builder newGetAdSelectionDataRequestBuilder() {
        return new android.adservices.adselection.GetAdSelectionDataRequest.Builder();
    }

    public static android.adservices.adselection.PersistAdSelectionResultRequest.Builder newPersistAdSelectionResultRequestBuilder() {
        return new android.adservices.adselection.PersistAdSelectionResultRequest.Builder();
    }

    /**
     * Arguments reach the ReportEventRequest.Builder constructor in the same order and unchanged,
     * so callers must follow that constructor's parameter order.
     */
    public static android.adservices.adselection.ReportEventRequest.Builder newReportEventRequestBuilder(long j, String str, String str2, int i) {
        return new android.adservices.adselection.ReportEventRequest.Builder(j, str, str2, i);
    }

    /**
     * Same pass-through: the two ints and the Duration go in order to the
     * KeyedFrequencyCap.Builder constructor.
     */
    public static android.adservices.common.KeyedFrequencyCap.Builder newKeyedFrequencyCapBuilder(int i, int i2, Duration duration) {
        return new android.adservices.common.KeyedFrequencyCap.Builder(i, i2, duration);
    }

    public static android.adservices.signals.UpdateSignalsRequest.Builder newUpdateSignalsRequestBuilder(Uri uri) {
        return new android.adservices.signals.UpdateSignalsRequest.Builder(uri);
    }
}
