/*
 * Static helpers that build AdServices ad-selection requests straight from their raw arguments.
 */
package com.lanbetec.albums.photomanager;

import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.adselection.UpdateAdCounterHistogramRequest;
import android.adservices.common.AdTechIdentifier;

public final class AdRequestFactory {
    public static void noOp() {
    }

    public static ReportImpressionRequest createReportImpressionRequest(long j) {
        return new ReportImpressionRequest(j);
    }

    /**
     * Forwards the selection id, event type and caller ad tech identifier unchanged to the builder
     * constructor; the returned builder still has to be built.
     */
    public static UpdateAdCounterHistogramRequest.Builder createUpdateAdCounterHistogramRequestBuilder(long j, int i, AdTechIdentifier adTechIdentifier) {
        return new UpdateAdCounterHistogramRequest.Builder(j, i, adTechIdentifier);
    }
}
