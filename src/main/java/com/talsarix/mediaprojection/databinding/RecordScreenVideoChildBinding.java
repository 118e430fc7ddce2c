/*
 * Typed access to the record_screen_video_child view tree, exposing three ImageViews, the
 * LinearLayout layoutItem and three TextViews. Static inflate overloads create the views and the
 * binding in one call, and bind wraps a view already inflated from this layout. Overloads without
 * a component argument fill in DataBindingUtil's default component and forward, so all of them
 * reach ViewDataBinding with R.layout.record_screen_video_child. The protected constructor stores
 * each view once in a final field.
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
 * Binding for record_screen_video_child. Each field is a view from that layout.
 */
public abstract class RecordScreenVideoChildBinding extends ViewDataBinding {
  /**
   * imageMore, imagePic and imageShare are distinct ImageViews, each taken from its own slot by
   * the subclass.
   */
  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final ImageView imagePic;

  @NonNull
  public final ImageView imageShare;

  /**
   * layoutItem is the layout's root: the subclass fills it from slot 0, which the id map leaves
   * for the root.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textFileSize;

  @NonNull
  public final TextView textName;

  /**
   * Three ImageView and three TextView parameters share types, so a swapped argument still
   * compiles and binds the wrong view.
   */
  protected RecordScreenVideoChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageMore, ImageView imagePic, ImageView imageShare, LinearLayout layoutItem,
      TextView textDuration, TextView textFileSize, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageMore = imageMore;
    this.imagePic = imagePic;
    this.imageShare = imageShare;
    this.layoutItem = layoutItem;
    this.textDuration = textDuration;
    this.textFileSize = textFileSize;
    this.textName = textName;
  }

  @NonNull
  public static RecordScreenVideoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends layout parameters; the new view is also added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordScreenVideoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecordScreenVideoChildBinding>inflateInternal(inflater, R.layout.record_screen_video_child, root, attachToRoot, component);
  }

  @NonNull
  public static RecordScreenVideoChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordScreenVideoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller receives a detached root and must place it in a
    // container.
    return ViewDataBinding.<RecordScreenVideoChildBinding>inflateInternal(inflater, R.layout.record_screen_video_child, null, false, component);
  }

  public static RecordScreenVideoChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordScreenVideoChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The result can be cast only when view is the root of a record_screen_video_child tree.
    return (RecordScreenVideoChildBinding)bind(component, view, R.layout.record_screen_video_child);
  }
}
