/*
 * Routes clicks from many screens through one View.OnClickListener. The integer kind picks a
 * branch, and the two constructor arguments are cast to the view holder, adapter, activity, dialog
 * or data object that branch needs. Three branches toggle an item in a static selection set shared
 * with an activity and show the set's size in a title view; two of them open a preview instead
 * when not selecting, after saving the current list where the preview can read it. Two branches
 * check a typed name and rename the current media file, through a media scan client on Android R
 * and later, and otherwise by a direct File rename with a document tree fallback for SD cards. The
 * rest create a folder under Downloads, pick a language, remove a favourite, start billing, or
 * pass the click to the lock-cancel handler.
 */
package com.lanbetec.albums.photomanager

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanbetec.albums.photomanager.activity.CreateMoveActivity
import com.lanbetec.albums.photomanager.activity.FavouriteActivity
import com.lanbetec.albums.photomanager.activity.FeedbackActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.LanguageActivity
import com.lanbetec.albums.photomanager.activity.MoveFolderActivity
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.activity.RenameFileScannerClient
import com.lanbetec.albums.photomanager.activity.RenameScanClient
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.adapter.CreatePhotoAdapter
import com.lanbetec.albums.photomanager.lock.LockFolderActivity
import com.lanbetec.albums.photomanager.lock.LockPreviewActivity
import com.lanbetec.albums.photomanager.model.FolderItems
import com.lanbetec.albums.photomanager.model.LanguageData
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.google.gson.Gson

import java.io.File
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

