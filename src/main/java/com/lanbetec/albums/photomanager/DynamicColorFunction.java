/*
 * Maps a DynamicScheme to the result of one static MaterialDynamicColors method, chosen by the
 * caseIndex fixed at construction. One class can therefore stand in for many different Function
 * values. apply() casts its argument to DynamicScheme and returns whatever the selected method
 * returns, without changing any state of its own.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    /**
     * Selector for apply(): the values 0 to 28 each pick a specific MaterialDynamicColors method,
     * and every other value, negatives and anything above 28 included, falls through to the
     * default branch.
     */
    public final int caseIndex;

    public DynamicColorFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Each case passes the same scheme to a different static method. For example, caseIndex 3
        // calls OooOo0O, while caseIndex 29 and -1 both reach Oooo0oO. An argument that is not a
        // DynamicScheme throws ClassCastException before any method runs.
        switch (this.caseIndex) {
            case 0:
                return MaterialDynamicColors.o0000O((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.Oooo00o((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.Oooo00O((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.OooOo0O((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.o000OOo0((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.o000O0Oo((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.o0000oo((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.o000000O((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.o0000o((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.OooOOOo((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.OooOoO0((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.o000Oo0o((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.o000((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.o0000oOo((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.o00000oO((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.o0000oO0((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.o0000oOO((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.OooOoO((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.o00000OO((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.o00000oo((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.o0000O0O((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.OoooO((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.o000o00((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.OoooOOO((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.OooOOo0((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.o000O0oo((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.OooooOO((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.ooOO((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.o0ooOOo((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.Oooo0oO((DynamicScheme) obj);
        }
    }
}
