/*
 * Tests a value with one of four checks fixed by kind, first casting the value to the type that
 * check needs. Kind 0 casts to Integer for CompositeFileComparator.OooO00o. Kind 1 casts to Writer
 * for Objects.nonNull. Kind 2 casts to DeleteOption for PathUtils.OooO0o. Any other kind casts to
 * DeleteOption for StandardDeleteOption.OooO00o.
 */
package com.lanbetec.albums.photomanager;

import java.io.Writer;
import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.file.StandardDeleteOption;

/** Predicate selected by {@code kind}. */
public final class OptionPredicate implements Predicate {

    public final int kind;

    public OptionPredicate(int id) {
        this.kind = id;
    }

    @Override
    public final boolean test(Object value) {
        return switch (this.kind) {
            case 0 -> CompositeFileComparator.OooO00o((Integer) value);
            // Kind 1 is true for any non-null Writer and false for null.
            case 1 -> Objects.nonNull((Writer) value);
            case 2 -> PathUtils.OooO0o((DeleteOption) value);
            default -> StandardDeleteOption.OooO00o((DeleteOption) value);
        };
    }
}
