/*
 * Adapts MaterialDynamicColors lookups to java.util.function.Function, so that one class can stand
 * for any of thirty static lookups. The variant fixed at construction picks which static method
 * runs. That method receives the stored MaterialDynamicColors and the DynamicScheme passed to
 * apply. The instance holds no other state, so the same object can be applied to many schemes, and
 * each call returns whatever the chosen method returns for that scheme.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    // Selects which color lookup runs
    public final int variant;
    /**
     * Passed unchanged as the first argument of whichever static method the variant selects, in
     * every branch.
     */
    public final MaterialDynamicColors colors;

    /**
     * The colors come first and the selector second, which is the reverse of the field order. The
     * selector is not range-checked here, so an out-of-range value only shows up when apply runs,
     * as the default lookup.
     */
    public DynamicColorFunction2(MaterialDynamicColors materialDynamicColors, int i) {
        this.variant = i;
        this.colors = materialDynamicColors;
    }

    /**
     * The argument must be a DynamicScheme, or the cast throws ClassCastException before any
     * lookup runs. The selected method's result is returned as Object, so callers cast it to the
     * type they expect.
     */
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Values 0 through 28 each have their own case, and 29 or any other value, including
        // negatives, falls to the default. For example, variant 4 calls o000Oo0O, while variant 40
        // or -1 calls OooOo0o.
        switch (this.variant) {
            case 0:
                MaterialDynamicColors materialDynamicColors = this.colors;
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                // Each case copies this.colors into a local, casts obj again and returns directly,
                // so no case falls through to the next.
                return MaterialDynamicColors.o000o0O(materialDynamicColors, dynamicScheme);
            case 1:
                MaterialDynamicColors materialDynamicColors2 = this.colors;
                DynamicScheme dynamicScheme2 = (DynamicScheme) obj;
                return MaterialDynamicColors.OooOoo0(materialDynamicColors2, dynamicScheme2);
            case 2:
                MaterialDynamicColors materialDynamicColors3 = this.colors;
                DynamicScheme dynamicScheme3 = (DynamicScheme) obj;
                return MaterialDynamicColors.o000O0O0(materialDynamicColors3, dynamicScheme3);
            case 3:
                MaterialDynamicColors materialDynamicColors4 = this.colors;
                DynamicScheme dynamicScheme4 = (DynamicScheme) obj;
                return MaterialDynamicColors.o000Ooo0(materialDynamicColors4, dynamicScheme4);
            case 4:
                MaterialDynamicColors materialDynamicColors5 = this.colors;
                DynamicScheme dynamicScheme5 = (DynamicScheme) obj;
                return MaterialDynamicColors.o000Oo0O(materialDynamicColors5, dynamicScheme5);
            case 5:
                MaterialDynamicColors materialDynamicColors6 = this.colors;
                DynamicScheme dynamicScheme6 = (DynamicScheme) obj;
                return MaterialDynamicColors.o0000o0o(materialDynamicColors6, dynamicScheme6);
            case 6:
                MaterialDynamicColors materialDynamicColors7 = this.colors;
                DynamicScheme dynamicScheme7 = (DynamicScheme) obj;
                return MaterialDynamicColors.Ooooooo(materialDynamicColors7, dynamicScheme7);
            case 7:
                MaterialDynamicColors materialDynamicColors8 = this.colors;
                DynamicScheme dynamicScheme8 = (DynamicScheme) obj;
                return MaterialDynamicColors.OooOO0o(materialDynamicColors8, dynamicScheme8);
            case 8:
                MaterialDynamicColors materialDynamicColors9 = this.colors;
                DynamicScheme dynamicScheme9 = (DynamicScheme) obj;
                return MaterialDynamicColors.o000Oo00(materialDynamicColors9, dynamicScheme9);
            case 9:
                MaterialDynamicColors materialDynamicColors10 = this.colors;
                DynamicScheme dynamicScheme10 = (DynamicScheme) obj;
                return MaterialDynamicColors.o000OOo(materialDynamicColors10, dynamicScheme10);
            case 10:
                MaterialDynamicColors materialDynamicColors11 = this.colors;
                DynamicScheme dynamicScheme11 = (DynamicScheme) obj;
                return MaterialDynamicColors.o000OO(materialDynamicColors11, dynamicScheme11);
            case 11:
                MaterialDynamicColors materialDynamicColors12 = this.colors;
                DynamicScheme dynamicScheme12 = (DynamicScheme) obj;
                return MaterialDynamicColors.OooOoo(materialDynamicColors12, dynamicScheme12);
            case 12:
                MaterialDynamicColors materialDynamicColors13 = this.colors;
                DynamicScheme dynamicScheme13 = (DynamicScheme) obj;
                return MaterialDynamicColors.OooOoOO(materialDynamicColors13, dynamicScheme13);
            case 13:
                MaterialDynamicColors materialDynamicColors14 = this.colors;
                DynamicScheme dynamicScheme14 = (DynamicScheme) obj;
                return MaterialDynamicColors.o00o0O(materialDynamicColors14, dynamicScheme14);
            case 14:
                MaterialDynamicColors materialDynamicColors15 = this.colors;
                DynamicScheme dynamicScheme15 = (DynamicScheme) obj;
                return MaterialDynamicColors.oooo00o(materialDynamicColors15, dynamicScheme15);
            case 15:
                MaterialDynamicColors materialDynamicColors16 = this.colors;
                DynamicScheme dynamicScheme16 = (DynamicScheme) obj;
                return MaterialDynamicColors.o0000oo0(materialDynamicColors16, dynamicScheme16);
            case 16:
                MaterialDynamicColors materialDynamicColors17 = this.colors;
                DynamicScheme dynamicScheme17 = (DynamicScheme) obj;
                return MaterialDynamicColors.o00000O(materialDynamicColors17, dynamicScheme17);
            case 17:
                MaterialDynamicColors materialDynamicColors18 = this.colors;
                DynamicScheme dynamicScheme18 = (DynamicScheme) obj;
                return MaterialDynamicColors.OooOo(materialDynamicColors18, dynamicScheme18);
            case 18:
                MaterialDynamicColors materialDynamicColors19 = this.colors;
                DynamicScheme dynamicScheme19 = (DynamicScheme) obj;
                return MaterialDynamicColors.o000OO0O(materialDynamicColors19, dynamicScheme19);
            case 19:
                MaterialDynamicColors materialDynamicColors20 = this.colors;
                DynamicScheme dynamicScheme20 = (DynamicScheme) obj;
                return MaterialDynamicColors.OoooO0O(materialDynamicColors20, dynamicScheme20);
            case 20:
                MaterialDynamicColors materialDynamicColors21 = this.colors;
                DynamicScheme dynamicScheme21 = (DynamicScheme) obj;
                return MaterialDynamicColors.OooOOO(materialDynamicColors21, dynamicScheme21);
            case 21:
                MaterialDynamicColors materialDynamicColors22 = this.colors;
                DynamicScheme dynamicScheme22 = (DynamicScheme) obj;
                return MaterialDynamicColors.OoooOoo(materialDynamicColors22, dynamicScheme22);
            case 22:
                MaterialDynamicColors materialDynamicColors23 = this.colors;
                DynamicScheme dynamicScheme23 = (DynamicScheme) obj;
                return MaterialDynamicColors.o0000OOO(materialDynamicColors23, dynamicScheme23);
            case 23:
                MaterialDynamicColors materialDynamicColors24 = this.colors;
                DynamicScheme dynamicScheme24 = (DynamicScheme) obj;
                return MaterialDynamicColors.o000O(materialDynamicColors24, dynamicScheme24);
            case 24:
                MaterialDynamicColors materialDynamicColors25 = this.colors;
                DynamicScheme dynamicScheme25 = (DynamicScheme) obj;
                return MaterialDynamicColors.Oooo(materialDynamicColors25, dynamicScheme25);
            case 25:
                MaterialDynamicColors materialDynamicColors26 = this.colors;
                DynamicScheme dynamicScheme26 = (DynamicScheme) obj;
                return MaterialDynamicColors.o000OO0o(materialDynamicColors26, dynamicScheme26);
            case 26:
                MaterialDynamicColors materialDynamicColors27 = this.colors;
                DynamicScheme dynamicScheme27 = (DynamicScheme) obj;
                return MaterialDynamicColors.OooOo00(materialDynamicColors27, dynamicScheme27);
            case 27:
                MaterialDynamicColors materialDynamicColors28 = this.colors;
                DynamicScheme dynamicScheme28 = (DynamicScheme) obj;
                return MaterialDynamicColors.o000Oooo(materialDynamicColors28, dynamicScheme28);
            case 28:
                MaterialDynamicColors materialDynamicColors29 = this.colors;
                DynamicScheme dynamicScheme29 = (DynamicScheme) obj;
                return MaterialDynamicColors.Oooooo0(materialDynamicColors29, dynamicScheme29);
            // Because the default also serves every value above 28, a new lookup has to get its
            // own numbered case. Reusing 29 or any higher value would instead change what existing
            // callers passing that number receive.
            default:
                MaterialDynamicColors materialDynamicColors30 = this.colors;
                DynamicScheme dynamicScheme30 = (DynamicScheme) obj;
                // This is the only lookup reachable from more than one variant value.
                return MaterialDynamicColors.OooOo0o(materialDynamicColors30, dynamicScheme30);
        }
    }
}
