/*
 * Typed access to the local_child_image_item view tree, whose only exposed view is the ImageView
 * imagePic. The inflate overloads create the views and the binding in one step, and the bind
 * overloads wrap a view already inflated from this layout. Overloads without a component use
 * DataBindingUtil's default component and forward to the ones that take it, which hand
 * R.layout.local_child_image_item to ViewDataBinding.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsarix.mediaprojection.R;

/**
 * Binding for local_child_image_item. Each field is a view from that layout.
 */
public abstract class LocalChildImageItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the slot that the subclass's id map assigns to R.id.imagePic.
   */
  @NonNull
  public final ImageView imagePic;

  protected LocalChildImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imagePic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePic = imagePic;
  }

  @NonNull
  public static LocalChildImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalChildImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalChildImageItemBinding>inflateInternal(inflater, R.layout.local_child_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static LocalChildImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalChildImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is detached and must be added by the caller.
    return ViewDataBinding.<LocalChildImageItemBinding>inflateInternal(inflater, R.layout.local_child_image_item, null, false, component);
  }

  public static LocalChildImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalChildImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a local_child_image_item tree.
    return (LocalChildImageItemBinding)bind(component, view, R.layout.local_child_image_item);
  }
}
