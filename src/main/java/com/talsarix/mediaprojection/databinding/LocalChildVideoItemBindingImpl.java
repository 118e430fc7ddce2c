/*
 * Concrete binding for local_child_video_item. The static id map assigns slots 1 to 5 to the named
 * child views, mapBindings fills a six-slot array by walking the root, and the constructor casts
 * each slot to its view type and passes them up in the superclass's parameter order. Slot 0 is the
 * tagged root and becomes linearItem. With no variables or observed fields, the only state is
 * mDirtyFlags, set by invalidateAll and cleared by executeBindings.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsarix.mediaprojection.R;

public class LocalChildVideoItemBindingImpl extends LocalChildVideoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must stay below the array size given to mapBindings and match the casts in
        // the private constructor; for example R.id.bmb2 maps to 5 and bindings[5] is cast to
        // BoomMenuButton.
        sViewsWithIds.put(R.id.imagePic, 1);
        sViewsWithIds.put(R.id.textDuration, 2);
        sViewsWithIds.put(R.id.textName, 3);
        sViewsWithIds.put(R.id.textFileSize, 4);
        sViewsWithIds.put(R.id.bmb2, 5);
    }

    public LocalChildVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is one more than the highest slot, 5, leaving index 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LocalChildVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the superclass's parameter order, so the slot indexes read 5, 1, 0, 2, 4,
        // 3.
        super(bindingComponent, root, 0
            , (com.nightonke.boommenu.BoomMenuButton) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // linearItem is the root here, so this clears the root's tag before setRootTag stores this
        // binding on it.
        this.linearItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
            // Resets the flags under the same lock as invalidateAll and hasPendingBindings, so a
            // concurrent check never sees a partly written long.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
