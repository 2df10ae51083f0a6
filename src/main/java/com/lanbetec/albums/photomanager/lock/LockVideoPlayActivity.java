/*
 * Plays the videos of the shared LockPreviewActivity.videoList full screen, starting from the item
 * whose path came in the videoPath extra. onCreate finds that index, builds the GiraffePlayer and
 * wires the numbered listener classes to the buttons and to completion and error. It also lays out
 * for the first frame's shape and attaches an equalizer and a visualizer to the player's audio
 * session. The listener classes read and write this activity's public fields directly, mainly
 * currentIndex, lastIndex, mediaItems and playbackSpeed. A lock mode hides controls and system
 * bars and keeps back from finishing, and picture-in-picture also hides the controls.
 */
package com.lanbetec.albums.photomanager.lock;

import com.lanbetec.albums.photomanager.R;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.lanbetec.albums.photomanager.ActionRunnable;
import com.lanbetec.albums.photomanager.MultiModeCallback;
import com.lanbetec.albums.photomanager.activity.PreviewActivity;
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager;
import com.lanbetec.albums.photomanager.ads.GalleryGlob;
import com.lanbetec.albums.photomanager.player.AppPref;
import com.lanbetec.albums.photomanager.player.Equilizer.VisualizerView;
import com.lanbetec.albums.photomanager.player.GiraffePlayer;
import com.lanbetec.albums.photomanager.player.IjkVideoView;
import com.lanbetec.albums.photomanager.player.SubtitleView;
import com.lanbetec.albums.photomanager.player.ValueScrollerView;
import com.lanbetec.albums.photomanager.respositry.MediaItem;
import com.lanbetec.albums.photomanager.utilsClass.Constant;
import com.lanbetec.albums.photomanager.utilsClass.MainApp;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.EntypoModule;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import java.io.File;
import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LockVideoPlayActivity extends AppCompatActivity implements ValueScrollerView.ValueListener {
    /**
     * Read from the isMute extra in onCreate; when true, the player and the music stream start
     * muted.
     */
    public static boolean isMute;
    /**
     * Pixel heights of the system navigation and status bars, read in onCreate from the platform
     * dimen resources, or 0 when a resource is missing. They are static so the listener classes
     * can use them for padding.
     */
    public static int navigationBarHeight;
    public static int statusBarHeight;
    /**
     * The horizontal strip of extra controls, padded on both sides in the landscape layout and not
     * at all in portrait.
     */
    public HorizontalScrollView controlScrollView;
    public TextView positionText;
    /**
     * The equalizer panel. While it is visible, back and the close icons dismiss it, and the
     * completion runnable pauses instead of advancing.
     */
    public LinearLayout equalizerPanel;
    public VisualizerView visualizerView;
    /**
     * Shown only by hideControl(true) during picture-in-picture; changeLock always hides it.
     */
    public RelativeLayout pipOverlay;
    public ImageView nextButton;
    public TextView durationText;
    public ImageView pauseButton;
    public LinearLayout rotateButton;
    public ImageView previousButton;
    public LinearLayout shareButton;
    public LinearLayout backButton;
    public FrameLayout bandFrame4;
    public ImageView aspectRatioButton;
    public SeekBar progressSeekBar;
    public RelativeLayout topBar;
    public RelativeLayout bottomBar;
    public ImageView equalizerCloseButton;
    public ImageView equalizerBackButton;
    public FrameLayout bandFrame1;
    public File currentFile;
    public FrameLayout bandFrame2;
    public FrameLayout bandFrame3;
    /**
     * unlockButton shows only while locked; lockButton is hidden at create and shown by the unlock
     * paths.
     */
    public ImageView unlockButton;
    public ImageView lockButton;
    public FrameLayout bandFrame5;
    public LinearLayout lockButtonLayout;
    public LinearLayout volumeButton;
    public SeekBar bandSeekBar1;
    public SeekBar bandSeekBar2;
    public SeekBar bandSeekBar3;
    public SeekBar bandSeekBar4;
    public SeekBar bandSeekBar5;
    public TextView aspectLabel;
    public RelativeLayout controlPanel;
    public AudioManager audioManager;
    public AppPref appPref;
    /**
     * False while the screen is locked. It starts from the callBollen extra, then onResume
     * re-derives it from the player's lock state through changeLock. onBackPressed finishes only
     * when it is true.
     */
    public boolean unlocked;
    /**
     * The same list object as LockPreviewActivity.videoList, not a copy, so changes made there are
     * seen here.
     */
    public ArrayList<MediaItem> mediaItems;
    /**
     * The videoPath extra. onCreate matches it against each item's path, and it must not be null
     * when the list has items.
     */
    public String videoPath;
    /**
     * size - 1, taken once in onCreate; the navigation handlers treat anything beyond it as the
     * end of the list. An empty list gives -1.
     */
    public int lastIndex;
    public GiraffePlayer player;
    public Visualizer visualizer;
    /**
     * Index of the playing item in mediaItems. It is 0 until onCreate's lookup, so a videoPath
     * that matches nothing plays the first item.
     */
    public int currentIndex;
    /**
     * Path of the playing item, with currentFile built from it; the navigation handlers update
     * both together.
     */
    public String currentPath;
    /**
     * Written by the error listener each time it builds an error dialog.
     */
    public AlertDialog.Builder dialogBuilder;
    /**
     * Created by initSystemUIController; hideSystemUI and showSystemUI create it when it is still
     * null.
     */
    public WindowInsetsControllerCompat insetsController;
    /**
     * Audio effects on the player's session. Either can stay null if setup failed, so every
     * release is wrapped in a try.
     */
    public Equalizer equalizer;
    public LinearLayout visualizerContainer;
    /**
     * Set by onPictureInPictureModeChanged; the completion runnable uses it to choose the popup
     * play path.
     */
    public boolean inPictureInPicture = false;
    /**
     * Speed picked by the scroller; reset to 1.0 whenever another item starts.
     */
    public float playbackSpeed = 1.0f;

    // Posts the orientation change unless the activity is in multi-window or picture-in-picture mode.
    public final void postOrientation(int orientation) {
        try {
            if (!isInMultiWindowMode() && !isInPictureInPictureMode()) {
                getWindow().getDecorView().post(new ActionRunnable(this, orientation, 0));
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Switches lock mode. true hides every playback control, both bars and the control strip,
     * leaves only the unlock icon and hides the system bars. false shows them again, hides the
     * unlock icon and shows the system bars. The player's own lock is set to match when a player
     * exists, and unlocked always ends as the opposite of z.
     */
    public final void changeLock(boolean z) {
        if (z) {
            this.unlocked = false;
            GiraffePlayer giraffePlayer = this.player;
            if (giraffePlayer != null) {
                giraffePlayer.setLock(true);
            }
            this.pipOverlay.setVisibility(View.GONE);
            this.nextButton.setVisibility(View.GONE);
            this.pauseButton.setVisibility(View.GONE);
            this.previousButton.setVisibility(View.GONE);
            this.rotateButton.setVisibility(View.GONE);
            this.backButton.setVisibility(View.GONE);
            this.aspectRatioButton.setVisibility(View.GONE);
            this.volumeButton.setVisibility(View.GONE);
            this.positionText.setVisibility(View.GONE);
            this.durationText.setVisibility(View.GONE);
            this.progressSeekBar.setVisibility(View.GONE);
            this.topBar.setVisibility(View.GONE);
            this.lockButton.setVisibility(View.GONE);
            this.lockButtonLayout.setVisibility(View.GONE);
            this.unlockButton.setVisibility(View.VISIBLE);
            findViewById(R.id.app_video_bottom_box).setVisibility(View.GONE);
            findViewById(R.id.hrzview).setVisibility(View.GONE);
            this.shareButton.setVisibility(View.GONE);
            hideSystemUI();
            return;
        }
        this.unlocked = true;
        GiraffePlayer giraffePlayer2 = this.player;
        if (giraffePlayer2 != null) {
            giraffePlayer2.setLock(false);
        }
        this.pipOverlay.setVisibility(View.GONE);
        this.nextButton.setVisibility(View.VISIBLE);
        this.pauseButton.setVisibility(View.VISIBLE);
        this.previousButton.setVisibility(View.VISIBLE);
        this.rotateButton.setVisibility(View.VISIBLE);
        this.aspectRatioButton.setVisibility(View.VISIBLE);
        this.volumeButton.setVisibility(View.VISIBLE);
        this.positionText.setVisibility(View.VISIBLE);
        this.durationText.setVisibility(View.VISIBLE);
        this.progressSeekBar.setVisibility(View.VISIBLE);
        this.topBar.setVisibility(View.VISIBLE);
        this.lockButtonLayout.setVisibility(View.VISIBLE);
        this.lockButton.setVisibility(View.VISIBLE);
        findViewById(R.id.app_video_bottom_box).setVisibility(View.VISIBLE);
        findViewById(R.id.hrzview).setVisibility(View.VISIBLE);
        this.backButton.setVisibility(View.VISIBLE);
        this.unlockButton.setVisibility(View.GONE);
        this.shareButton.setVisibility(View.VISIBLE);
        showSystemUI();
    }

    /**
     * Runs on every key event, both down and up, and resyncs the mute state with the music volume;
     * stream 3 is AudioManager.STREAM_MUSIC. At volume 0 the stream is muted and the icon turns
     * off, and otherwise both are turned back on. The volume is read before the event goes to
     * super, so it reflects the level from before this event is handled.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        keyEvent.getAction();
        keyEvent.getKeyCode();
        if (this.audioManager.getStreamVolume(3) == 0) {
            this.audioManager.setStreamMute(3, true);
            this.volumeButton.setBackgroundResource(R.drawable.ic_volume_off);
        } else {
            this.audioManager.setStreamMute(3, false);
            this.volumeButton.setBackgroundResource(R.drawable.ic_volume);
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Hides or restores the controls for picture-in-picture. Unlike changeLock(true), hiding shows
     * the overlay and also hides the unlock icon, leaving no control on screen. Restoring shows
     * the same controls as an unlock, but neither branch touches the horizontal control strip.
     */
    public final void hideControl(boolean z) {
        // The player's lock is set on hide and cleared on restore, as changeLock does.
        if (z) {
            GiraffePlayer giraffePlayer = this.player;
            if (giraffePlayer != null) {
                giraffePlayer.setLock(true);
            }
            this.pipOverlay.setVisibility(View.VISIBLE);
            this.nextButton.setVisibility(View.GONE);
            this.pauseButton.setVisibility(View.GONE);
            this.previousButton.setVisibility(View.GONE);
            this.rotateButton.setVisibility(View.GONE);
            this.backButton.setVisibility(View.GONE);
            this.aspectRatioButton.setVisibility(View.GONE);
            this.volumeButton.setVisibility(View.GONE);
            this.positionText.setVisibility(View.GONE);
            this.durationText.setVisibility(View.GONE);
            this.progressSeekBar.setVisibility(View.GONE);
            this.topBar.setVisibility(View.GONE);
            this.lockButton.setVisibility(View.GONE);
            this.lockButtonLayout.setVisibility(View.GONE);
            this.unlockButton.setVisibility(View.GONE);
            this.shareButton.setVisibility(View.GONE);
            findViewById(R.id.app_video_bottom_box).setVisibility(View.GONE);
            hideSystemUI();
            return;
        }
        GiraffePlayer giraffePlayer2 = this.player;
        if (giraffePlayer2 != null) {
            giraffePlayer2.setLock(false);
        }
        this.pipOverlay.setVisibility(View.GONE);
        this.nextButton.setVisibility(View.VISIBLE);
        this.pauseButton.setVisibility(View.VISIBLE);
        this.previousButton.setVisibility(View.VISIBLE);
        this.rotateButton.setVisibility(View.VISIBLE);
        this.aspectRatioButton.setVisibility(View.VISIBLE);
        this.volumeButton.setVisibility(View.VISIBLE);
        this.positionText.setVisibility(View.VISIBLE);
        this.durationText.setVisibility(View.VISIBLE);
        this.progressSeekBar.setVisibility(View.VISIBLE);
        this.topBar.setVisibility(View.VISIBLE);
        this.lockButtonLayout.setVisibility(View.VISIBLE);
        this.lockButton.setVisibility(View.VISIBLE);
        findViewById(R.id.app_video_bottom_box).setVisibility(View.VISIBLE);
        this.backButton.setVisibility(View.VISIBLE);
        this.unlockButton.setVisibility(View.GONE);
        this.shareButton.setVisibility(View.VISIBLE);
        showSystemUI();
    }

    /**
     * Hides both system bars. With BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, a swipe from the edge
     * shows them only for a while before they hide again.
     */
    public final void hideSystemUI() {
        if (this.insetsController == null) {
            initSystemUIController();
        }
        // 3 = status bars | navigation bars
        this.insetsController.hide(3);
        this.insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /**
     * Lets the layout draw behind the system bars, which is why the top and bottom bars are padded
     * by hand with the measured bar heights. It also asks for light-coloured bar icons.
     */
    public final void initSystemUIController() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = this.getWindow();
        View decorView = this.getWindow().getDecorView();

        insetsController = new WindowInsetsControllerCompat(window, decorView);
        this.insetsController.setAppearanceLightStatusBars(false);
        insetsController.setAppearanceLightNavigationBars(false);
    }

    /**
     * Request code 1234 is the same code used for the audio-recording permission request in
     * onCreate.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234) {
            Settings.canDrawOverlays(LockVideoPlayActivity.this);
        }
    }

    /**
     * Back first closes an open equalizer panel and restores the portrait layout, exactly as the
     * panel's close icon does, without leaving. Only that branch returns early, so every other
     * press is logged.
     */
    @Override
    public final void onBackPressed() {
        if (this.equalizerPanel.getVisibility() == View.VISIBLE) {
            this.controlPanel.setClickable(true);
            this.equalizerPanel.setVisibility(View.GONE);
            postOrientation(7);
            this.bottomBar.setPadding(0, 0, 0, navigationBarHeight);
            this.topBar.setPadding(0, statusBarHeight, 0, 0);
            this.controlScrollView.setPadding(0, 0, 0, 0);
            return;
        }
        // Runs on every other back press while unlocked. The catch covers effects that were never
        // created.
        // While locked, back does not finish.
        if (this.unlocked) {
            try {
                this.equalizer.release();
                this.visualizer.release();
            } catch (Exception unused) {
            }
            finish();
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockVideoPlayAct_onBack");
    }

    /**
     * Sets up the screen in a fixed order: intent extras, the system-bar controller, views, bar
     * heights and padding, and the list index. Then, only for a valid index, come the player, its
     * listeners, the first-frame layout, audio effects and the mute state. finish() does not
     * return, so the index checks guard what follows.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        new AppPref(this);
        super.onCreate(bundle);
        setContentView(R.layout.giraffe_player);
        AppOpenAdManager.isShowingAd = true;
        GalleryGlob.isInterAdShowed = true;
        // unlocked comes from the callBollen extra, default false, until onResume re-derives it.
        if (getIntent() != null) {
            unlocked = getIntent().getBooleanExtra("callBollen", false);
            videoPath = getIntent().getStringExtra("videoPath");
        }
        initSystemUIController();
        isMute = getIntent().getBooleanExtra("isMute", false);
        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        showSystemUI();
        Iconify.with(new FontAwesomeModule()).with(new EntypoModule());

        ImageView headerIcon = (ImageView) findViewById(R.id.app_video_volume_icon);
        this.controlPanel = (RelativeLayout) findViewById(R.id.app_video_box);
        SubtitleView subtitleView = (SubtitleView) findViewById(R.id.tvsubtitle);
        this.pauseButton = (ImageView) findViewById(R.id.app_video_play);
        this.previousButton = (ImageView) findViewById(R.id.app_video_previous);
        this.rotateButton = (LinearLayout) findViewById(R.id.app_video_resize);
        this.shareButton = (LinearLayout) findViewById(R.id.shareVideo);
        this.backButton = (LinearLayout) findViewById(R.id.imgBgPlay);
        this.aspectRatioButton = (ImageView) findViewById(R.id.img_toggle);
        this.volumeButton = (LinearLayout) findViewById(R.id.img_volume);
        this.lockButton = (ImageView) findViewById(R.id.img_lock);
        this.unlockButton = (ImageView) findViewById(R.id.img_unlock);
        ImageView sideIcon = (ImageView) findViewById(R.id.audioTrack);
        this.pipOverlay = (RelativeLayout) findViewById(R.id.xyz);
        this.topBar = (RelativeLayout) findViewById(R.id.app_video_top_box);
        this.bottomBar = (RelativeLayout) findViewById(R.id.app_video_botom_box);
        this.controlScrollView = (HorizontalScrollView) findViewById(R.id.hrzview);
        this.equalizerPanel = (LinearLayout) findViewById(R.id.visualLinearLayout);
        this.positionText = (TextView) findViewById(R.id.app_video_currentTime);
        this.aspectLabel = (TextView) findViewById(R.id.resolution_change);
        this.durationText = (TextView) findViewById(R.id.app_video_endTime);
        this.progressSeekBar = (SeekBar) findViewById(R.id.app_video_seekBar);
        this.bandSeekBar1 = (SeekBar) findViewById(R.id.seekBar1);
        this.bandSeekBar2 = (SeekBar) findViewById(R.id.seekBar2);
        this.bandSeekBar3 = (SeekBar) findViewById(R.id.seekBar3);
        this.bandSeekBar4 = (SeekBar) findViewById(R.id.seekBar4);
        this.bandSeekBar5 = (SeekBar) findViewById(R.id.seekBar5);
        this.nextButton = (ImageView) findViewById(R.id.app_video_next);
        this.previousButton = (ImageView) findViewById(R.id.app_video_previous);
        this.visualizerContainer = (LinearLayout) findViewById(R.id.linear_child1);
        this.bandFrame1 = (FrameLayout) findViewById(R.id.frl_eq_seek1);
        this.bandFrame2 = (FrameLayout) findViewById(R.id.frl_eq_seek2);
        this.bandFrame3 = (FrameLayout) findViewById(R.id.frl_eq_seek3);
        this.bandFrame4 = (FrameLayout) findViewById(R.id.frl_eq_seek4);
        this.bandFrame5 = (FrameLayout) findViewById(R.id.frl_eq_seek5);
        this.lockButtonLayout = (LinearLayout) findViewById(R.id.img_mini);
        this.equalizerCloseButton = (ImageView) findViewById(R.id.eq_app_video_finish);
        this.equalizerBackButton = (ImageView) findViewById(R.id.app_video_finish);
        TextView equalizerTitle = (TextView) findViewById(R.id.eq_app_video_title);
        RelativeLayout playerLayout = (RelativeLayout) findViewById(R.id.playerview);
        this.lockButton.setVisibility(View.GONE);
        // Bar heights come from the platform's status_bar_height and navigation_bar_height
        // dimensions. An id of 0 means the resource is absent, and the height becomes 0.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
        int navigationBarId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        navigationBarHeight = navigationBarId > 0 ? getResources().getDimensionPixelSize(navigationBarId) : 0;
        // Starts with the portrait padding: a status-bar gap above the top bar and a
        // navigation-bar gap below the bottom bar.
        this.topBar.setPadding(0, statusBarHeight, 0, 0);
        this.bottomBar.setPadding(0, 0, 0, navigationBarHeight);
        this.controlScrollView.setPadding(0, 0, 0, 0);
        this.backButton.setOnClickListener(new LockVideoPlayActivity$1(this));
        this.shareButton.setOnClickListener(new LockVideoPlayActivity$2(this));
        this.appPref = new AppPref(this);
        this.pipOverlay.setVisibility(View.GONE);
        ArrayList<MediaItem> list = LockPreviewActivity.videoList;
        this.mediaItems = list;
        lastIndex = list.size() - 1;
        // A linear search with no break, so when several items share the path the last match wins;
        // with no match, currentIndex keeps its default 0.
        for (int i = 0; i < list.size(); i++) {
            if (videoPath.equals(list.get(i).path)) {
                currentIndex = i;
            }
        }
        // Example: an empty list gives lastIndex -1 and fails the test 0 >= 0, so a toast shows
        // and the activity finishes.
        if (currentIndex < 0 || currentIndex >= list.size()) {
            Constant.showToast(this, getString(R.string.video_not_found));
            finish();
        } else {
            this.currentPath = this.mediaItems.get(this.currentIndex).path;
            currentFile = new File(currentPath);
        }
        // The same test again. When the index is bad, both checks fail and a second toast shows,
        // and this check is what keeps the player from being built.
        if (this.currentIndex < 0 || this.currentIndex >= this.mediaItems.size()) {
            Constant.showToast(this, getString(R.string.video_not_found));
            finish();
        } else {
            this.player = new GiraffePlayer(this);
            this.player.setTitle(this.mediaItems.get(this.currentIndex).name);
            // The saved speed goes to the shared native player only if one already exists at this
            // point.
            IjkMediaPlayer ijkMediaPlayer = IjkVideoView.ijkMediaPlayer;
            if (ijkMediaPlayer != null) {
                ijkMediaPlayer.setSpeed(this.appPref.getSpeed());
            }
            this.player.play(this.currentPath);
            // Completion runs the loop-type runnable, and errors open the blocking dialog that
            // finishes the activity.
            this.player.onComplete(new LockVideoPlayActivity$4(this)).onError(new LockVideoPlayActivity$3(this));
            this.nextButton.setOnClickListener(new LockVideoPlayActivity$5(this));
            this.previousButton.setOnClickListener(new LockVideoPlayActivity$6(this));
            this.lockButton.setOnClickListener(new LockVideoPlayActivity$7(this));
            this.unlockButton.setOnClickListener(new LockVideoPlayActivity$8(this));
            this.aspectRatioButton.setOnClickListener(new LockVideoPlayActivity$9(this));
            String path = this.mediaItems.get(this.currentIndex).path;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(path);
                Bitmap bitmapFrameAtTime = mediaMetadataRetriever.getFrameAtTime(0L);
                int height = bitmapFrameAtTime.getHeight();
                int width = bitmapFrameAtTime.getWidth();
                // The first frame's shape counts only while the requested orientation is in one of
                // the two sensor or portrait groups. In both groups it yields landscape (6) for
                // wider-than-tall frames and portrait (7) otherwise. Any other requested value
                // keeps the current layout.
                int oriet = getRequestedOrientation();
                if (oriet == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || oriet == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || oriet == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    if (width > height) {
                        postOrientation(6);
                        bottomBar.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
                        topBar.setPadding(navigationBarHeight, statusBarHeight, navigationBarHeight, 0);
                        controlScrollView.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
                    } else {
                        postOrientation(7);
                        bottomBar.setPadding(0, 0, 0, navigationBarHeight);
                        topBar.setPadding(0, statusBarHeight, 0, 0);
                        controlScrollView.setPadding(0, 0, 0, 0);
                    }
                } else if (oriet == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || oriet == ActivityInfo.SCREEN_ORIENTATION_SENSOR || oriet == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) {
                    if (width <= height) {
                        postOrientation(7);
                        bottomBar.setPadding(0, 0, 0, navigationBarHeight);
                        topBar.setPadding(0, statusBarHeight, 0, 0);
                        controlScrollView.setPadding(0, 0, 0, 0);
                    } else {
                        postOrientation(6);
                        bottomBar.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
                        topBar.setPadding(navigationBarHeight, statusBarHeight, navigationBarHeight, 0);
                        controlScrollView.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
                    }
                }
            } catch (Exception unused) {
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception unused3) {
                }
            }

            this.rotateButton.setOnClickListener(new LockVideoPlayActivity$10(this));
            this.volumeButton.setOnClickListener(new LockVideoPlayActivity$11(this));
            // The hardware volume keys adjust media volume on this screen.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.equalizerBackButton.setOnClickListener(new LockVideoPlayActivity$12(this));
            this.equalizerCloseButton.setOnClickListener(new LockVideoPlayActivity$13(this));
            try {
                // Attaches with priority 0 to the session id the player reports.
                this.equalizer = new Equalizer(0, this.player.getAudioSessionID());
                this.equalizer.setEnabled(true);
                // RECORD_AUDIO is needed for the visualizer. The request is answered later, so on
                // a first run the second check still fails and no visualizer is built, and
                // onRequestPermissionsResult takes no action on the answer.
                int checkSelfPermission = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO");
                boolean granted = checkSelfPermission == 0;
                if (!granted) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 1234);
                }
                int checkSelfPermission2 = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO");
                if (checkSelfPermission2 == 0) {
                    setupVisualizerFxAndUI();
                }
                // The equalizer is set up before the visualizer is enabled, so its bands are set
                // even when no visualizer exists. In that case the next line throws into the
                // catch, which also skips the visualizer colour.
                setupEqualizerFxAndUI();
                this.visualizer.setEnabled(true);
                this.visualizerView.setVisualizerColor(new ColorDrawable(getResources().getColor(R.color.visualizer_color)));
            } catch (Exception unused2) {
            }
            getIntent().getStringExtra("from");
            // A muted start mutes the player and lowers the music stream with direction -100, the
            // value of AudioManager.ADJUST_MUTE.
            if (isMute) {
                this.player.setMute(true);
                ((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, 0);
                this.volumeButton.setBackgroundResource(R.drawable.ic_volume_off);
            } else {
                this.volumeButton.setBackgroundResource(R.drawable.ic_volume);
                // Otherwise the icon follows the music volume: 0 shows the muted icon, and any
                // positive level shows the normal one.
                int streamVolume = this.audioManager.getStreamVolume(3);
                if (streamVolume >= 0 && streamVolume != 0) {
                    this.volumeButton.setBackgroundResource(R.drawable.ic_volume);
                } else {
                    this.volumeButton.setBackgroundResource(R.drawable.ic_volume_off);
                }
            }
            this.player.showBottomControl(false);
            MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockVideoPlayAct_onCreate");
        }
    }

    /**
     * Logs, then lets the player clean up before the effects are released and super runs.
     */
    @Override
    public final void onDestroy() {
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockVideoPlayAct_onDestroy");
        GiraffePlayer giraffePlayer = this.player;
        if (giraffePlayer != null) {
            giraffePlayer.onDestroy();
        }
        // Effects are released on every destroy; onPause may already have released them. The
        // equalizer goes first, so a visualizer that was never created doesn't keep it.
        try {
            this.equalizer.release();
            this.visualizer.release();
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Raising the volume unmutes the music stream.
        if (i == KeyEvent.KEYCODE_VOLUME_UP) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_MUSIC, false);
            this.volumeButton.setBackgroundResource(R.drawable.ic_volume);
        }
        return super.onKeyUp(i, keyEvent);
    }

    /**
     * Effects are released only when the activity is finishing; a pause for another reason, such
     * as picture-in-picture, keeps them for when it resumes. The player itself is paused in
     * onStop, not here.
     */
    @Override
    public final void onPause() {
        if (isFinishing()) {
            try {
                this.equalizer.release();
                this.visualizer.release();
            } catch (Exception unused) {
            }
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockVideoPlayAct_onPause");
        super.onPause();
    }

    /**
     * Records the mode for the completion runnable, hides every control while in
     * picture-in-picture and restores them on return. hideControl also sets or clears the player's
     * lock.
     */
    @Override
    @RequiresApi
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, @NonNull Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (isInPictureInPictureMode) {
            inPictureInPicture = true;
            hideControl(true);
        } else {
            inPictureInPicture = false;
            hideControl(false);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 1234 && iArr.length > 0 && iArr[0] == 0) {
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    /**
     * Reapplies the lock UI from the player's own lock each time the activity comes to the front,
     * which also resets unlocked, then resumes the player. Both static flags are set to true again
     * on every resume, as in onCreate.
     */
    @Override
    public final void onResume() {
        AppOpenAdManager.isShowingAd = true;
        GalleryGlob.isInterAdShowed = true;
        GiraffePlayer giraffePlayer = this.player;
        if (giraffePlayer != null) {
            changeLock(giraffePlayer.getLock());
            giraffePlayer.onResume();
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockVideoPlayAct_onResume");
        super.onResume();
    }

    /**
     * Pauses playback once the activity is no longer visible, after super.onStop.
     */
    @Override
    public final void onStop() {
        super.onStop();
        GiraffePlayer giraffePlayer = this.player;
        if (giraffePlayer != null) {
            giraffePlayer.onPause();
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockVideoPlayAct_onStop");
    }

    /**
     * Finishes even while locked, unlike onBackPressed.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Speed changes only when scrolling stops, so nothing happens while the value moves.
     */
    @Override
    public final void onValueChanged(float f, float f2) {
    }

    // Maps the scroll offset to a playback speed.
    @Override
    public final void onValueScrollingStopped(float f, float f2) {
        // Only the first offset f is used, and each nested test reduces to one bound. At or below
        // -20 gives 0.25, up to -9 gives 0.5, up to -4 gives 0.75 and up to 0 gives 1.0. Up to 5
        // gives 1.25, up to 10 gives 1.5, up to 15 gives 1.75, and above 15 gives 2.0. Example: f
        // = -6 passes -20 and -9 but not -4, so the speed is 0.75, and f = 7 gives 1.5. NaN fails
        // the first test and gives 0.25.
        double d = f;
        if (d > -9.0d || d > -20.0d) {
            if (d > -4.0d || d > -9.0d) {
                if (d > 0.0d || d > -4.0d) {
                    if (!(d <= 0.0d) && d != -0.0d) {
                        if (d > 0.0d && f <= 5.0f) {
                            this.playbackSpeed = 1.25f;
                        } else if (f > 5.0f && f <= 10.0f) {
                            this.playbackSpeed = 1.5f;
                        } else if (f > 10.0f && f <= 15.0f) {
                            this.playbackSpeed = 1.75f;
                        } else if (f > 15.0f) {
                            this.playbackSpeed = 2.0f;
                        }
                    } else {
                        this.playbackSpeed = 1.0f;
                    }
                } else {
                    this.playbackSpeed = 0.75f;
                }
            } else {
                this.playbackSpeed = 0.5f;
            }
        } else {
            this.playbackSpeed = 0.25f;
        }
        // The new speed reaches playback only through the shared native player, and only if that
        // player exists.
        IjkMediaPlayer ijkMediaPlayer = IjkVideoView.ijkMediaPlayer;
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSpeed(this.playbackSpeed);
        }
    }

    /**
     * Maps the five band seek bars onto the equalizer's level range and restores saved positions.
     * It attaches listeners that change the level live and save the position when a drag ends.
     * Band indices 0 to 4 are used directly, so the equalizer must have at least five bands.
     */
    @SuppressLint("WrongConstant")
    public final void setupEqualizerFxAndUI() {
        this.equalizer.getNumberOfBands();
        // The range bounds are in millibels. A seek bar's progress p stands for level p + minimum,
        // so the bars run from 0 to max - min.
        final short s = this.equalizer.getBandLevelRange()[0];
        final short s2 = this.equalizer.getBandLevelRange()[1];
        TextView textView = new TextView(this);
        textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        textView.setGravity(1);
        textView.setText((this.equalizer.getCenterFreq((short) 0) / 1000) + " Hz");
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView2 = new TextView(this);
        textView2.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        textView2.setText((s / 100) + " dB");
        textView2.setRotation(90.0f);
        TextView textView3 = new TextView(this);
        textView3.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        textView3.setText((s2 / 100) + " dB");
        textView3.setRotation(90.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-61, 120);
        layoutParams.weight = 1.0f;
        new ColorDrawable(getResources().getColor(R.color.player_overlay)).setAlpha(90);
        // Example: a range of -1500 to 1500 gives a max of 3000, and progress 1500 is level 0, the
        // flat setting.
        int range = s2 - s;
        this.bandSeekBar1.setMax(range);
        this.bandSeekBar2.setMax(range);
        this.bandSeekBar3.setMax(range);
        this.bandSeekBar4.setMax(range);
        this.bandSeekBar5.setMax(range);
        // The check below treats 1500 as unset; saved values are progresses, not levels.
        int seekValue = this.appPref.getSeekValue(0, 1500);
        int seekValue2 = this.appPref.getSeekValue(1, 1500);
        int seekValue3 = this.appPref.getSeekValue(2, 1500);
        int seekValue4 = this.appPref.getSeekValue(3, 1500);
        int seekValue5 = this.appPref.getSeekValue(4, 1500);
        // When all five saved values differ from 1500, they go to both the bars and the equalizer.
        // Otherwise the levels are applied and each bar takes the level the equalizer reports
        // back, minus the minimum.
        if (seekValue != 1500 && seekValue2 != 1500 && seekValue3 != 1500 && seekValue4 != 1500 && seekValue5 != 1500) {
            this.bandSeekBar1.setProgress(seekValue);
            this.bandSeekBar2.setProgress(seekValue2);
            this.bandSeekBar3.setProgress(seekValue3);
            this.bandSeekBar4.setProgress(seekValue4);
            this.bandSeekBar5.setProgress(seekValue5);
            this.equalizer.setBandLevel((short) 0, (short) (seekValue + s));
            this.equalizer.setBandLevel((short) 1, (short) (seekValue2 + s));
            this.equalizer.setBandLevel((short) 2, (short) (seekValue3 + s));
            this.equalizer.setBandLevel((short) 3, (short) (seekValue4 + s));
            this.equalizer.setBandLevel((short) 4, (short) (seekValue5 + s));
        } else {
            this.equalizer.setBandLevel((short) 0, (short) (seekValue + s));
            this.equalizer.setBandLevel((short) 1, (short) (seekValue2 + s));
            this.equalizer.setBandLevel((short) 2, (short) (seekValue3 + s));
            this.equalizer.setBandLevel((short) 3, (short) (seekValue4 + s));
            this.equalizer.setBandLevel((short) 4, (short) (seekValue5 + s));
            this.bandSeekBar1.setProgress(this.equalizer.getBandLevel((short) 0) - s);
            this.bandSeekBar2.setProgress(this.equalizer.getBandLevel((short) 1) - s);
            this.bandSeekBar3.setProgress(this.equalizer.getBandLevel((short) 2) - s);
            this.bandSeekBar4.setProgress(this.equalizer.getBandLevel((short) 3) - s);
            this.bandSeekBar5.setProgress(this.equalizer.getBandLevel((short) 4) - s);
        }
        // These listeners are attached after the initial setProgress calls, so restoring the bars
        // does not fire them. A drag changes the band level at once and saves the progress and
        // band index when it ends.
        this.bandSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                equalizer.setBandLevel((short) 0, (short) (i + s));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                appPref.setSeekValue(0, seekBar.getProgress());
                appPref.setposition(0);
            }
        });
        this.bandSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                equalizer.setBandLevel((short) 1, (short) (i + s));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                appPref.setSeekValue(1, seekBar.getProgress());
                appPref.setposition(1);
            }
        });
        this.bandSeekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                equalizer.setBandLevel((short) 2, (short) (i + s));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                appPref.setSeekValue(2, seekBar.getProgress());
                appPref.setposition(2);
            }
        });
        this.bandSeekBar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                equalizer.setBandLevel((short) 3, (short) (i + s));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                appPref.setSeekValue(3, seekBar.getProgress());
                appPref.setposition(3);
            }
        });
        this.bandSeekBar5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                equalizer.setBandLevel((short) 4, (short) (i + s));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                appPref.setSeekValue(4, seekBar.getProgress());
                appPref.setposition(4);
            }
        });
        new IconDrawable(this, FontAwesomeIcons.fa_minus_square).colorRes(R.color.icon_tint).actionBarSize();
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1);
        layoutParams2.weight = 1.0f;
        layoutParams2.setMargins(5, 0, 5, 0);
        linearLayout.setLayoutParams(layoutParams2);
    }

    /**
     * Adds a 50 dp tall waveform view to its container and feeds it waveform captures from a
     * Visualizer on the player's audio session. Example: at density 3.0 the view is 150 px tall.
     */
    public final void setupVisualizerFxAndUI() {
        this.visualizerView = new VisualizerView(this);
        this.visualizerView.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) (getResources().getDisplayMetrics().density * 50.0f)));
        this.visualizerContainer.addView(this.visualizerView);
        this.visualizer = new Visualizer(this.player.getAudioSessionID());
        // Asks for the largest capture size; if that fails, the default size stays.
        try {
            Visualizer visualizer = this.visualizer;
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        } catch (Exception unused) {
        }
        // Only waveform data is requested (waveform true, FFT false), at half the maximum capture
        // rate, and each capture is passed straight to the view.
        this.visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bArr, int i) {
            }

            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bArr, int i) {
                visualizerView.updateVisualizer(bArr);
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
    }

    /**
     * Shows both system bars, creating the insets controller first when it is still null.
     */
    public final void showSystemUI() {
        if (insetsController == null) {
            initSystemUIController();
        }
        // 3 = status bars | navigation bars
        this.insetsController.show(3);
    }
}