// Shared click listener; `kind` selects which handler runs with the two captured arguments.
class ClickHandler(val kind: Int, val firstArg: Any?, val secondArg: Any?) : View.OnClickListener {
    /**
     * Each branch casts firstArg and secondArg with the unchecked as operator to the pair named in
     * its trailing comment. A kind built with a mismatched pair therefore fails with
     * ClassCastException only when the view is clicked, not when the listener is created.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> { // CreatePhotoAdapter.RecentViewHolder + CreatePhotoAdapter
                val holder = firstArg as CreatePhotoAdapter.RecentViewHolder
                val adapter = secondArg as CreatePhotoAdapter
                // The position is read at click time rather than captured at bind time, because
                // rows can move after binding. NO_POSITION means the holder is being removed or
                // the adapter has pending updates, so the click is dropped.
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return
                val item = adapter.items[currentPosition]
                CreateMoveActivity.getActivity().photoAdapter!!
                // Toggling happens only while CreatePhotoAdapter.isInitialized is true; otherwise
                // this click changes nothing.
                if (CreatePhotoAdapter.isInitialized) {
                    val helper = CreatePhotoAdapter.selectedItems
                    // The shared set works as a toggle: a second tap on the same item removes it.
                    // Matching uses the item's equals, so two equal items count as one selection.
                    if (helper.contains(item)) {
                        helper.remove(item)
                    } else {
                        helper.add(item)
                    }
                    // Only the tapped row is rebound to show its new checked state. The counter
                    // then shows the set size, so with three items selected, a tap on a fourth
                    // shows 4.
                    adapter.notifyItemChanged(holder.adapterPosition)
                    CreateMoveActivity.getActivity().binding.textView.text = helper.size.toString()
                }
            }
            1 -> { // FavoriteAdapter.FavoriteViewHolder + MediaItems
                val holder = firstArg as FavouriteActivity.FavoriteAdapter.FavoriteViewHolder
                val itemFavorite = secondArg as MediaItems
                val adapter = holder.adapter
                // The stored favourite is deleted by its data value as a string before the list
                // changes, so the database and the shown list agree after the click.
                FavouriteActivity.videoDao.deleteFavoriteByUrl(itemFavorite.data.toString())
                // A fresh mutable copy is built and submitted because the differ ignores a submit
                // of the very list instance it already holds. A new list lets it compute the diff
                // and animate the single removal; remove drops only the first equal element.
                adapter.differ.currentList.toMutableList().apply {
                    remove(itemFavorite)
                }.also { adapter.differ.submitList(it) }
            }
            2 -> { // FeedbackActivity + TextView
                val activity = firstArg as FeedbackActivity
                val textView = secondArg as TextView
                textView.let {
                    // isActivated is this option's on/off flag. Each tap flips it and the
                    // background follows, so two taps return the view to its inactive look.
                    it.isActivated = !it.isActivated
                    it.setBackgroundResource(if (it.isActivated) R.drawable.bg_active_satisfaction else R.drawable.bg_inactive_satisfaction)
                    // The activity is told after every flip so it can recheck the active options
                    // and update its submit button.
                    activity.updateSubmitButton()
                }
            }
            3 -> { // EditText + HomeActivity
                val directoryName = firstArg as EditText
                val homeActivity = secondArg as HomeActivity
                // The checks run in order and stop at the first failure: empty, any dot, any of
                // backslash, slash, colon, asterisk, question mark, double quote, angle brackets,
                // pipe, plus or hyphen, then any space. For example, my-trip fails on the hyphen
                // and my trip fails on the space.
                val name = directoryName.text.toString()
                if (name.isEmpty()) {
                    Constant.showToast(homeActivity, homeActivity.getString(R.string.enter_value))
                } else if (name.contains(".")) {
                    Constant.showToast(homeActivity, homeActivity.getString(R.string.no_spcial_string_dot))
                } else if (name.contains("[\\\\/:*?\"<>|+\\-]".toRegex())) {
                    Constant.showToast(homeActivity, homeActivity.getString(R.string.no_special_characters))
                } else if (name.contains(" ")) {
                    Constant.showToast(homeActivity, homeActivity.getString(R.string.enter_value))
                } else {
                    // The new folder sits in a directory named after the app inside public
                    // Downloads, so the name Trip gives Downloads/<app name>/Trip. mkdirs also
                    // creates the app directory if it is missing.
                    val sdCardPath =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + homeActivity.getString(
                            R.string.app_name
                        ) + File.separator
                    val folder = File(sdCardPath, name)
                    // An existing folder with the same name is reported, and nothing is created or
                    // opened.
                    if (folder.exists()) {
                        Constant.showToast(homeActivity, homeActivity.getString(R.string.folder_exist))
                    } else {
                        if (!folder.exists()) {
                            // CreateMoveActivity opens with the new path only when mkdirs reports
                            // success. If mkdirs returns false, no toast is shown and the dialog
                            // still closes.
                            if (folder.mkdirs()) {
                                homeActivity.startActivity(
                                    Intent(homeActivity, CreateMoveActivity::class.java).putExtra(
                                        "folderName",
                                        folder.path
                                    )
                                )
                                Constant.showToast(homeActivity, homeActivity.getString(R.string.folder_created))
                            }
                        }
                    }
                    // Reached for every name that passed the checks, whether the folder was
                    // created, already existed or could not be made. A failed check keeps the
                    // dialog open for another try.
                    homeActivity.promptDialog!!.dismiss()
                }
            }
            4 -> { // LanguageAdapter + LanguageData
                val adapter = firstArg as LanguageActivity.LanguageAdapter
                val language = secondArg as LanguageData
                // The activity keeps the chosen language; when adapter.activity is null, only the
                // list flags change.
                adapter.activity?.selectedLanguage = language
                language.isSelected = true
                // Every other entry is cleared by comparing titles, so only the chosen title stays
                // selected. Entries that share the chosen title keep whatever flag they had.
                adapter.languageList.forEachIndexed { index, loginData ->
                    if (loginData.title != language.title) {
                        loginData.isSelected = false
                    }
                }
                // The whole list is rebound because any row may have lost its check mark.
                adapter.notifyDataSetChanged()
            }
            5 -> { // LockFolderActivity: ShowFolderAdapterViewHolder + ShowFolderAdapter
                val holder = firstArg as LockFolderActivity.ShowFolderAdapter.ShowFolderAdapterViewHolder
                val adapter = secondArg as LockFolderActivity.ShowFolderAdapter
                // This is set before the position check, so the flag is true even when the click
                // is then dropped.
                HomeActivity.pendingPermissionCheck = true
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return
                val mediaItem = adapter.items[currentPosition]
                LockFolderActivity.instance!!.showFolderAdapter!!
                // In selection mode a tap toggles the item in LockFolderActivity's shared set and
                // shows the count in the title. Otherwise the tap opens the lock preview at this
                // position.
                if (LockFolderActivity.isInSelectionMode) {
                    val helper = LockFolderActivity.selectedItems
                    if (helper.contains(mediaItem)) {
                        helper.remove(mediaItem)
                    } else {
                        helper.add(mediaItem)
                    }
                    adapter.notifyItemChanged(holder.adapterPosition)
                    LockFolderActivity.instance!!.binding.titleText.text = helper.size.toString()
                } else {
                    // The full folder list is handed over in three ways before the preview starts:
                    // a list.json file in the cache directory, a JSON string under videoList in
                    // the list preferences, and the static Utils.saveVideo.
                    val cacheDir = holder.itemView.context.cacheDir
                    val videoListFile = File(cacheDir, "list.json")
                    Utils.writeVideoToFile(videoListFile, adapter.items)
                    val sharedPreferences = holder.itemView.context.getSharedPreferences("list", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    editor.putString("videoList", Gson().toJson(adapter.items))
                    // commit writes synchronously, so the JSON is on disk before the next activity
                    // starts; apply would return before the write finished.
                    editor.commit()
                    val intent = Intent(holder.itemView.context, LockPreviewActivity::class.java).apply {
                        // mPosition indexes adapter.items, the same list that was saved above, so
                        // the index points into the saved list.
                        putExtra("mPosition", currentPosition)
                        putExtra("isList", "Folder")
                        putExtra("folderPath", "folderPath")
                        putExtra("activitygallery", true)
                    }
                    Utils.saveVideo = adapter.items
                    LockFolderActivity.instance!!.startActivity(intent)
                }
            }
            6 -> { // FolderAdapter + FolderItems
                val adapter = firstArg as MoveFolderActivity.FolderAdapter
                val item = secondArg as FolderItems
                // The folder path is passed to the listener as the chosen folder. A null
                // folderPath throws here because of the non-null assertion.
                adapter.listener.onItemClick(item.folderPath!!)
            }
            7 -> { // EditText + OpenWithPreviewActivity (rename)
                val editText = firstArg as EditText
                val activity = secondArg as OpenWithPreviewActivity
                // An empty name, a dot or a space stops the rename with a toast and leaves the
                // bottom sheet open.
                val name = editText.text.toString()
                if (name.isEmpty()) {
                    Constant.showToast(activity, activity.getString(R.string.enter_value))
                } else if (name.contains(".")) {
                    Constant.showToast(activity, activity.getString(R.string.no_spcial_string_dot))
                } else if (name.contains(" ")) {
                    Constant.showToast(activity, activity.getString(R.string.enter_value))
                } else {
                    val tempFile =
                        File(activity.displayFile!!.path)
                    try {
                        val cleanFileName: String = editText.text.toString()
                        val cleanFileNameBuilder = StringBuilder()
                        // Each slash, question mark, asterisk, colon, pipe or double quote is
                        // replaced one for one by an underscore, so the length does not change:
                        // a?b becomes a_b.
                        for (c in cleanFileName.toCharArray()) {
                            var c = c
                            if (c == '/') c = '_'
                            if (c == '?') c = '_'
                            if (c == '*') c = '_'
                            if (c == ':') c = '_'
                            if (c == '|') c = '_'
                            if (c == '"') c = '_'
                            cleanFileNameBuilder.append(c)
                        }
                        var fileWithoutExtension = cleanFileNameBuilder.toString()
                        if (!cleanFileNameBuilder.toString().contains(".")) {
                            fileWithoutExtension = cleanFileNameBuilder.toString()
                        } else {
                            fileWithoutExtension = "_$cleanFileNameBuilder"
                        }
                        // The extension is taken from the last dot of the current path, dot
                        // included, so /storage/DCIM/IMG_1.jpg gives .jpg. A path with no dot
                        // makes lastIndexOf return -1 and substring throw, and the catch below
                        // reports that with the file-exists toast.
                        val extension = tempFile.absolutePath.substring(
                            tempFile.absolutePath.lastIndexOf(
                                "."
                            )
                        )
                        val newFileName:String = tempFile.parent
                        val newFile: File
                        // The extension is added unless the name already ends with it, so holiday
                        // becomes holiday.jpg in the original file's folder.
                        newFile = if (!fileWithoutExtension.endsWith(extension)) {
                            File("$newFileName", fileWithoutExtension + extension)
                        } else {
                            File("$newFileName", fileWithoutExtension)
                        }
                        // Both files are stored on the activity before the existence check, so
                        // they describe this attempt even when it stops with a toast.
                        activity.pendingFile = tempFile
                        activity.sourceFile = newFile
                        // A file with the target name in the same folder blocks the rename on
                        // every Android version.
                        if (newFile.exists()) {
                            Constant.showToast(activity, activity.getString(R.string.file_already_exit))
                        } else {
                            // From Android R the name may hold only ASCII letters, digits,
                            // underscores and spaces. Any other character, such as é or #, shows a
                            // toast and nothing is renamed.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                                if (Pattern.compile("[^a-z0-9_ ]", Pattern.CASE_INSENSITIVE).matcher(editText.text.toString())
                                        .find()
                                ) {
                                    Constant.showToast(
                                        activity,
                                        activity.getString(R.string.osner_editTextName)
                                    )
                                } else if (editText.text.toString().contains("  ")) {
                                    Constant.showToast(activity, activity.getString(R.string.enter_value))
                                } else {
                                    // The scan finds the file's media entry and asks the user to
                                    // let the app write it; the rename follows the grant.
                                    RenameFileScannerClient(Ref.ObjectRef(), activity, tempFile)
                                }
                            } else {
                                // Before Android R the file is renamed directly on disk.
                                // MimeTypeMap reads the extension from the file URI without a dot,
                                // and the new path is the original directory plus the cleaned
                                // name, a dot and that extension, so IMG_1.jpg renamed to holiday
                                // gives .../holiday.jpg.
                                val fileTempPath = tempFile.path
                                val mediaTempExtensionShown = MimeTypeMap.getFileExtensionFromUrl(
                                    Uri.fromFile(
                                        File(fileTempPath)
                                    ).toString()
                                )
                                val actualFile = File(fileTempPath)
                                val s = fileTempPath.substring(0, fileTempPath.lastIndexOf("/") + 1)
                                val newName = s + fileWithoutExtension + "." + mediaTempExtensionShown
                                val renamedFile = File(newName)
                                if (renamedFile.exists()) {
                                    // target already present: nothing is renamed
                                } else if (renamedFile.exists() && renamedFile.deleteRecursively()) {
                                    // nothing is renamed
                                } else if (actualFile.renameTo(renamedFile)) {
                                    // Both paths are scanned so the media index picks up the new
                                    // file and updates the entry for the old path, which no longer
                                    // exists.
                                    MediaScannerConnection.scanFile(
                                        activity,
                                        arrayOf(renamedFile.path, actualFile.path),
                                        null,
                                        MediaScanCompletedListener2(5)
                                    )
                                    // The in-memory item that still holds the old path gets the
                                    // new one, and the slider is rebound to show it. The
                                    // HomeActivity and ShowFolderActivity flags are set only when
                                    // such an item was found.
                                    val newPositionMediaItems =
                                        OpenWithPreviewActivity.mediaItems.find { it.data == actualFile.path }
                                    if (newPositionMediaItems != null) {
                                        val mediaItemsTrue = newPositionMediaItems
                                        mediaItemsTrue.data = renamedFile.path
                                        val adapter = activity.sliderAdapter!!
                                        adapter.notifyDataSetChanged()
                                        HomeActivity.pendingMediaRefresh = true
                                        ShowFolderActivity.needsReload = true
                                    }
                                    // When currentFile is set, it is rescanned through the
                                    // activity after every successful direct rename, even if no
                                    // list item matched.
                                    OpenWithPreviewActivity.currentFile?.let {
                                        activity.scanAndRefresh(it)
                                    }
                                } else if (Constant.isOnExtSdCard(tempFile, OpenWithPreviewActivity.instance)) {
                                    val sdcardUri = Constant.getInstance().getString(OpenWithPreviewActivity.instance, "SdcardUri")
                                    if (sdcardUri == "") {
                                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                                            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                        }
                                        activity.galleryLauncher.launch(intent)
                                    } else if (Constant.getDocumentFile(tempFile, true, OpenWithPreviewActivity.instance)
                                            .renameTo(newFile.name) && OpenWithPreviewActivity.replaceMediaFile(tempFile, newFile)
                                    ) {
                                        // Reached only when the document rename and
                                        // replaceMediaFile both returned true; then the new path
                                        // is scanned and success is reported. A false from either
                                        // ends the click with no message.
                                        MediaScannerConnection.scanFile(OpenWithPreviewActivity.instance, arrayOf(newFile.path), null, MediaScanCompletedListener2(5))
                                        Constant.showToast(activity, activity.getString(R.string.file_renamed))
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception during the rename, including the substring failure for a
                        // dotless path, is reported with the file-exists toast.
                        Constant.showToast(activity, activity.getString(R.string.file_already_exit))
                    }

                    // The sheet closes after every attempt that passed the first checks, whatever
                    // the result, even when the Android R character check fails.
                    activity.bottomSheet!!.dismiss()
                }
            }

            // This is the kind 7 flow for PreviewActivity: the files go into tempFile and
            // originalFile, the Android R path uses RenameScanClient, the tree picker uses
            // folderLauncher, and menuDialog closes at the end.
            8 -> { // EditText + PreviewActivity (rename)
                val editText = firstArg as EditText
                val activity = secondArg as PreviewActivity
                val name = editText.text.toString()
                if (name.isEmpty()) {
                    Constant.showToast(activity, activity.getString(R.string.enter_value))
                } else if (name.contains(".")) {
                    Constant.showToast(activity, activity.getString(R.string.no_spcial_string_dot))
                } else if (name.contains(" ")) {
                    Constant.showToast(activity, activity.getString(R.string.enter_value))
                } else {
                    val tempFile = File(activity.currentMediaFile!!.path)
                    try {
                        val cleanFileName: String = editText.text.toString()
                        val cleanFileNameBuilder = StringBuilder()
                        for (c in cleanFileName.toCharArray()) {
                            var c = c
                            if (c == '/') c = '_'
                            if (c == '?') c = '_'
                            if (c == '*') c = '_'
                            if (c == ':') c = '_'
                            if (c == '|') c = '_'
                            if (c == '"') c = '_'
                            cleanFileNameBuilder.append(c)
                        }
                        var fileWithoutExtension = cleanFileNameBuilder.toString()
                        if (!cleanFileNameBuilder.toString().contains(".")) {
                            fileWithoutExtension = cleanFileNameBuilder.toString()
                        } else {
                            fileWithoutExtension = "_$cleanFileNameBuilder"
                        }
                        val extension = tempFile.absolutePath.substring(
                            tempFile.absolutePath.lastIndexOf(
                                "."
                            )
                        )
                        val newFileName:String = tempFile.parent
                        val newFile: File
                        newFile = if (!fileWithoutExtension.endsWith(extension)) {
                            File("$newFileName", fileWithoutExtension + extension)
                        } else {
                            File("$newFileName", fileWithoutExtension)
                        }
                        activity.tempFile = tempFile
                        activity.originalFile = newFile
                        if (newFile.exists()) {
                            Constant.showToast(activity, activity.getString(R.string.file_already_exit))
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                                if (Pattern.compile("[^a-z0-9_ ]", Pattern.CASE_INSENSITIVE).matcher(editText.text.toString())
                                        .find()
                                ) {
                                    Constant.showToast(
                                        activity,
                                        activity.getString(R.string.osner_editTextName)
                                    )
                                } else if (editText.text.toString().contains("  ")) {
                                    Constant.showToast(activity, activity.getString(R.string.enter_value))
                                } else {
                                    // The scan finds the file's media entry and asks the user to
                                    // let the app write it; the rename follows the grant.
                                    RenameScanClient(Ref.ObjectRef(), activity, tempFile)
                                }
                            } else {
                                val fileTempPath = tempFile.path
                                val mediaTempExtensionShown = MimeTypeMap.getFileExtensionFromUrl(
                                    Uri.fromFile(
                                        File(fileTempPath)
                                    ).toString()
                                )
                                val actualFile = File(fileTempPath)
                                val s = fileTempPath.substring(0, fileTempPath.lastIndexOf("/") + 1)
                                val newName = s + fileWithoutExtension + "." + mediaTempExtensionShown
                                val renamedFile = File(newName)
                                if (renamedFile.exists()) {
                                    // target already present: nothing is renamed
                                } else if (renamedFile.exists() && renamedFile.deleteRecursively()) {
                                    // nothing is renamed
                                } else if (actualFile.renameTo(renamedFile)) {
                                    MediaScannerConnection.scanFile(
                                        activity,
                                        arrayOf(renamedFile.path, actualFile.path),
                                        null,
                                        MediaScanCompletedListener2(6)
                                    )
                                    // Unlike kind 7, the item is looked up in this activity's own
                                    // mediaItems list, not in a static one.
                                    val newPositionMediaItems = activity.mediaItems.find { it.data == actualFile.path }
                                    if (newPositionMediaItems != null) {
                                        val mediaItemsTrue = newPositionMediaItems
                                        mediaItemsTrue.data = renamedFile.path
                                        val adapter = activity.sliderAdapter!!
                                        adapter.notifyDataSetChanged()
                                        HomeActivity.pendingMediaRefresh = true
                                        ShowFolderActivity.needsReload = true
                                    }
                                    PreviewActivity.currentFile?.let {
                                        activity.scanAndRefresh(it)
                                    }
                                } else if (Constant.isOnExtSdCard(tempFile, PreviewActivity.previewActivity)) {
                                    val sdcardUri = Constant.getInstance().getString(PreviewActivity.previewActivity, "SdcardUri")
                                    if (sdcardUri == "") {
                                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                                            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                        }
                                        activity.folderLauncher.launch(intent)
                                    } else if (Constant.getDocumentFile(tempFile, true, PreviewActivity.previewActivity)
                                            .renameTo(newFile.name) && PreviewActivity.replaceMediaEntry(tempFile, newFile)
                                    ) {
                                        // The same success rule as kind 7 applies: the scan and
                                        // toast follow only when both the document rename and
                                        // replaceMediaEntry returned true.
                                        MediaScannerConnection.scanFile(PreviewActivity.previewActivity, arrayOf(newFile.path), null, MediaScanCompletedListener2(6))
                                        Constant.showToast(activity, activity.getString(R.string.file_renamed))
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Constant.showToast(activity, activity.getString(R.string.file_already_exit))
                    }

                    activity.menuDialog!!.dismiss()
                }
            }
            9 -> { // PurchaseGalleryActivity + Dialog
                val purchaseGalleryActivity = firstArg as PurchaseGalleryActivity
                val dialog = secondArg as Dialog

                // The dialog is dismissed right after connectBillingClient returns, and this
                // branch does not check the connection's outcome.
                purchaseGalleryActivity.connectBillingClient()

                dialog.dismiss()
            }
            10 -> { // ShowFolderActivity: ShowFolderAdapterViewHolder + ShowFolderAdapter
                val holder = firstArg as ShowFolderActivity.ShowFolderAdapter.ShowFolderAdapterViewHolder
                val adapter = secondArg as ShowFolderActivity.ShowFolderAdapter
                // The preview fragments use the lock chrome only in the lock folder flow (kind 5).
                HomeActivity.pendingPermissionCheck = false
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return
                // The item comes from adapter.mediaItems, the same list that is written to
                // list.json below, so the passed position refers to it.
                val mediaItems = adapter.mediaItems[currentPosition]
                ShowFolderActivity.getInstance().adapter!!
                if (ShowFolderActivity.isSelectionMode) {
                    val helper = ShowFolderActivity.selectedItems
                    if (helper.contains(mediaItems)) {
                        helper.remove(mediaItems)
                    } else {
                        // Selection is capped at 100. With 100 items selected, tapping a new one
                        // shows a toast and the size stays at 100; deselecting still works at the
                        // cap.
                        if (helper.size < 100) {
                            helper.add(mediaItems)
                        } else {
                            Constant.showToast(holder.itemView.context, holder.itemView.context.getString(R.string.limit_100_only))
                        }
                    }
                    adapter.notifyItemChanged(holder.adapterPosition)
                    ShowFolderActivity.getInstance().binding.textViewTwo.text = helper.size.toString()
                } else {
                    // Unlike kind 5, only the cache file is written before the preview starts,
                    // with no preferences or static copy.
                    val cacheDir = holder.itemView.context.cacheDir
                    val videoListFile = File(cacheDir, "list.json")
                    Utils.writeDataToFile(videoListFile, adapter.mediaItems)
                    val intent = Intent(holder.itemView.context, PreviewActivity::class.java).apply {
                        // mPosition comes from holder.adapterPosition, and folderPath carries the
                        // adapter's folder path; activitygallery is false here, while kind 5 sends
                        // true.
                        putExtra("mPosition", holder.adapterPosition)
                        putExtra("isList", "Folder")
                        putExtra("folderPath", adapter.folderPath)
                        putExtra("activitygallery", false)
                    }
                    ShowFolderActivity.getInstance().startActivity(intent)
                }
            }

            // Every kind not listed is treated as an (Activity, Dialog) pair for the lock-cancel
            // handler.
            else -> Utils.onLockCancelClick(
                firstArg as Activity,
                secondArg as Dialog,
                view
            )
        }
    }
}
