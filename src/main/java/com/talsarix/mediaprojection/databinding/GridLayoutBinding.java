/*
 * Wraps a grid_layout view tree in a binding that declares no view fields, so only the root
 * reached through ViewDataBinding is available. The static inflate and bind methods fill in the
 * default component when none is given. They then delegate to ViewDataBinding with
 * R.layout.grid_layout.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsarix.mediaprojection.R;

/**
 * Binding for grid_layout. Each field is a view from that layout.
 */
public abstract class GridLayoutBinding extends ViewDataBinding {
  /**
   * Takes no views because the class declares no view fields; the base class keeps the component
   * and root.
   */
  protected GridLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridLayoutBinding>inflateInternal(inflater, R.layout.grid_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with a null parent; the caller places getRoot() itself.
    return ViewDataBinding.<GridLayoutBinding>inflateInternal(inflater, R.layout.grid_layout, null, false, component);
  }

  public static GridLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding for the layout id passed here.
    return (GridLayoutBinding)bind(component, view, R.layout.grid_layout);
  }
}
