/*
 * A ViewBinding implementation that holds no view references and provides only the getRoot method
 * the interface requires.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBottomMoreBinding implements ViewBinding {

  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
