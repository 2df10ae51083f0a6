/*
 * Copies or moves a list of media files into a target folder, doing the file work on a background
 * thread while a dialog on the main thread shows progress. start launches a main-thread coroutine
 * that checks the activity, shows the dialog, and then switches to IO for the loop. For each file
 * the loop picks a free destination name, copies, registers and scans the copy, and removes the
 * source's MediaStore entry unless the action is "copy". After the loop, finishTask clears the
 * shared selection lists and notifies the listener, and cancel stops every coroutine started on
 * the shared job.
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
import android.provider.MediaStore
import android.view.Gravity
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.MoveFolderActivity
import com.lanbetec.albums.photomanager.adapter.CreatePhotoAdapter
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils
import java.io.File
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoveFilesCoroutine(
    private val activity: Activity,
    private val selectedFolderName: String?,
    private val selectedDataArray: List<MediaItems>,
    private val actionType: String,
    private val dialogPopup : Dialog,
    private val listener: MoveCompleteListener
) {

    interface MoveCompleteListener {
        fun onMoveComplete()
    }

    /**
     * A SupervisorJob means a failing child does not cancel the scope, while cancel() on this job
     * stops all work launched from scope.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null


    /**
     * If no MediaStore row matches the path, the lookup yields null and the method returns without
     * deleting anything.
     */
    fun deleteFromMediaStore(mContext: Context, path: String) {
        mContext.contentResolver.delete(getFileContentUri(mContext, path) ?: return, null, null)
    }

    /**
     * Runs on the main thread after the IO loop. The static selection lists are cleared even when
     * the activity is gone, but the dialog is dismissed and the listener called only while the
     * activity is alive. Any exception from dismiss is swallowed.
     */
    private fun finishTask() {

        CreatePhotoAdapter.selectedItems.clear()
        MoveFolderActivity.moveList?.clear()

        if (isActivityAlive()) {
            try {

                    dialogPopup.dismiss()

            } catch (e: Exception) {

            }


            listener.onMoveComplete()
        }
    }




    /**
     * Chooses the video or image collection by file type, then queries it for rows whose DATA
     * column equals the path. It returns the first row's _ID appended to the collection URI, or
     * null when the query gives no cursor or no rows.
     */
    private fun getFileContentUri(
        mContext: Context, path: String
    ): Uri? {

        // data that we want to get
        val projection = arrayOf(MediaStore.Images.Media._ID)

        // file path that used to query
        val selection = arrayOf(path)

        //set the required media type here
        val contentUri: Uri = when {
            Constant.isVideoFile(path) -> {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            else -> {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
        }

        val queryCursor = mContext.contentResolver.query(
            contentUri, projection, MediaStore.Images.Media.DATA + "=?", selection, null
        ) ?: return null

        // use closes the cursor on both return paths.
        queryCursor.use {
            if (it.moveToFirst()) {
                val columnIndex =
                    it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val photoId = it.getLong(columnIndex)
                return ContentUris.withAppendedId(contentUri, photoId)
            }
            return null
        }
    }





    private fun isActivityAlive(): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }


    private fun showDialog() {
        dialogPopup.setContentView(R.layout.progress_dialog_move_copy)
        dialogPopup.setCancelable(false)
        dialogPopup.setCanceledOnTouchOutside(false)

        dialogPopup.window?.apply {
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }

        progressBar = dialogPopup.findViewById(R.id.progressBar)
        progressText = dialogPopup.findViewById(R.id.progressText)

        // The maximum equals the item count, so the last successful update (index + 1) fills the
        // bar.
        progressBar?.max = selectedDataArray.size
        dialogPopup.show()
    }


    /**
     * Called on the main thread from the loop; with 10 items and progress 3 the text ends in
     * "3/10".
     */
    fun updateProgress(progress: Int) {
        progressBar?.progress = progress
        progressText?.text =activity.getString(R.string.progress) + " $progress/${selectedDataArray.size}"
    }

    fun cancel() {
        job.cancel()
    }

    fun start() {

        scope.launch {


            // If the activity is already finishing, no dialog is shown and the listener is never
            // called.
            if (!isActivityAlive()) return@launch


            showDialog()



            // withContext suspends the coroutine until every file is processed, so finishTask runs
            // only after the loop.
            withContext(Dispatchers.IO) {


                selectedDataArray.forEachIndexed { index, selectedItem ->
                    var selectedFile = File(selectedItem.data.toString())
                    var destinationFile =
                        File("$selectedFolderName/${selectedFile.name}")

                    // avoid overwriting an existing file with the same name
                    if (destinationFile.exists()) {
                        val fileName = selectedFile.nameWithoutExtension
                        val extension = selectedFile.extension
                        // The first free "(n)" suffix is used: with "IMG.jpg" already in the folder,
                        // the copy is written as "IMG(1).jpg".
                        var counter = 1
                        destinationFile = File("$selectedFolderName/$fileName($counter).$extension")
                        while (destinationFile.exists()) {
                            counter++
                            destinationFile = File("$selectedFolderName/$fileName($counter).$extension")
                        }
                    }
                    val isCopyCompleted: Boolean =
                        Utils.copyItemFile(selectedFile, destinationFile, activity)
                    Utils.insertMedia(activity, destinationFile)
                    MediaScannerConnection.scanFile(
                        activity, arrayOf(destinationFile.path), null, null
                    )
                    // A failed copy keeps the source and skips the progress update, so the bar can
                    // stop below its maximum.
                    if (isCopyCompleted) {

                        // Any actionType other than "copy" is treated as a move.
                        if (actionType != "copy") {
                            deleteFromMediaStore(activity, selectedFile.path)
                        }

                        withContext(Dispatchers.Main) {
                            // index is zero-based, so the first file shows as 1.
                            updateProgress(index + 1)
                        }
                    }
                }
            }

            finishTask()

        }
    }
}
