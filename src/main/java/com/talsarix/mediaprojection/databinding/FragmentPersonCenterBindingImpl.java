/*
 * Finds the eighteen views of fragment_person_center in an inflated tree, hands them to the base
 * class and keeps a dirty-bit long that records whether a rebind is due. sViewsWithIds maps each
 * view id to a slot from 1 to 18. mapBindings fills an array of 19 so that slot 0 stays for the
 * root. The private constructor reads the slots in the base constructor's parameter order.
 * Construction ends by tagging the root and invalidating; executeBindings later only resets the
 * flags.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsarix.mediaprojection.R;

public class FragmentPersonCenterBindingImpl extends FragmentPersonCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are what the private constructor indexes. For example, linearPicture
        // gets slot 1 but is the seventh argument, bindings[1], because the base constructor lists
        // it after linearAudio through linearOrientation.
        sViewsWithIds.put(R.id.linearPicture, 1);
        sViewsWithIds.put(R.id.textPicture, 2);
        sViewsWithIds.put(R.id.linearBit, 3);
        sViewsWithIds.put(R.id.textBit, 4);
        sViewsWithIds.put(R.id.linearOrientation, 5);
        sViewsWithIds.put(R.id.textOrientation, 6);
        sViewsWithIds.put(R.id.linearAudio, 7);
        sViewsWithIds.put(R.id.textAudio, 8);
        sViewsWithIds.put(R.id.linearRate, 9);
        sViewsWithIds.put(R.id.textRate, 10);
        sViewsWithIds.put(R.id.linearGif, 11);
        sViewsWithIds.put(R.id.textGif, 12);
        sViewsWithIds.put(R.id.switchCallPhone, 13);
        sViewsWithIds.put(R.id.switchTouch, 14);
        sViewsWithIds.put(R.id.linearFeedback, 15);
        sViewsWithIds.put(R.id.linearRating, 16);
        sViewsWithIds.put(R.id.linearYingSiXieYi, 17);
        sViewsWithIds.put(R.id.linearFuWuXieYi, 18);
    }

    public FragmentPersonCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the highest slot, 18, plus one for slot 0; adding a view needs a new slot here, a
        // larger count and a matching argument below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentPersonCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; with none, onFieldChange ignores every change by
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.Switch) bindings[13]
            , (android.widget.Switch) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the root's tag and then stores this binding on the root through setRootTag, in
        // that order, so the binding can later be found from the view.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty as the last construction step, after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The dirty bit is set before requestRebind so the rebind it asks for finds work
                // recorded.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so both the all-ones initial value and the 0x1
            // from invalidateAll report true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and value without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the whole job; no bound expressions exist, so the views keep
            // whatever state other code gave them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
