/*
 * Shows the files in the app's private folder as a grid and lets the user select some of them to
 * restore, share or delete, with an ad slot above the list. initView settles storage access first.
 * On API 30 and later it restores the saved tree and shows the access sheet instead of building
 * the screen when that tree is missing or has lost its grant; only after that do setupViews and
 * loadLockedMedia run. Loading reads the folder on the IO dispatcher, wraps each file in a
 * MediaItem, sorts on the main thread and gives the adapter a fresh list. The selection lives in
 * the companion's selectedItems, which the adapter, the listeners and the tasks all share. The
 * restore and delete tasks copy it when they are constructed and reload through onMoveComplete.
 */
package com.lanbetec.albums.photomanager.lock

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanbetec.albums.photomanager.CallbackDispatcher2
import com.lanbetec.albums.photomanager.CallbackDispatcher3
import com.lanbetec.albums.photomanager.ClickHandler
import com.lanbetec.albums.photomanager.ItemLongClickListener
import com.lanbetec.albums.photomanager.LockFolderClickListener as LockFolderActionListener
import com.lanbetec.albums.photomanager.MoreAppClickListener3
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.PopupMenuClickListener
import com.lanbetec.albums.photomanager.PrivateAlbumsUpdateRunnable
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.BaseActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.customClasses.OnCustomPopupWindowListener
import com.lanbetec.albums.photomanager.customClasses.PopupWindowDialog
import com.lanbetec.albums.photomanager.databinding.ActivityPrivateAlbumsBinding
import com.lanbetec.albums.photomanager.databinding.DialogAskForDeleteOptionBinding
import com.lanbetec.albums.photomanager.databinding.DialogMoreOptionBinding
import com.lanbetec.albums.photomanager.databinding.DialogSetColumnBinding
import com.lanbetec.albums.photomanager.databinding.DialogSortingBinding
import com.lanbetec.albums.photomanager.databinding.PhotoItemAdapterBinding
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.helper.UnlockFilesAsync
import com.lanbetec.albums.photomanager.respositry.MediaItem
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.OnItemLongClickListener
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.lanbetec.albums.photomanager.utilsClass.getPrivacyPath
import com.lazygeniouz.dfc.file.DocumentFileCompat
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The private folder. From API 30 on the locked items are read through the document tree the user
 * granted for the private folder (saved under "WpUri"); below that straight from the folder.
 * The list is sorted and laid out in columns as the "LockSortShowFolder",
 * "LOckfolSortOrderShowFolder" and "LockViewAsShowFolder" preferences say.
 */
