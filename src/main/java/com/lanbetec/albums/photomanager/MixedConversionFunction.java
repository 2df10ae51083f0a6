/*
 * Groups eight unrelated one-argument conversions behind one Function, chosen by functionType: 0
 * to 3 call MaterialDynamicColors accessors on a DynamicScheme, 4 and 5 call
 * ObjectStreamClassPredicate helpers on a Class, 6 and 7 convert a Path, and any other number uses
 * Objects.toString on a Path. The expected argument type therefore depends on the selector, and a
 * mismatch throws ClassCastException.
 */
package com.lanbetec.albums.photomanager;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.nio.file.Path;
import java.util.Objects;
import java.util.function.Function;

import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.serialization.ObjectStreamClassPredicate;

public final class MixedConversionFunction
implements Function {
    public final int functionType;

    public MixedConversionFunction(int n) {
        this.functionType = n;
    }

    @Override
    public final Object apply(Object object) {
        int n = this.functionType;
        // Each nested test rules out one value, so e.g. n = 5 passes the tests for 0 to 4, fails n
        // != 5, and returns the OooO00o result.
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            if (n != 5) {
                                if (n != 6) {
                                    if (n != 7) {
                                        return Objects.toString((Path)object);
                                    }
                                    return PathUtils.OooO00o((Path)object);
                                }
                                // Type 6 calls toString directly and throws NullPointerException
                                // on a null Path, whereas the default branch's Objects.toString
                                // returns the string "null" instead.
                                return ((Path)object).toString();
                            }
                            return ObjectStreamClassPredicate.OooO00o((Class)object);
                        }
                        return ObjectStreamClassPredicate.OooO0O0((Class)object);
                    }
                    return MaterialDynamicColors.o000OoOo((DynamicScheme)object);
                }
                return MaterialDynamicColors.o000o00o((DynamicScheme)object);
            }
            return MaterialDynamicColors.OoooooO((DynamicScheme)object);
        }
        return MaterialDynamicColors.o00ooo((DynamicScheme)object);
    }
}
