package com.lanbetec.albums.photomanager

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Rect
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's wallpaper service for tests: Robolectric's own shadow can't load on SDK 35. This one
 * keeps a copy of each bitmap the app sets (the app recycles its own) with the screens it was set
 * for.
 */
@Implements(WallpaperManager::class)
class WallpaperShadow {
    companion object {
        /** Each bitmap set, with its WallpaperManager.FLAG_SYSTEM / FLAG_LOCK screens. */
        @JvmField
        val set = mutableListOf<Pair<Bitmap, Int>>()
    }

    @Implementation
    fun setBitmap(bitmap: Bitmap, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
        set += bitmap.copy(bitmap.config!!, false) to which
        return set.size
    }

    @Implementation
    fun setBitmap(bitmap: Bitmap) {
        setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
    }
}
