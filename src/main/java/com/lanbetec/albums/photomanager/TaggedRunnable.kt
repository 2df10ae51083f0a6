/*
 * Runs one of several deferred UI actions, chosen by the integer kind given at construction, with
 * two untyped arguments whose meaning depends on that kind. Kinds 3 and 4 show a toast through
 * Constant. Kinds 11, 15 and 18 ask the input method to show the keyboard for an EditText. Kinds
 * 14 and 17 look a file path up in MediaStore, build a MediaItems from the matching row, splice it
 * into the preview list around the current position, rebind the pager and move to the item. Kinds
 * 16 and 19 hide chrome views and system bars, then scroll the pager to a counter. Kinds 14, 16,
 * 17 and 19 read and write class-level fields of OpenWithPreviewActivity and PreviewActivity, such
 * as currentPosition, so their effect depends on what those fields hold when run() executes, and
 * since every branch touches views, toasts or the input method, run() belongs on the thread that
 * owns the activity's views.
 */
package com.lanbetec.albums.photomanager

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Constant
import kotlin.jvm.internal.Ref

/**
 * A single Runnable that switches on kind, so one class can carry many deferred actions. The types
 * of firstArg and secondArg depend on kind and are only cast inside run(), so a mismatch shows up
 * as a ClassCastException when the task runs, not when it is built. A kind not listed does nothing.
 */
