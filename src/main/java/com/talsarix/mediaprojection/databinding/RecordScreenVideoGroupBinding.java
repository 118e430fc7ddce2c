/*
 * Typed access to the record_screen_video_group view tree, exposing the two TextViews textFileSize
 * and textName. Static inflate overloads create the views and the binding together, and bind wraps
 * a view already inflated from this layout. Overloads without a component argument supply
 * DataBindingUtil's default component and forward, so every path reaches ViewDataBinding with
 * R.layout.record_screen_video_group.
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
 * Binding for record_screen_video_group. Each field is a view from that layout.
 */
public abstract class RecordScreenVideoGroupBinding extends ViewDataBinding {
  /**
   * Both fields are final and set once by the protected constructor.
   */
  @NonNull
  public final TextView textFileSize;

  @NonNull
  public final TextView textName;

  /**
   * The two TextView parameters share a type, so passing them in the wrong order compiles and
   * swaps the views.
   */
  protected RecordScreenVideoGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textFileSize, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFileSize = textFileSize;
    this.textName = textName;
  }

  @NonNull
  public static RecordScreenVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordScreenVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecordScreenVideoGroupBinding>inflateInternal(inflater, R.layout.record_screen_video_group, root, attachToRoot, component);
  }

  @NonNull
  public static RecordScreenVideoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordScreenVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view tree that the caller must attach.
    return ViewDataBinding.<RecordScreenVideoGroupBinding>inflateInternal(inflater, R.layout.record_screen_video_group, null, false, component);
  }

  public static RecordScreenVideoGroupBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordScreenVideoGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a record_screen_video_group tree.
    return (RecordScreenVideoGroupBinding)bind(component, view, R.layout.record_screen_video_group);
  }
}
