/*
 * Declares a final class with no fields or methods, so it holds no state.
 */
package com.lanbetec.albums.photomanager;

public final class EmptyHolder {
}
