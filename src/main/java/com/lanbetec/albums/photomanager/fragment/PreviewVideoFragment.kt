/*
 * Shows one video page of the preview pager as a still image that Glide loads from videoPath into
 * a PhotoView, with an overlay button that hands playback to MultiActionClickListener. newInstance
 * packs the path and position into the arguments, and onCreate unpacks them. Both onCreateView and
 * onResume reset controlsVisible to false and run a toggle, so each time the page is built or
 * resumed the host activity's bars end up shown. HomeActivity.pendingPermissionCheck picks the
 * toggle: toggleLockScreenBars drives LockPreviewActivity's binding, and toggleSystemBars drives
 * PreviewActivity's. Neither runs while PreviewActivity.isWriteInProgress is true.
 */
package com.lanbetec.albums.photomanager.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.chrisbanes.photoview.PhotoView
import com.lanbetec.albums.photomanager.MultiActionClickListener
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.databinding.ActivityLockPreviewBinding
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewBinding
import com.lanbetec.albums.photomanager.lock.LockPreviewActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp

class PreviewVideoFragment : Fragment() {
    lateinit var videoView: PhotoView
    lateinit var imgPlayPause: ImageView
    /**
     * Holds whether the bars were visible before the next toggle; each toggle reads it to choose
     * hide or show, then inverts it.
     */
    private var controlsVisible = true
    /**
     * Set in onAttach; toggleLockScreenBars reads it and returns early while it is null.
     */
    private var activity: Activity? = null
    @JvmField
    var videoPath: String? = null
    @JvmField
    var position: Int = -1

    companion object {
        /**
         * The keys here must match the ones onCreate reads; the position is stored as a
         * serializable Int, which getInt reads back.
         */
        fun newInstance(postion: Int, videoPath: String): PreviewVideoFragment {
            val fragment = PreviewVideoFragment()
            val args = Bundle()
            args.putString("video_path", videoPath)
            args.putSerializable("image_postion", postion)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        activity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoPath = it.getString("video_path")
            position = it.getInt("image_postion")
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_preview_video, container, false)
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PreviewVideoFra_onCreateView")

        // Forcing false makes the toggle below take its show branch and leave the flag true,
        // whatever state the page had before.
        controlsVisible = false
        videoView = view.findViewById(R.id.photoView)
        imgPlayPause = view.findViewById(R.id.playPauseOverlay)
        Glide.with(this)
            .load(videoPath)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fitCenter()
            .centerInside()
            .into(videoView)
        // While a write is in progress, the bars are left exactly as they are.
        if (PreviewActivity.isWriteInProgress.not()){
            if (HomeActivity.pendingPermissionCheck){
                toggleLockScreenBars()
            }else{
                toggleSystemBars()
            }

        }

        // Both branches yield Unit; a launch with no matching handler is caught and reported with
        // a toast instead of crashing.
        imgPlayPause.setOnClickListener {
            return@setOnClickListener try {
                MultiActionClickListener(this, 4).onClick(it)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireActivity(), "Video Player not Found", Toast.LENGTH_SHORT).show()
            }
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // Same reset as in onCreateView, so coming back to this page always shows the bars again.
        controlsVisible = false
        if (PreviewActivity.isWriteInProgress.not()){
            if (HomeActivity.pendingPermissionCheck){
                toggleLockScreenBars()
            }else{
                toggleSystemBars()
            }

        }
    }

    /**
     * controlsVisible is the state before the call and is inverted at the end. The casts require
     * PreviewActivity.previewActivity to hold an ActivityPreviewBinding, or they throw.
     */
    fun toggleSystemBars() {
        val activity = requireActivity()
        val window = activity.window

        // The lock-screen way of hiding the system bars is used when pendingPermissionCheck is
        // set, yet the four views hidden are always PreviewActivity's.
        if (controlsVisible) {
            if (HomeActivity.pendingPermissionCheck){
                Constant.hideSystemBarsLockScreen(activity,window)
            }else{
                Constant.hideSystemBars(activity,window)
            }
            (PreviewActivity.previewActivity.binding as ActivityPreviewBinding).firstBar.visibility = View.GONE
            (PreviewActivity.previewActivity.binding as ActivityPreviewBinding).secondView.visibility = View.GONE
            (PreviewActivity.previewActivity.binding as ActivityPreviewBinding).thirdView.visibility = View.GONE
            (PreviewActivity.previewActivity.binding as ActivityPreviewBinding).seventhBar.visibility = View.GONE
        } else {
            (PreviewActivity.previewActivity.binding as ActivityPreviewBinding).firstBar.visibility = View.VISIBLE
            (PreviewActivity.previewActivity.binding as ActivityPreviewBinding).secondView.visibility = View.VISIBLE
            (PreviewActivity.previewActivity.binding as ActivityPreviewBinding).thirdView.visibility = View.VISIBLE
            (PreviewActivity.previewActivity.binding as ActivityPreviewBinding).seventhBar.visibility = View.VISIBLE
            // The shown state differs by mode: the lock flow shows both system bars, otherwise the
            // status bar is shown and navigation stays hidden.
            if (HomeActivity.pendingPermissionCheck){
                Constant.showSystemBars(activity,window)
            }else{
                Constant.showStatusHideNavigation(activity,window)
            }
        }
        // Example: starting from false, the four views are made visible, then the flag becomes
        // true so the next call hides them.
        controlsVisible = !controlsVisible
    }


    /**
     * Unlike toggleSystemBars, this returns before flipping controlsVisible when the attached
     * activity, its window or LockPreviewActivity.currentActivity is null, so a skipped call
     * leaves the state unchanged.
     */
    fun toggleLockScreenBars(){
        val activity = activity ?: return
        val window = activity.window ?: return
        val activity1 = LockPreviewActivity.currentActivity ?: return
        // Throws if currentActivity's binding is not an ActivityLockPreviewBinding.
        val binding = activity1.binding as ActivityLockPreviewBinding
        val fourthLayout = binding.fourthLayout
        val secondView = binding.secondView
        val firstView = binding.firstView
        val firstLayout = binding.firstLayout


        if (controlsVisible) {
            firstLayout.visibility = View.GONE
            firstView.visibility = View.GONE
            secondView.visibility = View.GONE
            fourthLayout.visibility = View.GONE
            Constant.hideSystemBarsLockScreen(activity, window)
        }else{
            Constant.showSystemBars(activity, window)
            firstLayout.visibility = View.VISIBLE
            firstView.visibility = View.VISIBLE
            secondView.visibility = View.VISIBLE
            fourthLayout.visibility = View.VISIBLE
        }

        // Example: when the flag is true, the four layouts are hidden with the system bars and the
        // flag drops to false, so the next call shows them.
        controlsVisible = !controlsVisible
    }


}
