/*
 * Gives typed access to the single RecyclerView in the fragment_look_look layout and offers static
 * ways to build it. The inflate and bind overloads that take no component fetch DataBindingUtil's
 * default component. They then call the overload that passes it, together with
 * R.layout.fragment_look_look, into ViewDataBinding. A subclass that has already found the view
 * hands it to the protected constructor.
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

import com.talsarix.mediaprojection.R;

/**
 * Binding for fragment_look_look. Each field is a view from that layout.
 */
public abstract class FragmentLookLookBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView verticalviewpager;

  protected FragmentLookLookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView verticalviewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.verticalviewpager = verticalviewpager;
  }

  @NonNull
  public static FragmentLookLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the three-argument and four-argument forms behave
    // the same when no custom component is in use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLookLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLookLookBinding>inflateInternal(inflater, R.layout.fragment_look_look, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLookLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLookLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentLookLookBinding>inflateInternal(inflater, R.layout.fragment_look_look, null, false, component);
  }

  public static FragmentLookLookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLookLookBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding for the layout id passed here.
    return (FragmentLookLookBinding)bind(component, view, R.layout.fragment_look_look);
  }
}
