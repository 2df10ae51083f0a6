package com.lanbetec.albums.photomanager.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.media.MediaScannerConnection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanbetec.albums.photomanager.AdapterItemClickListener
import com.lanbetec.albums.photomanager.DispatchingFunction1
import com.lanbetec.albums.photomanager.ImageEditorClickListener
import com.lanbetec.albums.photomanager.MediaScanCompletedListener2
import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.databinding.ActivityImageEditorBinding
import com.lanbetec.albums.photomanager.databinding.DialogAskForDeleteOptionBinding
import com.lanbetec.albums.photomanager.databinding.ItemAspectRatioBinding
import com.lanbetec.albums.photomanager.databinding.ItemFilteredBitmapBinding
import com.lanbetec.albums.photomanager.model.FilterItem
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.PhotoFilterUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * The image editor, opened by the viewers' edit action with the picture's path in "imguri". Crop
 * (with its aspect ratios, rotate and flip), the filters and the adjust bars each open a panel
 * that ImageEditorClickListener runs; an applied panel replaces originalBitmap, with undo and
 * redo. Save writes originalBitmap to a new file beside the picture and returns that file's path
 * as "path"; back asks before leaving changes unsaved.
 */
class ImageEditorActivity : BaseActivity<ActivityImageEditorBinding>() {

    var originalBitmap: Bitmap? = null
    var isModified = false

    /** The open panel: 0 none, 1 crop, 2 filters, 3 adjust. */
    var currentTool = 0

    // The adjust values; the bars' midpoint, 50, gives these neutral ones.
    var contrast = 1f
    var brightness = 0f
    var saturation = 1f

    lateinit var dialog: Dialog
    lateinit var backDialog: Dialog
    private var imagePath: String? = null

    /** Every picture applied so far, the opened one first; historyIndex is the one shown. */
    private val history = ArrayList<Bitmap>()
    private var historyIndex = -1

    override fun inflateBinding(): ActivityImageEditorBinding = ActivityImageEditorBinding.inflate(layoutInflater)

