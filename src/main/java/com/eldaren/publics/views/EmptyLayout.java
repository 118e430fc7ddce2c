/*
 * Swaps a list for a hint panel and back inside a LinearLayout; the panel is text with a drawable
 * above it and an optional button. onFinishInflate builds the panel once. Each show method goes
 * through onCreateEmptyView, which saves the first child, replaces all children with the panel and
 * centers it; hideHint reverses that. showEmptyView records which one is attached, so repeated
 * show calls only update the panel and repeated hide calls do nothing. Button clicks reach an
 * optional OnButtonClickListener.
 */
package com.eldaren.publics.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaren.publics.R;
import com.eldaren.publics.configs.EmptyConfig;

public class EmptyLayout extends LinearLayout {

    private OnButtonClickListener onButtonClickListener;
    private TextView textHint;
    private Button btnText;
    /**
     * Holds the first child while the panel shows; only this child is put back by hideHint, and
     * other children removed with it are not restored.
     */
    private View mListView;
    private View mEmptyView;
    private boolean showEmptyView;

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textHint = null;
        btnText = null;
        mListView = null;
        mEmptyView = null;
        showEmptyView = false;
        onButtonClickListener = null;
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        textHint = null;
        btnText = null;
        mListView = null;
        mEmptyView = null;
        showEmptyView = false;
        onButtonClickListener = null;
    }

    public EmptyLayout(Context context) {
        super(context);

        textHint = null;
        btnText = null;
        mListView = null;
        mEmptyView = null;
        showEmptyView = false;
        onButtonClickListener = null;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onButtonClickListener != null) {
                onButtonClickListener.onBtn();
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when the layout is inflated from XML, and until then textHint and btnText are
        // null. The panel has no parent here, so it is attached only by onCreateEmptyView.
        mEmptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        textHint = mEmptyView.findViewById(R.id.textHint);
        btnText = mEmptyView.findViewById(R.id.btnText);
        btnText.setOnClickListener(onClickListener);
    }

    /**
     * Does nothing when the panel is already shown or there is no child to save; in the second
     * case the show methods only change the detached panel.
     */
    private void onCreateEmptyView() {
        // 没有被显示执行属性改变
        if (getChildCount() > 0 && !showEmptyView) {
            // 保存xml里的第一个子view（列表）
            mListView = getChildAt(0);
            // 清楚所有view因为要添加一个empty view
            removeAllViews();
            addView(mEmptyView);
            setGravity(Gravity.CENTER);
            showEmptyView = true;
        }
    }

    public void showLoadingImage() {
        onCreateEmptyView();
        // Keeps the drawable and button visibility left by any earlier showHint.
        textHint.setText("");
    }

    public void setTextContent(String text) {
        textHint.setText(text);
    }

    public void hideHint() {
        // 显示状态才做隐藏操作
        if (showEmptyView) {
            btnText.setVisibility(View.GONE);
            setGravity(Gravity.TOP);
            showEmptyView = false;
            // Text and drawable stay as they are, so a later showLoadingImage shows the old
            // drawable again.
            removeAllViews();
            addView(mListView);
        }
    }

    public void showHint(EmptyConfig emptyConfig) {
        // A null config changes nothing, and the list stays attached.
        if (emptyConfig != null) {
            onCreateEmptyView();
            textHint.setText(emptyConfig.getTeminderText());
            textHint.setCompoundDrawablesWithIntrinsicBounds(0, emptyConfig.getTeminderDrawableId(), 0, 0);
            if (emptyConfig.isShowButtom()) {
                btnText.setVisibility(View.VISIBLE);
                btnText.setText(emptyConfig.getButtomText());
            } else {
                btnText.setVisibility(View.GONE);
            }
        }
    }

    public void showHint(int drawableId, String text) {
        onCreateEmptyView();
        btnText.setVisibility(View.GONE);
        textHint.setText(text);
        textHint.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    public void showHint(int drawableId) {
        // Unlike the other showHint overloads, this one leaves the button's visibility as it was.
        onCreateEmptyView();
        textHint.setText("");
        textHint.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onBtn();
    }
}
