/*
 * Callback adding a no-op hook that receives the loaded video items, ad placeholders included.
 */
package com.talsarix.viewmodel.callbacks;

import com.talsarix.media.VideoItem;
import com.talsarix.viewmodel.OnViewModelCallback;

import java.util.List;

public class LookLookViewModelCallBacks extends OnViewModelCallback {

    public void onVideoItems(List<VideoItem> videoItems){}

}
