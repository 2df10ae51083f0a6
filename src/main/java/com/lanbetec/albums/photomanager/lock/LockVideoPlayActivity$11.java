/*
 * Toggles sound from the volume control, taking the system music-stream mute state as the current
 * state. Unmuting clears the player's own mute and the stream mute, and muting sets both. The
 * button's background icon follows in each case.
 */
package com.lanbetec.albums.photomanager.lock;

import com.lanbetec.albums.photomanager.R;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class LockVideoPlayActivity$11 implements View.OnClickListener {
    public final LockVideoPlayActivity activity;

    public LockVideoPlayActivity$11(LockVideoPlayActivity lockVideoPlayActivity) {
        this.activity = lockVideoPlayActivity;
    }

    @Override
    public final void onClick(final View view) {
        LockVideoPlayActivity lockVideoPlayActivity;
        AudioManager audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
        // isStreamMute needs API level 23 or later.
        if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
            lockVideoPlayActivity = this.activity;
            if (lockVideoPlayActivity.player != null) {
                lockVideoPlayActivity.player.setMute(false);
            }
            ((AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
            // The unmute above passes direction 100, the value of AudioManager.ADJUST_UNMUTE. The
            // next two calls re-apply the current level and repeat the unmute with
            // FLAG_PLAY_SOUND, which plays the system's feedback sound.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_PLAY_SOUND);
            this.activity.volumeButton.setBackgroundResource(R.drawable.ic_volume);
            return;
        }
        lockVideoPlayActivity = this.activity;
        if (lockVideoPlayActivity.player != null) {
            lockVideoPlayActivity.player.setMute(true);
        }
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        this.activity.volumeButton.setBackgroundResource(R.drawable.ic_volume_off);
    }
}
