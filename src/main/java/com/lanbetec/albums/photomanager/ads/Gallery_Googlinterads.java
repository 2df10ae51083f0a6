/*
 * Loads and shows AdMob interstitial ads through static state shared by every caller.
 * GoogleIntrestial requests an ad and stores it in admobINter. Its callbacks track showing, start
 * a cooldown on dismissal and, after each show, preload the next ad unless the user is premium.
 * googleinter_show decides whether the ready ad is shown: before any ad has been shown a request
 * shows it at once, and after that adsclick must exceed ginter_gapbetweentwointer while no
 * cooldown runs. Both methods stop once Origional_ads_show equals ginter_max_inter_ads_show, and a
 * failed load is retried only from googleinter_show while online.
 */
package com.lanbetec.albums.photomanager.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.lanbetec.albums.photomanager.MultiModeCallback;
import com.lanbetec.albums.photomanager.activity.SplashActivity;
import com.lanbetec.albums.photomanager.utilsClass.MainApp;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Gallery_Googlinterads {



    public static String LOG_TAG="Google_Inter_Ads__";
    /**
     * Interstitials shown so far in this process, compared against ginter_max_inter_ads_show as a
     * cap; with both at their initial 0 the cap already holds and nothing loads or shows.
     */
    public static int  Origional_ads_show=0;
    public static int ginter_max_inter_ads_show=0;
    /**
     * Set when a load or show fails; googleinter_show reloads only while this is true, so a load
     * still in flight is not started again.
     */
    public static boolean  aderror=false;
    /**
     * True while the post-dismissal cooldown from starttimner runs, which blocks showing.
     */
    public static boolean  AdsShowIntervaltime=false;
    public static boolean interads_is_showong=false;
    /**
     * Holds the loaded ad until it is shown or fails to show; null means none is ready.
     */
    public static InterstitialAd admobINter;
    /**
     * Show requests counted after the first show; reset to 0 only when AdsShowornot returns true.
     */
    public static int adsclick=0;
    public static int ginter_gapbetweentwointer=0;
    /**
     * Cooldown length in milliseconds handed to CountDownTimer.
     */
    public static int ginter_CountDownTimer=0;
    /**
     * False until the first ad is shown; while false, googleinter_show takes the immediate-show
     * path.
     */
    public static boolean  firsttime=false;



    /**
     * Example with ginter_gapbetweentwointer 2: adsclick 1 and 2 fail, 3 passes and resets the
     * counter to 0, so at most every third request after the first show can display an ad.
     */
    public static boolean AdsShowornot(){
        if (!AdsShowIntervaltime && adsclick > ginter_gapbetweentwointer && Origional_ads_show != ginter_max_inter_ads_show) {
            adsclick = 0;
            MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_AdsShowornot_true");
            return true;
        } else {

            MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_AdsShowornot_false");
            return false;
        }
    }


    /**
     * Starts an asynchronous load; the outcome arrives through the callback, not as a return
     * value.
     */
    public static  void GoogleIntrestial(Activity thiss) {
        // Set before the cap check, so it becomes true even when no load starts.
        GalleryGlob.issplash_intercall=true;

        if(Origional_ads_show==ginter_max_inter_ads_show) {
            MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_Return");
            return;
        }
        // Logged directly with an empty Bundle rather than through MultiModeCallback.
        MainApp.mFirebaseAnalytics.logEvent("U_G_Inter_Init", new Bundle());
        Bundle extras = new Bundle();
        // Limits served ads to the content rating set in GalleryGlob.
        extras.putString("max_ad_content_rating", GalleryGlob.max_ad_content_rating);
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // Uses the unit id from SplashActivity, not the interstitial ids kept in GalleryGlob.
        InterstitialAd.load(thiss, SplashActivity.interstitialAdId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                aderror = false;
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_onAdLoaded");
                admobINter = interstitialAd;
                admobINter.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interads_is_showong = false;
                        GalleryGlob.isInterAdShowed = false;
                        AppOpenAdManager.interAdsShow=false;
                        // Starts the cooldown so no interstitial can show until
                        // ginter_CountDownTimer has elapsed.
                        starttimner();

                        // Reads, increments and stores the persisted count; for example, stored 2
                        // becomes 3 and sets interCountBoolean, while a later 4 clears it again.
                        GalleryGlob.intercount = MainApp.getAppPref().getAppPurachaseCount("intercount");
                        GalleryGlob.intercount = GalleryGlob.intercount + 1;
                        MainApp.getAppPref().setAppPutchaseCount (GalleryGlob.intercount,"intercount");
                        if (MainApp.getAppPref().getAppPurachaseCount("intercount")==3){
                            GalleryGlob.interCountBoolean = true;
                        }else{
                            GalleryGlob.interCountBoolean = false;
                        }
                        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_onAdDismissed");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        interads_is_showong=false;
                        // An interstitial is single-use, so the failed ad is dropped and aderror
                        // lets the next show request reload.
                        admobINter=null;
                        aderror= true;
                        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_onAdFailedToShow");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        interads_is_showong=true;
                        GalleryGlob.isInterAdShowed = true;
                        AppOpenAdManager.interAdsShow=true;
                        firsttime = true;
                        // Counts toward the cap checked at the start of both entry points.
                        Origional_ads_show++;
                        // Cleared because a shown ad cannot be shown again; the preload below
                        // refills the slot.
                        admobINter = null;


                        // Preload the next interstitial
                        if (!MainApp.getAppPref().getAppPurchasePremium()) {
                            // Loads the next ad using the Activity captured by this callback.
                            GoogleIntrestial(thiss);
                        }

                        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_onAdShowedFull");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clears the slot and flags the error, so the next googleinter_show call retries
                // the load if the device is online.
                admobINter = null;
                interads_is_showong=false;
                aderror= true;
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_onAdFailedToLoad");
            }
        });
    }

    public static void googleinter_show(Activity activity,String where) {

        if(Origional_ads_show==ginter_max_inter_ads_show) {
            MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_Return");
            return;
        }

        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_Req");
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_Total_Req");

        // Immediate path: before any ad has been shown and outside a cooldown, a ready ad is shown
        // without counting requests.
        if(!firsttime && !AdsShowIntervaltime){

            MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_firsttime");
            if (admobINter!=null) {
                admobINter.show(activity);
                interads_is_showong=true;
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_Show");
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_Total_Show");
            }
            else{
                // With no ad ready, a reload happens only when online and the last attempt failed;
                // while a load is pending, aderror is false and nothing starts.
                if (isOnline(activity)){

                    if(aderror) {
                        if (!MainApp.getAppPref().getAppPurchasePremium()) {
                            GoogleIntrestial(activity);
                        }
                        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "U_G_Inter_Reload");
                    }

                }

            }

        }else{
            // Counted even when no ad is ready, so requests made while loading still move toward
            // the gap.
            adsclick++;


            MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_firsttime_Else");

            if (admobINter!=null) {

                // AdsShowornot also rechecks cooldown and cap, and resets adsclick when it allows
                // the show.
                if (AdsShowornot())
                {
                    admobINter.show(activity);
                    interads_is_showong=true;
                    MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_Show");
                    MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"U_G_Inter_Total_Show");
                }

            }
            else {
                if (isOnline(activity)){
                    if(aderror) {
                        if (!MainApp.getAppPref().getAppPurchasePremium()) {
                            GoogleIntrestial(activity);
                        }
                        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "U_G_Inter_Reload");
                    }
                }
            }

        }
    }

    /**
     * Uses the deprecated NetworkInfo API, which needs the network-state permission; a null active
     * network means offline.
     */
    public static boolean isOnline(@NonNull Activity getActivity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Sets the cooldown flag now and clears it when the timer finishes; with a length of 0,
     * CountDownTimer calls onFinish inside start, so the flag clears at once.
     */
    public static void starttimner() {
        AdsShowIntervaltime=true;
        // Ticks every 1000 ms, but onTick is empty; only onFinish has an effect.
        new CountDownTimer(ginter_CountDownTimer, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                AdsShowIntervaltime=false;

            }
        }.start();

    }



}
