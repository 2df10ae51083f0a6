/*
 * Shows the subscription paywall, binds each card and link to a numbered PurchaseClickListener
 * action, and does its billing work through the single BillingClient field built in onCreate.
 * Prices come from MainApp.price_detail when that map has entries; otherwise a separate connection
 * fetches details for the "yearly", "monthly" and "oneweek" subscriptions into PurchaseListener.
 * Each onResume queries existing subscriptions unless handlePurchase has turned that off.
 * connectBillingClient reconnects and fetches product details again for buying. onPurchasesUpdated
 * passes unacknowledged purchases to handlePurchase, which acknowledges and then consumes them.
 * onDestroy ends the connection.
 */
package com.lanbetec.albums.photomanager.purchase

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lanbetec.albums.photomanager.DispatchingFunction1
import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.PurchaseActionRunnable
import com.lanbetec.albums.photomanager.PurchaseClickListener
import com.lanbetec.albums.photomanager.PurchaseListener
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.BaseActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.databinding.ActivityPurchaseBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp

/**
 * The PurchasesUpdatedListener override is a method of this activity, but the client built in
 * onCreate reports updates to PurchaseListener mode 3 instead.
 */
class PurchaseGalleryActivity : BaseActivity<ActivityPurchaseBinding>(), PurchasesUpdatedListener {

    /**
     * Made visible at once in onCreate only when checkPurchase is false.
     */
    var closeImage: ImageView? = null
    var startTime: Long = 0
    var monthlyCard: RelativeLayout? = null
    var weekCard: RelativeLayout? = null
    var yearlyCard: RelativeLayout? = null
    /**
     * Price labels filled in onCreate from MainApp.price_detail, showing "--" for any missing key.
     */
    var monthlyPriceText: TextView? = null
    var weekPriceText: TextView? = null
    var yearlyPriceText: TextView? = null
    var restoreCard: RelativeLayout? = null
    /**
     * Built once in onCreate, used with non-null assertions in onResume, connectBillingClient and
     * handlePurchase, and ended in onDestroy. LaunchPurchaseFlowListener and
     * RestorePurchasesListener also read it from this activity.
     */
    var billingClient: BillingClient? = null
    var privacyText: TextView? = null
    var termsText: TextView? = null
    /**
     * Built and configured in onCreate but not shown there. It is not cancelable, so back presses
     * and outside taps leave it open; its close image and cancel card carry PurchaseClickListener
     * modes 0 and 1.
     */
    var loadingDialog: Dialog? = null
    var retryCount: Int = 0
    /**
     * Taken from the "checkPurChase" intent extra. When true, the close button is not made visible
     * at once and both launch counters are incremented.
     */
    var checkPurchase: Boolean = false
    /**
     * Read from the "isFromSplash" extra in onCreate and read again inside the acknowledge
     * callback.
     */
    var fromSplash: Boolean = false
    var restoreText: TextView? = null
    var progressBar: ProgressBar? = null
    /**
     * Mirrors the "LastTime" preference counter after onCreate increments it; stays 0 when
     * checkPurchase is false.
     */
    var lastTimeCount: Int = 0
    /**
     * Gates the subscription query in onResume. handlePurchase sets it to false, so any later
     * resume of this instance skips the query.
     */
    var shouldQueryPurchases: Boolean = true
    /**
     * Mirrors the "Thirdtime" preference counter; stays at its initial 1 when checkPurchase is
     * false.
     */
    var thirdTimeCount: Int = 1

