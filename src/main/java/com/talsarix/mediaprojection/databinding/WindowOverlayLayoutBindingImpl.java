/*
 * Concrete binding for window_overlay_layout that holds view references only, with no binding
 * expressions. The public constructor has mapBindings walk the inflated tree into a 16-slot array,
 * and the private constructor casts each slot to its field. The dirty-flag methods run the usual
 * rebind cycle, which here only clears the flag.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsarix.mediaprojection.R;

public class WindowOverlayLayoutBindingImpl extends WindowOverlayLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // has no entry here and becomes layoutBody.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutWindowControl, 1);
        sViewsWithIds.put(R.id.mWindowRoundImage, 2);
        sViewsWithIds.put(R.id.textTime, 3);
        sViewsWithIds.put(R.id.layoutMenu, 4);
        sViewsWithIds.put(R.id.mArcLayout, 5);
        sViewsWithIds.put(R.id.linearScreenshot, 6);
        sViewsWithIds.put(R.id.linearTailor, 7);
        sViewsWithIds.put(R.id.linearGif, 8);
        sViewsWithIds.put(R.id.linearHome, 9);
        sViewsWithIds.put(R.id.linearRecordScreen, 10);
        sViewsWithIds.put(R.id.imageRecordScreen, 11);
        sViewsWithIds.put(R.id.textRecordScreen, 12);
        sViewsWithIds.put(R.id.linearPause, 13);
        sViewsWithIds.put(R.id.imagePuaseOrResume, 14);
        sViewsWithIds.put(R.id.textPuaseOrResume, 15);
    }

    public WindowOverlayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root plus the 15 ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private WindowOverlayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example,
        // imagePuaseOrResume comes from slot 14, as registered above. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ogaclejapan.arclayout.ArcLayout) bindings[5]
            , (com.talsarix.views.RoundImageView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag the root carried for mapBindings. setRootTag then stores this binding on
        // the root view, and invalidateAll schedules the first binding pass.
        this.layoutBody.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit marks the binding dirty, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, so a binding reports pending work until its
            // first executeBindings pass.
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
            // With no expressions to evaluate, a binding pass only resets the flags, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
