/*
 * Applies one of seven operations, fixed by kind, to the input and the held target. Kinds 0 to 2
 * pass the target as a Supplier, IOException or Throwable, together with a String input, to
 * BrokenOutputStream helpers. Kinds 3 and 4 combine a TonalPalette or an Hct with a DynamicScheme
 * through DynamicColor. Kind 5 relativizes paths, and the remaining kinds call
 * TemperatureCache.OooO00o with an Hct.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.output.BrokenOutputStream;

/** Function whose behaviour is selected by {@code kind}. */
public final class SwitchingFunction implements Function {
    public final int kind;
    public final Object target;

    public SwitchingFunction(Object target, int id) {
        this.kind = id;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        return switch (this.kind) {
            case 0 -> BrokenOutputStream.OooO0o0((Supplier) this.target, (String) input);
            case 1 -> BrokenOutputStream.OooO00o((IOException) this.target, (String) input);
            // Unlike kinds 0 and 1, this helper takes the String input first and the target
            // second.
            case 2 -> BrokenOutputStream.OooO0OO((String) input, (Throwable) this.target);
            case 3 -> DynamicColor.OooO0O0((TonalPalette) this.target, (DynamicScheme) input);
            case 4 -> DynamicColor.OooO00o((Hct) this.target, (DynamicScheme) input);
            // Returns the path from the target to the input: target /a and input /a/b/c give b/c.
            // Relativize throws IllegalArgumentException when the two paths cannot be relativized,
            // for example one absolute and one relative.
            case 5 -> ((Path) this.target).relativize((Path) input);
            default -> TemperatureCache.OooO00o((TemperatureCache) this.target, (Hct) input);
        };
    }
}
