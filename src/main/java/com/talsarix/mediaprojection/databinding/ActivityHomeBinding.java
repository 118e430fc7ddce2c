/*
 * Exposes three views of the activity_home layout as typed fields: the bottom navigation bar, the
 * floating action button and the FrameLayout container. Static factories inflate that layout or
 * bind to an existing view tree. The short overloads supply DataBindingUtil's default component
 * and delegate to the overloads marked deprecated. Those call ViewDataBinding's inflateInternal or
 * bind with R.layout.activity_home. A concrete subclass looks up the views and passes them through
 * the protected constructor.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.talsarix.mediaprojection.R;

/**
 * Binding for activity_home.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final BottomNavigationViewEx bnve;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout vp;

  /**
   * Argument order is bnve, fab, vp; a subclass must pass its looked-up views in this order,
   * whatever slots it read them from.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationViewEx bnve,
      FloatingActionButton fab,
      FrameLayout vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnve = bnve;
    this.fab = fab;
    this.vp = vp;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: when attachToRoot is true, the inflated tree is
    // added to root.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_home, the layout id handed to
    // bind.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
