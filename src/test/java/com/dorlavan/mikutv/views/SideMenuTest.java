/*
 * Uses the side menu as a person would, checking favorites set by a video's star and recent videos
 * added by playing, each as they stand after a new launch. It also checks how the drawer, the
 * developer info and back interact. The menu items are reached by their index among the children
 * of side_menu_frame.
 */
package com.dorlavan.mikutv.views;

import static com.dorlavan.mikutv.TestApp.grid;
import static com.dorlavan.mikutv.TestApp.text;
import static com.dorlavan.mikutv.TestApp.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.dorlavan.mikutv.R;
import com.dorlavan.mikutv.TestApp;
import com.dorlavan.mikutv.models.MikuTubeDatabase;
import com.dorlavan.mikutv.models.ModelsTest;
import com.dorlavan.mikutv.models.Video;
import com.dorlavan.mikutv.operations.MikuTubeManager;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    /**
     * Child indexes in side_menu_frame.
     */
    private static final int RECENT = 0, FAVORITE = 1, DEVELOPER = 2;

    private DrawerActivity activity;

    @Before
    public void launch() throws Exception {
        activity = TestApp.drawer().get();
    }

    @Test
    public void starredVideosAreTheFavorites() throws Exception {
        // With nothing starred, the favorite item only shows a toast, and the playlists stay on
        // screen.
        menuItem(FAVORITE);
        assertEquals(activity.getString(R.string.no_favorite_video), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.title_playlist), title(activity));

        openPlaylist(0);
        View star = grid(activity).getChildAt(1).findViewById(R.id.cb_like);
        star.performClick();
        assertTrue(star.isSelected());
        assertEquals("mkLive00002", MikuTubeManager.getInstance().getFavoriteList().get(0).getId());

        // A new launch rebuilds the manager, so the starred video shown here was read back from
        // the database.
        activity = TestApp.drawer().get();
        menuItem(FAVORITE);
        TestApp.runUntilShown(activity, R.string.title_favoritelist);
        assertEquals(View.GONE, activity.findViewById(R.id.side_drawer_container).getVisibility());
        assertEquals(1, grid(activity).getChildCount());
        assertEquals("Tell Your World (Live)", text(grid(activity).getChildAt(0), R.id.tv_content_name));
        star = grid(activity).getChildAt(0).findViewById(R.id.cb_like);
        assertTrue(star.isSelected());

        // Unstarring removes the video from the manager and from the database, and back then
        // returns to the playlists.
        star.performClick();
        assertFalse(star.isSelected());
        assertTrue(MikuTubeManager.getInstance().getFavoriteList().isEmpty());
        assertTrue(MikuTubeDatabase.loadFavoriteList(activity).isEmpty());
        assertBackToPlaylists();
    }

    @Test
    public void playedVideosAreTheRecentVideosNewestFirst() throws Exception {
        menuItem(RECENT);
        assertEquals(activity.getString(R.string.no_recent_video), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.title_playlist), title(activity));

        openPlaylist(0);
        // Plays videos 0, 2 and 0 again. The replay moves video 0 to the front instead of adding
        // it twice, so the list holds two videos.
        play(0);
        play(2);
        play(0);
        menuItem(RECENT);
        TestApp.runUntilShown(activity, R.string.title_recentlist);
        assertEquals(View.GONE, activity.findViewById(R.id.side_drawer_container).getVisibility());
        assertEquals(2, grid(activity).getChildCount());
        assertEquals("World is Mine (Live)", text(grid(activity).getChildAt(0), R.id.tv_content_name));
        assertEquals("Ievan Polkka (Live)", text(grid(activity).getChildAt(1), R.id.tv_content_name));
        assertBackToPlaylists();

        // With 10 rows stored, the first play after a new launch still drops the oldest.
        for (int i = 0; i < 8; i++) {
            MikuTubeDatabase.addRecentVideo(activity, ModelsTest.video("v" + i).toContentValues());
        }
        activity = TestApp.drawer().get();
        openPlaylist(0);
        play(1);
        ArrayList<Video> rows = MikuTubeDatabase.loadRecentList(activity);
        assertEquals(10, rows.size());
        assertEquals("mkLive00001", rows.get(0).getId());
        assertEquals("mkLive00002", MikuTubeManager.getInstance().getRecentList().get(0).getId());
    }

    @Test
    public void drawerDeveloperInfoAndBack() throws Exception {
        View drawer = activity.findViewById(R.id.side_drawer_container);
        View drawerBg = activity.findViewById(R.id.side_drawer_bg);
        View menuButton = activity.findViewById(R.id.btn_header_menu);
        View info = activity.findViewById(R.id.developer_info_view);
        // The menu button toggles the drawer and its background, and a tap on the drawer itself
        // closes it.
        menuButton.performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(View.VISIBLE, drawerBg.getVisibility());
        menuButton.performClick();
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals(View.GONE, drawerBg.getVisibility());
        menuButton.performClick();
        drawer.performClick();
        assertEquals(View.GONE, drawer.getVisibility());

        menuItem(DEVELOPER);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(View.GONE, drawer.getVisibility());
        assertTrue(text(info, R.id.tv_developer_info).startsWith("Jane Doe"));

        // With the drawer open over the developer info, the first back hides only the info and the
        // second closes the drawer.
        menuButton.performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, info.getVisibility());
        assertEquals(View.VISIBLE, drawer.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, drawer.getVisibility());

        // From a playlist's videos, back returns to the playlists, and one more back finishes the
        // activity.
        openPlaylist(1);
        assertBackToPlaylists();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private void assertBackToPlaylists() throws Exception {
        // Back must return to the three playlists without finishing the activity.
        activity.onBackPressed();
        TestApp.runUntil(() -> grid(activity) != null && grid(activity).getChildCount() == 3);
        assertEquals(activity.getString(R.string.title_playlist), title(activity));
        assertFalse(activity.isFinishing());
    }

    private void menuItem(int index) {
        // Opens the drawer first, then taps the item.
        activity.findViewById(R.id.btn_header_menu).performClick();
        ((ViewGroup) activity.findViewById(R.id.side_menu_frame)).getChildAt(index).performClick();
    }

    private void openPlaylist(int index) throws Exception {
        grid(activity).getChildAt(index).performClick();
        TestApp.runUntilShown(activity, R.string.title_videolist);
    }

    private void play(int index) {
        grid(activity).getChildAt(index).performClick();
        // Setting up the player from the intent is what adds the video to the recent list.
        Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    }
}
