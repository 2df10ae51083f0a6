/*
 * Runs every click for the home screen's exit sheet, buttons, bottom tabs and several dialogs
 * through one listener, with the action number fixed at construction choosing the branch. Each
 * branch works on the shared HomeActivity: it dismisses one of its dialogs (all accessed with !!),
 * starts another activity, or changes views in its binding. Some branches also write shared static
 * state: Constant.clickInt, the AppOpenAdManager and GalleryGlob flags, and the static adapters
 * and layout managers of FolderFragment and PhotoFragment. The grid and sort branches therefore
 * act on whichever tab clickInt last recorded. Several branches check hasMediaPermission first
 * and, when it is missing, only show a toast.
 */
package com.lanbetec.albums.photomanager

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.lanbetec.albums.photomanager.activity.FavouriteActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.RecycleBinActivity
import com.lanbetec.albums.photomanager.activity.SearchActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderMoreDialogListener
import com.lanbetec.albums.photomanager.activity.TrashActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.customClasses.PopupWindowDialog
import com.lanbetec.albums.photomanager.databinding.ActivityHomeBinding
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.fragment.FolderNameComparator
import com.lanbetec.albums.photomanager.fragment.PhotoFragment
import com.lanbetec.albums.photomanager.fragment.FolderMediaCountComparator
import com.lanbetec.albums.photomanager.fragment.FolderDateModifiedComparator
import com.lanbetec.albums.photomanager.lock.LockPasswordActivity
import com.lanbetec.albums.photomanager.model.FolderItems
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils

/**
 * action selects one branch of onClick and cannot change after construction, so an instance always
 * runs the same branch.
 */
