package com.lanbetec.albums.photomanager.helper

/**
 * Each action owns one distinct bit, so a set of actions fits in one Int, joined with "or" and
 * tested with "and" against a flag. CHANGE_ORIENTATION (bit 6) is listed before PROPERTIES (bit
 * 5), but no two flags share a bit.
 */
const val BOTTOM_ACTION_TOGGLE_FAVORITE = 1 shl 0       // 0x0001
const val BOTTOM_ACTION_EDIT = 1 shl 1                  // 0x0002
const val BOTTOM_ACTION_SHARE = 1 shl 2                 // 0x0004
const val BOTTOM_ACTION_DELETE = 1 shl 3                // 0x0008
const val BOTTOM_ACTION_ROTATE = 1 shl 4                // 0x0010
const val BOTTOM_ACTION_CHANGE_ORIENTATION = 1 shl 6    // 0x0040
const val BOTTOM_ACTION_PROPERTIES = 1 shl 5            // 0x0020
const val BOTTOM_ACTION_SLIDESHOW = 1 shl 7             // 0x0080
const val BOTTOM_ACTION_SHOW_ON_MAP = 1 shl 8           // 0x0100
const val BOTTOM_ACTION_TOGGLE_VISIBILITY = 1 shl 9     // 0x0200
const val BOTTOM_ACTION_RENAME = 1 shl 10               // 0x0400
const val BOTTOM_ACTION_SET_AS = 1 shl 11               // 0x0800
const val BOTTOM_ACTION_COPY = 1 shl 12                 // 0x1000
const val BOTTOM_ACTION_MOVE = 1 shl 13                 // 0x2000
const val BOTTOM_ACTION_RESIZE = 1 shl 14               // 0x4000

/**
 * 1 or 2 or 4 or 8 gives 15 (0x000F): favorite, edit, share and delete.
 */
const val DEFAULT_BOTTOM_ACTIONS =
    BOTTOM_ACTION_TOGGLE_FAVORITE or
            BOTTOM_ACTION_EDIT or BOTTOM_ACTION_SHARE or
            BOTTOM_ACTION_DELETE

/**
 * Powers of two, so media types combine like the action flags; images plus videos is 1 or 2 = 3.
 */
const val TYPE_IMAGES = 1
const val TYPE_VIDEOS = 2
const val TYPE_GIFS = 4
const val TYPE_RAWS = 8
const val TYPE_SVGS = 16
const val TYPE_PORTRAITS = 32
