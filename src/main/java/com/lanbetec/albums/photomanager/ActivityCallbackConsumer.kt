/*
 * Adapts one Consumer to three callbacks chosen by type. Type 0 casts the value to Configuration
 * and type 1 to Intent, and both pass it with the FragmentActivity target to that class's static
 * helpers. Any other type passes a WindowLayoutInfo to the SendChannel target.
 */
package com.lanbetec.albums.photomanager

import android.content.Intent
import android.content.res.Configuration
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.channels.SendChannel

class ActivityCallbackConsumer(val target: Any?, val type: Int) :
    Consumer<Any?> {
    override fun accept(`object`: Any?) {
        when (type) {
            0 -> FragmentActivity.OooOO0O(target as FragmentActivity, `object` as Configuration)
            1 -> FragmentActivity.OooOOO0(target as FragmentActivity, `object` as Intent)
            else -> (target as SendChannel<WindowLayoutInfo>).OooOOOO(`object` as WindowLayoutInfo)
        }
    }
}
