/*
 * Top-level helpers for URIs, theme colours, the private-folder path and file checks; none of them
 * keeps state.
 */
package com.lanbetec.albums.photomanager.utilsClass

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.TypedValue
import com.lanbetec.albums.photomanager.R
import java.io.File

/**
 * Null input or a parse exception yields null.
 */
fun asUri(s: String?): Uri? {
    return try {
        s?.let { Uri.parse(it) }
    } catch (e: Exception) {
        null
    }
}

fun Context.getAttrColor(attrRes: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

fun getPrivacyPath(context: Context): String {
    return Environment.getExternalStorageDirectory().absolutePath + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + context.getString(R.string.app_name) + "/" + context.resources.getString(
        R.string.privacy_folder_name
    )
}
/**
 * Parses the bare absolute path, so unlike Uri.fromFile the Uri carries no scheme.
 */
fun File.getUri() = asUri(absolutePath)

fun File?.isValid() = this?.path?.isNotBlank() == true
