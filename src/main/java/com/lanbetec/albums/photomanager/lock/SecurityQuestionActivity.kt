/*
 * Sets or verifies the security question and answer, depending on the "open_type" extra, which
 * defaults to set. In verify mode the title and question layout are hidden, and the stored
 * question number is shown as text from the security_questions array. The answer field also gets
 * focus with a delayed follow-up, and the submit button reads verify. In both modes the spinner
 * stores the chosen position in selectedIndex. Submit and back clicks go to
 * SecurityQuestionClickListener with indices 0 and 1.
 */
package com.lanbetec.albums.photomanager.lock

import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.core.view.ViewCompat
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.activity.BaseActivity
import com.lanbetec.albums.photomanager.adapter.HighLightArrayAdapter
import com.lanbetec.albums.photomanager.databinding.ActivitySecurityQuestionBinding
import com.lanbetec.albums.photomanager.SecurityQuestionClickListener
import com.lanbetec.albums.photomanager.DelayedRunnable
import com.lanbetec.albums.photomanager.utilsClass.MainApp

class SecurityQuestionActivity : BaseActivity<ActivitySecurityQuestionBinding>(),
    AdapterView.OnItemSelectedListener {


    /**
     * Only "verify" is tested below, so any other value behaves like set.
     */
    var openType: String = "set" // set, verify
    var selectedIndex = 0
    override fun inflateBinding(): ActivitySecurityQuestionBinding {
        return ActivitySecurityQuestionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.root_layout),
            MultiTypeCallbackDispatcher(13)
        )
        MainApp.mFirebaseAnalytics.logEvent("SecurityQueAct_initView", Bundle())
        if (intent.extras != null) {
           // If extras exist but hold no open_type, open is null and the !! throws.
           var open = intent.extras?.getString("open_type")
            openType = open!!
        }

        val question = MainApp.getSecurityQuestion()
        if (openType == "verify") {
            val labels = resources.getStringArray(R.array.security_questions)

            binding.answerInput.requestFocus()
            // Posted to run 400 ms after the focus request on the answer field.
            binding.answerInput.postDelayed(DelayedRunnable(this,22), 400)
            binding.titleText.visibility = View.GONE

            binding.questionLayout.visibility = View.GONE
            binding.hintText.visibility = View.VISIBLE
            // Stored values "1" to "5" pick the label at that index, so "3" shows labels[3]. Any
            // other value, including none, shows labels[0], so the array must have at least six
            // entries.
            when (question) {
                "1" -> binding.errorText.text = labels[1]
                "2" -> binding.errorText.text = labels[2]
                "3" -> binding.errorText.text = labels[3]
                "4" -> binding.errorText.text = labels[4]
                "5" -> binding.errorText.text = labels[5]
                else -> binding.errorText.text = labels[0]
            }
            MainApp.getSecurityQuestion()
            binding.questionSpinner.visibility = View.VISIBLE
            binding.errorText.visibility = View.VISIBLE
            binding.submitButton.text = resources.getString(R.string.verify)
        }


        val adapterSpinner = HighLightArrayAdapter(
            this,
            R.layout.spinner_view, resources.getStringArray(R.array.security_questions)
        )
        adapterSpinner.setDropDownViewResource(R.layout.item_spinner_dropdown)
        binding.questionSpinner.adapter = adapterSpinner
        binding.questionSpinner.onItemSelectedListener = this

        // Index 0 marks the submit button and index 1 the back icon for the shared listener class.
        binding.submitButton.setOnClickListener(SecurityQuestionClickListener(this,0))
        binding.backIcon.setOnClickListener((SecurityQuestionClickListener(this,1)))


    }


    override fun onBackPressed() {
        super.onBackPressed()
        MainApp.mFirebaseAnalytics.logEvent("SecurityQueAct_onBack", Bundle())
        finish()
    }

    companion object {
        const val DEFAULT_QUESTION_INDEX = 0
    }


    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Starts at 0 and changes only when the spinner reports a selection.
        selectedIndex = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
