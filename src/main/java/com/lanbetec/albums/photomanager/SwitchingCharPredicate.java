/*
 * Tests an int character value against a held target. Kind 0 reads the target as a Set and calls
 * CharacterSetFilterReader.OooO0O0. Other kinds read it as a FileSystem and call
 * FileSystem.OooO0O0. The result of that call is returned as the test result.
 */
package com.lanbetec.albums.photomanager;

import java.util.Set;
import java.util.function.IntPredicate;

import org.apache.commons.io.FileSystem;
import org.apache.commons.io.input.CharacterSetFilterReader;

/** Character predicate selected by {@code kind}. */
public final class SwitchingCharPredicate implements IntPredicate {
    public final int kind;
    public final Object target;

    public SwitchingCharPredicate(Object target, int id) {
        this.kind = id;
        this.target = target;
    }

    @Override
    public final boolean test(int i) {
        return switch (this.kind) {
            case 0 -> CharacterSetFilterReader.OooO0O0((Set) this.target, i);
            default -> FileSystem.OooO0O0((FileSystem) this.target, i);
        };
    }
}
