/*
 * Plays one video passed to the app as an intent's data URI, and only once media-read permission
 * is in place. initView styles the system bars, then either calls setupPlayback at once or starts
 * the permission flow. onRequestPermissionsResult and onActivityResult send denials to the
 * permission or settings dialogs. On a grant they go through an optional notification request and
 * then to setupPlayback. setupPlayback shows the file name, loads the URI into the VideoView and
 * wires the controls, while the companion formatTime turns positions into the text used by the
 * seek-bar helper classes.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.MixedUtilityFactory
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding

import com.lanbetec.albums.photomanager.AudioFocusListener
import com.lanbetec.albums.photomanager.ImageDecoderWindowHelper
import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import com.lanbetec.albums.photomanager.PositiveClickListener
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.VideoPreparedListener
import com.lanbetec.albums.photomanager.ViewClickListener
import com.lanbetec.albums.photomanager.databinding.ActivityOpenWithVideoBinding
import com.lanbetec.albums.photomanager.databinding.DialogAskPermissionBinding
import com.lanbetec.albums.photomanager.databinding.DialogOpenSettingBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils

class OpenWithVideoActivity : BaseActivity<ActivityOpenWithVideoBinding>() {
    var videoUri: Uri? = null
    /**
     * Set once the first storage grant has been handled, so the notification request in
     * onRequestPermissionsResult runs at most once per activity instance; on API 33+ a later
     * storage grant then neither plays nor prompts.
     */
    var notificationAsked = false
    /**
     * Shared by both permission sets in requestMediaPermission, so onRequestPermissionsResult
     * handles them in a single branch.
     */
    val storagePermissionRequestCode = 1111
    /**
     * Holds whichever permission or settings dialog was shown last; each show call replaces the
     * reference without dismissing the earlier dialog.
     */
    var dialog: Dialog? = null
    var shouldAutoPlay = true
    /**
     * Used for the POST_NOTIFICATIONS prompt from both result callbacks and matched in the
     * notification branch of onRequestPermissionsResult.
     */
    val notificationRequestCode = 1010
    var audioManager: AudioManager? = null
    /**
     * Created with this activity, but only requestAudioFocus2 hands it to the AudioManager.
     */
    val audioFocusListener = AudioFocusListener(this)
    var alertBuilder: AlertDialog.Builder? = null



    override fun inflateBinding(): ActivityOpenWithVideoBinding {
        return ActivityOpenWithVideoBinding.inflate(layoutInflater)
    }

    /**
     * Gives PlaybackProgressRunnable and SeekChangeListener the binding, which they cast back to
     * ActivityOpenWithVideoBinding.
     */
    fun viewBinding() = binding

    override fun initView() {
        Log.e("fastGallery---", "OpenWithVideoAct_initView")
        MainApp.mFirebaseAnalytics.logEvent("OpenWithVideoAct_initView", Bundle().apply {})

        val typedValue = TypedValue()
        // Bar colours and the edge-to-edge layout are applied only when the theme resolves
        // backgroundColor; otherwise the window keeps its default decoration.
        if (theme.resolveAttribute(com.lanbetec.albums.photomanager.R.attr.backgroundColor, typedValue, true)) {
            val backgroundColor = typedValue.data
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The cutout helper is called only on API 28 (P) and above.
                ImageDecoderWindowHelper.setShortEdgesCutoutMode(window.attributes)
            }
            window.statusBarColor = backgroundColor
            window.navigationBarColor = backgroundColor
            // Once the decor no longer fits system windows, content draws under the bars, which is
            // why the two dividers below are sized to the bar heights.
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        // these two lines are paddings- for navigation bar & status bar
        (viewBinding() as ActivityOpenWithVideoBinding).bottomDivider.layoutParams.height = Constant.getNavigationBarHeight(this)
        (viewBinding() as ActivityOpenWithVideoBinding).topDivider.layoutParams.height = Constant.getStatusBarHeight(this)
        // With access already granted playback starts now; otherwise the permission callbacks call
        // setupPlayback later.
        if (Utils.checkPermissionIsGranted(this)){
            setupPlayback()
        }else{
            requestMediaPermission()
        }
    }

    /**
     * Reads the intent's data URI, labels the screen with its name, loads it into the VideoView
     * and attaches the control listeners. It can run several times, from initView and from several
     * permission callbacks, and each run adds another back-press callback.
     */
    fun setupPlayback() {
        getIntent()?.let { intent ->
            videoUri = intent.data
            (viewBinding() as ActivityOpenWithVideoBinding).seekBar.min = 0
            if (videoUri != null) {
                val result: String? = videoUri!!.getScheme()
                var fileName: String? = null
                // A content URI gives its name through the provider's DISPLAY_NAME column; an
                // empty cursor or a missing column (index -1) leaves fileName null.
                if (result != null && result == "content") {
                    val cursor: Cursor? = contentResolver.query(videoUri!!, null, null, null, null)
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            val index: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (index != -1) {
                                fileName = cursor.getString(index)
                            }
                        }
                    } finally {
                        // Closing in finally releases the cursor even if reading the row throws.
                        cursor?.close()
                    }
                } else if (videoUri!!.getScheme().equals("file")) {
                    // For a file URI the last path segment is used, e.g. /sdcard/Movies/clip.mp4
                    // gives clip.mp4; any other scheme leaves fileName null.
                    fileName = videoUri!!.getLastPathSegment()
                }
                // When there is no name a toast is shown, but the video is still loaded.
                if (fileName != null) {
                    (viewBinding() as ActivityOpenWithVideoBinding).durationView.text = fileName
                } else {
                    Constant.showToast(this, getString(R.string.d_oops_please_try_again_later))
                }
                // An IllegalStateException while setting the URI is ignored, and the listeners
                // below are attached anyway.
                try {
                    (viewBinding() as ActivityOpenWithVideoBinding).videoView.setVideoURI(videoUri)
                    (viewBinding() as ActivityOpenWithVideoBinding).videoView.requestFocus()
                } catch (e: IllegalStateException) { }
                (viewBinding() as ActivityOpenWithVideoBinding).videoView.setOnPreparedListener(VideoPreparedListener(this))
                (viewBinding() as ActivityOpenWithVideoBinding).videoView.setOnErrorListener { mp, what, extra ->
                    alertBuilder = AlertDialog.Builder(this)
                    alertBuilder!!.setMessage(getString(R.string.d_video_playback_failed))
                    alertBuilder!!.setPositiveButton(getString(R.string.ok), PositiveClickListener(this))
                    val dialog = alertBuilder!!.create()
                    // The dialog can't be dismissed by back or by an outside touch, so only its OK
                    // button closes it.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                    // Returning true tells VideoView the error has been handled, so its own
                    // default error dialog is not shown.
                    true

                }
            } else {
                // The intent has no data URI, so only a toast is shown; the controls and back
                // handling below are still wired.
                Constant.showToast(this, getString(R.string.d_oops_please_try_again_later))
            }
        }
        (viewBinding() as ActivityOpenWithVideoBinding).controlsLayout.setOnClickListener (ViewClickListener(this,3))
        (viewBinding() as ActivityOpenWithVideoBinding).secondaryImageView.setOnClickListener (ViewClickListener(this,4))
        (viewBinding() as ActivityOpenWithVideoBinding).tertiaryImageView.setOnClickListener (ViewClickListener(this,5))

        // Back presses go through exitPlayback instead of the default handling, so the video is
        // paused first.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitPlayback()
            }
        })

        (viewBinding() as ActivityOpenWithVideoBinding).imageView.setOnClickListener (ViewClickListener(this,6))
    }

    /**
     * Pauses the video and puts the play icon back before finish(), so the view is left stopped
     * while the activity closes.
     */
    fun exitPlayback() {  // handles the back button
        Log.e("fastGallery---", "OpenWithVideoAct_OnBack")
        MainApp.mFirebaseAnalytics.logEvent("OpenWithVideoAct_OnBack", Bundle().apply {})
        (viewBinding() as ActivityOpenWithVideoBinding).videoView.pause()
        (viewBinding() as ActivityOpenWithVideoBinding).secondaryImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_svg_play_button_dark))
        finish()
    }

    /**
     * Shows a full-width, non-cancelable dialog whose only click target, linearLayout, is handled
     * by ViewClickListener with 0.
     */
    fun showPermissionDialog(){
        val dialogAskPermissionBinding = DialogAskPermissionBinding.inflate(layoutInflater)
        dialog = Dialog(this, R.style.Theme_PhotoManager_Fullscreen)
        dialog!!.setContentView(dialogAskPermissionBinding.getRoot())
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.getWindow()!!.setGravity(Gravity.CENTER)
        MixedUtilityFactory.setWindowColor(0, dialog!!.getWindow()!!)
        dialog!!.getWindow()!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog!!.show()
        dialogAskPermissionBinding.linearLayout.setOnClickListener (ViewClickListener(this,0))
    }

    /**
     * Uses the same window setup as showPermissionDialog and is shown when neither permission
     * would display a rationale; textView and imageView get ViewClickListener with 1 and 2.
     */
    fun showOpenSettingDialog(){
        val dialogOpenSettingBinding = DialogOpenSettingBinding.inflate(layoutInflater)
        dialog = Dialog(this, R.style.Theme_PhotoManager_Fullscreen)
        dialog!!.setContentView(dialogOpenSettingBinding.getRoot())
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.getWindow()!!.setGravity(Gravity.CENTER)
        MixedUtilityFactory.setWindowColor(0, dialog!!.getWindow()!!)
        dialog!!.getWindow()!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog!!.show()
        dialogOpenSettingBinding.textView.setOnClickListener (ViewClickListener(this,1))
        dialogOpenSettingBinding.imageView.setOnClickListener (ViewClickListener(this,2))
    }


    /**
     * API 33+ (above S_V2) asks for READ_MEDIA_VIDEO and READ_MEDIA_IMAGES, and older versions ask
     * for the external-storage pair, both under storagePermissionRequestCode.
     */
    fun requestMediaPermission(){
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES), storagePermissionRequestCode)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), storagePermissionRequestCode)
        }
    }

    /**
     * Results are handled in onActivityResult only when they carry this code.
     */
    val settingsRequestCode = 2222
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK on API 33+ with media granted, it plays if notifications are already
        // allowed and otherwise requests them; the second check asks for media access again if it
        // is still missing. Any other result code asks for media access again.
        if (requestCode == settingsRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && Utils.checkPermissionIsGranted(this)) {
                    val permission = Manifest.permission.POST_NOTIFICATIONS
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        setupPlayback() //Go ahead and start to play the video
                    } else {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(permission),notificationRequestCode
                        )
                    }
                }

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    if (!Utils.checkPermissionIsGranted(this)) {
                        requestMediaPermission()
                    }
                }

            } else {
                // Ask for permissions again
                requestMediaPermission()
            }
        }


    }



    /**
     * Gets the AudioManager on first use, then requests lasting music-stream focus with
     * audioFocusListener as the callback for focus changes.
     */
    fun requestAudioFocus2() {
        if (audioManager == null) {
            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        audioManager!!.requestAudioFocus(audioFocusListener,
            AudioManager.STREAM_MUSIC,    // Use the music stream.
            AudioManager.AUDIOFOCUS_GAIN) // Request permanent focus.


    }

    /**
     * Each time the activity is paused it takes transient focus with no listener and, if the video
     * is playing, pauses it and restores the play icon.
     */
    override fun onPause() {
        super.onPause()
        val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // This is a transient request with no listener. The video is paused whenever it is
        // playing.
        val result = am.requestAudioFocus(null,  // I am passing null here
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        if ((viewBinding() as ActivityOpenWithVideoBinding).videoView!= null){
            if ((viewBinding() as ActivityOpenWithVideoBinding).videoView.isPlaying  ){

                (viewBinding() as ActivityOpenWithVideoBinding).videoView.pause()
                // switch the button back to the play icon
                (viewBinding() as ActivityOpenWithVideoBinding).secondaryImageView.setImageResource(R.drawable.ic_svg_play_button_dark)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If any entry is denied, the settings dialog is shown when neither requested permission
        // would show a rationale, otherwise the in-app permission dialog, and the method returns.
        // An empty grantResults skips this loop and continues like a grant.
        if (requestCode == storagePermissionRequestCode) {
            if (grantResults.isNotEmpty()) {
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        // Check whether user has selected 'Don't ask again' checkbox
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            val showExplain1: Boolean = shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)
                            val showExplain2: Boolean = shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)
                            if (!showExplain1 && !showExplain2) {
                                // Navigate user to settings to grant permission again
                                showOpenSettingDialog()
                            }else{
                                // Ask for permissions again
                                showPermissionDialog()
                            }
                        }else{
                            val showExplain1: Boolean = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                            val showExplain2: Boolean = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            if (!showExplain1 && !showExplain2) {
                                // Navigate user to settings to grant permission again
                                showOpenSettingDialog()
                            }else{
                                // Ask for permissions again
                                showPermissionDialog()
                            }
                        }
                        return
                    }
                }
            }
            // On the first grant on API 33+, it plays directly if notifications are allowed;
            // otherwise it requests POST_NOTIFICATIONS and lets the notification branch start
            // playback.
            if (!notificationAsked){
                notificationAsked = true

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    val permission = Manifest.permission.POST_NOTIFICATIONS
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        setupPlayback() //Go ahead and start to play the video
                    } else {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            ActivityCompat.requestPermissions(
                                this, arrayOf(permission),notificationRequestCode
                            )
                        }
                    }
                }
            }

            // API 32 and below skip the notification step: it checks storage access again, then
            // plays or asks again.
            if (Build.VERSION.SDK_INT <= (Build.VERSION_CODES.S_V2)){
                if (Utils.checkPermissionIsGranted(this)){
                    setupPlayback()
                }else{
                    requestMediaPermission()
                }
            }
        }

        // Playback starts on a grant and also on a denial with no rationale; only a denial that
        // still allows a rationale asks again, and only on API 33+.
        if (requestCode == notificationRequestCode) {
            if ((grantResults.isNotEmpty() && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED)) {
                setupPlayback()
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,Manifest.permission.POST_NOTIFICATIONS)) {
                    setupPlayback()
                }else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(Manifest.permission.POST_NOTIFICATIONS),notificationRequestCode
                        )
                    }
                }
            }
        }
    }



    companion object {
        /**
         * Truncates to whole seconds and never wraps minutes into hours. For example, 75,000 ms
         * gives totalSecs 75, minutes 1 and seconds 15, so the result is concatLong(1, "0") +
         * ":15"; 3,725,000 ms gives 62 minutes and 5 seconds, so "62:" + concatLong(5, "0").
         */
        fun formatTime(milliseconds: Long): String {
            if (milliseconds == 0L) {
                return "00:00"
            }
            var res: String
            val totalSecs = milliseconds / 1000
            val minutes = totalSecs / 60
            val seconds = totalSecs % 60
            // Parts below 10 go through MultiTypeCallbackDispatcher.concatLong with "0"; from 10
            // up the number is appended as it is.
            if (minutes < 10) {
                res = MultiTypeCallbackDispatcher.concatLong(minutes, "0")
            } else {
                res = "" + minutes
            }
            res = "$res:"
            res = if (seconds < 10) {
                res + MultiTypeCallbackDispatcher.concatLong(seconds, "0")
            } else {
                res + seconds
            }
            return res
        }
    }


}
