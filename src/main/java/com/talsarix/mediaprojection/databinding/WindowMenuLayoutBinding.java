/*
 * Base type for the binding of window_menu_layout. It exposes no views as fields, so callers reach
 * the layout only through the binding's root. The inflate overloads go to
 * ViewDataBinding.inflateInternal with R.layout.window_menu_layout, and bind fetches the binding
 * of an already inflated view and casts it. Overloads without a component pass DataBindingUtil's
 * default one.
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
 * Binding for window_menu_layout. Each field is a view from that layout.
 */
public abstract class WindowMenuLayoutBinding extends ViewDataBinding {
  /**
   * Takes no view arguments and passes _localFieldCount straight to the library.
   */
  protected WindowMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WindowMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then inflates under the caller's root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root. Otherwise root only shapes the
    // layout params.
    return ViewDataBinding.<WindowMenuLayoutBinding>inflateInternal(inflater, R.layout.window_menu_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WindowMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches.
    return ViewDataBinding.<WindowMenuLayoutBinding>inflateInternal(inflater, R.layout.window_menu_layout, null, false, component);
  }

  public static WindowMenuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for view under this layout's id and narrows it to this type.
    return (WindowMenuLayoutBinding)bind(component, view, R.layout.window_menu_layout);
  }
}
