/*
 * Base class for the view models: a data-binding observable that fetches the application object at
 * construction and holds one typed callback. Subclasses do their loading in an overridden init.
 */
package com.talsarix.viewmodel;

import androidx.databinding.BaseObservable;

import com.talsarix.mediaprojection.MediaProjectionApplication;

public class ViewModel<VC extends OnViewModelCallback> extends BaseObservable {

    protected VC onViewModelCallback;

    protected MediaProjectionApplication app;

    public ViewModel() {
        this.onViewModelCallback = null;
        this.app = MediaProjectionApplication.getApp();
    }

    public void setOnViewModelCallback(VC viewModelCallback){
        this.onViewModelCallback = viewModelCallback;
    }

    public VC getOnViewModelCallback(){
        return this.onViewModelCallback;
    }

    /**
     * After this, getOnViewModelCallback returns null until a new callback is set.
     */
    public void onDestroy() {
        if (onViewModelCallback != null) {
            onViewModelCallback = null;
        }
    }

    public void init(){}
}
