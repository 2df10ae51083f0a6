package com.lanbetec.albums.photomanager

import android.graphics.drawable.ColorDrawable
import android.view.Window

/**
 * Small shared helpers: a window background colour and string joins.
 */
object MixedUtilityFactory {
    /**
     * Replaces the window's background with a plain colour; 0 makes it transparent, so a
     * dialog shows only its own rounded layout.
     */
    @JvmStatic
    fun setWindowColor(color: Int, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    @JvmStatic
    fun concatTwo(first: String?, second: String?): String = StringBuilder().append(first).append(second).toString()

    @JvmStatic
    fun concatThree(first: String?, second: String?, third: String?): String =
        StringBuilder().append(first).append(second).append(third).toString()
}
