/*
 * Sends the user on to HomeActivity once storage media access is granted. If Utils already reports
 * access, it loads recent data and leaves at once. Otherwise it wires the views and the back
 * button to PermissionClickListener instances and shows or loads the UMP consent form. A storage
 * result with any denial opens either a rationale dialog or a settings dialog; a result with no
 * denial moves to a notification request on API 33 and above. The dialog field keeps the last
 * dialog built, and each exit this class starts goes through goToHomeActivity, which finishes this
 * screen.
 */
package com.lanbetec.albums.photomanager.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.lanbetec.albums.photomanager.ConsentFormCallback
import com.lanbetec.albums.photomanager.ConsentFormDismissListener
import com.lanbetec.albums.photomanager.PermissionClickListener
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.GDPR.UMPConsentManager
import com.lanbetec.albums.photomanager.databinding.ActivityPermissionBinding
import com.lanbetec.albums.photomanager.databinding.DialogAskPermissionBinding
import com.lanbetec.albums.photomanager.databinding.DialogOpenSettingBinding
import com.lanbetec.albums.photomanager.respositry.MyRepository
import com.lanbetec.albums.photomanager.respositry.MyViewModel
import com.lanbetec.albums.photomanager.respositry.MyViewModelFactory
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils

class PermissionActivity : BaseActivity<ActivityPermissionBinding>() {
    /**
     * Set false in initView and true by the first storage result with no denial, so a later
     * storage result neither asks for notifications again nor starts HomeActivity a second time.
     */
    var initialRequestHandled = false // Track if initial request has been handled
    /**
     * Overwritten by showAskPermissionDialog and by showOpenSettingDialog, so it refers to
     * whichever of the two was built most recently.
     */
    var dialog: Dialog? = null
    /**
     * Only results carrying this code take the storage branch of onRequestPermissionsResult.
     */
    private val STORAGE_PERMISSION_REQUEST_CODE = 1111
    /**
     * Used for the first notification request and for each re-request, so every notification
     * result lands in the same branch.
     */
    val NOTIFICATION_PERMISSION_REQUEST_CODE = 1010
    val repository = MyRepository()
    /**
     * Created lazily through the factory with this repository on first access; loadRecentData is
     * its only use here.
     */
    private val viewModel: MyViewModel by viewModels {   MyViewModelFactory(repository) }