class HomeMenuClickListener2(
    val homeActivity: HomeActivity,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored; the outcome depends only on action and the activity's current
     * state. Values 0 to 23 have their own branches, and any other value falls to the final else.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "ExitDialog_Exit_Btn_Clicked")
                // The sheet is dismissed before finishAffinity, so the dialog window is not still
                // attached when the activity and the others in its task finish.
                homeActivity.exitBottomSheet!!.dismiss()
                homeActivity.finishAffinity()
                // Marks an ad as showing and drops the held app-open ad. Branch 1 makes the same
                // pair of writes, and branch 15 sets the same isShowingAd flag before leaving for
                // system settings.
                AppOpenAdManager.isShowingAd = true
                AppOpenAdManager.appOpenAd = null
            }

            1 -> {
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "ExitDialog_Exit_Btn_Clicked")
                homeActivity.exitBottomSheet!!.dismiss()
                homeActivity.finishAffinity()
                AppOpenAdManager.isShowingAd = true
                AppOpenAdManager.appOpenAd = null
                // This is the only difference from branch 0: Constant.checkStart is reset to false
                // after the same exit steps.
                Constant.checkStart = false
            }

            2 -> {
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "ExitDialog_Dismiss_Btn_Clicked")
                // Only closes the sheet; the activity keeps running.
                homeActivity.exitBottomSheet!!.dismiss()
            }

            3 -> {
                MainApp.mFirebaseAnalytics.logEvent(
                    "ExitDialog_RateUs_Btn_Clicked",
                    Bundle()
                )
                // The thank-you toast is shown before the store page is launched, so it appears
                // whether or not that launch succeeds.
                Constant.showToast(
                    homeActivity,
                    homeActivity.resources.getString(R.string.thnks_for_rating)
                )
                homeActivity.exitBottomSheet!!.dismiss()
                try {
                    val intent: Intent = Intent() // perform ACTION_VIEW
                    intent.action = Intent.ACTION_VIEW
                    // The store details address is built from this app's own package name, which
                    // is appended as the id parameter.
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" +
                            homeActivity.getPackageName())
                    homeActivity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // When no installed activity can handle the view intent, the exception is only
                    // printed and the sheet stays dismissed.
                    e.printStackTrace()
                }
            }

            4 -> {
                // Opens the purchase screen with no permission check and no analytics event.
                val intent: Intent = Intent(homeActivity, PurchaseGalleryActivity::class.java)
                homeActivity.startActivity(intent)
            }

            5 -> {
                // This is the permission gate also used by branches 7, 9, 10 and 11. Without media
                // access only the toast appears; the literal 0 is Toast.LENGTH_SHORT.
                if (!homeActivity.hasMediaPermission()) {
                    Toast.makeText(
                        homeActivity,
                        homeActivity.getString(R.string.enable_permission),
                        0
                    ).show()
                } else {
                    MainApp.mFirebaseAnalytics.logEvent(
                        "HomeAct_Search_Btn_Clicked",
                        Bundle()
                    )
                    // Refreshes the folder adapter through the static HomeActivity helper before
                    // leaving the screen, as branches 6, 9, 10 and 11 also do.
                    HomeActivity.refreshFolderAdapter()
                    Intent(
                        homeActivity,
                        SearchActivity::class.java
                    ).also { homeActivity.startActivity(it) }
                }
            }

            6 -> {
                MainApp.mFirebaseAnalytics.logEvent(
                    "HomeAct_Favourite_Btn_Clicked",
                    Bundle()
                )
                // Unlike the neighbouring branches, the favourites screen opens without a media
                // permission check.
                HomeActivity.refreshFolderAdapter()
                Intent(
                    homeActivity,
                    FavouriteActivity::class.java
                ).also { homeActivity.startActivity(it) }
            }

            7 -> {
                if (!homeActivity.hasMediaPermission()) {
                    Toast.makeText(
                        homeActivity,
                        homeActivity.getString(R.string.enable_permission),
                        0
                    ).show()
                } else {
                    // An empty stored password means none has been set yet, so the lock screen
                    // receives "CreatePassword"; any stored password sends "Unlock" instead.
                    val type = if (MainApp.getPassword().isEmpty()) {
                        "CreatePassword"
                    } else {
                        "Unlock"
                    }

                    Intent(homeActivity, LockPasswordActivity::class.java).also { intent ->
                        intent.putExtra("Type", type)
                        homeActivity.startActivity(intent)
                    }
                }
            }

            8 -> {
                MultiModeCallback.logEvent(
                    MainApp.mFirebaseAnalytics,
                    "HomeAct_Trash_Btn_Clicked"
                )
                // On Android 11 (API 30) and newer the click opens RecycleBinActivity; older
                // versions open TrashActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Intent(
                        homeActivity,
                        RecycleBinActivity::class.java
                    ).also { homeActivity.startActivity(it) }
                } else {
                    Intent(
                        homeActivity,
                        TrashActivity::class.java
                    ).also { homeActivity.startActivity(it) }
                }
            }

             9 -> {
                if (!homeActivity.hasMediaPermission()) {
                    Toast.makeText(
                        homeActivity,
                        homeActivity.getString(R.string.enable_permission),
                        0
                    ).show()
                } else {
                    MainApp.mFirebaseAnalytics.logEvent(
                        "HomeAct_More_Btn_Clicked",
                        Bundle()
                    )
                    HomeActivity.refreshFolderAdapter()
                    val anchor: ImageView =
                        (homeActivity.binding as ActivityHomeBinding).imageViewSecond
                    // Anchors the more-options popup to imageViewSecond and passes a
                    // ShowFolderMoreDialogListener built on the same activity; the created popup
                    // is not kept in a variable.
                    PopupWindowDialog(anchor, homeActivity, ShowFolderMoreDialogListener(homeActivity))
                }
            }

            10 -> {
                if (!homeActivity.hasMediaPermission()) {
                    Toast.makeText(
                        homeActivity,
                        homeActivity.getString(R.string.enable_permission),
                        0
                    ).show()
                } else {
                    //when click on Photos
                    MainApp.mFirebaseAnalytics.logEvent(
                        "HomeAct_Photos_Btn_Clicked",
                        Bundle()
                    )
                    (homeActivity.binding as ActivityHomeBinding).viewPager.currentItem = 0
                    (homeActivity.binding as ActivityHomeBinding).linearLayoutFifth.visibility =
                        View.GONE
                    HomeActivity.refreshFolderAdapter()
                    // clickInt 0 marks the Photos tab (pager page 0), and branches 17 and 22 read
                    // it later. The lines below give the Photos label the accent colour and its
                    // selected icon, and reset the Albums label and icon, mirroring branch 11;
                    // linearLayoutFifth is hidden on this tab.
                    Constant.clickInt = 0
                    (homeActivity.binding as ActivityHomeBinding).textViewThird.setTextColor(
                        homeActivity.accentColor
                    )
                    (homeActivity.binding as ActivityHomeBinding).textViewSecond.setTextColor(
                        homeActivity.textColorPrimary
                    )
                    (homeActivity.binding as ActivityHomeBinding).imageViewSixth.setImageResource(
                        R.drawable.photo_selected_trans
                    )
                    (homeActivity.binding as ActivityHomeBinding).imageViewFifth.setImageResource(
                        R.drawable.album_unselected_trans
                    )
                }
            }

             11 -> {
                if (!homeActivity.hasMediaPermission()) {
                    Toast.makeText(
                        homeActivity,
                        homeActivity.getString(R.string.enable_permission),
                        0
                    ).show()
                } else {
                    //when click on Albums
                    MultiModeCallback.logEvent(
                        MainApp.mFirebaseAnalytics,
                        "HomeAct_Albums_Btn_Clicked"
                    )
                    // clickInt 1 marks the Albums tab (pager page 1), which is the only state in
                    // which branches 17 and 22 act on the folder list. linearLayoutFifth is shown
                    // on this tab, and the colours and icons are the reverse of branch 10.
                    Constant.clickInt = 1
                    (homeActivity.binding as ActivityHomeBinding).viewPager.currentItem = 1
                    (homeActivity.binding as ActivityHomeBinding).linearLayoutFifth.visibility =
                        View.VISIBLE
                    HomeActivity.refreshFolderAdapter()
                    (homeActivity.binding as ActivityHomeBinding).textViewThird.setTextColor(
                        homeActivity.textColorPrimary
                    )
                    (homeActivity.binding as ActivityHomeBinding).textViewSecond.setTextColor(
                        homeActivity.accentColor
                    )
                    (homeActivity.binding as ActivityHomeBinding).imageViewSixth.setImageResource(
                        R.drawable.photo_unselected_trans
                    )
                    (homeActivity.binding as ActivityHomeBinding).imageViewFifth.setImageResource(
                        R.drawable.album_selected_trans
                    )
                }
            }

            12 -> {
                    // Branches 12 and 13 do the same thing: they only close the feedback dialog.
                    homeActivity.feedbackDialog!!.dismiss()
            }
            13 -> {
                    homeActivity.feedbackDialog!!.dismiss()
            }

            14 -> { // Close dialog only
                homeActivity.permissionDialog!!.dismiss()
            }

            15 -> { // Close dialog and go to settings
                homeActivity.permissionDialog!!.dismiss()
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                // The package-scheme URI opens this app's own details page in system settings. It
                // is launched through settingsLauncher so that the return is delivered to the
                // activity's registered result callback.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", homeActivity.packageName, null)
                }
                homeActivity.settingsLauncher.launch(intent)
            }

            16 -> {
                // Branches 16, 19 and 21 repeat branch 14: they only close the permission dialog.
                homeActivity.permissionDialog!!.dismiss()
            }

            17 ->{
                homeActivity.permissionDialog!!.dismiss()
                // Applies homeActivity.gridColumns to the tab named by clickInt; any value other
                // than 0 or 1 only closes the dialog. For example, gridColumns 4 on Albums saves 4
                // and installs a new four-column GridLayoutManager on the folder list.
                if (Constant.clickInt == 1) {
                    Constant.getInstance().setCountFolder(
                        homeActivity,
                        "prefViewAsFolder",
                        homeActivity.gridColumns
                    )
                    FolderFragment.gridSpanCount = homeActivity.gridColumns
                    // FolderFragment.binding is asserted non-null, so this path needs the folder
                    // fragment's view to exist. The photo path below uses safe calls and does
                    // nothing when its layout manager or adapter is absent.
                    FolderFragment.binding!!.folderList.layoutManager =
                        GridLayoutManager(
                            FolderFragment.fragmentActivity,
                            FolderFragment.gridSpanCount
                        )
                    // A full rebind is used because every cell's size depends on the new column
                    // count.
                    FolderFragment.folderAdapter?.notifyDataSetChanged()
                } else if (Constant.clickInt == 0) {
                    Constant.getInstance().setCountPhoto(
                        homeActivity,
                        "prefViewAsPhotoFrg",
                        homeActivity.gridColumns
                    )
                    PhotoFragment.spanCount = homeActivity.gridColumns
                    // The photo grid keeps its existing layout manager and only changes its span
                    // count, whereas the folder grid gets a new GridLayoutManager.
                    PhotoFragment.gridLayoutManager?.spanCount = PhotoFragment.spanCount
                    PhotoFragment.photoAdapter?.notifyDataSetChanged()
                }
            }

            18 -> {
                homeActivity.promptDialog!!.dismiss()
            }

            19 -> {
                homeActivity.permissionDialog!!.dismiss()
            }

            20 -> {
                // On Android 13 (API 33) and newer, a counter stored under
                // askNotificationPermission counts visits to this branch and decides which
                // permission check is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    //Android 13 =API33

                    homeActivity.sharedPreferences =
                        homeActivity.getSharedPreferences(
                            "askNotificationPermission",
                            Context.MODE_PRIVATE
                        )
                    homeActivity.displayIndex = homeActivity.sharedPreferences.getInt("askNotificationPermission", 0)

                    // The counter is incremented and stored, then read back. A stored 0 becomes 1
                    // and passes the test below, while a stored 1 becomes 2 and goes to the else
                    // path.
                    homeActivity.displayIndex = homeActivity.displayIndex + 1
                    homeActivity.sharedPreferences.edit()
                        .putInt("askNotificationPermission", homeActivity.displayIndex)
                        .apply()
                    // apply updates the in-memory preferences immediately, so this read already
                    // returns the incremented value even though the disk write may still be
                    // pending.
                    homeActivity.displayIndex = homeActivity.sharedPreferences.getInt("askNotificationPermission", 0)

                    // Both paths end the same way: initAfterPermission when access is present,
                    // otherwise hiding the pager, showing linearLayoutThird and requesting
                    // permissions. The first visit tests hasMediaPermission, and later visits test
                    // Utils.checkPermissionIsGranted.
                    if (homeActivity.displayIndex < 2) {
                        ///////// ask permission ////////////
                        if (!homeActivity.hasMediaPermission()) {
                            (homeActivity.binding as ActivityHomeBinding).viewPager.visibility =
                                View.GONE
                            (homeActivity.binding as ActivityHomeBinding).linearLayoutThird.visibility =
                                View.VISIBLE


                            // The pager is hidden and linearLayoutThird shown before the request,
                            // so only that layout is visible while the request is pending.
                            homeActivity.requestMediaPermissions()
                        } else {
                            // We have permission, initialize with normal functionality
                            homeActivity.initAfterPermission()
                        }

                    } else {
                        if (Utils.checkPermissionIsGranted(homeActivity)) {
                            homeActivity.initAfterPermission()
                        } else {
                            (homeActivity.binding as ActivityHomeBinding).viewPager.visibility =
                                View.GONE
                            (homeActivity.binding as ActivityHomeBinding).linearLayoutThird.visibility =
                                View.VISIBLE

                            homeActivity.requestMediaPermissions()

                        }
                    }

                } else {

                    // Below API 33 there is no counter; hasMediaPermission alone chooses between
                    // requesting access and initialising.
                    if (!homeActivity.hasMediaPermission()) {
                        (homeActivity.binding as ActivityHomeBinding).viewPager.visibility =
                            View.GONE
                        (homeActivity.binding as ActivityHomeBinding).linearLayoutThird.visibility =
                            View.VISIBLE

                        homeActivity.requestMediaPermissions()
                    } else {
                        // We have permission, initialize with normal functionality
                        homeActivity.initAfterPermission()
                    }

                }
            }

            21 -> {
                homeActivity.permissionDialog!!.dismiss()
            }

            22 -> {

                homeActivity.permissionDialog!!.dismiss()
                // Re-sorts only while the Albums tab is active (clickInt 1). dialogColumnCount
                // picks the sort key: 0 for name, 1 for media count and 2 for date modified.
                if (Constant.clickInt == 1) {

                    val checkedColumn = homeActivity.dialogColumnCount
                    // adEnabledFlag is asserted non-null, so the dialog must have set it before
                    // this click; here it serves as the sort order.
                    val checkOrder = homeActivity.adEnabledFlag!!

                    val fragment = FolderFragment.folderAdapter

                    if (fragment != null) {
                        // the comparator is reversed when the order flag is false
                        val sortedList = when (checkedColumn) {
                            0 -> if (!checkOrder) fragment.folderItems.sortedWith(
                                FolderNameComparator().reversed()
                            ) else fragment.folderItems.sortedWith(
                                FolderNameComparator()
                            )

                            // For example, column 1 with the flag false sorts folders by
                            // FolderMediaCountComparator reversed.
                            1 -> if (!checkOrder) fragment.folderItems.sortedWith(
                                FolderMediaCountComparator().reversed()
                            ) else fragment.folderItems.sortedWith(
                                FolderMediaCountComparator()
                            )

                            2 -> if (!checkOrder) fragment.folderItems.sortedWith(
                                FolderDateModifiedComparator().reversed()
                            ) else fragment.folderItems.sortedWith(
                                FolderDateModifiedComparator()
                            )

                            else -> null
                        }

                        // A column value outside 0 to 2 yields null, which leaves the list
                        // untouched; the choice is still saved below.
                        if (sortedList != null) {
                            // sortedWith returns a new list, so it is assigned back to folderItems
                            // before the adapter is notified and the sorted list is passed to
                            // showFolderList.
                            fragment.folderItems = sortedList
                            FolderFragment.folderAdapter!!.notifyDataSetChanged()

                            FolderFragment.showFolderList(sortedList)
                        }
                    }
                    // The sort key and order are saved even when no folder adapter exists yet, so
                    // the stored choice is available to later reads of these keys.
                    Constant.getInstance().setInt(
                        homeActivity,
                        "prefSortByFolder",
                        homeActivity.dialogColumnCount
                    )
                    Constant.getInstance().SetBoolean(
                        homeActivity,
                        "prefSortOrderFolder",
                        homeActivity.adEnabledFlag!!
                    )
                }
            }

            23 -> {
                // The safe call makes this a no-op when appUpdateManager is null.
                homeActivity.appUpdateManager?.completeUpdate()
            }

            else -> {
                // Any other action closes the permission dialog and asks for media access again
                // only if it is still missing.
                homeActivity.permissionDialog!!.dismiss()

                if (!homeActivity.hasMediaPermission()) {
                    homeActivity.requestMediaPermissions()
                }
            }

        }
    }
}
