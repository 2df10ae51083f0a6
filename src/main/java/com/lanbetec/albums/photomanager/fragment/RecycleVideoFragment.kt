/*
 * Shows one video page of the recycle bin viewer: Glide draws a still from videoNewPath into a
 * PhotoView, and a play overlay passes playback to MultiActionClickListener. onCreate reads the
 * path strings and position from the arguments. onCreateView then runs inline show-or-hide logic
 * against RecycleBinViewActivity's shared binding, the same steps RecycleImageFragment uses.
 * Because controlsVisible is forced to false right before that block, it always takes the show
 * branch here and leaves the flag true. onSaveInstanceState empties its bundle after the
 * superclass has written to it.
 */
package com.lanbetec.albums.photomanager.fragment

import android.content.ActivityNotFoundException
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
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
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.RecycleBinViewActivity
import com.lanbetec.albums.photomanager.databinding.ActivityRecycleBinViewBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp

class RecycleVideoFragment : Fragment() {

    lateinit var videoView: PhotoView
    lateinit var imgPlayPause: ImageView
    private var videoNewPath: String? = null
    @JvmField
    var videoPath: String? = null
    /**
     * Only onCreateView reads or writes this, and it is true after each view creation.
     */
    private var controlsVisible = true
    @JvmField
    var position = -1

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoPath = it.getString("video_path")
            it.getString("video_uri")
             videoNewPath = it.getString("video_new_path")
             position = it.getInt("video_pos")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_preview_video, container, false)
        MainApp.mFirebaseAnalytics.logEvent("RecycleVideoFra_onCreateView",Bundle())

        imgPlayPause = view.findViewById(R.id.playPauseOverlay)
        videoView = view.findViewById(R.id.photoView)
        imgPlayPause = view.findViewById(R.id.playPauseOverlay)
        Glide.with(this)
            .load(videoNewPath)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .centerInside()
            .into(videoView)
        // Resetting to false here makes the block below always show the chrome and the play
        // overlay when the view is built.
        controlsVisible = false
        // Inside apply, window, theme and resources belong to the host activity, while
        // controlsVisible and imgPlayPause are still this fragment's.
        requireActivity().apply {
            val window = this.window
            val decorView = window.decorView

            // This is never true at this point because of the reset just above; the hide branch
            // would also hide the play overlay.
            if (controlsVisible) {
                decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )
                (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).leftPanel.visibility = View.GONE
                (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).dividerView.visibility = View.GONE
                (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).overlayView.visibility = View.GONE
                (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).topPanel.visibility = View.GONE
                (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).headerLayout.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                imgPlayPause.visibility = View.GONE
            } else {
                // Fresh layout flags drop any fullscreen and light-bar bits, so the theme step
                // only adds light icons back when they are needed.
                decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        )
                (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).leftPanel.visibility = View.VISIBLE
                (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).dividerView.visibility = View.VISIBLE
                (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).overlayView.visibility = View.VISIBLE
                (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).headerLayout.systemUiVisibility = (0)
                (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).topPanel.visibility = View.VISIBLE
                imgPlayPause.visibility = View.VISIBLE
                // If showStatus does not resolve, data stays 0 and both bars get a fully
                // transparent color.
                val typedValue = TypedValue()
                theme?.resolveAttribute(R.attr.showStatus, typedValue, true)

                window.statusBarColor = typedValue.data
                window.navigationBarColor = typedValue.data

                // Theme values other than light, default or dark leave the icons as the flags
                // above set them, without the light bits.
                val checkThemme = Constant.getInstance().check_theme()
                val currentNightMode =
                    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                // Light status and navigation bar icons follow the chosen theme
                when(checkThemme){
                    "light" ->{
                        decorView.systemUiVisibility = (decorView.systemUiVisibility  or (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR))
                    }
                    "default" ->{
                        // Example: default mode on a device in night mode clears both light-icon
                        // bits, which gives light-colored icons on the bars.
                        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                            decorView.systemUiVisibility =(decorView.systemUiVisibility and((View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()))
                        } else {
                            decorView.systemUiVisibility =  (decorView.systemUiVisibility  or (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR))
                        }
                    }
                    "dark" ->{
                        decorView.systemUiVisibility = (decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv())
                    }
                }
            }
        }
        // After the show branch this leaves the flag true, which matches the chrome now on screen.
        controlsVisible = !controlsVisible
        // The overlay always starts with the play drawable, whichever branch ran above.
        imgPlayPause.setImageDrawable(resources.getDrawable(R.drawable.play))

        imgPlayPause.setOnClickListener {
            return@setOnClickListener try {

                // A launch that fails for lack of a player is caught and shown as a toast; both
                // branches evaluate to Unit.
                MultiActionClickListener(this, 6).onClick(it)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireActivity(), "Video Player not Found", Toast.LENGTH_SHORT).show()
            }
        }

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super removes everything the superclass and this fragment put in, so the
        // saved bundle goes out empty.
        outState.clear()

    }

}
