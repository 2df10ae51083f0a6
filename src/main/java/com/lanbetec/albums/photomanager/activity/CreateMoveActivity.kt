/*
 * Shows the media list from MediaUtils in a four-column grid so the user can pick items and move
 * them into the folder named by the "folderName" extra. Picks live in
 * CreatePhotoAdapter.selectedItems, and CreateRefreshCoroutine copies them into the companion
 * selectedItems. On Android 11 and later it hands them to Utils.moveMedia with moveLauncher, whose
 * RESULT_OK callback runs MoveFilesCoroutine; on older versions it starts a
 * Utils.LockAddTask29Coroutine. Both paths end in a listener that clears the selections and
 * finishes the activity reached through the static createMoveAct, and onDestroy cancels whichever
 * move job exists.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import com.lanbetec.albums.photomanager.MultiModeCallback
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.lanbetec.albums.photomanager.MultiActionClickListener
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.adapter.CreatePhotoAdapter
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.databinding.ActivityCreateMoveBinding
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.db.VideoDatabase
import com.lanbetec.albums.photomanager.dialoge.PremiumDialog
import com.lanbetec.albums.photomanager.helper.MoveFilesCoroutine
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils

import java.io.File

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateMoveActivity : BaseActivity<ActivityCreateMoveBinding>() {

    private lateinit var videoDao: VideoDao
    var photoAdapter: CreatePhotoAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Destination folder; both move paths dereference it with !!, so initView must have run before
     * a move starts.
     */
    var folder: File? = null
    private var premiumDialog: PremiumDialog? = null
    /**
     * Passed with !! to both move tasks, so it must be non-null by the time either path runs.
     */
    var dialog: Dialog? = null

    override fun inflateBinding(): ActivityCreateMoveBinding =
        ActivityCreateMoveBinding.inflate(layoutInflater)

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {

        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), MultiTypeCallbackDispatcher(6))

        // Stores this instance statically so the nested coroutine class and the completion
        // listeners can reach it via getActivity; a newer instance overwrites it.
        createMoveAct = this

        // A missing extra yields null, and null.toString() gives the text "null", so folder is
        // never null after this line.
        val totalImagesPaths = intent.getStringExtra("folderName")
        videoDao = VideoDatabase.getInstance(this).videoDao()

        Gallery_Googlinterads.googleinter_show(this,"CreateMoveAct_initView")

        folder = File(totalImagesPaths.toString())
        with(binding) {
            photoAdapter = CreatePhotoAdapter()
            layoutManager = GridLayoutManager(this@CreateMoveActivity, 4)

            recyclerView.apply {
                adapter = photoAdapter
                layoutManager = this@CreateMoveActivity.layoutManager

                itemAnimator = SlideInUpAnimator(OvershootInterpolator(1f))

                layoutManager?.isItemPrefetchEnabled = true
            }

            // When mediaList is null, neither the adapter nor the empty-state layout is touched;
            // otherwise secondLayout shows only for an empty list.
            MediaUtils.mediaList?.let {
                with(photoAdapter) {
                    this?.items = it
                    this?.notifyDataSetChanged()
                }

                if (it.isEmpty()) {
                    secondLayout.visibility = View.VISIBLE
                } else {
                    secondLayout.visibility = View.GONE
                }
            }

            imageView.setOnClickListener(MultiActionClickListener(this@CreateMoveActivity, 0))
            firstLayout.setOnClickListener(ActionClickListener(this@CreateMoveActivity, 0))
            // With items selected, back only clears the selection and refreshes the grid; with
            // none selected it finishes the screen.
            onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (CreatePhotoAdapter.selectedItems.isEmpty()) {

                        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "CreateMoveAct_OnBack")

                        with(photoAdapter){
                            this?.let {
                                CreatePhotoAdapter.selectedItems.clear()
                                it.notifyDataSetChanged()
                            }
                        }
                        finish()
                    }        else {
                        with(photoAdapter){
                            this?.let {
                                CreatePhotoAdapter.selectedItems.clear()
                                it.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "CreateMoveAct_initView")

    }

    override fun onDestroy() {
        super.onDestroy()

        // Null-checked cancels cover whichever path ran; a path that never started leaves its
        // field null.
        moveCoroutine?.cancel()

        refreshCoroutine?.job?.cancel()

        lockTask?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // A visible dialog forces isShowingAd true; otherwise a pending isInterAdShowed flag is
        // consumed and isShowingAd is left as is, and only with no flag does isShowingAd drop to
        // false.
        if (dialog == null || !dialog?.isShowing!!) {
            if (premiumDialog == null || !premiumDialog!!.isShowing) {
                if (!GalleryGlob.isInterAdShowed) AppOpenAdManager.isShowingAd = false
                else GalleryGlob.isInterAdShowed = false

            } else AppOpenAdManager.isShowingAd = true
        } else AppOpenAdManager.isShowingAd = true
    }

    override fun onResume() {
        super.onResume()
        // Same as onPause; e.g. with isInterAdShowed set, onPause clears the flag and this resume
        // then sets isShowingAd false.
        if (dialog == null || !dialog?.isShowing!!) {
            if (premiumDialog == null || !premiumDialog!!.isShowing) {
                if (!GalleryGlob.isInterAdShowed) AppOpenAdManager.isShowingAd = false
                else GalleryGlob.isInterAdShowed = false
            } else AppOpenAdManager.isShowingAd = true
        } else AppOpenAdManager.isShowingAd = true

        // The flag is reset before the dialog is built, so one set flag shows the premium dialog
        // once; while it is open, pause and resume keep isShowingAd true.
        if (GalleryGlob.interCountBoolean) {
            GalleryGlob.interCountBoolean = false
            premiumDialog = PremiumDialog(this@CreateMoveActivity, R.style.FullScreenDialog)
            premiumDialog?.let {
                it.show()
            }
        }
    }

    /**
     * Kept as fields so onDestroy can cancel them; lockTask is filled through the
     * onLockTaskCreated callback.
     */
    var moveCoroutine: MoveFilesCoroutine? = null
    var refreshCoroutine: CreateRefreshCoroutine? = null
    var lockTask: Utils.LockAddTask29Coroutine? = null

    /**
     * Runs on the main thread under its own SupervisorJob; job is public so the owner can cancel
     * the whole scope.
     */
    class CreateRefreshCoroutine(
        private val activity: Activity,
        private val dialog: Dialog,
        private val onLockTaskCreated: (Utils.LockAddTask29Coroutine) -> Any?
    ) {
        val job = SupervisorJob()
        private val scope = CoroutineScope(job + Dispatchers.Main)

        fun start() {
            scope.launch {
                // Checked again after the IO hop because the activity can finish while the
                // coroutine is suspended.
                if (activity.isFinishing || activity.isDestroyed) return@launch

                val success = withContext(Dispatchers.IO) {
                    try {
                        // Snapshots the adapter's selection into the companion list, which
                        // moveLauncher later reads even if the adapter set is cleared meanwhile,
                        // for example by back.
                        selectedItems.clear()
                        selectedItems.addAll(CreatePhotoAdapter.selectedItems)
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }

                if (activity.isFinishing || activity.isDestroyed) return@launch
                if (success) {
                    // With both flags set, the next onPause consumes isInterAdShowed and keeps
                    // isShowingAd true, and the following onResume resets it to false.
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true

                    // Android 11 and later goes through moveMedia and moveLauncher; older versions
                    // run the lock task directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val activity = getActivity()
                        Utils.moveMedia(
                            activity,
                            CreatePhotoAdapter.selectedItems,
                            activity.moveLauncher,
                            "move",
                            dialog
                        )
                    } else {
                        // Reads videoDao, dialog and folder from the static activity; a null
                        // dialog or folder throws here.
                        val task = Utils.LockAddTask29Coroutine(
                            getActivity(),
                            getActivity().videoDao,
                            getActivity().dialog!!,
                            CreatePhotoAdapter.selectedItems,
                            getActivity().folder!!.path,
                            "move",
                            CreateRefreshMoveListener()
                        )

                        // Hand the task to the caller before starting it
                        this@CreateRefreshCoroutine.onLockTaskCreated(task)

                        task.start()
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the Activity Result API requires. On RESULT_OK the companion snapshot goes to
     * MoveFilesCoroutine.
     */
    private val moveLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        // Any result other than RESULT_OK leaves both selection lists unchanged and the screen
        // open.
        if (it.resultCode == RESULT_OK) {
            // Uses the companion snapshot rather than the adapter set; the task is stored so
            // onDestroy can cancel it.
            moveCoroutine = MoveFilesCoroutine(
                this,
                folder!!.path,
                selectedItems,
                "move",
                dialog!!,
                MoveLauncherCompleteListener()
            )
            moveCoroutine?.start()
        }
    }

    /**
     * Static state outlives each activity instance and is shared between the coroutine class and
     * both listeners.
     */
    companion object {
        lateinit var createMoveAct: CreateMoveActivity
        fun getActivity(): CreateMoveActivity {
            return createMoveAct
        }

        /**
         * Both completion listeners clear this list after a move finishes.
         */
        val selectedItems = ArrayList<MediaItems>()
    }

}
