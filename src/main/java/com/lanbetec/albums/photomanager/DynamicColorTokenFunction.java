/*
 * Turns a DynamicScheme into the result of one static MaterialDynamicColors accessor, selected by
 * the functionType given at construction. Each instance wraps a single lookup as a
 * java.util.function.Function that can be stored and applied to any scheme later. The raw Function
 * type leaves apply taking Object, so the caller must pass a DynamicScheme.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorTokenFunction
implements Function {
    public final int functionType;

    /**
     * Values 0 to 28 pick distinct accessors; every other value, negative or larger, falls to the
     * default.
     */
    public DynamicColorTokenFunction(int n) {
        this.functionType = n;
    }

    @Override
    public final Object apply(Object object) {
        int n = this.functionType;
        // Casting before the switch means a wrong argument type fails with ClassCastException
        // whatever the functionType is.
        DynamicScheme dynamicScheme = (DynamicScheme)object;
        // The default label catches every value not listed, e.g. 29, 100 or -5, and returns
        // OooooO0; the listed cases each return their own accessor, so none falls into another.
        switch (n) {
            default: {
                return MaterialDynamicColors.OooooO0(dynamicScheme);
            }
            case 28: {
                return MaterialDynamicColors.Oooo0o0(dynamicScheme);
            }
            case 27: {
                return MaterialDynamicColors.o000Oo0(dynamicScheme);
            }
            case 26: {
                return MaterialDynamicColors.OooO0oO(dynamicScheme);
            }
            case 25: {
                return MaterialDynamicColors.o000OO00(dynamicScheme);
            }
            case 24: {
                return MaterialDynamicColors.o0OOO0o(dynamicScheme);
            }
            case 23: {
                return MaterialDynamicColors.o0000OoO(dynamicScheme);
            }
            case 22: {
                return MaterialDynamicColors.o000o0o(dynamicScheme);
            }
            case 21: {
                return MaterialDynamicColors.Ooooo00(dynamicScheme);
            }
            case 20: {
                return MaterialDynamicColors.o000O0o0(dynamicScheme);
            }
            case 19: {
                return MaterialDynamicColors.OooOOoo(dynamicScheme);
            }
            case 18: {
                return MaterialDynamicColors.o000o00O(dynamicScheme);
            }
            case 17: {
                return MaterialDynamicColors.o000O0o(dynamicScheme);
            }
            case 16: {
                return MaterialDynamicColors.o0OoO0o(dynamicScheme);
            }
            case 15: {
                return MaterialDynamicColors.o00Oo0(dynamicScheme);
            }
            case 14: {
                return MaterialDynamicColors.OoooOoO(dynamicScheme);
            }
            case 13: {
                return MaterialDynamicColors.OooOo0(dynamicScheme);
            }
            case 12: {
                return MaterialDynamicColors.o000o0o0(dynamicScheme);
            }
            case 11: {
                return MaterialDynamicColors.o000Ooo(dynamicScheme);
            }
            case 10: {
                return MaterialDynamicColors.OooOO0(dynamicScheme);
            }
            case 9: {
                return MaterialDynamicColors.o00000O0(dynamicScheme);
            }
            case 8: {
                return MaterialDynamicColors.o0000Oo(dynamicScheme);
            }
            case 7: {
                return MaterialDynamicColors.o000OoOO(dynamicScheme);
            }
            case 6: {
                return MaterialDynamicColors.o000o0oo(dynamicScheme);
            }
            case 5: {
                return MaterialDynamicColors.o000O0(dynamicScheme);
            }
            case 4: {
                return MaterialDynamicColors.OooOooO(dynamicScheme);
            }
            case 3: {
                return MaterialDynamicColors.o00000Oo(dynamicScheme);
            }
            case 2: {
                return MaterialDynamicColors.o0000Oo0(dynamicScheme);
            }
            case 1: {
                return MaterialDynamicColors.oo000o(dynamicScheme);
            }
            // Case 0 has no statements and leaves the switch, so it alone reaches the return below
            // and yields o0Oo0oo rather than the default accessor.
            case 0: 
        }
        return MaterialDynamicColors.o0Oo0oo(dynamicScheme);
    }
}
