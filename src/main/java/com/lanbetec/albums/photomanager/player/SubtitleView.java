package com.lanbetec.albums.photomanager.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text line over the video that the player layouts hold for subtitles (id tvsubtitle).
 */
public class SubtitleView extends AppCompatTextView {
    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
