/*
 * IntPredicate that passes each tested int to AbstractCharacterFilterReader.OooO00o and returns
 * its answer unchanged.
 */
package com.lanbetec.albums.photomanager;

import java.util.function.IntPredicate;

import org.apache.commons.io.input.AbstractCharacterFilterReader;

public final class CharacterFilterPredicate implements IntPredicate {
    @Override
    public final boolean test(int value) {
        return AbstractCharacterFilterReader.OooO00o(value);
    }
}
