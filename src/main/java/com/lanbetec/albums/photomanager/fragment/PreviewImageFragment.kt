/*
 * Shows one image in a zoomable preview, loading it with Glide from the path passed in the
 * fragment arguments, and wires taps, pinches and flings on that image. The companion flag
 * pendingPermissionCheck picks one of two modes. When it is true, the controls belong to
 * LockPreviewActivity.currentActivity. When it is false, they belong to the static
 * previewActivity. The shared static flags isFirstLaunch and isWriteInProgress decide whether the
 * bars and system UI are shown or hidden; toggleFullscreen flips isFirstLaunch on every run and
 * showControls clears isWriteInProgress.
 */
package com.lanbetec.albums.photomanager.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lanbetec.albums.photomanager.ImageTouchListener
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.PreviewClickListener
import com.lanbetec.albums.photomanager.activity.HomeActivity.Companion.pendingPermissionCheck
import com.lanbetec.albums.photomanager.activity.PreviewActivity.Companion.isFirstLaunch
import com.lanbetec.albums.photomanager.activity.PreviewActivity.Companion.isWriteInProgress
import com.lanbetec.albums.photomanager.activity.PreviewActivity.Companion.previewActivity
import com.lanbetec.albums.photomanager.databinding.FragmentPreviewImageBinding
import com.lanbetec.albums.photomanager.lock.LockPreviewActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PreviewImageFragment : Fragment() {

    /**
     * Filled in onCreate from the "image_path" argument that newInstance stores; null if the
     * fragment was built without those arguments.
     */
    var imagePath: String? = null
    /**
     * Kept from onAttach and used only to build the scale detector in lock mode, so that detector
     * stays null if this is null.
     */
    var hostActivity: Activity? = null
    var scaleDetector: ScaleGestureDetector? = null
    var gestureDetector: GestureDetector? = null
    /**
     * Running pinch zoom factor, starting at 1.0 and held between 0.1 and 10 by both scale
     * listeners.
     */
    var zoomScale = 1.0f
    /**
     * Set in onCreateView; every later binding!! access assumes onCreateView has already run.
     */
    var binding: FragmentPreviewImageBinding? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be an Activity, or this cast throws.
        hostActivity = context as Activity?
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads with getString, which works because newInstance stores a String under the same key
        // with putSerializable.
        imagePath = arguments?.getString("image_path")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPreviewImageBinding.inflate(inflater, container, false)
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PreviewImageFra_onCreateView")
        // Cleared before any branch below reads it, so the first toggle or lock-mode pass on
        // creation takes the show path and then sets the flag to true, making the next toggle hide
        // the bars.
        isFirstLaunch = false

        Glide.with(this).load(imagePath)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).fitCenter()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false // Return false to allow further Glide actions like showing an error placeholder
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return false // Return false to allow Glide to set the drawable to the target
                }
            }).into(binding!!.previewImage)


        // While a write is in progress this whole block is skipped, so lock mode gets no click
        // listener and the normal mode gets no initial toggle.
        if (!isWriteInProgress) {
            if (pendingPermissionCheck) {
                // Requires the fragment to be attached, because requireActivity below throws
                // otherwise.
                if (isAdded) {
                    val activity = LockPreviewActivity.currentActivity
                    if (activity != null) {
                        val window = requireActivity().window
                        // Lock-mode version of toggleFullscreen, applied to the four
                        // LockPreviewActivity views instead of the PreviewActivity bars.
                        if (isFirstLaunch) {

                            Constant.hideSystemBarsLockScreen(requireActivity(), window)
                            LockPreviewActivity.currentActivity?.binding?.firstLayout?.visibility =
                                View.GONE
                            LockPreviewActivity.currentActivity?.binding?.firstView?.visibility =
                                View.GONE
                            LockPreviewActivity.currentActivity?.binding?.secondView?.visibility =
                                View.GONE
                            LockPreviewActivity.currentActivity?.binding?.fourthLayout?.visibility =
                                View.GONE

                        } else {

                            Constant.showSystemBars(requireActivity(), window)
                            LockPreviewActivity.currentActivity?.binding?.firstLayout?.visibility =
                                View.VISIBLE
                            LockPreviewActivity.currentActivity?.binding?.firstView?.visibility =
                                View.VISIBLE
                            LockPreviewActivity.currentActivity?.binding?.secondView?.visibility =
                                View.VISIBLE
                            LockPreviewActivity.currentActivity?.binding?.fourthLayout?.visibility =
                                View.VISIBLE

                        }
                        // Flipped only when a LockPreviewActivity exists, so the show/hide state
                        // alternates on each pass through here.
                        isFirstLaunch = !isFirstLaunch
                    }



                }
                // Lock mode passes 1 as the second argument of PreviewClickListener, and the
                // normal mode below passes 0.
                binding!!.previewImage.setOnClickListener(PreviewClickListener(this, 1))
            } else {
                toggleFullscreen()
            }
        }

        binding!!.previewImage.controller.settings.enableGestures()
        // Chooses the gesture setup: true wires back navigation to LockPreviewActivity, false
        // wires it to previewActivity.
        if (pendingPermissionCheck) {
            scaleDetector = hostActivity?.let {
                ScaleGestureDetector(
                    it,
                    object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        override fun onScale(detector: ScaleGestureDetector): Boolean {
                            // Compounds the per-event factor; for example 8 × 1.5 = 12, which the
                            // next line clamps down to 10, while 0.2 × 0.4 = 0.08 is raised to
                            // 0.1.
                            zoomScale *= detector.scaleFactor
                            zoomScale =
                                max(0.1, min(zoomScale.toDouble(), 10.0))
                                    .toFloat() // Limiting zoom range between 0.1x to 10x
                            return true
                        }
                    })
            }
            // Uses the fragment's current activity, not hostActivity; if it is null, neither the
            // gesture detector nor the touch listener is set.
            activity?.let {
                gestureDetector = GestureDetector(it, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        return true
                    }

                    override fun onFling(event: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                        // Check if the user is flinging from top to bottom
                        val diffY = e2.y - (event ?: return false).y
                        // Velocity is in pixels per second. For example, a swipe from y 200 to y
                        // 500 at 900 px/s closes the screen, while the same swipe at 400 px/s does
                        // nothing.
                        if (diffY > 0 && abs(velocityY.toDouble()) > 600) {

                            // Back is sent only to a lock screen that is not already finishing, so
                            // a second fast fling during the close does not dispatch back again.
                            if (LockPreviewActivity.currentActivity != null && !(LockPreviewActivity.currentActivity!!.isFinishing)) {
                                LockPreviewActivity.currentActivity?.onBackPressedDispatcher?.onBackPressed()
                            }

                            return true // Fling handled
                        }
                        return false // Fling not handled
                    }
                })

                binding!!.previewImage.setOnTouchListener(
                    ImageTouchListener(
                        this,
                        0
                    )
                )
            }
        } else {
            // Without an attached activity, the view is returned with no detectors or listeners.
            val activity: Activity = activity ?: return binding!!.root
            scaleDetector = ScaleGestureDetector(
                activity,
                object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    override fun onScale(detector: ScaleGestureDetector): Boolean {
                        zoomScale *= detector.scaleFactor
                        zoomScale =
                            max(0.1, min(zoomScale.toDouble(), 10.0))
                                .toFloat() // Limiting zoom range between 0.1x to 10x
                        return true
                    }
                })
            gestureDetector = GestureDetector(
                activity,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        return true
                    }

                    override fun onFling(
                        event: MotionEvent?,
                        e2: MotionEvent,
                        velocityX: Float,
                        velocityY: Float
                    ): Boolean {
                        // Check if the user is flinging from top to bottom
                        if (!isWriteInProgress) {
                            if (event != null) {
                                val diffY = e2.y - event.y
                                if (diffY > 0 && abs(velocityY.toDouble()) > 600) {
                                    // Routes the close through previewActivity.handleBackPress
                                    // rather than the back dispatcher, and skips it if that
                                    // activity is already finishing.
                                    if (!previewActivity.isFinishing) {
                                        previewActivity.handleBackPress()
                                    }
                                    return true // Fling handled
                                }
                            }
                        }

                        return false // Fling not handled
                    }
                })

            binding!!.previewImage.setOnClickListener(
                PreviewClickListener(
                    this,
                    0
                )
            )
            // Normal mode sets both a click and a touch listener, with the mode values reversed
            // from lock mode (click 0, touch 1).
            binding!!.previewImage.setOnTouchListener(ImageTouchListener(this, 1))
        }

        return binding!!.root
    }


    companion object {
        /**
         * The path and position are stored as Serializable entries. The "image_path" key must
         * match the key onCreate reads.
         */
        fun newInstance(position: Int, imagePath: String): PreviewImageFragment {
            val fragment = PreviewImageFragment()
            val args = Bundle()
            args.putSerializable(
                "image_path",
                imagePath
            )
            args.putSerializable("image_postion", position)


            fragment.arguments = args
            return fragment
        }
    }




    /**
     * Does nothing when the fragment is detached. Otherwise it alternates: when isFirstLaunch is
     * true it hides the four PreviewActivity bars and the system bars, and when it is false it
     * shows them and also hides the progress bar.
     */
    fun toggleFullscreen() {
        // Always uses the static PreviewActivity instance, even when pendingPermissionCheck is
        // true; only the system-bar calls change with that flag.
        val previewActivity = previewActivity
        if (isAdded) {
            val window = requireActivity().window

            if (isFirstLaunch) {

                previewActivity.binding.firstBar.visibility = View.GONE;
                previewActivity.binding.secondView.visibility = View.GONE;
                previewActivity.binding.thirdView.visibility = View.GONE;
                previewActivity.binding.seventhBar.visibility = View.GONE;
                // The lock-screen variant hides the system bars differently than the normal
                // hideSystemBars.
                if (pendingPermissionCheck) {
                    Constant.hideSystemBarsLockScreen(requireActivity(), window)
                } else {
                    Constant.hideSystemBars(requireActivity(), window)
                }
            } else {

                previewActivity.binding.progressBar.visibility = View.GONE;
                previewActivity.binding.firstBar.visibility = View.VISIBLE;
                previewActivity.binding.secondView.visibility = View.VISIBLE;
                previewActivity.binding.thirdView.visibility = View.VISIBLE;
                previewActivity.binding.seventhBar.visibility = View.VISIBLE;
                if (pendingPermissionCheck) {
                    Constant.showSystemBars(requireActivity(), window)
                } else {
                    // Outside lock mode, showing the controls brings back the status bar only and
                    // keeps the navigation bar hidden.
                    Constant.showStatusHideNavigation(requireActivity(), window)
                }
            }
            isFirstLaunch = !isFirstLaunch
        }
    }


    /**
     * Forces the same shown state as the show branch of toggleFullscreen, but leaves isFirstLaunch
     * untouched and has no isAdded check, so requireActivity throws if the fragment is detached.
     */
    fun showControls() {
        val previewActivity = previewActivity
        val window = requireActivity().window
        if (pendingPermissionCheck) {
            Constant.showSystemBars(requireActivity(), window)
        } else {
            Constant.showStatusHideNavigation(requireActivity(), window)

        }
        previewActivity.binding.progressBar.visibility = View.GONE;
        previewActivity.binding.firstBar.visibility = View.VISIBLE;
        previewActivity.binding.secondView.visibility = View.VISIBLE;
        previewActivity.binding.thirdView.visibility = View.VISIBLE;
        previewActivity.binding.seventhBar.visibility = View.VISIBLE;
        // Clearing this lets later onCreateView passes and the normal-mode fling handler react
        // again.
        isWriteInProgress = false
    }


}
