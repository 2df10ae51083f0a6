/*
 * Serves as the single click handler for four different UI spots, chosen by arity. The three
 * constructor values are cast to types that depend on the arity, so each caller must pass objects
 * of those types. Arity 0 and the default branch handle grid item taps and pass the position and
 * badge image to the adapter's itemClick callback. Arity 1 either toggles a folder's selection or
 * opens that folder. Arity 2 opens the create-folder dialog from the home popup menu.
 */
package com.lanbetec.albums.photomanager

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import com.lanbetec.albums.photomanager.activity.FavouriteActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.adapter.PhotoAdapter
import com.lanbetec.albums.photomanager.databinding.DialogMoreOptionBinding
import com.lanbetec.albums.photomanager.databinding.PhotoItemAdapterBinding
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.model.FolderItems
import com.lanbetec.albums.photomanager.utilsClass.MainApp

/** Click listener whose behaviour is selected by [arity]. */
class ItemClickListener(
    val arity: Int,
    val first: Any,
    val second: Any,
    val third: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (arity) {
            0 -> {
                val viewHolder = first as FavouriteActivity.FavoriteAdapter
                val holder = second as FavouriteActivity.FavoriteAdapter.FavoriteViewHolder
                val binding = third as PhotoItemAdapterBinding
                // A position of -1 means the holder is no longer bound to an item, so the tap is
                // dropped and not sent with a bad index.
                if (holder.absoluteAdapterPosition != -1) {
                    viewHolder.itemClick.invoke(holder.absoluteAdapterPosition, binding.badgeImage)
                }
            }

            1 -> {
                val holder2 = first as FolderFragment.FolderAdapter.FolderHolder
                val folder = second as FolderItems
                val adapter = third as FolderFragment.FolderAdapter
                // This branch uses bindingAdapterPosition, while the other item branches use
                // absoluteAdapterPosition.
                val position = holder2.bindingAdapterPosition
                val context = holder2.context
                if (position != -1) {
                    // In selection mode, a tap adds the folder to or removes it from the shared
                    // selectedFolders and refreshes the summary text. Outside selection mode, the
                    // tap opens ShowFolderActivity with the folder path. Both FolderFragment
                    // statics are dereferenced with !!, so they must be set before any tap.
                    if (FolderFragment.folderAdapter!!.isSelectionMode()) {
                        val selected = FolderFragment.selectedFolders
                        if (selected.contains(folder)) selected.remove(folder) else selected.add(
                            folder
                        )
                        FolderFragment.binding!!.emptyText.text = adapter.getSelectionSummary()
                        adapter.notifyItemChanged(position)
                        adapter.notifyDataSetChanged()
                    } else {
                        context.startActivity(
                            Intent(
                                context, ShowFolderActivity::class.java
                            ).putExtra("FolderPath", folder.folderPath)
                        )
                    }
                }
            }

            2 -> {
                val p = first as PopupWindow
                val activity = second as HomeActivity
                val binding2 = third as DialogMoreOptionBinding
                // The analytics event is logged before the popup is dismissed and the dialog is
                // built.
                MainApp.mFirebaseAnalytics.logEvent("HomeAct_CreateFolder_Btn_Clicked", Bundle())
                p.dismiss()
                binding2.linearLayoutTwo
                // Create-folder dialog
                activity.promptDialog =
                    Dialog(activity, R.style.PromptDialogTheme).also { it.setContentView(R.layout.create_folder_layout) }
                val promptDialog = activity.promptDialog
                promptDialog!!.setCancelable(true)
                activity.promptDialog!!.setCanceledOnTouchOutside(true)
                activity.promptDialog!!.window?.setGravity(17)
                activity.promptDialog!!.window?.let {
                    MixedUtilityFactory.setWindowColor(
                        0, it
                    )
                }
                activity.promptDialog!!.window?.setLayout(-1, -2)
                val editText = activity.promptDialog!!.findViewById<EditText>(R.id.etFolderName)
                editText.requestFocus()
                // Both buttons get listeners tagged with their own arities, and the create handler
                // receives the edit text so it can read the name typed there.
                activity.promptDialog!!.findViewById<View>(R.id.createFolderButton)
                    .setOnClickListener(ClickHandler(3, editText, activity))
                activity.promptDialog!!.findViewById<View>(R.id.dismissFolderButton)
                    .setOnClickListener(HomeMenuClickListener2(activity, 18))
                // The dialog is not shown over an activity that is finishing or destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.promptDialog!!.show()
                }
                // The delayed runnable is posted 400 ms later even when the dialog was not shown.
                Handler(Looper.getMainLooper())
                    .postDelayed(TaggedRunnable(11, activity, editText), 400)
            }

            else -> {
                // The default branch covers the recent-photos grid and works like arity 0, but
                // with PhotoAdapter's holder and callback.
                val viewHolder2 = first as PhotoAdapter.RecentViewHolder
                val recentAdapter = second as PhotoAdapter
                val binding3 = third as PhotoItemAdapterBinding
                val absoluteAdapterPosition = viewHolder2.absoluteAdapterPosition
                if (absoluteAdapterPosition != -1) {
                    recentAdapter.itemClick.invoke(
                        absoluteAdapterPosition, binding3.badgeImage
                    )
                }
            }
        }
    }
}
