/*
 * Exposes three views of item_video_pager as typed fields: an ImageView, the FrameLayout root and
 * a FullWindowVideoView. A subclass that has found them passes them to the protected constructor
 * in field order. The static inflate and bind methods fill in the default component when none is
 * given, then delegate to ViewDataBinding with R.layout.item_video_pager.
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

import com.eldaren.publics.views.FullWindowVideoView;
import com.talsarix.mediaprojection.R;

/**
 * Binding for item_video_pager. Each field is a view from that layout.
 */
public abstract class ItemVideoPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgThumb;

  /**
   * The subclass fills this from slot 0, the slot mapBindings gives the root view, so it is the
   * layout's root container.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FullWindowVideoView videoView;

  /**
   * Parameters run imgThumb, rootView, videoView; the three have distinct types, so a swapped
   * argument fails to compile rather than binding the wrong view.
   */
  protected ItemVideoPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgThumb, FrameLayout rootView, FullWindowVideoView videoView) {
    // The base constructor stores the component and root before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgThumb = imgThumb;
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @NonNull
  public static ItemVideoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoPagerBinding>inflateInternal(inflater, R.layout.item_video_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the caller to add getRoot() to a container.
    return ViewDataBinding.<ItemVideoPagerBinding>inflateInternal(inflater, R.layout.item_video_pager, null, false, component);
  }

  public static ItemVideoPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding for the layout id passed here.
    return (ItemVideoPagerBinding)bind(component, view, R.layout.item_video_pager);
  }
}
