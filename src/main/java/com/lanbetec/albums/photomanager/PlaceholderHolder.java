/*
 * Declares an empty final class with no members or behavior.
 */
package com.lanbetec.albums.photomanager;

public final class PlaceholderHolder {
}
