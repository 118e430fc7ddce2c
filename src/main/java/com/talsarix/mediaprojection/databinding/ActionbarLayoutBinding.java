/*
 * Exposes the views of the actionbar_layout resource as typed fields. Static factories either
 * inflate that layout or attach to a view tree that is already inflated. The short inflate
 * overloads and the one-argument bind fill in DataBindingUtil's default component. They then
 * delegate to the overloads marked deprecated, which take an explicit component and call
 * ViewDataBinding's inflateInternal or bind with R.layout.actionbar_layout. A concrete subclass
 * looks up the views and hands them in through the protected constructor.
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
 * Binding for actionbar_layout.
 */
public abstract class ActionbarLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned only in the constructor, so it stays fixed for the
   * life of the binding.
   */
  @NonNull
  public final LinearLayout linearLeftLayout;

  @NonNull
  public final LinearLayout linearRightLayout;

  @NonNull
  public final LinearLayout linearViewGroup;

  @NonNull
  public final TextView textTitle;

  /**
   * The view arguments come in a fixed order: left layout, right layout, group layout, then title.
   * A subclass must pass its looked-up views in exactly this order. _localFieldCount goes straight
   * to ViewDataBinding.
   */
  protected ActionbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLeftLayout,
      LinearLayout linearRightLayout,
      LinearLayout linearViewGroup,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLeftLayout = linearLeftLayout;
    this.linearRightLayout = linearRightLayout;
    this.linearViewGroup = linearViewGroup;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: when attachToRoot is true, the inflated
    // tree is added to root.
    return ViewDataBinding.<ActionbarLayoutBinding>inflateInternal(inflater, R.layout.actionbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActionbarLayoutBinding>inflateInternal(inflater, R.layout.actionbar_layout, null, false, component);
  }

  public static ActionbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from actionbar_layout, the layout id handed
    // to bind.
    return (ActionbarLayoutBinding)bind(component, view, R.layout.actionbar_layout);
  }
}
