/*
 * Holds typed references to every view of the image editor layout, so screen code can reach them
 * without repeated id lookups. inflate builds a tree from the layout that has no parent and hands
 * it to bind. bind looks up each required child by id, stops at the first one that is absent and
 * throws, and otherwise passes the views by position to the constructor. The constructor only
 * stores them in final fields, and getRoot returns the outer LinearLayout, which the caller
 * attaches itself. Each inflate or bind call yields a fresh set of references to one tree, and
 * instances share no state.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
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
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Implementing ViewBinding lets code that knows only the interface ask for getRoot(). All other
 * access goes through the public final fields, which never change after construction.
 */
public final class ActivityImageEditorBinding implements ViewBinding {
  /**
   * Never searched for: bind casts its rootView argument to LinearLayout, so the layout's top
   * element must be a LinearLayout or bind fails with ClassCastException after all children were
   * found.
   */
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

  /**
   * A view class from the cropper library, found by id like any platform view. The layout must
   * declare this class or a subclass at R.id.cropImageView, otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final CardView cropCard;

  /**
   * This class attaches no adapter to colorList or filterList, so screen code must set one before
   * any items appear.
   */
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
   * The three SeekBars are bound separately, and nothing here links them or sets their ranges. Any
   * range or listener comes from the layout or from screen code.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBarSecond;

  @NonNull
  public final SeekBar seekBarThird;

  /**
   * A single TextView bound next to the SeekBars; this class sets no text on it.
   */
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
   * The three tools of the bottom bar, and the buttons that apply the filter and adjust panels.
   */
  @NonNull
  public final TextView cropOption;

  @NonNull
  public final TextView filterOption;

  @NonNull
  public final TextView adjustOption;

  /**
   * Looked up after adjustOption and before adjustDone, so its absence is reported only when every
   * earlier view was found.
   */
  @NonNull
  public final TextView filterDone;

  @NonNull
  public final TextView adjustDone;

