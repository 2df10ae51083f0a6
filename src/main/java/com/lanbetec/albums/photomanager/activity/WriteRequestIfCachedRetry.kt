/*
 * Private copy of the same check, requesting write access only for a cache file that passes
 * isValid.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.utilsClass.isValid

private fun requestWriteIfCachedRetry(activity: PreviewActivity) {
    if (activity.cacheFile.isValid()) activity.requestMediaWrite(activity.loadingDialog!!, activity.cacheFile!!)
}
