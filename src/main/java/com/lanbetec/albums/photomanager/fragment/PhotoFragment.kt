/*
 * Shows recent media as a grid of grouped rows, with a shimmer placeholder until data arrives.
 * onCreateView builds the adapter from MediaUtils.newRecentGroupList, a GridLayoutManager whose
 * column count comes from a saved preference, and a scroll listener that drives a back-to-top
 * arrow. After that, each true value of MediaUtils.refreshAdapter reloads the items and posts
 * message 0 to swap the shimmer for the grid. onResume asks the view model to reload when
 * HomeActivity.pendingMediaRefresh is set. Handlers, adapter, layout manager, binding and the
 * selection list live in the companion object, and onDestroyView clears the view-bound ones.
 */
package com.lanbetec.albums.photomanager.fragment

import com.lanbetec.albums.photomanager.HomeMenuClickListener
import com.lanbetec.albums.photomanager.ItemActionFunction
import com.lanbetec.albums.photomanager.MultiModeCallback
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.adapter.PhotoAdapter
import com.lanbetec.albums.photomanager.databinding.FragmentPhotoBinding
import com.lanbetec.albums.photomanager.helper.FileUtil
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.respositry.MyRepository
import com.lanbetec.albums.photomanager.respositry.MyViewModel
import com.lanbetec.albums.photomanager.respositry.MyViewModelFactory
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import java.io.File

class PhotoFragment : Fragment(), HomeActivity.FragmentRefreshListenerPhotos {

    val repository = MyRepository()
    /**
     * Created lazily through the factory with this fragment's repository, and first touched in
     * onResume.
     */
    private val viewModel: MyViewModel by viewModels { MyViewModelFactory(repository) }

    /**
     * Throws if fragmentBinding is null, so it may only be read between onCreateView and
     * onDestroyView.
     */
    private val binding: FragmentPhotoBinding
        get() = fragmentBinding!!

