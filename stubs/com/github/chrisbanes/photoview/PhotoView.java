// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): an ImageView that zooms and
// pans, with the gestures done by the served gesture-views library.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import com.alexvasilkov.gestures.views.GestureImageView;

public class PhotoView extends GestureImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