class LockFolderActivity : BaseActivity<ActivityPrivateAlbumsBinding>(), OnItemLongClickListener,
    Utils.MoveCompleteListener, UnlockFilesAsync.MoveCompleteListener {
    /**
     * Assigned in initView; being lateinit, reading it before initView runs throws.
     */
    lateinit var videoDao: VideoDao
    /**
     * Stays null until setupViews runs, which onResume relies on to skip reloading while only the
     * access sheet is shown.
     */
    var showFolderAdapter: ShowFolderAdapter? = null
    /**
     * Holds the access sheet built by showBottomSheet.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Filled in by ViewOptions.onBindPopup each time the view options popup opens.
     */
    var popupWindow: PopupWindow? = null

    /** Column count picked in the column dialog; its OK button saves it. */
    @JvmField
    var defaultColumnCount = 4
    /**
     * The column count the grid was actually built with, read from "LockViewAsShowFolder" in
     * setupViews; defaultColumnCount only tracks the dialog's choice.
     */
    var GRID_COLUMN_COUNT = 4

    /** Sort field picked in the sort dialog: 0 date, 1 name, 2 size. */
    @JvmField
    var scrollPosition = 0

    /** Sort direction picked in the sort dialog: true is ascending. */
    @JvmField
    var isLoadingDone: Boolean? = false

    /** Document id of the private folder on the primary volume, as the folder picker names it. */
    val privacyPath: String
        get() = "primary:" + File(getPrivacyPath(this)).relativeTo(Environment.getExternalStorageDirectory()).path

    /** Where unlocked items go below API 30, as in LockPreviewActivity. */
    val videoFolder: File
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoImageFolder")

    /**
     * Registered as a field initializer, since registerForActivityResult must be called before the
     * activity is started; every result goes to CallbackDispatcher2.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        CallbackDispatcher2(this, 19).onActivityResult(it)
    }

    override fun inflateBinding() = ActivityPrivateAlbumsBinding.inflate(layoutInflater)

    /**
     * The order is fixed: database and back handling first, then the access check, which may
     * return early, and only then the views and the first load.
     */
    override fun initView() {
        // Set before any early return, so instance points at this activity even while only the
        // access sheet is up.
        instance = this
        videoDao = VideoDatabase.getInstance(this).videoDao()
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockFolderAct_initView")
        onBackPressedDispatcher.addCallback(this, LockFolderBackPressedCallback(this))
        // Makes sure the private folder exists, both for the direct read below API 30 and so the
        // folder picker can offer it; an existing folder is left as it is.
        File(getPrivacyPath(this)).mkdirs()
        // The folder picker is needed until a granted tree is saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // With "" as the default, the value is empty when no tree has been saved yet.
            val saved = getSharedPreferences(packageName, Context.MODE_PRIVATE).getString("WpUri", "")!!
            if (saved.isNotEmpty()) treeUri = Uri.parse(saved)
            // A saved URI alone is not enough: the persisted grant can be revoked, so it is
            // checked against the resolver's current grants.
            if (saved.isEmpty() || !hasTreeUriPermission()) {
                // Neither setupViews nor loadLockedMedia runs on this path, so the grid and
                // adapter are not built yet.
                showSheetInBackground()
                return
            }
        }
        // The interstitial is shown only once access is already in place.
        Gallery_Googlinterads.googleinter_show(this, "LockFolderAct_initView")
        setupViews()
        loadLockedMedia()
    }

    /**
     * Needs an exact Uri match among the persisted grants, and a grant with read permission.
     */
    fun hasTreeUriPermission() = treeUri != null &&
        contentResolver.persistedUriPermissions.any { it.uri == treeUri && it.isReadPermission }

    /** The picked tree counts only when it is the private folder itself. */
    fun hasFolderAccess(): Boolean {
        // For example, a private folder at <storage>/Foo/.private gives "primary:Foo/.private";
        // picking a parent or a subfolder gives another id and is refused.
        if (DocumentsContract.getTreeDocumentId(folderUri) != privacyPath) return false
        // treeUri takes the picked tree before the grant is checked, so it stays set even when
        // this returns false.
        treeUri = folderUri
        return hasTreeUriPermission()
    }

    fun requestFolderAccess() = showSheetForTreeUri()

    /** Asks for the private folder; the confirm card opens the folder picker, the close icon leaves. */
    fun showBottomSheet() {
        val sheet = DialogAskForDeleteOptionBinding.inflate(layoutInflater)
        bottomSheetDialog = BottomSheetDialog(this).apply {
            setContentView(sheet.root)
            // Back and touches outside cannot dismiss the sheet; only the close icon and the
            // confirm card leave it.
            setCancelable(false)
            show()
        }
        sheet.textView.text = getString(R.string.private_folder_access)
        sheet.textViewTwo.text = getString(R.string.ok)
        // Only one action card is offered on this sheet.
        sheet.cardViewTwo.visibility = View.GONE
        sheet.imageView.setOnClickListener(LockFolderActionListener(this, 0))
        sheet.cardView.setOnClickListener(LockFolderActionListener(this, 6))
    }

    fun setupViews() {
        // The grid's column count comes from the saved preference and is fixed when the layout
        // manager is created.
        GRID_COLUMN_COUNT = Constant.getInstance().getCountPhoto(this, "LockViewAsShowFolder")
        showFolderAdapter = ShowFolderAdapter(this)
        binding.albumList.layoutManager = GridLayoutManager(this, GRID_COLUMN_COUNT)
        binding.albumList.adapter = showFolderAdapter
        binding.albumList.addOnScrollListener(LockFolderScrollListener(this))
        // The screen always starts outside selection mode, with the toolbar visible.
        hideSelectionBars()
        binding.fabImage.setOnClickListener(LockFolderActionListener(this, 1))
        binding.searchIcon.setOnClickListener(LockFolderActionListener(this, 2))
        binding.contentLayout.setOnClickListener(LockFolderActionListener(this, 3))
        binding.addImage.setOnClickListener(LockFolderActionListener(this, 4))
        binding.cardContainer.setOnClickListener(LockFolderActionListener(this, 5))
        binding.gridLayout.setOnClickListener(LockFolderActionListener(this, 12))
        binding.menuLayout.setOnClickListener(LockFolderClickListener(this))
        // A new popup is built on each tap of the more icon.
        binding.moreIcon.setOnClickListener { PopupWindowDialog(it, this, ViewOptions(this)) }
        // The native ad needs all three: no premium purchase, a network connection and the remote
        // flag set to "yes".
        if (!MainApp.getAppPref().getAppPurchasePremium() && Utils.isConnected(this) &&
            GalleryGlob.Want_To_Show_Native_LOckShowFolderAct == "yes"
        ) {
            binding.adContainer.visibility = View.VISIBLE
            loadNativeAd()
        } else {
            // With no ad to load, the container is hidden and the posted runnable runs on the UI
            // thread once the shimmer view is attached.
            binding.shimmerLayout.post(PrivateAlbumsUpdateRunnable(this, 2))
            binding.adContainer.visibility = View.GONE
        }
    }

    /** The view options popup: its first row opens the column dialog, the second the sort dialog. */
    class ViewOptions(private val activity: LockFolderActivity) : OnCustomPopupWindowListener<DialogMoreOptionBinding> {
        /**
         * Inflated with the activity's inflater, so the popup uses the activity's theme.
         */
        override fun createBinding() = DialogMoreOptionBinding.inflate(activity.layoutInflater)

        override fun onBindPopup(binding: DialogMoreOptionBinding, popupWindow: PopupWindow) {
            activity.popupWindow = popupWindow
            binding.textView.setText(R.string.view_as)
            binding.textViewTwo.setText(R.string.sort_by)
            // Only the first two rows of the shared options layout are used here.
            binding.linearLayoutThree.visibility = View.GONE
            binding.linearLayoutFour.visibility = View.GONE
            binding.linearLayout.setOnClickListener(PopupMenuClickListener(popupWindow, activity, 0))
            binding.linearLayoutTwo.setOnClickListener(PopupMenuClickListener(popupWindow, activity, 1))
        }
    }

    fun loadNativeAd() {
        // A successful load is handed to CallbackDispatcher3 with the ad container.
        AdLoader.Builder(this, GalleryGlob.UG_NATIVE_LOckSHOWFOLDER_ACT)
            .forNativeAd(CallbackDispatcher3(20, this, binding.adContainer))
            .withAdListener(object : AdListener() {
                // A failed ad falls back to the in-house card when that is enabled and listed.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // The isFinishing check keeps the fallback card from being inflated into a
                    // closing activity.
                    if (GalleryGlob.Want_To_Show_MoreApp_Native_OnFailed == "yes" &&
                        GalleryRemoteConfigManager.moreapp_list.isNotEmpty() && !isFinishing
                    ) showMoreAppAd()
                    else binding.shimmerLayout.post(PrivateAlbumsUpdateRunnable(this@LockFolderActivity, 5))
                }
            }).build().loadAd(AdRequest.Builder().build())
    }

    /**
     * Only called once moreapp_list is known to be non-empty, so index 0 always exists after the
     * wrap below.
     */
    fun showMoreAppAd() {
        binding.shimmerLayout.post(PrivateAlbumsUpdateRunnable(this, 4))
        binding.shimmerLayout.visibility = View.GONE
        val moreAppView = layoutInflater.inflate(R.layout.custom_more_app_layout_frame, null)
        binding.adContainer.removeAllViews()
        binding.adContainer.addView(moreAppView)
        // The counter is global and moves before it is read. With 3 apps and the counter at 2 it
        // becomes 3, wraps to 0, and the app at index 0 is shown, so each call moves the rotation
        // on across screens.
        GalleryGlob.ad_counter++
        if (GalleryGlob.ad_counter >= GalleryRemoteConfigManager.moreapp_list.size) GalleryGlob.ad_counter = 0
        val index = GalleryGlob.ad_counter
        val app = GalleryRemoteConfigManager.moreapp_list[index]
        Glide.with(this).load(app.appIcon).into(moreAppView.findViewById<ImageView>(R.id.bigIcon))
        moreAppView.findViewById<TextView>(R.id.bigTitle).text = app.appName
        moreAppView.findViewById<TextView>(R.id.bigDesc).text = app.appDescription
        moreAppView.setOnClickListener(MoreAppClickListener3(this, index, 1))
        moreAppView.findViewById<Button>(R.id.rateButton).setOnClickListener(MoreAppClickListener3(this, index, 0))
    }

    /**
     * Both global ad flags are set before leaving the app; when no app can open the link, the
     * error is only logged and the flags stay set.
     */
    fun openLink(context: Context, url: String?) {
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, url?.toUri()))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** The locked items, unsorted; read on the IO dispatcher. */
    suspend fun loadPhotosInBackground(): List<MediaItem> = withContext(Dispatchers.IO) {
        // On API 30 and later this relies on initView having checked treeUri; only files directly
        // in the tree are listed, and subfolders are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            DocumentFileCompat.fromTreeUri(this@LockFolderActivity, treeUri!!)?.listFiles().orEmpty()
                .filter { it.isFile() }
                .map { mediaItem(it.uri, it.uri.toString(), it.name, it.lastModified, it.length) }
        } else {
            // listFiles gives null for an unreadable folder; orEmpty turns that into an empty
            // list.
            File(getPrivacyPath(this@LockFolderActivity)).listFiles().orEmpty().filter { it.isFile }
                .map { mediaItem(Uri.fromFile(it), it.path, it.name, it.lastModified(), it.length()) }
        }
    }

    /**
     * The file's modified time fills all three date fields, width and height are 0, and the type
     * field holds "VIDEO" or "IMAGE" judged from the name; the adapter and restoreItem choose on
     * that field.
     */
    private fun mediaItem(uri: Uri, path: String, name: String, modified: Long, size: Long) = MediaItem(
        null, uri, path, getPrivacyPath(this), name, modified, modified, modified, 0, 0, size,
        if (Utils.isVideoFile(name)) "VIDEO" else "IMAGE", 0L, false
    )

    /** Loads the locked items in the stored order, the same order LockPreviewActivity pages through. */
    fun loadLockedMedia() {
        // Runs on the main thread in the activity's lifecycle scope, so destroying the activity
        // cancels a pending load.
        lifecycleScope.launch {
            val items = loadPhotosResult()
            val ascending = Constant.getInstance().GetBoolean(this@LockFolderActivity, "LOckfolSortOrderShowFolder")
            // For example, "LockSortShowFolder" 1 with the ascending preference false gives the
            // name comparator reversed, so names sort from the end of the alphabet; any value
            // outside 0 to 2 keeps the folder's own order.
            val comparator: Comparator<MediaItem>? = when (Constant.getInstance().getInt(this@LockFolderActivity, "LockSortShowFolder")) {
                0 -> ShowFolderCompareByDate()
                1 -> ShowFolderCompareByName()
                2 -> ShowFolderCompareBySize()
                else -> null
            }
            // The ascending flag has no effect when there is no comparator.
            val sortedList = if (comparator == null) items else items.sortedWith(if (ascending) comparator else comparator.reversed())
            // The adapter gets its own list, so later changes to it do not touch sortedList.
            showFolderAdapter?.items = ArrayList(sortedList)
            showFolderAdapter?.notifyDataSetChanged()
            updateEmptyState(sortedList)
        }
    }

    fun updateEmptyState(itemList: List<MediaItem>) {
        // The empty view and the grid are always shown as opposites.
        binding.emptyLayout.visibility = if (itemList.isEmpty()) View.VISIBLE else View.GONE
        binding.albumList.visibility = if (itemList.isEmpty()) View.GONE else View.VISIBLE
    }

    fun updateColumnDialogColors(binding: DialogSetColumnBinding, columns: Int) {
        // Only 2, 3 and 4 columns have a box; any other count leaves all three unselected.
        val options = listOf(2 to binding.imageViewTwo, 3 to binding.imageViewThree, 4 to binding.imageViewFour)
        for ((count, image) in options) {
            image.setBackgroundResource(if (count == columns) R.drawable.rounded_box_selected else R.drawable.rounded_box)
        }
    }

    fun setSortLabels(binding: DialogSortingBinding, sortMode: Int) {
        // Any other mode leaves the title text as it was.
        when (sortMode) {
            0 -> binding.titleText.text = getString(R.string.date)
            1 -> binding.titleText.text = getString(R.string.media_sort_alphabetic_title)
            2 -> binding.titleText.text = getString(R.string.size)
        }
    }

    /** Copies a locked item into DCIM/<app name>/ through the media store, then removes it from the tree. */
    fun restoreItem(item: MediaItem): Boolean {
        // Runs on refreshTask's background thread and only on API 30 and later, where the primary
        // external volume name exists.
        val collection = if (item.mimeType == "VIDEO") MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        else MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val values = ContentValues().apply {
            // For example, an app name "X" gives the relative path "DCIM/X/".
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + getString(R.string.app_name) + "/")
            put(MediaStore.MediaColumns.DISPLAY_NAME, item.name)
        }
        // When the media store refuses the insert, nothing is copied and the source is kept.
        val uri = contentResolver.insert(collection, values) ?: return false
        // If opening or copying throws, the source stays in the tree and refreshTask counts the
        // item as failed.
        contentResolver.openOutputStream(uri)!!.use { out -> contentResolver.openInputStream(item.uri!!)!!.use { it.copyTo(out) } }
        // The result is false also when the copy was made but the source could not be deleted.
        return DocumentFileCompat.fromSingleUri(this, item.uri!!)?.delete() == true
    }

    fun clearSelection() {
        selectedItems.clear()
        showFolderAdapter?.notifyDataSetChanged()
        // The title shows the selected count, so it is reset to zero with the selection.
        binding.titleText.text = "0"
        hideSelectionBars()
    }

    fun hideSelectionBars() {
        // The flag lives in the companion, so code outside this activity object reads it too.
        isInSelectionMode = false
        binding.selectionBar.visibility = View.GONE
        binding.bottomBar.visibility = View.GONE
        binding.toolbarLayout.visibility = View.VISIBLE
    }

    /**
     * selectedCount is not used; a long click only swaps the toolbar for the selection bars.
     */
    override fun onItemLongClick(selectedCount: Int) {
        binding.selectionBar.visibility = View.VISIBLE
        binding.bottomBar.visibility = View.VISIBLE
        binding.toolbarLayout.visibility = View.GONE
    }

    override fun onItemClick(count: String) {}

    /** After an unlock or delete the selection is dropped and the folder read again. */
    override fun onMoveComplete() {
        clearSelection()
        loadLockedMedia()
    }

    /** Back leaves selection mode first, then the screen. */
    fun handleBack() {
        // Reached through LockFolderBackPressedCallback, which initView registers.
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockFolderAct_OnBack")
        // The selection bar's visibility decides whether back only clears the selection or
        // finishes the screen.
        if (binding.selectionBar.visibility == View.VISIBLE) clearSelection() else finish()
    }

    override fun onResume() {
        super.onResume()
        // needsReload is a companion flag; the adapter check skips reloading when setupViews has
        // not run yet.
        if (needsReload && showFolderAdapter != null) {
            needsReload = false
            loadLockedMedia()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The selection list is static and outlives the activity, so it is emptied here.
        selectedItems.clear()
        // Cleared only if it still points here, so a newer activity keeps its reference when an
        // older one is destroyed later.
        if (instance == this) instance = null
    }

    class ShowFolderAdapter(val listener: OnItemLongClickListener) :
        RecyclerView.Adapter<ShowFolderAdapter.ShowFolderAdapterViewHolder>() {
        /**
         * Replaced as a whole by loadLockedMedia before each notifyDataSetChanged.
         */
        var items = ArrayList<MediaItem>()

        inner class ShowFolderAdapterViewHolder(val binding: PhotoItemAdapterBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
            val outerAdapter: ShowFolderAdapter
                get() = this@ShowFolderAdapter

            init {
                // The click handler is attached once per holder rather than on every bind, and is
                // given the holder and adapter to work with when it is tapped.
                binding.rootLayout.setOnClickListener(ClickHandler(5, this, this@ShowFolderAdapter))
            }
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ShowFolderAdapterViewHolder(PhotoItemAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ShowFolderAdapterViewHolder, position: Int) {
            val item = items[position]
            val b = holder.binding
            // Glide loads both the content URIs from the tree and the file URIs from the direct
            // read.
            Glide.with(holder.itemView.context).load(item.uri).into(b.badgeImage)
            // The video badge follows the item's type field.
            b.linearLayout.visibility = if (item.mimeType == "VIDEO") View.VISIBLE else View.GONE
            // Rebound on every bind because the listener captures the item now at this position.
            b.rootLayout.setOnLongClickListener(ItemLongClickListener(this, holder, item, 0))
            // An item counts as selected when the shared selectedItems list contains it.
            val selected = selectedItems.contains(item)
            b.iconImage.visibility = if (selected) View.VISIBLE else View.GONE
            // A selected tile is inset by 15 pixels on every side, so the colored background shows
            // around it.
            b.frameLayout.setPadding(if (selected) 15 else 0, if (selected) 15 else 0, if (selected) 15 else 0, if (selected) 15 else 0)
            b.frameLayout.setBackgroundColor(
                if (selected) Constant.getResourceFromAttr(R.attr.adapterViewItem, holder.itemView.context) else Color.TRANSPARENT
            )
        }
    }

    /** Shares the selection; a started chooser ends selection mode. */
    class shareTask(val activity: LockFolderActivity, val selectedItems: List<MediaItem>) {
        var progressDialog: Dialog? = null

        /**
         * Should be called from a main-thread coroutine: the dismiss and clearSelection after the
         * IO step run in the caller's context.
         */
        suspend fun execute() {
            withContext(Dispatchers.Main) { shareTaskShowDialog() }
            val shared = withContext(Dispatchers.IO) { shareTaskExecuteResult() }
            progressDialog?.dismiss()
            // Selection mode ends only when sharing reports success.
            if (shared) activity.clearSelection()
        }
    }

    /** Unlocks the selection. Below API 30 the move is handed to UnlockFilesAsync afterwards. */
    @SuppressLint("StaticFieldLeak")
    class refreshTask(val activity: LockFolderActivity) : AsyncTask<Void?, Void?, Boolean>() {
        lateinit var progressDialog: ProgressDialog
        /** The selection as started; onDestroy clears the shared list while this may still run. */
        private val items = ArrayList(selectedItems)

        override fun onPreExecute() {
            // Not cancelable, so it stays until onPostExecute dismisses it.
            progressDialog = progress(activity)
        }

        override fun doInBackground(vararg params: Void?): Boolean {
            // Below API 30 nothing is done here; the move happens in onPostExecute.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return true
            var success = true
            // A failing item does not stop the loop. With 3 items where the second throws, the
            // first and third are restored and the result is false, which shows the error toast.
            for (item in items) {
                try {
                    if (!activity.restoreItem(item)) success = false
                } catch (e: Exception) {
                    e.printStackTrace()
                    success = false
                }
            }
            return success
        }

        override fun onPostExecute(success: Boolean) {
            Utils.dismissWhileShown(activity, progressDialog)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Creates the Downloads target folder before UnlockFilesAsync moves the items
                // there, with this activity as the completion listener.
                activity.videoFolder.mkdirs()
                UnlockFilesAsync(activity, activity.videoFolder.path, items, "move", Dialog(activity), activity).execute()
                return
            }
            // The reload runs before the toast, whether or not every item was restored.
            activity.onMoveComplete()
            Constant.showToast(activity, activity.getString(if (success) R.string.restored else R.string.txt_some_error))
        }
    }

    /** Deletes the selection from the granted tree (API 30 on; below that Utils.hidetrashDeleteAlert10 does it). */
    @SuppressLint("StaticFieldLeak")
    class deleterefreshTask(val activity: LockFolderActivity) : AsyncTask<Void?, Void?, Boolean>() {
        lateinit var progressDialog: ProgressDialog
        /**
         * A copy taken at construction, like refreshTask's.
         */
        private val items = ArrayList(selectedItems)

        override fun onPreExecute() {
            progressDialog = progress(activity)
        }

        /**
         * Keeps going past failures; the result is false as soon as any delete does not report
         * true.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            var success = true
            for (item in items) {
                if (DocumentFileCompat.fromSingleUri(activity, item.uri!!)?.delete() != true) success = false
            }
            return success
        }

        override fun onPostExecute(success: Boolean) {
            Utils.dismissWhileShown(activity, progressDialog)
            // The selection is cleared and the folder reloaded even after a partial failure.
            activity.onMoveComplete()
            if (!success) Constant.showToast(activity, activity.getString(R.string.txt_some_error))
        }
    }

    /**
     * These values live outside any single activity object, so they survive the activity being
     * recreated.
     */
    companion object {
        var instance: LockFolderActivity? = null
        /**
         * A true value makes the next onResume reload the folder, once.
         */
        var needsReload = false
        var isInSelectionMode = false
        var loadingDialog: Dialog? = null

        /** The granted tree the locked items are read from, and the one the picker last returned. */
        var treeUri: Uri? = null
        var folderUri: Uri? = null

        /** Shared by the adapter, the listeners and the tasks. */
        @JvmField
        val selectedItems = ArrayList<MediaItem>()

        @JvmStatic
        fun tintSortIcons(binding: DialogSortingBinding) {
            // Puts all three radio icons back to the unselected image.
            binding.iconFourth.setImageResource(R.drawable.unselected_radio)
            binding.iconFifth.setImageResource(R.drawable.unselected_radio)
            binding.iconSixth.setImageResource(R.drawable.unselected_radio)
        }

        /**
         * Shown at once and not cancelable, so the user cannot dismiss it while a task is running.
         */
        private fun progress(activity: LockFolderActivity) = ProgressDialog(activity).apply {
            setMessage(activity.getString(R.string.loading))
            setCancelable(false)
            show()
        }
    }
}
