/*
 * Typed access to the local_video_item view tree, exposing a BoomMenuButton, an ImageView, a
 * LinearLayout and four TextViews. Static inflate overloads build the views and the binding
 * together, and bind wraps views already inflated from this layout. Each overload without a
 * component argument supplies DataBindingUtil's default component and delegates, so every path
 * reaches ViewDataBinding with R.layout.local_video_item. The protected constructor assigns each
 * final field once from the subclass's mapped slots.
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

import com.nightonke.boommenu.BoomMenuButton;
import com.talsarix.mediaprojection.R;

/**
 * Binding for local_video_item. Each field is a view from that layout.
 */
public abstract class LocalVideoItemBinding extends ViewDataBinding {
  /**
   * The field set matches LocalChildVideoItemBinding plus textNum, but the subclass fills it from
   * different slots.
   */
  @NonNull
  public final BoomMenuButton bmb2;

  @NonNull
  public final ImageView imagePic;

  /**
   * Filled from id-mapped slot 1, so linearItem is a child view rather than the root.
   */
  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textFileSize;

  @NonNull
  public final TextView textName;

  /**
   * textNum comes from slot 3 of the subclass's id map.
   */
  @NonNull
  public final TextView textNum;

  /**
   * Four TextView parameters share a type, so reordering them compiles but shows text in the wrong
   * views.
   */
  protected LocalVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoomMenuButton bmb2, ImageView imagePic, LinearLayout linearItem, TextView textDuration,
      TextView textFileSize, TextView textName, TextView textNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmb2 = bmb2;
    this.imagePic = imagePic;
    this.linearItem = linearItem;
    this.textDuration = textDuration;
    this.textFileSize = textFileSize;
    this.textName = textName;
    this.textNum = textNum;
  }

  @NonNull
  public static LocalVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root within this call.
    return ViewDataBinding.<LocalVideoItemBinding>inflateInternal(inflater, R.layout.local_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static LocalVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no parent, the root element's layout attributes are not applied.
    return ViewDataBinding.<LocalVideoItemBinding>inflateInternal(inflater, R.layout.local_video_item, null, false, component);
  }

  public static LocalVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of a local_video_item tree.
    return (LocalVideoItemBinding)bind(component, view, R.layout.local_video_item);
  }
}
