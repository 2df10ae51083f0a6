/*
 * Pulls ad and app settings from Firebase Remote Config and copies each non-empty value into
 * static fields of GalleryGlob and Gallery_Googlinterads. It then requests a list of more-app
 * entries through a Retrofit service and may show a non-cancelable update dialog.
 * RemoteConfigManager is the entry point: it stores the activity, starts a one-second tick
 * counter, and on a successful fetch stops that counter, calls Load_moredata and opens the dialog
 * when updatenow is "yes". Both tick counters share one handler, one runnable field and one
 * running flag, so the stop methods cancel whichever timer was started last. onUpdateClick
 * dismisses the dialog and opens the store link through gotoPlayStore.
 */
package com.lanbetec.albums.photomanager.ads.FirebaseGetData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lanbetec.albums.photomanager.DialogDismissClickListener;
import com.lanbetec.albums.photomanager.MixedUtilityFactory;
import com.lanbetec.albums.photomanager.MultiModeCallback;
import com.lanbetec.albums.photomanager.R;
import com.lanbetec.albums.photomanager.ads.GalleryGlob;
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads;
import com.lanbetec.albums.photomanager.ads.moregetdata.GaleryAPIInterface;
import com.lanbetec.albums.photomanager.ads.moregetdata.GalleryAPIClient;
import com.lanbetec.albums.photomanager.ads.moregetdata.Gallery_More_app;
import com.lanbetec.albums.photomanager.ads.moregetdata.Gallrey_Moreapp_data;
import com.lanbetec.albums.photomanager.utilsClass.MainApp;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryRemoteConfigManager {

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that initializes this
     * class, and every tick runnable of both timers runs on that thread.
     */
    public static final Handler galy_adshandler = new Handler();
    /**
     * Holds whichever tick runnable starttime or starttime_moreapp created last; the stop methods
     * remove only this one, so one timer must be stopped before the other is started.
     */
    public static Runnable galy_adsrunnable;
    /**
     * Seconds counted by the config-fetch timer; reset to 0 by starttime and appended to the
     * success, failure and timeout event names.
     */
    public static int galy_seconds;
    /**
     * Seconds counted by the more-app request timer; reset by starttime_moreapp and appended to
     * its response, failure and timeout event names.
     */
    public static int galry_seconds_moreads;
    /**
     * Gates counting in both timers; the stop methods clear it, and both start paths set it again,
     * because a previous stop would otherwise leave it false and hold the count at 0.
     */
    public static boolean galy_running = true;
    /**
     * Last activity passed to RemoteConfigManager; gotoPlayStore and openAppUpdateDialog use it,
     * so RemoteConfigManager must have run before either is called.
     */
    public static Activity context;
    public static FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Set true only after a successful fetch; nothing in this class resets it, so it stays true
     * after a later failed fetch.
     */
    public static boolean isloaded_adsid = false;

    /**
     * Kept across calls, so if building a new service throws, Load_moredata reuses the one
     * assigned by an earlier call.
     */
    public static GaleryAPIInterface more_interface;
    /**
     * Replaced with a fresh empty list by each Load_moredata before the request is sent, and
     * filled only if a 200 response carries non-empty data.
     */
    public static List<Gallrey_Moreapp_data> moreapp_list = new ArrayList<>();

    /**
     * Reused across openAppUpdateDialog calls while its owner activity is still context;
     * dismissAndOpenStore expects it to be non-null.
     */
    public static Dialog updateAppDialog;
    /**
     * Public wrapper that lets outside code reach the private dismissAndOpenStore; the view is
     * passed along but never read.
     */
    public static void onUpdateClick(View v) {
        GalleryRemoteConfigManager.dismissAndOpenStore(v);
    }


    /**
     * Must be called with a live activity, because that activity is stored in context for the
     * dialog and the store launch. The fetch completes asynchronously, so any GalleryGlob value
     * read before the callback runs still holds its default.
     */
    public static void RemoteConfigManager(Activity contextt) {
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "GalleryRemote_data_loadstart");

        // A previous stoptime leaves galy_running false; setting it here first lets the new timer
        // count up from 0.
        galy_running = true;
        GalleryRemoteConfigManager.starttime();

        context = contextt;
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // An interval of 0 lets every fetch go to the server instead of being answered from the
        // locally cached config.
        builder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings settings = builder.build();
        FirebaseRemoteConfig firebaseRemoteConfig = mFirebaseRemoteConfig;
        firebaseRemoteConfig.setConfigSettingsAsync(settings);
        // The Boolean result is true when this call activated newly fetched values and false when
        // they were already active; here it only chooses which analytics event is logged.
        GalleryRemoteConfigManager.mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {

            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();

                    isloaded_adsid = true;

                    MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "GalleryRemote_data_success");
                    // galy_seconds is read before stoptime, so the event name carries the tick
                    // count at completion, e.g. a fetch finished after seven ticks logs
                    // GalleryRemote_data_successtime7.
                    MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "GalleryRemote_data_successtime" + galy_seconds);
                    if (updated) {
                        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "GalleryRemote_data_updated_true");
                    } else {
                        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "GalleryRemote_data_updated_false");
                    }

                    // Every key is read as a string; getString returns an empty string for a key
                    // with no value, which the guards below treat as keep the current value.
                    String UG_APPOPENADS_val = mFirebaseRemoteConfig.getString("UG_APPOPENADS");
                    String UG_INTERTITIAL_FIRSTTIME_val = mFirebaseRemoteConfig.getString("UG_INTERTITIAL_FIRSTTIME");
                    String SMS_G_BANNER_PRIVIEWACT_val = mFirebaseRemoteConfig.getString("SMS_G_BANNER_PRIVIEWACT");
                    String Can_Show_G_banner_PriviewAct_val = mFirebaseRemoteConfig.getString("Can_Show_G_banner_PriviewAct");
                    String Can_Show_more_app_Banner_Priviewact_val = mFirebaseRemoteConfig.getString("Can_Show_more_app_Banner_Priviewact");
                    String Can_Show_Only_more_app_Banner_Priviewact_val = mFirebaseRemoteConfig.getString("Can_Show_Only_more_app_Banner_Priviewact");

                    String UG_INTERTITIAL_val = mFirebaseRemoteConfig.getString("UG_INTERTITIAL");
                    String Want_To_Show_Inteads_In_Homeactivity_val = mFirebaseRemoteConfig.getString("Want_To_Show_Inteads_In_Homeactivity");
                    String splash_close_timmer_val = mFirebaseRemoteConfig.getString("splash_close_timmer");

                    String UG_NATIVE_LANGUAGEACT_val = mFirebaseRemoteConfig.getString("UG_NATIVE_LANGUAGEACT");
                    String Want_To_Show_Small_Native_Language_val = mFirebaseRemoteConfig.getString("Want_To_Show_Small_Native_Language");
                    String Want_To_Show_Big_Native_Language_val = mFirebaseRemoteConfig.getString("Want_To_Show_Big_Native_Language");
                    String Want_To_Show_MoreApp_Language_OnFailed_val = mFirebaseRemoteConfig.getString("Want_To_Show_MoreApp_Language_OnFailed");
                    String Want_To_Show_Only_MoreApp_Language_val = mFirebaseRemoteConfig.getString("Want_To_Show_Only_MoreApp_Language");

                    String UG_NATIVE_EXIT_DIALOG_val = mFirebaseRemoteConfig.getString("UG_NATIVE_EXIT_DIALOG");
                    String Want_To_Show_Native_Exit_Dialog_val = mFirebaseRemoteConfig.getString("Want_To_Show_Native_Exit_Dialog");
                    String Want_To_Show_MoreApp_Exit_Dialog_OnFailed_val = mFirebaseRemoteConfig.getString("Want_To_Show_MoreApp_Exit_Dialog_OnFailed");
                    String Want_To_Show_Only_MoreApp_Exit_Dialog_val = mFirebaseRemoteConfig.getString("Want_To_Show_Only_MoreApp_Exit_Dialog");

                    String UG_NATIVE_HOMEACTIVITY_val = mFirebaseRemoteConfig.getString("UG_NATIVE_HOMEACTIVITY");
                    String Want_To_Show_Native_Homeactivity_val = mFirebaseRemoteConfig.getString("Want_To_Show_Native_Homeactivity");

                    String UG_NATIVE_SHOWFOLDER_ACT_val = mFirebaseRemoteConfig.getString("UG_NATIVE_SHOWFOLDER_ACT");
                    String Want_To_Show_Native_ShowFolderAct_val = mFirebaseRemoteConfig.getString("Want_To_Show_Native_ShowFolderAct");

                    String UG_NATIVE_LOckSHOWFOLDER_ACT_val = mFirebaseRemoteConfig.getString("UG_NATIVE_LOckSHOWFOLDER_ACT");
                    String Want_To_Show_Native_LOckShowFolderAct_val = mFirebaseRemoteConfig.getString("Want_To_Show_Native_LOckShowFolderAct");

                    String UG_NATIVE_FAVORITE_ACT_val = mFirebaseRemoteConfig.getString("UG_NATIVE_FAVORITE_ACT");
                    String Want_To_Show_Native_FavoriteAct_val = mFirebaseRemoteConfig.getString("Want_To_Show_Native_FavoriteAct");

                    String UG_NATIVE_TRASH_ACT_val = mFirebaseRemoteConfig.getString("UG_NATIVE_TRASH_ACT");
                    String Want_To_Show_Native_TrashAct_val = mFirebaseRemoteConfig.getString("Want_To_Show_Native_TrashAct");

                    String UG_NATIVE_RECYCLEBIN_ACT_val = mFirebaseRemoteConfig.getString("UG_NATIVE_RECYCLEBIN_ACT");
                    String Want_To_Show_Native_RecycleBinAct_val = mFirebaseRemoteConfig.getString("Want_To_Show_Native_RecycleBinAct");

                    String Want_To_Show_MoreApp_Native_OnFailed_val = mFirebaseRemoteConfig.getString("Want_To_Show_MoreApp_Native_OnFailed");
                    String Want_To_Show_Only_MoreApp_Naitve_val = mFirebaseRemoteConfig.getString("Want_To_Show_Only_MoreApp_Naitve");

                    String UG_more_app_url_val = mFirebaseRemoteConfig.getString("UG_more_app_url");
                    String UG_more_app_ac_name_val = mFirebaseRemoteConfig.getString("UG_more_app_ac_name");
                    String updatenow_val = mFirebaseRemoteConfig.getString("updatenow");
                    String playstore_link_val = mFirebaseRemoteConfig.getString("playstore_link");
                    String max_ad_content_rating_val = mFirebaseRemoteConfig.getString("max_ad_content_rating");

                    String ginter_max_inter_ads_show_val = mFirebaseRemoteConfig.getString("ginter_max_inter_ads_show");
                    String ginter_gapbetweentwointer_val = mFirebaseRemoteConfig.getString("ginter_gapbetweentwointer");
                    String ginter_CountDownTimer_val = mFirebaseRemoteConfig.getString("ginter_CountDownTimer");
                    String firstTime_val = mFirebaseRemoteConfig.getString("firsttime");





                    // matches with an empty pattern succeeds only when the whole value is empty,
                    // so each guard copies a value only when the server supplied one and otherwise
                    // leaves the target field as it was. The same guard repeats for every key
                    // below.
                    if (!UG_APPOPENADS_val.matches("")) {
                        GalleryGlob.UG_APPOPENADS = UG_APPOPENADS_val;
                    }
                    if (!UG_INTERTITIAL_FIRSTTIME_val.matches("")) {
                        GalleryGlob.UG_INTERTITIAL_FIRSTTIME = UG_INTERTITIAL_FIRSTTIME_val;
                    }

                    if (!SMS_G_BANNER_PRIVIEWACT_val.matches("")) {
                        GalleryGlob.SMS_G_BANNER_PRIVIEWACT = SMS_G_BANNER_PRIVIEWACT_val;
                    }
                    if (!Can_Show_G_banner_PriviewAct_val.matches("")) {
                        GalleryGlob.Can_Show_G_banner_PriviewAct = Can_Show_G_banner_PriviewAct_val;
                    }
                    if (!Can_Show_more_app_Banner_Priviewact_val.matches("")) {
                        GalleryGlob.Can_Show_more_app_Banner_Priviewact = Can_Show_more_app_Banner_Priviewact_val;
                    }
                    if (!Can_Show_Only_more_app_Banner_Priviewact_val.matches("")) {
                        GalleryGlob.Can_Show_Only_more_app_Banner_Priviewact = Can_Show_Only_more_app_Banner_Priviewact_val;
                    }
                    if (!UG_INTERTITIAL_val.matches("")) {
                        GalleryGlob.UG_INTERTITIAL = UG_INTERTITIAL_val;
                    }
                    if (!Want_To_Show_Inteads_In_Homeactivity_val.matches("")) {
                        GalleryGlob.Want_To_Show_Inteads_In_Homeactivity = Want_To_Show_Inteads_In_Homeactivity_val;
                    }

                    if (!splash_close_timmer_val.matches("")) {
                        GalleryGlob.splash_close_timmer = splash_close_timmer_val;
                    }
                    if (!UG_NATIVE_LANGUAGEACT_val.matches("")) {
                        GalleryGlob.UG_NATIVE_LANGUAGEACT = UG_NATIVE_LANGUAGEACT_val;
                    }
                    if (!Want_To_Show_Small_Native_Language_val.matches("")) {
                        GalleryGlob.Want_To_Show_Small_Native_Language = Want_To_Show_Small_Native_Language_val;
                    }
                    if (!Want_To_Show_Big_Native_Language_val.matches("")) {
                        GalleryGlob.Want_To_Show_Big_Native_Language = Want_To_Show_Big_Native_Language_val;
                    }

                    if (!Want_To_Show_MoreApp_Language_OnFailed_val.matches("")) {
                        GalleryGlob.Want_To_Show_MoreApp_Language_OnFailed = Want_To_Show_MoreApp_Language_OnFailed_val;
                    }

                    if (!Want_To_Show_Only_MoreApp_Language_val.matches("")) {
                        GalleryGlob.Want_To_Show_Only_MoreApp_Language = Want_To_Show_Only_MoreApp_Language_val;
                    }
                    if (!UG_NATIVE_EXIT_DIALOG_val.matches("")) {
                        GalleryGlob.UG_NATIVE_EXIT_DIALOG = UG_NATIVE_EXIT_DIALOG_val;
                    }
                    if (!Want_To_Show_Native_Exit_Dialog_val.matches("")) {
                        GalleryGlob.Want_To_Show_Native_Exit_Dialog = Want_To_Show_Native_Exit_Dialog_val;
                    }
                    if (!Want_To_Show_MoreApp_Exit_Dialog_OnFailed_val.matches("")) {
                        GalleryGlob.Want_To_Show_MoreApp_Exit_Dialog_OnFailed = Want_To_Show_MoreApp_Exit_Dialog_OnFailed_val;
                    }
                    if (!Want_To_Show_Only_MoreApp_Exit_Dialog_val.matches("")) {
                        GalleryGlob.Want_To_Show_Only_MoreApp_Exit_Dialog = Want_To_Show_Only_MoreApp_Exit_Dialog_val;
                    }
                    if (!UG_NATIVE_HOMEACTIVITY_val.matches("")) {
                        GalleryGlob.UG_NATIVE_HOMEACTIVITY = UG_NATIVE_HOMEACTIVITY_val;
                    }
                    if (!Want_To_Show_Native_Homeactivity_val.matches("")) {
                        GalleryGlob.Want_To_Show_Native_Homeactivity = Want_To_Show_Native_Homeactivity_val;
                    }
                    if (!UG_NATIVE_SHOWFOLDER_ACT_val.matches("")) {
                        GalleryGlob.UG_NATIVE_SHOWFOLDER_ACT = UG_NATIVE_SHOWFOLDER_ACT_val;
                    }
                    if (!Want_To_Show_Native_ShowFolderAct_val.matches("")) {
                        GalleryGlob.Want_To_Show_Native_ShowFolderAct = Want_To_Show_Native_ShowFolderAct_val;
                    }

                    if (!UG_NATIVE_LOckSHOWFOLDER_ACT_val.matches("")) {
                        GalleryGlob.UG_NATIVE_LOckSHOWFOLDER_ACT = UG_NATIVE_LOckSHOWFOLDER_ACT_val;
                    }


                    if (!Want_To_Show_Native_LOckShowFolderAct_val.matches("")) {
                        GalleryGlob.Want_To_Show_Native_LOckShowFolderAct = Want_To_Show_Native_LOckShowFolderAct_val;
                    }
                    if (!UG_NATIVE_FAVORITE_ACT_val.matches("")) {
                        GalleryGlob.UG_NATIVE_FAVORITE_ACT = UG_NATIVE_FAVORITE_ACT_val;
                    }
                    if (!Want_To_Show_Native_FavoriteAct_val.matches("")) {
                        GalleryGlob.Want_To_Show_Native_FavoriteAct = Want_To_Show_Native_FavoriteAct_val;
                    }
                    if (!UG_NATIVE_TRASH_ACT_val.matches("")) {
                        GalleryGlob.UG_NATIVE_TRASH_ACT = UG_NATIVE_TRASH_ACT_val;
                    }
                    if (!Want_To_Show_Native_TrashAct_val.matches("")) {
                        GalleryGlob.Want_To_Show_Native_TrashAct = Want_To_Show_Native_TrashAct_val;
                    }
                    if (!UG_NATIVE_RECYCLEBIN_ACT_val.matches("")) {
                        GalleryGlob.UG_NATIVE_RECYCLEBIN_ACT = UG_NATIVE_RECYCLEBIN_ACT_val;
                    }
                    if (!Want_To_Show_Native_RecycleBinAct_val.matches("")) {
                        GalleryGlob.Want_To_Show_Native_RecycleBinAct = Want_To_Show_Native_RecycleBinAct_val;
                    }
                    if (!Want_To_Show_MoreApp_Native_OnFailed_val.matches("")) {
                        GalleryGlob.Want_To_Show_MoreApp_Native_OnFailed = Want_To_Show_MoreApp_Native_OnFailed_val;
                    }
                    if (!Want_To_Show_Only_MoreApp_Naitve_val.matches("")) {
                        GalleryGlob.Want_To_Show_Only_MoreApp_Naitve = Want_To_Show_Only_MoreApp_Naitve_val;
                    }

                    // The more-app base URL and account name are copied before Load_moredata runs
                    // further down, so that request uses the fetched values.
                    if (!UG_more_app_url_val.matches("")) {
                        GalleryGlob.UG_more_app_url = UG_more_app_url_val;
                    }
                    if (!UG_more_app_ac_name_val.matches("")) {
                        GalleryGlob.UG_more_app_ac_name = UG_more_app_ac_name_val;
                    }
                    // Only the exact string yes later opens the update dialog; any other non-empty
                    // value is stored without triggering it.
                    if (!updatenow_val.matches("")) {
                        GalleryGlob.updatenow = updatenow_val;
                    }
                    if (!playstore_link_val.matches("")) {
                        GalleryGlob.playstore_link = playstore_link_val;
                    }


                    if (!max_ad_content_rating_val.matches("")) {
                        GalleryGlob.max_ad_content_rating = max_ad_content_rating_val;
                    }

                    // These three keys must hold decimal integers: Integer.parseInt throws
                    // NumberFormatException otherwise, which ends this callback before stoptime,
                    // Load_moredata and the update check run.
                    if (!ginter_max_inter_ads_show_val.matches("")) {
                        Gallery_Googlinterads.ginter_max_inter_ads_show = Integer.parseInt(ginter_max_inter_ads_show_val);
                    }
                    if (!ginter_gapbetweentwointer_val.matches("")) {
                        Gallery_Googlinterads.ginter_gapbetweentwointer = Integer.parseInt(ginter_gapbetweentwointer_val);
                    }
                    if (!ginter_CountDownTimer_val.matches("")) {
                        Gallery_Googlinterads.ginter_CountDownTimer = Integer.parseInt(ginter_CountDownTimer_val);
                    }
                    if (!firstTime_val.matches("")) {
                        // parseBoolean yields true only for true in any letter case; any other
                        // non-empty text, such as yes or 1, sets firsttime to false.
                        Gallery_Googlinterads.firsttime = Boolean.parseBoolean(firstTime_val);
                    }


                    // stoptime must run before Load_moredata, because starttime_moreapp overwrites
                    // galy_adsrunnable and a later stoptime would cancel the new more-app timer
                    // instead of this one.
                    GalleryRemoteConfigManager.stoptime();
                    GalleryRemoteConfigManager.Load_moredata();

                    // The comparison is case-sensitive, so Yes or YES does not open the dialog.
                    if(GalleryGlob.updatenow.equals("yes")){
                        // The activity may be finishing by the time the asynchronous fetch
                        // returns; the dialog is opened only on one that is still running.
                        if(context != null && !context.isFinishing()) {
                            GalleryRemoteConfigManager.openAppUpdateDialog();
                        }
                    }

                } else {
                    // On failure the timer is stopped and the failure and elapsed-tick events are
                    // logged; no GalleryGlob field, more-app request or dialog is touched.
                    GalleryRemoteConfigManager.stoptime();
                    MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "GalleryRemote_data_failed");
                    MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "GalleryRemote_data_failedtime" + galy_seconds);

                }
            }
        });
    }


    /**
     * Dismisses before launching the store so the non-cancelable dialog is closed when the user
     * returns; updateAppDialog must have been created by openAppUpdateDialog first.
     */
    private static void dismissAndOpenStore(View v) {
        GalleryRemoteConfigManager.updateAppDialog.dismiss();
        gotoPlayStore();
    }

    /**
     * Tries an ACTION_VIEW intent on playstore_link first, which the system routes to whatever app
     * handles that URI. If starting it throws, for example when no app can handle it, it retries
     * with a browser intent on the same URL.
     */
    public static void gotoPlayStore() {
        try {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(GalleryGlob.playstore_link));
            context.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
            String url = GalleryGlob.playstore_link;
            // makeMainSelectorActivity builds an intent aimed at an app in the browser category,
            // so the link opens in a browser rather than through the first handler.
            Intent i = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        }
    }


    /**
     * Starts its own tick timer and sends an asynchronous request for the more-app list named by
     * UG_more_app_ac_name at UG_more_app_url; the result lands in moreapp_list only through the
     * callback below.
     */
    public static void Load_moredata() {
        GalleryRemoteConfigManager.starttime_moreapp();
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "GalleryRemote_req");

        try {
            // If building the client throws IllegalArgumentException, more_interface keeps
            // whatever an earlier call assigned.
            more_interface = GalleryAPIClient.getClient(GalleryGlob.UG_more_app_url).create(GaleryAPIInterface.class);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Reached only when no call has ever built a service; the timer is stopped so it does not
        // keep ticking toward the 120-second timeout.
        if (more_interface == null) {
            GalleryRemoteConfigManager.stoptime_moreapp();
            return;
        }
        // A new list object rather than a clear, so code still holding the previous list keeps its
        // old entries; the new list stays empty until a 200 response arrives.
        moreapp_list = new ArrayList<>();

        Call<Gallery_More_app> call = more_interface.getmore_list(GalleryGlob.UG_more_app_ac_name);
        call.enqueue(new Callback<Gallery_More_app>() {
            @Override
            public void onResponse(Call<Gallery_More_app> call, Response<Gallery_More_app> response) {
                // onResponse runs for any HTTP status, so this success event is also logged for
                // error codes such as 404; only the 200 branch below stores data.
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "GalleryRemote_success");

                MainApp.mFirebaseAnalytics.logEvent("GalleryRemote_data_successtime" + galry_seconds_moreads, new Bundle());
                GalleryRemoteConfigManager.stoptime_moreapp();

                // A 200 whose body holds three entries adds three items; a 200 with a null body,
                // null data or empty data leaves the list empty.
                int statuscode = response.code();
                if (statuscode == 200) {
                    Gallery_More_app list = response.body();
                    if (list != null) {
                        List<Gallrey_Moreapp_data> list_ = list.getData();
                        if (list_ != null && !list_.isEmpty()) {
                            moreapp_list.addAll(list_);
                            for (int i = 0; i < moreapp_list.size(); i++) {

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Gallery_More_app> call, Throwable t) {
                // onFailure covers network errors and responses that could not be converted into
                // Gallery_More_app; the list stays as the empty one created above.
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "GalleryRemote_onFailure");

                MainApp.mFirebaseAnalytics.logEvent("GalleryRemote_data_onFailurtime" + galry_seconds_moreads, new Bundle());
                call.cancel();
                GalleryRemoteConfigManager.stoptime_moreapp();
            }
        });
    }

    /**
     * The dialog is created with the activity held in context and reused on later calls while
     * context is the same activity. setCancelable(false) leaves the okay button as the only way to
     * close it.
     */
    public static void openAppUpdateDialog() {
        // A new Dialog is built when none exists or when context now points to a different
        // activity, because a Dialog belongs to the window of the activity it was created with.
        if (updateAppDialog == null || updateAppDialog.getOwnerActivity() != context) {
            updateAppDialog = new Dialog(context);
            updateAppDialog.setOwnerActivity(context);
        }
        // setContentView runs on every call and replaces the view hierarchy, which is why the okay
        // listener is attached again at the end.
        updateAppDialog.setContentView(R.layout.dailog_appupdate);
        updateAppDialog.getWindow().setGravity(Gravity.CENTER);
        // Full screen width, with height sized to the layout's content.
        updateAppDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        MixedUtilityFactory.setWindowColor(Color.TRANSPARENT, updateAppDialog.getWindow());
        updateAppDialog.setCancelable(false);

        // Guarding show avoids showing a reused dialog a second time while it is already on
        // screen.
        if (!updateAppDialog.isShowing()) {
            updateAppDialog.show();
        }

        // Index 1 routes the click to onUpdateClick
        updateAppDialog.findViewById(R.id.okay).setOnClickListener(new DialogDismissClickListener(1));
    }

    /**
     * The runnable runs once at once, then reposts itself every 1000 ms. Trace: the first run
     * takes the count from 0 to 1, the run about 119 s later takes it to 120, and the next run
     * sees 120, logs GalleryRemote_120_TIMEOUT120 and stops without reposting.
     */
    public static void starttime() {
        galy_seconds = 0;
        galy_adsrunnable = new Runnable() {
            @Override
            public void run() {
                int seconds = galy_seconds % 60;
                String.format(Locale.getDefault(), "%02d", seconds);

                // Equality is enough to end the loop because the count only ever rises by one per
                // run.
                if (galy_seconds == 120) {
                    MainApp.mFirebaseAnalytics.logEvent("GalleryRemote_120_TIMEOUT" + galy_seconds, new Bundle());
                    GalleryRemoteConfigManager.stoptime();
                } else {
                    // While galy_running is false the runnable still reposts but the count stays
                    // where it is.
                    if (galy_running) {
                        galy_seconds++;
                    }

                    galy_adshandler.postDelayed(this, 1000);
                }
            }
        };
        galy_adshandler.post(galy_adsrunnable);
    }


    /**
     * Same loop as starttime but on galry_seconds_moreads with its own timeout event; it also
     * overwrites galy_adsrunnable and sets galy_running true, which affects the config timer if
     * that one is still posted.
     */
    public static void starttime_moreapp() {
        galry_seconds_moreads = 0;
        galy_running = true;
        galy_adsrunnable = new Runnable() {
            @Override
            public void run() {
                int seconds = galry_seconds_moreads % 60;
                String.format(Locale.getDefault(), "%02d", seconds);

                if (galry_seconds_moreads == 120) {
                    MainApp.mFirebaseAnalytics.logEvent("GalleryRemote_DATA_120_TIMEOUT" + galry_seconds_moreads, new Bundle());
                    GalleryRemoteConfigManager.stoptime_moreapp();
                } else {
                    if (galy_running) {
                        galry_seconds_moreads++;
                    }

                    galy_adshandler.postDelayed(this, 1000);
                }
            }
        };
        galy_adshandler.post(galy_adsrunnable);
    }

    /**
     * Clears galy_running and removes the runnable currently held in galy_adsrunnable, whichever
     * timer created it; before any timer has started it does nothing.
     */
    public static void stoptime() {
        if (galy_adshandler != null && galy_adsrunnable != null) {
            galy_running = false;
            galy_adshandler.removeCallbacks(galy_adsrunnable);
        }
    }

    /**
     * Same body as stoptime; both act on the same shared fields, so either one stops the timer
     * that was started last.
     */
    public static void stoptime_moreapp() {
        if (galy_adshandler != null && galy_adsrunnable != null) {
            galy_running = false;
            galy_adshandler.removeCallbacks(galy_adsrunnable);
        }
    }
}
