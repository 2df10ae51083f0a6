/*
 * Declares the data-binding form of the lock password layout, with typed final references to six
 * views. inflate has DataBindingUtil create the concrete binding from the layout id. The abstract
 * class holds the fields and passes the root and a count of observed fields to ViewDataBinding,
 * while ActivityLockPasswordBindingImpl carries the rebinding logic.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanbetec.albums.photomanager.R;
import com.lanbetec.albums.photomanager.pinhideView.IndicatorDots;
import com.lanbetec.albums.photomanager.pinhideView.PinLockView;

public abstract class ActivityLockPasswordBinding extends ViewDataBinding {
  /**
   * Number of observable fields the binding tracks. It is zero, so ViewDataBinding sets up no
   * field listeners.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView imageView;
  @NonNull
  public final IndicatorDots indicatorDots;
  @NonNull
  public final PinLockView pinLockView;
  @NonNull
  public final RelativeLayout relativeLayout;
  @NonNull
  public final View separatorView;
  @NonNull
  public final TextView textView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Argument order differs from field order: textView comes before relativeLayout and pinLockView.
   */
  public ActivityLockPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull ImageView imageView, @NonNull IndicatorDots indicatorDots, @NonNull TextView textView,
      @NonNull RelativeLayout relativeLayout, @NonNull PinLockView pinLockView,
      @NonNull View separatorView) {
    super(bindingComponent, root, LOCAL_FIELD_COUNT);
    this.imageView = imageView;
    this.indicatorDots = indicatorDots;
    this.textView = textView;
    this.relativeLayout = relativeLayout;
    this.pinLockView = pinLockView;
    this.separatorView = separatorView;
  }

    @NonNull
    public static ActivityLockPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // The result type is inferred from the return type. DataBindingUtil picks the binding
        // class registered for R.layout.activity_lock_password, and the null parent leaves the
        // tree unattached.
        return DataBindingUtil.inflate(inflater, R.layout.activity_lock_password, null, false);
    }
}