    override fun initView() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, MultiTypeCallbackDispatcher(14))
        instance = this
        dialog = Dialog(this, R.style.DialogTheme).apply {
            setContentView(R.layout.general_loading_editor)
            setCancelable(false)
        }
        backDialog = createBackDialog()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBackPress()
        })

        imagePath = intent.getStringExtra("imguri")
        originalBitmap = imagePath?.let { decodePicture(it) }
        if (originalBitmap == null) {
            Constant.showToast(this, getString(R.string.msg_edit_fail))
            finish()
            return
        }
        Glide.with(this).load(originalBitmap).into(binding.rotateIcon)
        updateUndoButton()

        binding.backIcon.setOnClickListener(ImageEditorClickListener(this, 11))
        binding.saveCard.setOnClickListener(ActionClickListener(this, 1))
        binding.undoCard.setOnClickListener { stepHistory(-1) }
        binding.redoCard.setOnClickListener { stepHistory(1) }
        binding.cropOption.setOnClickListener(ImageEditorClickListener(this, 7))
        binding.filterOption.setOnClickListener(ImageEditorClickListener(this, 8))
        binding.adjustOption.setOnClickListener(ImageEditorClickListener(this, 12))
        binding.rotateCard.setOnClickListener(ImageEditorClickListener(this, 14))
        binding.flipCard.setOnClickListener(ImageEditorClickListener(this, 13))
        binding.resizeCard.setOnClickListener(ImageEditorClickListener(this, 4))
        binding.filterDone.setOnClickListener(ImageEditorClickListener(this, 6))
        binding.adjustDone.setOnClickListener(ImageEditorClickListener(this, 2))
        binding.cropCard.setOnClickListener(ImageEditorClickListener(this, 15))
        binding.filterCard.setOnClickListener(ImageEditorClickListener(this, 16))
        binding.adjustCard.setOnClickListener(ImageEditorClickListener(this, 0))
        binding.seekBar.setOnSeekBarChangeListener(adjustListener)
        binding.seekBarSecond.setOnSeekBarChangeListener(adjustListener)
        binding.seekBarThird.setOnSeekBarChangeListener(adjustListener)
        binding.valueText.text = getString(R.string.crop)

        setupAspectRatioList()
        binding.filterList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The previews are made from a small copy of the picture.
        binding.filterList.adapter = FilteredBitmapAdapter(
            this, PhotoFilterUtils.applyFilters(this, PhotoFilterUtils.getSafeBitmap(originalBitmap, 160))
        )
    }

    /** Reads the picture at no more than 2048 px a side, the size the filters work at. */
    private fun decodePicture(path: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 2048) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    private fun createBackDialog(): Dialog {
        val dialogBinding = DialogAskForDeleteOptionBinding.inflate(layoutInflater)
        dialogBinding.textView.text = getString(R.string.editor_discard_message)
        dialogBinding.textViewTwo.text = getString(R.string.editor_keep_editing)
        dialogBinding.textViewThree.text = getString(R.string.editor_discard)
        dialogBinding.imageView.setOnClickListener(ImageEditorClickListener(this, 9))
        dialogBinding.cardView.setOnClickListener(ImageEditorClickListener(this, 9))
        dialogBinding.cardViewTwo.setOnClickListener(ImageEditorClickListener(this, 10))
        return Dialog(this, R.style.DialogTheme).apply { setContentView(dialogBinding.root) }
    }

    /** Each bar sets its value; while the adjust panel is open the preview follows. */
    private val adjustListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            when (seekBar) {
                binding.seekBar -> brightness = progress * 5.1f - 255
                binding.seekBarSecond -> saturation = progress / 50f
                else -> contrast = progress / 50f
            }
            if (currentTool == 3) {
                Constant.tempbitmap = applyColorFilter(contrast, brightness, saturation)
                Glide.with(this@ImageEditorActivity).load(Constant.tempbitmap).into(binding.rotateIcon)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * Back closes an open panel without applying it (the crop panel's cancel also frees the
     * ratio); with no panel open it asks first when there are changes, else it leaves.
     */
    fun handleBackPress() {
        if (currentTool != 0) {
            Constant.tempbitmap = null
            ImageEditorClickListener(this, if (currentTool == 1) 3 else 1).onClick(binding.backIcon)
        } else if (isModified) {
            backDialog.show()
        } else {
            finish()
        }
    }

    /** Closes whatever panel is open and shows the picture with the tools again. */
    fun resetToolPanel() {
        currentTool = 0
        binding.cropImageView.visibility = View.GONE
        binding.adjustLayout.visibility = View.GONE
        binding.rotateLayout.visibility = View.GONE
        binding.toolbarLayout.visibility = View.GONE
        binding.rotateIcon.visibility = View.VISIBLE
        binding.optionsLayout.visibility = View.VISIBLE
        binding.bottomBarLayout.visibility = View.VISIBLE
    }

    fun startLayoutAnimation(layout: LinearLayout) {
        layout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in))
    }

    /** Draws every tab of the adjust panel unselected; the caller then marks the chosen one. */
    fun applyThemeColors() {
        for (card in listOf(binding.cropCard, binding.filterCard, binding.adjustCard)) {
            card.setCardBackgroundColor(Color.TRANSPARENT)
        }
        for (icon in listOf(binding.cropIcon, binding.filterIcon, binding.adjustIcon)) {
            icon.setColorFilter(ContextCompat.getColor(this, R.color.color_gray), PorterDuff.Mode.SRC_IN)
        }
    }

    /** The ratios in the order DispatchingFunction1 case 12 sets them; the first frees the crop. */
    fun setupAspectRatioList() {
        val ratios = listOf(getString(R.string.crop_free), "1:1", "1:2", "2:1", "2:3", "3:2", "3:4", "16:9", "9:16")
        binding.colorList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.colorList.adapter = AspectRatioAdapter(ratios, DispatchingFunction1(this, 12))
    }

    /**
     * Records originalBitmap as a new step when it differs from the one shown (steps undone before
     * are dropped), and enables undo and redo where there is a step to go to.
     */
    fun updateUndoButton() {
        val bitmap = originalBitmap ?: return
        if (history.getOrNull(historyIndex) !== bitmap) {
            history.subList(historyIndex + 1, history.size).clear()
            history.add(bitmap)
            historyIndex = history.size - 1
        }
        binding.undoCard.isEnabled = historyIndex > 0
        binding.undoCard.alpha = if (binding.undoCard.isEnabled) 1f else 0.4f
        binding.redoCard.isEnabled = historyIndex < history.size - 1
        binding.redoCard.alpha = if (binding.redoCard.isEnabled) 1f else 0.4f
    }

    private fun stepHistory(step: Int) {
        if (historyIndex + step !in history.indices) return
        historyIndex += step
        originalBitmap = history[historyIndex]
        // Undoing every step leaves the picture as it was opened.
        isModified = historyIndex != 0
        Glide.with(this).load(originalBitmap).into(binding.rotateIcon)
        updateUndoButton()
    }

    /**
     * Writes the picture to a new file beside the opened one (which stays as it was), has it
     * scanned so the gallery lists it, and returns its path to the viewer.
     */
    suspend fun savePicture() {
        val bitmap = originalBitmap ?: return
        val source = File(imagePath!!)
        dialog.show()
        val saved = withContext(Dispatchers.IO) {
            val png = source.extension.equals("png", ignoreCase = true)
            val file = File(source.parentFile, source.nameWithoutExtension + "_" + System.currentTimeMillis() + if (png) ".png" else ".jpg")
            try {
                file.outputStream().use {
                    bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it)
                }
                file
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
        if (dialog.isShowing) dialog.dismiss()
        if (saved == null) {
            Constant.showToast(this, getString(R.string.msg_edit_fail))
            return
        }
        MediaScannerConnection.scanFile(this, arrayOf(saved.path), null, MediaScanCompletedListener2(7))
        Constant.isImageEditDone = true
        setResult(RESULT_OK, Intent().putExtra("path", saved.path))
        finish()
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        if (::dialog.isInitialized && dialog.isShowing) dialog.dismiss()
        if (::backDialog.isInitialized && backDialog.isShowing) backDialog.dismiss()
        super.onDestroy()
    }

    /** The crop panel's aspect ratios; a tap selects one and hands its position to onRatioSelected. */
    class AspectRatioAdapter(
        private val ratios: List<String>,
        val onRatioSelected: kotlin.jvm.functions.Function1<Any?, Any?>
    ) : RecyclerView.Adapter<AspectRatioAdapter.ViewHolder>() {
        var selectedPosition = 0

        class ViewHolder(val binding: ItemAspectRatioBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemAspectRatioBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = ratios.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.ratioText.text = ratios[position]
            holder.binding.ratioText.setBackgroundColor(
                if (position == selectedPosition) ContextCompat.getColor(holder.itemView.context, R.color.selection)
                else Color.TRANSPARENT
            )
            holder.itemView.setOnClickListener(
                com.lanbetec.albums.photomanager.ActionClickListener(this, position, 0, holder)
            )
        }
    }

    /** The filter panel's previews; a tap shows that filter on the picture (AdapterItemClickListener). */
    class FilteredBitmapAdapter(
        private val activity: ImageEditorActivity,
        private val items: List<FilterItem>
    ) : RecyclerView.Adapter<FilteredBitmapAdapter.ViewHolder>() {
        val context: Context get() = activity
        var selectedPosition = 0

        class ViewHolder(val binding: ItemFilteredBitmapBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemFilteredBitmapBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // The unfiltered entry has no preview of its own and shows the picture.
            Glide.with(context).load(item.bitmap ?: activity.originalBitmap).into(holder.binding.filterImage)
            holder.binding.filterName.text = item.name
            holder.itemView.setBackgroundColor(
                if (position == selectedPosition) ContextCompat.getColor(context, R.color.selection) else Color.TRANSPARENT
            )
            holder.itemView.setOnClickListener(AdapterItemClickListener(holder, this, activity, position, 0))
        }
    }

    companion object {
        /** The editor on screen, whose picture applyColorFilter adjusts. */
        var instance: ImageEditorActivity? = null

        /**
         * The picture with the adjust values applied: contrast scales around mid-grey,
         * brightness adds to each channel, saturation 0 is grey and 1 unchanged.
         */
        fun applyColorFilter(contrast: Float, brightness: Float, saturation: Float): Bitmap? {
            val source = instance?.originalBitmap ?: return null
            val shift = brightness + (1 - contrast) * 128
            val matrix = ColorMatrix(
                floatArrayOf(
                    contrast, 0f, 0f, 0f, shift,
                    0f, contrast, 0f, 0f, shift,
                    0f, 0f, contrast, 0f, shift,
                    0f, 0f, 0f, 1f, 0f
                )
            )
            matrix.preConcat(ColorMatrix().apply { setSaturation(saturation) })
            val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            Canvas(result).drawBitmap(source, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
            return result
        }

        suspend fun ImageEditorSavePicturesCoroutine(activity: ImageEditorActivity) = activity.savePicture()
    }
}
