/*
 * Shows media folders in a grid and lets the user select folders and act on them. onCreateView
 * builds the RecyclerView with a column count read from preferences, wires the scroll, camera and
 * header-row listeners, and registers the trash and delete result launchers; showFolderList only
 * swaps the loading shimmer for the list once folders exist. Most shared state sits in the
 * companion object (selection flag, selected folders, adapter, binding, progress dialog and the
 * fragment itself), so the adapter, listeners and the extension functions in the other fragment
 * files reach it without holding a reference. Because binding is nulled in onDestroyView, none of
 * those binding!! accessors may run after the view is gone. Locking goes through
 * startMoveRefreshTask, which gathers the selected folders' media off the main thread and then
 * moves it.
 */
package com.lanbetec.albums.photomanager.fragment

import com.lanbetec.albums.photomanager.MultiModeCallback
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lanbetec.albums.photomanager.DispatchingFunction1
import com.lanbetec.albums.photomanager.FolderFragmentClickListener
import com.lanbetec.albums.photomanager.FolderLongClickListener
import com.lanbetec.albums.photomanager.FolderResultCallback
import com.lanbetec.albums.photomanager.ItemClickListener
import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.databinding.FolderItemAdapterLayoutBinding
import com.lanbetec.albums.photomanager.databinding.FragmentFolderBinding
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.helper.LockFilesCoroutine
import com.lanbetec.albums.photomanager.media.FolderUtils
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.FolderItems
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.respositry.MyRepository
import com.lanbetec.albums.photomanager.respositry.MyViewModel
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.lanbetec.albums.photomanager.utilsClass.getPrivacyPath
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Grid of media folders with a selection mode. The header rows act on the selected folders:
 * bottomRow deletes or trashes, middleRow shares, and topRow locks them (startMoveRefreshTask).
 */
class FolderFragment : Fragment(), Utils.MoveCompleteListener {

    @SuppressLint("NotifyDataSetChanged")
    override fun onMoveComplete() {
    }

    companion object {
        /**
         * Shared selection flag, read by FolderAdapter.isSelectionMode; clearSelection resets it
         * to false.
         */
        var selectionMode = false
        var folderAdapter: FolderAdapter? = null
        /**
         * Nulled in onDestroyView; every binding!! use, including those in the adapter and
         * showFolderList, throws if it runs after that.
         */
        var binding: FragmentFolderBinding? = null
        /**
         * Set in onCreate and cleared in onDestroy only while it still points at this fragment's
         * activity, so a newer instance's activity is not wiped.
         */
        var fragmentActivity: FragmentActivity? = null
        /**
         * One list for the whole process, shared by the adapter, the action extensions and
         * MoveLauncherListener, so every FolderFragment instance sees the same selection.
         */
        val selectedFolders = ArrayList<FolderItems>()
        var gridSpanCount =0
        /**
         * Set in onCreateView to the most recently created fragment; reading it before any view
         * exists throws UninitializedPropertyAccessException.
         */
        lateinit var folderFragment: FolderFragment
        /**
         * startMoveRefreshTask reads this with !!, so it must be assigned before that call;
         * onDestroyView and MoveLauncherListener dismiss it.
         */
        var progressDialog: Dialog? = null

        /**
         * An empty list returns at once and leaves the shimmer or the empty state as it was;
         * otherwise the grid is shown and both the shimmer and the empty state are hidden. The
         * items themselves are not passed to the adapter here.
         */
        fun showFolderList(folderItems: List<FolderItems>) {

            if (folderItems.isEmpty()) {
                return
            } else {
                binding!!.emptyState.visibility = View.GONE
                binding!!.folderList.visibility = View.VISIBLE
                binding!!.loadingShimmer.visibility = View.GONE
            }

        }
    }

