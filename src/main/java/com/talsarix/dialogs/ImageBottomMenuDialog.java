/*
 * Shows a bottom-sheet menu with three rows, each reporting a fixed position to a listener before
 * the sheet closes. Tapping linearTouPing reports 0, linearWall reports 1, and linearDetail
 * reports 2. The sheet cannot be cancelled, so it closes through a row tap or an explicit
 * dismiss(). Each dismissal sets the sheet's behavior back to collapsed.
 */
package com.talsarix.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talsarix.mediaprojection.databinding.DialogImageBottomMenuBinding;
import com.xiaoju.record.R;

public class ImageBottomMenuDialog extends BottomSheetDialog {

    private DialogImageBottomMenuBinding binding = null;

    public ImageBottomMenuDialog(@NonNull Context context) {
        super(context);
        // The window flag is added in the constructor, before the content view is set in init.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        init(context);
    }

    private void init(@NonNull Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_image_bottom_menu,
                null, false);
        // The bottom-sheet dialog wraps this root in its own container. That wrapping is why the
        // lookup and the getParent call below work only after this line.
        setContentView(binding.getRoot());
        // The container gets a transparent background, so only the inflated layout's own drawing
        // shows.
        getWindow().findViewById(cn.hzw.doodle.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        setCancelable(false);
        binding.linearDetail.setOnClickListener(onClickListener);
        binding.linearTouPing.setOnClickListener(onClickListener);
        binding.linearWall.setOnClickListener(onClickListener);
        // Captured once here and reused by the dismiss listener for every later dismissal.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    private OnMenuSelectListener mOnMenuSelectListener = null;

    public void setOnMenuSelectListener(OnMenuSelectListener mOnMenuSelectListener) {
        this.mOnMenuSelectListener = mOnMenuSelectListener;
    }

    /**
     * Every click dismisses the sheet, whether or not a listener is set and whether or not the
     * view id matched a row.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.linearDetail) {
                if (mOnMenuSelectListener != null) {
                    mOnMenuSelectListener.position(2);
                }
            } else if (id == R.id.linearTouPing) {
                if (mOnMenuSelectListener != null) {
                    mOnMenuSelectListener.position(0);
                }
            } else if (id == R.id.linearWall) {
                if (mOnMenuSelectListener != null) {
                    mOnMenuSelectListener.position(1);
                }
            }
            dismiss();
        }
    };

    /**
     * Receives 0, 1 or 2, matching the row mapping in onClickListener.
     */
    public interface OnMenuSelectListener {

        void position(int menuPosition);

    }

}
