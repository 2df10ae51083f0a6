/*
 * Binds one MaterialDynamicColors instance to a selector, giving a Function that maps a
 * DynamicScheme to a value computed against that instance. Types 0 to 12 each forward the instance
 * and the scheme to their own static helper, and any other value calls the instance method
 * highestSurface directly. The instance is fixed at construction, so every apply on one object
 * works with the same colors.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialDynamicColorsFunction
implements Function {
    public final MaterialDynamicColors colors;
    public final int functionType;

    /**
     * The colors reference is stored as given; every branch either dereferences it or passes it
     * on.
     */
    public MaterialDynamicColorsFunction(MaterialDynamicColors materialDynamicColors, int n) {
        this.functionType = n;
        this.colors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object object) {
        int n = this.functionType;
        // The cast comes before the switch, so a non-DynamicScheme argument fails for every type.
        DynamicScheme dynamicScheme = (DynamicScheme)object;
        switch (n) {
            default: {
                return this.colors.highestSurface(dynamicScheme);
            }
            case 12: {
                return MaterialDynamicColors.o0OO00O(this.colors, dynamicScheme);
            }
            case 11: {
                return MaterialDynamicColors.OoooO00(this.colors, dynamicScheme);
            }
            case 10: {
                return MaterialDynamicColors.OooO0o(this.colors, dynamicScheme);
            }
            case 9: {
                return MaterialDynamicColors.OooO00o(this.colors, dynamicScheme);
            }
            case 8: {
                return MaterialDynamicColors.o00oO0O(this.colors, dynamicScheme);
            }
            case 7: {
                return MaterialDynamicColors.o0000o0O(this.colors, dynamicScheme);
            }
            case 6: {
                return MaterialDynamicColors.o0O0O00(this.colors, dynamicScheme);
            }
            case 5: {
                return MaterialDynamicColors.o000OOoO(this.colors, dynamicScheme);
            }
            case 4: {
                return MaterialDynamicColors.OooO0oo(this.colors, dynamicScheme);
            }
            case 3: {
                return MaterialDynamicColors.o000O00(this.colors, dynamicScheme);
            }
            case 2: {
                return MaterialDynamicColors.o000OoO(this.colors, dynamicScheme);
            }
            case 1: {
                return MaterialDynamicColors.Oooo0(this.colors, dynamicScheme);
            }
            // Case 0 drops out of the switch to o0000o0; a value outside 0 to 12, e.g. 13, reaches
            // highestSurface.
            case 0: 
        }
        return MaterialDynamicColors.o0000o0(this.colors, dynamicScheme);
    }
}
