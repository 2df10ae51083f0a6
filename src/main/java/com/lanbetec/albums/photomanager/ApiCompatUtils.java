/*
 * Static helpers that each wrap one newer Android platform or Material component call, so callers
 * reach those calls through a single class; warmUp has an empty body.
 */
package com.lanbetec.albums.photomanager;

import android.adservices.adselection.AdSelectionConfig;
import android.app.ActivityOptions;
import android.graphics.Bitmap;
import android.graphics.Gainmap;
import android.widget.EditText;

import com.google.android.material.search.SearchBar;

public final class ApiCompatUtils {

    public static void warmUp() {
    }

    public static android.adservices.adselection.ReportImpressionRequest createReportImpressionRequest(long j, AdSelectionConfig adSelectionConfig) {
        return new android.adservices.adselection.ReportImpressionRequest(j, adSelectionConfig);
    }

    public static ActivityOptions setBackgroundStartMode(ActivityOptions activityOptions) {
        // Returns whatever setPendingIntentBackgroundActivityStartMode returns, with background
        // activity starts set to allowed.
        return activityOptions.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }

    public static Gainmap createGainmap(Bitmap bitmap) {
        return new Gainmap(bitmap);
    }

    public static void enableHandwriting(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }

    public static void setHandwritingOffsets(SearchBar searchBar, float f, float f2) {
        // Only horizontal offsets are applied: f becomes the left offset and f2 the right, while
        // top and bottom are fixed at 0.
        searchBar.setHandwritingBoundsOffsets(f, 0.0f, f2, 0.0f);
    }
}
