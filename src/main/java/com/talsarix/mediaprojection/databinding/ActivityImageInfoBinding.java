/*
 * Holds typed references to the five text views of the activity_image_info layout and provides
 * static ways to obtain them. Inflate overloads finish in ViewDataBinding.inflateInternal with
 * this layout id, and bind overloads in ViewDataBinding.bind. Either way the result is the
 * concrete subclass, which assigns the fields. Callers that pass no component get
 * DataBindingUtil.getDefaultComponent().
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsarix.mediaprojection.R;

/**
 * Binding for activity_image_info. Each field is a view from that layout, set once in the constructor.
 */
public abstract class ActivityImageInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPath;

  @NonNull
  public final TextView textResolution;

  @NonNull
  public final TextView textSize;

  /**
   * Reached only from the subclass constructor. The five views arrive in alphabetical field order,
   * not in the order they sit in the layout.
   */
  protected ActivityImageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textDate,
      TextView textName,
      TextView textPath,
      TextView textResolution,
      TextView textSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textDate = textDate;
    this.textName = textName;
    this.textPath = textPath;
    this.textResolution = textResolution;
    this.textSize = textSize;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree becomes a child of root.
   * Otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityImageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageInfoBinding>inflateInternal(inflater, R.layout.activity_image_info, root, attachToRoot, component);
  }

  /**
   * Same as passing a null parent and false, so nothing is attached and no parent layout
   * parameters apply.
   */
  @NonNull
  public static ActivityImageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImageInfoBinding>inflateInternal(inflater, R.layout.activity_image_info, null, false, component);
  }

  /**
   * Expects the root view of an activity_image_info layout. The returned binding is cast to this
   * type.
   */
  public static ActivityImageInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImageInfoBinding)bind(component, view, R.layout.activity_image_info);
  }
}
