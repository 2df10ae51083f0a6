/*
 * Maps PreviewActivity's shared selectedItems to content URIs for the given activity.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.utilsClass.Utils

internal fun collectSelectedMediaUris(activity: PreviewActivity) =
    Utils.collectMediaUris(activity, PreviewActivity.selectedItems)
