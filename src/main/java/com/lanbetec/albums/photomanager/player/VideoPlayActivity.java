/*
 * Plays the videos of a shared media list full screen, starting at the item whose path arrives in
 * the intent, and moves through the list by the next and previous buttons, by the saved loop type
 * when a video ends, and in picture-in-picture. onCreate wires everything in a fixed order: views
 * first, then the list lookup, playback, completion and error handlers, navigation, lock,
 * orientation, volume and finally the equalizer. The equalizer and visualizer attach to the
 * player's audio session, so they need the player to exist. Each video's width and height are read
 * with MediaMetadataRetriever, either on a single-thread executor that posts back through
 * runOnUiThread or inline when a video ends, and decide portrait or landscape plus matching
 * system-bar padding. Lock and picture-in-picture states hide the controls and system bars, and
 * the mute icon follows the system music stream.
 */
package com.lanbetec.albums.photomanager.player;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.lanbetec.albums.photomanager.MultiActionClickListener;
import com.lanbetec.albums.photomanager.MultiModeCallback;
import com.lanbetec.albums.photomanager.R;
import com.lanbetec.albums.photomanager.VideoPlayRunnable;
import com.lanbetec.albums.photomanager.VideoPlayRunnable2;
import com.lanbetec.albums.photomanager.activity.PreviewActivity;
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager;
import com.lanbetec.albums.photomanager.ads.GalleryGlob;
import com.lanbetec.albums.photomanager.model.MediaItems;
import com.lanbetec.albums.photomanager.player.Equilizer.VisualizerView;
import com.lanbetec.albums.photomanager.utilsClass.Constant;
import com.lanbetec.albums.photomanager.utilsClass.MainApp;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.EntypoModule;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executors;

/**
 * Implements ValueScrollerView.ValueListener so that the speed scroller bound in find_view_by_id
 * reports here; only the scroll-stopped callback changes the playback speed.
 */
public class VideoPlayActivity extends AppCompatActivity implements ValueScrollerView.ValueListener {

    /**
     * Taken from the "isMute" extra in onCreate; when true, onCreate mutes both the player and the
     * system music stream and shows the muted icon, otherwise the icon follows the current stream
     * volume.
     */
    public static boolean isMute = false;
    public static String VDTAG = "fastGallery---";
    public VisualizerView mVisualizerView;
    public RelativeLayout xyz;
    public SubtitleView tvsubtitle;
    public boolean value = true;
    /**
     * True while the activity is in picture-in-picture mode; the completion handler then starts
     * the next item with playPopup instead of play.
     */
    public boolean show_popvideo = false;
    public static boolean values = true;
    public LinearLayout visualLinearLayout;
    /**
     * Both static references point at the most recently created instance; onCreate assigns them
     * and nothing in this class clears them.
     */
    public static VideoPlayActivity videoPlayActivity;
    public static AppCompatActivity play_activity;
    GiraffePlayer player;
    private static final int PERMISSION = 1234;
    ImageView app_video_next, app_video_previous, app_video_play, app_video_finish, eq_app_video_finish, img_lock, img_unlock, btn_toggle_ratio, audioTrack;
    ImageView app_video_volume_icon;
    RelativeLayout app_video_top_box, app_video_box, app_video_botom_box;
    AudioManager audioManager;
    LinearLayout app_video_resize, img_mini, img_volume;
    private LinearLayout mLinearLayout;
    TextView app_video_currentTime, app_video_endTime, resolution_change, eq_app_video_title;
    LinearLayout shareVideo, imgBgPlay;
    FrameLayout frl_eq_seek1, frl_eq_seek2, frl_eq_seek3, frl_eq_seek4, frl_eq_seek5;
    HorizontalScrollView hrzview;
    RelativeLayout playerview;
    /**
     * Set only when the completion handler has moved past the last item and is finishing the
     * activity.
     */
    boolean isFinish = false;
    String fromwhich = "";
    private AppPref appPref;
    File f;
    SeekBar app_video_seekBar, seekBar1, seekBar2, seekBar3, seekBar4, seekBar5;
    private boolean isresumed = false;
    TextView resetSpeed;
    /**
     * Speed chosen through the speed scroller; every track change resets it to 1, and
     * onValueScrollingStopped maps the scroll offset to one of eight steps from 0.25 to 2.
     */
    float playbackSpeed = 1f;
    /**
     * Built before super.onCreate and separate from appPref, which onCreate creates after the
     * views; preferences are read here only through appPref.
     */
    AppPref objpref;
    AlertDialog alertDialog1;
    private String videoPath;
    private Visualizer mVisualizer;
    private Equalizer mEqualizer;
    private String video_path;
    /**
     * Index of the playing item in arrayList; fetch_arraylist sets it from the intent path, next,
     * previous and completion move it, and a value outside 0..lastIndex ends the activity.
     */
    private int position;
    /**
     * Read from the "callBollen" extra, then set true by unlocking and false by locking;
     * onBackPressed finishes the activity only while it is true.
     */
    private boolean callboolen;
    /**
     * Static mirror of the lock state: true after changeLock(true), false after changeLock(false)
     * and at every onCreate.
     */
    public static boolean lockf;
    /**
     * Pixel heights of the system bars, read once in find_view_by_id; every portrait and landscape
     * padding step insets the control boxes by these values.
     */
    public static int statusBarHeight;
    public static int navigationBarHeight;
    /**
     * The same list object as PreviewActivity.mediaItemList, not a copy, so every index here
     * refers to that list's current contents.
     */
    private ArrayList<MediaItems> arrayList;
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;
    /**
     * Last valid index, fixed when fetch_arraylist runs and -1 for an empty list; next, previous
     * and completion compare position against it.
     */
    private int lastIndex;
    AlertDialog.Builder builder;
    /**
     * Created by initSystemUIController; showSystemUI and hideSystemUI build it first if it is
     * still null.
     */
    private WindowInsetsControllerCompat insetsController;

