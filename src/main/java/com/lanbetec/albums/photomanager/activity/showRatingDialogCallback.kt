package com.lanbetec.albums.photomanager.activity

import android.content.Intent
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.dialoge.RatingDialog
import com.lanbetec.albums.photomanager.utilsClass.Constant

/**
 * The home screen's answer to the rating dialog: four or five stars open the store page, fewer
 * open the feedback screen with the rating.
 */
class showRatingDialogCallback(val activity: HomeActivity) : RatingDialog.RatingCallback {
    override fun onRate(stars: Int) {
        AppOpenAdManager.isShowingAd = true
        if (stars >= 4) {
            Constant.openStore(activity)
        } else {
            activity.startActivity(Intent(activity, FeedbackActivity::class.java).putExtra("star", stars))
        }
    }
}
