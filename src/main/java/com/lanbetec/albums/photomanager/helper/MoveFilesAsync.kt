/*
 * An AsyncTask that copies the selected files into a folder, renaming on a name clash, and unless
 * the action is "copy" deletes each source file's MediaStore row after a successful copy.
 * onPreExecute builds the progress dialog and binds its views, doInBackground does the copying on
 * a worker thread and publishes progress only for successful copies, and onProgressUpdate shows
 * it. onPostExecute clears the static selection lists in CreatePhotoAdapter and
 * MoveFolderActivity, then dismisses the dialog and calls the listener. To remove a row, the
 * source path is first looked up in the Video or Images collection to get a content URI.
 */
package com.lanbetec.albums.photomanager.helper

import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import android.view.Gravity
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.lanbetec.albums.photomanager.MediaScanCompletedListener2
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.MoveFolderActivity
import com.lanbetec.albums.photomanager.adapter.CreatePhotoAdapter
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils
import java.io.File

class MoveFilesAsync(
    var context: Activity,
    var selectedFolderName: String?,
    var selectedDataArray: List<MediaItems>,
    var string: String,
    var dialogPopup: Dialog,
    var listener: MoveCompleteListener
) :
    AsyncTask<Void?, Int?, Void>() {
    /**
     * Bound in onPreExecute; null before it runs.
     */
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null
    var fileSize = 0

    /**
     * Called last in onPostExecute, after the shared selections are cleared and the dialog is
     * gone.
     */
    interface MoveCompleteListener {
        fun onMoveComplete()
    }

    override fun doInBackground(vararg voidArr: Void?): Void? {
        var i = 0
        while (i < selectedDataArray.size) {
            val file = File(selectedDataArray[i].data)

            var targetFile:File = File(selectedFolderName + "/" + file.name)
            if (targetFile.exists()) {
                // With no dot the index falls back to the name length, so extension is "" and
                // media is the whole name; "clip.mp4" gives index 4 and "clip(1).mp4", and
                // ".nomedia" gives index 0 and "(1).nomedia".
                val dotIndex = file.name.lastIndexOf(".").let { if (it < 0) file.name.length else it }
                val extension = file.name.substring(dotIndex)
                val media = file.name.substring(0, dotIndex)
                val newFileName = "$media(1)$extension"
                targetFile = File(selectedFolderName + "/" + newFileName)
            }

            // Gates both the MediaStore removal and the progress update; insert and scan still run
            // on failure.
            val isCopied: Boolean = Utils.copyItemFile(file, targetFile,context)
            Utils.insertMedia(context,targetFile)

            MediaScannerConnection.scanFile(
                context, arrayOf(targetFile.path), null,
                MediaScanCompletedListener2(7)
            )

            // Progress is the item's 1-based position, so a failed copy publishes nothing and the
            // next success jumps past it.
            if (isCopied) {
                if (string != "copy") {
                    deleteImageFromMediaStore(context, file.path)
                }
                publishProgress(i + 1)
            }
            i++
        }
        return null
    }

    override fun onPreExecute() {
        super.onPreExecute()
        // Replaces the Dialog passed to the constructor; views are bound and the maximum set
        // before show.
        dialogPopup = Dialog(context)
        dialogPopup.setContentView(R.layout.progress_bar)
        dialogPopup.setCancelable(false)
        dialogPopup.setCanceledOnTouchOutside(false)
        val window = dialogPopup.window
        window!!.setGravity(Gravity.CENTER)
        dialogPopup.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogPopup.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        progressBar = dialogPopup.findViewById(R.id.progressmove)
        progressText = dialogPopup.findViewById(R.id.progressTextMove)

        fileSize = selectedDataArray.size
        progressBar!!.max = selectedDataArray.size
        dialogPopup.show()
    }


    /**
     * Runs on the UI thread per publishProgress; the text is the movingtxt string resource
     * followed by "progress/total".
     */
    override fun onProgressUpdate(vararg numArr: Int?) {
        super.onProgressUpdate(*numArr)

        val progress = numArr[0] ?: 0
        progressBar?.progress = progress

        val stringToRetrieve = R.string.movingtxt

        progressText?.text = "${context.resources.getString(stringToRetrieve)} $progress/${selectedDataArray.size}"
    }


        override fun onPostExecute(unused: Void?) {
        super.onPostExecute(unused)

        // Safe calls skip either list if it is null; clearing here, before the listener runs,
        // means the listener sees the emptied selections.
        CreatePhotoAdapter.selectedItems?.clear()
        MoveFolderActivity.moveList?.clear()
        dialogPopup.dismiss()
        listener.onMoveComplete()
    }

    /**
     * Deletes the single row the URI names; when no URI is found, nothing is deleted.
     */
    private fun deleteImageFromMediaStore(context: Context, imagePath: String) {
        val contentUri = getFileContentUri(context, imagePath)
        contentUri?.let { context.contentResolver.delete(it, null, null) }
    }

    /**
     * Returns the content URI of the first row whose DATA column equals filePath exactly.
     */
    private fun getFileContentUri(context: Context, filePath: String): Uri? {
        val projection = arrayOf(MediaStore.MediaColumns._ID)
        val selection = MediaStore.MediaColumns.DATA + "=?"
        val selectionArgs = arrayOf(filePath)

        // Any path that Constant.isVideoFile rejects is looked up in the Images collection.
        val mediaType = if (Constant.isVideoFile(filePath)) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        try {
            context.contentResolver
                .query(mediaType, projection, selection, selectionArgs, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // use closes the cursor even when the return below leaves the lambda
                        // early.
                        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                        // Only the first match is used; the URI is the collection URI with the row
                        // id appended.
                        return ContentUris.withAppendedId(mediaType, cursor.getLong(columnIndex))
                    }
                }
        } catch (e: Exception) {
            // A failed lookup yields no URI
        }

        // Reached when there is no matching row, the query returned null or it threw.
        return null
    }

    companion object {
        @JvmStatic
        fun onScanCompleted(uri: Uri?, s: String?) {
        }
    }
}
