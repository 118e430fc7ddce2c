/*
 * Base type for the binding of view_room_container, holding five of its views as final fields: a
 * thumbnail image, two frames, a name text and a FullWindowVideoView. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.view_room_container. bind hands an already
 * inflated view to the library and casts the result. When no component is given, DataBindingUtil's
 * default one is used, and the Impl subclass decides which view fills each field.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.publics.views.FullWindowVideoView;
import com.talsarix.mediaprojection.R;

/**
 * Binding for view_room_container. Each field is a view from that layout.
 */
public abstract class ViewRoomContainerBinding extends ViewDataBinding {
  /**
   * Filled from slot 3 in the subclass, from the view with id img_thumb.
   */
  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final FrameLayout layoutAdContent;

  /**
   * Filled from slot 1, from the view with id layoutBody. It is not the layout's root, which gets
   * no field here.
   */
  @NonNull
  public final FrameLayout layoutBody;

  @NonNull
  public final TextView textName;

  /**
   * Filled from slot 2, from the view with id video_view.
   */
  @NonNull
  public final FullWindowVideoView videoView;

  protected ViewRoomContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgThumb, FrameLayout layoutAdContent, FrameLayout layoutBody, TextView textName,
      FullWindowVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgThumb = imgThumb;
    this.layoutAdContent = layoutAdContent;
    this.layoutBody = layoutBody;
    this.textName = textName;
    this.videoView = videoView;
  }

  @NonNull
  public static ViewRoomContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then inflates under the caller's root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRoomContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root. Otherwise root only shapes the
    // layout params.
    return ViewDataBinding.<ViewRoomContainerBinding>inflateInternal(inflater, R.layout.view_room_container, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRoomContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRoomContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root to a parent
    // itself.
    return ViewDataBinding.<ViewRoomContainerBinding>inflateInternal(inflater, R.layout.view_room_container, null, false, component);
  }

  public static ViewRoomContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRoomContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for view under this layout's id and narrows it to this type.
    return (ViewRoomContainerBinding)bind(component, view, R.layout.view_room_container);
  }
}
