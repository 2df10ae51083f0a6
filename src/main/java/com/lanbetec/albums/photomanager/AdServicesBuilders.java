/*
 * Static factories that each return a new, empty Android AdServices builder, covering a
 * leave-custom-audience request, trusted bidding data, a measurement deletion request and a topics
 * request; callers set fields and call build themselves.
 */
package com.lanbetec.albums.photomanager;

import android.adservices.customaudience.LeaveCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;

public final class AdServicesBuilders {
    /**
     * Each call creates a separate builder, so callers never share builder state.
     */
    public static LeaveCustomAudienceRequest.Builder newLeaveCustomAudienceRequestBuilder() {
        return new LeaveCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    public static DeletionRequest.Builder newDeletionRequestBuilder() {
        return new DeletionRequest.Builder();
    }

    public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