class TaggedRunnable(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?
) : Runnable {

    /**
     * Each call repeats the whole action and does not check whether it already ran, so running the
     * same instance twice shows a second toast or inserts and rebinds again.
     */
    override fun run() {

        // Only kinds 3, 4, 11, 14, 15, 16, 17, 18 and 19 have branches; the casts at the top of
        // each branch run before any work, so a wrong argument type fails before anything on
        // screen changes.
        when (kind) {
            // Kind 3 needs an Activity and a String; the toast itself is left entirely to
            // Constant.showActivityToast.
            3 -> {
                val activity = firstArg as Activity
                val message = secondArg as String
                Constant.showActivityToast(activity, message)
            }

            // Kind 4 takes any Context, such as an application context, and delegates to
            // Constant.showContextToast.
            4 -> {
                val context = firstArg as Context
                val message = secondArg as String
                Constant.showContextToast(context, message)
            }

                // Kind 11 requires the HomeActivity subtype, not just any Activity, even though
                // only getSystemService is used from it.
                11->{
                    val activity = firstArg as HomeActivity
                    val editText = secondArg as EditText
                    // The system service is cast to InputMethodManager; SHOW_IMPLICIT marks the
                    // request as not explicitly made by the user, and the keyboard normally
                    // appears only if the EditText can take input focus at that moment.
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }

                // Kind 14 refreshes the open-with preview for one file path; it re-reads that
                // file's metadata from MediaStore and makes it the current pager item.
                14->{
                    val activity = firstArg as OpenWithPreviewActivity
                    val imagePath = secondArg as String
                    // When the activity has no sliderAdapter yet, the whole kind does nothing: no
                    // query, no list change and no toast.
                    if (activity.sliderAdapter != null) {
                        val projection = arrayOf(
                            MediaStore.MediaColumns._ID,
                            MediaStore.MediaColumns.DATA,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media.DATE_MODIFIED,
                            MediaStore.Images.Media.MIME_TYPE
                        )
                        // The path is passed as a bound argument for the placeholder, so it is
                        // matched as an exact value of the DATA column and its characters are
                        // never read as SQL.
                        val selection = MediaStore.Images.Media.DATA + " = ?"
                        val selectionArgs = arrayOf(imagePath)
                        // Null table URIs are skipped
                        val tablesToCheck = listOfNotNull(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        )
                        // Stays null unless some table returns a row; the branch taken afterwards
                        // depends only on whether it was set.
                        var updatedMediaItem: MediaItems? = null
                        // The images table is queried first, so a path found there never reaches
                        // the video query; a path present only in the video table is found on the
                        // second pass.
                        for (table in tablesToCheck) {
                            val cursor = activity.contentResolver.query(
                                table, projection, selection, selectionArgs, null
                            )
                            // use closes the cursor even if a getColumnIndexOrThrow call throws
                            // because a column is missing from the result.
                            cursor?.use {
                                // Only the first row is read; if several rows share the same DATA
                                // value, the others are ignored.
                                if (it.moveToFirst()) {
                                    val id =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                                    val path =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                                    val bucketName =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                                    val bucketId =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))
                                    val displayName =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                                    val size =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                                    val dateModified =
                                        it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED))
                                    val mimeType =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
                                    // The check is case-sensitive: "video/mp4" gives VIDEO and
                                    // "image/jpeg" gives IMAGE. A null MIME type or _ID makes !!
                                    // throw NullPointerException.
                                    val itemType =
                                        if (mimeType!!.contains(
                                                "video",
                                                ignoreCase = false
                                            )
                                        ) "VIDEO" else "IMAGE"
                                    // Duration is always 0 and resolution always the string "720"
                                    // here; neither is read from the row, for images or videos.
                                    val duration =
                                        0L
                                    val aspectRatio =
                                        "720"
                                    // The title is the display name, so title and displayName of
                                    // the new item hold the same text.
                                    val dateForDisplay = displayName
                                    // uri holds the per-item content URI within the table that
                                    // matched.
                                    updatedMediaItem = MediaItems(
                                        storageId = id!!,
                                        data = path,
                                        bucketDisplayName = bucketName ?: "",
                                        bucketDisplayId = bucketId,
                                        displayName = displayName,
                                        duration = duration,
                                        size = size,
                                        resolution = aspectRatio,
                                        dateModified = dateModified,
                                        mimeType = mimeType,
                                        mediaType = itemType,
                                        title = dateForDisplay,
                                        contentUri = ContentUris.withAppendedId(table, id.toLong()).toString()
                                    )
                                }
                            }
                            // Without this break a path found in the images table would also be
                            // looked up in the video table, and a second match there would replace
                            // the first item.
                            if (updatedMediaItem != null) {
                                break // Stop looping once found
                            }
                        }
                        // With an item found, it is merged into the list that
                        // OpenWithPreviewActivity.mediaItems returns, and that list is handed to
                        // the adapter afterwards.
                        if (updatedMediaItem != null) {


                            // Changes below are made on whatever list mediaItems returns; the
                            // adapter is then given this same list object.
                            var currentMediaList: java.util.ArrayList<MediaItems> = OpenWithPreviewActivity.mediaItems
                            if (currentMediaList.isNotEmpty()) {
                                val size = currentMediaList.size

                                // Check if OpenWithPreviewActivity.currentPosition is valid, if not then add at the start
                                if (OpenWithPreviewActivity.currentPosition >= 0 && OpenWithPreviewActivity.currentPosition < size) {
                                    // Worked example: list [A, B, C] with currentPosition 1 and a
                                    // refreshed item whose path differs from B gives [A, B, D, C]
                                    // with currentPosition 2; if the path equals B's, B is
                                    // replaced in place and the position stays 1.
                                    val currentItem =
                                        currentMediaList[OpenWithPreviewActivity.currentPosition]

                                    // Compare paths instead of objects
                                    if (currentItem.data == updatedMediaItem.data) {
                                        // Path exists, update this position
                                        currentMediaList[OpenWithPreviewActivity.currentPosition] =
                                            updatedMediaItem
                                    } else {
                                        // Path doesn't exist, insert after OpenWithPreviewActivity.currentPosition
                                        currentMediaList.add(
                                            OpenWithPreviewActivity.currentPosition + 1,
                                            updatedMediaItem
                                        )
                                        // Update OpenWithPreviewActivity.currentPosition to the newly inserted position
                                        OpenWithPreviewActivity.currentPosition++
                                    }
                                } else {
                                    // OpenWithPreviewActivity.currentPosition is out of bounds, add at the start
                                    currentMediaList.add(0, updatedMediaItem)
                                    // Set position to the first item
                                    OpenWithPreviewActivity.currentPosition = 0
                                }
                            } else {
                                // If the list is empty, add the updatedMediaItem at the start
                               currentMediaList.add(0, updatedMediaItem)
                                // Set position to the first item
                                OpenWithPreviewActivity.currentPosition = 0
                            }

                            // Update current item and adapter
                            OpenWithPreviewActivity.currentItem = updatedMediaItem

                            // Submit the list to the adapter with OpenWithPreviewActivity.currentPosition maintained
                            activity.sliderAdapter?.setMediaItems(currentMediaList)
                            // The adapter is set on vpOpenWith again after the list changes, which
                            // rebinds the pager, so the current page has to be set once more
                            // afterwards.
                            activity.binding.vpOpenWith.adapter = activity.sliderAdapter

                            // Use a regular for loop to recalculate and safely update OpenWithPreviewActivity.currentPosition
                            var updatedPosition = -1
                            // After any of the branches above, currentPosition is a valid index
                            // into this list, since an insertion always lands at or before the new
                            // last index.
                            val currentSize = currentMediaList.size

                            // The scan is only a fallback: with list [A, D, D] and currentPosition
                            // 2 it finds index 1, but the following check keeps 2 because that
                            // slot already holds the path.
                            for (i in 0 until currentSize) {
                                if (currentMediaList[i].data == updatedMediaItem.data) {
                                    updatedPosition = i
                                    break
                                }
                            }

                            // The scan finds the first item whose path matches, which can differ
                            // from the index chosen above, so that index is kept when it holds
                            // the item.
                            OpenWithPreviewActivity.currentPosition =
                                if (currentMediaList[OpenWithPreviewActivity.currentPosition].data == updatedMediaItem.data) OpenWithPreviewActivity.currentPosition
                                else if (updatedPosition >= 0) updatedPosition else 0

                            // smoothScroll is false, so the pager jumps to the item without
                            // animation.
                            activity.binding.vpOpenWith.setCurrentItem(OpenWithPreviewActivity.currentPosition, false)

                            // The flag is set after every successful refresh; nothing in this
                            // class clears it.
                            ShowFolderActivity.needsReload = true

                        } else {
                            // Reached when neither table has a row for the path; the list, the
                            // position and the adapter stay as they were.
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.invalid_image),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                // Kind 15 shows the keyboard for an EditText, with OpenWithPreviewActivity as the
                // argument type.
                15->{
                    val activity = firstArg as OpenWithPreviewActivity
                    val editText = secondArg as EditText
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }

                // Kind 16 enters a full-screen view in the open-with preview and scrolls the pager
                // to the index held in the counter.
                16->{
                    val activity = firstArg as OpenWithPreviewActivity
                    // An IntRef box is read at run time, so the page scrolled to is the counter's
                    // value when run() executes, not when the task was created.
                    val counter = secondArg as Ref.IntRef


                    // The flag is set to true before hideSystemBars runs, so that call sees true
                    // if it reads the flag.
                    OpenWithPreviewActivity.isFirstResume = true


                    // The window and the four views hidden next come from instance, which
                    // need not be the same object as firstArg. rlBottom and llOptions are
                    // hidden on both.
                    val window = OpenWithPreviewActivity.instance.window

                     // These hide calls go to the views of OpenWithPreviewActivity.instance; if
                     // that object is not firstArg, only rlBottom and llOptions on firstArg are
                     // hidden further down.
                     OpenWithPreviewActivity.instance.binding.rlBottom.visibility = View.GONE
                     OpenWithPreviewActivity.instance.binding.rvBottomAdContainerPA.visibility = View.GONE
                     OpenWithPreviewActivity.instance.binding.layoutToolbar.visibility = View.GONE
                     OpenWithPreviewActivity.instance.binding.llOptions.visibility = View.GONE


                    // hideSystemBars gets firstArg as the activity but the window of instance, so
                    // the two can refer to different activities.
                    Constant.hideSystemBars(activity, window)
                    // Negates whatever value the flag holds after hideSystemBars; if that call
                    // leaves it unchanged, the flag ends as false.
                    OpenWithPreviewActivity.isFirstResume = OpenWithPreviewActivity.isFirstResume.not()


                    activity.binding.rlBottom.visibility = View.GONE
                    activity.binding.llOptions.visibility = View.GONE
                    // smoothScroll is true here, so the move to the counter's page is animated,
                    // unlike the jump made by kind 14.
                    activity.binding.vpOpenWith.setCurrentItem(counter.element,true)
                }

                // Kind 17 does for PreviewActivity what kind 14 does for the open-with preview: it
                // re-reads one path from MediaStore and merges the result into the preview list.
                17->{
                    val activity = firstArg as PreviewActivity
                    val imagePath = secondArg as String
                    // With no sliderAdapter on the activity, kind 17 is skipped with no query, no
                    // toast and no position change.
                    if (activity.sliderAdapter != null) {
                        val projection = arrayOf(
                            MediaStore.MediaColumns._ID,
                            MediaStore.MediaColumns.DATA,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media.DATE_MODIFIED,
                            MediaStore.Images.Media.MIME_TYPE
                        )
                        // The path is bound to the placeholder, so the query matches the DATA
                        // column exactly.
                        val selection = MediaStore.Images.Media.DATA + " = ?"
                        val selectionArgs = arrayOf(imagePath)
                        // Null table URIs are skipped
                        val tablesToCheck = listOfNotNull(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        )
                        var updatedMediaItem: MediaItems? = null
                        // The images table is tried before the video table, and the first table
                        // that returns a row decides both the item and the base of its content
                        // URI.
                        for (table in tablesToCheck) {
                            val cursor = activity.contentResolver.query(
                                table, projection, selection, selectionArgs, null
                            )
                            cursor?.use {
                                if (it.moveToFirst()) {
                                    val id =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                                    val path =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                                    val bucketName =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                                    val bucketId =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))
                                    val displayName =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                                    val size =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                                    // DATE_MODIFIED is read as a long, while SIZE above is read as
                                    // a string and stored as text.
                                    val dateModified =
                                        it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED))

                                    val mimeType =
                                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
                                    // The check is case-sensitive: "video/mp4" gives VIDEO and
                                    // "image/jpeg" gives IMAGE. A null MIME type or _ID makes !!
                                    // throw NullPointerException.
                                    val itemType =
                                        if (mimeType!!.contains(
                                                "video",
                                                ignoreCase = false
                                            )
                                        ) "VIDEO" else "IMAGE"
                                    // Duration 0 and resolution "720" are fixed for every item
                                    // built here, including videos.
                                    val duration =
                                        0L
                                    val aspectRatio =
                                        "720"
                                    val dateForDisplay = displayName
                                    // uri holds the per-item content URI within the table that
                                    // matched.
                                    updatedMediaItem = MediaItems(
                                        storageId = id!!,
                                        data = path,
                                        bucketDisplayName = bucketName ?: "",
                                        bucketDisplayId = bucketId,
                                        displayName = displayName,
                                        duration = duration,
                                        size = size,
                                        resolution = aspectRatio,
                                        dateModified = dateModified,
                                        mimeType = mimeType,
                                        mediaType = itemType,
                                        title = dateForDisplay,
                                        contentUri = ContentUris.withAppendedId(table, id.toLong()).toString()
                                    )
                                }
                            }
                            // Stops after the first table with a match, so an image match is never
                            // overwritten by a video lookup.
                            if (updatedMediaItem != null) {
                                break
                            }
                        }
                        // The merge below works like kind 14, except the list comes from the
                        // activity instance while the position and current item are class-level
                        // PreviewActivity fields.
                        if (updatedMediaItem != null) {
                            // The list modified here is the one activity.mediaItems returns, and
                            // this same object is handed to setMediaItemList.
                            var currentMediaList: java.util.ArrayList<MediaItems> = activity.mediaItems
                            if (currentMediaList.isNotEmpty()) {
                                // Check if the currentMediaList is not empty
                                val size = currentMediaList.size

                                // Verify if PreviewActivity.currentPosition is valid
                                if (PreviewActivity.currentPosition >= 0 && PreviewActivity.currentPosition < size) {
                                    val currentItem =
                                        currentMediaList[PreviewActivity.currentPosition]

                                    // If paths are the same, update the item at PreviewActivity.currentPosition
                                    if (currentItem.data == updatedMediaItem.data) {
                                        // Same path at the current index: the item is replaced in
                                        // place, so the list size and position stay unchanged.
                                        currentMediaList[PreviewActivity.currentPosition] =
                                            updatedMediaItem
                                    } else {
                                        // If paths are different, insert the new item after
                                        // PreviewActivity.currentPosition
                                        currentMediaList.add(
                                            PreviewActivity.currentPosition + 1,
                                            updatedMediaItem
                                        )
                                        // Update PreviewActivity.currentPosition to the newly inserted
                                        // position
                                        PreviewActivity.currentPosition++
                                    }
                                } else {
                                    // If PreviewActivity.currentPosition is out of bounds,
                                    // add the item at position 0
                                    currentMediaList.add(0, updatedMediaItem)
                                    // With list [A, B] and a stale currentPosition of 5, the item
                                    // is placed at index 0 and the list becomes [D, A, B].
                                    PreviewActivity.currentPosition =
                                        0 // Set PreviewActivity.currentPosition to the first item
                                }
                            } else {
                                // If the list is empty, simply add the item at position 0
                                currentMediaList.add(0, updatedMediaItem)
                                PreviewActivity.currentPosition =
                                    0 // Set PreviewActivity.currentPosition to the first item
                            }

                            // Set after the list is merged so the class-level current item always
                            // refers to the item that was just read from MediaStore.
                            PreviewActivity.currentMediaItem = updatedMediaItem

                            // Submit the list to the adapter with
                            // PreviewActivity.currentPosition
                            // maintained
                            activity.sliderAdapter?.setMediaItemList(currentMediaList)
                            // Setting the adapter again rebinds viewPager, which is why the
                            // current item is set afterwards rather than before.
                            activity.binding.viewPager.adapter = activity.sliderAdapter

                            // Use a regular for loop to recalculate and safely update
                            // PreviewActivity.currentPosition
                            var updatedPosition = -1
                            val currentSize = currentMediaList.size

                            for (i in 0 until currentSize) {
                                // This finds the first match by path, used only when the index
                                // chosen above does not hold the item. If nothing matches, the
                                // position falls back to 0.
                                if (currentMediaList[i].data == updatedMediaItem.data) {
                                    updatedPosition = i
                                    break
                                }
                            }

                            // Safely update PreviewActivity.currentPosition with the found index if
                            // it's valid
                            PreviewActivity.currentPosition =
                                if (currentMediaList[PreviewActivity.currentPosition].data == updatedMediaItem.data) PreviewActivity.currentPosition
                                else if (updatedPosition >= 0) updatedPosition else 0

                            // Jumps without animation to the index settled by the check above.
                            activity.binding.viewPager.setCurrentItem(PreviewActivity.currentPosition, false)
                            // Set only on a successful lookup; the toast branch below leaves it
                            // untouched.
                            ShowFolderActivity.needsReload = true
                        } else {
                            // No row in either table for the path: only a short toast is shown and
                            // the list and position are not touched.
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.invalid_image),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                // Kind 18 is the PreviewActivity version of the keyboard request made by kinds 11
                // and 15.
                18->{
                    val activity = firstArg as PreviewActivity
                    val editText = secondArg as EditText
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }

                // Kind 19 is the PreviewActivity version of kind 16: it hides chrome views and
                // system bars, then animates the pager to the counter's page.
                19->{
                    val activity = firstArg as PreviewActivity
                    val counter = secondArg as Ref.IntRef


                    // The flag is true while hideSystemBars runs and is negated right after that
                    // call.
                    PreviewActivity.isFirstLaunch = true




                    // The window and the four views hidden next come from previewActivity,
                    // which need not be the same object as firstArg. firstBar and seventhBar are
                    // hidden on both.
                    val window = PreviewActivity.previewActivity.window

                    // These four hides use the views of PreviewActivity.previewActivity; only
                    // firstBar and seventhBar are hidden again on firstArg.
                    PreviewActivity.previewActivity.binding.firstBar.visibility = View.GONE
                    PreviewActivity.previewActivity.binding.secondView.visibility = View.GONE
                    PreviewActivity.previewActivity.binding.thirdView.visibility = View.GONE
                    PreviewActivity.previewActivity.binding.seventhBar.visibility = View.GONE



                    // hideSystemBars receives firstArg as the activity and previewActivity's
                    // window, which may belong to different objects.
                    Constant.hideSystemBars(activity, window)
                    // If hideSystemBars does not change the flag, this leaves isFirstLaunch false
                    // once the task finishes.
                    PreviewActivity.isFirstLaunch = PreviewActivity.isFirstLaunch.not()
                    activity.binding.firstBar.visibility = View.GONE
                    activity.binding.seventhBar.visibility = View.GONE
                    // The index comes from the IntRef at run time; smoothScroll true animates the
                    // move to that page.
                    activity.binding.viewPager.setCurrentItem(counter.element,true)
                }
            }

        }

}
