/*
 * Callbacks for leaving the splash screen; CsjSplashManage calls only toNextActivity.
 */
package com.cydadex.csj;

public interface OnSplashListener {
    void toNextActivity();

    void toNextAdActivity();
}
