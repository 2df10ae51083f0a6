/*
 * Creates new AdServices selection and ad-data builders, and checks an object's type against
 * AdSelectionManager.
 */
package com.lanbetec.albums.photomanager;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.AdSelectionManager;
import android.adservices.common.AdData;

public final class AdSelectionBuilders {
    public static AdSelectionConfig.Builder createAdSelectionConfigBuilder() {
        return new AdSelectionConfig.Builder();
    }

    public static AdData.Builder createAdDataBuilder() {
        return new AdData.Builder();
    }

    /**
     * The cast is the only effect: it throws ClassCastException for a non-null obj of another type
     * and returns nothing.
     */
    public static void castToAdSelectionManager(Object obj) {
        AdSelectionManager adSelectionManager = (AdSelectionManager) obj;
    }

}
