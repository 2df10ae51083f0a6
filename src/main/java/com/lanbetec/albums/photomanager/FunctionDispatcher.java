/*
 * Function whose caseId picks one of thirty one-argument conversions. Cases 0 to 4 are file and
 * stream helpers: a byte-order mark's length, a BrokenOutputStream from a String, a null check on
 * a file filter, a FileUtils call on a String, and Path to File. From case 5 on, including the
 * default, the argument is a DynamicScheme passed to a MaterialDynamicColors static method. An
 * argument of the wrong type throws ClassCastException inside apply.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.nio.file.Path;
import java.util.Objects;
import java.util.function.Function;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.output.BrokenOutputStream;

public final class FunctionDispatcher implements Function {
    /**
     * Any value above 28, or any negative value, reaches the default branch, OoooOo0.
     */
    public final int caseId;

    public FunctionDispatcher(int i) {
        this.caseId = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.caseId) {
            case 0:
                // Boxes the mark's byte count; for example, the three-byte UTF-8 mark gives
                // Integer 3.
                return Integer.valueOf(((ByteOrderMark) obj).length());
            case 1:
                return BrokenOutputStream.OooO0O0((String) obj);
            case 2:
                // Returns the filter unchanged, or throws NullPointerException at once when it is
                // null.
                return Objects.requireNonNull((IOFileFilter) obj);
            case 3:
                return FileUtils.OooOO0o((String) obj);
            case 4:
                // toFile throws UnsupportedOperationException for a Path outside the default file
                // system.
                return ((Path) obj).toFile();
            case 5:
                // Cases 5 through 28 each pass the scheme to a different MaterialDynamicColors
                // method and return its result as is.
                return MaterialDynamicColors.o0000ooO((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.o000o0Oo((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.Oooo0o((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.OooOO0O((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.OooOOO0((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.o00Ooo((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.OooOOo((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.OooO0o0((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.Oooo000((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.Ooooo0o((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.OooooOo((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.o00000((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.OooO((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.o000000o((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.o000o0oO((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.o000000((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.o000oOoO((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.o000o0OO((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.o00oO0o((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.OooOOOO((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.o000O0O((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.o000o000((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.Oooooo((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.oo0o0Oo((DynamicScheme) obj);
            // Reached by every caseId not listed above, so an unexpected id still yields a color
            // result rather than an error.
            default:
                return MaterialDynamicColors.OoooOo0((DynamicScheme) obj);
        }
    }
}
