/*
 * Shows the saved screen-recording settings as labels and switches and lets the user change each
 * one through a single-choice dialog or a switch, writing the choice straight back to
 * VideoSettingPreferenceUtils. initData fills the views from stored preferences, and setListener
 * wires the rows to three shared click listeners. Each dialog preselects the entry whose text
 * starts with the current label, and its callback updates the label and stores the value with its
 * unit suffix stripped. The fragment registers with the default EventBus in initViews, unregisters
 * in onDestroyView, and rereads all settings when a FileUpdate event of type UPDATE_SETTING
 * arrives.
 */
package com.talsarix.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.talsarix.base.BaseFragment;
import com.talsarix.eventbus.FileUpdate;
import com.talsarix.mediaprojection.databinding.FragmentPersonCenterBinding;
import com.talsarix.utils.IntentUtils;
import com.talsarix.viewmodel.PersonCenterViewModel;
import com.xiaoju.record.R;
import com.eldaren.privacyagreement.AreementActivity;
import com.eldaren.publics.prefs.VideoSettingPreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonCenterFragment extends BaseFragment<PersonCenterViewModel, FragmentPersonCenterBinding> {

    public static PersonCenterFragment getNewFragment() {
        return new PersonCenterFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_center;
    }

    @Override
    public void initData() {
        // Fills every view from stored settings before any listener can change them.
        initConfigData();
    }

    @Override
    public void initViews() {
        // Must stay paired with the unregister in onDestroyView; without this call
        // onEventMainThread never receives FileUpdate events.
        EventBus.getDefault().register(this);
        setViewModel(new PersonCenterViewModel());
    }

    /**
     * Returns the index of the first entry that starts with the label text, or 0 when none does,
     * so the dialog then preselects the first entry. For example, with the default bit rate the
     * label reads 1Mbps and the first entry beginning with 1Mbps is chosen; matching by prefix
     * lets an entry carry extra text after the value.
     */
    private int getPosition(String[] item, String content) {
        int position = 0;
        for (int i = 0; i < item.length; i++) {
            if (item[i].startsWith(content)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Reads each setting with a default for a missing key and writes it into the views, adding
     * back the unit suffix that the dialog callbacks strip before saving, so getPosition can later
     * match the label against the dialog entries. It runs at start and again on each
     * UPDATE_SETTING event.
     */
    private void initConfigData() {
        /* 图片大小*/
        String height = VideoSettingPreferenceUtils.getPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.hight, "1280");
        // Shown as height*width, as the list items read and as a size box of the recording screen saves it.
        getBinding().textPicture.setText(height + "*" + VideoSettingPreferenceUtils.getPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.width, "720"));
        /* 比特率 */
        String bitRate = VideoSettingPreferenceUtils.getPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.bit, "1");
        // A stored 1 is shown as 1Mbps; the bit-rate callback removes Mbps again before saving.
        getBinding().textBit.setText(bitRate + "Mbps");
        /* 横竖屏 */
        int orientation = VideoSettingPreferenceUtils.getPrefInt(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.oritentation, 0);
        // Orientation is kept as an int: 0 shows auto, 1 portrait, 2 landscape, and any other
        // value leaves the label unchanged.
        if (orientation == 0) {
            getBinding().textOrientation.setText("自动");
        } else if (orientation == 1) {
            getBinding().textOrientation.setText("竖屏");
        } else if (orientation == 2) {
            getBinding().textOrientation.setText("横屏");
        }
        /* 是否录制音频 */
        boolean audio = VideoSettingPreferenceUtils.getPrefBoolean(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.audio, true);
        // Audio counts as on when the key has never been saved.
        if (audio) {
            getBinding().textAudio.setText("是");
        } else {
            getBinding().textAudio.setText("否");
        }
        /* 视频帧率*/
        String rate = VideoSettingPreferenceUtils.getPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.rate, "25");
        getBinding().textRate.setText(rate + "fps");

        /* 这里是截图模式下，截图的间隔，用户自己可以设置*/
        String gif = VideoSettingPreferenceUtils.getPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.image_gif, "10");
        // Stored as plain seconds, so the default 10 is shown as 10秒.
        getBinding().textGif.setText(gif + "秒");
        /* 是否锁屏模式*/
        boolean lock = VideoSettingPreferenceUtils.getPrefBoolean(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.lock_screen, false);
        // Both switches default to off; onOptionScreenClickListener saves their state when tapped.
        getBinding().switchTouch.setChecked(lock);
        /* 来电暂停 */
        boolean callPause = VideoSettingPreferenceUtils.getPrefBoolean(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.call_pause, false);
        getBinding().switchCallPhone.setChecked(callPause);
    }

    @Override
    public void setListener() {
        // The six setting rows share one listener that branches on the view id.
        getBinding().linearPicture.setOnClickListener(onRecordScreenClickListener);
        getBinding().linearBit.setOnClickListener(onRecordScreenClickListener);
        getBinding().linearOrientation.setOnClickListener(onRecordScreenClickListener);
        getBinding().linearAudio.setOnClickListener(onRecordScreenClickListener);
        getBinding().linearRate.setOnClickListener(onRecordScreenClickListener);
        getBinding().linearGif.setOnClickListener(onRecordScreenClickListener);
        /* 选项*/
        getBinding().switchCallPhone.setOnClickListener(onOptionScreenClickListener);
        getBinding().switchTouch.setOnClickListener(onOptionScreenClickListener);
        getBinding().linearFeedback.setOnClickListener(onOhterClickListener);
        getBinding().linearRating.setOnClickListener(onOhterClickListener);
        getBinding().linearYingSiXieYi.setOnClickListener(onOhterClickListener);
        getBinding().linearFuWuXieYi.setOnClickListener(onOhterClickListener);
    }

    /**
     * 弹框
     */
    private String[] item = null;
    /**
     * Fixed yes/no entries for the audio dialog; index 0 means record audio and 1 means mute,
     * matching the switch in its callback.
     */
    private final String[] mBooleanItem = new String[]{"是", "否"};

    /**
     * Builds a fresh cancelable single-choice dialog with position already checked and shows it. A
     * single-choice tap does not close the dialog by itself, so each callback calls dismiss first.
     */
    private void showDialog(String[] item, int position, DialogInterface.OnClickListener mOnClickListener) {
        if (mDialogBuilder != null) {
            mDialogBuilder = null;
        }
        mDialogBuilder = new AlertDialog.Builder(getActivity());
        mDialogBuilder.setCancelable(true);
        mDialogBuilder.setSingleChoiceItems(item, position, mOnClickListener);
        mDialogBuilder.show();
    }

    // 弹出的选项
    private AlertDialog.Builder mDialogBuilder = null;

    /**
     * Each case loads its entry array into the shared item field, finds the entry matching the
     * current label, and on selection updates the label and saves the value; the callback reads
     * item when tapped, so item[which] is the entry that was shown.
     */
    View.OnClickListener onRecordScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linearPicture: {   //图片大小
                    item = getResources().getStringArray(R.array.picture_item);
                    // With the default label 1280*720 the entry starting with that text is
                    // preselected, or entry 0 if none matches.
                    int position = getPosition(item, getBinding().textPicture.getText().toString());
                    showDialog(item, position, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String result = item[which];
                            getBinding().textPicture.setText(result);
                            // Splitting 1280*720 on an escaped asterisk, since split takes a
                            // regular expression, gives 1280 and 720. This overwrites the shared
                            // item, which the next row click reloads from resources.
                            item = result.split("\\*");
                            // Part 0 is stored as the height and part 1 as the width.
                            // initConfigData rebuilds the label from both.
                            VideoSettingPreferenceUtils.setPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.hight, item[0]);
                            VideoSettingPreferenceUtils.setPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.width, item[1]);
                        }
                    });
                }
                break;
                case R.id.linearBit: {    //比特率
                    item = getResources().getStringArray(R.array.bit_item);
                    int position = getPosition(item, getBinding().textBit.getText().toString());
                    showDialog(item, position, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String result = item[which];
                            getBinding().textBit.setText(result);
                            // Saves only the number, so 1Mbps is stored as 1 and initConfigData
                            // adds the suffix back.
                            VideoSettingPreferenceUtils.setPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.bit, result.split("Mbps")[0]);
                        }
                    });
                }
                break;
                case R.id.linearOrientation: {    //横竖屏
                    item = getResources().getStringArray(R.array.screen_orientation);
                    int position = getPosition(item, getBinding().textOrientation.getText().toString());
                    showDialog(item, position, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String result = item[which];
                            getBinding().textOrientation.setText(result);
                            // Stores the dialog index itself, which initConfigData reads back as
                            // 0, 1 or 2.
                            VideoSettingPreferenceUtils.setPrefInt(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.oritentation, which);
                        }
                    });
                }
                break;
                case R.id.linearAudio: {  //是否录制音频
                    String audioText = getBinding().textAudio.getText().toString();
                    // Any label other than 是 preselects 否 at index 1.
                    int audioPosition = !audioText.equals("是") ? 1 : 0;
                    showDialog(mBooleanItem, audioPosition, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The label and the preference change together in each case, so the
                            // next dialog preselects what was saved.
                            switch (which) {
                                case 0: /* 录制*/
                                    getBinding().textAudio.setText("是");
                                    VideoSettingPreferenceUtils.setPrefBoolean(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.audio, true);
                                    break;
                                case 1:/* 静音*/
                                    VideoSettingPreferenceUtils.setPrefBoolean(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.audio, false);
                                    getBinding().textAudio.setText("否");
                                    break;
                            }
                        }
                    });
                }
                break;
                case R.id.linearRate: { //视频帧速率设定
                    item = getResources().getStringArray(R.array.bate_item);
                    int position = getPosition(item, getBinding().textRate.getText().toString());
                    showDialog(item, position, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String result = item[which];
                            getBinding().textRate.setText(result);
                            // Strips the unit, so 25fps is stored as 25.
                            VideoSettingPreferenceUtils.setPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.rate, result.split("fps")[0]);
                        }
                    });
                }
                break;
                case R.id.linearGif: { //动态图片
                    item = getResources().getStringArray(R.array.gif_item);
                    int position = getPosition(item, getBinding().textGif.getText().toString());
                    showDialog(item, position, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String result = item[which];
                            getBinding().textGif.setText(result);
                            // Strips the seconds suffix, so 10秒 is stored as 10.
                            VideoSettingPreferenceUtils.setPrefString(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.image_gif, result.split("秒")[0]);
                        }
                    });
                }

                break;
            }
        }
    };

    //选项
    View.OnClickListener onOptionScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.switchCallPhone:
                    // A switch toggles before its click listener runs, so isChecked already holds
                    // the new state, and that state is saved.
                    boolean isCheckCall = getBinding().switchCallPhone.isChecked();
                    VideoSettingPreferenceUtils.setPrefBoolean(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.call_pause, isCheckCall);
                    break;
                case R.id.switchTouch:
                    boolean isCheck = getBinding().switchTouch.isChecked();
                    VideoSettingPreferenceUtils.setPrefBoolean(getActivity().getApplication(), VideoSettingPreferenceUtils.VideoOption.lock_screen, isCheck);
                    break;
            }
        }
    };

    /**
     * Handles the rating and agreement rows; rating passes this app's own package name, and ids
     * with no case pass through the switch without action.
     */
    View.OnClickListener onOhterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linearRating:
                    IntentUtils.goAppShop(getActivity(), getActivity().getPackageName(), "");
                    break;
                case R.id.linearFuWuXieYi:
                    // Both agreement rows open the same activity, passing 1 here and 0 for
                    // linearYingSiXieYi.
                    AreementActivity.start(getActivity(), 1);
                    break;
                case R.id.linearYingSiXieYi:
                    AreementActivity.start(getActivity(), 0);
                    break;
            }
        }
    };

    /**
     * Delivered on the main thread because initConfigData writes to views; only UPDATE_SETTING
     * triggers a reload, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileUpdate event) {
        int type = event.getType();
        if (type == FileUpdate.UPDATE_SETTING) {
            initConfigData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initViews, so no event reaches this fragment once its views
        // are destroyed; the builder reference is dropped as well.
        EventBus.getDefault().unregister(this);
        mDialogBuilder = null;
    }
}
