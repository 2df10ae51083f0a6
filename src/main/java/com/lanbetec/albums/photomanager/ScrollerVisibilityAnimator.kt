/*
 * Animates a view's horizontal and vertical scale to the given value over 100 ms, using the view's
 * property animator. Its cancel handlers write the target scale directly, so a cancelled run still
 * leaves the view at the requested size.
 */
package com.lanbetec.albums.photomanager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.lanbetec.albums.photomanager.customClasses.RecyclerViewFastScroller

class ScrollerVisibilityAnimator(
    scroller: RecyclerViewFastScroller,
    val view: View,
    val scale: Float
) : Runnable {

    override fun run() {
        view.animate()
            .scaleX(scale)
            .setDuration(100)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    view.scaleX = scale
                }
            })
        view.animate()
            .scaleY(scale)
            .setDuration(100)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    view.scaleX = scale
                    view.scaleY = scale
                }
            })
    }
}
