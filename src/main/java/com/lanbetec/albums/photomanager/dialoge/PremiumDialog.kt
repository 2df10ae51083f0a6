/*
 * Builds a full-width, centered dialog from the premium layout that the user cannot dismiss
 * directly, and routes its clicks to PremiumDialogClickListener. The close icon gets its own
 * listener with action code 0, while the text view and the card share one listener with code 1.
 * All wiring happens in the constructor, so the dialog is ready to show as soon as it is created.
 */
package com.lanbetec.albums.photomanager.dialoge

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.lanbetec.albums.photomanager.PremiumDialogClickListener
import com.lanbetec.albums.photomanager.R

class PremiumDialog(val mContext: Context, any: Int) : Dialog(mContext, any) {
    val textView: TextView?
    val closeButton: ImageView?
    val cardView: CardView?
    init {
        // Inflate the custom layout for the dialog
        setContentView(R.layout.premium_dailogue)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(android.view.Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }

        // Back presses and taps outside are both blocked, so the dialog stays open until click
        // handling or other code calls dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        textView = findViewById(R.id.text9)
        closeButton = findViewById(R.id.imageView6)
        cardView = findViewById(R.id.cardPreimum)

        closeButton?.setOnClickListener(PremiumDialogClickListener(this, DEFAULT_VALUE))


        val clickListener = PremiumDialogClickListener( this, 1)

        textView?.setOnClickListener(clickListener)
        cardView?.setOnClickListener(clickListener)
    }



    companion object {
        const val DEFAULT_VALUE = 0
    }
}
