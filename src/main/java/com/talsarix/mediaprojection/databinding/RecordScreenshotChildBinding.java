/*
 * Base type for the binding of record_screenshot_child, holding its image view and its frame root
 * as final fields. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout's resource id. bind asks the library for the binding of a view that is already inflated
 * and casts the result. Overloads without a component fill in DataBindingUtil's default one, and
 * the Impl subclass decides which view goes into each field.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsarix.mediaprojection.R;

/**
 * Binding for record_screenshot_child. Each field is a view from that layout.
 */
public abstract class RecordScreenshotChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePic;

  /**
   * This is the layout's root view: the subclass fills it from slot 0 of its binding array.
   */
  @NonNull
  public final FrameLayout layoutItem;

  protected RecordScreenshotChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imagePic, FrameLayout layoutItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePic = imagePic;
    this.layoutItem = layoutItem;
  }

  @NonNull
  public static RecordScreenshotChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordScreenshotChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the resource id is what ties this binding type to record_screenshot_child.
    return ViewDataBinding.<RecordScreenshotChildBinding>inflateInternal(inflater, R.layout.record_screenshot_child, root, attachToRoot, component);
  }

  @NonNull
  public static RecordScreenshotChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordScreenshotChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root gets no layout params from a parent.
    return ViewDataBinding.<RecordScreenshotChildBinding>inflateInternal(inflater, R.layout.record_screenshot_child, null, false, component);
  }

  public static RecordScreenshotChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordScreenshotChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout's resource id, then narrows the library's
    // ViewDataBinding result to this type.
    return (RecordScreenshotChildBinding)bind(component, view, R.layout.record_screenshot_child);
  }
}
