/*
 * Exposes the ViewPager of activity_image_browser and provides static factories to inflate that
 * layout or bind an existing view tree. The short inflate and bind overloads fill in
 * DataBindingUtil's default component. They delegate to the overloads marked deprecated, which
 * call ViewDataBinding's inflateInternal or bind with R.layout.activity_image_browser. The
 * concrete subclass supplies the pager through the protected constructor.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.talsarix.mediaprojection.R;

/**
 * Binding for activity_image_browser. Each field is a view from that layout, set once in the constructor.
 */
public abstract class ActivityImageBrowserBinding extends ViewDataBinding {
  /**
   * In the concrete binding this is the view in slot 0 of mapBindings, which is the layout's root.
   */
  @NonNull
  public final ViewPager mViewPager;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; the only view argument is the pager.
   */
  protected ActivityImageBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mViewPager = mViewPager;
  }

  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: when attachToRoot is true, the inflated tree is
    // added to root.
    return ViewDataBinding.<ActivityImageBrowserBinding>inflateInternal(inflater, R.layout.activity_image_browser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivityImageBrowserBinding>inflateInternal(inflater, R.layout.activity_image_browser, null, false, component);
  }

  public static ActivityImageBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_image_browser, the layout id
    // passed to bind.
    return (ActivityImageBrowserBinding)bind(component, view, R.layout.activity_image_browser);
  }
}
