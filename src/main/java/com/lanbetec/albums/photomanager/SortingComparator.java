/*
 * Type selects one of five orderings. Files can go newest first, by name descending, or by name
 * prefix ascending. CrashlyticsReport custom attributes are ordered by their OooO0O0 value, and
 * anything else by natural Double order.
 */
package com.lanbetec.albums.photomanager;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class SortingComparator implements Comparator {
    public final int type;

    public SortingComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.type) {
            case 0:
                File file = (File) first;
                // Arguments are swapped so the newer file sorts first. With first at 1000 and
                // second at 2000, Long.compare(2000, 1000) returns 1. Long.compare also avoids the
                // overflow a subtraction could cause.
                return Long.compare(((File) second).lastModified(), file.lastModified());
            case 1:
                File firstFile = (File) first;
                File secondFile = (File) second;
                Charset charset = CrashlyticsReportPersistence.OooO0o0;
                // Comparing second to first reverses natural order. For names "a" and "b" the
                // result is positive, so "b" comes first.
                return secondFile.getName().compareTo(firstFile.getName());
            case 2:
                File firstReport = (File) first;
                File secondReport = (File) second;
                Charset reportCharset = CrashlyticsReportPersistence.OooO0o0;
                String name = firstReport.getName();
                int prefixLength = CrashlyticsReportPersistence.OooO0o;
                // Only the first OooO0o characters of each name are compared. substring throws
                // StringIndexOutOfBoundsException for a name shorter than that.
                return name.substring(0, prefixLength).compareTo(secondReport.getName().substring(0, prefixLength));
            case 3:
                return ((CrashlyticsReport.CustomAttribute) first).OooO0O0().compareTo(((CrashlyticsReport.CustomAttribute) second).OooO0O0());
            default:
                // Type 4 and any other value compare as Doubles. Double.compareTo places -0.0
                // before 0.0 and NaN after every other value.
                return ((Double) first).compareTo((Double) second);
        }
    }
}
