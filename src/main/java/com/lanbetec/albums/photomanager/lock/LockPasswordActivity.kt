/*
 * Collects a PIN through the pin lock view and routes the user according to the "Type" extra.
 * Create and change ask for the PIN twice and save it on a match, unlock checks it against the
 * saved password, and any other type only gets the reset title. The mode and the first entered PIN
 * live in the companion object, so they persist across instances until cleared. The back handler
 * and each successful save reset firstPin. Three wrong unlock attempts send the user to
 * SecurityQuestionActivity in verify mode.
 */
package com.lanbetec.albums.photomanager.lock

import android.content.Intent
import android.util.DisplayMetrics
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.BaseActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.databinding.ActivityLockPasswordBinding
import com.lanbetec.albums.photomanager.MultiActionClickListener
import com.lanbetec.albums.photomanager.pinhideView.PinLockListener
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp

class LockPasswordActivity : BaseActivity<ActivityLockPasswordBinding>() {


    /**
     * Counts wrong PINs in unlock mode. It belongs to the instance, so a new activity starts again
     * at zero.
     */
    var failedAttempts: Int = 0

    override fun inflateBinding(): ActivityLockPasswordBinding {
        return ActivityLockPasswordBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Published through the companion so code outside this class can reach the current
        // instance.
        instance = this
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Screen size is cached globally before MainApp.getWidth(130) is used below to size the
        // buttons.
        MainApp.height = displayMetrics.heightPixels
        MainApp.width = displayMetrics.widthPixels

        AppOpenAdManager.isShowingAd = true
        try {
            // A missing extra makes !! throw, and the catch leaves lockType unchanged. Because
            // lockType lives in the companion, it keeps whatever an earlier instance set, which is
            // empty at first and gives the reset title.
            lockType = intent.getStringExtra("Type")!!
        } catch (e: Exception) {

        }
        if (lockType.equals("CreatePassword", ignoreCase = true)) {
            binding.textView.text = resources.getString(R.string.create_password)
        } else if (lockType.equals("Unlock", ignoreCase = true)) {
            binding.textView.text = resources.getString(R.string.unlock_password)
        } else if (lockType.equals("ChangePassword", ignoreCase = true)) {
            binding.textView.text = resources.getString(R.string.change_password_3)
        } else {
            binding.textView.text = resources.getString(R.string.reset)
        }

        binding.pinLockView.setButtonSize(
            MainApp.getWidth(
                130
            )
        )
        binding.pinLockView.indicatorDots = binding.indicatorDots
        binding.pinLockView.setShowDeleteButton(true)
        binding.pinLockView.setPinLockListener(object : PinLockListener {
            override fun onPinEntered(pin: String) {
                // Create and change share a two-step flow keyed on firstPin, where an empty value
                // means this is the first entry.
                if (lockType.equals("CreatePassword", ignoreCase = true) || lockType.equals(
                        "ChangePassword",
                        ignoreCase = true
                    )
                ) {
                    if (firstPin.isEmpty()) {
                        binding.textView.text = resources.getString(R.string.confirm_password)
                        firstPin = pin
                        binding.pinLockView.resetPin()
                    } else if (firstPin.equals(pin, ignoreCase = true)) {
                        MainApp.setPassword(pin)
                        // After creating a password the user goes on to set a security question.
                        // After a change they return to LockFolderActivity with CLEAR_TOP, which
                        // removes the activities above it.
                        if (lockType.equals("CreatePassword", ignoreCase = true)) {
                            firstPin = ""
                            startActivity(
                                Intent(
                                    this@LockPasswordActivity,
                                    SecurityQuestionActivity::class.java
                                ).putExtra(
                                    "open_type", "set"
                                )
                            )
                            finish()
                        } else {
                            Constant.showToast(
                                this@LockPasswordActivity,
                                resources.getString(R.string.password_created)
                            )
                            firstPin = ""
                            val intent = Intent(
                                this@LockPasswordActivity,
                                LockFolderActivity::class.java
                            )
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)
                            finish()
                        }
                    } else if (firstPin.length > 0) {
                        Constant.showToast(
                            this@LockPasswordActivity,
                            resources.getString(R.string.password_not_match_1)
                        )
                        binding.pinLockView.resetPin()
                    }
                } else if (lockType.equals("Unlock", ignoreCase = true)) {
                    if (MainApp.getPassword()
                            .equals(pin, ignoreCase = true)
                    )
                        // A matching PIN with no stored security answer sends the user to set one
                        // before reaching the locked folder.
                        if(MainApp.getSecurityAnswer().equals("",true))
                        {
                            startActivity(
                                Intent(
                                    this@LockPasswordActivity,
                                    SecurityQuestionActivity::class.java
                                ).putExtra("open_type", "set")
                            )
                            finish()
                        }
                        else{
                            startActivity(
                                Intent(
                                    this@LockPasswordActivity,
                                    LockFolderActivity::class.java
                                )
                            )
                            finish()
                        }
                    else {
                        // Example: the third wrong PIN brings failedAttempts to 3, which starts
                        // verify mode and finishes this activity. The toast and PIN reset below
                        // still run in that case.
                        failedAttempts++
                        if (failedAttempts >= 3) {
                            startActivity(Intent(this@LockPasswordActivity,
                                SecurityQuestionActivity::class.java)
                                .putExtra("open_type", "verify"))
                            finish()
                        }
                        Constant.showToast(
                            this@LockPasswordActivity,
                            resources.getString(R.string.incorrect_password1)
                        )
                        binding.pinLockView.resetPin()
                    }
                }
            }

        })


        binding.imageView.setOnClickListener(
            MultiActionClickListener(
                this,
                1
            )
        )
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockPasswordAct_initView")

    }

    override fun onBackPressed() {
        // Cleared before leaving so an unfinished create or change flow does not carry its first
        // PIN into the next instance.
        firstPin = ""
        super.onBackPressed()
        finish()
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockPasswordAct_onBack")
    }

    companion object {
        var instance: LockPasswordActivity? = null
        var lockType = ""
        var firstPin = ""
    }
}
