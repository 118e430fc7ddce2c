/*
 * Gives typed access to the activity_video layout and to the VideoView inside it. Every static
 * inflate or bind overload ends in a ViewDataBinding helper called with this layout, and that
 * helper builds the concrete binding. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to their component-taking twins, so only those two
 * touch the layout.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsarix.media.VideoView;
import com.talsarix.mediaprojection.R;

/**
 * Binding for activity_video.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor and declared non-null, so activity_video must hold a view
   * with this id.
   */
  @NonNull
  public final VideoView mVideoView;

  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoView mVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mVideoView = mVideoView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated top view; with
   * true, the new tree is also added to root.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_video, because the result is cast to
   * this type.
   */
  public static ActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }
}
