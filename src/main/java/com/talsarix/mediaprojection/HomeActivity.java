/*
 * Hosts the app's main screen: four tab fragments share one container, and the bottom navigation
 * switches them by hiding every existing tab and then adding or showing the chosen one. The four
 * fragment fields are created lazily, or picked up again after a recreation in initFragment, and
 * are shared by selectFragment and hideAllFragment. The floating button starts screen recording,
 * first asking for capture permission when none is held and finishing through onActivityResult.
 * Each time the screen resumes it may schedule a rating prompt, which onDestroy cancels.
 */
package com.talsarix.mediaprojection;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talsarix.base.MTitleBaseActivity;
import com.talsarix.fragments.LookLookFragment;
import com.talsarix.fragments.PersonCenterFragment;
import com.talsarix.fragments.ProjectionScreenFragment;
import com.talsarix.fragments.VideoFragment;
import com.talsarix.mediaprojection.databinding.ActivityHomeBinding;
import com.talsarix.record.RecordScreenManage;
import com.talsarix.utils.IntentUtils;
import com.talsarix.viewmodel.ViewModel;
import com.xiaomi.market.sdk.UpdateResponse;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;
import com.xiaomi.market.sdk.XiaomiUpdateListener;
import com.eldaren.projection.ProjectionScreenManage;
import com.eldaren.publics.prefs.PreferenceUtils;

public class HomeActivity extends MTitleBaseActivity<ViewModel, ActivityHomeBinding> {
    /**
     * Preference key set to true once the user taps the rate button; while it is true, onResume no
     * longer schedules the prompt.
     */
    private final String SHARE_STATE = "share_state";
    /**
     * Preference key under which initViews stores the display rotation it finds at setup.
     */
    private final String WINDOW_ROTATION = "rotation";

    @Override
    public boolean createLeftBackView() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Assigned only in initFragment; selectFragment calls beginTransaction on it, so it must be
     * set before any tab is selected.
     */
    private FragmentManager mFragmentManager;
    /**
     * Each tab field stays null until its tab is first shown or a restored instance is found;
     * hideAllFragment and the pause calls skip null fields.
     */
    private VideoFragment mVideoFragment = null;
    private ProjectionScreenFragment mProjectionFragment = null;
    private LookLookFragment mKanKanFragment = null;
    private PersonCenterFragment mMyFragment = null;

    @Override
    public void initData() {
        // Shows the first tab and marks its navigation item to match.
        selectFragment(0);
        getBinding().bnve.setCurrentItem(0);
    }

    /**
     * NEW_TASK lets a non-activity context start this screen; CLEAR_TOP reuses an existing
     * instance and closes the activities above it.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The rating prompt while it is open; it is set back to null when either button is pressed, or
     * replaced when a new prompt is built.
     */
    private AlertDialog dialog = null;

    @Override
    public void initViews() {
        ProjectionScreenManage.get().init(this);
        setToolBarTitle("录屏");
        getBinding().bnve.enableItemShiftingMode(false);
        getBinding().bnve.enableShiftingMode(false);
        initFragment();
        // Stores the rotation constant (0 to 3) that the default display reports at this point.
        PreferenceUtils.setPrefInt(getApplication(),WINDOW_ROTATION,
                getWindowManager().getDefaultDisplay().getRotation());
    }

    private void initXiaoMiUPdate() {
        // Registers the listener, turns on the automatic popup, limits checks to Wi-Fi, and then
        // starts the update check.
        XiaomiUpdateAgent.setUpdateListener(mXiaomiUpdateListener);
        XiaomiUpdateAgent.setUpdateAutoPopup(true);
        XiaomiUpdateAgent.setCheckUpdateOnlyWifi(true);
        XiaomiUpdateAgent.update(getActivity());
    }

