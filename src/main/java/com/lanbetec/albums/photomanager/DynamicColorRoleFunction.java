/*
 * Maps a DynamicScheme to one value from MaterialDynamicColors, choosing which static accessor to
 * call by the functionType fixed at construction. One instance therefore stands for one fixed
 * lookup that can be used anywhere a java.util.function.Function is expected, for example stored
 * once and applied later to whichever scheme is current. Because the raw Function type is used,
 * apply takes and returns Object, so callers must pass a DynamicScheme themselves.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorRoleFunction
implements Function {
    public final int functionType;

    /**
     * n is kept as given: values 0 to 28 each select their own accessor, and anything outside that
     * range selects the shared default.
     */
    public DynamicColorRoleFunction(int n) {
        this.functionType = n;
    }

    @Override
    public final Object apply(Object object) {
        int n = this.functionType;
        // The cast runs before the switch, so an argument that is not a DynamicScheme throws
        // ClassCastException for every type, before any accessor is reached.
        DynamicScheme dynamicScheme = (DynamicScheme)object;
        // Each case returns, so case order has no effect. The default branch covers every unlisted
        // value, e.g. 29 or -1, and calls o0000OO0, while case 0 has no body and drops out of the
        // switch to the final return.
        switch (n) {
            default: {
                return MaterialDynamicColors.o0000OO0(dynamicScheme);
            }
            case 28: {
                return MaterialDynamicColors.o0000oO(dynamicScheme);
            }
            case 27: {
                return MaterialDynamicColors.Oooo0O0(dynamicScheme);
            }
            case 26: {
                return MaterialDynamicColors.OooO0Oo(dynamicScheme);
            }
            case 25: {
                return MaterialDynamicColors.Oooo0oo(dynamicScheme);
            }
            case 24: {
                return MaterialDynamicColors.o000o0O0(dynamicScheme);
            }
            case 23: {
                return MaterialDynamicColors.Oooo0OO(dynamicScheme);
            }
            case 22: {
                return MaterialDynamicColors.o0ooOoO(dynamicScheme);
            }
            case 21: {
                return MaterialDynamicColors.o0ooOO0(dynamicScheme);
            }
            case 20: {
                return MaterialDynamicColors.OoooO0(dynamicScheme);
            }
            case 19: {
                return MaterialDynamicColors.o000O0oO(dynamicScheme);
            }
            case 18: {
                return MaterialDynamicColors.OoooOOo(dynamicScheme);
            }
            case 17: {
                return MaterialDynamicColors.o0000O00(dynamicScheme);
            }
            case 16: {
                return MaterialDynamicColors.o000O00O(dynamicScheme);
            }
            case 15: {
                return MaterialDynamicColors.o0000O0(dynamicScheme);
            }
            case 14: {
                return MaterialDynamicColors.OooOooo(dynamicScheme);
            }
            case 13: {
                return MaterialDynamicColors.o0000OO(dynamicScheme);
            }
            case 12: {
                return MaterialDynamicColors.o00O0O(dynamicScheme);
            }
            case 11: {
                return MaterialDynamicColors.OooO0O0(dynamicScheme);
            }
            case 10: {
                return MaterialDynamicColors.o000OooO(dynamicScheme);
            }
            case 9: {
                return MaterialDynamicColors.o000OOO(dynamicScheme);
            }
            case 8: {
                return MaterialDynamicColors.o0OoOo0(dynamicScheme);
            }
            case 7: {
                return MaterialDynamicColors.o0000(dynamicScheme);
            }
            case 6: {
                return MaterialDynamicColors.OooO0OO(dynamicScheme);
            }
            case 5: {
                return MaterialDynamicColors.o000O000(dynamicScheme);
            }
            case 4: {
                return MaterialDynamicColors.o000Oo(dynamicScheme);
            }
            case 3: {
                return MaterialDynamicColors.o0000OOo(dynamicScheme);
            }
            case 2: {
                return MaterialDynamicColors.OoooOO0(dynamicScheme);
            }
            case 1: {
                return MaterialDynamicColors.o0000Ooo(dynamicScheme);
            }
            // Only n == 0 reaches the return after the switch, because every other label, default
            // included, returns inside it; so 0 maps to o00000o0, not to the default accessor.
            case 0: 
        }
        return MaterialDynamicColors.o00000o0(dynamicScheme);
    }
}
