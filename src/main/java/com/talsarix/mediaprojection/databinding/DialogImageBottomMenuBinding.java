/*
 * Gives typed access to the dialog_image_bottom_menu layout and three LinearLayouts inside it.
 * Every inflate and bind overload ends in a ViewDataBinding helper called with this layout, which
 * builds the concrete binding; the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to their component-taking twins. The view
 * fields are filled once by the subclass constructor.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsarix.mediaprojection.R;

/**
 * Binding for dialog_image_bottom_menu.
 */
public abstract class DialogImageBottomMenuBinding extends ViewDataBinding {
  /**
   * Like the two fields that follow, this one is declared non-null, so the layout must contain all
   * three ids.
   */
  @NonNull
  public final LinearLayout linearDetail;

  @NonNull
  public final LinearLayout linearTouPing;

  @NonNull
  public final LinearLayout linearWall;

  /**
   * The three LinearLayout parameters are in name order; a subclass has to pass its views in that
   * order, because their types alone cannot tell them apart.
   */
  protected DialogImageBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearDetail,
      LinearLayout linearTouPing,
      LinearLayout linearWall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearDetail = linearDetail;
    this.linearTouPing = linearTouPing;
    this.linearWall = linearWall;
  }

  /**
   * With attachToRoot false, root only lends layout parameters to the inflated top view; with
   * true, the tree is also added to root.
   */
  @NonNull
  public static DialogImageBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogImageBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogImageBottomMenuBinding>inflateInternal(inflater, R.layout.dialog_image_bottom_menu, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImageBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, passing the caller's component on to the library as
   * given.
   */
  @Deprecated
  @NonNull
  public static DialogImageBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogImageBottomMenuBinding>inflateInternal(inflater, R.layout.dialog_image_bottom_menu, null, false, component);
  }

  /**
   * view must be the root of a dialog_image_bottom_menu tree, because the result is cast to this
   * type.
   */
  public static DialogImageBottomMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogImageBottomMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogImageBottomMenuBinding)bind(component, view, R.layout.dialog_image_bottom_menu);
  }
}