    XiaomiUpdateListener mXiaomiUpdateListener = new XiaomiUpdateListener() {
        @Override
        public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
            System.out.println("");
        }
    };

    private View.OnClickListener fabBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first tap only asks for capture permission; the answer comes back in
            // onActivityResult under RECORD_REQUEST_CODE.
            if (!RecordScreenManage.get().isApplyRecordScreen()) {
                RecordScreenManage.get().applyRecordScreen(getActivity(), RECORD_REQUEST_CODE);
            } else {
                RecordScreenActivity.start(getActivity());
                // The third tab is paused before the recording screen opens, just as it is after a
                // granted request.
                if (mKanKanFragment != null) {
                    mKanKanFragment.pause();
                }
            }
        }
    };

    @Override
    public void setListener() {
        getBinding().bnve.setOnNavigationItemSelectedListener(onTabSelectedListener);
        getBinding().fab.setOnClickListener(fabBtnClickListener);
    }

    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        // After a recreation the manager has already restored the tabs; they are taken up again, not added twice.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof VideoFragment) {
                mVideoFragment = (VideoFragment) fragment;
            } else if (fragment instanceof ProjectionScreenFragment) {
                mProjectionFragment = (ProjectionScreenFragment) fragment;
            } else if (fragment instanceof LookLookFragment) {
                mKanKanFragment = (LookLookFragment) fragment;
            } else if (fragment instanceof PersonCenterFragment) {
                mMyFragment = (PersonCenterFragment) fragment;
            }
        }
    }


    BottomNavigationView.OnNavigationItemSelectedListener onTabSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Maps the item to a tab index, where the first tab and any unlisted id give 0; for
            // example, menuKanKan gives 2.
            int index = 0;
            switch (item.getItemId()) {
                case R.id.menuProjection:
                    index = 1;
                    break;
                case R.id.menuKanKan:
                    index = 2;
                    break;
                case R.id.menuMy:
                    index = 3;
                    break;
                case R.id.menuEmpty:
                    // Returning false leaves this placeholder item unselected and keeps the
                    // current tab.
                    return false;
                default:
                    break;
            }
            // 开启一个Fragment事务 隐藏所有Fragment 显示指定的Fragment
            selectFragment(index);
            return true;
        }
    };

    /**
     * Ties the capture request in the button listener to its result in onActivityResult.
     */
    private static final int RECORD_REQUEST_CODE = 101;

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Passes the reenter result on to the first-tab fragment.
        mVideoFragment.onActivityReenter(resultCode, data);
    }

    /**
     * Builds one transaction for each switch; an index outside 0 to 3 hides every tab and shows
     * none.
     */
    private void selectFragment(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideAllFragment(transaction);
        switch (index) {
            case 0://录屏
                // Every case except 2 pauses the third tab because it is being hidden; case 2 is
                // the tab being shown, so it is not paused.
                if (mKanKanFragment != null) {
                    mKanKanFragment.pause();
                }
                setToolBarTitle("录屏");
                if (mVideoFragment == null) {
                    // The new instance is added to the container only once; later selections call
                    // show on the same instance.
                    mVideoFragment = VideoFragment.getNewFragment();
                    transaction.add(R.id.vp, mVideoFragment);
                } else {
                    transaction.show(mVideoFragment);
                }
                break;
            case 1://投屏
                if (mKanKanFragment != null) {
                    mKanKanFragment.pause();
                }
                setToolBarTitle("投屏");
                if (mProjectionFragment == null) {
                    mProjectionFragment = ProjectionScreenFragment.getNewFragment();
                    transaction.add(R.id.vp, mProjectionFragment);
                } else {
                    transaction.show(mProjectionFragment);
                }
                break;
            case 2://随便看看
                setToolBarTitle("随便看看");
                if (mKanKanFragment == null) {
                    mKanKanFragment = LookLookFragment.getNewFragment();
                    transaction.add(R.id.vp, mKanKanFragment);
                } else {
                    transaction.show(mKanKanFragment);
                }
                break;
            case 3:
                if (mKanKanFragment != null) {
                    mKanKanFragment.pause();
                }
                setToolBarTitle("个人中心");
                if (mMyFragment == null) {
                    mMyFragment = PersonCenterFragment.getNewFragment();
                    transaction.add(R.id.vp, mMyFragment);
                } else {
                    transaction.show(mMyFragment);
                }
                break;
        }
        // commit schedules the transaction instead of running it at once.
        transaction.commit();
    }

    /**
     * Hides each tab that exists, so only the tab the caller then shows or adds stays visible.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (mVideoFragment != null) {
            transaction.hide(mVideoFragment);
        }
        if (mMyFragment != null) {
            transaction.hide(mMyFragment);
        }
        if (mKanKanFragment != null) {
            transaction.hide(mKanKanFragment);
        }
        if (mProjectionFragment != null) {
            transaction.hide(mProjectionFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a granted answer to this request is acted on; any other result leaves recording
        // unstarted.
        if (requestCode == RECORD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Passes the granted result code and its data intent on to start the recording
            // service.
            RecordScreenManage.get().startRecordScreenService(resultCode, data, RecordScreenManage.BUTTON_APPLY_RECORD_SCREEN);
            RecordScreenActivity.start(getActivity());
            if (mKanKanFragment != null) {
                mKanKanFragment.pause();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The prompt is scheduled only when the share count is exactly 1 and the rated flag is
        // unset, and it appears 3500 ms after the resume.
        if (MediaProjectionApplication.getApp().getShareCount() == 1
                && !PreferenceUtils.getPrefBoolean(getActivity(), SHARE_STATE, false)) {
            handler.postDelayed(ratingPromptRunnable, 3500);
        }
    }

    private Handler handler = new Handler();
    Runnable ratingPromptRunnable = new Runnable() {
        @Override
        public void run() {
            // A second run, for example after two quick resumes, dismisses the earlier prompt so
            // that two dialogs never stack.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new AlertDialog.Builder(getActivity()).create();
            // Back and outside taps cannot close it, so the user must pick one of the buttons.
            dialog.setCancelable(false);
            dialog.setMessage("请给我们一个5星好评吧!犒劳我们几个月的熬夜 ≧◇≦");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "去评价", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Opens the store page for this app's package name.
                    IntentUtils.goAppShop(getActivity(), getPackageName(), "");
                    // Setting the flag stops later resumes from prompting again.
                    PreferenceUtils.setPrefBoolean(getActivity(), SHARE_STATE, true);
                    dialog = null;
                }
            });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The flag stays unset, so the prompt can return on a later resume while the
                    // share count is still 1.
                    dialog = null;
                }
            });
            dialog.show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending prompt so it cannot run and build a dialog after the activity is
        // destroyed, and closes one that is showing.
        handler.removeCallbacks(ratingPromptRunnable);
        // Also clears any other callbacks or messages still queued on this handler.
        handler.removeCallbacksAndMessages(null);
        // A prompt that is still open is dismissed along with the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
