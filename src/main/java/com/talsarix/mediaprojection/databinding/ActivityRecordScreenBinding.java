/*
 * Holds typed references to the eleven views of the activity_record_screen layout: a start button,
 * an ad container, four check boxes, two switches and three text views. The class also provides
 * static ways to obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id, and every bind overload in ViewDataBinding.bind. The object returned is the
 * concrete subclass that fills these fields. Overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.talsarix.mediaprojection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.SwitchCompat;

import com.talsarix.mediaprojection.R;

/**
 * Binding for activity_record_screen.
 */
public abstract class ActivityRecordScreenBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout linearAd;

  @NonNull
  public final CheckBox mCheckBox1;

  @NonNull
  public final CheckBox mCheckBox2;

  @NonNull
  public final CheckBox mCheckBox3;

  @NonNull
  public final CheckBox mCheckBox4;

  @NonNull
  public final SwitchCompat mSwitchAudit;

  @NonNull
  public final SwitchCompat mSwitchCamera;

  @NonNull
  public final TextView textHengScreen;

  @NonNull
  public final TextView textHine;

  @NonNull
  public final TextView textShuScreen;

  /**
   * Called only from the subclass once all eleven views are located. Parameters follow
   * alphabetical field order, so the subclass must cast each slot to the matching position.
   * Swapping two same-typed views, such as mCheckBox1 and mCheckBox2, would compile but bind the
   * wrong view.
   */
  protected ActivityRecordScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStart,
      LinearLayout linearAd,
      CheckBox mCheckBox1,
      CheckBox mCheckBox2,
      CheckBox mCheckBox3,
      CheckBox mCheckBox4,
      SwitchCompat mSwitchAudit,
      SwitchCompat mSwitchCamera,
      TextView textHengScreen,
      TextView textHine,
      TextView textShuScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.linearAd = linearAd;
    this.mCheckBox1 = mCheckBox1;
    this.mCheckBox2 = mCheckBox2;
    this.mCheckBox3 = mCheckBox3;
    this.mCheckBox4 = mCheckBox4;
    this.mSwitchAudit = mSwitchAudit;
    this.mSwitchCamera = mSwitchCamera;
    this.textHengScreen = textHengScreen;
    this.textHine = textHine;
    this.textShuScreen = textShuScreen;
  }

  /**
   * If attachToRoot is true and root is non-null, the tree is added to root. Otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityRecordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordScreenBinding>inflateInternal(inflater, R.layout.activity_record_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, through the component overload.
   */
  @NonNull
  public static ActivityRecordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordScreenBinding>inflateInternal(inflater, R.layout.activity_record_screen, null, false, component);
  }

  /**
   * The view must be the root of an activity_record_screen layout. The binding found is cast to
   * this type.
   */
  public static ActivityRecordScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecordScreenBinding)bind(component, view, R.layout.activity_record_screen);
  }
}
