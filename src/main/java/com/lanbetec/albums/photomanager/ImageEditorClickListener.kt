/*
 * Routes the image editor's buttons through one listener; the actionId fixed at construction picks
 * what a click does. The listener keeps no state of its own. It reads and writes
 * ImageEditorActivity fields (originalBitmap, isModified, currentTool, the filter values) and the
 * shared Constant.tempbitmap, and toggles views through the activity's binding. Actions 7, 8 and
 * 12 open a tool and set currentTool to 1, 2 or 3, and action 6 reads currentTool to close that
 * tool's panel, so these numbers must stay in step. Actions 2 and 6 commit a staged
 * Constant.tempbitmap into originalBitmap, and action 4 writes its crop straight into both.
 */
package com.lanbetec.albums.photomanager

import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.lanbetec.albums.photomanager.activity.ImageEditorActivity
import com.lanbetec.albums.photomanager.databinding.ActivityImageEditorBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.theartofdev.edmodo.cropper.CropImageView

class ImageEditorClickListener(private val activity: ImageEditorActivity, val actionId: Int) :
    View.OnClickListener {

    /**
     * The getter reads activity.binding on every access instead of caching it.
     */
    private val binding: ActivityImageEditorBinding
        get() = activity.binding

    // actionId selects which editor control this listener serves
    override fun onClick(view: View) {
        when (actionId) {
            // Shows only the third of the three sliders, labelled rotate. applyThemeColors runs
            // first, then the adjust card and icon get their selected colors.
            0 -> {
                binding.valueText.text = activity.getString(R.string.rotate)
                binding.seekBar.visibility = View.GONE
                binding.seekBarSecond.visibility = View.GONE
                binding.seekBarThird.visibility = View.VISIBLE

                activity.applyThemeColors()

                binding.adjustCard.setCardBackgroundColor(activity.getColor(R.color.card_background_color))
                binding.adjustIcon.setColorFilter(
                    ContextCompat.getColor(activity, R.color.textColor),
                    PorterDuff.Mode.SRC_IN
                )
            }

            // Cancel path: redraws the unchanged originalBitmap and closes the tool panel without
            // committing anything.
            1 -> {
                // Glide.with throws for a destroyed activity, so every preview load in this
                // listener is behind this lifecycle check.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    Glide.with(activity)
                        .load(activity.originalBitmap)
                        .into(binding.rotateIcon)
                }
                activity.resetToolPanel()
            }

            // Commits a staged edit if Constant.tempbitmap holds one, making it originalBitmap and
            // marking the image modified. With nothing staged, the panel just closes.
            2 -> {
                val tempBitmap = Constant.tempbitmap
                if (tempBitmap != null) {
                    activity.isModified = true
                    activity.originalBitmap = tempBitmap
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        Glide.with(activity)
                            .load(activity.originalBitmap)
                            .into(binding.rotateIcon)
                    }
                    activity.resetToolPanel()
                    // Runs only after a committed change; the cancel paths (1, 3, 5) skip it.
                    activity.updateUndoButton()
                } else {
                    activity.resetToolPanel()
                }
            }

            // Cancel from the crop view. The box is left free-form (ratio 1:1 but not fixed), so
            // the next crop is unconstrained.
            3 -> {
                val cropView = binding.cropImageView
                cropView.setAspectRatio(1, 1)
                cropView.setFixedAspectRatio(false)
                if (!activity.isDestroyed && !activity.isFinishing) {
                    Glide.with(activity)
                        .load(activity.originalBitmap)
                        .into(binding.rotateIcon)
                }
                activity.resetToolPanel()
            }

            // Applies the crop. Both the selection rectangle and the produced bitmap must have
            // positive width and height. A 0×N rectangle shows "Invalid crop area", and an empty
            // or thrown result shows "Crop failed"; in neither case is originalBitmap changed.
            4 -> {
                val cropRect: Rect? = binding.cropImageView.cropRect
                if (cropRect != null && cropRect.width() > 0 && cropRect.height() > 0) {
                    try {
                        val finalBitmap = binding.cropImageView.croppedImage
                        if (finalBitmap != null && finalBitmap.width > 0 && finalBitmap.height > 0) {
                            activity.isModified = true
                            // The crop goes into both the staging slot and originalBitmap, so a
                            // later commit of tempbitmap reuses this crop, not an older edit.
                            Constant.tempbitmap = finalBitmap
                            activity.originalBitmap = finalBitmap
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                Glide.with(activity)
                                    .load(finalBitmap)
                                    .into(binding.rotateIcon)
                            }
                            activity.resetToolPanel()
                            activity.updateUndoButton()
                        } else {
                            Constant.showToast(activity, "Crop failed")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Constant.showToast(activity, "Crop failed")
                    }
                } else {
                    Constant.showToast(activity, "Invalid crop area")
                }
            }

            // Same cancel path as action 1.
            5 -> {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    Glide.with(activity)
                        .load(activity.originalBitmap)
                        .into(binding.rotateIcon)
                }
                activity.resetToolPanel()
            }

            // Back or close for the active tool. It commits any staged bitmap, clears the staging
            // slot, restores the main layout, then hides the panel that currentTool names. With
            // currentTool 0 no panel is open, so the press goes to handleBackPress instead.
            6 -> {
                val tempBitmap = Constant.tempbitmap
                if (tempBitmap != null) {
                    activity.isModified = true
                    activity.originalBitmap = tempBitmap
                }
                if (!activity.isDestroyed && !activity.isFinishing) {
                    Glide.with(activity)
                        .load(activity.originalBitmap)
                        .into(binding.rotateIcon)
                }

                // Cleared after use so a later action 2 or 6 cannot commit the same edit again.
                Constant.tempbitmap = null
                binding.rotateIcon.visibility = View.VISIBLE
                binding.optionsLayout.visibility = View.VISIBLE
                binding.bottomBarLayout.visibility = View.VISIBLE
                when (activity.currentTool) {
                    // Crop tool, opened by action 7; also rebuilds the aspect-ratio list.
                    1 -> {
                        activity.currentTool = 0
                        binding.cropImageView.visibility = View.GONE
                        binding.adjustLayout.visibility = View.GONE
                        activity.setupAspectRatioList()
                    }

                    // Rotate tool, opened by action 8.
                    2 -> {
                        activity.currentTool = 0
                        binding.rotateLayout.visibility = View.GONE
                    }

                    // Adjust tool, opened by action 12; the label goes back to the crop text that
                    // action 15 also uses.
                    3 -> {
                        activity.currentTool = 0
                        binding.toolbarLayout.visibility = View.GONE
                        binding.valueText.text = activity.getString(R.string.crop)
                    }

                    else -> {
                        activity.handleBackPress()
                    }
                }
                activity.updateUndoButton()
            }

            // Opens the crop tool. It clears cropImageView and reloads it from originalBitmap with
            // free-form guidelines, hides the preview and bars, and sets currentTool to 1 for
            // action 6.
            7 -> {
                val cropView = binding.cropImageView
                cropView.clearImage()
                if (!activity.isDestroyed && !activity.isFinishing) {
                    Glide.with(activity)
                        .load(activity.originalBitmap)
                        .into(binding.rotateIcon)
                }
                binding.cropImageView.setImageBitmap(activity.originalBitmap)
                binding.cropImageView.setFixedAspectRatio(false)
                binding.cropImageView.setGuidelines(CropImageView.Guidelines.ON)
                binding.cropImageView.setFixedAspectRatio(false)

                binding.rotateIcon.visibility = View.GONE
                binding.rotateLayout.visibility = View.GONE
                binding.toolbarLayout.visibility = View.GONE
                binding.optionsLayout.visibility = View.GONE
                binding.bottomBarLayout.visibility = View.GONE
                binding.cropImageView.visibility = View.VISIBLE
                binding.adjustLayout.visibility = View.VISIBLE
                activity.startLayoutAnimation(binding.adjustLayout)
                activity.currentTool = 1
            }

            // Opens the rotate tool. With a null originalBitmap the preview load is skipped, but
            // the panel still opens with currentTool 2.
            8 -> {
                val cropView = binding.cropImageView
                cropView.clearImage()
                activity.originalBitmap?.let { originalBitmap ->
                    if (!activity.isDestroyed && !activity.isFinishing) {

                        Glide.with(activity)
                            .load(originalBitmap)
                            .into(binding.rotateIcon)
                    }
                }
                activity.currentTool = 2

                binding.rotateIcon.visibility = View.VISIBLE
                binding.rotateLayout.visibility = View.VISIBLE
                activity.startLayoutAnimation(binding.rotateLayout)

                binding.toolbarLayout.visibility = View.GONE
                binding.cropImageView.visibility = View.GONE
                binding.adjustLayout.visibility = View.GONE
                binding.optionsLayout.visibility = View.GONE
                binding.bottomBarLayout.visibility = View.GONE
            }

            // Back dialog: 9 only closes the dialog and stays in the editor; 10 also finishes the
            // activity.
            9 -> {
                activity.backDialog.dismiss()
            }

            10 -> {
                activity.backDialog.dismiss()
                activity.finish()
            }

            // Goes through the dispatcher so registered back callbacks run.
            11 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            // Opens the adjust tool with all three sliders at 50.
            12 -> {
                binding.seekBarThird.progress = 50
                binding.seekBar.progress = 50
                binding.seekBarSecond.progress = 50
                // Neutral values: contrast 1, saturation 1 and, on the next line, brightness 50 ×
                // 5.1 − 255 = 0; progress 0 would give −255.
                activity.contrast = 1f
                // progress scaled to a brightness offset
                activity.brightness = binding.seekBar.progress * 5.1f - 255
                activity.saturation = 1f
                // Seeded from originalBitmap only to test for an image. On the filter path it is
                // then replaced by the applyColorFilter result, which becomes the staged,
                // previewed edit.
                Constant.tempbitmap = activity.originalBitmap
                if (Constant.tempbitmap != null) {
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        Constant.tempbitmap = ImageEditorActivity.applyColorFilter(
                            activity.contrast, activity.brightness, activity.saturation
                        )
                        Glide.with(activity)
                            .load(Constant.tempbitmap)
                            .into(binding.rotateIcon)
                    }
                } else {
                    // With no image, schedules DelayedRunnable with action 11 on the main thread
                    // after 5000 ms.
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedRunnable(activity, 11),
                        5000L
                    )
                }

                activity.applyThemeColors()

                binding.cropCard.setCardBackgroundColor(activity.getColor(R.color.card_background_color))
                binding.cropIcon.setColorFilter(
                    ContextCompat.getColor(activity, R.color.textColor),
                    PorterDuff.Mode.SRC_IN
                )
                // Closes activity.dialog, if shown, before the adjust panel opens.
                if (activity.dialog.isShowing) {
                    activity.dialog.dismiss()
                }

                activity.currentTool = 3

                binding.rotateIcon.visibility = View.VISIBLE
                binding.toolbarLayout.visibility = View.VISIBLE
                activity.startLayoutAnimation(binding.toolbarLayout)

                binding.rotateLayout.visibility = View.GONE
                binding.cropImageView.visibility = View.GONE
                binding.adjustLayout.visibility = View.GONE
                binding.optionsLayout.visibility = View.GONE
                binding.bottomBarLayout.visibility = View.GONE
                binding.cropCard.setCardBackgroundColor(activity.getColor(R.color.card_background_color))
                binding.cropIcon.setColorFilter(
                    ContextCompat.getColor(activity, R.color.textColor),
                    PorterDuff.Mode.SRC_IN
                )
            }

            // Transforms only the image held by cropImageView; originalBitmap is not touched here.
            13 -> {
                val cropView = binding.cropImageView
                cropView.flipImageHorizontally()
            }

            14 -> {
                // Each click turns the image by 90 degrees, so four clicks bring it back to the
                // start.
                binding.cropImageView.rotateImage(90)
            }

            // Shows only the first slider, labelled with the crop string, and highlights the crop
            // card.
            15 -> {
                binding.valueText.text = activity.getString(R.string.crop)
                binding.seekBar.visibility = View.VISIBLE
                binding.seekBarSecond.visibility = View.GONE
                binding.seekBarThird.visibility = View.GONE

                activity.applyThemeColors()

                binding.cropCard.setCardBackgroundColor(activity.getColor(R.color.card_background_color))
                binding.cropIcon.setColorFilter(
                    ContextCompat.getColor(activity, R.color.textColor),
                    PorterDuff.Mode.SRC_IN
                )
            }

            else -> {
                // Any actionId not matched above selects the filter slider, seekBarSecond, and
                // highlights the filter card.
                binding.valueText.text = activity.getString(R.string.filter)
                binding.seekBar.visibility = View.GONE
                binding.seekBarSecond.visibility = View.VISIBLE
                binding.seekBarThird.visibility = View.GONE

                activity.applyThemeColors()

                binding.filterCard.setCardBackgroundColor(activity.getColor(R.color.card_background_color))
                binding.filterIcon.setColorFilter(
                    ContextCompat.getColor(activity, R.color.textColor),
                    PorterDuff.Mode.SRC_IN
                )

            }
        }
    }

}
