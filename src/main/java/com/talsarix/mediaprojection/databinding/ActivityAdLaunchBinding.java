/*
 * Binding for activity_ad_launch that exposes no view fields. It only inflates that layout, or
 * attaches to an existing view, and returns a typed binding. The short inflate and bind overloads
 * supply DataBindingUtil's default component. They delegate to the overloads marked deprecated,
 * which call ViewDataBinding's inflateInternal or bind with R.layout.activity_ad_launch.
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
 * Binding for activity_ad_launch.
 */
public abstract class ActivityAdLaunchBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, so a subclass passes only the component, the root and the field count
   * through to ViewDataBinding.
   */
  protected ActivityAdLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAdLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: when attachToRoot is true, the new tree is
    // added to root.
    return ViewDataBinding.<ActivityAdLaunchBinding>inflateInternal(inflater, R.layout.activity_ad_launch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ActivityAdLaunchBinding>inflateInternal(inflater, R.layout.activity_ad_launch, null, false, component);
  }

  public static ActivityAdLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_ad_launch, the layout id passed to
    // bind.
    return (ActivityAdLaunchBinding)bind(component, view, R.layout.activity_ad_launch);
  }
}
