package com.lanbetec.albums.photomanager.utilsClass

import com.lanbetec.albums.photomanager.MultiModeCallback
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat

import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.databinding.DialogAskForDeleteOptionBinding
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.model.TrashedMediaItem
import com.lanbetec.albums.photomanager.respositry.MediaItem
import com.google.gson.Gson

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLConnection
import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

object Utils {
    /**
     * Process-wide list held by the singleton object; every caller reads and changes this same
     * instance, so its contents last as long as the process.
     */
    var saveVideo: ArrayList<MediaItem> = ArrayList()
    const val jsonFileNameForStories = "list.json"

    /**
     * Completion callback that callers hand to the prompt functions. Each nested task declares its
     * own interface of the same shape, so the prompts wrap this listener in an object of the
     * task's type that simply forwards onMoveComplete.
     */
    interface MoveCompleteListener {
        fun onMoveComplete()
    }

    /**
     * Asks the user, through the system dialog built by MediaStore.createWriteRequest, to grant
     * write access to every URI in the list at once. The launcher is registered by the caller, so
     * the user's answer arrives in that caller's result callback, not here. Below Android 11 (API
     * 30) the method does nothing.
     */
    private fun askWritePermissionAndroidR(
        context: Activity,
        mediaUriList: List<Uri>,
        deleteLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val editPendingIntent = MediaStore.createWriteRequest(
                context.contentResolver,
                mediaUriList
            )
            try {
                // The request is launched only while the activity is alive; otherwise it is
                // dropped without any message.
                if (!context.isFinishing && !context.isDestroyed) {
                    deleteLauncher.launch(
                        IntentSenderRequest.Builder(editPendingIntent).build()
                    )
                }
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the MIME type that the content resolver reports for the URI. A null type or any
     * exception counts as not media. For example, "image/jpeg" and "video/mp4" pass, while
     * "audio/mpeg" does not.
     */
    private fun isImageOrVideoByMime(context: Context, imageUri: Uri): Boolean {
        return try {
            val cursor = context.contentResolver.getType(imageUri)
            cursor != null && (cursor.startsWith("image/") || cursor.startsWith("video/"))
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Final gate before the write request. callBack must equal the number of selected items, which
     * means every item produced a URI. When they match and the URI list is non-empty, the write
     * request is launched. When they match but the list is empty, nothing happens. A mismatch only
     * shows the generic error toast.
     */
    fun checkMoveProceed(
        callBack: Int,
        context: Activity,
        selectedURIs: ArrayList<Uri>,
        deleteLauncher: ActivityResultLauncher<IntentSenderRequest>,
        task: String,
        selectedItems: List<MediaItems>
    ) {
        if (callBack == selectedItems.size) {
            if (selectedURIs.isNotEmpty()) {
                askWritePermissionAndroidR(context, selectedURIs, deleteLauncher)
            }
        } else
            Constant.showToast(context, context.getString(R.string.txt_some_error))
    }

    /**
     * Reports whether media access is granted. On Android 13 (API 33) and up, both
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be granted. Below that, both
     * READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE must be granted. If either permission in
     * the pair is missing, the result is false.
     */
    fun checkPermissionIsGranted(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Looks up a MediaStore content URI for each item's path and keeps only the URIs that
     * isValidMediaUri accepts. Audio files resolve to a URI whose second path segment is "audio",
     * so they are dropped. Missing files and unknown extensions resolve to null and are skipped,
     * so the result can be shorter than the selection.
     */
    fun collectMediaUris(context: Context, selectedItems: List<MediaItems>): ArrayList<Uri> {
        val mediaList = ArrayList<Uri>()
        // Loops over a snapshot copy, so changes to the caller's list during the loop do not
        // affect it.
        for (data in selectedItems.toList()) {
            try {
                val mediaUri = getgalleryMediaStoreUriForPath(context, data.data.toString())
                if (mediaUri != null) {
                    if (isValidMediaUri(context, mediaUri)) {
                        mediaList.add(mediaUri)
                    }
                }
            } catch (ex: Exception) {
                // A failed lookup only leaves this item out of the result; the loop carries on
                // with the rest.
                data.data
            }
        }
        return mediaList
    }

    /**
     * Opens the camera app; from only names the screen that asked. Without a camera app nothing
     * happens.
     */
    fun camera(activity: Activity, from: String) {
        try {
            activity.startActivity(Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The lock prompt's close button: dismisses the prompt unless the activity is going away.
     */
    fun onLockCancelClick(activity: Activity, dialogPopup: Dialog, view: View) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialogPopup.dismiss()
        }
    }

    /**
     * The prompt's trash button without a completion listener: dismisses it and trashes the items.
     */
    fun moveToTrash(dialogPopup: Dialog, activity: Activity, videoDao: VideoDao, selectedItems: List<MediaItems>, view: View) {
        dialogPopup.dismiss()
        // The empty listener means nothing is notified beyond the RefreshEvent the task posts
        // itself.
        AddToTrashTask29(activity, videoDao, dialogPopup, selectedItems, object : AddToTrashTask29.MoveCompleteListener {
            override fun onMoveComplete() {
            }
        }).execute()
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds, and drops the hour field when it
     * is zero. Example: 3,725,000 ms gives 3725 s, 1 hour, (3725 - 3600) / 60 = 2 minutes and 3725
     * - 3720 = 5 seconds, so "01:02:05". Example: 65,000 ms gives 0 hours, so "01:05". Leftover
     * milliseconds below one second are truncated.
     */
    fun convertToStringTime(milliseconds: Long): String {
        val seconds = milliseconds / 1000
        val hours = seconds / 3600
        val minutes = (seconds - hours * 3600) / 60
        return if (hours == 0L) {
            String.format(
                "%02d:%02d",
                minutes,
                seconds - (hours * 3600 + minutes * 60)
            )
        } else {
            String.format(
                "%02d:%02d:%02d",
                hours,
                minutes,
                seconds - (hours * 3600 + minutes * 60)
            )
        }
    }

    /**
     * Dismisses a task's progress dialog only while its screen lives: a dialog whose window is
     * gone throws on dismiss.
     */
    fun dismissWhileShown(activity: Activity, dialog: Dialog) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            // isShowing and dismiss can still throw for a detached window. Any exception is
            // swallowed, so the calling onPostExecute goes on to post its events and call its
            // callbacks.
            try {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Copies a file byte by byte through a 1 KB buffer, creating the destination folder and file
     * when they are missing. FileOutputStream truncates an existing destination, so an existing
     * file is overwritten. Returns true after the copy and a media-scanner broadcast for the new
     * file. Returns false on any exception, after closing whichever streams were opened.
     */
    fun copyItemFile(inputPath: File, destFile: File, activity: Activity): Boolean {
        var inStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            // destFile.parent is the folder that holds the file; mkdirs creates every missing
            // level of it.
            val dir = File(destFile.parent)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            if (!destFile.exists()) {
                destFile.createNewFile()
            }
            inStream = FileInputStream(inputPath)
            outputStream = FileOutputStream(destFile)
            val buffer = ByteArray(1024)
            var length: Int = -1
            while (inStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
            inStream.close()
            // The broadcast asks the system media scanner to index the copy, so that gallery
            // queries can find it.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(destFile)
            activity.sendBroadcast(intent)
            outputStream.flush()
            outputStream.close()
            return true
        } catch (e: Exception) {
            // Errors while closing are ignored here, so the method still returns false for the
            // first error.
            try { inStream?.close() } catch (ignored: IOException) { }
            try { outputStream?.close() } catch (ignored: IOException) { }
            return false
        }
    }

    /**
     * Looks up the MediaStore row id whose DATA column exactly equals the path. isVideoFile picks
     * the table: video paths query the video table, and every other path queries the images table.
     * Returns -1 for a blank path, a null cursor, or no matching row.
     */
    fun getFilePathToMediaID(filePath: String, context: Context): Long {
        if (filePath.isBlank()) return -1
        val mediaType = if (isVideoFile(filePath)) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val cursor = context.contentResolver.query(
            mediaType,
            arrayOf(MediaStore.MediaColumns._ID), MediaStore.MediaColumns.DATA + "=?", arrayOf(
                filePath
            ),
            null
        ) ?: return -1
        // use closes the cursor on every path, and only the first matching row's id is read.
        return cursor.use {
            if (it.moveToFirst()) {
                it.getLong(0)
            } else {
                -1
            }
        }
    }

    /**
     * Maps the extension to a MIME type through the platform's table and returns null when there
     * is no known mapping. Example: "a/b/photo.png" gives "image/png".
     */
    fun getMimeType(url: String): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    @Throws(IOException::class)
    fun getgalleryMediaStoreUriForPath(context: Context, filePath: String): Uri? {
        val file = File(filePath)
        if (!file.exists()) {
            return null // If original file does not exist, skip
        }
        val uri: Uri? = when {
            filePath.endsWith(".jpg", true) ||
                    filePath.endsWith(".jpeg", true) ||
                    filePath.endsWith(".png", true) ||
                    filePath.endsWith(".heic", true) ||
                    filePath.endsWith(".webp", true) ||
                    filePath.endsWith(".gif", true) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            filePath.endsWith(".mp4", true) ||
                    filePath.endsWith(".mov", true) ||
                    filePath.endsWith(".avi", true) ||
                    filePath.endsWith(".flv", true) ||
                    filePath.endsWith(".3gp", true) ||
                    filePath.endsWith(".wmv", true) ||
                    filePath.endsWith(".mkv", true) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            filePath.endsWith(
                ".mp3",
                true
            ) || filePath.endsWith(".wav", true) -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            else -> null
        }
        if (uri == null) {
            return null
        }
        val projection = arrayOf(MediaStore.MediaColumns._ID)
        val selection = "${MediaStore.MediaColumns.DATA}=?"
        val selectionArgs = arrayOf(filePath)

        // The selection matches the path exactly, so a path that differs in case or separators
        // from the stored one finds no row.
        return context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    ContentUris.withAppendedId(uri, cursor.getLong(0))
                } else null
            }
    }

    /**
     * Builds a content URI from the id that getFilePathToMediaID finds; an id of 0 or less,
     * including its -1 for not found, gives null. The path must also test as video or image by
     * extension. Any other type gives null, even though the id lookup already ran against the
     * images table.
     */
    fun gethideMediaUri(context: Context, filePath: String): Uri? {
        val id = getFilePathToMediaID(filePath, context)
        if (id <= 0) return null

        return if (isVideoFile(filePath)) {
            ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                id
            )
        } else if (isImageFile(filePath)) {
            ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id
            )
        } else {
            null
        }
    }

    /**
     * Delete prompt for MediaItem lists on the hide screen. It reuses the caller's Dialog as the
     * prompt and shows a message formatted with the count. cardView runs hideAddToDeleteTask29 and
     * forwards the caller's listener on success. cardViewTwo runs hideAddToTrashTask29, which
     * takes no listener, so the caller is not notified on that path.
     */
    fun hidetrashDeleteAlert10(
        activity: Activity,
        videoDao: VideoDao,
        selectedItems: List<MediaItem>,
        dialogPopup: Dialog,
        ids: Int,
        task: String,
        listner: MoveCompleteListener
    ) {
        val dialogBinding: DialogAskForDeleteOptionBinding =
            DialogAskForDeleteOptionBinding.inflate(activity.layoutInflater)
        val twoButton = dialogBinding.cardViewTwo
        val button = dialogBinding.cardView
        dialogPopup.setContentView(dialogBinding.root)
        dialogPopup.setCancelable(true)
        dialogPopup.setCanceledOnTouchOutside(true)
        val window = dialogPopup.window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Runs on every close of the prompt, whether by a card, the close image, back, or an
        // outside touch. Each card dismisses the prompt before it starts its task, so this also
        // runs before the work begins.
        dialogPopup.setOnDismissListener { dialog: DialogInterface ->
            Constant.showStatusHideNavigation(activity, activity.window)
        }
        dialogPopup.show()
        // When task is "folder", the count comes from FolderFragment.selectedFolders and not from
        // the passed list, so the message counts folders.
        var size = if (task == "folder") {
            FolderFragment.selectedFolders.size
        } else {
            selectedItems.size
        }
        // ids names a string resource that takes the count as its single format argument.
        val txt_delete = activity.getString(ids, size)
        dialogBinding.textView.text = txt_delete
        dialogBinding.imageView.setOnClickListener {
            dialogPopup.dismiss()
        }

        // "trash" shows only cardViewTwo, and any other task shows only cardView, so each call
        // offers exactly one action.
        if (task == "trash") {
            button.visibility = View.GONE
            twoButton.visibility = View.VISIBLE
        } else {
            button.visibility = View.VISIBLE
            twoButton.visibility = View.GONE
        }

        button.setOnClickListener {
            dialogPopup.dismiss()
            val deleteTask = object : hideAddToDeleteTask29.MoveCompleteListener {
                override fun onMoveComplete() {
                    listner.onMoveComplete()
                }
            }
            // The task puts a new progress Dialog into its own dialogPopup in onPreExecute, so the
            // prompt passed here is not the dialog shown while the task works.
            hideAddToDeleteTask29(
                activity,
                videoDao,
                dialogPopup,
                selectedItems,
                deleteTask
            ).execute()
        }
        twoButton.setOnClickListener {
            dialogPopup.dismiss()
            hideAddToTrashTask29(activity, videoDao, dialogPopup, selectedItems).execute()
        }

    }

    /**
     * Registers a file with the media database in three steps: a scanner broadcast, a direct
     * insert into the external Files table with the path and the MIME type from getMimeType (which
     * may be null), and a second scanner broadcast. Any exception from the insert is swallowed,
     * and the first broadcast has already been sent by then.
     */
    fun insertMedia(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(file)
        context.sendBroadcast(intent)
        try {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Files.FileColumns.DATA, file.path)
            val mimeType = getMimeType(file.path)
            contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType)
            context.contentResolver.insert(
                MediaStore.Files.getContentUri("external"),
                contentValues
            )
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        } catch (ex: Exception) {
        }
    }

    /**
     * True when the active network carries Wi-Fi, cellular, Ethernet or Bluetooth transport. No
     * active network, no capabilities, or any other transport gives false.
     */
    fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }

    /**
     * Treats every path that does not start with the primary external storage root as being on an
     * SD card. Example: with a root of /storage/emulated/0, "/storage/emulated/0/DCIM/a.jpg" gives
     * false, while "/storage/sdcard1/a.jpg" or a relative path gives true.
     */
    fun isFileOnSDCard(filePath: String): Boolean {
        val externalStorageDirectory = Environment.getExternalStorageDirectory().absolutePath
        return !filePath.startsWith(externalStorageDirectory)
    }

    /**
     * Guesses the type from the file name's extension. The path is URL-encoded first, and each '+'
     * (how URLEncoder writes a space) is turned into %20. So "my pic.jpg" becomes "my%20pic.jpg"
     * and still ends in .jpg. The result is true only when the guessed type starts with "image".
     */
    fun isImageFile(path: String?): Boolean {
        var fixedPath = path
        try {
            fixedPath = URLEncoder.encode(path, "UTF-8")
            fixedPath = fixedPath.replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
        }
        try {
            val mineType = URLConnection.guessContentTypeFromName(fixedPath)
            return mineType != null && mineType.startsWith("image")
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
    }

    // check uri is valid
    fun isValidMediaUri(context: Context, uri: Uri): Boolean {

        return when {
            // MediaStore style URI only
            uri.scheme != "content" -> false

            uri.authority != "media" -> false

            else -> {
                val segments = uri.pathSegments ?: return false
                (segments.size >= 2) &&
                        when (segments[1]) {
                            "images" , "video" -> true
                            "file" -> isImageOrVideoByMime(context,uri)

                            else -> false
                        }
            }
        }
    }

    /**
     * Makes the same extension-based guess as isImageFile, and is true only when the guessed type
     * starts with "video". Example: "my clip.mp4" is encoded to "my%20clip.mp4" and guessed as
     * video. Any exception during encoding or guessing is caught by the outer try and gives false.
     */
    fun isVideoFile(path: String?): Boolean {
        try {
            var fixedPath = path
            try {
                fixedPath = URLEncoder.encode(path, "UTF-8")
                fixedPath = fixedPath.replace("+", "%20")
            } catch (e: UnsupportedEncodingException) {
            }

            val mineType = URLConnection.guessContentTypeFromName(fixedPath)
            return mineType != null && mineType.startsWith("video")
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Lock prompt for MediaItems lists. It uses the same layout and card choice as the other
     * prompts, and sets textViewTwo to the move label. Both cards start lockAddTask29 with "move"
     * into path, so originals are deleted after copying. Only cardView forwards the caller's
     * listener; cardViewTwo passes one that does nothing. Every step that touches the UI is
     * skipped once the activity is finishing or destroyed.
     */
    fun lockAlert10(
        path: String,
        activity: Activity,
        videoDao: VideoDao,
        selectedItems: List<MediaItems>,
        dialogPopup: Dialog,
        ids: Int,
        task: String,
        listener: MoveCompleteListener
    ) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            val dialogBinding: DialogAskForDeleteOptionBinding =
                DialogAskForDeleteOptionBinding.inflate(activity.layoutInflater)
            val twoButton = dialogBinding.cardViewTwo
            val button = dialogBinding.cardView
            dialogPopup.setContentView(dialogBinding.root)
            dialogPopup.setCancelable(true)
            dialogPopup.setCanceledOnTouchOutside(true)
            val window = dialogPopup.window
            window?.setGravity(Gravity.CENTER)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialogPopup.setOnDismissListener {
                Constant.showStatusHideNavigation(activity, activity.window)
            }
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialogPopup.show()
                val size = if (task == "folder") {
                    FolderFragment.selectedFolders.size
                } else {
                    selectedItems.size
                }
                val txt_delete = activity.getString(ids, size)
                dialogBinding.textView.text = txt_delete
                // Only this prompt and the unlock prompt relabel the second card; the delete and
                // hide prompts keep the layout's own text.
                dialogBinding.textViewTwo.text = activity.getString(R.string.txt_move)
                dialogBinding.imageView.setOnClickListener {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        dialogPopup.dismiss()
                    }
                }
                if (task == "trash") {
                    button.visibility = View.GONE
                    twoButton.visibility = View.VISIBLE
                } else {
                    button.visibility = View.VISIBLE
                    twoButton.visibility = View.GONE
                }
                button.setOnClickListener {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        dialogPopup.dismiss()
                        val deleteTask = object : lockAddTask29.MoveCompleteListener {
                            override fun onMoveComplete() {
                                listener.onMoveComplete()
                            }
                        }
                        lockAddTask29(
                            activity,
                            videoDao,
                            dialogPopup,
                            selectedItems,
                            path,
                            "move",
                            deleteTask
                        ).execute()
                    }
                }
                twoButton.setOnClickListener {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        dialogPopup.dismiss()
                        val trashTask = object : lockAddTask29.MoveCompleteListener {
                            override fun onMoveComplete() {
                            }
                        }
                        lockAddTask29(
                            activity,
                            videoDao,
                            dialogPopup,
                            selectedItems,
                            path,
                            "move",
                            trashTask
                        ).execute()
                    }
                }
            }
        }
    }


    // trash
    class AddToTrashTask29(
        private val activity: Activity,
        private val videoDao: VideoDao,
        private var dialogPopup: Dialog,
        private val selectedItems: List<MediaItems>,
        var listener: MoveCompleteListener
    ) :
        AsyncTask<Void?, Void?, Boolean>() {
        /**
         * Set in onPreExecute to <upload path>/recycle_bin. It stays null when the activity was
         * already finishing. In that case every item fails at destinationPath!! inside the try,
         * and the task reports failure.
         */
        var destinationPath: File? = null

        /**
         * Runs on the main thread before doInBackground. It puts a non-cancelable progress dialog
         * into dialogPopup and makes sure the recycle_bin folder exists.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialogPopup = Dialog(activity)
                val window = dialogPopup.window
                window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val windows = dialogPopup.window
                if (windows != null) {
                    MixedUtilityFactory.setWindowColor(0, windows)
                }
                dialogPopup.setContentView(R.layout.dialog_progress_bar)
                dialogPopup.setCancelable(false)
                dialogPopup.show()
                dialogPopup.setOnDismissListener {
                    Constant.showStatusHideNavigation(activity, activity.window)
                }
                destinationPath =
                    File(
                        MixedUtilityFactory.concatThree(
                            Constant.getUploadVideoPath(activity),
                            File.separator, "recycle_bin"
                        )
                    )
                if (!destinationPath!!.exists()) {
                    destinationPath!!.mkdirs()
                }
            }
        }

        /**
         * Works on a background thread, one item at a time, and never stops early: a failed copy
         * or any exception marks the result false and the loop moves to the next item. For each
         * copied item it records a TrashedMediaItem with the original path, media type, content
         * URI, duration, current time and trashed file path. It then drops any favorite for that
         * path and deletes the original. The original is deleted only after the copy and the row
         * have both succeeded.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            var b = true
            for (data in selectedItems) {
                try {
                    val file = File(data.data.toString())
                    val path = Constant.copyFilePrivate(
                        activity,
                        data.data,
                        destinationPath!!.absolutePath,
                        data.displayName
                    )
                    if (path) {
                        // The trashed path joins the recycle_bin path with the source file's name.
                        // For example, a source ending in IMG_1.jpg is recorded as
                        // ".../recycle_bin/IMG_1.jpg".
                        val trashItem = TrashedMediaItem(
                            0L,
                            data.data.toString(),
                            data.mediaType,
                            data.contentUri.toString(),
                            data.duration!!,
                            System.currentTimeMillis(),
                            "${destinationPath!!.path}/" + file.name
                        )
                        videoDao.insertTrash(trashItem)
                        val favoriteByUrl = videoDao.getFavoriteByUrl(file.path)
                        if (favoriteByUrl != null) {
                            videoDao.deleteFavoriteByUrl(file.path)
                        }
                        Constant.fileDelete29(activity, data.data.toString())
                    } else {
                        b = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The failure is logged to analytics under a fixed event name before the item
                    // counts as failed.
                    MultiModeCallback.logEvent(
                        MainApp.mFirebaseAnalytics, "txtAddToTrash_AddToTrashTask29"
                    )
                    b = false
                }
            }
            return b
        }

        /**
         * Runs on the main thread. RefreshEvent is posted in both outcomes, so lists reload even
         * after a partial failure. The listener fires only when every item succeeded; otherwise
         * the generic error toast shows.
         */
        override fun onPostExecute(success: Boolean?) {
            super.onPostExecute(success)
            dismissWhileShown(activity, dialogPopup)
            if (success == true) {
                listener.onMoveComplete()
                EventBus.getDefault().post(RefreshEvent())
            } else {
                EventBus.getDefault().post(RefreshEvent())
                Constant.showToast(activity, activity.getString(R.string.txt_some_error))
            }
        }

        /**
         * Task-specific callback; the prompts adapt the outer Utils.MoveCompleteListener to this
         * type.
         */
        interface MoveCompleteListener {
            fun onMoveComplete()
        }
    }

    //move
    class AddToMoveTask30(
        private var activity: Activity,
        private var selectedItems: List<MediaItems>,
        private var deleteLauncher: ActivityResultLauncher<IntentSenderRequest>,
        private var task: String,
        private var dialogPopup: Dialog
    ) :
        AsyncTask<Void, Void, Boolean>() {
        /**
         * Always builds and shows the progress dialog, with no check that the activity is still
         * alive.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            dialogPopup = Dialog(activity)
            val window = dialogPopup.window
            window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            var windows = dialogPopup.window
            if (windows != null) {
                MixedUtilityFactory.setWindowColor(0, windows)
            }
            dialogPopup.setContentView(R.layout.dialog_progress_bar)
            dialogPopup.setCancelable(false)
            dialogPopup.setOnDismissListener {
                Constant.showStatusHideNavigation(activity, activity.window)
            }
            dialogPopup.show()
        }

        /**
         * Collects MediaStore URIs for the selection so that write access can be requested for all
         * of them together. gethideMediaUri resolves each path. An item without a URI marks the
         * result false and is not scanned. Each resolvable path is rescanned, and the scan
         * callback, which runs later on another thread, adds the URI and counts it. When the count
         * reaches the selection size, checkMoveProceed gets the count and the list and launches
         * the request. If any item had no URI, the count never reaches the size and no request is
         * made.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            val mediaList = ArrayList<Uri>()
            var counter = 0
            var isTrue: Boolean = true
            for (data in selectedItems) {
                val path = data.data.toString()
                val galleryMediaUri = gethideMediaUri(activity, path)
                if (galleryMediaUri != null) {
                    MediaScannerConnection.scanFile(
                        activity,
                        arrayOf<String?>(path), null
                    ) { _, _ ->
                        if (galleryMediaUri != null) {
                            mediaList.add(galleryMediaUri)
                            counter++
                        } else {
                            isTrue = false
                        }
                        // Example: with 3 selected items that all resolve, the third scan callback
                        // brings counter to 3, which equals selectedItems.size, so
                        // checkMoveProceed runs once with a matching count.
                        if (counter == selectedItems.size) {
                            Utils.checkMoveProceed(
                                counter,
                                activity,
                                mediaList,
                                deleteLauncher,
                                task,
                                selectedItems
                            )
                        }
                    }
                } else {
                    isTrue = false
                }
            }
            // This Boolean only reflects the URI lookups. onPostExecute ignores it, and the scans
            // may still be running when it returns.
            return isTrue
        }

        /**
         * Only closes the progress dialog. The real outcome comes later through the write
         * request's launcher.
         */
        override fun onPostExecute(success: Boolean?) {
            super.onPostExecute(success)
            dismissWhileShown(activity, dialogPopup)
        }
    }

    /**
     * Entry point for moving. It starts AddToMoveTask30 with the caller's launcher, which later
     * receives the write-permission result.
     */
    fun moveMedia(
        context: Activity,
        selectedItems: List<MediaItems>,
        deleteLauncher: ActivityResultLauncher<IntentSenderRequest>,
        task: String,
        dialogPopup: Dialog
    ) {
        AddToMoveTask30(
            context,
            selectedItems,
            deleteLauncher,
            task,
            dialogPopup
        ).execute()
    }

    /**
     * Serializes the whole list to JSON with Gson and replaces the file's contents, since
     * FileWriter truncates the file. use closes the writer even on error, and failures are only
     * printed.
     */
    fun writeDataToFile(file: File, data: List<MediaItems>) {
        val gson = Gson()
        val json = gson.toJson(data)
        try {
            FileWriter(file).use { fileWriter -> fileWriter.write(json) }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does the same as writeDataToFile, but for MediaItem lists.
     */
    fun writeVideoToFile(file: File, data: List<MediaItem>) {
        val gson = Gson()
        val json = gson.toJson(data)
        try {
            FileWriter(file).use { fileWriter -> fileWriter.write(json) }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delete prompt for MediaItems in the main gallery, using the same dialog setup as the others:
     * "trash" shows only cardViewTwo, and any other task shows only cardView. cardView deletes
     * permanently through AddToDeleteTask29. cardViewTwo moves items to the recycle bin through
     * AddToTrashTask29. Both forward the caller's listener, which runs only if every item
     * succeeded.
     */
    fun trashDeleteAlert10(
        activity: Activity,
        videoDao: VideoDao,
        selectedItems: List<MediaItems>,
        dialogPopup: Dialog,
        ids: Int,
        task: String,
        listener: MoveCompleteListener
    ) {
        val dialogBinding: DialogAskForDeleteOptionBinding =
            DialogAskForDeleteOptionBinding.inflate(activity.layoutInflater)
        val twoButton = dialogBinding.cardViewTwo
        val button = dialogBinding.cardView
        dialogPopup.setContentView(dialogBinding.root)
        dialogPopup.setCancelable(true)
        dialogPopup.setCanceledOnTouchOutside(true)
        val window = dialogPopup.window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogPopup.setOnDismissListener {
            Constant.showStatusHideNavigation(activity, activity.window)
        }
        dialogPopup.show()
        // As in the other prompts, "folder" counts FolderFragment.selectedFolders instead of the
        // passed items.
        var size = if (task == "folder") {
            FolderFragment.selectedFolders.size
        } else {
            selectedItems.size
        }
        val txt_delete = activity.getString(ids, size)
        dialogBinding.textView.text = txt_delete
        dialogBinding.imageView.setOnClickListener {
            dialogPopup.dismiss()
        }
        if (task == "trash") {
            button.visibility = View.GONE
            twoButton.visibility = View.VISIBLE
        } else {
            button.visibility = View.VISIBLE
            twoButton.visibility = View.GONE
        }

        // The prompt is dismissed first, so its dismiss listener runs before the task's progress
        // dialog appears.
        button.setOnClickListener {
            dialogPopup.dismiss()
            val deleteTask = object : AddToDeleteTask29.MoveCompleteListener {
                override fun onMoveComplete() {
                    listener.onMoveComplete()
                }
            }
            AddToDeleteTask29(
                activity,
                videoDao,
                dialogPopup,
                selectedItems,
                deleteTask
            ).execute()
        }
        twoButton.setOnClickListener {
            dialogPopup.dismiss()
            val trashTask = object : AddToTrashTask29.MoveCompleteListener {
                override fun onMoveComplete() {
                    listener.onMoveComplete()
                }
            }
            AddToTrashTask29(
                activity,
                videoDao,
                dialogPopup,
                selectedItems,
                trashTask
            ).execute()
        }


    }

    /**
     * Unlock prompt for MediaItem lists. Both cards run unlockAddTask29, which copies each item
     * into path and deletes the original. Only cardView forwards the caller's listener;
     * cardViewTwo's listener does nothing.
     */
    fun unclockAlert10(
        path: String,
        activity: Activity,
        videoDao: VideoDao,
        selectedItems: List<MediaItem>,
        dialogPopup: Dialog,
        ids: Int,
        task: String,
        listner: MoveCompleteListener
    ) {
        val dialogBinding: DialogAskForDeleteOptionBinding =
            DialogAskForDeleteOptionBinding.inflate(activity.layoutInflater)
        val twoButton = dialogBinding.cardViewTwo
        val button = dialogBinding.cardView
        dialogPopup.setContentView(dialogBinding.root)
        dialogPopup.setCancelable(true)
        dialogPopup.setCanceledOnTouchOutside(true)
        val window = dialogPopup.window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogPopup.setOnDismissListener {
            Constant.showStatusHideNavigation(activity, activity.window)
        }
        dialogPopup.show()
        val size = if (task == "folder") {
            FolderFragment.selectedFolders.size
        } else {
            selectedItems.size
        }
        val txt_delete = activity.getString(ids, size)
        dialogBinding.textView.text = txt_delete
        dialogBinding.textViewTwo.text = activity.getString(R.string.txt_move)
        dialogBinding.imageView.setOnClickListener {
            dialogPopup.dismiss()
        }
        if (task == "trash") {
            button.visibility = View.GONE
            twoButton.visibility = View.VISIBLE
        } else {
            button.visibility = View.VISIBLE
            twoButton.visibility = View.GONE
        }
        button.setOnClickListener {
            dialogPopup.dismiss()
            val deleteTask = object : unlockAddTask29.MoveCompleteListener {
                override fun onMoveComplete() {
                    listner.onMoveComplete()
                }
            }
            unlockAddTask29(
                activity,
                videoDao,
                dialogPopup,
                selectedItems,
                path,
                deleteTask
            ).execute()
        }
        twoButton.setOnClickListener {
            dialogPopup.dismiss()
            val trashTask = object : unlockAddTask29.MoveCompleteListener {
                override fun onMoveComplete() {
                }
            }
            unlockAddTask29(
                activity,
                videoDao,
                dialogPopup,
                selectedItems,
                path,
                trashTask
            ).execute()
        }
    }


    /**
     * Deletes the selected items outright through Constant.fileDelete29, with no copy. A favorite
     * entry is removed only for items whose deletion reported success. A failed deletion marks the
     * whole result false, but the loop still goes on to the remaining items.
     */
    class AddToDeleteTask29(
        private val activity: Activity,
        private val videoDao: VideoDao,
        private var dialogPopup: Dialog,
        private val selectedItems: List<MediaItems>,
        var listener: MoveCompleteListener
    ) :
        AsyncTask<Void?, Void?, Boolean?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            dialogPopup = Dialog(activity)
            val window = dialogPopup.window
            window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val windows = dialogPopup.window
            if (windows != null) {
                MixedUtilityFactory.setWindowColor(0, windows)
            }
            dialogPopup.setContentView(R.layout.dialog_progress_bar)
            dialogPopup.setCancelable(false)
            dialogPopup.setOnDismissListener {
                Constant.showStatusHideNavigation(activity, activity.window)
            }
            dialogPopup.show()
        }

        override fun doInBackground(vararg params: Void?): Boolean {
            var b = true
            for (data in selectedItems) {
                val file = File(data.data.toString())
                if (Constant.fileDelete29(activity, data.data.toString())) {
                    val favoriteByUrl = videoDao.getFavoriteByUrl(file.path)
                    if (favoriteByUrl != null) {
                        videoDao.deleteFavoriteByUrl(file.path)
                    }
                } else {
                    b = false
                }
            }

            return b
        }

        /**
         * RefreshEvent is posted in both outcomes. The listener runs only on full success;
         * otherwise the error toast shows.
         */
        override fun onPostExecute(success: Boolean?) {
            super.onPostExecute(success)
            dismissWhileShown(activity, dialogPopup)
            if (success == true) {
                listener.onMoveComplete()
                EventBus.getDefault().post(RefreshEvent())
            } else {
                EventBus.getDefault().post(RefreshEvent())
                Constant.showToast(activity, activity.getString(R.string.txt_some_error))
            }
        }

        interface MoveCompleteListener {
            fun onMoveComplete()
        }
    }

    /**
     * Copies each selected item into the folder given by path, then drops its favorite and, unless
     * string is "copy", deletes the original. The prompts in this object always pass "move". If
     * any item fails, the whole run returns false, but the other items are still processed.
     */
    class lockAddTask29(
        private val activity: Activity,
        private val videoDao: VideoDao,
        private var dialogPopup: Dialog,
        private val selectedItems: List<MediaItems>,
        var path: String,
        var string: String,
        var listener: MoveCompleteListener
    ) :
        AsyncTask<Void?, Void?, Boolean?>() {
        var destinationPath: File? = null


        override fun onPreExecute() {
            super.onPreExecute()
            dialogPopup = Dialog(activity)
            val window = dialogPopup.window
            window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val windows = dialogPopup.window
            if (windows != null) {
                MixedUtilityFactory.setWindowColor(0, windows)
            }
            dialogPopup.setContentView(R.layout.dialog_progress_bar)
            dialogPopup.setCancelable(false);
            dialogPopup.show()
            dialogPopup.setOnDismissListener {
                Constant.showStatusHideNavigation(activity, activity.window)
            }
            // The destination folder, with any missing parents, is created before any copy runs.
            destinationPath = File(path)
            if (destinationPath?.exists() == false) {
                destinationPath?.mkdirs()
            }
        }

        override fun doInBackground(vararg params: Void?): Boolean {
            var b = true
            for (data in selectedItems) {
                try {
                    val file = File(data.data.toString())
                    val item =
                        Constant.copyFilePrivate(
                            activity,
                            data.data,
                            destinationPath!!.absolutePath,
                            data.displayName
                        )

                    if (item) {
                        val favoriteByUrl = videoDao.getFavoriteByUrl(file.path)
                        if (favoriteByUrl != null) {
                            videoDao.deleteFavoriteByUrl(file.path)
                        }
                        // Deletion runs only after a successful copy, so a failed copy leaves the
                        // original in place.
                        if (string != "copy") {
                            Constant.fileDelete29(activity, data.data.toString())
                        }
                    } else {
                        b = false
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // Logs the same analytics event name as the trash task.
                    MultiModeCallback.logEvent(
                        MainApp.mFirebaseAnalytics, "txtAddToTrash_AddToTrashTask29"
                    )
                    b = false
                }
            }
            return b
        }

        /**
         * This task posts RefreshEvent before calling the listener, the reverse of the order in
         * AddToTrashTask29.
         */
        override fun onPostExecute(success: Boolean?) {
            super.onPostExecute(success)
            dismissWhileShown(activity, dialogPopup)
            if (success == true) {
                EventBus.getDefault().post(RefreshEvent())
                listener.onMoveComplete()
            } else {
                EventBus.getDefault().post(RefreshEvent())
                Constant.showToast(activity, activity.getString(R.string.txt_some_error))
            }
        }

        interface MoveCompleteListener {
            fun onMoveComplete()
        }
    }

    /**
     * Coroutine form of lockAddTask29 that shows progress in the caller's Dialog instead of
     * creating a new one. start() runs it and cancel() stops it. Each instance owns its own
     * SupervisorJob, so a cancelled instance cannot be started again, because launch in a
     * cancelled scope never runs its body.
     */
    class LockAddTask29Coroutine(
        private val activity: Activity,
        private val videoDao: VideoDao,
        private val dialog: Dialog,
        private val selectedItems: List<MediaItems>,
        private val path: String,
        private val action: String,
        private val listener: MoveCompleteListener
    ) {

        private var destinationPath: File? = null

        private val job = SupervisorJob()
        private val scope = CoroutineScope(job + Dispatchers.Main)

        // ---------------- ALIVE CHECK ----------------
        private fun isAlive(): Boolean =
            !activity.isFinishing && !activity.isDestroyed

        // ---------------- MAIN MOVE FUNCTION ----------------
        fun moveFiles(): Boolean {
            // Blocks the calling thread with file work. start() runs it on Dispatchers.IO, but
            // because it is public, a direct call runs on whatever thread makes it. The
            // destination folder is created first.
            destinationPath = File(path)
            if (!destinationPath!!.exists()) {
                destinationPath!!.mkdirs()
            }

            var success = true

            for (data in selectedItems) {
                try {
                    val source = File(data.data.toString())

                    val copied = Constant.copyFilePrivate(
                        activity,
                        data.data,
                        destinationPath!!.absolutePath,
                        data.displayName
                    )

                    // The favorite is removed and the original deleted only after a successful
                    // copy.
                    if (copied) {

                        // remove favorite entry
                        videoDao.getFavoriteByUrl(source.path)?.let {
                            videoDao.deleteFavoriteByUrl(source.path)
                        }

                        // anything but a copy deletes the original
                        if (action != "copy") {
                            Constant.fileDelete29(activity, data.data.toString())
                        }

                    } else {
                        success = false
                    }

                } catch (ex: Exception) {
                    // Unlike lockAddTask29, failures here are not logged to analytics.
                    ex.printStackTrace()
                    success = false
                }
            }

            return success
        }

        // ---------------- DIALOG ----------------
        private fun showDialog() {
            // Turns the given Dialog into the non-cancelable progress dialog and shows it. It must
            // run on the main thread, which start() ensures through Dispatchers.Main.
            val window = dialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val windows = dialog.window
            if (windows != null) {
                MixedUtilityFactory.setWindowColor(0, windows)
            }

            dialog.setContentView(R.layout.dialog_progress_bar)
            dialog.setCancelable(false)
            dialog.show()

            dialog.setOnDismissListener {
                Constant.showStatusHideNavigation(activity, activity.window)
            }
        }

        // ---------------- CANCEL ----------------
        fun cancel() {
            // Cancels the scope's job. moveFiles has no suspension points, so a copy loop already
            // running continues to its end. withContext then throws CancellationException on
            // return, so the dismiss, the event and the callbacks after it are skipped.
            job.cancel()
            try {
                // Errors from dismissing are ignored, such as a dialog whose window is already
                // gone.
                if (dialog.isShowing) dialog.dismiss()
            } catch (e: Exception) {
            }
        }

        // ---------------- START ----------------
        fun start() {
            // Runs on the main thread: check that the activity is alive, show progress, move the
            // files on IO, check again, then dismiss, post RefreshEvent, and either call the
            // listener or show the toast.
            scope.launch {

                if (!isAlive()) return@launch

                showDialog()

                val success = withContext(Dispatchers.IO) {
                    moveFiles()
                }

                // If the activity went away during the move, nothing further runs: no dismiss, no
                // event and no callback.
                if (!isAlive()) return@launch

                dialog.dismiss()

                EventBus.getDefault().post(RefreshEvent())

                if (success) {
                    listener.onMoveComplete()
                } else {
                    Constant.showToast(activity, activity.getString(R.string.txt_some_error))
                }
            }
        }

        // ---------------- CALLBACK ----------------
        interface MoveCompleteListener {
            fun onMoveComplete()
        }
    }

    /**
     * Moves MediaItem entries into path. Each item is copied by its file path and name, its
     * favorite is dropped, and the original is deleted through Constant.deleteFileApi29AndBelow.
     * There is no copy-only option, so every successful copy deletes its source.
     */
    class unlockAddTask29(
        private val activity: Activity,
        private val videoDao: VideoDao,
        private var dialogPopup: Dialog,
        private val selectedItems: List<MediaItem>,
        var path: String,
        var listener: MoveCompleteListener
    ) :
        AsyncTask<Void?, Void?, Boolean?>() {
        var destinationPath: File? = null


        override fun onPreExecute() {
            super.onPreExecute()
            dialogPopup = Dialog(activity)
            val window = dialogPopup.window
            window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val windows = dialogPopup.window
            if (windows != null) {
                MixedUtilityFactory.setWindowColor(0, windows)
            }
            dialogPopup.setContentView(R.layout.dialog_progress_bar)
            dialogPopup.setCancelable(false);
            dialogPopup.show()
            dialogPopup.setOnDismissListener {
                Constant.showStatusHideNavigation(activity, activity.window)
            }
            destinationPath = File(path)
            if (destinationPath?.exists() == false) {
                destinationPath?.mkdirs()
            }
        }

        override fun doInBackground(vararg params: Void?): Boolean {
            var b = true
            for (data in selectedItems) {
                try {
                    // data.path serves three roles here: it is the copy source, the favorite key,
                    // and the file that gets deleted.
                    val file = File(data.path)
                    val pathNew = data.path
                    val item =
                        Constant.copyFilePrivate(
                            activity,
                            pathNew,
                            destinationPath!!.absolutePath,
                            data.name
                        )
                    if (item) {
                        val favoriteByUrl = videoDao.getFavoriteByUrl(file.path)
                        if (favoriteByUrl != null) {
                            videoDao.deleteFavoriteByUrl(file.path)
                        }
                        Constant.deleteFileApi29AndBelow(File(data.path), activity)
                    } else {
                        b = false
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    MultiModeCallback.logEvent(
                        MainApp.mFirebaseAnalytics, "txtAddToTrash_AddToTrashTask29"
                    )
                    b = false
                }
            }

            return b
        }

        override fun onPostExecute(success: Boolean?) {
            super.onPostExecute(success)
            dismissWhileShown(activity, dialogPopup)
            if (success == true) {
                EventBus.getDefault().post(RefreshEvent())
                listener.onMoveComplete()
            } else {
                EventBus.getDefault().post(RefreshEvent())
                Constant.showToast(activity, activity.getString(R.string.txt_some_error))
            }
        }

        interface MoveCompleteListener {
            fun onMoveComplete()
        }
    }

    //hide
    class hideAddToTrashTask29(
        private val activity: Activity, private val videoDao: VideoDao,
        private var dialogPopup: Dialog,
        private val selectedItems: List<MediaItem>
    ) :
        AsyncTask<Void?, Void?, Boolean?>() {
        /**
         * Works like AddToTrashTask29 but for MediaItem lists and with no listener. It copies into
         * <upload path>/recycle_bin, records a TrashedMediaItem, drops the favorite and deletes
         * the original. Its only completion signal is RefreshEvent.
         */
        var destinationPath: File? = null

        override fun onPreExecute() {
            super.onPreExecute()
            dialogPopup = Dialog(activity)
            val window = dialogPopup.window
            window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val windows = dialogPopup.window
            if (windows != null) {
                MixedUtilityFactory.setWindowColor(0, windows)
            }
            dialogPopup.setContentView(R.layout.dialog_progress_bar)
            dialogPopup.setCancelable(false)
            dialogPopup.show()
            dialogPopup.setOnDismissListener {
                Constant.showStatusHideNavigation(activity, activity.window)
            }
            destinationPath = File(
                MixedUtilityFactory.concatThree(
                    Constant.getUploadVideoPath(activity),
                    File.separator,
                    "recycle_bin"
                )
            )
            // Creates the recycle_bin folder with any missing parents so that the copies have
            // somewhere to go.
            if (!destinationPath!!.exists()) {
                destinationPath!!.mkdirs()
            }
        }

        override fun doInBackground(vararg params: Void?): Boolean {
            var b = true
            for (data in selectedItems) {
                try {
                    val file = File(data.path)
                    val path = Constant.copyFilePrivate(
                        activity,
                        data.path,
                        destinationPath!!.absolutePath,
                        data.name
                    )
                    if (path) {
                        // Takes the type and duration from the item's mimeType and videoDuration
                        // fields, where AddToTrashTask29 uses mediaType and a duration that must
                        // not be null.
                        val trashItem = TrashedMediaItem(
                                0L,
                                data.path,
                                data.mimeType,
                                data.uri.toString(),
                                data.videoDuration,
                                System.currentTimeMillis(),
                                "${destinationPath!!.path}/" + file.name
                            )
                        videoDao.insertTrash(trashItem)
                        val favoriteByUrl = videoDao.getFavoriteByUrl(file.path)
                        if (favoriteByUrl != null) {
                            videoDao.deleteFavoriteByUrl(file.path)
                        }
                        Constant.fileDelete29(activity, data.path)
                    } else {
                        b = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MultiModeCallback.logEvent(
                        MainApp.mFirebaseAnalytics, "txtAddToTrash_AddToTrashTask29"
                    )
                    b = false
                }
            }

            return b
        }

        /**
         * RefreshEvent is posted whatever the outcome; a failure also shows the generic error
         * toast.
         */
        override fun onPostExecute(success: Boolean?) {
            super.onPostExecute(success)
            dismissWhileShown(activity, dialogPopup)
            if (success == true) {
                EventBus.getDefault().post(RefreshEvent())
            } else {
                EventBus.getDefault().post(RefreshEvent())
                Constant.showToast(activity, activity.getString(R.string.txt_some_error))
            }
        }
    }

    /**
     * Permanently deletes MediaItem files through Constant.deleteFileApi29AndBelow. Its Boolean
     * result decides whether the favorite is removed and whether the run still counts as a
     * success.
     */
    class hideAddToDeleteTask29(
        private val activity: Activity,
        private val videoDao: VideoDao,
        private var dialogPopup: Dialog,
        private val selectedItems: List<MediaItem>,
        var listener: MoveCompleteListener
    ) :
        AsyncTask<Void?, Void?, Boolean?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            dialogPopup = Dialog(activity)
            val window = dialogPopup.window
            window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val windows = dialogPopup.window
            if (windows != null) {
                MixedUtilityFactory.setWindowColor(0, windows)
            }
            dialogPopup.setContentView(R.layout.dialog_progress_bar)
            dialogPopup.setCancelable(false)
            dialogPopup.setOnDismissListener {
                Constant.showStatusHideNavigation(activity, activity.window)
            }
            dialogPopup.show()
        }

        override fun doInBackground(vararg params: Void?): Boolean {
            var b = true
            for (data in selectedItems) {
                val file = File(data.path)
                if (Constant.deleteFileApi29AndBelow(File(data.path), activity)) {
                    val favoriteByUrl = videoDao.getFavoriteByUrl(file.path)
                    if (favoriteByUrl != null) {
                        videoDao.deleteFavoriteByUrl(file.path)
                    }
                } else {
                    b = false
                }
            }
            return b
        }

        /**
         * The listener runs after RefreshEvent, and only when every deletion succeeded.
         */
        override fun onPostExecute(success: Boolean?) {
            super.onPostExecute(success)
            dismissWhileShown(activity, dialogPopup)
            if (success == true) {
                EventBus.getDefault().post(RefreshEvent())
                listener.onMoveComplete()
            } else {
                EventBus.getDefault().post(RefreshEvent())
                Constant.showToast(activity, activity.getString(R.string.txt_some_error))
            }
        }

        interface MoveCompleteListener {
            fun onMoveComplete()
        }
    }
}
