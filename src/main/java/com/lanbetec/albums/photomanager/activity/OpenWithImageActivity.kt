/*
 * Shows a single image passed in through the launching intent's data Uri, with its file name as
 * the caption, behind a storage permission check. initView styles the system bars, then either
 * calls loadImage at once or asks for media or storage permission. onRequestPermissionsResult and
 * onActivityResult then load the image, show an explanation or settings dialog, or ask again; on
 * API 33 and up they also ask for notification permission before loading. Clicks on the image, the
 * buttons and the dialogs go to OpenWithClickListener with a numeric action, and currentDialog
 * keeps the dialog shown last.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.MixedUtilityFactory
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.lanbetec.albums.photomanager.ImageDecoderWindowHelper
import com.lanbetec.albums.photomanager.OpenWithClickListener
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.databinding.ActivityOpenWithImageBinding
import com.lanbetec.albums.photomanager.databinding.DialogAskPermissionBinding
import com.lanbetec.albums.photomanager.databinding.DialogOpenSettingBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils

class OpenWithImageActivity : BaseActivity<ActivityOpenWithImageBinding>() {

    /**
     * loadImage fills this from the intent's data, and a null value leads to the corrupted-image
     * toast.
     */
    var imageUri: Uri? = null
    /**
     * These request codes are compared in the two result callbacks below; the storage and
     * notification codes are also passed when asking for those permissions.
     */
    val storagePermissionRequestCode = 1111
    val settingsRequestCode = 2222
    val notificationPermissionRequestCode = 1010
    /**
     * This is set on the first storage grant, so the notification check in
     * onRequestPermissionsResult runs once per activity instance.
     */
    var permissionRequested = false
    /**
     * Each show method overwrites this reference with its new dialog.
     */
    var currentDialog: Dialog? = null
    var flagEnabled: Boolean = true

    override fun inflateBinding(): ActivityOpenWithImageBinding = ActivityOpenWithImageBinding.inflate(layoutInflater)

    fun getVBinding() = binding

    /**
     * Paints the status and navigation bars with the theme's surface color and lets the layout
     * draw behind them. It sizes the top and bottom dividers to the bar heights so content clears
     * the bars, then loads the image if permission is already held and asks for it otherwise.
     */
    override fun initView() {
        Log.e("fastGallery---", "OpenWithImageAct_initView")
        MainApp.mFirebaseAnalytics.logEvent("OpenWithImageAct_initView", Bundle())
        val typedValue = TypedValue()

        if (theme.resolveAttribute(R.attr.colorSurface, typedValue, true)) {
            val surfaceColor = typedValue.data
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val layoutParams = window.attributes
                ImageDecoderWindowHelper.setShortEdgesCutoutMode(layoutParams)
            }
            window.statusBarColor = surfaceColor
            window.navigationBarColor = surfaceColor
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        (getVBinding() as ActivityOpenWithImageBinding).bottomDivider.layoutParams.height =
            Constant.getNavigationBarHeight(
                this@OpenWithImageActivity
            )
        (getVBinding() as ActivityOpenWithImageBinding).topDivider.layoutParams.height =
            Constant.getStatusBarHeight(
                this@OpenWithImageActivity
            )

        if (Utils.checkPermissionIsGranted(this@OpenWithImageActivity)) {
            loadImage()
        } else {
            requestStoragePermission()
        }
    }

    //reconsider permission dialog
    fun showPermissionDialog() {
        // This is a non-cancelable, full-width explanation dialog, shown after a denial while the
        // system can still prompt; tapping its linearLayout runs listener action 3.
        val dialogPermissionBinding = DialogAskPermissionBinding.inflate(layoutInflater)

        currentDialog = Dialog(this, R.style.Theme_MyTheme)
        currentDialog?.setContentView(dialogPermissionBinding.root)
        currentDialog?.setCancelable(false)
        currentDialog?.setCanceledOnTouchOutside(false)
        currentDialog?.window?.apply {
            setGravity(Gravity.CENTER)
            MixedUtilityFactory.setWindowColor(0, window)
            setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        }
        currentDialog?.show()

        dialogPermissionBinding.linearLayout.setOnClickListener(
            OpenWithClickListener(
                this@OpenWithImageActivity,
                3))

    }

    /**
     * Resolves a caption from the Uri, loads the image with Glide, and wires the click and back
     * handlers. It can run more than once, and each run adds another back callback.
     */
    fun loadImage() {
        imageUri = intent?.data

        if (imageUri != null) {
            // Extract the image name from the Uri
            val imageName = try {
                // Content Uris are queried for their display name, file Uris use the last path
                // segment, and any other scheme gives no name.
                when (imageUri!!.scheme) {
                    "content" -> {
                        // For Samsung media provider authorities, the last path segment is used
                        // directly instead of a query.
                        if (imageUri!!.authority?.contains("samsung.android.providers.media") == true) {
                            imageUri!!.lastPathSegment
                        } else {
                            // use closes the cursor, and a null cursor or an empty result gives a
                            // null name.
                            contentResolver.query(imageUri!!, null, null, null, null).use { cursor ->
                                if (cursor?.moveToFirst() == true) {
                                    val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                    // getColumnIndex returns -1 when the provider has no
                                    // display-name column.
                                    if (columnIndex != -1) {
                                        cursor.getString(columnIndex)
                                    } else {
                                        imageUri!!.lastPathSegment // Fallback to path segment
                                    }
                                } else {
                                    null
                                }
                            }
                        }
                    }
                    "file" -> imageUri!!.lastPathSegment
                    else -> null
                }
            } catch (e: SecurityException) {
                // Log the exception and fall back to the path segment
                Log.e("OpenWithImageActivity", "SecurityException: ${e.message}")
                // If the provider refuses the query, the name falls back to the last path segment.
                imageUri!!.lastPathSegment
            }
            (getVBinding() as ActivityOpenWithImageBinding).captionView.text = imageName.toString()


            // Glide loads from the Uri itself, so the picture can still appear when no name was
            // found.
            Glide.with(this@OpenWithImageActivity).
            load(imageUri).into((getVBinding() as ActivityOpenWithImageBinding).photoView)
        } else {
            // Without a data Uri only a toast is shown, and the listeners below are still
            // attached.
            Constant.showToast(this, getString(R.string.imageIsCorrupted))
        }


        (getVBinding() as ActivityOpenWithImageBinding).photoView.setOnClickListener(
            OpenWithClickListener(
                this@OpenWithImageActivity,
                0))

        (getVBinding() as ActivityOpenWithImageBinding).secondaryImageView.setOnClickListener(
            OpenWithClickListener(
                this@OpenWithImageActivity,
                1))

        // Back logs and then finishes the activity. When several callbacks have been added, the
        // dispatcher runs the latest enabled one, and each one behaves the same.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Log.e("fastGallery---", "OpenWithImageAct_OnBack")
                    MainApp.mFirebaseAnalytics.logEvent("OpenWithImageAct_OnBack", Bundle())
                    finish()
                }
            })

        (getVBinding() as ActivityOpenWithImageBinding).imageView.setOnClickListener(
            OpenWithClickListener(
                this@OpenWithImageActivity,
                2))
    }

    // can't access gallery settings dialog
    fun showOpenSettingDialog() {
        // This dialog is shown when the system will no longer prompt for storage access; its text
        // runs listener action 4 and its image runs action 5.
        val dialogOpenSettingBinding = DialogOpenSettingBinding.inflate(layoutInflater)


        currentDialog = Dialog(this, R.style.Theme_MyTheme)
        currentDialog?.setContentView(dialogOpenSettingBinding.root)
        currentDialog?.setCancelable(false)
        currentDialog?.setCanceledOnTouchOutside(false)
        currentDialog?.window?.apply {
            setGravity(Gravity.CENTER)
            MixedUtilityFactory.setWindowColor(0, window)
            setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        }
        currentDialog?.show()


        dialogOpenSettingBinding.textView.setOnClickListener(
            OpenWithClickListener(
                this@OpenWithImageActivity,
                4))


        dialogOpenSettingBinding.imageView.setOnClickListener(
            OpenWithClickListener(
                this@OpenWithImageActivity,
                5))
    }

    fun requestStoragePermission() {
        // S_V2 is API 32, so from API 33 the granular image and video permissions are requested.
        // Older versions ask for external storage read and write.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            ActivityCompat.requestPermissions(this@OpenWithImageActivity,
                arrayOf(Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES),
                storagePermissionRequestCode)
        } else {
            ActivityCompat.requestPermissions(this@OpenWithImageActivity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE),
                storagePermissionRequestCode)
        }
    }

    /**
     * Only the settings request code is handled here, and any result other than RESULT_OK asks for
     * storage permission again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == settingsRequestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // On API 33 and up, this loads when notifications are allowed and otherwise
                    // asks for them first.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
                        ) {
                            loadImage()
                        } else {
                            ActivityCompat.requestPermissions(this,
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                notificationPermissionRequestCode)
                        }
                    } else {
                        loadImage()
                    }

                    // This loads again when storage is granted. On API 33 with both permissions
                    // held, loadImage therefore runs twice: once above and once here.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        if (Utils.checkPermissionIsGranted(this)) {
                            loadImage()
                        } else {
                            requestStoragePermission()
                        }
                    }

                } else {
                    requestStoragePermission()
                }
        }
    }

    /**
     * Handles replies to the storage and notification requests. The two request codes differ, so
     * at most one block runs per reply.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == storagePermissionRequestCode) {
            // An empty grantResults, as when the request is interrupted, skips this check and
            // reaches the loading steps below.
            if (grantResults.isNotEmpty()) {
                for (result in grantResults) {
                    // A single denial decides the outcome. If the rationale is false for both
                    // permissions, the system will not prompt again, so the settings dialog
                    // appears; otherwise the explanation dialog does. Returning keeps the loading
                    // steps below from running.
                    if (result != PackageManager.PERMISSION_GRANTED) {

                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            var showPermissionDialog =
                                shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)
                            var showPermissionDialog2 =
                                shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)

                            if (!showPermissionDialog && !showPermissionDialog2) {
                                showOpenSettingDialog()
                                return

                            } else {
                                showPermissionDialog()
                                return
                            }
                        } else {
                            var readPermission =
                                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                            var writePermission =
                                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)

                            if (!readPermission && !writePermission) {
                                showOpenSettingDialog()
                                return
                            } else {
                                showPermissionDialog()
                                return
                            }
                        }
                    }
                }
            }

            // Only the first full grant reaches this block.
            if (!permissionRequested) {
                permissionRequested = true

                // Both tests mean API 33 or higher, so on those versions the notification check
                // decides whether to load now or ask first.
                if (Build.VERSION.SDK_INT > 32) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
                        ) {
                            loadImage()
                        } else {
                            ActivityCompat.requestPermissions(this,
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                notificationPermissionRequestCode)
                        }
                    } else {
                        loadImage()
                    }
                } else {
                    loadImage()
                }
            }

            // Below API 32 this checks storage again, so on API 30 the first grant loads in the
            // block above and loads again here when Utils reports the permission granted. API 32
            // itself skips this check.
            if (Build.VERSION.SDK_INT < 32) {
                if (Utils.checkPermissionIsGranted(this)) {
                    loadImage()
                } else {
                    requestStoragePermission()
                }
            }
        }

        // A granted notification permission loads the image. A denial also loads it when the
        // system shows no rationale; when it does show one, on API 33 (TIRAMISU) and up the prompt
        // is shown again.
        if (requestCode == notificationPermissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImage()
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.POST_NOTIFICATIONS)
                ) {
                    loadImage()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(this,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            notificationPermissionRequestCode)
                    }
                }
            }
        }
    }

}
