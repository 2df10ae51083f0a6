/*
 * Shows one image of the recycle bin viewer with Glide and lets a tap on it hide or show the
 * chrome of RecycleBinViewActivity, whose shared binding it edits directly. onCreate takes three
 * strings from the arguments. onCreateView picks which string to load by API level, then forces
 * controlsVisible to false and calls toggleSystemUi, so the page opens with the bars and panels
 * shown. Each tap re-reads the activity's topPanel visibility before toggling, so pages sharing
 * that activity stay in step with whatever another page last did.
 */
package com.lanbetec.albums.photomanager.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.RecycleBinViewActivity
import com.lanbetec.albums.photomanager.databinding.ActivityRecycleBinViewBinding
import com.lanbetec.albums.photomanager.databinding.FragmentPreviewImageBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp

class RecycleImageFragment : Fragment() {

    lateinit var binding: FragmentPreviewImageBinding
    private var imageUri: String? = null
    private var imagePath: String? = null
    private var imageUriNewPath: String? = null
    /**
     * Means the chrome is visible now; toggleSystemUi hides when it is true and shows when it is
     * false, then inverts it.
     */
    private var controlsVisible = true

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imagePath = it.getString("image_path")
            imageUri = it.getString("image_uri")
            imageUriNewPath = it.getString("image_uri_new_path")
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPreviewImageBinding.inflate(inflater, container, false)
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics,"RecycleImageFra_onCreateView")

        // On Android 11 (API 30) and above, imageUri is used, falling back to imagePath when it is
        // null; older versions load imageUriNewPath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Glide.with(this)
                .load(imageUri ?: imagePath)
                .centerInside()
                .into(binding.previewImage)
        }else{
            Glide.with(this)
                .load(imageUriNewPath)
                .centerInside()
                .into(binding.previewImage)
        }
        controlsVisible = false
        toggleSystemUi()
        binding.previewImage.setOnClickListener {
            // Example: another page has hidden topPanel, so this yields false and the toggle shows
            // everything instead of hiding it again.
            controlsVisible = (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).topPanel.visibility == View.VISIBLE
            toggleSystemUi()
        }

        return binding.root
    }

    fun toggleSystemUi() {
        // Returns without touching anything, the flag included, when the fragment is not attached.
        if (!isAdded) return
        val window = requireActivity().window
        val decorView = window.decorView

        if (controlsVisible) {
            // Sticky immersive mode hides the status and navigation bars; a swipe brings them back
            // only briefly.
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
            (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).leftPanel.visibility = View.GONE
            (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).dividerView.visibility = View.GONE
            (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).overlayView.visibility = View.GONE
            (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).headerLayout.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).topPanel.visibility = View.GONE
        } else {
            // Assigning fresh layout flags drops the fullscreen and any light-bar bits, so the
            // theme step below only has to add light icons back when they are needed.
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
            (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).topPanel.visibility = View.VISIBLE
            (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).leftPanel.visibility = View.VISIBLE
            (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).dividerView.visibility = View.VISIBLE
            (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).overlayView.visibility = View.VISIBLE
            (RecycleBinViewActivity.getInstance().binding as ActivityRecycleBinViewBinding).headerLayout.systemUiVisibility = (0)
            // The bar colors come from the theme attribute showStatus; if it does not resolve or
            // the activity is gone, data stays 0 and both bars become fully transparent.
            val typedValue =  TypedValue()
            activity?.theme?.resolveAttribute(R.attr.showStatus, typedValue, true)

            window.statusBarColor = typedValue.data
            window.navigationBarColor = typedValue.data

            // Any theme value other than light, default or dark leaves the light-icon bits cleared
            // by the assignment above.
            val checkThemme = Constant.getInstance().check_theme()
            val currentNightMode =
                resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // Light status and navigation bar icons follow the chosen theme
            when(checkThemme){
                "light" ->{
                    decorView.systemUiVisibility = decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                }
                "default" ->{
                    // In default mode the icons follow the system night mode: a dark configuration
                    // clears the light bits, and a light one sets them.
                    if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                        decorView.systemUiVisibility =decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
                    } else {
                        decorView.systemUiVisibility = decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                    }
                }
                "dark" ->{
                    decorView.systemUiVisibility = decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()

                }
            }

        }
        // Example: after a show, the flag becomes true, so the next tap (or a true read from
        // topPanel) takes the hide branch.
        controlsVisible = !controlsVisible
    }

}
