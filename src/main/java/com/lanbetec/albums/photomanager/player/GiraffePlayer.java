/*
 * Wraps IjkVideoView with the controls it finds by id in the activity's layout. play resets the
 * progress display and opens the file. The prepared callback fills in the duration, applies mute
 * and starts playback. start posts progressUpdater, which refreshes the time and seek bar every
 * 500 ms while the video plays. The seek bar counts in thousandths of the duration: dragging only
 * rewrites the time text, and the seek happens when the touch ends. The activity must forward
 * onPause, onResume and onDestroy; onDestroy releases the player.
 */
package com.lanbetec.albums.photomanager.player;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanbetec.albums.photomanager.R;

import java.util.Locale;

/**
 * Drives the player part of a video screen's layout: the IjkVideoView, the play/pause button, the
 * seek bar with its two times, the title, and the bottom controls that a tap on the video shows or
 * hides unless the screen is locked. Its listeners go on the video view, so a second instance made
 * for the same screen takes the playback over.
 */
public class GiraffePlayer implements SeekBar.OnSeekBarChangeListener {
    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public final IjkVideoView videoView;
    private final ImageView playButton;
    private final SeekBar seekBar;
    private final TextView currentTime;
    private final TextView endTime;
    private final TextView title;
    private final View bottomBox;
    private Runnable completeListener;
    private OnErrorListener errorListener;
    private boolean lock;
    private boolean mute;
    /**
     * Set when onPause stopped playback, so onResume starts it again but not a video the user paused.
     */
    private boolean pausedByLifecycle;

    /**
     * The updater stops rescheduling itself once playback pauses or ends; start posts it again.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (!videoView.isPlaying()) return;
            int position = videoView.getCurrentPosition();
            int duration = videoView.getDuration();
            currentTime.setText(formatTime(position));
            // Position 30000 of 120000 ms gives progress 250. Using 1000L keeps the product in
            // long, since 1000 times a position past about 35.8 minutes would overflow an int.
            if (duration > 0) seekBar.setProgress((int) (1000L * position / duration));
            videoView.postDelayed(this, 500);
        }
    };

    public GiraffePlayer(Activity activity) {
        videoView = activity.findViewById(R.id.video_view);
        playButton = activity.findViewById(R.id.app_video_play);
        seekBar = activity.findViewById(R.id.app_video_seekBar);
        currentTime = activity.findViewById(R.id.app_video_currentTime);
        endTime = activity.findViewById(R.id.app_video_endTime);
        title = activity.findViewById(R.id.app_video_title);
        bottomBox = activity.findViewById(R.id.app_video_bottom_box);
        // A maximum of 1000 makes progress a per-mille fraction of the duration.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(v -> {
            if (videoView.isPlaying()) pause();
            else start();
        });
        // A tap on the video box toggles the controls, but does nothing while the screen is
        // locked.
        activity.findViewById(R.id.app_video_box).setOnClickListener(v -> {
            if (!lock) showBottomControl(bottomBox.getVisibility() != View.VISIBLE);
        });
        videoView.setOnPreparedListener(mp -> {
            endTime.setText(formatTime(videoView.getDuration()));
            // Mute is applied again here because setMute before any video is opened has no player
            // to reach.
            videoView.setVolume(mute ? 0f : 1f);
            start();
        });
        videoView.setOnCompletionListener(mp -> {
            playButton.setImageResource(R.drawable.ic_play);
            if (completeListener != null) completeListener.run();
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (errorListener != null) errorListener.onError(what, extra);
            return true;
        });
    }

    public void play(String path) {
        // The progress display is cleared before opening, so the previous video's values do not
        // show while the new one prepares.
        seekBar.setProgress(0);
        currentTime.setText(formatTime(0));
        videoView.setVideoPath(path);
    }

    /**
     * Plays in the picture-in-picture window, where the controls stay hidden.
     */
    public void playPopup(String path) {
        play(path);
        showBottomControl(false);
    }

    /**
     * Callbacks are removed before posting, so start can be called from the prepared callback, the
     * button or onResume and still leave only one updater loop.
     */
    private void start() {
        videoView.start();
        playButton.setImageResource(R.drawable.ic_pause);
        videoView.removeCallbacks(progressUpdater);
        videoView.post(progressUpdater);
    }

    public void pause() {
        videoView.pause();
        playButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * The flag is set only when playing, so a video the user paused stays paused after onResume.
     */
    public void onPause() {
        if (videoView.isPlaying()) {
            pausedByLifecycle = true;
            pause();
        }
    }

    public void onResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            start();
        }
    }

    public void onDestroy() {
        // The updater is removed before release, so it does not run against a released player.
        videoView.removeCallbacks(progressUpdater);
        videoView.release();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        videoView.setVolume(mute ? 0f : 1f);
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean getLock() {
        return lock;
    }

    public void showBottomControl(boolean show) {
        applyBottomControl(this, show);
    }

    public static void applyBottomControl(GiraffePlayer player, boolean show) {
        // Hiding uses GONE, so the box also gives up its space in the layout.
        player.bottomBox.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Lays the picture out again from the current video's own size, keeping the aspect mode.
     */
    public void originalsize() {
        videoView.requestLayout();
    }

    public int getAudioSessionID() {
        return videoView.getAudioSessionId();
    }

    public GiraffePlayer onComplete(Runnable listener) {
        completeListener = listener;
        return this;
    }

    public GiraffePlayer onError(OnErrorListener listener) {
        errorListener = listener;
        return this;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // The fromUser check ignores progressUpdater's own setProgress calls. A drag to 500 of a
        // 90000 ms video shows 00:45.
        if (fromUser) currentTime.setText(formatTime((int) ((long) progress * videoView.getDuration() / 1000)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // The seek happens once, on release, rather than on every progress step during the drag.
        videoView.seekTo((int) ((long) bar.getProgress() * videoView.getDuration() / 1000));
    }

    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        // For example, 3725000 ms is 3725 s and shows as 1:02:05, while 125000 ms shows as 02:05.
        // Locale.US keeps the digits ASCII.
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
