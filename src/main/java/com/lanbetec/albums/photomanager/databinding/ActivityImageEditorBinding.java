package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Holds one final reference per view of the image editor layout. Each field is set once in the
 * constructor, so a binding never switches to another view later.
 */
public final class ActivityImageEditorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout adjustLayout;

  @NonNull
  public final CardView adjustCard;

  @NonNull
  public final ImageView adjustIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView cropIcon;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final CardView cropCard;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final LinearLayout filterOptionsLayout;

  @NonNull
  public final CardView filterCard;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final CardView flipCard;

  @NonNull
  public final ImageView flipIcon;

  @NonNull
  public final LinearLayout flipLayout;

  @NonNull
  public final CardView redoCard;

  @NonNull
  public final CardView resizeCard;

  @NonNull
  public final ImageView rotateIcon;

  @NonNull
  public final LinearLayout rotateLayout;

  @NonNull
  public final CardView rotateCard;

  @NonNull
  public final CardView saveCard;

  /**
   * The three SeekBars are told apart only by name, so callers must pick the one matching the
   * control they adjust.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBarSecond;

  @NonNull
  public final SeekBar seekBarThird;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final CardView undoCard;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Arguments are positional, and many share a type: eleven LinearLayouts, nine CardViews, six
   * ImageViews and three SeekBars. Swapping two of the same type still compiles but silently binds
   * the wrong view. The parameter order also differs from the field order.
   */
  public ActivityImageEditorBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout adjustLayout, @NonNull LinearLayout bottomBarLayout,
      @NonNull ImageView backIcon, @NonNull CardView adjustCard,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout filterLayout,
      @NonNull ImageView adjustIcon, @NonNull CardView cropCard,
      @NonNull CropImageView cropImageView, @NonNull LinearLayout filterOptionsLayout,
      @NonNull LinearLayout flipLayout, @NonNull LinearLayout rotateLayout,
      @NonNull LinearLayout optionsLayout, @NonNull FrameLayout imageContainer,
      @NonNull CardView filterCard, @NonNull CardView flipCard, @NonNull ImageView cropIcon,
      @NonNull CardView redoCard, @NonNull CardView resizeCard, @NonNull CardView rotateCard,
      @NonNull CardView saveCard, @NonNull ImageView filterIcon,
      @NonNull LinearLayout toolbarLayout, @NonNull RecyclerView colorList,
      @NonNull RecyclerView filterList, @NonNull ImageView flipIcon, @NonNull CardView undoCard,
      @NonNull SeekBar seekBar, @NonNull SeekBar seekBarSecond, @NonNull SeekBar seekBarThird,
      @NonNull TextView valueText, @NonNull LinearLayout topBar, @NonNull ImageView rotateIcon) {
    // @NonNull is only an annotation and is not checked here. A null argument is stored as is and
    // fails only when the field is first used.
    this.rootLayout = rootLayout;
    this.adjustLayout = adjustLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.backIcon = backIcon;
    this.adjustCard = adjustCard;
    this.bottomLayout = bottomLayout;
    this.filterLayout = filterLayout;
    this.adjustIcon = adjustIcon;
    this.cropCard = cropCard;
    this.cropImageView = cropImageView;
    this.filterOptionsLayout = filterOptionsLayout;
    this.flipLayout = flipLayout;
    this.rotateLayout = rotateLayout;
    this.optionsLayout = optionsLayout;
    this.imageContainer = imageContainer;
    this.filterCard = filterCard;
    this.flipCard = flipCard;
    this.cropIcon = cropIcon;
    this.redoCard = redoCard;
    this.resizeCard = resizeCard;
    this.rotateCard = rotateCard;
    this.saveCard = saveCard;
    this.filterIcon = filterIcon;
    this.toolbarLayout = toolbarLayout;
    this.colorList = colorList;
    this.filterList = filterList;
    this.flipIcon = flipIcon;
    this.undoCard = undoCard;
    this.seekBar = seekBar;
    this.seekBarSecond = seekBarSecond;
    this.seekBarThird = seekBarThird;
    this.valueText = valueText;
    this.topBar = topBar;
    this.rotateIcon = rotateIcon;
  }

  /**
   * Callers attach whatever getRoot returns, so rootLayout must be the layout's outermost view and
   * not one of the inner LinearLayouts.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
