/*
 * Gives typed access to the fragment_local_image layout and its two named views, a RecyclerView
 * and a SmartRefreshLayout. Each inflate or bind overload resolves to a ViewDataBinding helper
 * called with this layout, and that helper returns the concrete binding cast to this type. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talsarix.mediaprojection.R;

/**
 * Binding for fragment_local_image.
 */
public abstract class FragmentLocalImageBinding extends ViewDataBinding {
  /**
   * Declared non-null, as is mRefreshLayout, so the layout must contain both ids.
   */
  @NonNull
  public final RecyclerView mListView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * Parameters are in name order, mListView before mRefreshLayout, and the subclass must pass its
   * casts in that order.
   */
  protected FragmentLocalImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mListView,
      SmartRefreshLayout mRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mListView = mListView;
    this.mRefreshLayout = mRefreshLayout;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated tree is
   * also added to root.
   */
  @NonNull
  public static FragmentLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLocalImageBinding>inflateInternal(inflater, R.layout.fragment_local_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the top view gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static FragmentLocalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLocalImageBinding>inflateInternal(inflater, R.layout.fragment_local_image, null, false, component);
  }

  /**
   * view must be the root of a fragment_local_image tree, because the result is cast to this type.
   */
  public static FragmentLocalImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLocalImageBinding)bind(component, view, R.layout.fragment_local_image);
  }
}
