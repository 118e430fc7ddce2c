/*
 * Locates the eleven views of an inflated activity_record_screen tree, whose root is a ScrollView,
 * and hands them to the abstract parent. mapBindings walks the tree once, filling twelve slots:
 * the root at 0 and each id's view at its sViewsWithIds number. The private constructor casts
 * slots into fields, tags the root and schedules a bind pass. No variable or observable drives a
 * view, so that pass only resets mDirtyFlags.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsarix.mediaprojection.R;

public class ActivityRecordScreenBindingImpl extends ActivityRecordScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbers run from 1 to 11 with slot 0 left for the root, which is why the array size
        // below is 12. Each number must match the slot read for the same view in the private
        // constructor.
        sViewsWithIds.put(R.id.textHine, 1);
        sViewsWithIds.put(R.id.mSwitchAudit, 2);
        sViewsWithIds.put(R.id.mSwitchCamera, 3);
        sViewsWithIds.put(R.id.mCheckBox1, 4);
        sViewsWithIds.put(R.id.mCheckBox2, 5);
        sViewsWithIds.put(R.id.mCheckBox3, 6);
        sViewsWithIds.put(R.id.mCheckBox4, 7);
        sViewsWithIds.put(R.id.textShuScreen, 8);
        sViewsWithIds.put(R.id.textHengScreen, 9);
        sViewsWithIds.put(R.id.btnStart, 10);
        sViewsWithIds.put(R.id.linearAd, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityRecordScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRecordScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: btnStart sits in slot 10 but is the first argument, because the parent takes
        // fields alphabetically. textHine from slot 1 is the tenth argument.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // The root is cast to ScrollView here. A layout whose root is another type would fail at
        // this cast.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on the same view finds this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings, because both the field
                // initializer and invalidateAll leave a nonzero value.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
