/*
 * Extensions on FolderFragment that trash or delete every media item in the selected folders.
 * refreshAndDeleteOrTrash gathers the items on the IO dispatcher and copies them into
 * mediaItemsInFolder. On API 30+ it hands them to trashDeleteMedia, which resolves MediaStore URIs
 * and launches a system request through trashLauncher or deleteLauncher; below 30 it shows the
 * app's own alert. trashEnabled chooses trash over delete on both paths.
 */
package com.lanbetec.albums.photomanager.fragment

import android.app.Dialog
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.fragment.FolderFragment.Companion.selectedFolders
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

    fun FolderFragment.refreshAndDeleteOrTrash(progressDialog: Dialog) {
        lifecycleScope.launch {
            val mediaListResult = withContext(Dispatchers.IO) {
                ArrayList<MediaItems>().apply {
                    for (selectedFolder in selectedFolders) {
                        val mediaInFolder = getMediaInFolder(selectedFolder.folderPath.toString())
                        addAll(mediaInFolder)
                    }
                }
            }
            // Checked after the IO work because the fragment may have been removed while it ran,
            // and requireActivity below would then throw.
            val fragmentAlive = isAdded // Fragment reference is still valid
            if (!fragmentAlive) {
                progressDialog.dismiss() // Avoid leaking the dialog
                return@launch
            }

            (mediaItemsInFolder as ArrayList<MediaItems>).clear()
            (mediaItemsInFolder as ArrayList<MediaItems>).addAll(mediaListResult)

            // On API 30+ the type is "trash" only when trashEnabled is set and "delete" otherwise;
            // the system then asks the user to confirm.
            if (Build.VERSION.SDK_INT >= 30) {
                val requireActivity = requireActivity()
                val mediaItems = mediaItemsInFolder
                var type = "delete"
                if (trashEnabled) type = "trash"
                trashDeleteMedia(requireActivity, progressDialog, type, mediaItems)
            } else {
                // Below API 30 the progress dialog closes here, and the alert gets a fresh Dialog;
                // both the string resource and the type follow trashEnabled.
                progressDialog.dismiss()
                Utils.trashDeleteAlert10(requireActivity(), videoDao, mediaItemsInFolder, Dialog(requireActivity()),
                    if (trashEnabled) R.string.key93 else R.string.key75,
                    if (trashEnabled) "trash" else "delete", HomeActivity.instance!!)
            }
        }
    }

    fun FolderFragment.trashDeleteMedia(
        activity: FragmentActivity,
        progressDialog: Dialog,
        type: String,
        mediaItems: List<MediaItems>
    ) {
        GalleryGlob.isInterAdShowed = true
        AppOpenAdManager.isShowingAd = true
        // Runs in the activity's scope, not the fragment's, so it keeps going if the fragment
        // leaves while URIs are resolved; trashLauncher and deleteLauncher must already be
        // initialized by onCreateView.
        requireActivity().lifecycleScope.launch {
            val uris = withContext(Dispatchers.IO) {
                val uriList = ArrayList<Uri>()
                for (item in mediaItems) {
                    // Paths that gethideMediaUri cannot resolve return null and are skipped, so
                    // the request may cover fewer files than were selected.
                    val uri = Utils.gethideMediaUri(activity, item.data.toString())
                    if (uri != null) {
                        uriList.add(uri)
                    }
                }
                uriList
            }

            // Dismiss only while the activity is still alive
            if (!activity.isFinishing && !activity.isDestroyed) {
                progressDialog.dismiss()
            }

            if (uris.isEmpty()) {
                Constant.showToast(activity, activity.getString(R.string.failed_delete))
                return@launch
            }

            if (type == "trash") {
                if (Build.VERSION.SDK_INT >= 30) {
                    // createTrashRequest and createDeleteRequest exist only from API 30, hence the
                    // inner check; with true, the items are trashed once the user accepts.
                    val pendingIntent = MediaStore.createTrashRequest(activity.contentResolver, uris, true)
                    try {
                        val intentSenderRequest = IntentSenderRequest.Builder(pendingIntent).build()
                        trashLauncher.launch(intentSenderRequest)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= 30) {
                    val pendingIntent = MediaStore.createDeleteRequest(activity.contentResolver, uris)
                    try {
                        val intentSenderRequest = IntentSenderRequest.Builder(pendingIntent).build()
                        deleteLauncher.launch(intentSenderRequest)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
