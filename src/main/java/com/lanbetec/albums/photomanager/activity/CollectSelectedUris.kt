/*
 * Gathers media URIs for the shared selected items via Utils.collectMediaUris.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.utilsClass.Utils

internal fun PreviewActivity.collectSelectedUris() =
    Utils.collectMediaUris(this, PreviewActivity.selectedItems)
