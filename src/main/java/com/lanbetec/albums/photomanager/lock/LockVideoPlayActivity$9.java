/*
 * Cycles the video's aspect mode from the aspect control and briefly shows its name. The player
 * view's toggleAspectRatio returns the new mode as 0 to 5, which picks the label text and the
 * button icon. The label is hidden again 500 ms later.
 */
package com.lanbetec.albums.photomanager.lock;

import com.lanbetec.albums.photomanager.R;
import android.os.Handler;
import android.view.View;

class LockVideoPlayActivity$9 implements View.OnClickListener {
    public final LockVideoPlayActivity activity;

    public LockVideoPlayActivity$9(LockVideoPlayActivity lockVideoPlayActivity) {
        this.activity = lockVideoPlayActivity;
    }

    @Override
    public final void onClick(final View view) {
        // Failures from originalsize are ignored, so the aspect mode still changes.
        try {
            this.activity.player.originalsize();
        } catch (Exception unused) {
        }
        int toggleAspectRatio = this.activity.player.videoView.toggleAspectRatio();
        this.activity.aspectLabel.setVisibility(View.VISIBLE);
        // A value outside 0 to 5 shows the label with its previous text and keeps the old icon.
        if (toggleAspectRatio == 0) {
            this.activity.aspectLabel.setText(R.string.aspect_fit);
            this.activity.aspectRatioButton.setImageResource(R.drawable.ic_aspect_fit);
        } else if (toggleAspectRatio == 1) {
            this.activity.aspectLabel.setText(R.string.aspect_fill);
            this.activity.aspectRatioButton.setImageResource(R.drawable.ic_aspect_fill);
        } else if (toggleAspectRatio == 2) {
            this.activity.aspectLabel.setText(R.string.aspect_wrap);
            this.activity.aspectRatioButton.setImageResource(R.drawable.ic_aspect_wrap);
        } else if (toggleAspectRatio == 3) {
            this.activity.aspectLabel.setText(R.string.aspect_match);
            this.activity.aspectRatioButton.setImageResource(R.drawable.ic_aspect_match);
        } else if (toggleAspectRatio == 4) {
            this.activity.aspectLabel.setText("16:9");
            this.activity.aspectRatioButton.setImageResource(R.drawable.ic_aspect_16_9);
        } else if (toggleAspectRatio == 5) {
            this.activity.aspectLabel.setText("4:3");
            this.activity.aspectRatioButton.setImageResource(R.drawable.ic_aspect_4_3);
        }
        // Each tap posts its own hide on the UI thread, so taps at 0 and 400 ms hide the label at
        // 500 ms, only 100 ms after the second tap.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                activity.aspectLabel.setVisibility(View.GONE);

            }
        }, 500);
    }
}
