/*
 * Holds typed references to the activity_local_image layout's refresh container, grid and ad
 * container, and provides static ways to obtain them. Each inflate overload routes to
 * ViewDataBinding.inflateInternal with this layout id. Each bind overload routes to
 * ViewDataBinding.bind. The concrete subclass built there fills the three final fields. Overloads
 * lacking a component use DataBindingUtil.getDefaultComponent().
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talsarix.mediaprojection.R;

/**
 * Binding for activity_local_image.
 */
public abstract class ActivityLocalImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearAd;

  @NonNull
  public final GridView mListView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * Only the subclass calls this, once the three views are found. The fields are final and hold
   * these references for the binding's lifetime.
   */
  protected ActivityLocalImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearAd,
      GridView mListView,
      SmartRefreshLayout mRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearAd = linearAd;
    this.mListView = mListView;
    this.mRefreshLayout = mRefreshLayout;
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated tree is added to root. Otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivityLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalImageBinding>inflateInternal(inflater, R.layout.activity_local_image, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false through the component overload, so the tree stands alone.
   */
  @NonNull
  public static ActivityLocalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalImageBinding>inflateInternal(inflater, R.layout.activity_local_image, null, false, component);
  }

  /**
   * For a view already inflated from activity_local_image. The view must be that layout's root for
   * the cast to succeed.
   */
  public static ActivityLocalImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLocalImageBinding)bind(component, view, R.layout.activity_local_image);
  }
}
