/*
 * Shows the user's favourite media in a two-column grid and fills an optional ad slot above it.
 * initView wires the layout, the ad slot, the grid and the back handling, then observes the
 * favourites query from the shared VideoDao. The ad slot tries a native ad or a more-app card,
 * depending on remote flags, premium status and connectivity; failures and skipped cases post a
 * FavouriteRefreshTask with a numeric code. The flags AppOpenAdManager.isShowingAd and
 * GalleryGlob.isInterAdShowed are set around ad clicks and external launches, then reset in
 * onPause and onResume while a PremiumDialog is not showing.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.MultiModeCallback
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.lanbetec.albums.photomanager.ActivityObserver
import com.lanbetec.albums.photomanager.ClickHandler
import com.lanbetec.albums.photomanager.FavouriteRefreshTask
import com.lanbetec.albums.photomanager.ItemActionFunction
import com.lanbetec.albums.photomanager.ItemClickListener
import com.lanbetec.albums.photomanager.MoreAppClickListener
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.databinding.ActivityFavouriteBinding
import com.lanbetec.albums.photomanager.databinding.PhotoItemAdapterBinding
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.dialoge.PremiumDialog
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

class FavouriteActivity : BaseActivity<ActivityFavouriteBinding>() {
    /**
     * Built in initView, so it stays null until then; the safe-call uses below rely on that.
     */
    private var layoutManager: GridLayoutManager? = null
    lateinit var favoriteAdapter: FavoriteAdapter
    companion object {
        /**
         * Shared by every instance and assigned in initView; reading it before any initView has
         * run throws UninitializedPropertyAccessException.
         */
        lateinit var videoDao: VideoDao
    }
    /**
     * Kept so onPause and onResume can tell whether the dialog is on screen before they reset the
     * ad flags.
     */
    var premiumDialog: PremiumDialog? = null

    override fun inflateBinding(): ActivityFavouriteBinding {
        val layoutInflater: LayoutInflater = getLayoutInflater()
        val inflate: View = layoutInflater.inflate(R.layout.activity_favourite, null, false)
        // Holds the ID being checked at each step, so the exception below names the first view
        // that is missing. For example, if frame is absent, it still holds R.id.frame when the
        // nesting falls through.
        var firstResId: Int = R.id.banner_container
        val banner_container = ViewBindings.findChildViewById<RelativeLayout>(inflate, R.id.banner_container)
        if (banner_container != null) {
            firstResId = R.id.frame
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(inflate, R.id.frame)
            if (frameLayout != null) {
                firstResId = R.id.img_favAct_back
                val appCompatImageView = ViewBindings.findChildViewById<ImageView>(inflate, R.id.img_favAct_back)
                if (appCompatImageView != null) {
                    firstResId = R.id.nativeload
                    val nativeload = ViewBindings.findChildViewById<ShimmerFrameLayout>(inflate, R.id.nativeload)
                    if (nativeload != null) {
                        firstResId = R.id.nativeloadbanner
                        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.nativeloadbanner)
                        if (linearLayout != null) {
                            // The root is cast only after the earlier lookups succeed; a root of
                            // another type throws ClassCastException here, not the
                            // NullPointerException below.
                            val relativeLayout = inflate as RelativeLayout
                            firstResId = R.id.recyclerView
                            val rvFavourite = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.recyclerView)
                            if (rvFavourite != null) {
                                firstResId = R.id.txtnative
                                // txtnative, txtbannerads and txtbannerheader must exist for
                                // inflation to succeed, although they are not passed to the
                                // binding.
                                if (ViewBindings.findChildViewById<TextView>(inflate, R.id.txtnative) != null) {
                                    firstResId = R.id.txtbannerads
                                    if (ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.txtbannerads) != null) {
                                        firstResId = R.id.txtbannerheader
                                        if (ViewBindings.findChildViewById<RelativeLayout>(inflate, R.id.txtbannerheader) != null) {
                                            firstResId = R.id.txt_favAct_title
                                            val appCompatTextView = ViewBindings.findChildViewById<TextView>(inflate, R.id.txt_favAct_title)
                                            if (appCompatTextView != null) {
                                                firstResId = R.id.v_favAct_gap
                                                val v_favAct_gap = ViewBindings.findChildViewById<View>(inflate, R.id.v_favAct_gap)
                                                if (v_favAct_gap != null) {
                                                    val bindingActivityFavouriteBinding: ActivityFavouriteBinding =
                                                        ActivityFavouriteBinding(
                                                            relativeLayout,
                                                            banner_container,
                                                            frameLayout,
                                                            appCompatImageView,
                                                            nativeload,
                                                            linearLayout,
                                                            rvFavourite,
                                                            appCompatTextView,
                                                            v_favAct_gap
                                                        )
                                                    return bindingActivityFavouriteBinding
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                inflate.getResources()
                    .getResourceName(firstResId)
            )
        )
    }

    fun loadNativeAd(frameLayout: FrameLayout, google_ad_unit : String?) {
        // The ad unit must be non-null, or the !! operator throws before any request is built.
        val builder: AdLoader.Builder= AdLoader.Builder(this, google_ad_unit!!)
        // OnLoadedListener implementation.
        builder.forNativeAd { nativeAd ->
            // show the loaded native ad inside the given frame
            val adView = NativeAdView(this)
            // The ad is attached to a fresh NativeAdView, and the frame is cleared first, so
            // repeated loads replace the old ad rather than stacking views.
            adView.setNativeAd(nativeAd)
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
        }
        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                // Both flags are raised before the click leaves the app, so the next onPause or
                // onResume sees them. A new native ad is then requested for the same frame.
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                loadNativeAd(
                    (binding as ActivityFavouriteBinding).frame,
                    GalleryGlob.UG_NATIVE_FAVORITE_ACT
                )
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // The fallback order is as follows: the more-app card when the remote flag is
                // "yes" and the list is non-empty, code 4 when the flag is "yes" but there is no
                // list, and code 5 when the flag is anything else. this@FavouriteActivity is
                // needed because plain this is the AdListener here.
                if (GalleryGlob.Want_To_Show_MoreApp_Native_OnFailed.equals("yes")) {
                    if (!isFinishing && GalleryRemoteConfigManager.moreapp_list != null && !GalleryRemoteConfigManager.moreapp_list!!.isEmpty()) {
                        showMoreAppAd()
                    } else {
                        (binding as ActivityFavouriteBinding).nativeload.post(FavouriteRefreshTask(this@FavouriteActivity,4))
                    }
                } else {
                    (binding as ActivityFavouriteBinding).nativeload.post(FavouriteRefreshTask(this@FavouriteActivity, 5))
                }
            }

            override fun onAdOpened() {
                super.onAdOpened()
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
            }
        }).build()

        // Load the Native ad.
        val adRequest: com.google.android.gms.ads.AdRequest =
            AdRequest.Builder().addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                Bundle().apply { putString("max_ad_content_rating", GalleryGlob.max_ad_content_rating) }
            ).build()
        // The request carries max_ad_content_rating from GalleryGlob as an AdMob network extra.
        adLoader.loadAd(adRequest)
    }
    override fun initView() {
        // Copies the system bar insets into the margins of the main view so content stays clear of
        // the status and navigation bars. Returning insets unchanged lets child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { v, insets ->
            val r = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = r.left
                topMargin = r.top
                rightMargin = r.right
                bottomMargin = r.bottom
            }
            insets
        }
        // Premium users skip the interstitial here and in closeScreen.
        if (!MainApp.getAppPref().getAppPurchasePremium()) {
            Gallery_Googlinterads.googleinter_show(this,"Favourite_initView")
        }
        // Offline, the banner container is hidden and no ad work starts. Online premium users also
        // get a hidden container.
        if (Utils.isConnected(this)) {
            if (MainApp.getAppPref().getAppPurchasePremium()) {
                (binding as ActivityFavouriteBinding).bannerContainer.visibility = View.GONE
            } else {
                // The slot is shown only for non-premium users when
                // Want_To_Show_Native_FavoriteAct is exactly "yes". Any other value posts code 1
                // and hides the container.
                if (Utils.isConnected(this) && GalleryGlob.Want_To_Show_Native_FavoriteAct.equals("yes")) {
                    (binding as ActivityFavouriteBinding).bannerContainer.visibility = View.VISIBLE

                    // Want_To_Show_Only_MoreApp_Naitve set to "yes" skips the ad network entirely.
                    // An empty or null more-app list then posts code 0 instead of showing a card.
                    if (GalleryGlob.Want_To_Show_Only_MoreApp_Naitve.equals("yes")) {
                        if (!isFinishing && GalleryRemoteConfigManager.moreapp_list != null && !GalleryRemoteConfigManager.moreapp_list!!.isEmpty()) {
                            showMoreAppAd()
                        } else {
                            (binding as ActivityFavouriteBinding).nativeload.post(FavouriteRefreshTask(this,0))
                        }
                    } else {
                        loadNativeAd(
                            (binding as ActivityFavouriteBinding).frame,
                            GalleryGlob.UG_NATIVE_FAVORITE_ACT
                        )
                    }
                } else {
                    (binding as ActivityFavouriteBinding).nativeload.post(FavouriteRefreshTask(this,1))
                    (binding as ActivityFavouriteBinding).bannerContainer.visibility = View.GONE
                }
            }
        } else {
            (binding as ActivityFavouriteBinding).bannerContainer.visibility = View.GONE
        }
        // Each tap routed through itemClick builds a new ItemActionFunction with mode 0 and
        // invokes it with the position and image view.
        favoriteAdapter = FavoriteAdapter(this) { position, imageView ->
            ItemActionFunction(this, 0).invoke(position, imageView)
        }

        val recyclerView = (binding as ActivityFavouriteBinding).recyclerView
        // Two spans; with the lookup below returning 1 for every position, each row holds two
        // cells.
        layoutManager = GridLayoutManager(this, 2)
        recyclerView.setAdapter(favoriteAdapter)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.itemAnimator = SlideInUpAnimator(OvershootInterpolator(1f))
        recyclerView.layoutManager?.setItemPrefetchEnabled(true)
        layoutManager?.spanSizeLookup = InitRecyclerViewSpanSizeLookup()

        (binding as ActivityFavouriteBinding).imgFavActBack.setOnClickListener(View.OnClickListener { vc: View? -> closeScreen() })
        (binding as ActivityFavouriteBinding).txtFavActTitle.setOnClickListener(View.OnClickListener { vc: View? -> closeScreen() })

        // The DAO has to be assigned before observe runs on the next line. Observing with this
        // ties the LiveData to the activity lifecycle, so ActivityObserver gets updates only while
        // the activity is active.
        videoDao = VideoDatabase.getInstance(this@FavouriteActivity).videoDao()
        videoDao.getAllFavorites().observe(this, ActivityObserver(this, 0))


        // Back, the back arrow and the title all go through closeScreen, so every exit shows the
        // same interstitial and logs the same event.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
              closeScreen()
            }
        }
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "FavouriteAct_initView")
    }

    /**
     * Every item occupies exactly one column.
     */
    private class InitRecyclerViewSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }

    fun showMoreAppAd() {
        (binding as ActivityFavouriteBinding).nativeload.post(FavouriteRefreshTask(this, 2))
        (binding as ActivityFavouriteBinding).nativeload.visibility = View.GONE
        // The more-app card is inflated without a parent and then added to the frame in place of
        // any previous ad.
        val inflate: View = getLayoutInflater().inflate(R.layout.custom_app_large_ad, null)
        val img_choice_appicon = inflate.findViewById<ImageView>(R.id.img_choice_appicon)
        val txt_choice_title = inflate.findViewById<TextView>(R.id.txt_choice_title)
        val txt_choice_comment = inflate.findViewById<TextView>(R.id.txt_choice_comment)
        val bt_dwnbtn = inflate.findViewById<Button>(R.id.bt_dwnbtn)
        (binding as ActivityFavouriteBinding).frame.removeAllViews()
        (binding as ActivityFavouriteBinding).frame.addView(inflate)
        // The shared counter advances before use, so consecutive calls rotate through the list.
        // With 3 apps and the counter at 2, it becomes 3, wraps to 0, and entry 0 is shown.
        // Callers check that moreapp_list is non-empty, because this method dereferences it with
        // !!.
        GalleryGlob.ad_counter++
        if (GalleryGlob.ad_counter >= GalleryRemoteConfigManager.moreapp_list!!.size) {
            GalleryGlob.ad_counter = 0
        }
        val ad_counter: Int = GalleryGlob.ad_counter
        // The icon load is skipped once the activity is finishing or destroyed, while the texts
        // are still set on the detached card.
        if (!isFinishing && !isDestroyed()) {
            Glide.with(this).load(GalleryRemoteConfigManager.moreapp_list!!.get(ad_counter).appIcon)
                .into(img_choice_appicon)
        }
        txt_choice_title.text = GalleryRemoteConfigManager.moreapp_list!!.get(ad_counter).appName
        txt_choice_comment.text =
            GalleryRemoteConfigManager.moreapp_list!!.get(ad_counter).appDescription
        bt_dwnbtn.text = "Install"
        // The whole card uses MoreAppClickListener mode 0 and the install button uses mode 1, and
        // both receive the index captured above.
        inflate.setOnClickListener(MoreAppClickListener(this, ad_counter, 0))
        bt_dwnbtn.setOnClickListener(MoreAppClickListener(this, ad_counter, 1))
    }



    /**
     * finish only schedules the close, so the analytics event after it still runs on this
     * instance.
     */
    fun closeScreen() {
        if (!MainApp.getAppPref().getAppPurchasePremium()) {
            Gallery_Googlinterads.googleinter_show(this,"Favourite_OnBack")
        }
        finish()
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "FavouriteAct_OnBack")
    }

    fun openUrl(context: Context, url: String?) {
        // Both flags are raised before the external launch, matching what the ad click handler
        // does.
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Constant.showToast(context, context.getString(R.string.some_error_occurred))
        }
    }


    override fun onPause() {
        super.onPause()
        // While isInterAdShowed is set and no premium dialog is showing, only that flag is
        // cleared. In every other case, including while the dialog is showing,
        // AppOpenAdManager.isShowingAd is cleared instead.
        if (GalleryGlob.isInterAdShowed && (premiumDialog == null || !premiumDialog!!.isShowing)) {
            GalleryGlob.isInterAdShowed = false
        } else {
            AppOpenAdManager.isShowingAd = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (GalleryGlob.isInterAdShowed && (premiumDialog == null || !premiumDialog!!.isShowing)) {
            GalleryGlob.isInterAdShowed = false
        } else {
            AppOpenAdManager.isShowingAd = false
        }
        // interCountBoolean is consumed here, so the premium dialog appears once per raise. The
        // dialog is stored so the checks above can see it.
        if (GalleryGlob.interCountBoolean) {
            GalleryGlob.interCountBoolean = false
            premiumDialog=PremiumDialog(this,R.style.MyAlertDialogStyle)
            premiumDialog!!.show()
        }
    }


    class FavoriteAdapter(context: FavouriteActivity,
                          val itemClick: (Int, ImageView) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Rows are matched by id and refreshed when the MediaItems instances differ by equality.
         * The grid stays empty until a list is submitted to this differ.
         */
        val differ: AsyncListDiffer<MediaItems> = AsyncListDiffer(this,object : DiffUtil.ItemCallback<MediaItems>() {
            override fun areItemsTheSame(oldItem: MediaItems, newItem: MediaItems): Boolean {
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(oldItem: MediaItems, newItem: MediaItems): Boolean {
                return oldItem == newItem
            }
        })


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = PhotoItemAdapterBinding.inflate(layoutInflater, parent, false)
            return FavoriteViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The list is read from the differ, so the position must fall within its current list.
            val files = differ.currentList[position]
            (holder as FavoriteViewHolder).bind(files)
        }

        override fun getItemCount(): Int = differ.currentList.size

        /**
         * A single view type, so every recycled holder can be rebound to any item.
         */
        override fun getItemViewType(position: Int): Int = VIEW_TYPE

        inner class FavoriteViewHolder(private val binding: PhotoItemAdapterBinding) :
            RecyclerView.ViewHolder(binding.root) {

            val adapter get() = this@FavoriteAdapter

            private val context : Context = itemView.context

            fun bind(items: MediaItems){

                // Both branches set visibility, so a recycled holder does not keep the footer from
                // a previous item.
                if (Utils.isFileOnSDCard(items.data.toString())){
                    binding.footerLayout.visibility = View.VISIBLE
                }else{
                    binding.footerLayout.visibility = View.GONE
                }

                // The placeholder is resolved from a theme attribute, so it follows the current
                // theme.
                val placeholderResource: Int = Constant.getResourceFromAttr(R.attr.anim_placeholder,context)
                Glide.with(context).load(items.contentUri)
                    .placeholder(placeholderResource)
                    .into(binding.badgeImage)
                binding.imageView.visibility =View.VISIBLE
                // Only "VIDEO" shows the duration row. A null duration leaves the title text null.
                // Every other type hides both views, which again clears state left by recycling.
                when(items.mediaType){
                    "VIDEO" ->{
                        binding.linearLayout.visibility = View.VISIBLE
                        binding.titleText.visibility = View.VISIBLE
                        binding.titleText.text = items.duration?.toLong()?.let { Utils.convertToStringTime(it) }
                    }
                    else ->{
                        binding.linearLayout.visibility = View.GONE
                        binding.titleText.visibility = View.GONE
                    }
                }

                // Tapping the inner image removes the favourite. Tapping the container opens it
                // through itemClick.
                binding.imageView.setOnClickListener(ClickHandler(1, this, items))
                // The container listener gets mode 0, the enclosing adapter, the holder and the
                // row binding.
                binding.containerLayout.setOnClickListener(ItemClickListener(0, this@FavoriteAdapter, this, binding))

            }

        }

        companion object {
            private const val VIEW_TYPE = 1
        }
    }
}
