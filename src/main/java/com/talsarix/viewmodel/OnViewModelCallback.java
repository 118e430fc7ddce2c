package com.talsarix.viewmodel;

import com.eldaren.publics.configs.EmptyConfig;

/**
 * Every hook is a no-op by default, so subclasses override only what they use.
 */
public abstract class OnViewModelCallback {
    /**
     * viewmodel执行完成回调
     */
    public void onSuccess() {
    }

    /**
     * 刷新完毕
     */
    public void onRefreshComplete() {
    }

    /**
     * 加载更多完毕
     *
     * @param hasMoreData 是否有更多数据
     */
    public void onLoadMoreComplete(boolean hasMoreData) {
    }

    /**
     * 提醒语通知
     *
     * @param emptyConfig 配置类
     */
    public void onReminder(EmptyConfig emptyConfig) {
    }

    /**
     * 隐藏提醒语
     */
    public void onHideReminder() {}
}
