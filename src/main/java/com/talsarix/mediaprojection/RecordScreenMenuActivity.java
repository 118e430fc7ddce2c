/*
 * Shows a full-screen radial menu that opens by itself once the view is laid out, and turns each
 * tapped piece into a command for the shared RecordScreenManage singleton. Each tap first asks for
 * storage and audio permissions through RxPermissions. Only when all of them are granted does the
 * tapped index pick an action, after which the activity finishes. A refusal shows a dialog and
 * leaves the menu open. Any hide of the menu also finishes the activity, so this screen lives only
 * while the menu is on show.
 */
package com.talsarix.mediaprojection;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.OnBoomListener;
import com.talsarix.record.RecordScreenManage;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class RecordScreenMenuActivity extends Activity{
	/**
	 * ITEM_DRAWABLES, ITEM_TITLES and the switch in onClicked all share one position order.
	 * Reordering one of them without the others pairs the wrong icon, text and action.
	 */
	private static final int[] ITEM_DRAWABLES = {R.mipmap.circle_menu_start, R.mipmap.circle_menu_stop, R.mipmap.circle_menu_screenshot, R.mipmap.circle_menu_tailor, R.mipmap.circle_menu_gif, R.mipmap.circle_menu_home};
	private static final String[] ITEM_TITLES = {"开始录屏", "停止录屏", "截屏", "任意截图", "Gif", "首页"};
	private RxPermissions mRxPermissions = null;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context, such as the
	 * application context.
	 */
	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, RecordScreenMenuActivity.class);
		context.startActivity(intent);
	}

	private BoomMenuButton mBoomMenuButton = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_record_screen_menu);
		mBoomMenuButton = findViewById(R.id.bmb2);
		initMenu();
		// post defers boom() until the button is attached and laid out. A direct call in onCreate
		// would run before layout has happened.
		mBoomMenuButton.post(new Runnable() {
			@Override
			public void run() {
				mBoomMenuButton.boom();
			}
		});
		mBoomMenuButton.setOnBoomListener(new OnBoomListener() {
			@Override
			public void onClicked(final int index, BoomButton boomButton) {
				// A new RxPermissions is built on every click. The field keeps the instance only
				// so that onDestroy can drop it.
				mRxPermissions = new RxPermissions(RecordScreenMenuActivity.this);
				// The subscriber gets one Boolean, which is true only when all three permissions
				// are granted.
				mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO)
					.subscribe(new Consumer<Boolean>() {
							@Override
							public void accept(Boolean granted) throws Exception {
								if(granted) {
		    							 switch (index) {
				                        //开始录屏
				                        case 0:
				                        	// Start is guarded by isRecordScreen, so a second
				                        	// start only shows a toast. Stop below uses the
				                        	// inverse guard.
				                        	if(!RecordScreenManage.get().isRecordScreen()) {
				                        		RecordScreenManage.get().getRecordScreenOperation().startRecordScreen();
				                            } else {
				                            	Toast.makeText(getApplication(),"录屏已经开始",Toast.LENGTH_SHORT).show();
				                            }
				                            break;
				                        //停止录屏
				                        case 1:
				                        	if(RecordScreenManage.get().isRecordScreen()) {
				                        		RecordScreenManage.get().getRecordScreenOperation().stopRecordScreen();
				                            } else {
				                            	Toast.makeText(getApplication(),"请开始在结束",Toast.LENGTH_SHORT).show();
				                            }

				                            break;
				                        //截屏
				                        case 2:
				                        	RecordScreenManage.get().getRecordScreenOperation().screenshot();
				                            break;
				                        //任意截图
				                        case 3:
				                        	RecordScreenManage.get().getRecordScreenOperation().startTailorWindow();
				                            break;
				                        //gif
				                        case 4:
				                            RecordScreenManage.get().getRecordScreenOperation().startGif();
				                            break;
				                        //返回首页
				                        case 5:
				                            HomeActivity.start(getApplication());
				                            break;
									}
									// finish runs for every granted tap, including the toast
									// branches, so the menu closes whatever the outcome.
									finish();
								} else {
									// The button's listener is empty, so the button only closes
									// the dialog. The menu stays up and the user can tap again.
									new AlertDialog.Builder(RecordScreenMenuActivity.this).
											setMessage("请开启必要的录屏权限").setNegativeButton("确定",new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {

										}
									}).show();
								}

							}
						});

			}

			@Override
			public void onBackgroundClick() {

			}

			@Override
			public void onBoomWillHide() {

			}

			@Override
			public void onBoomDidHide() {
				// Finishing when the menu has hidden means that closing the menu by any route also
				// ends the activity.
				finish();
			}

			@Override
			public void onBoomWillShow() {

			}

			@Override
			public void onBoomDidShow() {

			}
		});
	}


	private void initMenu() {
		// The piece count comes from the menu's piece-place setting. It must not exceed the six
		// entries in ITEM_DRAWABLES and ITEM_TITLES, or the array lookups throw.
		for (int i = 0; i < mBoomMenuButton.getPiecePlaceEnum().pieceNumber(); i++)
			mBoomMenuButton.addBuilder(new TextOutsideCircleButton.Builder()
					.normalImageRes(ITEM_DRAWABLES[i])
					.normalText(ITEM_TITLES[i])
					.pieceColor(Color.WHITE));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mRxPermissions = null;
	}
}
