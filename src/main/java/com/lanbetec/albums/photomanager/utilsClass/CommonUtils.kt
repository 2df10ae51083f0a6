package com.lanbetec.albums.photomanager.utilsClass

object CommonUtils {
    /**
     * Set when the user picks another theme in settings; SettingsActivity consumes it on return.
     */
    @JvmField
    var isThemeChange = false
}