    lateinit var mediaItemsInFolder: List<MediaItems>
    var refreshPending: Boolean = false
    var deleteDialog: Dialog? = null
    val viewModel: MyViewModel by viewModels()
    val repository = MyRepository()
    lateinit var videoDao: VideoDao
    /**
     * Read on each onCreateView from Constant's GeRecycleBoolean preference;
     * refreshAndDeleteOrTrash uses it to choose trash over delete.
     */
    var trashEnabled = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only set while attached; onCreateView passes it to the GridLayoutManager, so it has to
        // be set by then.
        activity?.let { fragmentActivity = it }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_folder, container, false)
        binding = FragmentFolderBinding.bind(view)
        // Get the preference from Constants
        trashEnabled = Constant.getInstance().GeRecycleBoolean(Constant.context)
        // Published early because FolderAdapter.getSelectionSummary reaches getMediaInFolder
        // through this companion reference.
        folderFragment = this
        videoDao = VideoDatabase.getInstance(requireActivity()).videoDao()
        // Must be a mutable ArrayList: startMoveRefreshTask and refreshAndDeleteOrTrash cast it to
        // ArrayList and refill it in place.
        mediaItemsInFolder = ArrayList()
        // The grid starts in the loading state and stays hidden until showFolderList or a refresh
        // reveals it.
        binding!!.loadingShimmer.visibility = View.VISIBLE
        binding!!.folderList.visibility = View.GONE

        gridSpanCount = Constant.getInstance().getCountFolder(requireActivity(), "prefViewAsFolder")
        folderAdapter = FolderAdapter()
        binding!!.folderList.adapter = folderAdapter
        // GridLayoutManager rejects a span count below 1, so the stored preference must be at
        // least 1; with 3, folders are laid out three per row.
        binding!!.folderList.layoutManager = GridLayoutManager(fragmentActivity, gridSpanCount)
        binding!!.folderList.itemAnimator = SlideInUpAnimator(OvershootInterpolator(1f))
        binding!!.folderList.layoutManager?.isItemPrefetchEnabled = true

        // Scrolling down (dy > 0) pops a hidden up arrow in with a 300 ms scale from 0 to 1.
        // Scrolling up hides it only once canScrollVertically(-1) turns false, which means the top
        // has been reached.
        binding!!.folderList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    // Scrolling down
                    if (binding!!.upArrow.visibility == View.GONE) {
                        binding!!.upArrow.visibility = View.VISIBLE
                        binding!!.upArrow.scaleX = 0f
                        binding!!.upArrow.scaleY = 0f
                        binding!!.upArrow.animate()
                            .scaleX(1f).scaleY(1f)
                            .setDuration(300)
                            .start()
                    }
                } else if (dy < 0) {
                    // Scrolling up

                    if (binding!!.upArrow.visibility == View.VISIBLE) {
                        // Hide the button when at the top of the list
                        if (!recyclerView.canScrollVertically(-1)) {
                            binding!!.upArrow.visibility = View.GONE
                        } else {
                            binding!!.upArrow.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })

        binding!!.upArrow.setOnClickListener(FolderFragmentClickListener(this, 2))

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so no
        // callback reaches the nulled binding.
        MediaUtils.refreshAdapter.observe(viewLifecycleOwner, Observer<Boolean> { DispatchingFunction1(this, 9).invoke(it) })

        binding!!.cimCamera.setOnClickListener {
            // Leaving for the camera drops any selection and hides the header card, which brings
            // the banner back.
            selectedFolders.clear() //clear the selected Folder data
            clearSelection()
            Utils.camera(requireActivity(), "Fragments")


        }

        // The header rows act on the selected folders: delete or trash, share, and lock (which
        // asks for a password first; its move request comes back through intentSenderLauncher,
        // handled by FolderResultCallback with code 0).
        binding!!.bottomRow.setOnClickListener(FolderActionListener(this, 1))
        binding!!.middleRow.setOnClickListener(FolderActionListener(this, 0))
        binding!!.topRow.setOnClickListener(FolderFragmentClickListener(this, 3))

        // trashDeleteMedia launches these two; FolderResultCallback receives code 1 for a trash
        // result and code 2 for a delete result.
        trashLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            FolderResultCallback(this, 1)
        )
        deleteLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            FolderResultCallback(this, 2)
        )


        MultiModeCallback.logEvent(
            MainApp.mFirebaseAnalytics,
            "FolderFra_onCreateView"
        )

        return view
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // One-shot flag: it is cleared before the reload so that the next resume does not reload
        // again, and the shimmer stays until the list is shown.
        if (HomeActivity.pendingMediaRefresh) {
            binding!!.loadingShimmer.visibility = View.VISIBLE
            binding!!.folderList.visibility = View.GONE
            HomeActivity.pendingMediaRefresh = false
            viewModel.loadRecentData(requireActivity())
        }
        // Show the empty state when no folders are left after a refresh.
        if (MediaUtils.folderList != null) {
            if (MediaUtils.folderList!!.isEmpty() && MediaUtils.refreshdata) {
                binding!!.emptyState.visibility = View.VISIBLE
            }

        }

        // The arrow is hidden on every resume; the next downward scroll shows it again.
        if (binding!!.upArrow.visibility == View.VISIBLE) {
            binding!!.upArrow.visibility = View.GONE
        }
    }



    /**
     * Registered as a field initializer, during construction, so it exists before the fragment is
     * created. startMoveRefreshTask passes it to Utils.moveMedia, and the result arrives in
     * FolderResultCallback with code 0.
     */
    val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            FolderResultCallback(this, 0)
        )

    lateinit var trashLauncher: ActivityResultLauncher<IntentSenderRequest>
    lateinit var deleteLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Resets the shared selection, hides the action header and restores HomeActivity's banner; it
     * does not redraw rows, which is why exitSelectionMode calls clearSelectedFolders first.
     */
    fun clearSelection() {
        selectionMode = false
        selectedFolders.clear()
        binding!!.headerCard.visibility = View.GONE
        HomeActivity.bannerLayout?.visibility = View.VISIBLE
    }

    /**
     * The up arrow's action: back to the top of the grid.
     */
    fun onActionClick() {
        binding?.folderList?.scrollToPosition(0)
    }

    /**
     * Does nothing unless selection mode is on; otherwise it redraws the grid and writes the
     * summary, then resets the flag and the header.
     */
    fun exitSelectionMode() {
        if (folderAdapter!!.isSelectionMode()) {
            folderAdapter!!.clearSelectedFolders()
            clearSelection()
        }
    }


    /**
     * Binds rows from folderItems and reads each row's selection from the companion's
     * selectedFolders, not from state of its own.
     */
    class FolderAdapter : RecyclerView.Adapter<FolderAdapter.FolderHolder>() {

        /**
         * Replaced as a whole rather than mutated: removeFolders builds a new list, and any
         * replacement needs a notifyDataSetChanged.
         */
        var folderItems: List<FolderItems> = emptyList()

        @SuppressLint("NotifyDataSetChanged")
        fun clearSelectedFolders() {
            selectedFolders.clear()
            notifyDataSetChanged()

            // Update the empty text to show the summary
            val emptyText = binding!!.emptyText
            emptyText.text = getSelectionSummary()
        }

        private val diffUtils = object : DiffUtil.ItemCallback<FolderItems>() {
            override fun areItemsTheSame(oldItem: FolderItems, newItem: FolderItems): Boolean {
                return oldItem.equals(newItem)
            }

            override fun areContentsTheSame(oldItem: FolderItems, newItem: FolderItems): Boolean {
                return oldItem.folderPath == newItem.folderPath
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun removeFolders(selectedItems: ArrayList<FolderItems>) {
            val updatedList = folderItems.toMutableList()
            updatedList.removeAll(selectedItems)
            folderItems = updatedList
            notifyDataSetChanged()
        }

        fun isSelectionMode(): Boolean {
            return selectionMode
        }
        /**
         * Counts files by filtering FolderUtils.listFolder again for each selected folder, so the
         * cost grows with selection size times library size. For example, folders with 5 and 7
         * files give "2" and "12" to the two format strings, joined as folders then files in
         * parentheses.
         */
        fun getSelectionSummary(): String {
            var totalFiles = 0
            // Calculate the total number of files in the selected folders
            for (selectedFolder in selectedFolders) {
                totalFiles += folderFragment.getMediaInFolder("${selectedFolder.folderPath}").size
            }
            return folderFragment.getString(
                R.string.folder_seleceted,
                selectedFolders.size.toString()
            ) + " (" + folderFragment.getString(
                R.string.files_selecteds,
                totalFiles.toString()
            ) + ")"
        }
        override fun getItemCount() = folderItems.size

        @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
        override fun onBindViewHolder(holder: FolderHolder, i: Int) {
            val folderItems = this.folderItems[i]
            val context = holder.context
            val binding = holder.binding
            // Each folder must hold at least one item, because both the SD-card badge and the
            // thumbnail read mediaList[0].
            val isFileOn = Utils.isFileOnSDCard(folderItems.mediaList[0].data.toString())
            if (isFileOn) {
                binding.container.visibility = View.VISIBLE
            } else {
                binding.container.visibility = View.GONE

            }

            val imagePlaceholder =
                Constant.getResourceFromAttr(R.attr.videoPlaceholder, context)

            // The thumbnail is the folder's first item, center-cropped and then rounded with a 20
            // px radius; the theme's videoPlaceholder shows while it loads.
            val requestBuilder: RequestBuilder<*> =
                Glide.with(context).load(folderItems.mediaList[0].contentUri)
                    .placeholder(imagePlaceholder)
                    .transform(
                        MultiTransformation(
                            CenterCrop(), RoundedCorners(20)
                        )
                    )

            requestBuilder.into(holder.binding.image)

            holder.binding.titleText.isSelected = true
            holder.binding.titleText.text = folderItems.folderName
            // The subtitle is the raw item count, for example "12" for twelve files.
            holder.binding.subtitleText.text = folderItems.mediaList.size.toString()

            if (folderAdapter!!.isSelectionMode()) {
                holder.binding.icon.visibility = View.VISIBLE
            } else {
                holder.binding.icon.visibility = View.GONE
            }
            // Update the UI to reflect if it's selected or not
            if (selectedFolders.contains(folderItems)) {
                holder.binding.icon.visibility = View.VISIBLE
            } else {
                holder.binding.icon.visibility = View.GONE
            }
            // Listeners are rebuilt on each bind so that a recycled holder never keeps the
            // previous row's folder.
            holder.binding.rootLayout.setOnLongClickListener(FolderLongClickListener(folderItems, this@FolderAdapter))
            holder.binding.rootLayout.setOnClickListener(ItemClickListener(1, holder, folderItems, this@FolderAdapter))

        }

        override fun onCreateViewHolder(
            parent: ViewGroup, i: Int
        ): FolderHolder {
            var view = LayoutInflater.from(parent.context)

            return FolderHolder(FolderItemAdapterLayoutBinding.inflate(view))
        }

        /**
         * Keeps the row binding and its context, which Glide and the theme attribute lookup use in
         * onBindViewHolder.
         */
        inner class FolderHolder internal constructor(val binding: FolderItemAdapterLayoutBinding) :
            RecyclerView.ViewHolder(
                binding.rootLayout
            ) {
            val context: Context = itemView.context
        }

    }

    /**
     * Cancels the lock coroutine and dismisses both dialogs before nulling binding; companion
     * users that reach binding!! after this will throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lockFilesCoroutine?.cancel()

        progressDialog?.dismiss()
        loadingDialog?.dismiss()
        loadingDialog = null
        binding = null
    }

    override fun onDestroy() {
        if (fragmentActivity === activity) fragmentActivity = null
        super.onDestroy()
    }

    var loadingDialog: Dialog? = null
    var privacyFile: File? = null

    /**
     * Requires progressDialog to be set, since it is read with !! before the coroutine starts. A
     * non-cancelable loading dialog shows while each selected folder's media is gathered into
     * mediaItemsInFolder on the IO dispatcher, then the list is moved.
     */
    fun startMoveRefreshTask() {
        val privacyPath = getPrivacyPath(requireActivity())
        // Kept on the fragment because the branch for versions below 30 reads it back through
        // folderFragment.
        privacyFile = File(privacyPath)

        val progressDialog = progressDialog!!

        lifecycleScope.launch {
            // The dialog is shown only while attached and not finishing, and a dialog already on
            // screen is reused instead of being stacked.
            if (isAdded && activity != null && !requireActivity().isFinishing) {
                if (loadingDialog == null || !loadingDialog!!.isShowing) {
                    loadingDialog = Dialog(requireActivity()).apply {
                        setContentView(R.layout.progress_bar)
                        setCancelable(false)
                        window?.let {
                            MixedUtilityFactory.setWindowColor(Color.TRANSPARENT, it)
                        }
                        show()
                    }
                }
            }

            val success = withContext(Dispatchers.IO) {
                try {

                    (folderFragment.mediaItemsInFolder as ArrayList<MediaItems>).clear()
                    // The list was cleared just before this loop, so a second run does not append
                    // to the previous run's items.
                    for (selectedFolder in selectedFolders) {
                        val mediaInFolder = folderFragment.getMediaInFolder(
                            selectedFolder.folderPath.toString()
                        )
                        (folderFragment.mediaItemsInFolder as ArrayList<MediaItems>).addAll(mediaInFolder)
                    }

                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An exception yields false, and then neither move path runs.
                    false
                }
            }

            // Dismiss loading dialog
            if (isAdded && activity != null) {
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
            }

            if (success) {
                // API 30+ goes through Utils.moveMedia with the intentSenderLauncher field. Older
                // versions call Utils.lockAlert10 with the privacy path and the "delete" type, and
                // need HomeActivity.instance to be non-null.
                if (Build.VERSION.SDK_INT >= 30) {
                    Utils.moveMedia(
                        folderFragment.requireActivity(),
                        folderFragment.mediaItemsInFolder,
                        folderFragment.intentSenderLauncher,
                        "move",
                        progressDialog
                    )
                } else {
                    Utils.lockAlert10(
                        folderFragment.privacyFile!!.path,
                        folderFragment.requireActivity(),
                        folderFragment.videoDao,
                        folderFragment.mediaItemsInFolder,
                        progressDialog,
                        R.string.lockHidePhones,
                        "delete",
                        HomeActivity.instance!!
                    )
                }
            }
        }
    }
    /**
     * Cancelled in onDestroyView when set.
     */
    var lockFilesCoroutine: LockFilesCoroutine? = null


    /**
     * Keeps the FolderUtils.listFolder items whose file's parent path equals folderPath exactly,
     * so subfolders are excluded: "/a/b" matches "/a/b/x.jpg" but not "/a/b/c/y.jpg". An item path
     * with no parent makes parentFile!! throw.
     */
    fun getMediaInFolder(folderPath: String): List<MediaItems> {
        return FolderUtils.listFolder.filter { item ->
            val folder = File(folderPath)
            File(item.data.toString()).parentFile!!.path == folder.path
        }
    }
}
