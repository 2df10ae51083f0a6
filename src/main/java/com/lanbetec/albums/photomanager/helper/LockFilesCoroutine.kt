/*
 * Copies each media item's file into a destination folder on a background thread while a progress
 * dialog that cannot be cancelled is shown. Unless the action type is "copy", it also deletes the
 * source's media-store entry after a successful copy. start runs on the main dispatcher, shows the
 * dialog, and then switches to IO for the per-item loop, hopping back to main for each progress
 * update. After the loop, finish dismisses the dialog and notifies the listener.
 */
package com.lanbetec.albums.photomanager.helper

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Utils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LockFilesCoroutine (
    internal val activity: Activity,
    internal val destFolder: String?,
    internal val items: List<MediaItems>,
    internal val actionType: String,
    private val dialog: Dialog,
    private val listener: MoveCompleteListener
) {

    interface MoveCompleteListener { fun onMoveComplete() }

    /**
     * A single job backs the scope, so cancel stops the running copy loop through it.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null

    /**
     * If the activity is finishing or destroyed, the dialog is not dismissed and the listener is
     * not called; a failing dismiss is ignored.
     */
    private fun finish() {
        if (isAlive()) {
            try { dialog.dismiss() } catch (_: Exception) {}
            listener.onMoveComplete()
        }
    }

    private fun isAlive(): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    private fun showDialog() {
        dialog.setContentView(R.layout.transfer_progress_dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.apply {
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        progressBar = dialog.findViewById(R.id.progress_bar)
        progressText = dialog.findViewById(R.id.txt_progress)
        // The maximum equals the item count, so progress is the number of items finished, e.g. 2
        // of 3.
        progressBar?.max = items.size
        dialog.show()
    }

    internal fun updateProgress(current: Int) {
        progressBar?.progress = current
        progressText?.text = "Moving $current/${items.size}"
    }

    fun start() {
        scope.launch {
            // If the activity is already gone, nothing is shown or copied and the listener is
            // never called.
            if (!isAlive()) return@launch
            showDialog()

            withContext(Dispatchers.IO) {
                val list = arrayListOf<Uri>()
                items.forEachIndexed { index, item ->
                    val source = File(item.data!!)
                    var destFile = File(MixedUtilityFactory.concatThree(destFolder, "/", source.name))

                    var counter = 1
                    while (destFile.exists())
                        // The first free suffix is used: if "a.jpg" already exists, the copy is
                        // written as "a(1).jpg", and if that exists too, as "a(2).jpg".
                        destFile = File("$destFolder/${source.nameWithoutExtension}(${counter++}).${source.extension}")

                    val result = Utils.copyItemFile(source, destFile, activity)

                    // The new file is inserted and scanned even when the copy failed.
                    Utils.insertMedia(activity, destFile)
                    MediaScannerConnection.scanFile(activity, arrayOf(destFile.path), null, null)

                    // A failed copy leaves the source in place and skips the progress update, so
                    // the bar may stop short of its maximum.
                    if (result) {
                        if(actionType!= "copy")
                        {
                            val hideFileUri: Uri? = Utils.gethideMediaUri(activity,source.path)
                            // If no media-store entry is found for the source, nothing is deleted.
                            if (hideFileUri != null) {
                                list.add(hideFileUri)
                                activity.contentResolver.delete(
                                    hideFileUri,"${MediaStore.MediaColumns.DATA}=?", arrayOf(source.absolutePath))
                            }
                        }

                        withContext(Dispatchers.Main) {
                            updateProgress(index + 1)
                        }
                    }
                }
            }
            // Runs back on the main dispatcher once the IO block returns.
            finish()
        }
    }

    /**
     * Cancelling neither dismisses the dialog nor calls the listener, because finish is not
     * reached.
     */
    fun cancel() { job.cancel() }
}
