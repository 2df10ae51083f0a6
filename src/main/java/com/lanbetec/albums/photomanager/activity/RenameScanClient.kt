/*
 * Scans a file into MediaStore and then asks the user for write access to it. Construction creates
 * and connects a scanner connection stored in connectionRef. Once connected, the client scans the
 * file if it still exists. When the scan completes, it disconnects, stores the returned URI in
 * activity.mediaUri and launches a system write request through mediaWriteLauncher.
 */
package com.lanbetec.albums.photomanager.activity

import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import java.io.File
import kotlin.jvm.internal.Ref

internal class RenameScanClient(
    private val connectionRef: Ref.ObjectRef<MediaScannerConnection>,
    private val activity: PreviewActivity,
    private val file: File
) : MediaScannerConnection.MediaScannerConnectionClient {
    init {
        // The connection is stored in the shared ref before connect is called, so the callbacks
        // below can reach it.
        connectionRef.element = MediaScannerConnection(activity, this)
        connectionRef.element?.connect()
    }
    override fun onMediaScannerConnected() {
        if (File(file.absolutePath).exists()) {
            connectionRef.element!!.scanFile(File(file.absolutePath).absolutePath, null)
        } else {
            // A missing file ends the flow here, so no scan runs and no write request is made.
            connectionRef.element?.disconnect()
        }
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        connectionRef.element?.disconnect()
        // A null URI means the scan produced no MediaStore entry, so nothing is launched.
        if (uri != null) {
            activity.mediaUri = uri
            // createWriteRequest requires Android 11 or later and a MediaStore URI. The user's
            // decision comes back through mediaWriteLauncher.
            val intentSender = MediaStore.createWriteRequest(
                activity.contentResolver,
                listOf(uri)
            ).intentSender
            val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
            activity.mediaWriteLauncher.launch(intentSenderRequest)
        }
    }
}
