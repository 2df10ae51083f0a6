/*
 * When the dialog closes, sets the shared holder to 4 and redraws five icons: the first four get
 * rating_unseted and the fifth gets rating_seted.
 */
package com.lanbetec.albums.photomanager

import android.content.DialogInterface
import android.widget.ImageView
import com.lanbetec.albums.photomanager.activity.HomeActivity
import kotlin.jvm.internal.Ref

class DismissIconResetListener(
    val displayState: Ref.IntRef,
    activity: HomeActivity,
    val firstIcon: ImageView,
    val secondIcon: ImageView,
    val thirdIcon: ImageView,
    val fourthIcon: ImageView,
    val fifthIcon: ImageView
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Because this is a Ref.IntRef, the code that created the listener reads 4 from the same
        // holder after the dialog is dismissed.
        displayState.element = 4
       firstIcon.setImageResource(R.drawable.rating_unseted)
        secondIcon.setImageResource(R.drawable.rating_unseted)
        thirdIcon.setImageResource(R.drawable.rating_unseted)
        fourthIcon.setImageResource(R.drawable.rating_unseted)
        fifthIcon.setImageResource(R.drawable.rating_seted)
    }
}
