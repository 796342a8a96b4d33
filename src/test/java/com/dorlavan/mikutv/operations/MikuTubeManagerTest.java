/*
 * Exercises favorites and recent videos through MikuTubeManager after a launch on the local feed.
 * It checks that a repeated favorite is stored once, in memory and in the database, and that
 * recent videos come back newest first, cut at ten.
 */
package com.dorlavan.mikutv.operations;

import static com.dorlavan.mikutv.models.ModelsTest.video;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dorlavan.mikutv.TestApp;
import com.dorlavan.mikutv.models.MikuTubeDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MikuTubeManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MikuTubeManager manager;

    /**
     * The launch resets the manager and runs the intro, so every test starts on a freshly filled
     * manager.
     */
    @Before
    public void launch() throws Exception {
        TestApp.launch(TestApp.feedUrl());
        manager = MikuTubeManager.getInstance();
    }

    /**
     * Adding v1 twice leaves one entry, and reloading from the database still gives one. The two
     * removes return row counts 1 and then 0.
     */
    @Test
    public void aFavoriteIsKeptOnceAndRemovingItRemovesItsRow() throws Exception {
        manager.addFavoriteVideo(context, video("v1"));
        manager.addFavoriteVideo(context, video("v1"));
        assertEquals(1, manager.getFavoriteList().size());
        manager.loadFavoriteList(context);
        assertEquals(1, manager.getFavoriteList().size());

        assertEquals(1, MikuTubeDatabase.removeFavoriteVideo(context, "v1"));
        assertEquals(0, MikuTubeDatabase.removeFavoriteVideo(context, "v1"));
    }

    /**
     * Adds v0 to v10, eleven videos, reloading after each add. The list keeps v10 at the front
     * down to v1 at index 9, and v0 is gone.
     */
    @Test
    public void recentVideosAreNewestFirstAndTheOldestGoesPastTen() throws Exception {
        for (int i = 0; i <= 10; i++) {
            manager.addRecentVideo(context, video("v" + i));
            manager.loadRecentList(context);
        }
        assertEquals(10, manager.getRecentList().size());
        assertEquals("v10", manager.getRecentList().get(0).getId());
        assertEquals("v9", manager.getRecentList().get(1).getId());
        assertEquals("v1", manager.getRecentList().get(9).getId());
    }
}
