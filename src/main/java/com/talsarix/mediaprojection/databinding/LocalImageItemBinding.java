/*
 * Typed access to the local_image_item view tree, exposing four ImageViews, a LinearLayout and two
 * TextViews. The inflate overloads create the views and the binding in one step; bind attaches a
 * binding to a view already inflated from this layout. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the overloads that take one, which pass
 * R.layout.local_image_item to ViewDataBinding.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsarix.mediaprojection.R;

/**
 * Binding for local_image_item. Each field is a view from that layout.
 */
public abstract class LocalImageItemBinding extends ViewDataBinding {
  /**
   * imagePic and imagePic1 to imagePic3 are four separate ImageViews, each filled from its own
   * slot in the id map.
   */
  @NonNull
  public final ImageView imagePic;

  @NonNull
  public final ImageView imagePic1;

  @NonNull
  public final ImageView imagePic2;

  @NonNull
  public final ImageView imagePic3;

  /**
   * Unlike in local_child_video_item, linearItem here is a child found by id, not the layout's
   * root.
   */
  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final TextView textFolderName;

  @NonNull
  public final TextView textNum;

  /**
   * Four ImageView and two TextView parameters share types, so a wrong order still compiles; the
   * subclass must keep each slot aligned with its parameter.
   */
  protected LocalImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imagePic, ImageView imagePic1, ImageView imagePic2, ImageView imagePic3,
      LinearLayout linearItem, TextView textFolderName, TextView textNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePic = imagePic;
    this.imagePic1 = imagePic1;
    this.imagePic2 = imagePic2;
    this.imagePic3 = imagePic3;
    this.linearItem = linearItem;
    this.textFolderName = textFolderName;
    this.textNum = textNum;
  }

  @NonNull
  public static LocalImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, also receives the inflated
    // view.
    return ViewDataBinding.<LocalImageItemBinding>inflateInternal(inflater, R.layout.local_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static LocalImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and the caller must add it.
    return ViewDataBinding.<LocalImageItemBinding>inflateInternal(inflater, R.layout.local_image_item, null, false, component);
  }

  public static LocalImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a local_image_item tree for the cast to succeed.
    return (LocalImageItemBinding)bind(component, view, R.layout.local_image_item);
  }
}
