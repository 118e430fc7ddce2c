/*
 * Base for data-bound fragments that also hold an optional view model and one broadcast receiver.
 * onCreateView inflates the layout and runs initViews, setListener and initData in that order
 * before returning the root. onDestroyView tears down the view model, and it unregisters the
 * receiver if registerBroadcastAddAction registered it. Each received broadcast is passed to
 * onReceiveBroadcast, and a DBManage is created on first request.
 */
package com.talsarix.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.talsarix.db.DBManage;
import com.talsarix.viewmodel.ViewModel;

/**
 * Fragment的基类
 */
public abstract class BaseFragment<VM extends ViewModel, B extends ViewDataBinding>
        extends Fragment {

    //ViewModel
    private VM viewModel;
    //数据绑定
    private B binding;
    //是否注册了广播
    protected boolean registerBroadcast = false;


    //数据库操作对象
    private DBManage dbManage = null;


    /**
     * 获取到数据绑定
     */
    public B getBinding() {
        return binding;
    }

    /**
     * 获取到ViewModel
     */
    public VM getViewModel() {
        return viewModel;
    }

    /**
     * 设置viewModel
     * @param viewModel
     */
    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called with a null parent, so the root comes back unattached and the fragment manager
        // adds it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        initViews();
        setListener();
        initData();
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the fragment holds no view model, and getViewModel returns null until
        // setViewModel is called again.
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        viewModel = null;
        if (registerBroadcast) {
            // The receiver was registered on the host activity, so it is removed there. The flag
            // is set only by registerBroadcastAddAction.
            this.getActivity().unregisterReceiver(receiver);
        }

    }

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
     * 获取到数据库操作对象
     */
    public DBManage getDbManage() {
        // Built once on first call from the application context. The fragment must be attached so
        // that getActivity is non-null.
        if (dbManage == null) {
            dbManage = DBManage.getDBManage(getActivity().getApplication());
        }
        return dbManage;
    }


    /**
     * 广播接收者
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Passes the action along with the intent. Subclasses choose which actions to handle
            // by overriding onReceiveBroadcast.
            onReceiveBroadcast(action, intent, context);
        }
    };

    /**
     * 接受到广播
     *
     * @param action  动作
     * @param intent  意图
     * @param context 上下文
     */
    protected void onReceiveBroadcast(String action, Intent intent, Context context) {
    }

    /**
     * 注册广播
     *
     * @param events 事件
     */
    protected final void registerBroadcastAddAction(String... events) {
        // A null or empty list returns early and leaves the flag false, so onDestroyView tries no
        // unregister.
        if (events == null || events.length <= 0) {
            return;
        }
        registerBroadcast = true;
        IntentFilter intentFilter = new IntentFilter();
        for (int i = 0; i < events.length; i++) {
            intentFilter.addAction(events[i]);
        }
        // Registered on the host activity with one filter holding every given action. For example,
        // two action names give a filter that matches either of them.
        this.getActivity().registerReceiver(receiver, intentFilter);
    }


}
