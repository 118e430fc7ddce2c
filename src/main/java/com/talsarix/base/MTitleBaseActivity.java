/*
 * Adds a title bar to BaseActivity. isCreateTitle returns true, so the page is nested in the bar
 * layout. The onCreate hook then puts a back icon in the left area unless createLeftBackView is
 * overridden to return false. Subclasses set the title, add text to the right area, fetch
 * right-side views and remove left views through the bar binding, and can show a banner that
 * onDestroy releases. The back icon calls onBackClick, which finishes the activity, through a
 * listener that holds the activity only by a soft reference.
 */
package com.talsarix.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cydadex.csj.AdManage;
import com.cydadex.csj.CsjBanner;
import com.talsarix.viewmodel.ViewModel;
import com.xiaoju.record.R;

import java.lang.ref.SoftReference;

/**
 * 带有标题栏的Activity基类
 */
public abstract class MTitleBaseActivity<VM extends ViewModel, B extends ViewDataBinding> extends BaseActivity<B> {

    private VM viewModel;
    private CsjBanner mCsjBanner =null;

    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    public VM getViewModel() {
        return viewModel;
    }



    @Override
    public boolean isCreateTitle() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after initViews, setListener and initData, so the back icon is added after
        // subclasses have set up their own views.
        initActionbar();
    }

    /**
     * 初始化actionbar
     */
    private void initActionbar() {
        // Returns without adding anything when the bar layout is not the content. This happens,
        // for example, if a subclass sets isCreateTitle back to false, which leaves the binding
        // null.
        if (null == findViewById(R.id.linearActionBar)) {
            return;
        }

        if (null == mActionbarLayoutBinding) {
            return;
        }

        if (createLeftBackView()) {
            addLeftIcon();
        }
    }

    /**
     * 删除布局
     *
     * @param index 左侧布局索引
     */
    public void removeLeftView(int index) {
        // Only guards against an empty container, so index must still be a valid child position.
        if (mActionbarLayoutBinding.linearLeftLayout.getChildCount() > 0) {
            mActionbarLayoutBinding.linearLeftLayout.removeViewAt(index);
        }
    }

    /**
     * 设置标题文字
     *
     * @param titleName 标题文字
     */
    public void setToolBarTitle(String titleName) {

        // This and the other bar methods need mActionbarLayoutBinding, which is non-null here
        // because isCreateTitle returns true.
        mActionbarLayoutBinding.textTitle.setText(titleName);
    }


    /**
     * 设置左侧图片按钮
     */
    private void addLeftIcon() {
        View icon = createActionBarIcon(R.mipmap.back_gray_icon, true);
        mActionbarLayoutBinding.linearLeftLayout.addView(icon);

    }


    /**
     * 创建ActionBar图标
     */
    private View createActionBarIcon(int leftIcon, boolean bEnable) {
        View actionBarIcon = getLayoutInflater().inflate(R.layout.actionbar_image, null, false);
        ImageView imageIcon = actionBarIcon.findViewById(R.id.imageIcon);
        FrameLayout fragmeLayout = actionBarIcon.findViewById(R.id.fragmeLayout);
        imageIcon.setImageResource(leftIcon);
        // Only enabled icons get the back listener. It is set on the surrounding frame rather than
        // on the image, so taps anywhere on the frame trigger it.
        if (bEnable) {
            fragmeLayout.setOnClickListener(new BackClick(this));
        }

        return actionBarIcon;
    }


    /**
     * 索引超出右侧布局数量时返回null
     */
    public View getRightView(int index) {
        View view = null;
        // Example: with two right children, index 1 passes (1 >= 1) and index 2 gives null. The
        // returned view is the child's frame, not the child itself.
        if (mActionbarLayoutBinding.linearRightLayout.getChildCount() - 1 >= index) {
            View child = mActionbarLayoutBinding.linearRightLayout.getChildAt(index);
            view = child.findViewById(R.id.fragmeLayout);
        }


        return view;
    }

    /**
     * 添加右侧文字
     *
     * @param textName 文字内容
     */
    public void addRigthText(String textName) {

        // Passing 0 keeps the color from the text layout, because createActionBarText applies only
        // values above zero.
        View actionBarText = createActionBarText(textName, 0);
        mActionbarLayoutBinding.linearRightLayout.addView(actionBarText);

    }

    /**
     * 创建文字
     *
     * @param text  文字内容
     * @param color 颜色值
     * @return 文字布局
     */
    private View createActionBarText(String text, int color) {
        View textView = getLayoutInflater().inflate(R.layout.actionbar_text, null, false);
        TextView textContent = textView.findViewById(R.id.textContent);
        FrameLayout fragmeLayout = textView.findViewById(R.id.fragmeLayout);
        textContent.setText(text);
        if (color > 0) {
            textContent.setTextColor(color);
        }


        return textView;

    }

    /**
     * Default action of the back icon. Subclasses override this to intercept it.
     */
    public void onBackClick() {
        finish();
    }


    /**
     * 创建后退布局,当有特殊情况时可复写
     */
    public boolean createLeftBackView() {
        return true;
    }


    /**
     * 显示横幅广告
     *
     * @param banner
     */
    public void showBanner(ViewGroup banner) {
        // Nothing is created when AdManage reports that ads are off, so mCsjBanner stays null and
        // onDestroy skips it.
        if (AdManage.getAdManage().isShowAd()) {
            mCsjBanner = new CsjBanner(this, banner);
            mCsjBanner.load();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mCsjBanner) {
            mCsjBanner.destroy();
        }
        mCsjBanner = null;
    }

    /**
     * 返回按钮点击,以软引用持有Activity
     */
    private static class BackClick implements View.OnClickListener {

        private SoftReference<MTitleBaseActivity> mActivityReference = null;

        public BackClick(MTitleBaseActivity activity) {
            mActivityReference = new SoftReference<MTitleBaseActivity>(activity);
        }

        @Override
        public void onClick(View v) {
            // The soft reference may already be cleared, and then the click does nothing.
            MTitleBaseActivity mTitleBaseActivity = mActivityReference.get();
            if (null != mTitleBaseActivity) {
                mTitleBaseActivity.onBackClick();
            }
        }
    }

}
