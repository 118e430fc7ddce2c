/*
 * Holds typed references to the six views of the activity_image_doodle layout and provides static
 * ways to obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id. Every bind overload ends in ViewDataBinding.bind. In both cases the object returned
 * is the concrete subclass, which fills the final fields. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.hzw.doodle.DoodleView;

import com.talsarix.mediaprojection.R;

/**
 * Binding for activity_image_doodle. Each field is a view from that layout, set once in the constructor.
 */
public abstract class ActivityImageDoodleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearColors;

  @NonNull
  public final DoodleView mDoodleView;

  @NonNull
  public final SeekBar seekBarSize;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textUndo;

  /**
   * Only the concrete subclass calls this, after it has located the views. Each field is assigned
   * here once and cannot change afterwards.
   */
  protected ActivityImageDoodleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearColors,
      DoodleView mDoodleView,
      SeekBar seekBarSize,
      TextView textCancel,
      TextView textSave,
      TextView textUndo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearColors = linearColors;
    this.mDoodleView = mDoodleView;
    this.seekBarSize = seekBarSize;
    this.textCancel = textCancel;
    this.textSave = textSave;
    this.textUndo = textUndo;
  }

  /**
   * Inflates against an optional parent. With attachToRoot true and a non-null root, the new tree
   * is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityImageDoodleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageDoodleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageDoodleBinding>inflateInternal(inflater, R.layout.activity_image_doodle, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root view gets no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityImageDoodleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageDoodleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImageDoodleBinding>inflateInternal(inflater, R.layout.activity_image_doodle, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_image_doodle. The view must be that layout's root
   * for the cast to this type to hold.
   */
  public static ActivityImageDoodleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageDoodleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImageDoodleBinding)bind(component, view, R.layout.activity_image_doodle);
  }
}
