/*
 * Shows a success screen with a title animation, an ad area filled by CsjSplashManage, a home
 * button and a countdown label. start launches it only when AdManage reports that ads are enabled,
 * and otherwise does nothing. The screen closes when the countdown ends, when either splash
 * callback fires, or when home is tapped. The back key is swallowed, so those are the only ways
 * out.
 */
package com.talsarix.mediaprojection;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.cydadex.csj.AdManage;
import com.cydadex.csj.CsjSplashManage;
import com.cydadex.csj.OnSplashListener;
import com.talsarix.base.MTitleBaseActivity;
import com.talsarix.mediaprojection.databinding.ActivitySuccessBinding;
import com.talsarix.viewmodel.ViewModel;

public class SuccessActivity extends MTitleBaseActivity<ViewModel, ActivitySuccessBinding> {
	//数据传递
	private static final String SUCCESSS_KEY = "title_str";
	//倒数
	private int timeCount = 6;
	private CsjSplashManage mCsjSplashManage = null;


	public static void start(Activity context, String type) {
		// With ads disabled nothing is launched, and the caller gets no signal of that.
		if(AdManage.getAdManage().isShowAd()) {
			Intent intent = new Intent();
			intent.putExtra(SUCCESSS_KEY, type);
			intent.setClass(context, SuccessActivity.class);
			context.startActivity(intent);
		}
	}


	@Override
	public void onCreate() {
		super.onCreate();
		removeLeftView(0);
	}

	@Override
	public void initData() {
		//获取开屏
		mCsjSplashManage = new CsjSplashManage();
		// linearAd is the container the splash manager fills. The listener set next decides when
		// this screen ends.
		mCsjSplashManage.initAd(getBinding().linearAd, this);
		mCsjSplashManage.setOnSplashListener(mOnSplashListener);

	}

	@Override
	public void initViews() {
		setViewModel(new ViewModel());
		getBinding().linearAdHint.setVisibility(View.VISIBLE);
		setToolBarTitle(getIntent().getStringExtra(SUCCESSS_KEY));
		mActionbarLayoutBinding.textTitle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.success_translate));
		// This schedules the first tick. handleMessage then re-posts message 0 each second until
		// the count reaches zero.
		handler.sendEmptyMessageDelayed(0,1000);

	}

	@Override
	public void setListener() {
		getBinding().linearHome.setOnClickListener(mBtnClickListener);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_success;
	}

	/**
	 * Both callbacks end the screen, whichever path the ad flow takes.
	 */
	OnSplashListener mOnSplashListener = new OnSplashListener() {

		@Override
		public void toNextActivity() {
			finish();
		}

		@Override
		public void toNextAdActivity() {
			finish();
		}
	};

	//设置点击监听
	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			finish();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//拦截返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All pending ticks are removed before the handler is set to null, so no queued tick later
		// touches this destroyed activity's binding.
		handler.removeMessages(0);
		handler.removeCallbacksAndMessages(null);
		handler = null;
		mCsjSplashManage = null;
	}

	/**
	 * A field initializer runs at construction wherever it stands in the class, so handler already
	 * exists when initViews posts the first tick.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					timeCount--;
					getBinding().textAutoClose.setText("关闭"+timeCount+"秒");
					if (timeCount <= 0) {
						finish();
					} else {
						handler.sendEmptyMessageDelayed(0 ,1000);
					}
					break;

			}
		}
	};
}
