/*
 * Drives the DrawerActivity that TestApp.drawer brings up on the local feed: the playlist grid and
 * its images, tapping into a playlist, a long press that plays it, tapping a video, and the ad
 * frame. Images and requests finish on background threads, so the checks wait through
 * TestApp.runUntil by wall clock rather than only by idling the looper.
 */
package com.dorlavan.mikutv.views;

import static com.dorlavan.mikutv.TestApp.grid;
import static com.dorlavan.mikutv.TestApp.text;
import static com.dorlavan.mikutv.TestApp.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlavan.mikutv.R;
import com.dorlavan.mikutv.TestApp;
import com.dorlavan.mikutv.models.Video;
import com.dorlavan.mikutv.operations.MikuTubeManager;
import com.dorlavan.mikutv.views.components.LoadingFragment;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {
    /**
     * Kept so that a test can recreate or destroy the activity.
     */
    private ActivityController<DrawerActivity> controller;
    private DrawerActivity activity;

    @Before
    public void launch() throws Exception {
        controller = TestApp.drawer();
        activity = controller.get();
    }

    @Test
    public void playlistGridShowsEachPlaylistWithItsImage() throws Exception {
        assertEquals(activity.getString(R.string.title_playlist), title(activity));
        ViewGroup grid = grid(activity);
        assertEquals(3, grid.getChildCount());
        assertEquals("Miku Live Stage", text(grid.getChildAt(0), R.id.tv_content_name));
        assertEquals("3 videos", text(grid.getChildAt(0), R.id.tv_content_description));
        assertEquals("Project Videos", text(grid.getChildAt(1), R.id.tv_content_name));
        assertEquals("2 videos", text(grid.getChildAt(1), R.id.tv_content_description));
        // Playlist thumbnails hide the like star; only video thumbnails show it.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.cb_like).getVisibility());

        // Waits until both images are bitmaps decoded from fetched bytes; until then each shows
        // no_image.
        TestApp.runUntil(() -> fetched(image(grid.getChildAt(0))) && fetched(image(grid.getChildAt(1))));
        // The third playlist names an image the feed does not have.
        assertEquals(R.drawable.no_image, shadowOf(image(grid.getChildAt(2)).getDrawable()).getCreatedFromResId());

        // Turning the screen makes it anew, with the same playlists.
        controller.recreate();
        // recreate makes a new activity, so the grid is looked up again through controller.get().
        assertEquals(3, grid(controller.get()).getChildCount());
    }

    @Test
    public void tapOnPlaylistShowsItsVideos() throws Exception {
        grid(activity).getChildAt(1).performClick();
        // Runs the fragment change at once, so the loading fragment can be checked right after the
        // tap.
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(visible(LoadingFragment.class));

        TestApp.runUntilShown(activity, R.string.title_videolist);
        ViewGroup grid = grid(activity);
        assertEquals(2, grid.getChildCount());
        assertEquals("Senbonzakura PV", text(grid.getChildAt(0), R.id.tv_content_name));
        assertEquals("Promotion video, full version", text(grid.getChildAt(0), R.id.tv_content_description));
        View star = grid.getChildAt(0).findViewById(R.id.cb_like);
        assertEquals(View.VISIBLE, star.getVisibility());
        assertFalse(star.isSelected());
        TestApp.runUntil(() -> fetched(image(grid.getChildAt(1))));

        // A playlist the feed doesn't hold, or an answer that is no feed, leaves the loading screen as it is.
        activity.showLoading("PLnotThere");
        // Gives the request thread real time to answer; the screen must not have moved on.
        runForHalfASecond();
        assertTrue(visible(LoadingFragment.class));
        assertEquals(activity.getString(R.string.title_videolist), title(activity));
        activity.showPlayList();
        activity.getFragmentManager().executePendingTransactions();
        // This server answers 200 with HTML, so the request succeeds but the body is no feed.
        System.setProperty("gdata.url", TestApp.pageUrl());
        activity.showLoading("PLmikuPV0002");
        runForHalfASecond();
        assertTrue(visible(LoadingFragment.class));

        // Back while a playlist loads closes the screen, and its answer comes after.
        System.setProperty("gdata.url", TestApp.feedUrl());
        activity.showPlayList();
        activity.getFragmentManager().executePendingTransactions();
        // Cleared, so a count of 3 can only come from the answer to this request.
        MikuTubeManager.getInstance().getCurrentList().clear();
        activity.showLoading("PLmikuLive01");
        activity.getFragmentManager().executePendingTransactions();
        activity.onBackPressed();
        // The activity is destroyed before the answer comes in, and the manager still fills its
        // list from it.
        controller.pause().stop().destroy();
        TestApp.runUntil(() -> MikuTubeManager.getInstance().getCurrentList().getItemSize() == 3);
    }

    @Test
    public void longPressPlaysThePlaylist() throws Exception {
        grid(activity).getChildAt(0).performLongClick();

        TestApp.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player intent carries the playlist's video ids, in feed order, under "list".
        assertEquals(Arrays.asList("mkLive00001", "mkLive00002", "mkLive00003"), play.getStringArrayListExtra("list"));
        TestApp.runUntil(() -> grid(activity) != null);
        assertEquals("Miku Live Stage", text(grid(activity).getChildAt(0), R.id.tv_content_name));

        // The player stand-in reports the list's first video loaded.
        Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        assertEquals("mkLive00001", MikuTubeManager.getInstance().getRecentList().get(0).getId());
    }

    @Test
    public void tapOnVideoPlaysItAndAddsItToTheRecentVideos() throws Exception {
        grid(activity).getChildAt(0).performClick();
        TestApp.runUntilShown(activity, R.string.title_videolist);
        grid(activity).getChildAt(1).performClick();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("mkLive00002", play.getStringExtra("video"));
        // With a video extra, the player stays open and adds the video, with its title, to the
        // recent list.
        assertFalse(Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get().isFinishing());
        Video recent = MikuTubeManager.getInstance().getRecentList().get(0);
        assertEquals("Tell Your World (Live)", recent.getTitle());

        // Without extras, the player finishes at once.
        assertTrue(Robolectric.buildActivity(VideoPlayActivity.class).setup().get().isFinishing());
    }

    @Test
    public void adBannerFrameHoldsTheAdViewItMade() {
        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.ad_banner);
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof AdView);
    }

    private static void runForHalfASecond() throws InterruptedException {
        // Waits by wall clock, since the request threads do not run on the looper.
        long later = System.currentTimeMillis() + 500;
        TestApp.runUntil(() -> System.currentTimeMillis() > later);
    }

    private boolean visible(Class<?> fragment) {
        return fragment.isInstance(activity.getFragmentManager().findFragmentById(R.id.main_container));
    }

    private static ImageView image(View thumbnail) {
        return (ImageView) thumbnail.findViewById(R.id.iv_content_thumbnail);
    }

    private static boolean fetched(ImageView image) {
        // getCreatedFromBytes is set only for bitmaps decoded from byte arrays, which tells a
        // fetched image apart from no_image.
        return image.getDrawable() instanceof BitmapDrawable
                && shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromBytes() != null;
    }
}
