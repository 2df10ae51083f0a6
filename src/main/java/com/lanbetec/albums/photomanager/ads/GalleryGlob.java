/*
 * Holds app-wide ad configuration as mutable static fields, plus a lazily created singleton that
 * reads and writes boolean flags in the default shared preferences. Most switches are the strings
 * "yes" or "no" rather than booleans, so they are compared as text. Runtime ad state is also kept
 * here as statics, such as the interstitial dismissal counter and the showing flags, and the
 * interstitial helper writes to it. init must run once before getInstance returns anything but
 * null.
 */
package com.lanbetec.albums.photomanager.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.nativead.NativeAd;

public class GalleryGlob {

    public static String UG_APPOPENADS = "--ca-app-pub-3940256099942544/9257395921";


    //--------------
    /*native*/
    public static String UG_NATIVE_HOMEACTIVITY = "YOUR_NATIVE_HOME_AD_UNIT_ID";
    public static String UG_NATIVE_LANGUAGEACT = "YOUR_NATIVE_LANGUAGE_AD_UNIT_ID";
    public static String UG_NATIVE_EXIT_DIALOG = "YOUR_NATIVE_EXIT_DIALOG_AD_UNIT_ID";
    public static String UG_NATIVE_SHOWFOLDER_ACT = "YOUR_NATIVE_SHOWFOLDER_AD_UNIT_ID";
    public static String UG_NATIVE_LOckSHOWFOLDER_ACT ="YOUR_NATIVE_LOCKSHOWFOLDER_AD_UNIT_ID";
    public static String UG_NATIVE_FAVORITE_ACT="YOUR_NATIVE_FAVORITE_AD_UNIT_ID";
    public static String UG_NATIVE_RECYCLEBIN_ACT = "YOUR_NATIVE_RECYCLEBIN_AD_UNIT_ID";
    /**
     * Holds the same string as UG_NATIVE_RECYCLEBIN_ACT, so the trash and recycle bin screens
     * share one unit id.
     */
    public static String UG_NATIVE_TRASH_ACT =  "YOUR_NATIVE_RECYCLEBIN_AD_UNIT_ID";

    //-----------------
    /*Intertitial*/
    public static String UG_INTERTITIAL_FIRSTTIME = "YOUR_INTERSTITIAL_FIRSTTIME_AD_UNIT_ID";
    public static String UG_INTERTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";



    //------------
    /*Splash*/
    public static   String  splash_close_timmer = "no";


    public static String UG_more_app_url = "http://203.0.113.1/moreapps/api/";
    public static String UG_more_app_ac_name = "DemoAccount";

    //---------------
    /*SMS G BANNER*/

    public static String SMS_G_BANNER_PRIVIEWACT = "YOUR_BANNER_PREVIEW_AD_UNIT_ID";

    //------------
    public static String max_ad_content_rating = "PG";
    public static String playstore_link = "https://play.google.com/store/apps/details?id=";


    //-------------

    public static   String updatenow = "no";

    //-----------
    public static  int ad_counter= -1;



    //-----------

    public static String Want_To_Show_Native_Homeactivity = "yes";
    public static String Want_To_Show_Only_MoreApp_Naitve = "no";

    public static String Want_To_Show_Native_LOckShowFolderAct = "yes";        // for lock show folder act

    public static String Want_To_Show_Native_ShowFolderAct = "yes";            //for show folder

    public static String Want_To_Show_Native_TrashAct = "no";                  // for trash
    public static String Want_To_Show_Native_RecycleBinAct = "no";             // for recyclebin

    public static String Want_To_Show_Native_FavoriteAct = "no";               // for favorite


    public static String Want_To_Show_Native_Exit_Dialog = "yes";
    public static String Want_To_Show_Only_MoreApp_Exit_Dialog= "no";



    public static String Want_To_Show_Small_Native_Language = "no";            //  for small native
    public static String Want_To_Show_Big_Native_Language = "yes";             // for big native
    public static String Want_To_Show_Only_MoreApp_Language= "no";

    public static String Want_To_Show_MoreApp_Native_OnFailed = "yes";
    public static String Want_To_Show_MoreApp_Exit_Dialog_OnFailed = "yes";
    public static String Want_To_Show_MoreApp_Language_OnFailed = "yes";

    public static String Can_Show_more_app_Banner_Priviewact = "yes";
    public static String Can_Show_Only_more_app_Banner_Priviewact="no";

    public static String Can_Show_G_banner_PriviewAct="yes";





    //-----------
    /*For Inters*/
    public static String Want_To_Show_Inteads_In_Homeactivity = "yes";         // for home activity




    /**
     * Lint is silenced because a static field holds an instance; the constructor drops its
     * Context, so the instance itself keeps none.
     */
    @SuppressLint("StaticFieldLeak")
    public static GalleryGlob sIntance;
    public static boolean isloaded = false;
    /**
     * Cached by the first SetBoolean or GetBoolean call; later calls reuse it and ignore the
     * Context they are given.
     */
    public SharedPreferences mSharedPreferences;
    public static boolean ads_progress = false;
    public static NativeAd unifiedNativeAds;
    /**
     * Mirror of the persisted "intercount" value, refreshed and incremented each time an
     * interstitial is dismissed.
     */
    public static Integer intercount = 0;

    /**
     * True only while the persisted dismissal count equals exactly 3; any other count sets it back
     * to false.
     */
    public static Boolean interCountBoolean = false;

    public static boolean show_inter;
    public static boolean Is_Show_Interads_In_MainAct_FirstTime=false;

    /**
     * Set true when an interstitial appears and false when it is dismissed.
     */
    public static boolean isInterAdShowed = false;
    public static boolean is_ads_loaded_once_Priviewact=false;
    public static boolean issplash_opensucess =false;
    public static boolean issplash_intercall =false;

    /**
     * The context argument is unused; preferences are fetched later from whichever Context a
     * getter or setter receives.
     */
    public GalleryGlob(Context context) {
    }


    /**
     * Returns null until init has been called at least once.
     */
    public static GalleryGlob getInstance() {
        return sIntance;
    }

    /**
     * Creates the instance on the first call only; contexts passed on later calls are ignored.
     */
    public static GalleryGlob init(Context context) {
        if (sIntance == null) {
            sIntance = new GalleryGlob(context);
        }
        return sIntance;
    }


    public void SetBoolean(Context paramContext, String paramString, boolean paramBoolean) {
        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(paramContext);
        }
        SharedPreferences.Editor localEditor = mSharedPreferences.edit();
        localEditor.putBoolean(paramString, paramBoolean);
        // commit writes synchronously and blocks until the value is stored, unlike apply; its
        // boolean result is discarded.
        localEditor.commit();
    }


    public boolean GetBoolean(Context paramContext, String paramString) {
        if (paramContext == null) {
            // A null context yields false, the same answer as a key that was never stored.
            return false;
        }
        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(paramContext);
        }
        // Missing keys read as false.
        return mSharedPreferences.getBoolean(paramString, false);
    }
}
