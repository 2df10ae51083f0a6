/*
 * Copies or moves a list of media items into one folder on a background thread, while a modal
 * dialog counts the items off. onPreExecute builds the dialog and binds its views on the UI
 * thread. doInBackground then handles each item in turn: it copies the item, registers the result
 * with the media store and scanner, and publishes a 1-based count. onProgressUpdate writes that
 * count into the dialog. onPostExecute notifies the listener and then dismisses the dialog.
 */
package com.lanbetec.albums.photomanager.helper

import com.lanbetec.albums.photomanager.MixedUtilityFactory
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.os.AsyncTask
import android.provider.MediaStore
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.respositry.MediaItem
import com.lanbetec.albums.photomanager.utilsClass.Utils
import java.io.File

/**
 * Moves each item into selectedFolderName on a background thread behind a non-cancelable progress
 * dialog. The source is deleted only after a successful copy, and only when the action (string) is
 * not "copy".
 */
class UnlockFilesAsync(
    private val context: Activity,
    var selectedFolderName: String?,
    var selectedDataArray: List<MediaItem>,
    var string: String,
    var dialogPopup: Dialog,
    var listener: MoveCompleteListener
) :
    AsyncTask<Void, Int?, Void?>() {
    var fileSize = 0
    /**
     * Bound from the dialog's layout in onPreExecute and null before that, which is why
     * onProgressUpdate checks them.
     */
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null
    var progrText: TextView? = null

    public override fun onPreExecute() {
        super.onPreExecute()
        fileSize = selectedDataArray.size
        if (progressBar != null) {
            progressBar!!.max = selectedDataArray.size
        }
        // A fresh Dialog replaces the one passed in, so this task shows and dismisses only this
        // new instance.
        dialogPopup = Dialog(context)
        dialogPopup.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        if (dialogPopup.window != null) {
            MixedUtilityFactory.setWindowColor(0, dialogPopup.window!!)
        }
        dialogPopup.setContentView(R.layout.progress_bar_layout)
        // Only onPostExecute closes the dialog, because back presses and outside touches cannot
        // dismiss it.
        dialogPopup.setCancelable(false)
        dialogPopup.setCanceledOnTouchOutside(false)
        dialogPopup.window!!.setGravity(Gravity.CENTER)
        dialogPopup.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogPopup.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogPopup.show()
        progressBar = dialogPopup.findViewById(R.id.progressBar)
        progressText = dialogPopup.findViewById(R.id.progrText)
        progrText = dialogPopup.findViewById(R.id.progr_text)
        progressText!!.setText(R.string.please_wait)
        progrText!!.setText(R.string.moving_files)
        fileSize = selectedDataArray.size
        // The max equals the item count, so the final published value of i + 1 fills the bar.
        progressBar!!.setMax(selectedDataArray.size)
    }

    public override fun doInBackground(vararg voids: Void?): Void? {
        for (i in selectedDataArray.indices) {

            val selectedFile = File(selectedDataArray[i].path)
            var destinationFile = File(selectedFolderName + "/" + selectedFile.name)
            // a file with the same name already exists: append "(1)", or the next free number, before the extension
            if (destinationFile.exists()) {
                // For "photo.jpg" the extension is ".jpg" and the base name is "photo". If
                // photo.jpg and photo(1).jpg both exist, the loop settles on photo(2).jpg. A name
                // without a dot gets an empty extension and keeps its whole name as the base.
                val extension = if (selectedFile.name.contains(".")) selectedFile.name.substring(selectedFile.name.lastIndexOf(".")) else ""
                val fileName = selectedFile.name.substringBeforeLast(".")
                var copyIndex = 1
                var newFilename = fileName + "(" + copyIndex + ")" + extension
                while (File(selectedFolderName + "/" + newFilename).exists()) {
                    copyIndex++
                    newFilename = fileName + "(" + copyIndex + ")" + extension
                }
                destinationFile = File(selectedFolderName + "/" + newFilename)
            }
            // The returned flag decides whether the source may be deleted.
            val result = Utils.copyItemFile(selectedFile, destinationFile, context)


            // Registration and scanning run for every item, so gallery queries pick up the new
            // file.
            Utils.insertMedia(context, destinationFile)
            MediaScannerConnection.scanFile(context, arrayOf(destinationFile.path), null) { _, _ -> }
            // The count is 1-based, so after the third of five items the dialog reads 3/5.
            publishProgress(i + 1)
            if (result) {
                if (string != "copy") {
                    // Only a successful copy under an action other than "copy" removes the source,
                    // which turns the copy into a move.
                    deleteFile(selectedFile, context)
                }
            }

        }
        return null
    }


    public override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
        // The listener runs on the UI thread before the dialog is dismissed.
        listener.onMoveComplete()
        Utils.dismissWhileShown(context, dialogPopup)
    }

    public override fun onProgressUpdate(vararg progress: Int?) {
        super.onProgressUpdate(*progress)
        // A null entry is treated as zero progress.
        val currentProgress = progress[0] ?: 0
        if (progressBar != null) {
            progressBar!!.progress = currentProgress
        }
        if (progressText != null) {
            progressText!!.text = context.resources.getString(R.string.please_wait) + " " + currentProgress + "/" + selectedDataArray.size
        }
    }

    /**
     * Returns true when the file is gone after both attempts; mimeType holds the absolute path,
     * used as the selection argument.
     */
    fun deleteFile(file: File, context: Context): Boolean {
        val mimeType = arrayOf(file.absolutePath)
        val contentResolver = context.contentResolver
        val filesUri = MediaStore.Files.getContentUri("external")
        file.delete()
        // The scan lets the media store drop its entry for the file that was just removed.
        MediaScannerConnection.scanFile(context, arrayOf(file.path), null) { _, _ -> }
        // direct deletion failed: remove it through the MediaStore instead
        if (file.exists()) {
            // Deletes the MediaStore row whose DATA column equals the file's path.
            contentResolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", mimeType)
            MediaScannerConnection.scanFile(context, arrayOf(file.path), null) { _, _ -> }
        }
        return !file.exists()
    }

    interface MoveCompleteListener {
        fun onMoveComplete()
    }
}
