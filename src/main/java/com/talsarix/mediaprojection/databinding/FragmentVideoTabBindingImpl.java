/*
 * Locates the four mapped views of fragment_video_tab, passes them to the base class and tracks
 * pending rebinds in a dirty-bit long. sViewsWithIds numbers the ids 1 to 4, and mapBindings fills
 * a five-slot array with slot 0 for the root. The private constructor picks slots in the base
 * constructor's order. After construction the flags hold 0x1 until executeBindings clears them.
 */
package com.talsarix.mediaprojection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsarix.mediaprojection.R;

public class FragmentVideoTabBindingImpl extends FragmentVideoTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order differs from the base parameter order. For example, linearAd gets slot 4 here
        // but is the first view argument, so the private constructor passes bindings[4] first.
        sViewsWithIds.put(R.id.linearList, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.mViewPager, 3);
        sViewsWithIds.put(R.id.linearAd, 4);
    }

    public FragmentVideoTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the highest slot, 4, plus one for slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentVideoTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 1, 3, 2 supply linearAd, linearList, mViewPager and tabLayout; each cast must
        // match the field's declared type.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (com.kekstudio.dachshundtablayout.DachshundTabLayout) bindings[2]
            );
        // Clears the root's tag, then setRootTag records this binding on the root so it can be
        // found from the view.
        root.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x1 so a rebind is pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a rebind after the flag is set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and value and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work; no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
