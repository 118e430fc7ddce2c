/*
 * Shows a vertical, page-by-page feed of looping videos, some of whose items are draw-feed ads
 * instead. The view model hands over the item list through the callback, which builds the adapter
 * and starts the first page after a delay. After that, page events from the layout manager pause
 * the page being left and play the one shown. Playback works on the RecyclerView's attached child
 * views, and one shared handler runs the timed thumbnail fades and control hides until the view is
 * destroyed. setListener uses the layout manager that initViews creates, so initViews must run
 * first.
 */
package com.talsarix.fragments;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.eldaren.publics.views.MyLayoutManager;
import com.eldaren.publics.views.MyLayoutManager.OnViewPagerListener;
import com.cydadex.csj.TTAdManagerHolder;
import com.talsarix.adapter.BaseAdapter;
import com.talsarix.adapter.ViewHolder;
import com.talsarix.base.BaseFragment;
import com.talsarix.image.ImageLoader;
import com.talsarix.media.VideoItem;
import com.talsarix.mediaprojection.databinding.FragmentLookLookBinding;
import com.talsarix.mediaprojection.databinding.ViewRoomContainerBinding;
import com.talsarix.utils.DisplayUtil;
import com.talsarix.viewmodel.LookLookViewModel;
import com.talsarix.viewmodel.callbacks.LookLookViewModelCallBacks;
import com.xiaoju.record.R;

import java.util.ArrayList;
import java.util.List;

public class LookLookFragment extends BaseFragment<LookLookViewModel, FragmentLookLookBinding> {
    private static final String TAG = "LookLookFragment";

    /**
     * Uses the looper of the thread that builds the fragment. It runs the delayed first play, the
     * thumbnail fades and the control hides, and onDestroyView clears all of them at once.
     */
    private Handler handler = new Handler();

    public static LookLookFragment getNewFragment() {
        return new LookLookFragment();
    }

