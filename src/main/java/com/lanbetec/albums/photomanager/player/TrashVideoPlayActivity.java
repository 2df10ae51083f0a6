/*
 * Plays the videos of the recycle-bin selection list in a full-screen player, starting at the item
 * whose file path matches the "videoPath" extra. onCreate binds the views and reads the list and
 * start index, then creates the player. Only after that does it wire next/previous, completion,
 * lock, orientation, volume and the equaliser, because those need the player's audio session. The
 * list is RecycleBinViewActivity.selectedItems itself, while the speed goes straight to the static
 * IjkVideoView.ijkMediaPlayer. Each item change recomputes video_path and re-requests orientation
 * from the first frame's shape.
 */
package com.lanbetec.albums.photomanager.player;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.lanbetec.albums.photomanager.CallbackDispatcher;
import com.lanbetec.albums.photomanager.MultiModeCallback;
import com.lanbetec.albums.photomanager.R;
import com.lanbetec.albums.photomanager.TrashVideoClickListener;
import com.lanbetec.albums.photomanager.activity.PreviewActivity;
import com.lanbetec.albums.photomanager.activity.RecycleBinViewActivity;
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager;
import com.lanbetec.albums.photomanager.ads.GalleryGlob;
import com.lanbetec.albums.photomanager.model.TrashedMediaItem;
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
import java.util.Random;

/**
 * Listens to the speed scroller bound in find_view_by_id, and only onValueScrollingStopped acts on
 * it. Most fields are view references filled once by find_view_by_id and used by the wiring
 * methods onCreate calls after it.
 */
public class TrashVideoPlayActivity extends AppCompatActivity implements ValueScrollerView.ValueListener {
    public static String VDTAG = "fastGallery---";

    /**
     * Set to this activity in onCreate, as is videoPlayActivity, so both statics hold the most
     * recently created instance.
     */
    public static AppCompatActivity play_activity;

    public static boolean isMute;
    /**
     * PERMISSION uses the same value, 1234. The two requests are told apart by their callbacks:
     * this code arrives in onActivityResult, the audio permission in onRequestPermissionsResult.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;
    /**
     * Mirrors the lock state shown on screen. changeLock sets it to true or false, and onCreate
     * resets it to false. It is static, so a new instance starts unlocked even if an older one was
     * locked.
     */
    public static boolean lockf = false;
    public static TrashVideoPlayActivity videoPlayActivity;
    /**
     * Pixel heights read in find_view_by_id from the platform dimen resources, or 0 when a
     * resource is not found. They are applied as padding so the controls clear the system bars.
     */
    public static int navigationBarHeight, statusBarHeight;
    public static boolean values = true;
    AlertDialog.Builder builder;
    public SubtitleView tvsubtitle;
    public LinearLayout visualLinearLayout;
    public RelativeLayout xyz;
    public boolean value = true;
    /**
     * True only while the activity is in picture-in-picture mode. When an item finishes,
     * advanceAfterCompletion then starts the next one with playPopup instead of play.
     */
    public boolean show_popvideo = false;
    ImageView eq_app_video_finish, app_video_finish, app_video_play, app_video_previous, app_video_next;
    ImageView btn_toggle_ratio, audioTrack, img_lock, img_unlock, app_video_volume_icon;
    LinearLayout app_video_resize, shareVideo, imgBgPlay, img_volume, img_mini;
    private LinearLayout mLinearLayout;
    boolean isFinish = false;
    RelativeLayout app_video_top_box, app_video_box, app_video_botom_box, playerview;
    GiraffePlayer player;
    File videoFile;
    String fromwhich = "";
    HorizontalScrollView hrzview;
    TextView resetSpeed, resolution_change, app_video_currentTime, app_video_endTime, eq_app_video_title;
    SeekBar seekBar1, seekBar2, seekBar3, seekBar4, seekBar5, app_video_seekBar;

    AudioManager audioManager;
    AppPref objpref;
    /**
     * position indexes arrayList at the item now playing. lastIndex is size minus one, fixed when
     * fetch_arraylist runs. Next, previous and completion compare position against it to decide
     * when to finish.
     */
    private int lastIndex, position;
    private Visualizer mVisualizer;
    private Equalizer mEqualizer;
    public VisualizerView mVisualizerView;
    /**
     * video_path is the source handed to the player: the content URI string on API 30 and up,
     * getNewPath below. videoPath is the intent extra, used only to find the start position.
     */
    private String video_path, videoPath;
    /**
     * Assigned from RecycleBinViewActivity.selectedItems by reference, so it is that very list and
     * not a copy.
     */
    private ArrayList<TrashedMediaItem> arrayList;
    /**
     * play_video_resume starts playback only while this is false. No code in this class sets it to
     * true.
     */
    private boolean isresumed = false;
    /**
     * The speed last picked on the scroller. It is reset to 1.0 whenever the playing item changes.
     */
    float playbackSpeed = 1.0f;

    private AppPref appPref;
    FrameLayout frl_eq_seek1, frl_eq_seek2, frl_eq_seek3, frl_eq_seek4, frl_eq_seek5;
    AlertDialog alertDialog1;
    private WindowInsetsControllerCompat insetsController;
    /**
     * From the "callBollen" extra, default false. onBackPressed finishes the activity only when it
     * is true.
     */
    private boolean callboolen;

    private static final int PERMISSION = 1234;


