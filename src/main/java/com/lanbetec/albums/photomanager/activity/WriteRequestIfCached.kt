/*
 * Requests media write access for the activity's cache file only when isValid passes;
 * loadingDialog must be non-null.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.utilsClass.isValid

internal fun requestWriteIfCached(activity: PreviewActivity) {
    if (activity.cacheFile.isValid()) activity.requestMediaWrite(activity.loadingDialog!!, activity.cacheFile!!)
}
