/*
 * Declares the data-binding class for the window_overlay_layout layout: public final fields expose
 * its views, and static factories create instances. The inflate overloads hand the layout id to
 * ViewDataBinding.inflateInternal, which inflates the views and builds a concrete subclass. The
 * bind overloads wrap a view that is already inflated instead. The overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to the deprecated ones that take the
 * component explicitly.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ogaclejapan.arclayout.ArcLayout;
import com.talsarix.mediaprojection.R;
import com.talsarix.views.RoundImageView;

public abstract class WindowOverlayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePuaseOrResume;

  @NonNull
  public final ImageView imageRecordScreen;

  @NonNull
  public final FrameLayout layoutBody;

  @NonNull
  public final FrameLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutWindowControl;

  @NonNull
  public final LinearLayout linearGif;

  @NonNull
  public final LinearLayout linearHome;

  @NonNull
  public final LinearLayout linearPause;

  @NonNull
  public final LinearLayout linearRecordScreen;

  @NonNull
  public final LinearLayout linearScreenshot;

  @NonNull
  public final LinearLayout linearTailor;

  @NonNull
  public final ArcLayout mArcLayout;

  @NonNull
  public final RoundImageView mWindowRoundImage;

  @NonNull
  public final TextView textPuaseOrResume;

  @NonNull
  public final TextView textRecordScreen;

  @NonNull
  public final TextView textTime;

  /**
   * Subclasses pass in views already found in the inflated tree, in this parameter order.
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected WindowOverlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imagePuaseOrResume, ImageView imageRecordScreen, FrameLayout layoutBody,
      FrameLayout layoutMenu, LinearLayout layoutWindowControl, LinearLayout linearGif,
      LinearLayout linearHome, LinearLayout linearPause, LinearLayout linearRecordScreen,
      LinearLayout linearScreenshot, LinearLayout linearTailor, ArcLayout mArcLayout,
      RoundImageView mWindowRoundImage, TextView textPuaseOrResume, TextView textRecordScreen,
      TextView textTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePuaseOrResume = imagePuaseOrResume;
    this.imageRecordScreen = imageRecordScreen;
    this.layoutBody = layoutBody;
    this.layoutMenu = layoutMenu;
    this.layoutWindowControl = layoutWindowControl;
    this.linearGif = linearGif;
    this.linearHome = linearHome;
    this.linearPause = linearPause;
    this.linearRecordScreen = linearRecordScreen;
    this.linearScreenshot = linearScreenshot;
    this.linearTailor = linearTailor;
    this.mArcLayout = mArcLayout;
    this.mWindowRoundImage = mWindowRoundImage;
    this.textPuaseOrResume = textPuaseOrResume;
    this.textRecordScreen = textRecordScreen;
    this.textTime = textTime;
  }

  @NonNull
  public static WindowOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters, and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowOverlayLayoutBinding>inflateInternal(inflater, R.layout.window_overlay_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WindowOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is unattached and is built without
    // parent layout parameters; the caller must place it.
    return ViewDataBinding.<WindowOverlayLayoutBinding>inflateInternal(inflater, R.layout.window_overlay_layout, null, false, component);
  }

  public static WindowOverlayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowOverlayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call looks up the binding for the given layout id and returns the general
    // ViewDataBinding type, hence the cast.
    return (WindowOverlayLayoutBinding)bind(component, view, R.layout.window_overlay_layout);
  }
}
