/*
 * Concrete binding for local_image_item. A static map assigns slots 1 to 7 to every exposed view,
 * including linearItem; mapBindings walks the root and fills an eight-slot array, and the private
 * constructor casts slots to their view types in superclass parameter order. Slot 0 holds the
 * root, which is tagged with this binding but not exposed as a field. There are no variables or
 * observed fields, so rebinding only moves mDirtyFlags from 1 to 0.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsarix.mediaprojection.R;

public class LocalImageItemBindingImpl extends LocalImageItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // linearItem takes slot 1 because the root, not linearItem, occupies slot 0.
        sViewsWithIds.put(R.id.linearItem, 1);
        sViewsWithIds.put(R.id.imagePic, 2);
        sViewsWithIds.put(R.id.imagePic1, 3);
        sViewsWithIds.put(R.id.imagePic2, 4);
        sViewsWithIds.put(R.id.imagePic3, 5);
        sViewsWithIds.put(R.id.textFolderName, 6);
        sViewsWithIds.put(R.id.textNum, 7);
    }

    public LocalImageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus seven id-mapped views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LocalImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 5 become imagePic to imagePic3 in that order, then slot 1 becomes linearItem
        // and slots 6 and 7 the two TextViews.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's marker tag so that setRootTag can associate this binding with it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit stands for the whole binding, as there is nothing finer to
                // track.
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
            // Clearing the flags is all a rebind does; hasPendingBindings then returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