    /**
     * Each delivered list replaces the adapter. The 600 ms delay lets the RecyclerView lay out its
     * children first, because playVideo does nothing while child 0 is still missing.
     */
    LookLookViewModelCallBacks mLookLookViewModelCallBacks = new LookLookViewModelCallBacks() {
        @Override
        public void onVideoItems(List<VideoItem> videoItems) {
            //看一看
            mMyVideoAdapter = new MyVideoAdapter();
            mMyVideoAdapter.setData(videoItems);
            getBinding().verticalviewpager.setAdapter(mMyVideoAdapter);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVideo(0);
                }
            }, 600);
        }
    };

    /**
     * Created in initViews; setListener later attaches the page listener to it.
     */
    private MyLayoutManager mLayoutManager;

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    public void initViews() {
        setViewModel(new LookLookViewModel());
        // Vertical orientation, not reversed, so the first item sits at the top.
        mLayoutManager = new MyLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        getBinding().verticalviewpager.setLayoutManager(mLayoutManager);
    }

    @Override
    public void setListener() {
        mLayoutManager.setOnViewPagerListener(mOnViewPagerListener);
        getViewModel().setOnViewModelCallback(mLookLookViewModelCallBacks);
    }

    private MyVideoAdapter mMyVideoAdapter = null;

    OnViewPagerListener mOnViewPagerListener = new OnViewPagerListener() {
        @Override
        public void onInitComplete() {
        }

        @Override
        public void onPageRelease(boolean isNext, int position) {
            // Logs the released position and whether the move went forward.
            Log.e("video", "释放位置:" + position + " 下一页:" + isNext);
            // The leaving page is child 0 when moving on to the next page and child 1 when going back.
            releaseVideo(isNext ? 0 : 1);
        }

        @Override
        public void onPageSelected(int position, boolean isBottom) {
            // Both branches play the selected page.
            if (isBottom) {
                playVideo(position);
            } else {
                playVideo(position);
            }
        }
    };

    /**
     * The VideoView last started by playVideo. pause and onDestroyView act on it, and it belongs
     * to a recycled item view, so it may later show a different item.
     */
    private VideoView videoView = null;

    /**
     * Each holder shows either its ad container or its video body, never both, and the other part
     * is hidden on every bind.
     */
    class MyVideoAdapter extends BaseAdapter<VideoItem> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewRoomContainerBinding dataBinding = (ViewRoomContainerBinding) inflate(
                    parent.getContext(),
                    R.layout.view_room_container);
            ViewHolder viewHolder = new ViewHolder(dataBinding.getRoot(), true);
            viewHolder.setBinding(dataBinding);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ViewRoomContainerBinding viewBinding = (ViewRoomContainerBinding) holder.getBinding();
            VideoItem item = mData.get(position);
            // Every bind of an ad item sends a new ad request, so scrolling back to an ad shows a
            // freshly loaded one.
            if (item.isAd()){
                viewBinding.layoutBody.setVisibility(View.GONE);
                viewBinding.layoutAdContent.setVisibility(View.VISIBLE);
                loadVideoAd(viewBinding.layoutAdContent);
            }else {
                viewBinding.layoutAdContent.setVisibility(View.GONE);
                // Clearing the tag makes any ad answer still pending for an earlier binding of
                // this holder fail the tag check in onDrawFeedAdLoad.
                viewBinding.layoutAdContent.setTag(null);
                viewBinding.layoutBody.setVisibility(View.VISIBLE);

                ImageLoader.displayImage(viewBinding.imgThumb, item.getVideoImageUrl());

                viewBinding.textName.setText(item.getGameName());
                viewBinding.textName.setSelected(true);

                // Set before the path, so the listener is in place whenever preparing finishes.
                viewBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        Log.e(TAG, "onPrepared");
                        mediaPlayer.setLooping(true);   //设置视频循环播放
                    }
                });
                // Only starts preparing. Playback begins when playVideo calls start on this view.
                viewBinding.videoView.setVideoPath(item.getVideoUrl());
            }
            viewBinding.executePendingBindings();
        }
    }

    /**
     * Always acts on child 0 of the RecyclerView, the page that is now on screen. It reattaches
     * both click listeners on every call, so they refer to the views of the current page.
     */
    private void playVideo(int position) {
        View itemView = getBinding().verticalviewpager.getChildAt(0);
        if (null == itemView) {
            return;
        }
        videoView = itemView.findViewById(R.id.video_view);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        FrameLayout rootView = itemView.findViewById(R.id.root_view);
        FrameLayout layoutPlay = itemView.findViewById(R.id.layoutPlay);

        // Puts the thumbnail back to opaque first, so the 1000 ms delayed fade (200 ms long)
        // reveals the video after it has started.
        imgThumb.setAlpha(1f);
        videoView.start();

        handler.postDelayed(new Runnable() {
            public void run() {
                //使用ViewPropertyAnimator来制作动画
                imgThumb.animate().alpha(0f).setDuration(200).start();
            }
        }, 1000);
        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                // Toggles on the player's real state, not on a flag. For example, a tap while
                // playing pauses the video and shows the play icon.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    imgPlay.setImageResource(R.mipmap.icon_play);
                    isPlaying = false;
                } else {
                    imgPlay.setImageResource(R.mipmap.icon_pause);
                    videoView.start();
                    isPlaying = true;
                }

                // The hide is posted with layoutPlay as its token so that a tap on rootView can
                // cancel it. It runs 2000 ms after the tap.
                handler.postAtTime(new Runnable() {
                    public void run() {
                        layoutPlay.setVisibility(View.GONE);
                    }
                }, layoutPlay, SystemClock.uptimeMillis() + 2000);
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the pending hides first restarts the 2000 ms hide timer, so repeated taps
                // keep the controls visible. Only the hides carry layoutPlay as token, so a pending
                // thumbnail fade or first play still runs.
                handler.removeCallbacksAndMessages(layoutPlay);
                // The controls only become visible if they were hidden. The pause icon is set only
                // while the video plays, otherwise the icon stays as it is.
                if (layoutPlay.getVisibility() == View.GONE) {
                    layoutPlay.setVisibility(View.VISIBLE);
                    if (videoView.isPlaying())
                        imgPlay.setImageResource(R.mipmap.icon_pause);
                }
                handler.postAtTime(new Runnable() {
                    public void run() {
                        layoutPlay.setVisibility(View.GONE);
                    }
                }, layoutPlay, SystemClock.uptimeMillis() + 2000);
            }
        });
    }

    /**
     * Pauses instead of stopping, so the player keeps its state. The thumbnail fades back in to
     * cover the paused frame. If no child exists at the index, it returns.
     */
    private void releaseVideo(int index) {
        View itemView = getBinding().verticalviewpager.getChildAt(index);
        if (null == itemView) {
            return;
        }
        VideoView videoView = itemView.findViewById(R.id.video_view);
        ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        videoView.pause();
        //使用ViewPropertyAnimator来做动画
        imgThumb.animate().alpha(1).start();
    }


    /*广告*/
    private TTAdNative mTTAdNative;

    /**
     * 加载Draw信息流广告
     */
    private void loadVideoAd(ViewGroup adLayout){
        // A recycled container may still hold the buttons and ad view of an earlier ad, so they
        // are cleared before a new request.
        adLayout.removeAllViews();
        //step2:创建TTAdNative对象,用于调用广告请求接口
        if (mTTAdNative == null) {
            // Created once on first use and reused for every later request.
            mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        }
        //step3:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("934140586")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080,1920)
                .setAdCount(1)
                .build();
        // Marks the container with this request, so an answer to an older one is dropped.
        adLayout.setTag(adSlot);

        //step4:请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed request is only logged, and the container stays empty.
                Log.e(TAG, "draw feed ad error " + code + ": " + message);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // An empty or null answer is logged and leaves the container empty.
                if (ads == null || ads.isEmpty()){
                    Log.i("error","ad is null");
                    return;
                }
                // The fragment was left, or the holder was rebound, while the ad loaded.
                if (!isAdded() || adLayout.getTag() != adSlot) {
                    return;
                }

                    // Only the first ad is used, which matches the count of one asked for in the
                    // slot.
                    TTDrawFeedAd ad = ads.get(0);
                    ad.setActivityForDownloadApp(getActivity());

                    //设置视频监听器。
                    ad.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
                        @Override
                        public void onClickRetry() {
                            Log.d("AdInfo", "onClickRetry!");
                        }

                        @Override
                        public void onClick() {
                            Log.d("AdInfo", "onClick download or view detail page ! !");
                        }
                    });

                    // The pause icon is passed to the ad's player with a size of 60.
                    ad.setPauseIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pause), 60);
                    Button actionButton = new Button(getActivity());
                    actionButton.setText(ad.getButtonText());

                    Button titleButton = new Button(getActivity());
                    titleButton.setText(ad.getTitle());

                    // Both buttons are three heights wide, so 150 dp by 50 dp, and sit 10 dp from
                    // the bottom corners. The action button goes bottom right and the title button
                    // bottom left.
                    int height = DisplayUtil.dip2px(getActivity(),50);
                    int margin = DisplayUtil.dip2px(getActivity(),10);

                    FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(height * 3, height);
                    buttonLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                    buttonLayoutParams.rightMargin = margin;
                    buttonLayoutParams.bottomMargin = margin;
                    adLayout.addView(actionButton, buttonLayoutParams);

                    FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(height * 3, height);
                    titleLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                    titleLayoutParams.leftMargin = margin;
                    titleLayoutParams.bottomMargin = margin;
                    adLayout.addView(titleButton, titleLayoutParams);
                    // The title button is registered as a click view and the action button as a
                    // creative view. The listener below logs each kind of click separately.
                    List<View> adViewClick = new ArrayList<>();
                    adViewClick.add(titleButton);
                    List<View> adViewCreative = new ArrayList<>();
                    adViewCreative.add(actionButton);
                    ad.registerViewForInteraction(adLayout, adViewClick, adViewCreative, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            Log.i("AdInfo", "onAdClicked");
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            Log.i("AdInfo", "onAdCreativeClick");
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            // The ad's own view is added only once the SDK reports the ad as
                            // shown, and only the first time, beneath the two buttons already in
                            // the container, while the container still holds this ad.
                            if (adLayout.getTag() == adSlot && ad.getAdView().getParent() == null) {
                                adLayout.addView(ad.getAdView(), 0);
                            }
                            Log.i("AdInfo", "onAdShow");
                        }
                    });
            }

        });
    }

    /**
     * Pauses only the video last started by playVideo, not the other attached pages.
     */
    public void pause() {
        if (videoView != null) videoView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback halts whenever the fragment stops, and the player keeps its position.
        pause();
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending runnable, so no fade, hide or first play runs after
        // the views are gone. Then the last played video and each attached page's player are
        // stopped, and only after that is super called.
        handler.removeCallbacksAndMessages(null);
        if (videoView != null) videoView.stopPlayback();

        int viewCount = getBinding().verticalviewpager.getChildCount();
        for (int i = 0; i < viewCount; i++) {
            View itemView = getBinding().verticalviewpager.getChildAt(i);
            if (itemView != null) {
                VideoView itemVideoView = itemView.findViewById(R.id.video_view);
                itemVideoView.stopPlayback();
            }
        }

        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // Layout that holds the verticalviewpager RecyclerView.
        return R.layout.fragment_look_look;
    }
}
