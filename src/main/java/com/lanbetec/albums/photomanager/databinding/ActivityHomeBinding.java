package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityHomeBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeTop;

  @NonNull
  public final LinearLayout appTitle;

  @NonNull
  public final TextView appTitlee;

  @NonNull
  public final FrameLayout banner;

  /**
   * Typed as ViewPager2, so its content comes from an adapter rather than menu items.
   */
  @NonNull
  public final ViewPager2 bottomNavigation;

  @NonNull
  public final ImageView imgCreate;

  @NonNull
  public final ImageView imgFavroite;

  @NonNull
  public final ImageView imgFolder;

  @NonNull
  public final ImageView imgHide;

  @NonNull
  public final ImageView imgRecycle;

  @NonNull
  public final ImageView menuMorecatagry;

  @NonNull
  public final LinearLayout relativeAlbum;

  /**
   * Unlike the other relative fields, which are LinearLayouts, this one is a CardView.
   */
  @NonNull
  public final CardView relativeHiddenFolder;

  @NonNull
  public final LinearLayout relativeStorage;

  @NonNull
  public final LinearLayout relativeTrash;

  @NonNull
  public final LinearLayout relativeWhatsapp;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView txtCreate;

  @NonNull
  public final TextView txtFavourit;

  @NonNull
  public final View view;

  @NonNull
  public final View viee;

  /**
   * Parameter order matches field order. With many ImageViews, LinearLayouts and TextViews sharing
   * types, swapping two arguments of the same type compiles but binds the wrong view.
   */
  public ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeTop, @NonNull LinearLayout appTitle,
      @NonNull TextView appTitlee, @NonNull FrameLayout banner,
      @NonNull ViewPager2 bottomNavigation, @NonNull ImageView imgCreate,
      @NonNull ImageView imgFavroite, @NonNull ImageView imgFolder, @NonNull ImageView imgHide,
      @NonNull ImageView imgRecycle, @NonNull ImageView menuMorecatagry,
      @NonNull LinearLayout relativeAlbum, @NonNull CardView relativeHiddenFolder,
      @NonNull LinearLayout relativeStorage, @NonNull LinearLayout relativeTrash,
      @NonNull LinearLayout relativeWhatsapp, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView txtCreate, @NonNull TextView txtFavourit, @NonNull View view,
      @NonNull View viee) {
    this.rootView = rootView;
    this.RelativeTop = RelativeTop;
    this.appTitle = appTitle;
    this.appTitlee = appTitlee;
    this.banner = banner;
    this.bottomNavigation = bottomNavigation;
    this.imgCreate = imgCreate;
    this.imgFavroite = imgFavroite;
    this.imgFolder = imgFolder;
    this.imgHide = imgHide;
    this.imgRecycle = imgRecycle;
    this.menuMorecatagry = menuMorecatagry;
    this.relativeAlbum = relativeAlbum;
    this.relativeHiddenFolder = relativeHiddenFolder;
    this.relativeStorage = relativeStorage;
    this.relativeTrash = relativeTrash;
    this.relativeWhatsapp = relativeWhatsapp;
    this.shimmerLayout = shimmerLayout;
    this.txtCreate = txtCreate;
    this.txtFavourit = txtFavourit;
    this.view = view;
    this.viee = viee;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