    // Result of returning from the app settings screen
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a grant moves on; if access is still missing after settings, the screen stays
            // and no dialog is shown again.
            if (Utils.checkPermissionIsGranted(this)) goToHomeActivity()
        }

    override fun initView() {
        MainApp.mFirebaseAnalytics.logEvent("PermissionAct_initView", Bundle())

        // The return skips all listener, back-callback and consent setup, because goToHomeActivity
        // has already finished this activity.
        if (Utils.checkPermissionIsGranted(this)) {
            viewModel.loadRecentData(this)
            goToHomeActivity()
            return
        }
        initialRequestHandled = false // Reset the flag
        // Handle title text click
        (binding as ActivityPermissionBinding).titleText.setOnClickListener(PermissionClickListener(this, 0))
        // Handle action text click
        (binding as ActivityPermissionBinding).actionText.setOnClickListener(PermissionClickListener(this, 2))
        // Enabled from the start, so back never just closes this screen: it forwards to
        // HomeActivity even when access is missing.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                MainApp.mFirebaseAnalytics.logEvent(
                    "PermissionAct_OnBack", Bundle()
                )

                goToHomeActivity()
            }
        })
        (binding as ActivityPermissionBinding).secondLayout.setOnClickListener(PermissionClickListener(this, 3))
        (binding as ActivityPermissionBinding).firstLayout.setOnClickListener(PermissionClickListener(this, 4))
        val consentManager = UMPConsentManager.getInstance(this)
        val onConsentFormDone = ConsentFormCallback(22)
        val consentForm = UMPConsentManager.consentForm
        // A form already held by UMPConsentManager is shown now with a dismiss listener bound to
        // this activity; otherwise loading is started and nothing is shown during this call.
        if (consentForm != null) {
            consentForm.show(this, ConsentFormDismissListener(onConsentFormDone, consentManager, this))
        } else {
            UMPConsentManager.loadConsentForm(this)
        }
    }

    /**
     * Used after a storage denial that still allows a rationale. Back and outside touches cannot
     * close it, so only the click listener on linearLayout responds to the user.
     */
    fun showAskPermissionDialog() {
        val binding = DialogAskPermissionBinding.inflate(layoutInflater)
        // Create dialog with custom theme
        dialog = Dialog(this, R.style.RoundedDialogStyle).apply {
            setContentView(binding.root)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window!!.setGravity(Gravity.CENTER)
            // Make dialog background corners transparent for rounded shape
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            // Full-width dialog
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog?.show()

        binding.linearLayout.setOnClickListener(PermissionClickListener(this, 5))
    }
    /**
     * Used after a storage denial that no longer allows a rationale; its two clickable views get
     * listener codes that differ from those used in initView and in the ask dialog.
     */
    fun showOpenSettingDialog() {
        var binding = DialogOpenSettingBinding.inflate(layoutInflater)
        // Create dialog with custom theme
        dialog = Dialog(this, R.style.RoundedDialogStyle).apply {
            setContentView(binding.root)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window!!.setGravity(Gravity.CENTER)
            // Make dialog background corners transparent for rounded shape
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            // Full-width dialog
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        binding.imageView.setOnClickListener(PermissionClickListener(this, 6))
        binding.textView.setOnClickListener(PermissionClickListener(this, 1))
        dialog?.show()

    }

    /**
     * API 33 and above ask for the image and video media permissions; older versions ask for the
     * external storage pair. Both use one request code, and onRequestPermissionsResult repeats the
     * same SDK split when it checks rationale.
     */
    fun requestStoragePermissions() {

        if (Build.VERSION.SDK_INT > 32) {

            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    android.Manifest.permission.READ_MEDIA_VIDEO,
                    android.Manifest.permission.READ_MEDIA_IMAGES
                ),
                STORAGE_PERMISSION_REQUEST_CODE
            )


        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                STORAGE_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * Recent data is loaded only when access is granted, so the back path and the notification
     * paths can still forward without it; finish drops this screen so back from HomeActivity does
     * not return here.
     */
    fun goToHomeActivity() {
        if (Utils.checkPermissionIsGranted(this))
            viewModel.loadRecentData(this)
        MainApp.mFirebaseAnalytics.logEvent(
            "PermissionAct_Intent_HomeAct", Bundle()
        )

        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()

    }

    override fun inflateBinding(): ActivityPermissionBinding {
        return ActivityPermissionBinding.inflate(layoutInflater)
    }

    /**
     * The lookup needs the layout to be set by the time super.onCreate returns. The listener pads
     * that root by the system bar sizes, so a 24px status bar gives 24px of top padding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handle system bars (status bar, navigation bar)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainPerView)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * The two branches test different request codes, so at most one runs per result.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Handle storage permission results
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // An empty result array (an interrupted request) changes nothing, as in HomeActivity.
            if (grantResults.isEmpty()) return
            if (grantResults.isNotEmpty()) {

                // Because forEach is inline, a return inside the lambda leaves
                // onRequestPermissionsResult itself. The first denied entry therefore decides the
                // dialog, later entries are never examined, and the notification step is skipped.
                grantResults.forEach { result ->


                    if (result != PackageManager.PERMISSION_GRANTED) {
                        // Checks the same pair that requestStoragePermissions asked for on this
                        // SDK, and is true if either may still be asked with an explanation.
                        // Example: on API 33 with images denied once and video granted, this is
                        // true, so the ask dialog is shown.
                        val shouldShowRationale =
                            if (Build.VERSION.SDK_INT > 32) {
                                val videoRationale =
                                    shouldShowRequestPermissionRationale(android.Manifest.permission.READ_MEDIA_VIDEO)
                                val imagesRationale =
                                    shouldShowRequestPermissionRationale(android.Manifest.permission.READ_MEDIA_IMAGES)
                                videoRationale || imagesRationale
                            } else {
                                val readExternal =
                                    shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                val writeExternal =
                                    shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                readExternal || writeExternal
                            }


                        if (shouldShowRationale) {
                            // Show rationale for the denied permission
                            showAskPermissionDialog()
                            return
                        } else {
                            // Permission denied permanently (Don't ask again), offer the settings dialog
                            showOpenSettingDialog()
                            return
                        }
                    }


                }


            }

            // All permissions granted, proceed with notification request
            if (!initialRequestHandled) {

                initialRequestHandled = true // Mark as handled
                // POST_NOTIFICATIONS is a runtime permission only from API 33, which matches the
                // SDK_INT > 32 test; if it is already granted, the user goes straight home.
                if (Build.VERSION.SDK_INT > 32) {
                    if (Build.VERSION.SDK_INT > 32) {

                        if (ContextCompat.checkSelfPermission(
                                this, Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {

                            // Permission already granted
                            goToHomeActivity()
                        } else {


                            // Request notification permission
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                NOTIFICATION_PERMISSION_REQUEST_CODE
                            )

                        }
                    }
                } else {

                    // Below Android 13 go to home without asking for notification permission
                    goToHomeActivity()
                }
            }
        }
        // Handle notification permission results
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            // Tried in order. A grant forwards home. Any other result, including an empty one,
            // where no rationale is allowed also forwards home. Only a denial that still allows a
            // rationale is asked again.
            when {
                // Permission granted
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {

                    goToHomeActivity()
                }
                // Permission permanently denied (Don't ask again)
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) -> {


                    goToHomeActivity()
                }
                // Permission denied but not permanently

                else -> {
                    // Re-request permission

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        // The same code is reused, so each new denial comes back to this when. The
                        // cycle ends once the user grants or rationale stops being allowed.
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            NOTIFICATION_PERMISSION_REQUEST_CODE
                        )
                    }
                }
            }
        }


    }

    companion object {
        private val DEFAULT_STATE = 0
    }

}
