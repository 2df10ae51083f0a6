/*
 * Static factory methods that each return a fresh builder for one Android AdServices request or
 * config type, so callers never call those constructors themselves. No state is kept between
 * calls, and each call yields a new, unconfigured builder.
 */
package com.lanbetec.albums.photomanager;

import android.adservices.adselection.AdSelectionFromOutcomesConfig;
import android.adservices.common.AdFilters;
import android.adservices.common.FrequencyCapFilters;
import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.net.Uri;

public final class AdBuilderFactory {
    /**
     * Empty body; calling it has no effect.
     */
    public static void noOp() {
    }

    public static AdSelectionFromOutcomesConfig.Builder createAdSelectionFromOutcomesConfigBuilder() {
        return new AdSelectionFromOutcomesConfig.Builder();
    }

    public static AdFilters.Builder createAdFiltersBuilder() {
        return new AdFilters.Builder();
    }

    public static FrequencyCapFilters.Builder createFrequencyCapFiltersBuilder() {
        return new FrequencyCapFilters.Builder();
    }

    public static FetchAndJoinCustomAudienceRequest.Builder createFetchAndJoinCustomAudienceRequestBuilder(Uri uri) {
        return new FetchAndJoinCustomAudienceRequest.Builder(uri);
    }

}
