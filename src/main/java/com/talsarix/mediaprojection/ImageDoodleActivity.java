/*
 * Opens an image for drawing. initViews decodes the file, gives the bitmap to the doodle view and
 * builds a row of colour swatches and a brush-size slider, and setListener wires cancel, undo,
 * save and slider changes to that view. Save writes the result bitmap and posts a FileUpdate on
 * EventBus before closing, while cancel just closes. The window restore sits in onDestroy, so it
 * runs on every exit, including the early finish when decoding fails.
 */
package com.talsarix.mediaprojection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.talsarix.base.BaseActivity;
import com.talsarix.eventbus.FileUpdate;
import com.talsarix.mediaprojection.databinding.ActivityImageDoodleBinding;
import com.talsarix.utils.BitmapUtils;
import com.talsarix.utils.ToastUtils;
import com.talsarix.window.RecordScreenWindowManage;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import cn.hzw.doodle.DoodleParams;

/**
 * Draws on the image at DoodleParams.mImagePath with a chosen colour and brush size, and saves the
 * result to mSavePath. The floating record window, hidden by the caller, is shown again on close.
 */
public class ImageDoodleActivity extends BaseActivity<ActivityImageDoodleBinding> {
    private static final String DOODLE_PARAMS = "doodle_params";
    /**
     * Swatch colours as ARGB, each with alpha FF and so fully opaque; one swatch is added per
     * entry, in this order.
     */
    private static final int[] COLORS = {0xFFFF0000, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFFFFFFFF, 0xFF000000};
    /**
     * Starting slider step; the brush size is this step times mPaintUnitSize.
     */
    private static final int DEFAULT_SIZE = 6;

    private DoodleParams mDoodleParams;

    public static void startActivity(Context context, DoodleParams params) {
        Intent intent = new Intent(context, ImageDoodleActivity.class);
        // NEW_TASK allows starting it from a service or other non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DOODLE_PARAMS, params);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_doodle;
    }

    @Override
    public void initViews() {
        mDoodleParams = getIntent().getParcelableExtra(DOODLE_PARAMS);
        // Decodes the whole image at full size; null means the file is missing or cannot be
        // decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(mDoodleParams.mImagePath);
        if (bitmap == null) {
            ToastUtils.show("图片无法打开");
            // Returns after finish, so no view setup runs on a null bitmap.
            finish();
            return;
        }
        getBinding().mDoodleView.setBitmap(bitmap);
        // Swatches are 28 dp squares with a third of that as the left and right margins, for
        // example 84 px squares with 28 px margins at density 3.
        int size = Math.round(28 * getResources().getDisplayMetrics().density);
        // The loop variable is final so each click listener captures its own colour.
        for (final int color : COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBinding().mDoodleView.setColor(color);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 3;
            getBinding().linearColors.addView(swatch, lp);
        }
        // Slider range is 0 to 30 steps.
        getBinding().seekBarSize.setMax(30);
        getBinding().seekBarSize.setProgress(DEFAULT_SIZE);
        // Applied directly so the view starts with the same size the slider shows.
        setBrushSize(DEFAULT_SIZE);
    }

    private void setBrushSize(int progress) {
        // Step 0 is clamped to 1, so the brush never has zero size; step 6 with a unit size of 2
        // gives 12.
        getBinding().mDoodleView.setSize(Math.max(1, progress) * mDoodleParams.mPaintUnitSize);
    }

    @Override
    public void setListener() {
        getBinding().textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBinding().textUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().mDoodleView.undo();
            }
        });
        getBinding().textSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        getBinding().seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setBrushSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void initData() {
    }

    /** Writes the drawn image and tells the lists that the file changed. */
    private void save() {
        try {
            BitmapUtils.saveBitmap(getBinding().mDoodleView.getResultBitmap(), mDoodleParams.mSavePath);
            // Posted only after the write succeeded, and it carries the params so subscribers can
            // tell which file changed.
            EventBus.getDefault().post(new FileUpdate(mDoodleParams, FileUpdate.UPDATE_FILE));
            ToastUtils.show("已保存");
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("保存失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecordScreenWindowManage.get().show();
    }
}
