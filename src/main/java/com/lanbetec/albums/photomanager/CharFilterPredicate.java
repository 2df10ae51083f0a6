/*
 * Tests a code point by handing it, with the stored value, to a Commons IO check chosen by the
 * type code.
 */
package com.lanbetec.albums.photomanager;

import java.util.Set;
import java.util.function.IntPredicate;

import org.apache.commons.io.FileSystem;
import org.apache.commons.io.input.CharacterSetFilterReader;

public final class CharFilterPredicate implements IntPredicate {
    public final int type;
    public final Object value;

    public CharFilterPredicate(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final boolean test(int codePoint) {
        // Type 0 needs the value to be a Set and any other type needs a FileSystem; otherwise the
        // cast throws ClassCastException.
        switch (this.type) {
            case 0:
                return CharacterSetFilterReader.OooO0O0((Set) this.value, codePoint);
            default:
                return FileSystem.OooO0O0((FileSystem) this.value, codePoint);
        }
    }
}