  /**
   * Arguments are positional, and many share a type: eleven LinearLayouts, nine CardViews, six
   * ImageViews, three SeekBars and six TextViews. Swapping two of the same type still compiles but silently binds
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
      @NonNull TextView valueText, @NonNull LinearLayout topBar, @NonNull ImageView rotateIcon,
      @NonNull TextView cropOption, @NonNull TextView filterOption, @NonNull TextView adjustOption,
      @NonNull TextView filterDone, @NonNull TextView adjustDone) {
    // @NonNull is not checked at runtime here. A caller other than bind must itself guarantee
    // non-null views, since the final fields cannot be reassigned later.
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
    this.cropOption = cropOption;
    this.filterOption = filterOption;
    this.adjustOption = adjustOption;
    this.filterDone = filterDone;
    this.adjustDone = adjustDone;
  }

  /**
   * Returns the same LinearLayout that bind received as rootView. Every other field holds one of
   * its descendants, so this is the view to attach to a window or parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * The parent is null and attachToRoot is false, so the tree belongs to no parent and
   * LayoutInflater ignores the root element's layout_ attributes. The caller must attach getRoot()
   * itself, and a missing view surfaces from bind as a NullPointerException.
   */
  @NonNull
  public static ActivityImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_image_editor, null, false));
  }

  /**
   * Finds every view by id; the first one missing is named in the exception.
   */
  @NonNull
  public static ActivityImageEditorBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that came back
    // null.
    int id;
    // Labelled block: each break jumps past the return to the code that builds the exception. The
    // block ends normally only through the return.
    missingId:
    {
      id = R.id.adjustLayout;
      // findChildViewById searches the descendants of rootView and casts a match to the declared
      // local type through its generic return. A view of the wrong class at this id therefore
      // throws ClassCastException here rather than the missing-view exception.
      LinearLayout adjustLayout = ViewBindings.findChildViewById(rootView, id);
      if (adjustLayout == null) {
        break missingId;
      }
      // Lookups run in constructor parameter order, so when several ids are absent only the first
      // in this sequence is reported. Example: if both bottomBarLayout and adjustDone are missing,
      // adjustLayout is found and the bottomBarLayout lookup returns null. id keeps
      // R.id.bottomBarLayout, and adjustDone is never searched.
      id = R.id.bottomBarLayout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }
      id = R.id.adjustCard;
      CardView adjustCard = ViewBindings.findChildViewById(rootView, id);
      if (adjustCard == null) {
        break missingId;
      }
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }
      id = R.id.adjustIcon;
      ImageView adjustIcon = ViewBindings.findChildViewById(rootView, id);
      if (adjustIcon == null) {
        break missingId;
      }
      id = R.id.cropCard;
      CardView cropCard = ViewBindings.findChildViewById(rootView, id);
      if (cropCard == null) {
        break missingId;
      }
      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }
      id = R.id.filterOptionsLayout;
      LinearLayout filterOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsLayout == null) {
        break missingId;
      }
      id = R.id.flipLayout;
      LinearLayout flipLayout = ViewBindings.findChildViewById(rootView, id);
      if (flipLayout == null) {
        break missingId;
      }
      id = R.id.rotateLayout;
      LinearLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateLayout == null) {
        break missingId;
      }
      id = R.id.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }
      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }
      id = R.id.filterCard;
      CardView filterCard = ViewBindings.findChildViewById(rootView, id);
      if (filterCard == null) {
        break missingId;
      }
      id = R.id.flipCard;
      CardView flipCard = ViewBindings.findChildViewById(rootView, id);
      if (flipCard == null) {
        break missingId;
      }
      id = R.id.cropIcon;
      ImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }
      id = R.id.redoCard;
      CardView redoCard = ViewBindings.findChildViewById(rootView, id);
      if (redoCard == null) {
        break missingId;
      }
      id = R.id.resizeCard;
      CardView resizeCard = ViewBindings.findChildViewById(rootView, id);
      if (resizeCard == null) {
        break missingId;
      }
      id = R.id.rotateCard;
      CardView rotateCard = ViewBindings.findChildViewById(rootView, id);
      if (rotateCard == null) {
        break missingId;
      }
      id = R.id.saveCard;
      CardView saveCard = ViewBindings.findChildViewById(rootView, id);
      if (saveCard == null) {
        break missingId;
      }
      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }
      id = R.id.toolbarLayout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      id = R.id.colorList;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }
      id = R.id.filterList;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }
      id = R.id.flipIcon;
      ImageView flipIcon = ViewBindings.findChildViewById(rootView, id);
      if (flipIcon == null) {
        break missingId;
      }
      id = R.id.undoCard;
      CardView undoCard = ViewBindings.findChildViewById(rootView, id);
      if (undoCard == null) {
        break missingId;
      }
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.seekBarSecond;
      SeekBar seekBarSecond = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSecond == null) {
        break missingId;
      }
      id = R.id.seekBarThird;
      SeekBar seekBarThird = ViewBindings.findChildViewById(rootView, id);
      if (seekBarThird == null) {
        break missingId;
      }
      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.rotateIcon;
      ImageView rotateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rotateIcon == null) {
        break missingId;
      }
      // The last five lookups cover the TextView tools and buttons. adjustDone is the final check,
      // so reaching the return means all 38 children were found.
      id = R.id.cropOption;
      TextView cropOption = ViewBindings.findChildViewById(rootView, id);
      if (cropOption == null) {
        break missingId;
      }
      id = R.id.filterOption;
      TextView filterOption = ViewBindings.findChildViewById(rootView, id);
      if (filterOption == null) {
        break missingId;
      }
      id = R.id.adjustOption;
      TextView adjustOption = ViewBindings.findChildViewById(rootView, id);
      if (adjustOption == null) {
        break missingId;
      }
      id = R.id.filterDone;
      TextView filterDone = ViewBindings.findChildViewById(rootView, id);
      if (filterDone == null) {
        break missingId;
      }
      id = R.id.adjustDone;
      TextView adjustDone = ViewBindings.findChildViewById(rootView, id);
      if (adjustDone == null) {
        break missingId;
      }
      // rootView itself is cast rather than searched for, because findChildViewById examines only
      // its descendants. This argument list is the one place that maps each local to its
      // constructor position.
      return new ActivityImageEditorBinding((LinearLayout) rootView, adjustLayout, bottomBarLayout, backIcon, adjustCard, bottomLayout, filterLayout, adjustIcon, cropCard, cropImageView, filterOptionsLayout, flipLayout, rotateLayout, optionsLayout, imageContainer, filterCard, flipCard, cropIcon, redoCard, resizeCard, rotateCard, saveCard, filterIcon, toolbarLayout, colorList, filterList, flipIcon, undoCard, seekBar, seekBarSecond, seekBarThird, valueText, topBar, rotateIcon, cropOption, filterOption, adjustOption, filterDone, adjustDone);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing bottomBarLayout gives a name ending in id/bottomBarLayout.
    String resourceName = rootView.getResources().getResourceName(id);
    // The failure signal is a NullPointerException, not a null return. Callers of inflate or bind
    // receive either a fully populated binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
