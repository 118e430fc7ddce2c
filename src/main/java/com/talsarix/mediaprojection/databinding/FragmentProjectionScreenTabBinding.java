/*
 * Holds typed references to seven views of fragment_projection_screen_tab. They are three
 * LinearLayout containers, a ViewPager, a DachshundTabLayout and two TextView labels. A subclass
 * that has found the views passes them to the protected constructor in field order. The static
 * inflate and bind methods supply the default component when none is given, then call into
 * ViewDataBinding with the layout id.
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
import androidx.viewpager.widget.ViewPager;

import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.talsarix.mediaprojection.R;

/**
 * Binding for fragment_projection_screen_tab. Each field is a view from that layout.
 */
public abstract class FragmentProjectionScreenTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearBottomDevice;

  @NonNull
  public final LinearLayout linearDeviceList;

  @NonNull
  public final LinearLayout linearProjectionScreenBody;

  /**
   * mViewPager and tabLayout are separate fields with no link made in this class, so any pairing
   * of tabs to pages is the job of code using the binding.
   */
  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final DachshundTabLayout tabLayout;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textWifiName;

  /**
   * Parameters follow the alphabetical field order, not the slot numbers the subclass assigns, so
   * the subclass reorders its slots to fit.
   */
  protected FragmentProjectionScreenTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearBottomDevice, LinearLayout linearDeviceList,
      LinearLayout linearProjectionScreenBody, ViewPager mViewPager, DachshundTabLayout tabLayout,
      TextView textDeviceName, TextView textWifiName) {
    // Stores the component and root in the base class before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearBottomDevice = linearBottomDevice;
    this.linearDeviceList = linearDeviceList;
    this.linearProjectionScreenBody = linearProjectionScreenBody;
    this.mViewPager = mViewPager;
    this.tabLayout = tabLayout;
    this.textDeviceName = textDeviceName;
    this.textWifiName = textWifiName;
  }

  @NonNull
  public static FragmentProjectionScreenTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so most callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProjectionScreenTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so inflateInternal builds the tree for fragment_projection_screen_tab
    // and returns its binding.
    return ViewDataBinding.<FragmentProjectionScreenTabBinding>inflateInternal(inflater, R.layout.fragment_projection_screen_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectionScreenTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProjectionScreenTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the inflated root is detached until the caller
    // adds it.
    return ViewDataBinding.<FragmentProjectionScreenTabBinding>inflateInternal(inflater, R.layout.fragment_projection_screen_tab, null, false, component);
  }

  public static FragmentProjectionScreenTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectionScreenTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding for the layout id passed here.
    return (FragmentProjectionScreenTabBinding)bind(component, view, R.layout.fragment_projection_screen_tab);
  }
}
