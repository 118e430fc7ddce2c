/*
 * Exercises the look-around tab of HomeActivity, a vertical RecyclerView of video pages driven by
 * MyLayoutManager. It checks the playing clip and its source, the page order with the ad slot, and
 * pausing when leaving the tab or swiping away. The feed helper opens the tab for 700 ms, so the
 * later tests start with the first page playing. Other tests check an empty pager settling, a tap
 * during the thumbnail fade, looping set from onPrepared, and BaseAdapter reporting each insertion
 * to observers.
 */
package com.talsarix.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydadex.csj.AdManage;
import com.eldaren.publics.views.MyLayoutManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talsarix.adapter.BaseAdapter;
import com.talsarix.media.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The look-around tab pages through the asset's clips, an ad slot second, and plays the page in view. */
@RunWith(RobolectricTestRunner.class)
public class LookLookFeedTest {

    @Test
    public void feedShowsTheAssetInOrderAndPlaysThePageInView() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        BottomNavigationView bar = home.findViewById(R.id.bnve);
        bar.setSelectedItemId(R.id.menuKanKan);
        // One second after switching tabs, the ads switch must be on, since the expected order
        // below includes an ad page.
        AppStart.idle(Duration.ofSeconds(1));
        assertTrue("ads are on after the switch date", AdManage.getAdManage().isShowAd());

        RecyclerView pager = home.findViewById(R.id.verticalviewpager);
        View page = pager.getChildAt(0);
        VideoView video = page.findViewById(R.id.video_view);
        assertTrue("the page in view plays", video.isPlaying());
        String clip = shadowOf(video).getVideoPath();
        // The first page plays the raw resource look1 through its android.resource URI.
        assertEquals("android.resource://com.talsarix.mediaprojection/raw/look1", clip);
        // Reading the first 8 bytes shows the URI resolves to an MP4 file, which starts with a
        // 4-byte box size followed by the box type ftyp.
        try (InputStream in = home.getContentResolver().openInputStream(Uri.parse(clip))) {
            byte[] head = new byte[8];
            assertEquals(8, in.read(head));
            assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
        }

        List<String> shown = new ArrayList<>();
        // Each position is scrolled into place and idled, so the pager's first child is item i. A
        // visible ad layout records ad; otherwise the page's title text is recorded.
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) {
            pager.scrollToPosition(i);
            AppStart.idle(Duration.ofMillis(100));
            View current = pager.getChildAt(0);
            shown.add(current.findViewById(R.id.layoutAdContent).getVisibility() == View.VISIBLE ? "ad"
                    : ((TextView) current.findViewById(R.id.textName)).getText().toString());
        }
        // Clip one, then the ad slot at position 1, then clips two and three.
        assertEquals(Arrays.asList("示例视频一", "ad", "示例视频二", "示例视频三"), shown);

        bar.setSelectedItemId(R.id.menuMy);
        AppStart.idle(Duration.ZERO);
        // Switching to the My tab must pause the page still in view.
        assertFalse("leaving the tab pauses", ((VideoView) pager.getChildAt(0).findViewById(R.id.video_view)).isPlaying());
    }

    @Test
    public void draggingAnEmptyPagerSettlesWithNoPage() {
        // A bare activity with an empty adapter tests MyLayoutManager alone. onCreateViewHolder
        // throws, so any attempt to create a page fails the test.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        RecyclerView pager = new RecyclerView(activity);
        pager.setLayoutManager(new MyLayoutManager(activity, RecyclerView.VERTICAL, false));
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                throw new AssertionError("no items");
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        });
        activity.setContentView(pager);
        AppStart.idle(Duration.ZERO);
        long now = SystemClock.uptimeMillis();
        // Down at y 400 and a move to y 200 is a 200-pixel drag, enough to enter the dragging
        // state.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, pager.getScrollState());
        // After release, the pager must settle to idle within a second even though there is no
        // page to snap to.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 200, 0));
        AppStart.idle(Duration.ofSeconds(1));
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, pager.getScrollState());
    }

    /** The feed tab shown for 700 ms: its first page has started, its thumbnail fade is pending. */
    private static RecyclerView feed() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        ((BottomNavigationView) home.findViewById(R.id.bnve)).setSelectedItemId(R.id.menuKanKan);
        AppStart.idle(Duration.ofMillis(700));
        return home.findViewById(R.id.verticalviewpager);
    }

    @Test
    public void aTapSoonAfterTheStartStillFadesTheThumbnail() {
        View page = feed().getChildAt(0);
        // A tap on the page while the fade is pending must not stop it: two seconds later the
        // thumbnail is fully transparent.
        page.findViewById(R.id.root_view).performClick();
        AppStart.idle(Duration.ofSeconds(2));
        assertEquals(0f, page.findViewById(R.id.img_thumb).getAlpha(), 0f);
    }

    @Test
    public void swipingBackPausesTheLeavingPage() {
        RecyclerView pager = feed();
        // From position 2, one page-height scroll moves to the next page, whose video plays.
        // Scrolling back must pause it and play the page returned to.
        pager.scrollToPosition(2);
        AppStart.idle(Duration.ZERO);
        pager.smoothScrollBy(0, pager.getHeight());
        AppStart.idle(Duration.ofSeconds(1));
        VideoView leaving = pager.getChildAt(0).findViewById(R.id.video_view);
        assertTrue(leaving.isPlaying());
        pager.smoothScrollBy(0, -pager.getHeight());
        AppStart.idle(Duration.ofSeconds(1));
        assertFalse("the page swiped away is paused", leaving.isPlaying());
        assertTrue(((VideoView) pager.getChildAt(0).findViewById(R.id.video_view)).isPlaying());
    }

    @Test
    public void aClipPreparedBeforeItsPageSettlesLoops() {
        RecyclerView pager = feed();
        // The pager is idled for zero time only, and onPrepared is called directly with a fresh
        // MediaPlayer; the listener must still turn looping on.
        pager.scrollToPosition(2);
        AppStart.idle(Duration.ZERO);
        VideoView video = pager.getChildAt(0).findViewById(R.id.video_view);
        MediaPlayer player = new MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addedItemsAreAllReportedToTheList() {
        BaseAdapter<VideoItem> adapter = (BaseAdapter<VideoItem>) feed().getAdapter();
        // known is a one-element array so the anonymous observer can change it. It starts at the
        // current count and adds each reported insertion.
        int[] known = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                known[0] += itemCount;
            }
        });
        adapter.addData(Arrays.asList(new VideoItem(), new VideoItem()));
        assertEquals(adapter.getItemCount(), known[0]);
        // Inserting at index 1 must be reported as fully as appending: from n items, 2 and then 2
        // more give n + 4, and known must match.
        adapter.addData(1, Arrays.asList(new VideoItem(), new VideoItem()));
        assertEquals(adapter.getItemCount(), known[0]);
    }
}
