/*
 * Unary operator that casts its input to a Path and returns PathUtils.OooO0OO of it; input that is
 * not a Path throws ClassCastException.
 */
package com.lanbetec.albums.photomanager;

import java.nio.file.Path;
import java.util.function.UnaryOperator;

import org.apache.commons.io.file.PathUtils;

public final class PathOperator implements UnaryOperator {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return PathUtils.OooO0OO((Path) obj);
    }
}
