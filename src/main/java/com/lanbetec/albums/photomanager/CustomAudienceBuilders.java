/*
 * Static factories that return a new, empty builder for the Android ad services CustomAudience or
 * JoinCustomAudienceRequest type on each call.
 */
package com.lanbetec.albums.photomanager;

import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;

public final class CustomAudienceBuilders {
    public static CustomAudience.Builder createCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static JoinCustomAudienceRequest.Builder createJoinRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }
}