    /**
     * RECORD_AUDIO is the permission the platform Visualizer needs to capture the output session;
     * equaliser_code sets up the equalizer whether or not it is granted.
     */
    public static boolean hasAudioSettingsPermission(Context activity) {
        int superReqPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        return superReqPermission == PackageManager.PERMISSION_GRANTED;
    }
    @Override
    public void onBackPressed() {
        // Back first closes the equalizer panel if it is open, restoring the clickable video box,
        // portrait orientation and portrait padding, and does nothing else on that press.
        if (visualLinearLayout.getVisibility() == View.VISIBLE) {
            app_video_box.setClickable(true);
            visualLinearLayout.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            applyPortraitPadding();
        } else {
            // Both effects sit in one try because either may be null if equaliser_code failed part
            // way. A visualizer that was never created is skipped.
            if (callboolen) {
                try {
                    if (mVisualizer != null) {
                        mVisualizer.release();
                    }
                    mEqualizer.release();
                } catch (Exception ignored) {
                }
                // The activity finishes only in the unlocked state; while locked, back just logs
                // the event and playback carries on.
                finish();
            }
            MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "VideoPlayAct_onBack");
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before onCreate runs, makes every resource lookup of
        // this activity use the stored app language.
        super.attachBaseContext(updateBaseContextLocale(newBase));
    }

    /**
     * Builds a context for the language saved under "galleryAppLocale"; it also replaces the JVM
     * default locale, which affects formatting everywhere in the process.
     */
    private Context updateBaseContextLocale(Context context) {
        String language = Constant.getInstance().GetLanguage(this, "galleryAppLocale");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        objpref = new AppPref(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giraffe_player);
        // Both ad flags are forced true here and again on every resume, while this player is in
        // front.
        AppOpenAdManager.isShowingAd = true;
        GalleryGlob.isInterAdShowed=true;
        // System bar control is set up before any view exists, so the showSystemUI call below
        // already has its controller.
        initSystemUIController();
        if (getIntent() != null) {
            callboolen = getIntent().getBooleanExtra("callBollen", false);
            videoPath = getIntent().getStringExtra("videoPath");
        }

        // Each new instance starts unlocked, since lockf is static and could still hold the value
        // left by an earlier instance.
        lockf = false;
        isMute = getIntent().getBooleanExtra("isMute", false);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        videoPlayActivity = this;
        Bundle bundle = new Bundle();
        MainApp.mFirebaseAnalytics.logEvent("VideoPlayAct_onCreate", bundle);
        showSystemUI();
        play_activity = this;

        // Registers the FontAwesome and Entypo icon fonts so that IconDrawable in
        // setupEqualizerFxAndUI can draw font icons.
        Iconify.with(new FontAwesomeModule()).with(new EntypoModule());
        // Views must be bound before fetch_arraylist and every setup step, because they all touch
        // these fields.
        find_view_by_id();
        appPref = new AppPref(this);
        xyz.setVisibility(View.GONE);
        fetch_arraylist();
        // An empty list leaves position at 0 and fails this check, since 0 < 0 is false, so the
        // activity shows a toast and finishes without building any controls.
        if (position >= 0 && position < arrayList.size()) {
            // Playback is created first because equaliser_code attaches effects to the player's
            // audio session and the later steps call into player.
            play_video_resume(position);
            onComplete_video();
            app_video_next_previous_code();
            lock_code();
            // Above API 27 the orientation is first chosen from the video's size on a background
            // thread; older versions keep the current orientation and only get the resize button.
            if (Build.VERSION.SDK_INT > 27) {
                rotation_code();
            } else {
                setupResizeClick();
            }
            volume_code();
            equaliser_code();
            subtitle_code();
            fromwhich = getIntent().getStringExtra("from");
            // Muting sets both the player's mute flag and the system music stream, so the icon
            // agrees with the stream state that dispatchKeyEvent reads later.
            if (isMute) {
                player.setMute(true);
                muteAudio(this);
                img_volume.setBackgroundResource(R.drawable.ic_volume_off);
            } else {
                img_volume.setBackgroundResource(R.drawable.ic_volume);
                // Sets the icon from the current music stream volume; the returned value is not
                // used here.
                getVolume();
            }
            player.showBottomControl(false);
        } else {
            Constant.showToast(this, getString(R.string.video_not_found));
            finish();
        }

    }

    private void subtitle_code() {
    }

