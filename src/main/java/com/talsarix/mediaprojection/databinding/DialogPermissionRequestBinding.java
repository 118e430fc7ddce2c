/*
 * Gives typed access to the dialog_permission_request layout without exposing any child view, so
 * callers reach the tree only through the root held by ViewDataBinding. Each inflate or bind
 * overload ends in a ViewDataBinding helper called with this layout; the overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and delegate.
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
 * Binding for dialog_permission_request.
 */
public abstract class DialogPermissionRequestBinding extends ViewDataBinding {
  /**
   * Only the observed-field count is taken, since there are no view fields to fill.
   */
  protected DialogPermissionRequestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated tree is
   * also added to root.
   */
  @NonNull
  public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionRequestBinding>inflateInternal(inflater, R.layout.dialog_permission_request, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the top view gets no layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionRequestBinding>inflateInternal(inflater, R.layout.dialog_permission_request, null, false, component);
  }

  /**
   * view must be the root of a dialog_permission_request tree, because the result is cast to this
   * type.
   */
  public static DialogPermissionRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionRequestBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPermissionRequestBinding)bind(component, view, R.layout.dialog_permission_request);
  }
}
