/*
 * Launches the intro against a working feed, against three kinds of failing feed, and with no
 * network. On success it starts DrawerActivity with the manager holding three playlists. On each
 * failure it finishes, starts nothing and shows the toast_net_can_not_use text.
 */
package com.dorlavan.mikutv.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dorlavan.mikutv.R;
import com.dorlavan.mikutv.TestApp;
import com.dorlavan.mikutv.operations.MikuTubeManager;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import gdata.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void feedAnswersSoDrawerStartsWithThePlaylists() throws Exception {
        IntroActivity intro = TestApp.launch(TestApp.feedUrl());

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
        MikuTubeManager manager = MikuTubeManager.getInstance();
        assertEquals(3, manager.getPlayList().size());
        assertEquals("Miku Live Stage", manager.getList(0).getTitle());
        assertEquals(2, manager.getList(1).getItemSize());
    }

    @Test
    public void feedFailsSoToastAndFinish() throws Exception {
        // A FeedServer over a data file whose users object is empty.
        File noUsers = File.createTempFile("feed", ".json");
        Files.write(noUsers.toPath(), "{\"users\": {}}".getBytes());
        FeedServer feed = new FeedServer(noUsers, 0);
        assertFailedLaunch(TestApp.launch(feed.getUrl()));
        feed.stop();

        int closedPort;
        // The port is bound and closed again, so connecting to it is refused and the request fails
        // with an IOException.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertFailedLaunch(TestApp.launch("http://127.0.0.1:" + closedPort));

        // A web page in place of the feed, as a sign-in portal gives.
        assertFailedLaunch(TestApp.launch(TestApp.pageUrl()));
    }

    @Test
    public void withoutNetworkToastAndFinish() throws Exception {
        // Reports no active network while the feed server keeps running, so the launch fails
        // before asking the feed.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        assertFailedLaunch(TestApp.launch(TestApp.feedUrl()));
    }

    private void assertFailedLaunch(IntroActivity intro) {
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertEquals(context.getString(R.string.toast_net_can_not_use), ShadowToast.getTextOfLatestToast());
        // Cleared so that the next failed launch is checked against its own toast.
        ShadowToast.reset();
    }
}
