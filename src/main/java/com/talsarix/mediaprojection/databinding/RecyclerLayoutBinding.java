/*
 * Base type for the binding of recycler_layout, exposing four views as final fields: a
 * LinearLayout, an EmptyLayout, a RecyclerView and a SmartRefreshLayout. Callers get it either by
 * inflating the layout, which goes through ViewDataBinding.inflateInternal with
 * R.layout.recycler_layout, or by binding a view that is already inflated through bind. Overloads
 * without a component pass DataBindingUtil's default one, and the Impl subclass decides which view
 * fills each field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.eldaren.publics.views.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talsarix.mediaprojection.R;

/**
 * Binding for recycler_layout. Each field is a view from that layout.
 */
public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  /**
   * This is the layout's root: the subclass fills it from slot 0.
   */
  @NonNull
  public final LinearLayout linearListLayout;

  @NonNull
  public final EmptyLayout mEmptyLayout;

  @NonNull
  public final RecyclerView mListView;

  /**
   * Filled from slot 1 in the subclass. The empty layout and the list come from slots 2 and 3.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearListLayout, EmptyLayout mEmptyLayout, RecyclerView mListView,
      SmartRefreshLayout mRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearListLayout = linearListLayout;
    this.mEmptyLayout = mEmptyLayout;
    this.mListView = mListView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. In that case attachToRoot has no effect and the view comes back detached.
    return ViewDataBinding.<RecyclerLayoutBinding>inflateInternal(inflater, R.layout.recycler_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<RecyclerLayoutBinding>inflateInternal(inflater, R.layout.recycler_layout, null, false, component);
  }

  public static RecyclerLayoutBinding bind(@NonNull View view) {
    // Uses the default component, the same as the other overloads without a component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view under this layout's id, cast to this type.
    return (RecyclerLayoutBinding)bind(component, view, R.layout.recycler_layout);
  }
}