    /**
     * Finishes without going through onBackPressed. The equaliser and visualiser are then released
     * by onPause, which sees isFinishing, and again by onDestroy.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Volume up and down go to the default handling so the volume steps. Mute key presses
            // are consumed here: when the music stream is at 0 it is muted, and otherwise it is
            // unmuted.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    return super.dispatchKeyEvent(event);
                case KeyEvent.KEYCODE_VOLUME_MUTE:
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {

                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                        img_volume.setBackgroundResource(R.drawable.ic_volume_off);
                    } else {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
                        img_volume.setBackgroundResource(R.drawable.ic_volume);
                    }
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing volume-up clears the music stream's mute flag and restores the volume icon, so
        // stepping the volume up also unmutes.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_MUSIC, false);
            img_volume.setBackgroundResource(R.drawable.ic_volume);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // objpref is created before super.onCreate; a second AppPref is created later as appPref.
        // Every setting read or written in this class goes through appPref.
        this.objpref = new AppPref(this);
        super.onCreate(bundle);
        setContentView(R.layout.layout_trash_video);
        // Both static flags are set to true here and again in onResume, so they hold whenever this
        // screen is created or comes back to the front.
        AppOpenAdManager.isShowingAd=true;
        GalleryGlob.isInterAdShowed=true;
        // Reads the extras. videoPath stays null when the extra is absent, and fetch_arraylist
        // compares it against each item's file path.
        if (getIntent()!=null){
            callboolen=getIntent().getBooleanExtra("callBollen",false);
            videoPath=getIntent().getStringExtra("videoPath");
        }
        // Creates insetsController before showSystemUI on the next lines uses it. showSystemUI
        // would also create it if it were still null.
        initSystemUIController();
        lockf = false;
        isMute = getIntent().getBooleanExtra("isMute", false);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        videoPlayActivity = this;
        this.showSystemUI();
        play_activity = this;

        Iconify.with(new FontAwesomeModule())
                .with(new EntypoModule());


        // Must run before anything else below, since every later method reads the view fields it
        // fills. It also fixes the bar heights used for padding.
        find_view_by_id();
        appPref = new AppPref(this);


        this.xyz.setVisibility(View.GONE);


        // fetch_arraylist sets position, lastIndex and video_path. Its own finish() does not stop
        // onCreate, so the index is checked again here before any playback or wiring happens.
        fetch_arraylist();
        if (this.position >= 0 && this.position < TrashVideoPlayActivity.this.arrayList.size()) {
            // play_video_resume creates the player. onComplete_video, lock_code's ratio button,
            // the volume button and equaliser_code all use the player, so it must come first.
            this.play_video_resume();
            this.onComplete_video();
            this.app_video_next_previous_code();
            this.lock_code();
            this.rotation_code();
            this.volume_code();
            this.equaliser_code();
            this.subtitle_code();

            fromwhich = getIntent().getStringExtra("from");

            // A muted launch mutes both the player and the music stream. Otherwise the icon
            // follows the current stream volume through getVolume.
            if (isMute) {
                player.setMute(true);
                muteAudio(this);
                img_volume.setBackgroundResource(R.drawable.ic_volume_off);
            } else {
                img_volume.setBackgroundResource(R.drawable.ic_volume);
                getVolume();
            }
            player.showBottomControl(false);
            MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "TrashVideoPlayAct_onCreate");
        } else {
            Constant.showToast(this, getString(R.string.no_video));
            finish();
        }
    }


    @Override
    public void onDestroy() {
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "TrashVideoPlayAct_onDestroy");
        // The player is null when onCreate finished early because the list had no valid start
        // item.
        if (player != null) {
            player.onDestroy();
        }
        // The effects are released on every destroy. The catch covers effects that were never
        // created.
        try {
            mEqualizer.release();
            mVisualizer.release();
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    private void find_view_by_id() {
        app_video_volume_icon = findViewById(R.id.app_video_volume_icon);
        app_video_box = findViewById(R.id.app_video_box);
        tvsubtitle = findViewById(R.id.tvsubtitle);
        app_video_play = findViewById(R.id.app_video_play);
        app_video_previous = findViewById(R.id.app_video_previous);
        app_video_resize = findViewById(R.id.app_video_resize);
        shareVideo = findViewById(R.id.shareVideo);
        imgBgPlay = findViewById(R.id.imgBgPlay);
        btn_toggle_ratio = findViewById(R.id.btn_toggle_ratio);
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
        mLinearLayout = findViewById(R.id.mLinearLayout);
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

        // The lock button starts hidden. onResume then calls changeLock(false) for an unlocked
        // player, which shows it.
        this.img_lock.setVisibility(View.GONE);


        // These heights become padding because initSystemUIController lets the content draw behind
        // the status and navigation bars. The top box is padded by the status bar and the bottom
        // box by the navigation bar.
        statusBarHeight = this.getStatusBarHeight(this);
        navigationBarHeight = this.getNavigationBarHeight(this);

        app_video_top_box.setPadding(0, statusBarHeight, 0, 0);
        app_video_botom_box.setPadding(0, 0, 0, navigationBarHeight);
        hrzview.setPadding(0, 0, 0, 0);

        imgBgPlay.setOnClickListener(new TrashVideoClickListener(this, 0));
        shareVideo.setOnClickListener(new TrashVideoClickListener(this, 1));


    }


    private void subtitle_code() {

    }

    /**
     * Both buttons pass false, so taps always start the item with player.play and never with
     * playPopup.
     */
    private void app_video_next_previous_code() {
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

    private void lock_code() {
        // The mini-player button goes on playing in a picture-in-picture window.
        img_mini.setOnClickListener(view -> {
            // Below API 26 the mini-player button does nothing.
            if (Build.VERSION.SDK_INT >= 26) {
                enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
            }
        });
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
                // A failure in originalsize is ignored so the toggle still happens.
                // toggleAspectRatio returns the new mode, and values 0 to 5 each pick a label and
                // icon, so a return of 4 shows "16:9". Any other value leaves the label text as it
                // was.
                try {
                    player.originalsize();
                } catch (Exception ignored) {
                }
                int aspectRatio = player.videoView.toggleAspectRatio();
                resolution_change.setVisibility(View.VISIBLE);
                if (aspectRatio == 0) {
                    resolution_change.setText(R.string.aspect_fit);
                    btn_toggle_ratio.setImageResource(R.drawable.ic_aspect_fit);
                } else if (aspectRatio == 1) {
                    resolution_change.setText(R.string.aspect_fill);
                    btn_toggle_ratio.setImageResource(R.drawable.ic_aspect_fill);
                } else if (aspectRatio == 2) {
                    resolution_change.setText(R.string.aspect_wrap);
                    btn_toggle_ratio.setImageResource(R.drawable.ic_aspect_wrap);
                } else if (aspectRatio == 3) {
                    resolution_change.setText(R.string.aspect_match);
                    btn_toggle_ratio.setImageResource(R.drawable.ic_aspect_match);
                } else if (aspectRatio == 4) {
                    resolution_change.setText("16:9");
                    btn_toggle_ratio.setImageResource(R.drawable.ic_aspect_16_9);
                } else if (aspectRatio == 5) {
                    resolution_change.setText("4:3");
                    btn_toggle_ratio.setImageResource(R.drawable.ic_aspect_4_3);
                }
                // hide the aspect ratio label shortly after it was shown
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resolution_change.setVisibility(View.GONE);
                    }
                }, 500);
            }
        });
    }

    private void volume_code() {

        img_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The decision rests on the music stream's mute flag rather than on the player's
                // state.
                final AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                // When unmuting, the music stream is unmuted and kept at its restored level.
                if (audio.isStreamMute(AudioManager.STREAM_MUSIC)) {
                    if (player != null) {

                        player.setMute(false);
                    }
                    unMuteAudio(TrashVideoPlayActivity.this);

                    // Sets the stream to its own current level, then unmutes it. FLAG_PLAY_SOUND
                    // makes the system play its volume feedback sound.
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_PLAY_SOUND);
                    img_volume.setBackgroundResource(R.drawable.ic_volume);
                } else {
                    // The mute path silences the player and also sets the mute flag on the whole
                    // music stream.
                    if (player != null) {
                        player.setMute(true);
                    }
                    audio.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    img_volume.setBackgroundResource(R.drawable.ic_volume_off);
                }


            }
        });
    }

    private void rotation_code() {

        // Uses the item's content URI string on every API level, unlike video_path. Only the frame
        // at time 0 is read, and its size decides the layout.
        String videoPath = arrayList.get(position).getContentUriString();
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, Uri.parse(videoPath));
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0);
            mediaMetadataRetriever.release();
            // A null frame, or any failure reading the source, lands in the catch and leaves the
            // orientation as it was. For example, from a portrait request a 1920 by 1080 frame
            // switches to sensor landscape, while 1080 by 1920 stays portrait.
            int videoHeight = bitmap.getHeight();
            int videoWidth = bitmap.getWidth();
            int currentOrientation = getRequestedOrientation();//Get current orientation


            // Only the listed orientation requests are handled. Any other request, such as a fixed
            // landscape one, is left unchanged.
            switch (currentOrientation) {
                case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: {
                    if (videoWidth > videoHeight) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        // In landscape the navigation bar height pads the left and right of the
                        // bottom box and the scroll row. The top box keeps the status bar height
                        // on top and gets the same side padding.
                        app_video_botom_box.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
                        app_video_top_box.setPadding(navigationBarHeight, statusBarHeight, navigationBarHeight, 0);
                        hrzview.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);


                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        app_video_botom_box.setPadding(0, 0, 0, navigationBarHeight);
                        app_video_top_box.setPadding(0, statusBarHeight, 0, 0);
                        hrzview.setPadding(0, 0, 0, 0);


                    }
                    break;
                }
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
                case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR:
                    // From a landscape or sensor request, a tall or square frame switches to
                    // portrait and a wide frame to landscape.
                    if (videoWidth <= videoHeight) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        app_video_botom_box.setPadding(0, 0, 0, navigationBarHeight);
                        app_video_top_box.setPadding(0, statusBarHeight, 0, 0);
                        hrzview.setPadding(0, 0, 0, 0);


                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        app_video_botom_box.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
                        app_video_top_box.setPadding(navigationBarHeight, statusBarHeight, navigationBarHeight, 0);
                        hrzview.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);

                    }

                    break;
            }
        } catch (Exception ignored) {
        }


        // The resize button only flips between sensor landscape and sensor portrait. It ignores
        // the video's shape and applies the matching padding for each side.
        app_video_resize.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // get current orientation
                int currentOrientation = getRequestedOrientation();

                switch (currentOrientation) {
                    case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
                    case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                    case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: {

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        app_video_botom_box.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
                        app_video_top_box.setPadding(navigationBarHeight, statusBarHeight, navigationBarHeight, 0);
                        hrzview.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
                        break;
                    }
                    case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                    case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
                    case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        app_video_botom_box.setPadding(0, 0, 0, navigationBarHeight);
                        app_video_top_box.setPadding(0, statusBarHeight, 0, 0);
                        hrzview.setPadding(0, 0, 0, 0);


                        break;
                }

            }
        });
    }

    private void play_video_resume() {

        // Each call creates a new player and titles it with the file name taken from getFilePath.
        // The saved speed is applied to the static media player only if one already exists at this
        // point.
        player = new GiraffePlayer(this);
        player.setTitle(new File(arrayList.get(position).getFilePath()).getName());
        if (IjkVideoView.ijkMediaPlayer != null) {
            IjkVideoView.ijkMediaPlayer.setSpeed(appPref.getSpeed());
        }
        if (!isresumed) {
            player.play(video_path);
        }

    }


    /**
     * Only finishes the activity; the effects are released by onPause and onDestroy.
     */
    public static void onCloseClicked(TrashVideoPlayActivity activity, View view) {
        activity.finish();

    }

    /**
     * Shares the selection list with RecycleBinViewActivity, and lastIndex is fixed from its size
     * now. An empty list gives lastIndex -1, so the range check below fails and the activity
     * finishes.
     */
    private void fetch_arraylist() {
        arrayList = RecycleBinViewActivity.selectedItems;
        this.lastIndex = this.arrayList.size() - 1;
        // The loop does not stop at a match, so if several items share the path the last one wins.
        // If none match, position keeps its value, which is 0 on a fresh activity, and the first
        // item is chosen.
        for (int i = 0; i < arrayList.size(); i++) {
            if (this.videoPath.equals(arrayList.get(i).getFilePath())) {
                 this.position=i;
                }

            }
        // The same API split decides the source for every item change in this class. videoFile is
        // built from whichever string was chosen.
        if (this.position >= 0 && this.position < this.arrayList.size()) {
            if (Build.VERSION.SDK_INT >= 30) {
                video_path = this.arrayList.get(this.position).getContentUriString();
            } else {
                video_path = this.arrayList.get(this.position).getNewPath();
            }
            videoFile = new File(video_path);
        } else {
            Constant.showToast(this, getString(R.string.no_video));
            finish();
        }
    }


    /**
     * Registered by onComplete_video as the player's completion callback. It closes the dialog and
     * then picks the next item by the stored loop type.
     */
    private void advanceAfterCompletion() {
        closeAllDialog();
        // While the equaliser panel is visible, a finished item only pauses and position stays as
        // it was.
        if (visualLinearLayout.getVisibility()==View.GONE){
        // Loop type 0 picks a random index in [0, size), and type 2 moves to the next item. Type 3
        // also moves to the next item and wraps to 0 after the last one; any other value keeps the
        // same position, so the same item plays again.
        if (appPref.getLoopType() == 0) {
            position =  new Random().nextInt(arrayList.size()) ;

        }else if (appPref.getLoopType() == 2) {
            this.position++;
        } else if (appPref.getLoopType() == 3) {
            this.position++;
            if (this.position > this.lastIndex) {
                this.position = 0;

            }
        }
        // Example with three items, so lastIndex 2: loop type 2 at position 2 moves to 3, which is
        // past the end, so isFinish is set and the activity finishes. Types 0 and 3 always stay
        // inside the list.
        if (position > lastIndex) {
            isFinish=true;
            finish();
        } else {

            // The new item starts at 1x, both in the field and on the static media player.
            playbackSpeed = 1f;
            IjkVideoView.ijkMediaPlayer.setSpeed(1f);
            if (Build.VERSION.SDK_INT >= 30) {
                video_path = this.arrayList.get(position).getContentUriString();
            } else {
                video_path = this.arrayList.get(position).getNewPath();
            }
            videoFile = new File(video_path);
            // In picture-in-picture the next item goes through playPopup, and the replay views are
            // hidden.
            if (show_popvideo) {
                player.playPopup(video_path);
                this.findViewById(R.id.app_video_replay).setVisibility(View.GONE);
                this.findViewById(R.id.app_video_replay_icon).setVisibility(View.GONE);
            } else {
                player.play(video_path);
            }
            player.setTitle(new File(arrayList.get(position).getFilePath()).getName());
            String videoPath = video_path;
            // Same rule as nextVideo and prevVideo: the orientation follows the first frame's
            // shape alone, without checking the current request. A wide frame goes landscape and
            // anything else portrait.
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(this, Uri.parse(videoPath));
                Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0);
                mediaMetadataRetriever.release();
                int videoHeight = bitmap.getHeight();
                int videoWidth = bitmap.getWidth();
                if (videoWidth > videoHeight) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    app_video_botom_box.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
                    app_video_top_box.setPadding(navigationBarHeight, statusBarHeight, navigationBarHeight, 0);
                    hrzview.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);

                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    app_video_botom_box.setPadding(0, 0, 0, navigationBarHeight);
                    app_video_top_box.setPadding(0, statusBarHeight, 0, 0);
                    hrzview.setPadding(0, 0, 0, 0);
                }
            } catch (Exception ignored) {
            }
        }
    }else {
            pause1();
        }
    }

    /**
     * The shared path is getFilePath on API 30 and up, and getNewPath below. shareVideo requires
     * that path to exist as a file. The player is paused before the chooser opens.
     */
    public static void onShareClicked(TrashVideoPlayActivity activity, View view) {
        String path;
        if (Build.VERSION.SDK_INT >= 30) {
            path = activity.arrayList.get(activity.position).getFilePath();
        } else {
            path = activity.arrayList.get(activity.position).getNewPath();
        }

        if (activity.player != null) {
            activity.player.onPause();
        }
        activity.shareVideo(path);
    }

    /**
     * Moves forward by one. Example with three items: at position 2 the index becomes 3, which
     * exceeds lastIndex 2, so the activity finishes. The speed field is reset to 1.0.
     */
    public void nextVideo(boolean fewhMain) {
        this.playbackSpeed = 1.0f;
        this.position++;
        if (this.position < 0 || this.position > this.lastIndex) {
            finish();
            return;
        }

        TrashedMediaItem model = this.arrayList.get(this.position);

        // A null list entry returns with position already advanced, and the current playback is
        // left running.
        if (model == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            this.video_path = model.getContentUriString();
        } else {
            this.video_path = model.getNewPath();
        }
        this.videoFile = new File(this.video_path);
        // true starts the item with playPopup, false with play. The next button passes false.
        if (fewhMain) {
            this.player.playPopup(this.video_path);
        } else {
            this.player.play(this.video_path);
        }
        this.player.setTitle(new File(this.arrayList.get(this.position).getFilePath()).getName());
        String videoPath = this.video_path;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, Uri.parse(videoPath));
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0);
            mediaMetadataRetriever.release();
            int videoHeight = bitmap.getHeight();
            int videoWidth = bitmap.getWidth();

            int currentOrientation = getRequestedOrientation();//Get current orientation
            // A wide first frame requests sensor landscape with side padding; a tall or square one
            // requests sensor portrait with bottom padding.
            if (videoWidth > videoHeight) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                app_video_botom_box.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
                app_video_top_box.setPadding(navigationBarHeight, statusBarHeight, navigationBarHeight, 0);
                hrzview.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);

            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                app_video_botom_box.setPadding(0, 0, 0, navigationBarHeight);
                app_video_top_box.setPadding(0, statusBarHeight, 0, 0);
                hrzview.setPadding(0, 0, 0, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves back by one. From position 0 the index becomes -1 and the activity finishes instead of
     * wrapping. The second check also ends it if the index is at or past the end of the list.
     */
    public void prevVideo(boolean fewhMain) {
        this.playbackSpeed = 1.0f;
        this.position--;
        if (this.position < 0) {
            finish();
            return;
        }
        if (this.position < 0 || this.position >= this.arrayList.size()) {
            finish();
            return;
        }

        if (Build.VERSION.SDK_INT >= 30) {
            this.video_path = arrayList.get(position).getContentUriString();
        } else {
            this.video_path = arrayList.get(position).getNewPath();
        }
        this.videoFile = new File(this.video_path);
        // As in nextVideo, true selects playPopup and false selects play.
        // The previous button passes false.
        if (fewhMain) {
            this.player.playPopup(this.video_path);
        } else {
            this.player.play(this.video_path);
        }
        this.player.setTitle(new File(this.arrayList.get(this.position).getFilePath()).getName());
        String videoPath = this.video_path;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, Uri.parse(videoPath));
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0);
            mediaMetadataRetriever.release();
            int videoHeight = bitmap.getHeight();
            int videoWidth = bitmap.getWidth();
            if (videoWidth > videoHeight) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                app_video_botom_box.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);
                app_video_top_box.setPadding(navigationBarHeight, statusBarHeight, navigationBarHeight, 0);
                hrzview.setPadding(navigationBarHeight, 0, navigationBarHeight, 0);

            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                app_video_botom_box.setPadding(0, 0, 0, navigationBarHeight);
                app_video_top_box.setPadding(0, statusBarHeight, 0, 0);
                hrzview.setPadding(0, 0, 0, 0);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the current music volume and shows the volume-off icon only when that level is 0.
     */
    private int getVolume() {
        int currentVolume11 = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume11 >= 0 && currentVolume11 != 0) {
            img_volume.setBackgroundResource(R.drawable.ic_volume);
        } else {
            img_volume.setBackgroundResource(R.drawable.ic_volume_off);
        }
        return currentVolume11;
    }

    /**
     * Static helpers that act on the whole music stream through the system audio service. A flags
     * value of 0 asks for no volume UI.
     */
    public static void unMuteAudio(Context context) {
        AudioManager amanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
    }

    public static void muteAudio(Context context) {
        AudioManager amanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
    }

    /**
     * Wires advanceAfterCompletion for the end of each item, and a CallbackDispatcher built with
     * this activity and 0 for errors.
     */
    public void onComplete_video() {
        this.player.onComplete(this::advanceAfterCompletion).onError(new CallbackDispatcher(this, 0));
    }

    /**
     * Pauses playback and sets the play icon so the button shows it can resume.
     */
    public void pause1() {
        this.player.pause();
        this.app_video_play.setImageResource(R.drawable.ic_play);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {

        super.onActivityResult(i, i2, intent);
        if (i == OVERLAY_PERMISSION_REQ_CODE) {
            Settings.canDrawOverlays(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback pauses whenever the activity is no longer visible, and onResume resumes it.
        if (this.player != null) {
            this.player.onPause();
        }

        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "TrashVideoPlayAct_onStop");
    }

    @Override
    public void onPause() {
        // The effects are released only when the activity is actually finishing. The catch covers
        // effects that were never created.
        if (isFinishing()) {
            try {
                mEqualizer.release();
                mVisualizer.release();
            } catch (Exception ignored) {
            }
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "TrashVideoPlayAct_onPause");
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        // The lock UI is rebuilt from the player's own lock state before playback resumes. Because
        // changeLock also hides or shows the system bars, they match the lock after returning to
        // the screen.
        AppOpenAdManager.isShowingAd=true;
        GalleryGlob.isInterAdShowed=true;
        if (this.player != null) {
            if (this.player.getLock()) {
                this.changeLock(true);
            } else {
                this.changeLock(false);
            }

            this.player.onResume();
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "TrashVideoPlayAct_onResume");
        super.onResume();
    }

    @Override
    @RequiresApi
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, @NonNull Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Entering picture-in-picture strips the controls and sets show_popvideo. Leaving it
        // restores the controls and clears the flag.
        if (isInPictureInPictureMode) {
            show_popvideo = true;
            hideControl(true);
            return;
        }
        show_popvideo = false;
        hideControl(false);
    }

    public void hideSystemUI() {
        if (insetsController == null) {
            initSystemUIController();
        }
        // Hides both status and navigation bars. They reappear only briefly when the user swipes
        // from an edge.
        insetsController.hide(WindowInsetsCompat.Type.statusBars()
                | WindowInsetsCompat.Type.navigationBars());
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public void showSystemUI() {

        if (insetsController == null) {
            initSystemUIController();
        }
        insetsController.show(WindowInsetsCompat.Type.statusBars()
                | WindowInsetsCompat.Type.navigationBars());

    }

    private void initSystemUIController() {
        // With decor fitting turned off, the content draws under the system bars, which is why the
        // boxes are padded by the bar heights. Light appearance is off, so the bar icons are
        // light.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(false);
        insetsController.setAppearanceLightNavigationBars(false);
    }


    /**
     * Routes hardware volume keys to the music stream, wires the panel buttons, then attaches the
     * equaliser and visualiser to the player's audio session. It runs after play_video_resume
     * because it needs the player's session ID.
     */
    private void equaliser_code() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The close button goes through onBackPressed, so while the equaliser panel is open it
        // only closes the panel. It then forces sensor portrait with portrait padding.
        this.app_video_finish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TrashVideoPlayActivity.this.onBackPressed();
                TrashVideoPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                TrashVideoPlayActivity.this.app_video_botom_box.setPadding(0, 0, 0, TrashVideoPlayActivity.navigationBarHeight);
                TrashVideoPlayActivity.this.app_video_top_box.setPadding(0, TrashVideoPlayActivity.statusBarHeight, 0, 0);
                TrashVideoPlayActivity.this.hrzview.setPadding(0, 0, 0, 0);
            }
        });

        // The audio-track icon opens the panel of equaliser, visualiser and speed that its close
        // button and back hide again.
        audioTrack.setOnClickListener(view -> {
            // While the panel is open, the video box stops taking clicks. The panel's close button
            // and back make it clickable again.
            app_video_box.setClickable(false);
            visualLinearLayout.setVisibility(View.VISIBLE);
        });
        this.eq_app_video_finish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TrashVideoPlayActivity.this.app_video_box.setClickable(true);
                TrashVideoPlayActivity.this.visualLinearLayout.setVisibility(View.GONE);
                TrashVideoPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                TrashVideoPlayActivity.this.app_video_botom_box.setPadding(0, 0, 0, TrashVideoPlayActivity.navigationBarHeight);
                TrashVideoPlayActivity.this.app_video_top_box.setPadding(0, TrashVideoPlayActivity.statusBarHeight, 0, 0);
                TrashVideoPlayActivity.this.hrzview.setPadding(0, 0, 0, 0);

            }
        });

        try {
            // Any failure from here on lands in the empty catch and skips the remaining steps of
            // the setup.
            mEqualizer = new Equalizer(0, this.player.getAudioSessionID());
            mEqualizer.setEnabled(true);
            // The permission request is asynchronous, so on a first run the check below still
            // fails and the visualiser is not created in this pass. Recording audio permission is
            // what the platform Visualizer requires.
            if (!hasAudioSettingsPermission(TrashVideoPlayActivity.this)) {
                requestAudioSettingsPermission(TrashVideoPlayActivity.this);
            }

            if (hasAudioSettingsPermission(TrashVideoPlayActivity.this)) {
                setupVisualizerFxAndUI();
            }

            // The equaliser bands are set before the visualiser is enabled. If the visualiser was
            // not created, mVisualizer is null, the next call throws, and the catch ends setup
            // with the equaliser already configured.
            setupEqualizerFxAndUI();
            mVisualizer.setEnabled(true);

            mVisualizerView.setVisualizerColor(new ColorDrawable(getResources().getColor(R.color.eqcolor)));
        } catch (Exception e) {
        }
    }

    @SuppressLint("WrongConstant")
    private void setupEqualizerFxAndUI() {


        // The band level range is in millibels. Each of the five seek bars runs from 0 to the
        // range width, and progress plus the lower bound gives the band level.
        short numberOfBands = mEqualizer.getNumberOfBands();
        final short lowerEqualizerBandLevel = mEqualizer.getBandLevelRange()[0];
        final short upperEqualizerBandLevel = mEqualizer.getBandLevelRange()[1];
        TextView eqTextView = new TextView(this);
        eqTextView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        eqTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        eqTextView.setText((mEqualizer.getCenterFreq((short) (0))) / 1000 + " Hz");
        LinearLayout.LayoutParams linearLayoutParams;

        LinearLayout seekbarLinearLayout = new LinearLayout(this);
        seekbarLinearLayout.setOrientation(LinearLayout.HORIZONTAL);


        TextView upperEqTVtextView = new TextView(this);
        upperEqTVtextView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        upperEqTVtextView.setText((upperEqualizerBandLevel) / 100 + " dB");

        upperEqTVtextView.setRotation(90);
        TextView lowerEqTVtextView = new TextView(this);
        lowerEqTVtextView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        lowerEqTVtextView.setText((lowerEqualizerBandLevel) / 100 + " dB");
        lowerEqTVtextView.setRotation(90);


        linearLayoutParams = new LinearLayout.LayoutParams(-61, 120);
        linearLayoutParams.weight = 1;
        ColorDrawable baseColor = new ColorDrawable(getResources().getColor(R.color.color_gray));
        baseColor.setAlpha(90);
        // Example: a range of -1500 to 1500 gives a maximum of 3000. A stored progress of 1500
        // then maps to level 0, and progress 0 to -1500.
        int range = (upperEqualizerBandLevel) - (lowerEqualizerBandLevel);
        seekBar1.setMax(range);
        seekBar2.setMax(range);
        seekBar3.setMax(range);
        seekBar4.setMax(range);
        seekBar5.setMax(range);

        // Each band's progress is read from preferences, with 1500 as the default when nothing is
        // stored.
        int pos0 = appPref.getSeekValue(0, 1500);
        int pos1 = appPref.getSeekValue(1, 1500);
        int pos2 = appPref.getSeekValue(2, 1500);
        int pos3 = appPref.getSeekValue(3, 1500);
        int pos4 = appPref.getSeekValue(4, 1500);
        // 1500 is the default passed to getSeekValue. If any band still returns it, all five bands
        // are first set to their stored or default value plus the lower bound, and the bars are
        // then set from the resulting levels minus the lower bound.
        if (pos0 == 1500 || pos1 == 1500 || pos2 == 1500 || pos3 == 1500 || pos4 == 1500) {
            mEqualizer.setBandLevel((short) 0, (short) (pos0 + lowerEqualizerBandLevel));
            mEqualizer.setBandLevel((short) 1, (short) (pos1 + lowerEqualizerBandLevel));
            mEqualizer.setBandLevel((short) 2, (short) (pos2 + lowerEqualizerBandLevel));
            mEqualizer.setBandLevel((short) 3, (short) (pos3 + lowerEqualizerBandLevel));
            mEqualizer.setBandLevel((short) 4, (short) (pos4 + lowerEqualizerBandLevel));

            seekBar1.setProgress(mEqualizer.getBandLevel((short) 0) - lowerEqualizerBandLevel);
            seekBar2.setProgress(mEqualizer.getBandLevel((short) 1) - lowerEqualizerBandLevel);
            seekBar3.setProgress(mEqualizer.getBandLevel((short) 2) - lowerEqualizerBandLevel);
            seekBar4.setProgress(mEqualizer.getBandLevel((short) 3) - lowerEqualizerBandLevel);
            seekBar5.setProgress(mEqualizer.getBandLevel((short) 4) - lowerEqualizerBandLevel);
        } else {
            seekBar1.setProgress(pos0);
            seekBar2.setProgress(pos1);
            seekBar3.setProgress(pos2);
            seekBar4.setProgress(pos3);
            seekBar5.setProgress(pos4);


            mEqualizer.setBandLevel((short) 0, (short) (pos0 + lowerEqualizerBandLevel));
            mEqualizer.setBandLevel((short) 1, (short) (pos1 + lowerEqualizerBandLevel));
            mEqualizer.setBandLevel((short) 2, (short) (pos2 + lowerEqualizerBandLevel));
            mEqualizer.setBandLevel((short) 3, (short) (pos3 + lowerEqualizerBandLevel));
            mEqualizer.setBandLevel((short) 4, (short) (pos4 + lowerEqualizerBandLevel));
        }


        // Each bar's listener applies its band level live while dragging, using the same offset as
        // above. The progress is saved, and the band index recorded, only when the touch ends.
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


                mEqualizer.setBandLevel((short) 0, (short) (i + (lowerEqualizerBandLevel)));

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


        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


                mEqualizer.setBandLevel((short) 1, (short) (i + (lowerEqualizerBandLevel)));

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


        seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


                mEqualizer.setBandLevel((short) 2, (short) (i + (lowerEqualizerBandLevel)));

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
        seekBar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


                mEqualizer.setBandLevel((short) 3, (short) (i + (lowerEqualizerBandLevel)));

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
        seekBar5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


                mEqualizer.setBandLevel((short) 4, (short) (i + (lowerEqualizerBandLevel)));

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


        Drawable minus = new IconDrawable(this, FontAwesomeIcons.fa_minus_square)
                .colorRes(R.color.seekpro)
                .actionBarSize();

        int lparams_wc = LinearLayout.LayoutParams.MATCH_PARENT;
        int lparams_wc2 = LinearLayout.LayoutParams.MATCH_PARENT;
        linearLayoutParams = new LinearLayout.LayoutParams(lparams_wc, lparams_wc2);
        linearLayoutParams.weight = 1;
        linearLayoutParams.setMargins(5, 0, 5, 0);
        seekbarLinearLayout.setLayoutParams(linearLayoutParams);
    }


    /**
     * Asks for RECORD_AUDIO using request code PERMISSION. The answer arrives in
     * onRequestPermissionsResult.
     */
    public static void requestAudioSettingsPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION);
    }

    public static boolean hasAudioSettingsPermission(Context c) {
        int permissionCheck = ContextCompat.checkSelfPermission(c,
                Manifest.permission.RECORD_AUDIO);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {
        // With the equaliser panel open, back only closes it, restores the video box's clicks and
        // returns to portrait.
        if (this.visualLinearLayout.getVisibility() == View.VISIBLE) {
            this.app_video_box.setClickable(true);
            this.visualLinearLayout.setVisibility(View.GONE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            this.app_video_botom_box.setPadding(0, 0, 0, navigationBarHeight);
            this.app_video_top_box.setPadding(0, statusBarHeight, 0, 0);
            this.hrzview.setPadding(0, 0, 0, 0);
            return;
        }
        // Otherwise the effects are released. The activity finishes only when callBollen was true,
        // and super.onBackPressed is not called, so with the flag false the screen stays open.
        try {
            mEqualizer.release();
            mVisualizer.release();
        } catch (Exception e) {
        }
        if (callboolen){
        finish();
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "TrashVideoPlayAct_onBack");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }


    private void setupVisualizerFxAndUI() {

        // Create a VisualizerView to display the audio waveform for the current settings
        mVisualizerView = new VisualizerView(this);
        mVisualizerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * getResources().getDisplayMetrics().density)));
        mLinearLayout.addView(mVisualizerView);

        int audioSessionId = player.getAudioSessionID();

        // Create the Visualizer object and attach it to our media player.

        mVisualizer = new Visualizer(audioSessionId);
        try {
            // Asks for the largest capture size the platform allows. If that fails, the visualiser
            // keeps its default size.
            mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        } catch (Exception e) {
        }
        // Captures waveform data only, not FFT, at half the maximum capture rate. Each capture is
        // passed straight to the view for drawing.
        mVisualizer.setDataCaptureListener(
                new Visualizer.OnDataCaptureListener() {
                    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                                      int samplingRate) {
                        mVisualizerView.updateVisualizer(bytes);
                    }

                    public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    }
                }, Visualizer.getMaxCaptureRate() / 2, true, false);

    }

    public int getNavigationBarHeight(Context context) {
        // Looks up the platform's dimen resource by name in the android package. An identifier of
        // 0 means it does not exist, and the method then returns 0 pixels.
        int ID = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (ID > 0)
            return context.getResources().getDimensionPixelSize(ID);
        return 0;
    }

    public int getStatusBarHeight(Context context) {
        int ID = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (ID > 0)
            return context.getResources().getDimensionPixelSize(ID);
        return 0;
    }

    public void changeLock(boolean lock) {

        // Locking hides every playback control and the system bars, and leaves only the unlock
        // button visible. Unlocking shows them all again. Each branch also sets the player's lock
        // and the static lockf.
        if (lock) {
            if (player != null) {
                player.setLock(true);
            }
            this.value = false;
            this.xyz.setVisibility(View.GONE);
            this.app_video_next.setVisibility(View.GONE);
            this.app_video_play.setVisibility(View.GONE);
            this.app_video_previous.setVisibility(View.GONE);
            this.app_video_resize.setVisibility(View.GONE);
            this.imgBgPlay.setVisibility(View.GONE);
            this.btn_toggle_ratio.setVisibility(View.GONE);
            this.img_volume.setVisibility(View.GONE);
            this.app_video_currentTime.setVisibility(View.GONE);
            this.app_video_endTime.setVisibility(View.GONE);
            this.app_video_seekBar.setVisibility(View.GONE);
            this.app_video_top_box.setVisibility(View.GONE);
            this.img_lock.setVisibility(View.GONE);
            this.img_mini.setVisibility(View.GONE);
            this.img_unlock.setVisibility(View.VISIBLE);

            ((RelativeLayout) this.findViewById(R.id.app_video_bottom_box)).setVisibility(View.GONE);
            ((HorizontalScrollView) this.findViewById(R.id.hrzview)).setVisibility(View.GONE);

            this.shareVideo.setVisibility(View.GONE);
            hideSystemUI();
            lockf = true;
        } else {
            if (player != null) {
                player.setLock(false);
            }
            showSystemUI();
            this.xyz.setVisibility(View.GONE);
            this.app_video_next.setVisibility(View.VISIBLE);
            this.app_video_play.setVisibility(View.VISIBLE);
            this.app_video_previous.setVisibility(View.VISIBLE);
            this.app_video_resize.setVisibility(View.VISIBLE);
            this.imgBgPlay.setVisibility(View.VISIBLE);
            this.btn_toggle_ratio.setVisibility(View.VISIBLE);
            this.img_volume.setVisibility(View.VISIBLE);
            this.app_video_currentTime.setVisibility(View.VISIBLE);
            this.app_video_endTime.setVisibility(View.VISIBLE);
            this.app_video_seekBar.setVisibility(View.VISIBLE);
            this.app_video_top_box.setVisibility(View.VISIBLE);
            this.img_mini.setVisibility(View.VISIBLE);
            this.img_lock.setVisibility(View.VISIBLE);

            ((RelativeLayout) this.findViewById(R.id.app_video_bottom_box)).setVisibility(View.VISIBLE);
            ((HorizontalScrollView) this.findViewById(R.id.hrzview)).setVisibility(View.VISIBLE);

            this.img_unlock.setVisibility(View.GONE);
            this.shareVideo.setVisibility(View.VISIBLE);
            lockf = false;
        }

    }

    public void hideControl(boolean lock) {

        // Used for picture-in-picture. Unlike changeLock, it shows xyz, hides the unlock button
        // too, and leaves lockf and the scroll row untouched.
        if (lock) {
            if (this.player != null) {
                this.player.setLock(true);
            }
            this.value = false;
            this.xyz.setVisibility(View.VISIBLE);
            this.app_video_next.setVisibility(View.GONE);
            this.app_video_play.setVisibility(View.GONE);
            this.app_video_previous.setVisibility(View.GONE);
            this.app_video_resize.setVisibility(View.GONE);
            this.imgBgPlay.setVisibility(View.GONE);
            this.btn_toggle_ratio.setVisibility(View.GONE);
            this.img_volume.setVisibility(View.GONE);
            this.app_video_currentTime.setVisibility(View.GONE);
            this.app_video_endTime.setVisibility(View.GONE);
            this.app_video_seekBar.setVisibility(View.GONE);
            this.app_video_top_box.setVisibility(View.GONE);
            this.img_lock.setVisibility(View.GONE);
            this.img_mini.setVisibility(View.GONE);
            this.img_unlock.setVisibility(View.GONE);
            this.shareVideo.setVisibility(View.GONE);
            ((RelativeLayout) this.findViewById(R.id.app_video_bottom_box)).setVisibility(View.GONE);
            hideSystemUI();
            return;
        }
        if (this.player != null) {
            this.player.setLock(false);
        }
        showSystemUI();
        this.xyz.setVisibility(View.GONE);
        this.app_video_next.setVisibility(View.VISIBLE);
        this.app_video_play.setVisibility(View.VISIBLE);
        this.app_video_previous.setVisibility(View.VISIBLE);
        this.app_video_resize.setVisibility(View.VISIBLE);
        this.imgBgPlay.setVisibility(View.VISIBLE);
        this.btn_toggle_ratio.setVisibility(View.VISIBLE);
        this.img_volume.setVisibility(View.VISIBLE);
        this.app_video_currentTime.setVisibility(View.VISIBLE);
        this.app_video_endTime.setVisibility(View.VISIBLE);
        this.app_video_seekBar.setVisibility(View.VISIBLE);
        this.app_video_top_box.setVisibility(View.VISIBLE);
        this.img_mini.setVisibility(View.VISIBLE);
        this.img_lock.setVisibility(View.VISIBLE);
        ((RelativeLayout) this.findViewById(R.id.app_video_bottom_box)).setVisibility(View.VISIBLE);
        this.img_unlock.setVisibility(View.GONE);
        this.shareVideo.setVisibility(View.VISIBLE);
    }

    public static void onPlayerError(TrashVideoPlayActivity activity, int finishIndex, int size) {
        {
            // Shows a modal message that cannot be dismissed by back or by tapping outside. Its
            // only button finishes the activity.
            activity.builder = new AlertDialog.Builder(activity);
            activity.builder.setMessage(activity.getString(R.string.videoempty));
            activity.builder.setPositiveButton(activity.getString(R.string.finish), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    activity.finish();
                }
            });

            AlertDialog alertDialog = activity.builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }

    }

    @Override
    public void onValueChanged(float xvalue, float yvalue) {


    }

    @Override
    public void onValueScrollingStopped(float xvalue, float value) {

        // Maps where the scroller stopped to a speed. At or below -20 gives 0.25x, above that down
        // to -9 gives 0.5x, down to -4 gives 0.75x, and down to 0 gives 1x. Above 0 the speed
        // rises by 0.25x for each band of up to 5, so 7 gives 1.5x and anything over 15 gives 2x.
        if (xvalue <= -9.0 && xvalue <= -20.0) {
            playbackSpeed = 0.25F;
        } else if (xvalue <= -4.0 && xvalue <= -9.0) {
            playbackSpeed = 0.5F;
        } else if (xvalue <= 0.0 && xvalue <= -4.0) {
            playbackSpeed = 0.75F;
        } else if (xvalue <= 0.0 || xvalue == -0.0) {
            playbackSpeed = 1F;
        } else if (xvalue > 0.0F && xvalue <= 5.0f) {
            playbackSpeed = 1.25F;
        } else if (xvalue > 5.0f && xvalue <= 10.0f) {
            playbackSpeed = 1.5f;
        } else if (xvalue > 10.0f && xvalue <= 15.0f) {
            playbackSpeed = 1.75F;
        } else if (xvalue > 15.0f) {
            playbackSpeed = 2F;
        }
        if (resetSpeed != null) {

            // The label shows the float value with a suffix, such as "1.25x" or "2.0x".
            resetSpeed.setText(String.valueOf(playbackSpeed) + "x");
        }

        // The speed goes only to the static media player, and only if one exists. It is not
        // written to appPref, which play_video_resume reads for its starting speed.
        if (IjkVideoView.ijkMediaPlayer != null) {
            IjkVideoView.ijkMediaPlayer.setSpeed(playbackSpeed);
        }


    }

    public void shareVideo(String path) {
        // Shares only when the given path exists as a file. The stream URI is the current item's
        // content URI string, or the plain path if parsing that string throws. Read permission is
        // granted to the app the user picks.
        if (new File(path).exists()) {
            Uri selectedImage = null;
            try {
                selectedImage = Uri.parse(arrayList.get(position).getContentUriString());
            } catch (Exception e) {
                selectedImage = Uri.parse(path);
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.setType("video/mp4");
            share.putExtra(Intent.EXTRA_STREAM, selectedImage);
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share Using"));
        } else {
            Constant.showToast(TrashVideoPlayActivity.this, getString(R.string.no_video));
        }
    }

    public void closeAllDialog() {
        // Dismisses alertDialog1 when it is set and showing. It is called before each completion
        // advance.
        if (alertDialog1 != null && alertDialog1.isShowing()) {
            alertDialog1.dismiss();
        }
    }


}
