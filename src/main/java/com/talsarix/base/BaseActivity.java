/*
 * Base for data-bound activities. onCreate inflates the subclass layout and sets it as the
 * content, either alone or nested inside a shared title-bar layout. It then calls initViews,
 * setListener, initData and the no-argument onCreate hook, always in that order. Subclasses reach
 * the views through getBinding.
 */
package com.talsarix.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsarix.mediaprojection.databinding.ActionbarLayoutBinding;
import com.xiaoju.record.R;

/**
 * Activity的基类
 */
public abstract class BaseActivity<B extends ViewDataBinding>
        extends AppCompatActivity {

    //数据绑定
    private B binding = null;

    protected ActionbarLayoutBinding mActionbarLayoutBinding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before the title check so that the same root can become the content directly or
        // be nested in the bar layout.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        if (isCreateTitle()) {
            mActionbarLayoutBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.actionbar_layout, null, false);
            super.setContentView(mActionbarLayoutBinding.getRoot());
            // The page fills the bar layout's linear container in both directions, below whatever
            // the bar layout places before it.
            mActionbarLayoutBinding.linearViewGroup.addView(binding.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            super.setContentView(binding.getRoot());
        }
        initViews();
        setListener();
        initData();
        // Runs last, after views, listeners and data are set up, so a hook such as the title-bar
        // setup sees a fully prepared page.
        onCreate();
    }

    public B getBinding() {
        return binding;
    }

    protected void onCreate() {
    }

    public Activity getActivity() {
        return BaseActivity.this;
    }

    /**
     * 获取到布局id
     *
     * @return 布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public abstract void initViews();

    /**
     * 设置监听
     */
    public abstract void setListener();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * Returning true makes mActionbarLayoutBinding non-null. With the default false it stays null.
     */
    public boolean isCreateTitle() {
        return false;
    }
}
