/*
 * Shows one image in a full-screen open-with preview and lets taps and swipes drive the host
 * activity's chrome. onCreate reads the path from the arguments. onCreateView then loads the path
 * with Glide, makes the chrome visible through toggleControls and builds the scale and gesture
 * detectors. Visibility state lives in static flags of OpenWithPreviewActivity: isFirstResume says
 * whether the next toggle hides or shows, and isPermissionGranted, while true, blocks both the
 * automatic toggle and the swipe-to-close. The detector fields are public, are built only when the
 * fragment has an activity, and stay null otherwise.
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
import com.lanbetec.albums.photomanager.GestureTouchListener
import com.lanbetec.albums.photomanager.MultiActionClickListener
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.activity.cancelTimerAction
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewOpenWithBinding
import com.lanbetec.albums.photomanager.databinding.FragmentPreviewImageBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp

class OpenWithImageFragment : Fragment() {
    /**
     * Filled from the "image_path" argument in onCreate; stays null when the fragment has no
     * arguments.
     */
    var imagePath: String? = null
    @JvmField
    var scaleDetector: ScaleGestureDetector? = null
    @JvmField
    var gestureDetector: GestureDetector? = null
    /**
     * Running pinch zoom level, multiplied by each scale step and kept between 0.1 and 10.
     */
    var scaleFactor = 1.0f

    companion object {
        /**
         * Static, so it holds the binding of whichever instance ran onCreateView last; every new
         * view replaces it.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var binding: FragmentPreviewImageBinding
    }

    /**
     * Forces all activity chrome visible and the progress bar hidden, whatever isFirstResume says.
     * It then clears isPermissionGranted so later views toggle controls and a downward fling can
     * close the preview again. isFirstResume is left unchanged, so the next toggleControls acts on
     * its old value.
     */
    fun showControls() {
        OpenWithPreviewActivity.instance
        Constant.showStatusHideNavigation(requireActivity(), requireActivity().window)
        (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).progressBar.visibility = View.GONE
        (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).rlBottom.visibility = View.VISIBLE
        (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).rvBottomAdContainerPA.visibility = View.VISIBLE
        (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).layoutToolbar.visibility = View.VISIBLE
        (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).llOptions.visibility = View.VISIBLE
        OpenWithPreviewActivity.isPermissionGranted = false
    }

    /**
     * Delegates to cancelTimerAction on the shared activity instance.
     */
    fun stopSlideShow() = OpenWithPreviewActivity.instance.cancelTimerAction()

    fun toggleControls() {
        OpenWithPreviewActivity.instance
        // requireActivity throws when the fragment is not attached, so the whole toggle is skipped
        // then.
        if (isAdded) {
            val activity: Activity = requireActivity()
            // isFirstResume true means the chrome is showing, and this call hides it along with
            // the system bars.
            if (OpenWithPreviewActivity.isFirstResume) {
                (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).rlBottom.visibility = View.GONE
                (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).rvBottomAdContainerPA.visibility = View.GONE
                (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).layoutToolbar.visibility = View.GONE
                (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).llOptions.visibility = View.GONE
                Constant.hideSystemBars(activity, activity.window)
            } else {
                (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).progressBar.visibility = View.GONE
                (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).rlBottom.visibility = View.VISIBLE
                (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).rvBottomAdContainerPA.visibility = View.VISIBLE
                (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).layoutToolbar.visibility = View.VISIBLE
                (OpenWithPreviewActivity.instance.binding as ActivityPreviewOpenWithBinding).llOptions.visibility = View.VISIBLE
                Constant.showStatusHideNavigation(activity, activity.window)
            }

            // Flipped after either branch so consecutive calls alternate: false shows and becomes
            // true, true hides and becomes false.
            OpenWithPreviewActivity.isFirstResume = !OpenWithPreviewActivity.isFirstResume
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            imagePath = args.getString("image_path")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPreviewImageBinding.inflate(inflater, container, false)
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PreviewImageFra_onCreateView")
        // Resetting to false makes the toggle below take the show branch, so each new page starts
        // with visible chrome and isFirstResume left true.
        OpenWithPreviewActivity.isFirstResume = false
        // Both listener callbacks return false, so Glide still delivers the loaded drawable, or
        // handles the failure, on previewImage as it would with no listener.
        Glide.with(this).load(imagePath).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).fitCenter().listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                return false
            }
        }).into(binding.previewImage)
        // Skipped while isPermissionGranted is true, leaving the chrome as it is.
        if (!OpenWithPreviewActivity.isPermissionGranted) {
            toggleControls()
        }

        // Turns on rotation in the preview image's gesture controller
        binding.previewImage.getController().settings.setRotationEnabled(true)
        // Detectors and listeners are wired only when an activity is present; without one, both
        // detector fields stay null.
        val currentActivity = activity
        if (currentActivity != null) {
            scaleDetector = ScaleGestureDetector(currentActivity, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Example: at 8.0, a step of 1.5 gives 12.0, which the next line clamps to
                    // 10.0; a step of 0.5 from 0.15 gives 0.075, clamped to 0.1.
                    scaleFactor *= detector.scaleFactor
                    scaleFactor = Math.max(0.1, Math.min(scaleFactor.toDouble(), 10.0)).toFloat()
                    return true
                }
            })
            gestureDetector = GestureDetector(currentActivity, object : GestureDetector.SimpleOnGestureListener() {
                // A fast downward swipe closes the preview
                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    // Closing by fling is disabled while isPermissionGranted is true.
                    if (!OpenWithPreviewActivity.isPermissionGranted) {
                        val startY = e1?.y
                        // The swipe must end below its start and move faster than 600 vertically;
                        // when e1 is null nothing closes. Example: start y 200, end y 500 and
                        // velocityY 900 close the preview, but velocityY 400 does not.
                        if (startY != null && e2.y - startY > 0 && Math.abs(velocityY.toDouble()) > 600.0) {
                            // Back is not dispatched to an activity that is already finishing, yet
                            // the fling is still reported as consumed.
                            if (!OpenWithPreviewActivity.instance.isFinishing) {
                                OpenWithPreviewActivity.instance.onBackPressedDispatcher.onBackPressed()
                            }
                            return true
                        }
                    }
                    return false
                }

                // Returning true marks every confirmed single tap as handled.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    return true
                }
            })
            // Clicks and touches go to listeners built with this fragment and the codes 2 and 0.
            binding.previewImage.setOnClickListener(MultiActionClickListener(this, 2))
            binding.previewImage.setOnTouchListener(GestureTouchListener(this, 0))
        }

        return binding.root
    }
}
