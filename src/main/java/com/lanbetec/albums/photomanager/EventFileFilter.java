/*
 * Filters file names by prefix and ignores the directory argument. Selector 0 accepts names
 * starting with "aqs." and selector 1 accepts names starting with "event". Any other selector also
 * rejects names ending in an underscore.
 */
package com.lanbetec.albums.photomanager;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {
    public final int selector;

    public EventFileFilter(int i) {
        this.selector = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.selector) {
            case 0:
                return str.startsWith("aqs.");
            case 1:
                Charset charset = CrashlyticsReportPersistence.OooO0o0;
                return str.startsWith("event");
            default:
                Charset charset2 = CrashlyticsReportPersistence.OooO0o0;
                // For example, "event12_" passes selector 1 but is rejected here, while "event12"
                // passes both.
                return str.startsWith("event") && !str.endsWith("_");
        }
    }
}
