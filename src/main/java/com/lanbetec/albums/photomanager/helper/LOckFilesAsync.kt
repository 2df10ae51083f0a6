/*
 * An AsyncTask whose onPreExecute runs on the UI thread, builds the modal progress dialog and sets
 * the bar's maximum to the item count. doInBackground then copies each file on a worker thread,
 * registers and scans the copy, publishes the running count and removes the original's media
 * entry. onProgressUpdate writes that count into the bar and text, and onPostExecute shows a
 * toast, calls the listener and dismisses the dialog. progressBar and progressText are assigned
 * only in onPreExecute, which AsyncTask runs before any progress update.
 */
package com.lanbetec.albums.photomanager.helper

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.lanbetec.albums.photomanager.MediaScanCompletedListener2
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils
import java.io.File

/**
 * Copies each selected file into selectedFolderName and shows progress in a modal dialog. Unless
 * the action (string) is "copy", it deletes the original's media entry once its copy succeeded.
 */
class LOckFilesAsync(
    private val context: Activity,
    var selectedFolderName: String?,
    var selectedDataArray: List<MediaItems>,
    var string: String,
    var dialogPopup: Dialog,
    var listener: MoveCompleteListener
) :
    AsyncTask<Void?, Int?, Void>() {
    /**
     * Null until onPreExecute binds it from the dialog layout.
     */
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null
    var fileSize = 0

    /**
     * Called from onPostExecute on the UI thread once every item has been processed.
     */
    interface MoveCompleteListener {
        fun onMoveComplete()
    }

    /**
     * i is both the loop index and, after the increment, the count reported as progress.
     */
    override fun doInBackground(vararg voidArr: Void?): Void? {
        var i = 0
        while (i < selectedDataArray.size) {
            val file = File(selectedDataArray[i].data)
            var targetFile: File = File(selectedFolderName + "/" + file.name)
            if (targetFile.exists()) {
                // For "a.jpg" this gives extension ".jpg", media "a" and "a(1).jpg"; a name
                // without a dot gives extension "" and keeps the whole name, so "a" becomes
                // "a(1)".
                val extension = if (file.name.contains(".")) file.name.substring(file.name.lastIndexOf(".")) else ""
                val media = file.name.substringBeforeLast(".")
                val newFileName = "$media(1)$extension"
                targetFile = File(selectedFolderName + "/" + newFileName)
            }
            // The copy result only gates the later removal; the insert and scan below run whether
            // or not the copy succeeded.
            val isMoved: Boolean = Utils.copyItemFile(file, targetFile, context)
            Utils.insertMedia(context, targetFile)
            MediaScannerConnection.scanFile(
                context, arrayOf<String>(targetFile.path), null,
                MediaScanCompletedListener2(4)
            )

            // URI of the original file, removed once the copy succeeded
            val secretUri = Utils.gethideMediaUri(context, file.path)
            // Incremented before publishing, so the first finished item reports 1 and the last
            // reports the list size.
            i++
            publishProgress(i)
            // The entry is removed only when three things hold: the copy succeeded, the
            // action is not "copy", and a URI was found.
            if (isMoved && string != "copy" && secretUri != null) {
                // The selection limits the delete to rows whose DATA column equals the source's
                // absolute path.
                context.contentResolver.delete(
                    secretUri,
                    MediaStore.Images.Media.DATA + "=?",  // Selection criteria
                    arrayOf(file.absolutePath)  // Arguments for selection
                )
                MediaScannerConnection.scanFile(
                    context, arrayOf<String?>(secretUri.path), null,
                    MediaScanCompletedListener2(5)
                )
            }
        }
        return null
    }

    /**
     * Replaces the Dialog passed to the constructor; it is made non-cancelable so it cannot be
     * dismissed until onPostExecute.
     */
    override fun onPreExecute() {
        super.onPreExecute()
        dialogPopup = Dialog(context)
        dialogPopup.setContentView(R.layout.progress_bar)
        dialogPopup.setCancelable(false)
        dialogPopup.setCanceledOnTouchOutside(false)
        val window: Window? = dialogPopup.window
        // window!! throws if the dialog has no window.
        window!!.setGravity(Gravity.CENTER)
        dialogPopup.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogPopup.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialogPopup.show()

        progressBar = dialogPopup.findViewById(R.id.progressmove)
        progressText = dialogPopup.findViewById(R.id.progressTextMove)

        fileSize = selectedDataArray.size
        // With max equal to the item count, a progress value of N fills the bar.
        progressBar!!.max = selectedDataArray.size
    }

    /**
     * Runs on the UI thread once per publishProgress call; a null value is shown as 0.
     */
    override fun onProgressUpdate(vararg numArr: Int?) {
        super.onProgressUpdate(*numArr)
        val progress = numArr[0] ?: 0
        progressBar?.progress = progress
        progressText?.text = "Moving $progress/${selectedDataArray.size}"
    }


    /**
     * The success toast is shown without checking any copy result.
     */
    override fun onPostExecute(unused: Void?) {
        super.onPostExecute(unused)
        Constant.showToast(context, context.getString(R.string.moved_successfully))
        listener.onMoveComplete()
        dialogPopup.dismiss()
    }


    companion object {
        @JvmStatic
        fun onScanResult(uri: Uri?, s: String?) {
        }

        @JvmStatic
        fun onScanCompleted(uri: Uri?, s: String?) {
        }
    }
}
