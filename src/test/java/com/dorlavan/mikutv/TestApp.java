package com.dorlavan.mikutv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavan.mikutv.operations.MikuTubeManager;
import com.dorlavan.mikutv.views.DrawerActivity;
import com.dorlavan.mikutv.views.IntroActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import gdata.FeedServer;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a person would: the feed stand-in, the launcher activity and the main looper. */
public final class TestApp {
    /**
     * Static: each server starts once and serves every test in the same JVM.
     */
    private static FeedServer feed;
    private static HttpServer page;

    /** The feed stand-in on the shipped data file, or the one -Dfeed.data names, started once. */
    public static String feedUrl() throws Exception {
        if (feed == null) {
            feed = new FeedServer(new File(System.getProperty("feed.data", "stubs/gdata/feed.json")), 0);
        }
        return feed.getUrl();
    }

    /** A server that answers every GET with 200 and a web page, as a sign-in portal would, started once. */
    public static String pageUrl() throws IOException {
        if (page == null) {
            // Port 0 lets the system pick a free port, which pageUrl then reads back.
            page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            page.createContext("/", exchange -> {
                // A 200 answer whose body is HTML rather than feed JSON, so a parse of it fails
                // even though the status is OK.
                byte[] body = "<html><body>Sign in</body></html>".getBytes(StandardCharsets.UTF_8);
                // The length sent must equal the bytes written below.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            page.start();
        }
        return "http://127.0.0.1:" + page.getAddress().getPort();
    }

    /** Runs the main looper, letting its clock go on, until done holds; fails after 10 seconds. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds with 20 ms of sleep each give about 10 seconds of wall time. Each round also
        // moves the looper clock 100 ms, so delayed messages run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            // Real time for the background threads that HttpConnection and ImageLoader start.
            // Idling the looper alone does not run them.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Starts the launcher activity on the feed at gdataUrl, as a new process would, until it finishes. */
    public static IntroActivity launch(String gdataUrl) throws Exception {
        // HttpConnection reads this on every request, so setting it here redirects all of this
        // launch's feed calls.
        System.setProperty("gdata.url", gdataUrl);
        // The manager is reached through getInstance and lives across launches in one JVM. It is
        // finished first so this launch does not start from what an earlier one left.
        MikuTubeManager.getInstance().finishManager();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        runUntil(intro::isFinishing);
        return intro;
    }

    /** Launches on the feed stand-in and brings up the DrawerActivity that the intro started. */
    public static ActivityController<DrawerActivity> drawer() throws Exception {
        IntroActivity intro = launch(feedUrl());
        // The intent the intro started is passed on, with whatever extras the intro put in it.
        return Robolectric.buildActivity(DrawerActivity.class, shadowOf(intro).getNextStartedActivity()).setup();
    }

    /** Runs the main looper until the header says the title whose id is given and a grid is shown. */
    public static void runUntilShown(Activity activity, int titleId) throws InterruptedException {
        // Both must hold. While a fragment without the grid is shown, grid returns null.
        runUntil(() -> title(activity).equals(activity.getString(titleId)) && grid(activity) != null);
    }

    /** The thumbnail grid that the main container shows, or null. */
    public static ViewGroup grid(Activity activity) {
        // Null while the main container shows a fragment without a grid, such as the loading
        // screen.
        return (ViewGroup) activity.findViewById(R.id.gridlayout_for_thumbnail);
    }

    public static String title(Activity activity) {
        return text(activity.findViewById(R.id.header), R.id.tv_title);
    }

    public static String text(View parent, int id) {
        // Throws when the id is missing under parent or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
