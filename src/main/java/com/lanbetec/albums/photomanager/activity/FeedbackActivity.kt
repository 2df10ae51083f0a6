/*
 * Runs the feedback screen. inflateBinding builds the view binding by hand and fails with the id
 * of the first missing view. initView resets the five option views and wires their click handlers.
 * It also adds a text watcher and resolves a country code that goes to the submit listener. After
 * each edit, updateSubmitButton dims or brightens the submit view. The text must be at least six
 * characters long once trimmed, and at least one option must be activated. The two ad flags are
 * set in both initView and onResume, so they are true again every time the screen returns to the
 * foreground.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import com.lanbetec.albums.photomanager.MultiModeCallback
import android.content.Context
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lanbetec.albums.photomanager.ClickHandler
import com.lanbetec.albums.photomanager.DelayedRunnable
import com.lanbetec.albums.photomanager.FeedbackClickListener
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.TouchListener
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.databinding.ActivityFeedbackBinding
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import java.util.Locale

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Filled from the "star" intent extra, and stays 0 when the extra is absent.
     */
    var rating = ZERO_VALUE

    /**
     * Inside run, each lookup either gets its view or leaves the block with id still naming the
     * view that was not found. On success the binding is returned from the whole function, so the
     * code after the block runs only on failure. Some views are checked but not passed to the
     * binding, yet they are still required.
     */
    override fun inflateBinding(): ActivityFeedbackBinding {
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        // Id of the first required child view that is missing
        var id = R.id.feedbackContent
        run {
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.feedbackInput
            val editText = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.feedbackHeaderIcon
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.backIcon
            val imageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.feedbackOptions
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.feedbackOptionsSecond
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            // If the layout root is not a RelativeLayout, this throws ClassCastException rather
            // than the NullPointerException below.
            val rootLayout = view as RelativeLayout
            id = R.id.headerTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.toolbar
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.feedbackOptionFirst
            val firstTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.feedbackOptionSecond
            val secondTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.feedbackOptionThird
            val thirdTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.feedbackHint
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.feedbackOptionFourth
            val fourthTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.feedbackOptionFifth
            val fifthTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvAction
            val sixthTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.feedbackCounter
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.feedbackSeparator
            val separatorView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            return ActivityFeedbackBinding(
                rootLayout,
                editText,
                imageView,
                firstTextView,
                secondTextView,
                thirdTextView,
                fourthTextView,
                fifthTextView,
                sixthTextView,
                separatorView
            )
        }
        // id holds the last id set before the failed lookup; for example, a missing feedbackHint
        // view produces a message naming feedbackHint.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()

        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true

    }

    /**
     * Changes only alpha: the submit view's click listener stays attached, so it still receives
     * clicks while dimmed.
     */
    fun updateSubmitButton() {
        val binding = this.binding as ActivityFeedbackBinding
        val editTextContent = binding.editText.text?.toString() ?: ""
        // Example: "  hello " trims to 5 characters and does not count, while "hello!" has 6 and
        // does.
        val isEditTextFilled = editTextContent.trim().length >= 6

        val isAnyTextViewActivated = binding.firstTextView.isActivated ||
                binding.fourthTextView.isActivated ||
                binding.secondTextView.isActivated ||
                binding.thirdTextView.isActivated ||
                binding.fifthTextView.isActivated

        val shouldEnableSubmit = isEditTextFilled && isAnyTextViewActivated

        binding.sixthTextView.alpha = if (shouldEnableSubmit) 1.0f else 0.3f
    }

    override fun initView() {

        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), MultiTypeCallbackDispatcher(17))


        // rating keeps its default of 0 if there is no intent or no "star" extra.
        if (intent != null) {
            rating = intent.getIntExtra("star", ZERO_VALUE)
        }

        val binding = this.binding as ActivityFeedbackBinding

        // FeedbackClickListener is built here with only the activity; the submit view below also
        // gets the country code.
        binding.imageView.setOnClickListener(FeedbackClickListener(this))

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })


        // All five options start deactivated, so none counts toward enabling submit until it is
        // activated.
        binding.firstTextView.setActivated(false);
        binding.fourthTextView.setActivated(false);
        binding.thirdTextView.setActivated(false);
        binding.secondTextView.setActivated(false);
        binding.fifthTextView.setActivated(false);


        // This array is only used to attach listeners, so its order has no effect.
        val textViews = arrayOf<TextView>(
            binding.firstTextView,
            binding.fourthTextView,
            binding.secondTextView,
            binding.thirdTextView,
            binding.fifthTextView
        )


        // The country comes from the network ISO code first, then the SIM ISO code, then the
        // default locale's country. Locale.ROOT keeps the uppercasing independent of the device
        // language.
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val networkCountryIso = telephonyManager.networkCountryIso
        val userCountry: String = if (!networkCountryIso.isNullOrEmpty()) {
            networkCountryIso.uppercase(Locale.ROOT)
        } else {
            val simCountryIso = telephonyManager.simCountryIso
            if (!simCountryIso.isNullOrEmpty()) {
                simCountryIso.uppercase(Locale.ROOT)
            } else {
                Locale.getDefault().country.uppercase(Locale.ROOT)
            }
        }

        for (textView in textViews) {
            textView.setOnClickListener(ClickHandler(2, this, textView))
        }

        // onTextChanged and afterTextChanged both run the same check, so it is evaluated twice per
        // edit with the same result.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()

            }
        })


        binding.sixthTextView.setOnClickListener(FeedbackClickListener(this, userCountry))

        binding.editText.setOnTouchListener(TouchListener(0))

        binding.editText.requestFocus()
        // The runnable runs 400 ms after focus is requested.
        binding.editText.postDelayed(DelayedRunnable(this, 5), 400L)

        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "FeedbackActivity_initView")
    }
}
