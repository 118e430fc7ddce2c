/*
 * Holds typed references to the activity_success layout's ad container, ad hint container, home
 * container and auto-close text, and provides static ways to obtain them. Inflate overloads finish
 * in ViewDataBinding.inflateInternal with this layout id, and bind overloads in
 * ViewDataBinding.bind. The concrete subclass created there assigns the four final fields. A
 * missing component argument becomes DataBindingUtil.getDefaultComponent().
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsarix.mediaprojection.R;

/**
 * Binding for activity_success.
 */
public abstract class ActivitySuccessBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearAd;

  @NonNull
  public final LinearLayout linearAdHint;

  @NonNull
  public final LinearLayout linearHome;

  @NonNull
  public final TextView textAutoClose;

  /**
   * Invoked only by the subclass after the four views are found. Each field is fixed from then on.
   */
  protected ActivitySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearAd,
      LinearLayout linearAdHint,
      LinearLayout linearHome,
      TextView textAutoClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearAd = linearAd;
    this.linearAdHint = linearAdHint;
    this.linearHome = linearHome;
    this.textAutoClose = textAutoClose;
  }

  /**
   * With attachToRoot true and a non-null root, the tree joins root as a child. Otherwise root
   * only provides layout parameters.
   */
  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySuccessBinding>inflateInternal(inflater, R.layout.activity_success, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so nothing is attached.
   */
  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySuccessBinding>inflateInternal(inflater, R.layout.activity_success, null, false, component);
  }

  /**
   * For the root view of an inflated activity_success layout. The result is cast to this type.
   */
  public static ActivitySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySuccessBinding)bind(component, view, R.layout.activity_success);
  }
}
