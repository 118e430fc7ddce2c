/*
 * Gives typed access to the fragment_local_video layout without any named child view, so callers
 * reach the tree only through the root held by ViewDataBinding. Every inflate or bind overload
 * ends in a ViewDataBinding helper called with this layout; the overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and delegate.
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
 * Binding for fragment_local_video.
 */
public abstract class FragmentLocalVideoBinding extends ViewDataBinding {
  /**
   * Only the observed-field count is taken, since there are no view fields to fill.
   */
  protected FragmentLocalVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated tree is
   * also added to root.
   */
  @NonNull
  public static FragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLocalVideoBinding>inflateInternal(inflater, R.layout.fragment_local_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the top view gets no layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLocalVideoBinding>inflateInternal(inflater, R.layout.fragment_local_video, null, false, component);
  }

  /**
   * view must be the root of a fragment_local_video tree, because the result is cast to this type.
   */
  public static FragmentLocalVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLocalVideoBinding)bind(component, view, R.layout.fragment_local_video);
  }
}
