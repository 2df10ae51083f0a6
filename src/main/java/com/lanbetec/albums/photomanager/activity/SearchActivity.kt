/*
 * Shows a four-column grid of media items and narrows it as the user types, keeping items whose
 * display name contains the query, ignoring case. initView sets everything up. It builds the
 * PhotoAdapter and grid, then registers the back handler, the text watcher, the icon click
 * listeners and an observer on MediaUtils.refreshAdapter. Last, it focuses the input and shows the
 * keyboard. The adapter keeps allItems as the full set and filteredItems as the displayed subset;
 * each keystroke rebuilds filteredItems from allItems and toggles searchBar through the static
 * searchActivity reference, so initView must run before anything reads that reference.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanbetec.albums.photomanager.ActionClickListener
import com.lanbetec.albums.photomanager.DispatchingFunction1
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.SearchActivityClickListener
import com.lanbetec.albums.photomanager.databinding.ActivitySearchBinding
import com.lanbetec.albums.photomanager.databinding.PhotoItemAdapterBinding
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

class SearchActivity : BaseActivity<ActivitySearchBinding>() {
    /**
     * Null until initView creates it, so readers use safe calls.
     */
    var photoAdapter: PhotoAdapter? = null
     private var layoutManager: GridLayoutManager? = null

    override fun inflateBinding(): ActivitySearchBinding =
        ActivitySearchBinding.inflate(layoutInflater)

    /**
     * Back works in two steps. With text in the query, the first press clears it, which fires the
     * text watcher and restores the full list, and hides the keyboard. A press with an empty query
     * closes the activity.
     */
    fun handleBackPress() {
        MainApp.mFirebaseAnalytics.logEvent("SearchAct_OnBack", Bundle())

        if (binding.searchInput.text.isNotEmpty()) {
            binding.searchInput.setText("")
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                binding.searchInput.windowToken,
                0
            )
        } else {
            finish()
        }
    }

    override fun initView() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainRoot), MultiTypeCallbackDispatcher(12))
        MainApp.mFirebaseAnalytics.logEvent("SearchAct_initView", Bundle())

        // Assigned before the watcher is attached, because onTextChanged reaches updateEmptyView
        // through this static reference rather than the enclosing activity.
        searchActivity = this
        photoAdapter = PhotoAdapter()
        layoutManager = GridLayoutManager(this,4)
        binding.resultList.apply {
            this.adapter = this@SearchActivity.photoAdapter
            this.layoutManager = this@SearchActivity.layoutManager
            itemAnimator = SlideInUpAnimator(OvershootInterpolator(1f))
            // Inside apply this resolves to the RecyclerView's own layoutManager, which is the
            // grid assigned just above.
            layoutManager?.isItemPrefetchEnabled = true
        }
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            }
        )

        binding.searchInput.addTextChangedListener(object : TextWatcher {
             override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

             override fun afterTextChanged(editable: Editable) {}

            @SuppressLint("NotifyDataSetChanged")
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                // Filter the adapter by display name, ignoring case
                photoAdapter?.apply {
                    // An empty query shows every item. With query "ab", "Cabin.jpg" and "ABC.mp4"
                    // are kept, while items with a null displayName are always dropped.
                    filteredItems = if (charSequence.toString().isEmpty()) {
                        allItems
                    } else {
                        allItems.filter {
                            (it.displayName?.contains(charSequence.toString(), true) ?: false) == true
                        }
                    }
                    // A whole-list refresh, since a filter pass can remove or restore items at any
                    // position.
                    notifyDataSetChanged()
                    searchActivity.updateEmptyView(filteredItems)
                }
            }
        })

        binding.micIcon.setOnClickListener(SearchActivityClickListener(this, 0))
        binding.clearIcon.setOnClickListener(SearchActivityClickListener(this, 1))
        binding.backIcon.setOnClickListener(SearchActivityClickListener(this, 2))
        // The flag 1 is InputMethodManager.SHOW_IMPLICIT.
        binding.searchInput.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            binding.searchInput,
            1
        )
        MediaUtils.refreshAdapter.observe(
            this,
            Observer<Boolean> { DispatchingFunction1(this, 24).invoke(it) }
        )
    }

     /**
      * searchBar is visible only when the list is empty; with one or more matches it is GONE and
      * takes no layout space.
      */
     fun updateEmptyView(list: List<MediaItems>) {
        if (list.isEmpty()) {
            binding.searchBar.visibility = View.VISIBLE
        } else {
            binding.searchBar.visibility = View.GONE
        }
    }

    companion object {
        // Most recently created instance
        lateinit var searchActivity: SearchActivity
        fun getInstance() = searchActivity
    }

    /**
     * The grid counts and binds filteredItems, while allItems is the source the filter reads and
     * the index space handed to the click listener.
     */
    class PhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var allItems: List<MediaItems> = emptyList()
        /**
         * Starts as the same list object as allItems; reassigning allItems later leaves this field
         * unchanged until the next filter pass.
         */
        var filteredItems: List<MediaItems> = allItems

        inner class RecentViewHolder(val binding: PhotoItemAdapterBinding) :
            RecyclerView.ViewHolder(binding.rootLayout) {
            val context = binding.rootLayout.context
        }

        override fun getItemCount(): Int = filteredItems.size

        override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val holder = viewHolder as RecentViewHolder
            val media = filteredItems[position]
            // Position in the full list rather than the filtered one. If all is [A,B,C] and
            // filtered is [C], position is 0 but mainPos is 2. indexOf uses equals, so duplicates
            // yield the first match and an absent item yields -1.
            val mainPos = allItems.indexOf(media)

            holder.binding.apply {
                // The footer is shown only for items whose data path is on the SD card.
                if (Utils.isFileOnSDCard(media.data.toString())) {
                    footerLayout.visibility = View.VISIBLE
                } else {
                    footerLayout.visibility = View.GONE
                }
                val resourceId = Constant.getResourceFromAttr(
                    R.attr.placeholderAdapterImageD,
                    holder.context
                )

                Glide.with(holder.context)
                    .load(media.contentUri)
                    .placeholder(resourceId)
                    .into(badgeImage)

                // Only an exact "VIDEO" mediaType shows the duration row; a null duration leaves
                // titleText empty but visible.
                if (media.mediaType == "VIDEO") {
                    linearLayout.visibility = View.VISIBLE
                    titleText.visibility = View.VISIBLE
                    titleText.text = media.duration?.toLong()?.let { Utils.convertToStringTime(it) }
                } else {
                    linearLayout.visibility = View.GONE
                    titleText.visibility = View.GONE
                }
                rootLayout.setOnClickListener(ActionClickListener(holder, mainPos, 1, this@PhotoAdapter))
            }
        }

        /**
         * Every row uses the same layout, so viewType is not consulted.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder =
            RecentViewHolder(PhotoItemAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        companion object {
            private const val viewType = 0
        }
    }
}