    /**
     * Shared by uiHandler and loadHandler, both on the main looper. Only messages 0 and 3 change
     * the UI, while 1 and 2 only log. Any other value returns false and is left to the Handler's
     * own handling.
     */
    private val messageCallback = Handler.Callback { msg ->
        val textStr = when (msg.what) {
            0 -> {
                binding.loadingShimmer.visibility = View.GONE
                binding.photoList.visibility = View.VISIBLE
                "Clean RAM Success"
            }
            1 -> {
                Log.d(TAG, "Clean RAM Runnable()")
                "Now Clean RAM"
            }
            2 -> "Get photo group"
            3 -> {
                // Applies the companion spanCount, so a sender sets that value before posting 3;
                // for example, spanCount 4 gives four columns.
                gridLayoutManager?.spanCount = spanCount
                "Change span!"
            }
            else -> return@Callback false
        }
        Log.d(TAG, "spanCount=$spanCount $textStr")
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in the companion so the adapter below can be built from it; onDestroy clears it
        // only while it still points at this fragment's activity.
        activity?.let { currentActivity = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentPhotoBinding.inflate(inflater, container, false)
        binding.loadingShimmer.visibility = View.VISIBLE
        binding.photoList.visibility = View.GONE

        uiHandler = Handler(Looper.getMainLooper(), messageCallback)
        // The spanSizeLookup below reads the same value, so full-width rows always match the
        // column count.
        spanCount = Constant.getInstance().getCountPhoto(requireActivity(), "prefViewAsPhotoFrg")

        // Item taps go to ItemActionFunction with this fragment and mode 1, passing the position
        // and the tapped image view.
        photoAdapter = PhotoAdapter(currentActivity!!) { pos, imageView -> ItemActionFunction(this, 1).invoke(pos, imageView) }
        // A null group list gives an empty grid until the first refresh.
        photoAdapter!!.items = MediaUtils.newRecentGroupList ?: emptyList()

        loadHandler = Handler(Looper.getMainLooper(), messageCallback)
        gridLayoutManager = GridLayoutManager(currentActivity, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With spanCount 3, a type 1 row takes all 3 spans and sits on its own line, while
                // an ordinary item takes 1, so three items share a row.
                override fun getSpanSize(position: Int): Int {
                    // Title rows (type 1) and type 4 rows fill the whole line
                    return if (photoAdapter!!.getItemViewType(position) == 1 ||
                        photoAdapter!!.getItemViewType(position) == 4
                    ) PhotoFragment.spanCount else 1
                }
            }
        }
        binding.photoList.apply {
            adapter = photoAdapter
            layoutManager = gridLayoutManager
            itemAnimator = SlideInUpAnimator(OvershootInterpolator(1f))
            layoutManager?.isItemPrefetchEnabled = true
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Scrolling down pops the arrow in with a 300 ms scale from 0 to 1, but only when
                // it was GONE, so repeated events do not restart the animation. Scrolling up hides
                // it once the list can no longer scroll toward the top.
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    when {
                        dy > 0 -> if (binding.upArrow.visibility == View.GONE) {
                            binding.upArrow.apply {
                                visibility = View.VISIBLE
                                scaleX = 0f
                                scaleY = 0f
                                animate().apply {
                                    scaleX(1f)
                                    scaleY(1f)
                                    duration = 300
                                    start()
                                }
                            }
                        }
                        dy < 0 -> if (binding.upArrow.isVisible) {
                            if (!rv.canScrollVertically(-1)) binding.upArrow.visibility = View.GONE
                            else binding.upArrow.visibility = View.VISIBLE
                        }
                    }
                }
            })
        }

        binding.upArrow.setOnClickListener {
            // Reads the nullable binding, so a click after teardown does nothing.
            fragmentBinding?.photoList?.scrollToPosition(0)
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Any true value
        // reloads the whole list, and message 0 then swaps the shimmer for it.
        MediaUtils.refreshAdapter.observe(viewLifecycleOwner) {
            if (it == true) {
                photoAdapter?.items = MediaUtils.newRecentGroupList ?: emptyList()
                photoAdapter?.notifyDataSetChanged()
                loadHandler?.sendEmptyMessage(0)
            }
        }

        // Creates the private folder and any missing parents when it is absent.
        val privateImageFolder = File(FileUtil.PRIVATE_PATH_DEFAULT_FOLDER)
        if (!privateImageFolder.exists()) {
            privateImageFolder.mkdirs()
        }

        // Home's grid, settings and selection controls act on this page.
        (currentActivity as? HomeActivity)?.fragmentRefreshListenerPhotosInstance = this

        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PhotoFra_onCreateView")
        return binding.root
    }

    /** The column dialog of Home's more-options popup, opened without the popup. */
    override fun photoGridPicker() {
        // Index 0 opens the grid picker and index 2 (in settings) opens settings; both get a fresh
        // popup and a null view.
        HomeMenuClickListener(PopupWindow(requireContext()), requireActivity() as HomeActivity, 0).onClick(null)
    }

    override fun settings() {
        HomeMenuClickListener(PopupWindow(requireContext()), requireActivity() as HomeActivity, 2).onClick(null)
    }

    /**
     * The grid draws no selection in this version: select all fills the page's selected items
     * (list) and the paths Home holds, and cancel empties them.
     */
    override fun selectAll(selectedPaths: ArrayList<String>?) {
        // Clearing first keeps the list free of duplicates across repeated calls. filterIsInstance
        // drops rows that are not MediaItems, such as titles.
        list.clear()
        list.addAll(photoAdapter?.items.orEmpty().filterIsInstance<MediaItems>())
        selectedPaths?.addAll(list.map { it.data.toString() })
    }

    override fun cancelSelect() = list.clear()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending messages, so a queued 0 cannot reach the binding getter after it has been
        // nulled and throw.
        uiHandler?.removeCallbacksAndMessages(null)
        loadHandler?.removeCallbacksAndMessages(null)
        fragmentBinding = null
        photoAdapter = null
        gridLayoutManager = null
    }

    override fun onDestroy() {
        if (currentActivity === activity) currentActivity = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PhotoFra_onResume")
        // The flag is reset before loading so the next resume does not reload again. The shimmer
        // stays until message 0 hides it.
        if (HomeActivity.pendingMediaRefresh) {
            binding.loadingShimmer.visibility = View.VISIBLE
            binding.photoList.visibility = View.GONE
            HomeActivity.pendingMediaRefresh = false

            viewModel.loadRecentData(requireActivity())
        }
        // Reset on every resume; the next downward scroll shows the arrow again.
        if (binding.upArrow.isVisible) {
            binding.upArrow.visibility = View.GONE
        }
    }

    companion object {
        private const val TAG = "PhotoFragment"

        /**
         * Public, so code outside this class can post messages to messageCallback.
         */
        var uiHandler: Handler? = null
        private var loadHandler: Handler? = null
        var isRefreshPending = false
        var spanCount = 0

        var currentActivity: FragmentActivity? = null
        var photoAdapter: PhotoAdapter? = null
        var gridLayoutManager: GridLayoutManager? = null
        var fragmentBinding: FragmentPhotoBinding? = null
        /**
         * Holds the selection filled by selectAll and emptied by cancelSelect; being in the
         * companion, it outlives view recreation.
         */
        val list = ArrayList<MediaItems>()
    }
}
