package com.lanbetec.albums.photomanager.model

import android.graphics.Bitmap

/**
 * A named filter preview; bitmap is null for the unfiltered entry.
 */
data class FilterItem(val name: String, val bitmap: Bitmap?)
