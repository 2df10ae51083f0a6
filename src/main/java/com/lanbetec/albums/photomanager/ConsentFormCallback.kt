package com.lanbetec.albums.photomanager

import com.google.android.ump.FormError

/**
 * Told when a consent form closes, with its error or null. Mode 22 is the permission screen's,
 * which has nothing more to do: ConsentFormDismissListener logs and shows the interstitial itself.
 */
class ConsentFormCallback(val mode: Int) : (FormError?) -> Unit {
    override fun invoke(formError: FormError?) {
    }
}
