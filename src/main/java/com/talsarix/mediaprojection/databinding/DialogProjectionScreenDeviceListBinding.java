/*
 * Gives typed access to the dialog_projection_screen_device_list layout: a ListView, a
 * RotateImageView and a TextView. Every static inflate or bind overload ends in a ViewDataBinding
 * helper called with this layout, and that helper builds the concrete binding. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * component-taking twins, so only two methods touch the layout.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsarix.views.RotateImageView;
import com.talsarix.mediaprojection.R;

/**
 * Binding for dialog_projection_screen_device_list.
 */
public abstract class DialogProjectionScreenDeviceListBinding extends ViewDataBinding {
  /**
   * Declared non-null, as are mSearchDevice and textColse, so the layout must contain all three
   * ids.
   */
  @NonNull
  public final ListView mDeviceListView;

  /**
   * Typed as the project's RotateImageView, so the view under this id in the layout must be of
   * that class.
   */
  @NonNull
  public final RotateImageView mSearchDevice;

  @NonNull
  public final TextView textColse;

  /**
   * Parameters are in name order, mDeviceListView, mSearchDevice, textColse, and the subclass must
   * pass its casts in that order.
   */
  protected DialogProjectionScreenDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView mDeviceListView,
      RotateImageView mSearchDevice,
      TextView textColse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mDeviceListView = mDeviceListView;
    this.mSearchDevice = mSearchDevice;
    this.textColse = textColse;
  }

  /**
   * With attachToRoot false, root only lends layout parameters to the inflated top view; with
   * true, the tree is also added to root.
   */
  @NonNull
  public static DialogProjectionScreenDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProjectionScreenDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogProjectionScreenDeviceListBinding>inflateInternal(inflater, R.layout.dialog_projection_screen_device_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the top view gets no layout parameters from a container.
   */
  @NonNull
  public static DialogProjectionScreenDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProjectionScreenDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogProjectionScreenDeviceListBinding>inflateInternal(inflater, R.layout.dialog_projection_screen_device_list, null, false, component);
  }

  public static DialogProjectionScreenDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet both bind paths end here; view must be the root of a tree inflated from this
   * layout.
   */
  @Deprecated
  public static DialogProjectionScreenDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogProjectionScreenDeviceListBinding)bind(component, view, R.layout.dialog_projection_screen_device_list);
  }
}
