/*
 * Asks a local FeedServer for a playlist it does not hold and expects the listener to be called
 * twice: state 0 when the request starts, then state 1 with no result.
 */
package com.dorlavan.mikutv.operations;

import static org.junit.Assert.assertEquals;

import com.dorlavan.mikutv.TestApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectionTest {
    @Test
    public void anErrorStatusAnswersFailureWithNoResult() throws Exception {
        System.setProperty("gdata.url", TestApp.feedUrl());
        final List<String> answers = new ArrayList<String>();
        new VideoRequestManager(new VideoRequestManager.VideoRequestListener() {
            @Override
            public void requestResult(int state, org.json.JSONObject result) {
                answers.add(state + " " + result);
            }
        }, "https://gdata.youtube.com/feeds/api/playlists/PLnotThere?v=2&alt=jsonc&max-results=50");

        // The answers come through a Handler on the main looper, so they appear only while
        // runUntil drives it.
        TestApp.runUntil(() -> answers.size() == 2);
        assertEquals(Arrays.asList("0 null", "1 null"), answers);
    }
}
