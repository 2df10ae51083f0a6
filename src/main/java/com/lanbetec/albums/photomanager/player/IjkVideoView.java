package com.lanbetec.albums.photomanager.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The picture of GiraffePlayer: plays one video at a time through an IjkMediaPlayer, which is also
 * kept in ijkMediaPlayer so the screens can change its speed. Aspect modes: 0 fit, 1 fill, 2 the
 * video's own size, 3 stretch, 4 16:9, 5 4:3.
 */
public class IjkVideoView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * The player of the view that played last; null until a video is opened and after release.
     */
    public static IjkMediaPlayer ijkMediaPlayer;
    private IjkMediaPlayer mediaPlayer;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private boolean hasSurface;
    private int videoWidth;
    private int videoHeight;
    private int aspectRatio;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Opens path (a file path or a content URI) in this view's player and prepares it; the
     * prepared listener decides when it starts. Sound plays before the surface exists.
     */
    public void setVideoPath(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> {
                videoWidth = mediaPlayer.getVideoWidth();
                videoHeight = mediaPlayer.getVideoHeight();
                requestLayout();
                if (preparedListener != null) preparedListener.onPrepared(mp);
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (completionListener != null) completionListener.onCompletion(mp);
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) ->
                    errorListener != null && errorListener.onError(mp, what, extra));
        } else {
            mediaPlayer.reset();
        }
        ijkMediaPlayer = mediaPlayer;
        if (hasSurface) {
            mediaPlayer.setDisplay(getHolder());
        }
        try {
            if (path.startsWith("content:")) {
                mediaPlayer.setDataSource(getContext(), Uri.parse(path));
            } else {
                mediaPlayer.setDataSource(path);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // 1 is MEDIA_ERROR_UNKNOWN, what the platform player reports for a source it can't open.
            if (errorListener != null) errorListener.onError(mediaPlayer, 1, 0);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    public void pause() {
        if (isPlaying()) mediaPlayer.pause();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null) mediaPlayer.seekTo(msec);
    }

    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : (int) mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : (int) mediaPlayer.getDuration();
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    public int getAudioSessionId() {
        return mediaPlayer == null ? 0 : mediaPlayer.getAudioSessionId();
    }

    public void release() {
        if (mediaPlayer == null) return;
        mediaPlayer.release();
        if (ijkMediaPlayer == mediaPlayer) ijkMediaPlayer = null;
        mediaPlayer = null;
    }

    /**
     * Moves to the next aspect mode, after 5 back to 0, and returns it.
     */
    public int toggleAspectRatio() {
        aspectRatio = (aspectRatio + 1) % 6;
        requestLayout();
        return aspectRatio;
    }

    /**
     * Fit and fill keep the video's shape inside or over the space given; 16:9 and 4:3 fit that
     * shape instead, and the own size is fitted when it is larger than the space.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && aspectRatio != 3) {
            float ratio = aspectRatio == 4 ? 16f / 9 : aspectRatio == 5 ? 4f / 3 : (float) videoWidth / videoHeight;
            if (aspectRatio == 2 && videoWidth <= width && videoHeight <= height) {
                width = videoWidth;
                height = videoHeight;
            } else if ((width > height * ratio) == (aspectRatio == 1)) {
                height = (int) (width / ratio);
            } else {
                width = (int) (height * ratio);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }
}
