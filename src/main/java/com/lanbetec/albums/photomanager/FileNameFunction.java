/*
 * Maps a Path to its file name as a String through PathUtils.getFileNameString. The argument must
 * be a Path or the cast fails.
 */
package com.lanbetec.albums.photomanager;

import java.io.Serializable;
import java.nio.file.Path;
import java.util.function.Function;

import org.apache.commons.io.file.PathUtils;

public final class FileNameFunction implements Function, Serializable {
    @Override
    public final Object apply(Object path) {
        return PathUtils.getFileNameString((Path) path);
    }

}
