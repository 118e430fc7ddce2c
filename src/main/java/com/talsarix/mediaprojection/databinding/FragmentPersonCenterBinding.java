/*
 * Exposes the views of fragment_person_center as final typed fields: ten LinearLayout rows, two
 * Switch controls and six TextView labels. A subclass that has found the views passes them to the
 * protected constructor, whose parameters run in the same alphabetical order as the fields. The
 * static inflate and bind methods resolve the default component from DataBindingUtil when none is
 * given. They then delegate to ViewDataBinding with R.layout.fragment_person_center.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsarix.mediaprojection.R;

/**
 * Binding for fragment_person_center. Each field is a view from that layout.
 */
public abstract class FragmentPersonCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearAudio;

  @NonNull
  public final LinearLayout linearBit;

  @NonNull
  public final LinearLayout linearFeedback;

  @NonNull
  public final LinearLayout linearFuWuXieYi;

  @NonNull
  public final LinearLayout linearGif;

  @NonNull
  public final LinearLayout linearOrientation;

  @NonNull
  public final LinearLayout linearPicture;

  @NonNull
  public final LinearLayout linearRate;

  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final LinearLayout linearYingSiXieYi;

  /**
   * The two Switch fields are the only toggles. Six of the LinearLayout rows (Audio, Bit, Gif,
   * Orientation, Picture, Rate) have a TextView with the same suffix.
   */
  @NonNull
  public final Switch switchCallPhone;

  @NonNull
  public final Switch switchTouch;

  @NonNull
  public final TextView textAudio;

  @NonNull
  public final TextView textBit;

  @NonNull
  public final TextView textGif;

  @NonNull
  public final TextView textOrientation;

  @NonNull
  public final TextView textPicture;

  @NonNull
  public final TextView textRate;

  /**
   * Ten parameters share the LinearLayout type, so swapping two of them at a call site still
   * compiles but silently binds the wrong rows; callers must keep this exact order.
   */
  protected FragmentPersonCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearAudio, LinearLayout linearBit, LinearLayout linearFeedback,
      LinearLayout linearFuWuXieYi, LinearLayout linearGif, LinearLayout linearOrientation,
      LinearLayout linearPicture, LinearLayout linearRate, LinearLayout linearRating,
      LinearLayout linearYingSiXieYi, Switch switchCallPhone, Switch switchTouch, TextView textAudio,
      TextView textBit, TextView textGif, TextView textOrientation, TextView textPicture,
      TextView textRate) {
    // The base constructor runs first with the component, root and count of observed fields; only
    // after it returns are the views stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearAudio = linearAudio;
    this.linearBit = linearBit;
    this.linearFeedback = linearFeedback;
    this.linearFuWuXieYi = linearFuWuXieYi;
    this.linearGif = linearGif;
    this.linearOrientation = linearOrientation;
    this.linearPicture = linearPicture;
    this.linearRate = linearRate;
    this.linearRating = linearRating;
    this.linearYingSiXieYi = linearYingSiXieYi;
    this.switchCallPhone = switchCallPhone;
    this.switchTouch = switchTouch;
    this.textAudio = textAudio;
    this.textBit = textBit;
    this.textGif = textGif;
    this.textOrientation = textOrientation;
    this.textPicture = textPicture;
    this.textRate = textRate;
  }

  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers without a custom component can use
    // this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot then has no parent to attach to.
    return ViewDataBinding.<FragmentPersonCenterBinding>inflateInternal(inflater, R.layout.fragment_person_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, leaving the caller to place getRoot() in
    // a container.
    return ViewDataBinding.<FragmentPersonCenterBinding>inflateInternal(inflater, R.layout.fragment_person_center, null, false, component);
  }

  public static FragmentPersonCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding for the layout id passed here.
    return (FragmentPersonCenterBinding)bind(component, view, R.layout.fragment_person_center);
  }
}
