/*
 * Exposes four views of fragment_video_tab as typed fields: a FrameLayout, a LinearLayout, a
 * ViewPager and a DachshundTabLayout. A subclass passes the views it found to the protected
 * constructor in field order. The inflate and bind methods fill in the default component when none
 * is given and then delegate to ViewDataBinding with R.layout.fragment_video_tab.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.talsarix.mediaprojection.R;

/**
 * Binding for fragment_video_tab. Each field is a view from that layout.
 */
public abstract class FragmentVideoTabBinding extends ViewDataBinding {
  /**
   * Declared as a FrameLayout despite its prefix; casting it to LinearLayout would fail at run
   * time.
   */
  @NonNull
  public final FrameLayout linearAd;

  @NonNull
  public final LinearLayout linearList;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final DachshundTabLayout tabLayout;

  /**
   * Parameter order must match the argument order the subclass uses; the ViewPager and tab layout
   * have distinct types, so a swap there fails to compile.
   */
  protected FragmentVideoTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout linearAd, LinearLayout linearList, ViewPager mViewPager,
      DachshundTabLayout tabLayout) {
    // The base constructor receives the component, root and observed-field count before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearAd = linearAd;
    this.linearList = linearList;
    this.mViewPager = mViewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers without one can use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoTabBinding>inflateInternal(inflater, R.layout.fragment_video_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the caller to add getRoot() to a container.
    return ViewDataBinding.<FragmentVideoTabBinding>inflateInternal(inflater, R.layout.fragment_video_tab, null, false, component);
  }

  public static FragmentVideoTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding for the layout id passed here.
    return (FragmentVideoTabBinding)bind(component, view, R.layout.fragment_video_tab);
  }
}
