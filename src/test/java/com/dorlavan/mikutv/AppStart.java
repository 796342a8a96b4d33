/*
 * Starts the activity that the manifest marks as launcher, with requests sent to a local
 * FeedServer. It runs the main looper until that activity finishes. If it started nothing, the
 * test prints the last toast and stops. Otherwise it builds the started activity, lets its image
 * threads work for two seconds, prints the visible texts and renders the window to a PNG.
 */
package com.dorlavan.mikutv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavan.mikutv.views.components.ThumbnailView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the manifest's launcher activity on the feed stand-in, as a launcher would, until
 * the app has moved on, then prints what the screen shows and saves it as target/start.png.
 * Not a test (mvn test leaves it out): mvn test -Dtest=AppStart [-Dfeed.data=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // HttpConnection reads this property on each request and swaps the gdata prefix for it, so
        // it must be set before the launch.
        System.setProperty("gdata.url", TestApp.feedUrl());
        // Taken from the package manager, so the run follows whatever the manifest names as
        // launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorlavan.mikutv");
        Activity intro = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // The intro finishes on both success and failure; what it started tells the two apart.
        TestApp.runUntil(intro::isFinishing);

        Intent next = shadowOf(intro).getNextStartedActivity();
        if (next == null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast() + "; the app finished.");
            return;
        }
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // ImageLoader fetches on plain threads, not on the looper. Waiting by wall clock while the
        // looper keeps running lets the setImageBitmap posts they make run.
        long imagesFetched = System.currentTimeMillis() + 2000;
        TestApp.runUntil(() -> System.currentTimeMillis() > imagesFetched);
        View root = shown.getWindow().getDecorView();
        System.out.println("The screen shows:");
        print(root);

        // Uses the size the window got from layout during setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/start.png");
    }

    /** Prints each shown text on a line, a thumbnail's texts on one. */
    private static void print(View view) {
        // Skips invisible and gone views together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked before TextView and ViewGroup, so a thumbnail's two texts come out on one line
        // and are not printed again as children.
        if (view instanceof ThumbnailView) {
            System.out.println("  [" + TestApp.text(view, R.id.tv_content_name) + "] " + TestApp.text(view, R.id.tv_content_description));
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