    /**
     * Runs at construction, before the activity starts, which the Activity Result API requires for
     * registration. Results go to PurchaseListener mode 2.
     */
    init {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PurchaseListener(this, 2)
        )
    }

    /**
     * Compared with defaultPlan in onPurchasesUpdated. While it keeps its initial "", the two
     * differ and a failed update runs mode 9.
     */
    var currentPlan: String = ""

    companion object {
        const val defaultCode = 0
    }
    /**
     * When currentPlan equals this "yearly" value, a failed purchase update triggers nothing.
     */
    var defaultPlan: String = "yearly"

    /**
     * Success needs both an OK code and a non-null list. Mode 8 and the home refresh then fire
     * once per call, even for an empty list, and each unacknowledged purchase goes to
     * handlePurchase while acknowledged ones are skipped.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            runOnUiThread(Runnable {
                PurchaseActionRunnable(this,8).run()
            })
            // When HomeActivity's listener is null, the refresh is skipped.
            HomeActivity.homeViewListener?.onRefreshStateChanged(true)
            for (purchase in purchases) {
                if (!purchase.isAcknowledged) {
                    handlePurchase(purchase)
                }
            }
        } else if (currentPlan != defaultPlan) {
            runOnUiThread { PurchaseActionRunnable(this,9).run() }
        }
    }

    override fun inflateBinding(): ActivityPurchaseBinding = ActivityPurchaseBinding.inflate(layoutInflater)

    /**
     * Creates a new non-cancelable dialog on every call. Both its close image and its purchase
     * card dismiss it first. The card then calls connectBillingClient, so product details are
     * fetched again rather than read from the price cache.
     */
    fun showPremiumDialog() {
        val purchaseDialog = Dialog(this, R.style.MyDialogTheme)
        val view = layoutInflater.inflate(R.layout.dialog_premium, null)
        purchaseDialog.setContentView(view)
        // -1 and -2 are the layout constants MATCH_PARENT for width and WRAP_CONTENT for height.
        purchaseDialog.window?.setLayout(-1, -2)
        purchaseDialog.window?.let {
            MixedUtilityFactory.setWindowColor(
                Color.TRANSPARENT,
                it
            )
        }
        purchaseDialog.window?.setGravity(Gravity.CENTER)
        purchaseDialog.setCanceledOnTouchOutside(false)
        purchaseDialog.setCancelable(false)
        if (!purchaseDialog.isShowing) {
            purchaseDialog.show()
        }

        val mBtnDialogPurchase = view.findViewById<CardView>(R.id.dialog_btnPurchase)
        val mPremiumImage = view.findViewById<ImageView>(R.id.dialog_close_iv)

        mPremiumImage.setOnClickListener {
            purchaseDialog.dismiss()
        }

        mBtnDialogPurchase.setOnClickListener {
            purchaseDialog.dismiss()

            connectBillingClient()

        }

    }


    /**
     * Left empty because all view lookup and wiring happen in onCreate.
     */
    override fun initView() {}

    /**
     * Logs "pur_ser_trial" and starts a connection on the existing client. On OK it requests
     * details for the three subscriptions into PurchaseListener mode 1. On any other code it runs
     * PurchaseActionRunnable mode 10 on the UI thread.
     */
    fun connectBillingClient() {
        MultiModeCallback.logEvent(
            MainApp.mFirebaseAnalytics,
            "pur_ser_trial"
        )

        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    MainApp.mFirebaseAnalytics.logEvent("pur_ser_start_launch", Bundle())
                    val productList: MutableList<QueryProductDetailsParams.Product> =
                        mutableListOf()

                    // Add YEARLY subscription
                    val yearlyProduct = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("yearly")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                    // These three product IDs are also the keys onCreate reads from
                    // MainApp.price_detail.
                    productList.add(yearlyProduct)

                    // Add MONTHLY subscription
                    val monthlyProduct = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("monthly")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                    productList.add(monthlyProduct)

                    // Add WEEKLY subscription
                    val weeklyProduct = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("oneweek")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                    productList.add(weeklyProduct)

                    val queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder().apply {
                            setProductList(productList)
                        }.build()

                    billingClient?.queryProductDetailsAsync(
                        queryProductDetailsParams,
                        PurchaseListener(this@PurchaseGalleryActivity,1)
                    )

                } else {
                    runOnUiThread { PurchaseActionRunnable(this@PurchaseGalleryActivity, 10).run() }

                }

            }

            override fun onBillingServiceDisconnected() {
                MultiModeCallback.logEvent(
                    MainApp.mFirebaseAnalytics,
                    "pur_ser_disconnect"
                )
                // Every drop logs the disconnect and calls this method again, which logs
                // "pur_ser_trial" again and opens a fresh connection with a new listener.
                connectBillingClient()
            }
        })
    }




    /**
     * Ends the connection before super.onDestroy; the ?. skips this when no client was built.
     */
    override fun onDestroy() {
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,
            "PurchaseGalleryAct_onDestroy"
        )
        billingClient?.endConnection()
        super.onDestroy()
    }

    /**
     * Both shared ad flags are set true on every resume, not only in onCreate. The subscription
     * query goes to PurchaseListener mode 0 and relies on onCreate, which the lifecycle runs
     * first, having built billingClient.
     */
    override fun onResume() {
        super.onResume()
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,
            "PurchaseGalleryAct_onResume"
        )
        if (shouldQueryPurchases) {
            billingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                PurchaseListener(this, 0)
            )
        }
    }

    /**
     * The first assignment replaces every flag, dropping any light-status-bar bit. The second
     * clears only the light-navigation bit from what remains, leaving light icons off on both
     * bars.
     */
    fun applyDarkStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
    }

    /**
     * One assignment sets stable fullscreen layout with a light status bar. The navigation bar
     * turns white, and the light-navigation bit is ORed in so the earlier flags survive.
     */
    fun applyLightStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.navigationBarColor = Color.WHITE
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }

    /**
     * Order matters: window flags are set before setContentView, views are found before their
     * listeners are attached, and billingClient is built before the price branch and before
     * onResume uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Used only when check_theme returns "default". Any value other than "dark", "light" or
        // "default" matches no branch and leaves the window flags as they are.
        val nightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val theme = Constant.getInstance().check_theme()
        when (theme) {
            "dark" -> applyDarkStatusBar()

            "light" -> applyLightStatusBar()

            "default" -> {
                if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                    applyDarkStatusBar()
                } else {
                    applyLightStatusBar()
                }
            }
        }
        setContentView(R.layout.activity_purchase)
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        // Pads the root for the system bars on the left, right and bottom, but not the top, so
        // content runs under the transparent status bar. Returning CONSUMED keeps child views from
        // receiving the insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
        MainApp.mFirebaseAnalytics.logEvent("PurchaseGalleryAct_onCreate", Bundle())

        // A null intent or an absent extra both yield false.
        fromSplash = intent?.getBooleanExtra("isFromSplash", false) ?: false

        checkPurchase = intent?.getBooleanExtra("checkPurChase", false) ?: false

        closeImage = findViewById(R.id.pur_close)


        if (checkPurchase) {

            // Posted on the main looper, so mode 7 runs on the UI thread 3000 ms after onCreate.
            Handler(Looper.getMainLooper()).postDelayed({
                PurchaseActionRunnable(this,7).run()
            }, 3000)

            // Each counter is read, incremented and written back. For example, a stored
            // "Thirdtime" of 2 becomes 3, both in thirdTimeCount and in preferences.
            thirdTimeCount =
                MainApp.getAppPref().getAppPurachaseCount("Thirdtime") + 1
            MainApp.getAppPref().setAppPutchaseCount(
                thirdTimeCount, "Thirdtime"
            )
            lastTimeCount =
                MainApp.getAppPref().getAppPurachaseCount("LastTime") + 1
            MainApp.getAppPref().setAppPutchaseCount(
                lastTimeCount, "LastTime"
            )
        } else {
            closeImage!!.visibility = View.VISIBLE
        }
        shouldQueryPurchases = true
        restoreText = findViewById(R.id.pur_restore)
        weekCard = findViewById(R.id.card2)
        monthlyCard = findViewById(R.id.card1)
        yearlyCard = findViewById(R.id.card3)
        progressBar = findViewById(R.id.purchase_same_progress)
        weekPriceText = findViewById(R.id.priceText)
        monthlyPriceText = findViewById(R.id.monthlyPrice)
        yearlyPriceText = findViewById(R.id.yearlyPrice)
        restoreCard = findViewById(R.id.card_restoring)
        privacyText = findViewById(R.id.pur_privacy)
        termsText = findViewById(R.id.pur_terms)
        val poinnerText = findViewById<RelativeLayout>(R.id.layoutBtns)

        // Every click handler is a PurchaseClickListener that differs only by mode: 2 restore
        // text, 3 close, 4 week card, 5 month card, 6 year card, 7 restore card, 8 privacy, 9
        // terms.
        restoreText!!.setOnClickListener(PurchaseClickListener(this, 2))
        closeImage!!.setOnClickListener(PurchaseClickListener(this, 3))
        weekCard!!.setOnClickListener(PurchaseClickListener(this, 4))
        monthlyCard!!.setOnClickListener(PurchaseClickListener(this, 5))
        yearlyCard!!.setOnClickListener(PurchaseClickListener(this, 6))
        restoreCard!!.setOnClickListener(PurchaseClickListener(this, 7))
        privacyText!!.setOnClickListener(PurchaseClickListener(this, 8))
        termsText!!.setOnClickListener(PurchaseClickListener(this, 9))

        (binding as ActivityPurchaseBinding).underlinedText.paintFlags =
            (binding as ActivityPurchaseBinding).underlinedText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        loadingDialog = Dialog(this, R.style.MyDialogTheme)
        val view = layoutInflater.inflate(R.layout.loading_processing, null)
        loadingDialog?.setContentView(view)
        loadingDialog?.window?.setLayout(-1, -2)
        loadingDialog?.window?.setGravity(Gravity.CENTER)
        loadingDialog?.window?.let {
            MixedUtilityFactory.setWindowColor(
                Color.TRANSPARENT,
                it
            )
        }
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.setCancelable(false)

        val btnCancel = view.findViewById<CardView>(R.id.loading_btn_cancel)
        val cancelImage = view.findViewById<ImageView>(R.id.dialog_close_iv)

        cancelImage.setOnClickListener(PurchaseClickListener(this, 0))
        btnCancel.setOnClickListener(PurchaseClickListener(this, 1))

        // Reloads the shared isPurchased flag from stored preferences before any billing call.
        MainApp.isPurchased = MainApp.getAppPref().getAppPurchasePremium()

        val billingClientBuilder = BillingClient.newBuilder(this)
        // Pending purchases are enabled for one-time products only.
        billingClientBuilder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        // Purchase updates from this client reach PurchaseListener mode 3.
        billingClientBuilder.setListener(PurchaseListener(this,3))

        billingClient = billingClientBuilder.build()

        // A non-empty cache fills all three labels without connecting. An empty cache starts a
        // separate connection whose product details go to PurchaseListener mode 4.
        if (MainApp.price_detail.isNotEmpty()) {
            this@PurchaseGalleryActivity.weekPriceText!!.text =
                MainApp.price_detail.get("oneweek") ?: "--"
            this@PurchaseGalleryActivity.monthlyPriceText!!.text =
                MainApp.price_detail.get("monthly") ?: "--"
            this@PurchaseGalleryActivity.yearlyPriceText!!.text =
                MainApp.price_detail.get("yearly") ?: "--"
        } else {
            billingClient!!.startConnection(object : BillingClientStateListener {
                // A drop during this price fetch is neither logged nor retried.
                override fun onBillingServiceDisconnected() {
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Non-OK setup codes are dropped, so the labels keep their layout text.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                        val productList: MutableList<QueryProductDetailsParams.Product> =
                            mutableListOf()

                        // Add YEARLY subscription
                        val yearlyProduct = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("yearly")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                        productList.add(yearlyProduct)

                        // Add MONTHLY subscription
                        val monthlyProduct = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("monthly")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                        productList.add(monthlyProduct)

                        // Add WEEKLY subscription
                        val weeklyProduct = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("oneweek")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                        productList.add(weeklyProduct)

                        val queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder().apply {
                                setProductList(productList)
                            }.build()

                        billingClient?.queryProductDetailsAsync(
                            queryProductDetailsParams,
                            PurchaseListener(this@PurchaseGalleryActivity,4)
                        )
                    }
                }
            })
        }

        // Back presses go to DispatchingFunction1 mode 21, which receives the
        // OnBackPressedCallback as its argument.
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = { DispatchingFunction1(this@PurchaseGalleryActivity, 21).invoke(this) }
        )
    }
    /**
     * Sets shouldQueryPurchases to false first. A PURCHASED purchase that is still unacknowledged
     * gets acknowledged, and the callback runs PurchaseActionRunnable mode 8 on the UI thread
     * without checking the result code, for either fromSplash value. Purchases in any other state
     * skip acknowledgement. Every purchase passed in, whatever its state, is then sent to
     * consumeAsync by its token, with the result reported to MultiModeCallback mode 8.
     */
    fun handlePurchase(purchases: Purchase) {
        shouldQueryPurchases = false
        MainApp.mFirebaseAnalytics.logEvent("verifySubPurchase", Bundle())

        if (purchases.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchases.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchases.purchaseToken)
                        .build()


                billingClient!!.acknowledgePurchase(acknowledgePurchaseParams) {
                    fromSplash =
                        intent?.getBooleanExtra("isFromSplash", false) ?: false
                    if (!fromSplash) {
                        runOnUiThread { PurchaseActionRunnable(this,8).run() }
                    } else {
                        runOnUiThread { PurchaseActionRunnable(this,8).run() }
                    }
                }

            }
        }

        // Build the consume params.
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchases.purchaseToken).build()

        // trigger the consume purchase.
        billingClient!!.consumeAsync(consumeParams, MultiModeCallback(8))
    }
}
