/*
 * Shows a video entry of the open-with preview as an image in a PhotoView and keeps the host
 * activity's chrome in step with its own controlsVisible flag. onCreate reads the path and
 * position from the arguments. onCreateView loads the path with Glide and wires the play/pause
 * button. Both onCreateView and onResume reset the flag and then toggle, so the chrome reappears
 * each time the page is created or resumed unless isPermissionGranted is set.
 */
package com.lanbetec.albums.photomanager.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanbetec.albums.photomanager.MultiActionClickListener
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewOpenWithBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.github.chrisbanes.photoview.PhotoView

class OpenWithVideoFragment : Fragment() {
    lateinit var videoView: PhotoView
    /**
     * Set in onAttach from the context, which must be an Activity or the cast throws.
     */
    var hostActivity: Activity? = null
    @JvmField
    var position: Int = -1
    @JvmField
    var videoPath: String? = null
    /**
     * true means the next toggleControls hides the chrome.
     */
    var controlsVisible = true
    lateinit var imgPlayPause: ImageView

    companion object

    /**
     * Must run while attached, since requireActivity throws otherwise. Unlike the image page's
     * toggle, it leaves progressBar alone.
     */
    fun toggleControls() {
        val activity = requireActivity()
        val window = activity.window
        if (controlsVisible) {
            Constant.hideSystemBars(activity, window)
            (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).rlBottom.visibility = View.GONE
            (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).rvBottomAdContainerPA.visibility = View.GONE
            (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).layoutToolbar.visibility = View.GONE
            (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).llOptions.visibility =
                View.GONE
        } else {
            (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).rlBottom.visibility =
                View.VISIBLE
            (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).rvBottomAdContainerPA.visibility =
                View.VISIBLE
            (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).layoutToolbar.visibility =
                View.VISIBLE
            (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).llOptions.visibility =
                View.VISIBLE
            Constant.showStatusHideNavigation(activity, window)
        }
        // Flipped after either branch: false shows and becomes true, true hides and becomes false.
        controlsVisible = !controlsVisible
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoPath = it.getString("video_path")
            position = it.getInt("image_postion")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Reuses the image page layout, taking its previewImage view as the PhotoView that Glide
        // fills.
        val view = inflater.inflate(R.layout.fragment_preview_image, container, false)
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PreviewVideoFra_onCreateView")
        // Forced false so the toggle below takes the show branch.
        controlsVisible = false
        videoView = view.findViewById(R.id.previewImage)
        imgPlayPause = view.findViewById(R.id.imgPlayPause)
        Glide.with(this).load(videoPath)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fitCenter()
            .centerInside()
            .into(videoView)
        if (OpenWithPreviewActivity.isPermissionGranted.not()) {
            toggleControls()
        }
        // Play/pause taps go to a MultiActionClickListener built with this fragment and the code
        // 3.
        imgPlayPause.setOnClickListener(MultiActionClickListener(this, 3))
        return view
    }

    override fun onResume() {
        super.onResume()
        // Same reset as in onCreateView, so returning to this page shows the chrome again unless
        // isPermissionGranted is true.
        controlsVisible = false
        if (OpenWithPreviewActivity.isPermissionGranted.not()) {
            toggleControls()
        }

    }
}
