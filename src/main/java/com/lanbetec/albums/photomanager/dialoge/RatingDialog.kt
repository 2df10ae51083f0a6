/*
 * Shows a five-star rating prompt in which every star, both cards and the close icon get a
 * RatingClickListener with their own code. setRating keeps the star images and selectedRating in
 * step. The companion functions take the dialog as an argument, so code outside the dialog can
 * submit, share or dismiss. Submitting raises a stored prompt counter that stops at 2, hands the
 * chosen rating to RatingCallback and then closes the dialog.
 */
package com.lanbetec.albums.photomanager.dialoge

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.RatingClickListener
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob

class RatingDialog(
    val mContext: Context,
    themeResId: Int,
    val callback: RatingCallback
) : Dialog(mContext, themeResId) {

    /**
     * Starts at 4, so submitting without tapping a star reports four stars.
     */
    var selectedRating = 4

    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
    /**
     * Read once, when the dialog is built, and onRatingSubmitted increments this snapshot. A
     * second submit on the same instance therefore writes the same value again rather than
     * counting twice.
     */
    val rateCount = sharedPreferences.getInt("fastGalleryRateCount", DEFAULT_COUNT)
    val star1: ImageView?
    val star2: ImageView?
    val star3: ImageView?
    val star4: ImageView?
    val star5: ImageView?
    val cardLeft: CardView?
    val cardRight: CardView?
    val closeButton: ImageView?

    init {
        setContentView(R.layout.rating_dialogue)
        window!!.setGravity(Gravity.CENTER)
        setCancelable(true)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
        setCanceledOnTouchOutside(true)


        // The as ImageView cast throws if an id is missing from the layout or is not an ImageView,
        // so a layout mismatch fails at construction rather than at click time.
        star1 = findViewById<View>(R.id.imageView47) as ImageView
        star2 = findViewById<View>(R.id.imageView48) as ImageView
        star3 = findViewById<View>(R.id.imageView49) as ImageView
        star4 = findViewById<View>(R.id.imageView50) as ImageView
        star5 = findViewById<View>(R.id.imageView51) as ImageView
        cardLeft = findViewById(R.id.cardRemindLater)
        cardRight = findViewById(R.id.cardRatenow)
        closeButton = findViewById(R.id.imageView66)

        // Runs after every lookup above, because setupListeners dereferences each view field with
        // !!.
        setupListeners()
    }

    /**
     * Codes 0 to 4 go to star1 through star5, 5 to cardRight, 6 to cardLeft and 7 to the close
     * icon; RatingClickListener decides what each code does.
     */
    private fun setupListeners() {
        star1!!.setOnClickListener(RatingClickListener(this, 0))
        star2!!.setOnClickListener(RatingClickListener(this, 1))
        star3!!.setOnClickListener(RatingClickListener(this, 2))
        star4!!.setOnClickListener(RatingClickListener(this, 3))
        star5!!.setOnClickListener(RatingClickListener(this, 4))
        cardRight!!.setOnClickListener(RatingClickListener(this, 5))
        cardLeft!!.setOnClickListener(RatingClickListener(this, 6))
        closeButton!!.setOnClickListener(RatingClickListener(this, 7))
    }


    companion object {
        const val DEFAULT_COUNT = 0
        @JvmStatic fun onRatingSubmitted(dialog: RatingDialog) {
            var rateCount = dialog.rateCount
            // Caps the stored counter at 2. A stored 0 becomes 1 and 1 becomes 2, while 2 stays 2
            // and nothing is written.
            if (rateCount < 2) {
                rateCount++

                val editor = dialog.sharedPreferences.edit()
                editor.putInt("fastGalleryRateCount", rateCount)
                editor.apply()
            }

            // The callback runs before dismiss and receives whatever selectedRating holds,
            // including the default 4.
            dialog.callback.onRate(dialog.selectedRating)
            dialog.dismiss()
        }

        @JvmStatic fun shareApp(dialog: RatingDialog) {
            dialog.dismiss()

            val context = dialog.mContext
            // Both ad flags are set before the chooser is launched, as the share path in
            // FolderActionListener also does.
            AppOpenAdManager.isShowingAd = true
            GalleryGlob.isInterAdShowed = true
            try {
                // Creating share Intent
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    context.resources.getString(R.string.app_name)
                )
                // The resulting text is a newline and a space, the share sentence, a blank line,
                // the store URL built from this app's package name, then two newlines.
                val shareMessage = (("\n "
                        + context.resources.getString(R.string.txt_shareWithFriends)
                        + "\n") + "\n"
                        + "https://play.google.com/store/apps/details?id=" + context.packageName) + "\n\n"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                context.startActivity(Intent.createChooser(shareIntent, "choose one"))
            } catch (e: Exception) {
            }
        }


        @JvmStatic fun dismissDialog(dialog: RatingDialog) {
            dialog.dismiss()
        }
    }

    interface RatingCallback {
        fun onRate(stars: Int)
    }

    /**
     * Every star is reset to unselected first, then the first n are filled, so setRating(3) lights
     * star1 to star3. Values outside 1 to 5 leave all stars empty, while selectedRating keeps the
     * raw value assigned on the first line.
     */
    fun setRating(rating: Int) {
        selectedRating = rating

        star1!!.setImageResource(R.drawable.starnotselected)
        star2!!.setImageResource(R.drawable.starnotselected)
        star3!!.setImageResource(R.drawable.starnotselected)
        star4!!.setImageResource(R.drawable.starnotselected)
        star5!!.setImageResource(R.drawable.starnotselected)

        when (rating) {
            1 -> {
                star1!!.setImageResource(R.drawable.starselected)
                selectedRating = 1
            }

            2 -> {
                star1!!.setImageResource(R.drawable.starselected)
                star2!!.setImageResource(R.drawable.starselected)
                selectedRating = 2
            }

            3 -> {
                star1!!.setImageResource(R.drawable.starselected)
                star2!!.setImageResource(R.drawable.starselected)
                star3!!.setImageResource(R.drawable.starselected)
                selectedRating = 3
            }

            4 -> {
                star1!!.setImageResource(R.drawable.starselected)
                star2!!.setImageResource(R.drawable.starselected)
                star3!!.setImageResource(R.drawable.starselected)
                star4!!.setImageResource(R.drawable.starselected)
                selectedRating = 4
            }

            5 -> {
                star1!!.setImageResource(R.drawable.starselected)
                star2!!.setImageResource(R.drawable.starselected)
                star3!!.setImageResource(R.drawable.starselected)
                star4!!.setImageResource(R.drawable.starselected)
                star5!!.setImageResource(R.drawable.starselected)
                selectedRating = 5
            }
        }
    }

}
