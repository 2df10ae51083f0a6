/*
 * Rescans a file and, once the scan returns a content URI, asks the user for write access to it.
 * Construction connects at once and stores the connection in connectionRef, so both callbacks can
 * scan and disconnect. The completion callback disconnects, saves the URI as activity.fileUri, and
 * launches a MediaStore write request through writeRequestLauncher.
 */
package com.lanbetec.albums.photomanager.activity

import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import java.io.File
import kotlin.jvm.internal.Ref

class RenameFileScannerClient(
    private val connectionRef: Ref.ObjectRef<MediaScannerConnection?>,
    private val activity: OpenWithPreviewActivity,
    private val file: File
) : MediaScannerConnection.MediaScannerConnectionClient {

    init {
        MediaScannerConnection(activity, this).apply {
            connectionRef.element = this
            connect()
        }
    }

    override fun onMediaScannerConnected() {
        // A missing file only disconnects, so no scan and no write request follow.
        if (File(file.absolutePath).exists()) {
            connectionRef.element!!.scanFile(File(file.absolutePath).absolutePath, null)
        } else {
            connectionRef.element?.disconnect()
        }
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        connectionRef.element?.disconnect()
        // A null URI means the scan did not resolve a media entry, so no write request is made.
        if (uri != null) {
            activity.fileUri = uri
            val intentSender =
                MediaStore.createWriteRequest(
                    activity.contentResolver,
                    listOf(uri)
                ).intentSender
            val intentSenderRequest =
                IntentSenderRequest.Builder(intentSender).build()
            activity.writeRequestLauncher.launch(intentSenderRequest)
        }
    }
}