    /**
     * The result arrives in onRequestPermissionsResult under the request code PERMISSION.
     */
    public static void requestAudioSettingsPermission(Activity context) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION);
    }

    private void equaliser_code() {

        // Hardware volume keys adjust the music stream while this activity is in front, the same
        // stream that the mute toggles act on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        app_video_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed either closes the open panel or, when unlocked, releases the
                // effects and finishes; the portrait request and padding below run in both cases.
                onBackPressed();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

                app_video_botom_box.setPadding(0, 0, 0, navigationBarHeight);
                app_video_top_box.setPadding(0, statusBarHeight, 0, 0);
                hrzview.setPadding(0, 0, 0, 0);
            }
        });

        // The audio-track icon opens the panel of equaliser, visualiser and speed that its close
        // button and back hide again.
        audioTrack.setOnClickListener(view -> {
            app_video_box.setClickable(false);
            visualLinearLayout.setVisibility(View.VISIBLE);
        });
        eq_app_video_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the panel mirrors the back path: clickable video box, portrait
                // orientation and portrait padding.
                app_video_box.setClickable(true);
                visualLinearLayout.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                app_video_botom_box.setPadding(0, 0, 0, navigationBarHeight);
                app_video_top_box.setPadding(0, statusBarHeight, 0, 0);
                hrzview.setPadding(0, 0, 0, 0);
            }
        });
        try {
            // Priority 0 on the player's audio session; this needs the player to exist, otherwise
            // the call throws and the catch skips the whole block.
            mEqualizer = new Equalizer(0, player.getAudioSessionID());
            mEqualizer.setEnabled(true);

            //check if permission was granted
            if (!hasAudioSettingsPermission(this)) {
                requestAudioSettingsPermission(this);
            }
            // Checked again rather than trusting the request, because requestPermissions returns
            // at once; the visualizer is built only if the permission was already held.
            if (hasAudioSettingsPermission(this)) {
                setupVisualizerFxAndUI();
            }
            // The equalizer bars are wired before the visualizer is enabled, so they are set up
            // even when no visualizer exists.
            setupEqualizerFxAndUI();
            mVisualizer.setEnabled(true);
            mVisualizerView.setVisualizerColor(new ColorDrawable(getResources().getColor(R.color.visualizer_color)));
        } catch (Exception ignored) {
        }

    }

    private void rotation_code() {

        // Pick the screen orientation from the current video's dimensions off the main thread
        Executors.newSingleThreadExecutor().execute(new VideoPlayRunnable(this, 2));
        // The resize button is wired straight away and does not wait for the background size read.
        setupResizeClick();

    }

    /**
     * Runs on the executor thread; it reads the current item's path, reads the size only when the
     * file exists, and passes mode 0 through to postVideoSize. Any exception, such as an index
     * outside the list, is swallowed and nothing is posted.
     */
    public static void loadRotationInfo(VideoPlayActivity activity) {
        try {
            String data = activity.arrayList.get(activity.position).getData();
            if (data != null && !data.trim().isEmpty() && new File(data).exists()) {
                postVideoSize(activity, data, 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the video's width and height off the main thread and posts them to the main thread
     * (VideoPlayRunnable2 with the given mode), where orientation and padding may change. The
     * retriever is released before posting, so the UI task holds only the two ints.
     */
    private static void postVideoSize(VideoPlayActivity activity, String path, int mode) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            retriever.release();
            // A missing value counts as 0; with 0 x 0 the later w > h test fails.
            int w = width == null ? 0 : Integer.parseInt(width);
            int h = height != null ? Integer.parseInt(height) : 0;
            activity.runOnUiThread(new VideoPlayRunnable2(activity, w, h, mode));
        } catch (Exception ignored) {
            // On failure nothing is posted, so the orientation stays as it was; the retriever is
            // released here if it exists, and a second release after the success path's release is
            // caught.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignoredRelease) {
                }
            }
        }
    }

    /**
     * Only a strictly wider video goes landscape: 1920 x 1080 turns landscape, while 1080 x 1920
     * and a square 1080 x 1080 stay portrait.
     */
    public static void applyRotationOrientation(VideoPlayActivity activity, int w, int h) {
        if (w > h) {
            activity.setLandscape();
        } else {
            activity.setPortrait();
        }
    }

    private void setupResizeClick() {
        app_video_resize.setOnClickListener(new MultiActionClickListener(this, 7));
    }

    /**
     * Toggles between the two sensor orientations based on what was last requested: from
     * unspecified or either portrait it goes landscape, and from anything else, for example sensor
     * landscape, it goes back to portrait.
     */
    public static void onResizeClick(VideoPlayActivity activity, View view) {
        int orientation = activity.getRequestedOrientation();
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                && orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            activity.applyPortraitPadding();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            activity.applyLandscapePadding();
        }
    }

    /**
     * In landscape the navigation bar height pads both sides, since the bar can sit on either
     * edge, and the top box still clears the status bar.
     */
    private void applyLandscapePadding() {
        app_video_botom_box.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
        app_video_top_box.setPadding(navigationBarHeight, statusBarHeight, navigationBarHeight, 0);
        hrzview.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
    }

    /**
     * Portrait insets: the top box sits below the status bar, the bottom box above the navigation
     * bar, and the scroll row has no padding.
     */
    private void applyPortraitPadding() {
        app_video_botom_box.setPadding(0, 0, 0, navigationBarHeight);
        app_video_top_box.setPadding(0, statusBarHeight, 0, 0);
        hrzview.setPadding(0, 0, 0, 0);
    }

    /**
     * Looks up the platform dimension by name; if the resource is absent the identifier is 0 and
     * the height stays 0, so that padding simply disappears.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Same lookup as getStatusBarHeight for the navigation bar, giving 0 when the platform has no
     * such dimension.
     */
    public int getNavigationBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void volume_code() {
        img_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // The toggle reads the system music stream's mute state rather than the player's
                // flag, so a mute made through the hardware keys is respected.
                if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                    if (player != null) {
                        player.setMute(false);
                    }
                    unMuteAudio(VideoPlayActivity.this);
                    // Re-applying the current volume with FLAG_PLAY_SOUND gives an audible cue at
                    // the restored level.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_PLAY_SOUND);
                    img_volume.setBackgroundResource(R.drawable.ic_volume);
                } else {
                    if (player != null) {
                        player.setMute(true);
                    }
                    // Muting here uses setStreamMute; onKeyUp and dispatchKeyEvent can undo it
                    // when the volume changes.
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    img_volume.setBackgroundResource(R.drawable.ic_volume_off);
                }
            }
        });

    }

    /**
     * Flag 0 adjusts the music stream without showing the system volume panel.
     */
    public static void muteAudio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);

    }

    /**
     * Counterpart of muteAudio, also without the volume panel.
     */
    public static void unMuteAudio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
    }

    /**
     * Finds the intent's path in the shared list by exact string match on getData; if no item
     * matches, position keeps its earlier value, 0 on first use, so the first item plays.
     */
    private void fetch_arraylist() {
        arrayList = PreviewActivity.mediaItemList;
        // Computed before the empty check, so an empty list leaves lastIndex at -1.
        lastIndex = arrayList.size() - 1;
        if (arrayList.isEmpty())
            return;
        for (int i = 0; i < arrayList.size(); i++) {
            if (videoPath.equals(arrayList.get(i).getData())) {
                position = i;
                break;
            }
        }
        if (position >= 0 && position < arrayList.size()) {
            video_path = arrayList.get(position).getData();
            if (video_path != null && !video_path.trim().isEmpty()) {
                File file = new File(video_path);
                // A missing file returns without setting f; play_video_resume checks the file
                // again and finishes with its own toast.
                if (!file.exists())
                    return;
                f = file;
            }
        } else {
            Constant.showToast(this, getString(R.string.video_not_found));
            finish();
        }
    }

    private void app_video_next_previous_code() {
        // Both buttons pass false, so taps use normal playback rather than popup playback.
        app_video_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextVideo(false);

            }
        });
        app_video_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prevVideo(false);
            }
        });

    }

    private void play_video_resume(int position) {
        // The existence check uses the item at the given index, while playback and title use the
        // video_path field fetched for the same position.
        String video_path = arrayList.get(position).getData();
        if (video_path != null && !video_path.trim().isEmpty()) {
            File file = new File(video_path);
            if (!file.exists()) {
                Constant.showToast(this, getString(R.string.video_file_missing));
                finish();
                return;
            }
            player = new GiraffePlayer(this);

            player.setTitle(new File(this.video_path).getName());
            // The saved speed is applied only if the shared static media player field is already
            // set.
            if (IjkVideoView.ijkMediaPlayer != null) {
                IjkVideoView.ijkMediaPlayer.setSpeed(appPref.getSpeed());
            }
            if (!isresumed)
                player.play(this.video_path);

        }
    }

    /**
     * Assigns a new GiraffePlayer to player before registering the handlers, so later play calls
     * go through that instance.
     */
    public void onComplete_video() {
        player = new GiraffePlayer(this);
        player.onComplete(new Runnable() {
            @Override
            public void run() {
                // Any open dialog is closed before the next item starts.
                closeAllDialog();

                // When the equalizer panel is open, completion only pauses and shows the play
                // icon; advancing happens only with the panel hidden.
                if (visualLinearLayout.getVisibility() == View.GONE) {
                    // Loop type 0 picks a random index in [0, size), type 2 advances by one, and
                    // type 3 advances by one and wraps to the first item.
                    // Any other type leaves position unchanged, so the same item plays again.
                    if (appPref.getLoopType() == 0) {
                        int randomPosition = new Random().nextInt(arrayList.size());
                        position = randomPosition;
                    } else if (appPref.getLoopType() == 2) {
                        position = position + 1;
                    } else if (appPref.getLoopType() == 3) {
                        position = position + 1;
                        if (position > lastIndex)
                            position = 0;
                    }
                    // Loop type 2 can run past the end: with 5 items, position 4 becomes 5, which
                    // is above lastIndex 4, so the activity finishes. Type 3 has already wrapped,
                    // and the random index is always in range.
                    if (position > lastIndex) {
                        isFinish = true;
                        finish();
                    } else {
                        // Each new item starts at normal speed, on both this field and the shared
                        // media player.
                        playbackSpeed = 1f;
                        IjkVideoView.ijkMediaPlayer.setSpeed(1.0f);
                        video_path = arrayList.get(position).getData();

                        f = new File(video_path);
                        // In picture-in-picture the next item plays as a popup and the centre play
                        // buttons are hidden.
                        if (show_popvideo) {
                            player.playPopup(video_path);
                            findViewById(R.id.app_video_play_btn).setVisibility(View.GONE);
                            findViewById(R.id.play_btn_box).setVisibility(View.GONE);
                        } else
                            player.play(VideoPlayActivity.this.video_path);
                        player.setTitle(f.getName());

                        // Unlike next and previous, the orientation here is read synchronously on
                        // the main thread before the handler returns.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(video_path);
                            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            // A missing width throws here, and a missing height makes parseInt
                            // throw the same way; the catch logs it and the orientation stays
                            // unchanged.
                            Objects.requireNonNull(width);
                            if (Integer.parseInt(width) > Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                applyLandscapePadding();
                            } else {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                applyPortraitPadding();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Released in finally so the retriever is freed whether or not the
                            // size read succeeded.
                            try {
                                retriever.release();
                            } catch (Exception ignored) {
                            }
                        }
                        updatePictureInPictureActions(true);

                    }
                } else {
                    pause1();
                }

            }
        }).onError(new GiraffePlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {

                // Any playback error shows a dialog that back and outside taps cannot dismiss; its
                // OK button is the only way out and finishes the activity.
                builder = new AlertDialog.Builder(VideoPlayActivity.this);
                builder.setMessage(getString(R.string.video_cannot_play));
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });
                final AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Pauses the player and shows the play icon so the button state matches.
     */
    public void pause1() {
        player.pause();
        app_video_play.setImageResource(R.drawable.ic_play);
    }

    /**
     * z selects popup playback; position is advanced before the range check, so a tap on the last
     * item finishes the activity, for example 3 items at position 2 give 3 > lastIndex 2.
     */
    public void nextVideo(boolean z) {
        playbackSpeed = 1f;
        position = position + 1;

        if (position < 0 || position > lastIndex) {
            finish();
            return;
        }
        MediaItems mediaItems = arrayList.get(position);
        if (mediaItems != null) {
            video_path = mediaItems.getData();
        } else {
            // A null entry returns with position already advanced and the old video still playing.
            return;
        }
        f = new File(video_path);
        player.originalsize();
        if (z)
            player.playPopup(video_path);
        else
            player.play(video_path);
        player.setTitle(f.getName());
        Executors.newSingleThreadExecutor().execute(new VideoPlayRunnable(this, 0));

    }

    /**
     * Executor-side step after a next: reads the size of the video_path that nextVideo set and
     * posts it with mode 2.
     */
    public static void loadNextVideoInfo(VideoPlayActivity activity) {
        postVideoSize(activity, activity.video_path, 2);
    }

    /**
     * Main-thread step after a next, using the same width-versus-height rule as the first
     * rotation.
     */
    public static void applyNextOrientation(VideoPlayActivity activity, int w, int h) {
        applyRotationOrientation(activity, w, h);
    }

    /**
     * Stepping back from index 0 gives -1 and finishes the activity; the second range check also
     * covers a position at or beyond the list size.
     */
    public void prevVideo(boolean z) {
        playbackSpeed = 1f;
        position = position - 1;
        if (position < 0) {
            finish();
        } else {
            if (position >= 0 && position < arrayList.size()) {
                video_path = arrayList.get(position).getData();
                f = new File(video_path);
                if (!z)
                    player.play(video_path);
                else
                    player.playPopup(video_path);
                player.setTitle(f.getName());
                player.originalsize();
                Executors.newSingleThreadExecutor().execute(new VideoPlayRunnable(this, 1));

            } else {
                finish();
            }
        }

    }

    /**
     * Executor-side step after a previous, posting mode 1.
     */
    public static void loadPrevVideoInfo(VideoPlayActivity activity) {
        postVideoSize(activity, activity.video_path, 1);
    }

    /**
     * Main-thread step after a previous, using the same rule as applyRotationOrientation.
     */
    public static void applyPrevOrientation(VideoPlayActivity activity, int w, int h) {
        applyRotationOrientation(activity, w, h);
    }

    /**
     * Requests portrait and applies the same insets as applyPortraitPadding.
     */
    private void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);


        app_video_botom_box.setPadding(0, 0, 0, navigationBarHeight);
        app_video_top_box.setPadding(0, statusBarHeight, 0, 0);
        hrzview.setPadding(0, 0, 0, 0);
    }

    /**
     * Requests landscape and applies the same insets as applyLandscapePadding.
     */
    private void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        app_video_botom_box.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
        app_video_top_box.setPadding(navigationBarHeight, statusBarHeight, navigationBarHeight, 0);
        hrzview.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
    }

    @Override
    public void onPause() {

        // Player errors during pause are swallowed so the effects below are still handled.
        if (player != null) {
            try {
                player.onPause();
            } catch (Exception ignored) {
            }
        }
        // Effects are released only when the activity is really finishing, so a plain pause such
        // as entering picture-in-picture keeps the equalizer working.
        if (isFinishing()) {
            try {
                if (mVisualizer != null) {
                    mVisualizer.release();
                }
                mEqualizer.release();
            } catch (Exception ignored) {
            }
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "VideoPlayAct_onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.onPause();
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "VideoPlayAct_onStop");
    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onResume() {
        AppOpenAdManager.isShowingAd = true;
        GalleryGlob.isInterAdShowed=true;

        // Restores the lock UI from the player's own lock flag, which also resets callboolen,
        // lockf and the system bars to match it after the activity was away.
        if (this.player != null) {
            if (this.player.getLock()) {
                changeLock(true);
            } else {
                changeLock(false);
            }
            player.onResume();
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "VideoPlayAct_onResume");
        super.onResume();
    }

    @Override
    @RequiresApi
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, @NonNull Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // The popup flag steers the completion handler towards playPopup; hideControl(true) hides
        // the controls and shows the xyz overlay.
        if (isInPictureInPictureMode) {
            show_popvideo = true;
            hideControl(true);
        } else {
            show_popvideo = false;
            hideControl(false);
        }
    }

    @RequiresApi
    public void updatePictureInPictureActions(boolean playStatus) {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing volume up unmutes the music stream and shows the normal icon.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            img_volume.setBackgroundResource(R.drawable.ic_volume);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        // Runs for every key event before normal handling, keeping mute and the icon in line with
        // the stream volume: volume 0 mutes, anything above unmutes.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            img_volume.setBackgroundResource(R.drawable.ic_volume_off);

        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            img_volume.setBackgroundResource(R.drawable.ic_volume);
        }
        return super.dispatchKeyEvent(event);
    }

    private void setupVisualizerFxAndUI() {

        // The visualizer view is 50 dp tall, converted to pixels with the display density, for
        // example 150 px at density 3.0.
        mVisualizerView = new VisualizerView(this);
        mVisualizerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * getResources().getDisplayMetrics().density)));
        mLinearLayout.addView(mVisualizerView);

        // Attached to the same audio session as the equalizer, so it shows the player's own
        // output.
        mVisualizer = new Visualizer(player.getAudioSessionID());


        try {
            // Uses the largest capture size the platform allows; a failure keeps the default size.
            mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        } catch (Exception ignored) {
        }

        // Only waveform data is requested (waveform true, FFT false) at half the maximum capture
        // rate, and each waveform buffer is handed to the view to draw.
        mVisualizer.setDataCaptureListener(
                new Visualizer.OnDataCaptureListener() {
                    @Override
                    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                                      int samplingRate) {
                        mVisualizerView.updateVisualizer(bytes);
                    }

                    @Override
                    public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int i) {

                    }
                }, Visualizer.getMaxCaptureRate() / 2, true, false);

    }

    @SuppressLint("WrongConstant")
    private void setupEqualizerFxAndUI() {
        // Band levels are in millibels, so the dB labels divide by 100, for example -1500 mB shows
        // as -15 dB.
        int bands = mEqualizer.getNumberOfBands();
        short min = mEqualizer.getBandLevelRange()[0];
        final short max = mEqualizer.getBandLevelRange()[1];
        TextView centerFreqTv = new TextView(this);
        ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        centerFreqTv.setLayoutParams(layoutParams1);
        centerFreqTv.setGravity(Gravity.CENTER_HORIZONTAL);
        // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz for band 0.
        centerFreqTv.setText((mEqualizer.getCenterFreq((short) 0) / 1000) + " Hz");
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView minDbTv = new TextView(this);
        minDbTv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        minDbTv.setText(min / 100 + " dB");
        minDbTv.setRotation(90);
        TextView maxDbTv = new TextView(this);
        maxDbTv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        maxDbTv.setText(max / 100 + " dB");
        maxDbTv.setRotation(90);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                -61, 120);
        layoutParams2.weight = 1;
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.player_overlay));
        colorDrawable.setAlpha(90);
        // Each seek bar spans the whole level range with progress = level - min; for a range of
        // -1500 to 1500 mB the bars run 0..3000 and progress 1500 means 0 mB, flat.
        final int max2 = max - min;
        seekBar1.setMax(max2);
        seekBar2.setMax(max2);
        seekBar3.setMax(max2);
        seekBar4.setMax(max2);
        seekBar5.setMax(max2);
        // The five bands are read from preferences with 1500 as the fallback, which sits at the
        // middle only when the range is -1500 to 1500.
        final int a = appPref.getSeekValue(0, 1500);
        final int b = appPref.getSeekValue(1, 1500);
        final int c = appPref.getSeekValue(2, 1500);
        final int d = appPref.getSeekValue(3, 1500);
        final int e = appPref.getSeekValue(4, 1500);
        // If any band still reads the fallback, the stored or fallback values are applied as levels
        // and the bars then show the levels applied.
        if (a == 1500 || b == 1500 || c == 1500 || d == 1500 || e == 1500) {
            mEqualizer.setBandLevel((short) 0, (short) (a + min));
            mEqualizer.setBandLevel((short) 1, (short) (b + min));
            mEqualizer.setBandLevel((short) 2, (short) (c + min));
            mEqualizer.setBandLevel((short) 3, (short) (d + min));
            mEqualizer.setBandLevel((short) 4, (short) (e + min));
            seekBar1.setProgress(mEqualizer.getBandLevel((short) 0) - min);
            seekBar2.setProgress(mEqualizer.getBandLevel((short) 1) - min);
            seekBar3.setProgress(mEqualizer.getBandLevel((short) 2) - min);
            seekBar4.setProgress(mEqualizer.getBandLevel((short) 3) - min);
            seekBar5.setProgress(mEqualizer.getBandLevel((short) 4) - min);
        } else {
            // With all five values saved, the bars take the stored offsets directly and the same
            // offsets plus min become the band levels.
            seekBar1.setProgress(a);
            seekBar2.setProgress(b);
            seekBar3.setProgress(c);
            seekBar4.setProgress(d);
            seekBar5.setProgress(e);
            mEqualizer.setBandLevel((short) 0, (short) (a + min));
            mEqualizer.setBandLevel((short) 1, (short) (b + min));
            mEqualizer.setBandLevel((short) 2, (short) (c + min));
            mEqualizer.setBandLevel((short) 3, (short) (d + min));
            mEqualizer.setBandLevel((short) 4, (short) (e + min));
        }

        // Dragging a bar changes its band live on every progress step, while the value is saved
        // only when the touch ends, and setposition records that band's index.
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mEqualizer.setBandLevel((short) 0, (short) (i + min));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int a = seekBar.getProgress();
                appPref.setSeekValue(0, a);
                appPref.setposition(0);

            }
        });
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mEqualizer.setBandLevel((short) 1, (short) (i + min));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int a = seekBar.getProgress();
                appPref.setSeekValue(1, a);
                appPref.setposition(1);
            }
        });
        seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mEqualizer.setBandLevel((short) 2, (short) (i + min));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int a = seekBar.getProgress();
                appPref.setSeekValue(2, a);
                appPref.setposition(2);
            }
        });
        seekBar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mEqualizer.setBandLevel((short) 3, (short) (i + min));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int a = seekBar.getProgress();
                appPref.setSeekValue(3, a);
                appPref.setposition(3);
            }
        });
        seekBar5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mEqualizer.setBandLevel((short) 4, (short) (i + min));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int a = seekBar.getProgress();
                appPref.setSeekValue(4, a);
                appPref.setposition(4);
            }
        });
        Drawable savebtn;
        savebtn = new IconDrawable(this, FontAwesomeIcons.fa_minus_square)
                .colorRes(R.color.icon_tint)
                .actionBarSize();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.setMargins(5, 0, 5, 0);
        row.setLayoutParams(layoutParams);

    }

    /**
     * Binds the layout views, measures the system bars for padding, and wires the close and share
     * buttons; onCreate calls it right after setContentView.
     */
    private void find_view_by_id() {
        app_video_volume_icon = findViewById(R.id.app_video_volume_icon);
        app_video_box = findViewById(R.id.app_video_box);
        tvsubtitle = findViewById(R.id.tvsubtitle);


        app_video_play = findViewById(R.id.app_video_play);
        app_video_previous = findViewById(R.id.app_video_previous);
        app_video_resize = findViewById(R.id.app_video_resize);
        shareVideo = findViewById(R.id.shareVideo);
        imgBgPlay = findViewById(R.id.imgBgPlay);
        btn_toggle_ratio = findViewById(R.id.img_toggle);
        img_volume = findViewById(R.id.img_volume);
        img_lock = findViewById(R.id.img_lock);
        img_unlock = findViewById(R.id.img_unlock);
        audioTrack = findViewById(R.id.audioTrack);
        xyz = findViewById(R.id.xyz);
        app_video_top_box = findViewById(R.id.app_video_top_box);
        app_video_botom_box = findViewById(R.id.app_video_botom_box);
        hrzview = findViewById(R.id.hrzview);
        visualLinearLayout = findViewById(R.id.visualLinearLayout);
        app_video_currentTime = findViewById(R.id.app_video_currentTime);
        resolution_change = findViewById(R.id.resolution_change);
        app_video_endTime = findViewById(R.id.app_video_endTime);
        app_video_seekBar = findViewById(R.id.app_video_seekBar);

        seekBar1 = findViewById(R.id.seekBar1);
        seekBar2 = findViewById(R.id.seekBar2);
        seekBar3 = findViewById(R.id.seekBar3);
        seekBar4 = findViewById(R.id.seekBar4);
        seekBar5 = findViewById(R.id.seekBar5);

        app_video_next = findViewById(R.id.app_video_next);
        app_video_previous = findViewById(R.id.app_video_previous);
        mLinearLayout = findViewById(R.id.linear_child1);
        resetSpeed = findViewById(R.id.resetSpeed);
        ((ValueScrollerView) findViewById(R.id.speedScroller)).setValueListener(this);
        frl_eq_seek1 = findViewById(R.id.frl_eq_seek1);
        frl_eq_seek2 = findViewById(R.id.frl_eq_seek2);
        frl_eq_seek3 = findViewById(R.id.frl_eq_seek3);
        frl_eq_seek4 = findViewById(R.id.frl_eq_seek4);
        frl_eq_seek5 = findViewById(R.id.frl_eq_seek5);
        img_mini = findViewById(R.id.img_mini);

        eq_app_video_finish = findViewById(R.id.eq_app_video_finish);
        app_video_finish = findViewById(R.id.app_video_finish);
        eq_app_video_title = findViewById(R.id.eq_app_video_title);

        playerview = findViewById(R.id.playerview);
        // The lock button starts hidden; changeLock(false) and hideControl(false) make it visible.
        img_lock.setVisibility(View.GONE);

        // Bar heights are stored in the static fields before the first padding below is applied.
        statusBarHeight = getStatusBarHeight(this);
        navigationBarHeight = getNavigationBarHeight(this);
        app_video_top_box.setPadding(0, statusBarHeight, 0, 0);
        app_video_botom_box.setPadding(0, 0, 0, navigationBarHeight);
        hrzview.setPadding(0, 0, 0, 0);


        imgBgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the item at position at the time of the tap, after pausing playback.
                String currentPath = arrayList.get(position).getData();
                if (player != null) {
                    player.onPause();
                }
                shareVideo(currentPath);
            }
        });

    }

    public void shareVideo(String filePath) {
        try {
            File videoFile = new File(filePath);
            if (!videoFile.exists()) {
                Constant.showToast(this, "File not found");
                return;
            }
            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared for the app; getUriForFile throws for a file outside its configured paths,
            // and the catch only logs it.
            Uri videoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", videoFile);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
            // Grants the receiving app read access to the content URI for this share.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Video"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void lock_code() {
        img_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLock(true);
            }
        });
        img_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLock(false);
            }
        });

        btn_toggle_ratio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Errors from originalsize are ignored so the aspect toggle below still runs.
                    player.originalsize();
                } catch (Exception e) {
                }
                // Cycles the render view's aspect ratio mode (0..5)
                int current = player.videoView.toggleAspectRatio();
                resolution_change.setVisibility(View.VISIBLE);
                if (current == 0) {
                    resolution_change.setText(R.string.aspect_fit);
                    btn_toggle_ratio.setImageResource(R.drawable.ic_aspect_fit);
                } else if (current == 1) {
                    resolution_change.setText(R.string.aspect_fill);
                    btn_toggle_ratio.setImageResource(R.drawable.ic_aspect_fill);
                } else if (current == 2) {
                    resolution_change.setText(R.string.aspect_wrap);
                    btn_toggle_ratio.setImageResource(R.drawable.ic_aspect_wrap);
                } else if (current == 3) {
                    resolution_change.setText(R.string.aspect_match);
                    btn_toggle_ratio.setImageResource(R.drawable.ic_aspect_match);
                } else if (current == 4) {
                    resolution_change.setText("16:9");
                    btn_toggle_ratio.setImageResource(R.drawable.ic_aspect_16_9);
                } else if (current == 5) {
                    resolution_change.setText("4:3");
                    btn_toggle_ratio.setImageResource(R.drawable.ic_aspect_4_3);
                }
                // The label hides again after 500 ms through a Handler on the calling main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resolution_change.setVisibility(View.GONE);
                    }
                }, 500);
            }
        });
    }

    /**
     * Unlocked, every control and the system bars come back, callboolen lets back finish again and
     * lockf is cleared; locked, only the unlock button stays, the bars hide, back stops finishing
     * and lockf is set.
     */
    public void changeLock(boolean lockBool) {
        if (!lockBool) {
            if (player != null) {
                player.setLock(false);
            }
            callboolen = true;
            xyz.setVisibility(View.GONE);
            app_video_next.setVisibility(View.VISIBLE);
            app_video_play.setVisibility(View.VISIBLE);
            app_video_previous.setVisibility(View.VISIBLE);
            app_video_resize.setVisibility(View.VISIBLE);
            imgBgPlay.setVisibility(View.VISIBLE);
            btn_toggle_ratio.setVisibility(View.VISIBLE);
            img_volume.setVisibility(View.VISIBLE);
            app_video_currentTime.setVisibility(View.VISIBLE);
            app_video_endTime.setVisibility(View.VISIBLE);
            app_video_seekBar.setVisibility(View.VISIBLE);
            app_video_top_box.setVisibility(View.VISIBLE);
            img_mini.setVisibility(View.GONE);
            img_lock.setVisibility(View.VISIBLE);

            ((RelativeLayout) findViewById(R.id.app_video_bottom_box)).setVisibility(View.VISIBLE);
            findViewById(R.id.hrzview).setVisibility(View.VISIBLE);
            img_unlock.setVisibility(View.GONE);
            shareVideo.setVisibility(View.VISIBLE);
            showSystemUI();
            lockf = false;
            return;
        }
        callboolen = false;
        if (player != null) {
            player.setLock(true);
        }
        value = false;
        xyz.setVisibility(View.GONE);
        app_video_next.setVisibility(View.GONE);
        app_video_play.setVisibility(View.GONE);
        app_video_previous.setVisibility(View.GONE);
        app_video_resize.setVisibility(View.GONE);
        imgBgPlay.setVisibility(View.GONE);
        btn_toggle_ratio.setVisibility(View.GONE);
        img_volume.setVisibility(View.GONE);
        app_video_currentTime.setVisibility(View.GONE);
        app_video_endTime.setVisibility(View.GONE);
        app_video_seekBar.setVisibility(View.GONE);
        app_video_top_box.setVisibility(View.GONE);
        img_lock.setVisibility(View.GONE);
        img_mini.setVisibility(View.GONE);
        img_unlock.setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.app_video_bottom_box)).setVisibility(View.GONE);
        findViewById(R.id.hrzview).setVisibility(View.GONE);
        shareVideo.setVisibility(View.GONE);
        hideSystemUI();
        lockf = true;
    }

    /**
     * Does nothing when alertDialog1 is null or already hidden.
     */
    public void closeAllDialog() {
        if (alertDialog1 != null && alertDialog1.isShowing()) {
            alertDialog1.dismiss();
        }
    }

    /**
     * Picture-in-picture counterpart of the lock UI: hiding shows the xyz overlay and also hides
     * the unlock button, and showing leaves hrzview, callboolen and lockf alone, unlike
     * changeLock.
     */
    public void hideControl(boolean z) {
        if (!z) {
            if (player != null) {
                player.setLock(false);
            }
            showSystemUI();
            xyz.setVisibility(View.GONE);
            app_video_next.setVisibility(View.VISIBLE);
            app_video_play.setVisibility(View.VISIBLE);
            app_video_previous.setVisibility(View.VISIBLE);
            app_video_resize.setVisibility(View.VISIBLE);
            imgBgPlay.setVisibility(View.VISIBLE);
            btn_toggle_ratio.setVisibility(View.VISIBLE);
            img_volume.setVisibility(View.VISIBLE);
            app_video_currentTime.setVisibility(View.VISIBLE);
            app_video_endTime.setVisibility(View.VISIBLE);
            app_video_seekBar.setVisibility(View.VISIBLE);
            app_video_top_box.setVisibility(View.VISIBLE);
            img_mini.setVisibility(View.GONE);
            img_lock.setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.app_video_bottom_box)).setVisibility(View.VISIBLE);
            img_unlock.setVisibility(View.GONE);
            shareVideo.setVisibility(View.VISIBLE);
            return;
        }
        if (player != null) {
            player.setLock(true);
        }
        value = false;
        xyz.setVisibility(View.VISIBLE);
        app_video_next.setVisibility(View.GONE);
        app_video_play.setVisibility(View.GONE);
        app_video_previous.setVisibility(View.GONE);
        app_video_resize.setVisibility(View.GONE);
        imgBgPlay.setVisibility(View.GONE);
        btn_toggle_ratio.setVisibility(View.GONE);
        img_volume.setVisibility(View.GONE);
        app_video_currentTime.setVisibility(View.GONE);
        app_video_endTime.setVisibility(View.GONE);
        app_video_seekBar.setVisibility(View.GONE);
        app_video_top_box.setVisibility(View.GONE);
        img_lock.setVisibility(View.GONE);
        img_mini.setVisibility(View.GONE);
        img_unlock.setVisibility(View.GONE);
        shareVideo.setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.app_video_bottom_box)).setVisibility(View.GONE);
        hideSystemUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (!Settings.canDrawOverlays(this)) {
            }
        }
    }

    /**
     * Reads the music stream volume and sets the icon: 0 shows the muted icon, anything above
     * shows the normal one.
     */
    private int getVolume() {
        int currentVolume = audioManager.getStreamVolume(3);
        if (currentVolume < 0 || currentVolume == 0) {
            img_volume.setBackgroundResource(R.drawable.ic_volume_off);
        } else {
            img_volume.setBackgroundResource(R.drawable.ic_volume);
        }
        return currentVolume;
    }

    @Override
    public void onValueChanged(float x, float y) {

    }

    @Override
    public void onValueScrollingStopped(float x, float y) {
        {
            // The scroll offset x maps to fixed speeds: x <= -20 gives 0.25, -20 < x <= -9 gives
            // 0.5, -9 < x <= -4 gives 0.75, -4 < x <= 0 gives 1, then 1.25, 1.5 and 1.75 for each
            // 5 units up to 15, and above 15 it is 2. For example x = 7 gives 1.5 and the label
            // reads "1.5x".
            if (x <= -9 && x <= -20) {
                playbackSpeed = 0.25f;
            } else if (x <= -4 && x <= -9) {
                playbackSpeed = 0.5f;
            } else if (x <= 0 && x <= -4) {
                playbackSpeed = 0.75f;
            } else if (x <= 0 || x == -0) {
                playbackSpeed = 1f;
            } else if (x > 0 && x <= 5) {
                playbackSpeed = 1.25f;
            } else if (x > 5 && x <= 10) {
                playbackSpeed = 1.5f;
            } else if (x > 10 && x <= 15) {
                playbackSpeed = 1.75f;
            } else if (x > 15) {
                playbackSpeed = 2f;
            }
            if (resetSpeed != null) {
                resetSpeed.setText(String.valueOf(playbackSpeed) + "x");
            }
            // The speed reaches the shared static media player only if it exists; the label is
            // updated either way.
            if (IjkVideoView.ijkMediaPlayer != null) {
                IjkVideoView.ijkMediaPlayer.setSpeed(playbackSpeed);
            }
        }
    }

    /**
     * The player and the audio effects are released on every teardown.
     */
    @Override
    public void onDestroy() {
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "VideoPlayAct_onDestroy");
        // The player is torn down before the effects bound to its audio session are released.
        if (player != null) {
            player.onDestroy();
        }
        try {
            if (mVisualizer != null) {
                mVisualizer.release();
            }
            mEqualizer.release();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result is not acted on here; the visualizer is built only in equaliser_code,
        // and only when the permission was already held at that point.
        switch (requestCode) {
            case PERMISSION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
            }
            break;
            default:
                break;
        }
    }

    private void initSystemUIController() {
        // Lets content draw behind the system bars, which is why the control boxes are padded by
        // the bar heights; passing false keeps the bar icons light-coloured.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        insetsController.setAppearanceLightNavigationBars(false);
    }

    public void showSystemUI() {
        if (insetsController == null) {
            initSystemUIController();
        }
        // 3 = status bars | navigation bars
        insetsController.show(3);
    }

    public void hideSystemUI() {
        if (insetsController == null) {
            initSystemUIController();
        }
        insetsController.hide(3);
        // Hidden bars come back briefly on a swipe from the edge and then hide again without
        // changing this state.
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
