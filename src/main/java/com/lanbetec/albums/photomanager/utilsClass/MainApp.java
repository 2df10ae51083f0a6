package com.lanbetec.albums.photomanager.utilsClass;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lanbetec.albums.photomanager.ads.GalleryGlob;
import com.lanbetec.albums.photomanager.ads.ScreenStateReceiver;
import com.lanbetec.albums.photomanager.DelayedRunnable;
import com.lanbetec.albums.photomanager.BillingListenerConstructor;
import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher;
import com.lanbetec.albums.photomanager.BillingListener;
import com.lanbetec.albums.photomanager.MainAppInitListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gu.toolargetool.TooLargeTool;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainApp extends Application implements Configuration.Provider {
	public static BillingClient billingClient;
	/**
	 * Starts from the value saved in SharedPref and is replaced by each successful subscription
	 * query; it is set to false when billing setup fails or the service disconnects.
	 */
	public static boolean isPurchased = false;
	public static FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * onCreate assigns this twice and the second assignment wins, so it ends up pointing at
	 * "photo_settings". Every getter below reads that file, and it is null until onCreate has run.
	 */
	static SharedPreferences sharedPreferences;
	static SharedPreferences.Editor editor;
	public static int height;
	public static SharedPreferences.Editor editor_lang;
	public static int width;
	private static final String LOG_TAG = "MainApp";
	private static MainApp instance;
	Context context;
	private ScreenStateReceiver screenStateReceiver;
	private static MainApp mMainApp;
	public static SharedPref sharedPref;
	/**
	 * queryProductDetails repeats these IDs as string literals, so changing one here means
	 * changing it there as well.
	 */
	public static final String weeklySubId = "oneweek";
	static public final String monthlySubId = "monthly";
	static public final String yearlySubId = "yearly";

	public static Map<String, String> price_detail = new HashMap<>();

	public static void callQueryPurchases(MainApp app) {
		app.queryPurchases();
	}

	/**
	 * applyProductDetails clears and refills this while holding the list's own monitor, so a
	 * reader that locks the same list sees either the old contents or the new contents in full.
	 */
	static public List<ProductDetails> productDetailsList = new ArrayList<>();

	public static void onProductDetailsResult(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
		applyProductDetails(billingResult, queryProductDetailsResult);
	}

	public static void callInitMobileAds(MainApp app) {
		app.initMobileAds();
	}

	public static void onAdsInitialized(InitializationStatus initializationStatus) {
		onAdsInitializedBody(initializationStatus);
	}

	public static void onAcknowledgeResult(String str, BillingResult billingResult) {
		logAcknowledgeResult(str, billingResult);
	}

	public static void onSetupPurchasesUpdated(MainApp app, BillingResult billingResult, List list) {
		app.applySetupPurchases(billingResult, list);
	}

	public static void onConsumeResult(String str, BillingResult billingResult, String str2) {
		logConsumeResult(str, billingResult, str2);
	}

	/**
	 * Holds only subscriptions that are purchased and auto-renewing, from the last successful
	 * query; it is emptied when setup fails or the service disconnects.
	 */
	public static ArrayList<Purchase> mPurchasedList = new ArrayList<>();

	public static void onQueryPurchasesResult(MainApp app, BillingResult billingResult, List list) {
		app.applyQueryPurchases(billingResult, list);
	}

	public static void callQueryProductDetails(MainApp app) {
		app.queryProductDetails();
	}

	/**
	 * WorkManager initialises itself on first use with the default configuration.
	 */
	@NonNull
	@Override
	public Configuration getWorkManagerConfiguration() {
		return new Configuration.Builder().build();
	}

	public static SharedPref getAppPref() {
		return sharedPref;
	}

	/**
	 * Needs onCreate to have set instance first; before that, instance is null and this call
	 * throws.
	 */
	public static Context getContext() {
		Context app = instance;
		return app.getApplicationContext();
	}

	public static String getDocumentURI() {
		SharedPreferences prefs = sharedPreferences;
		// Returns null when no document URI has been saved.
		return prefs.getString("pref_document_uri", null);
	}

	public static MainApp getInstance() {
		return mMainApp;
	}

	public static String getPassword() {
		SharedPreferences prefs = sharedPreferences;
		// Returns an empty string when no password is stored, the same as for the security
		// question and answer below.
		return prefs.getString("txt_password", "");
	}

	public static String getSecurityAnswer() {
		SharedPreferences prefs = sharedPreferences;
		return prefs.getString("security_answer", "");
	}

	public static String getSecurityQuestion() {
		SharedPreferences prefs = sharedPreferences;
		return prefs.getString("security_question", "");
	}

	public static int getSlideShowTime() {
		SharedPreferences prefs = sharedPreferences;
		return prefs.getInt("slideShowTime", 3000);
	}

	/**
	 * Scales a size designed for a 720-wide layout to the real width, e.g. width 1080 and i 100
	 * give 1080*100/720 = 150. Because this is integer math, the product is rounded down, and the
	 * result is 0 while width is still 0.
	 */
	public static int getWidth(int i) {
		return width * i / 720;
	}

	/**
	 * Acknowledges a purchased item that has not been acknowledged yet.
	 */
	private void handlePurchase(Purchase purchase, String str) {
		// A purchase state of 1 means PURCHASED in Play Billing, so pending and unspecified
		// purchases are ignored here.
		if (purchase.getPurchaseState() != 1) {
			return;
		}
		// Acknowledges only once; a purchase that is already acknowledged needs no further call.
		// str travels with the listener as a tag naming the caller.
		if (!purchase.isAcknowledged()) {
			String purchaseToken = purchase.getPurchaseToken();
			if (purchaseToken == null) {
				throw new IllegalArgumentException("Purchase token must be set");
			}
			AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
			BillingListenerConstructor acknowledgeListener = new BillingListenerConstructor(str, 6);
			billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
		}
	}

	private static void logAcknowledgeResult(String str, BillingResult billingResult) {
		int responseCode = billingResult.getResponseCode();
	}

	private static void logConsumeResult(String str, BillingResult billingResult, String str2) {
		try {
			int responseCode = billingResult.getResponseCode();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private static void onAdsInitializedBody(InitializationStatus initializationStatus) {
		// Nothing to do once the ads SDK has initialized.
	}

	private void initMobileAds() {
		try {
			MobileAds.initialize(getApplicationContext(), new MainAppInitListener());
		} catch (Exception exception) {
			exception.getMessage();
		}
	}

	private static void applyProductDetails(BillingResult result, QueryProductDetailsResult queryProductDetailsResult) {
		// A response code of 0 is OK. On any other code the earlier product details stay in place
		// instead of being cleared.
		if (result.getResponseCode() != 0) {
			return;
		}
		synchronized (productDetailsList) {
			productDetailsList.clear();
			productDetailsList.addAll(queryProductDetailsResult.getProductDetailsList());
			queryProductDetailsResult.getProductDetailsList().size();
		}
	}

	/**
	 * For example, a list holding one purchased auto-renewing subscription and one pending
	 * purchase leaves mPurchasedList with one item and sets isPurchased to true. A cancelled
	 * subscription that no longer auto-renews does not count.
	 */
	private void applyQueryPurchases(BillingResult billingResult, List list) {
		if (billingResult.getResponseCode() != 0) {
			return;
		}
		mPurchasedList.clear();
		for (Object next : list) {
			Purchase purchase = (Purchase) next;
			if (purchase.getPurchaseState() == 1 && purchase.isAutoRenewing()) {
				mPurchasedList.add(purchase);
				handlePurchase(purchase, "query_purchases");
			}
		}
		// The flag is saved so that the next onCreate can restore it before billing connects.
		isPurchased = !mPurchasedList.isEmpty();
		getAppPref().setAppPurchasePremium(isPurchased);
		mPurchasedList.size();
	}

	private void applySetupPurchases(BillingResult billingResult, List list) {
		// Each updated purchase is passed on, and handlePurchase skips any purchase whose state is
		// not purchased.
		if (billingResult.getResponseCode() != 0 || list == null) {
			return;
		}
		for (Object next : list) {
			handlePurchase((Purchase) next, "purchase_updated");
		}
	}

	public static void setPassword(String str) {
		SharedPreferences.Editor prefsEditor = editor;
		// commit writes synchronously to "photo_settings" through the editor created in onCreate.
		prefsEditor.putString("txt_password", str).commit();
	}

	public static void setSecurityAnswer(String str) {
		SharedPreferences.Editor prefsEditor = editor;
		prefsEditor.putString("security_answer", str).commit();
	}

	public static void setSecurityQuestion(String str) {
		SharedPreferences.Editor prefsEditor = editor;
		prefsEditor.putString("security_question", str).commit();
	}

	/**
	 * Asks for the three subscription products at once. The result arrives asynchronously on the
	 * dispatcher and is not returned here.
	 */
	private void queryProductDetails() {
		ArrayList arrayList = new ArrayList();
		QueryProductDetailsParams.Product.Builder weeklyProduct = QueryProductDetailsParams.Product.newBuilder();
		weeklyProduct.setProductId("oneweek");
		weeklyProduct.setProductType("subs");

		arrayList.add(weeklyProduct.build());
		QueryProductDetailsParams.Product.Builder monthlyProduct = QueryProductDetailsParams.Product.newBuilder();
		monthlyProduct.setProductId("monthly");
		monthlyProduct.setProductType("subs");

		arrayList.add(monthlyProduct.build());
		QueryProductDetailsParams.Product.Builder yearlyProduct = QueryProductDetailsParams.Product.newBuilder();
		yearlyProduct.setProductId("yearly");
		yearlyProduct.setProductType("subs");

		arrayList.add(yearlyProduct.build());
		QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
		paramsBuilder.setProductList(arrayList);
		QueryProductDetailsParams queryProductDetailsParams = paramsBuilder.build();
		MultiTypeCallbackDispatcher productDetailsListener = new MultiTypeCallbackDispatcher(19);
		billingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsListener);
	}

	private void queryPurchases() {
		// Only subscriptions are queried, so one-time products never affect isPurchased.
		QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder().setProductType("subs");
		QueryPurchasesParams queryPurchasesParams = builder.build();
		billingClient.queryPurchasesAsync(queryPurchasesParams, new BillingListener(this));
	}

	/**
	 * Consumes the given purchase.
	 */
	public void handlePurchases(Purchase purchase, String str) {
		// Unlike handlePurchase, this consumes the purchase rather than acknowledging it, and it
		// throws if the token is missing.
		String purchaseToken = purchase.getPurchaseToken();
		if (purchaseToken == null) {
			throw new IllegalArgumentException("Purchase token must be set");
		}
		ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
		billingClient.consumeAsync(consumeParams, new BillingListenerConstructor(str, 7));
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Prune finished WorkManager work
		WorkManager.getInstance(this).pruneWork();
		// Static accessors such as getInstance and getContext return or use null until these three
		// fields are assigned.
		instance = this;
		context = this;
		mMainApp = this;

		TooLargeTool.startLogging(this);
		new Thread(new DelayedRunnable(this, 16)).start();
		Constant.init(this);
		GalleryGlob.init(this);
		// Keeps the editor for the language file; sharedPreferences itself is overwritten on the
		// next line.
		editor_lang = (sharedPreferences = getSharedPreferences("shareded_language", Context.MODE_PRIVATE)).edit();
		editor = (sharedPreferences = getSharedPreferences("photo_settings", Context.MODE_PRIVATE)).edit();
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		// Constant.init runs earlier in this method, before Constant.getInstance is used here to
		// read the saved locale.
		Lingver.init(this, Constant.getInstance().GetLanguage(MainApp.this, "galleryAppLocale"));
		FirebaseApp.initializeApp(this);

		final FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
		firebaseMessaging.setAutoInitEnabled(true);

		firebaseMessaging.getToken().addOnCompleteListener(new OnCompleteListener<String>() {
			@Override
			public void onComplete(@NonNull Task<String> task) {
				if (!task.isSuccessful()) {
					task.getException();
				}
			}
		});

// setup pref
		sharedPref = SharedPref.prefInit(this);

// get purchase status from pref while no billing is workable
		isPurchased = getAppPref().getAppPurchasePremium();

//init in-app purchase
		setupBillingClient();

		// Register the ScreenStateReceiver
		screenStateReceiver = new ScreenStateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// Screen on/off broadcasts reach only receivers registered at runtime, which is why this
		// receiver is registered here instead of in the manifest.
		registerReceiver(screenStateReceiver, filter);

	}

	public void setupBillingClient() {

		BillingListener billingListener=new BillingListener(this);

		BillingClient.Builder builder=BillingClient.newBuilder(this);
		// Play Billing requires pending purchases to be enabled before build; here they are
		// enabled for one-time products.
		builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());

		builder.setListener(billingListener);
		billingClient =builder.build();

		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
				// The purchase query and the product-details query both run asynchronously, so
				// their results can arrive in either order.
				if (billingResult.getResponseCode() == 0) {
					MainApp.callQueryPurchases(MainApp.this);
					MainApp.callQueryProductDetails(MainApp.this);
				} else {
					// Without a working billing connection the app treats the user as not premium
					// and saves that to SharedPref.
					mPurchasedList.clear();
					isPurchased = false;
					getAppPref().setAppPurchasePremium(isPurchased);
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				mPurchasedList.clear();
				isPurchased = false;
				getAppPref().setAppPurchasePremium(isPurchased);
			}
		});
	}

}
