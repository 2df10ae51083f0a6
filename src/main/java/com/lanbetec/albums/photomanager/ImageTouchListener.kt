package com.lanbetec.albums.photomanager

import android.view.MotionEvent
import android.view.View
import com.lanbetec.albums.photomanager.fragment.PreviewImageFragment

/**
 * Feeds the preview image's touches to the fragment's fling and scale detectors (mode 0 on the
 * locked preview, 1 on the gallery preview) and leaves them to the view's own zoom.
 */
class ImageTouchListener(private val fragment: PreviewImageFragment, private val mode: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        fragment.gestureDetector?.onTouchEvent(event)
        fragment.scaleDetector?.onTouchEvent(event)
        return false
    }
}
