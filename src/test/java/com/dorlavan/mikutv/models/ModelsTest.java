/*
 * Checks that a Video survives a round trip through its own JSON, and how PlayList counts its
 * items. VIDEO and video(id) are also used as fixtures by the database, manager and side menu
 * tests.
 */
package com.dorlavan.mikutv.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    /**
     * Uses the lenient syntax org.json accepts, with unquoted keys and single quotes. Its keys are
     * the ones MikuTubeDatabase.load builds.
     */
    public static final String VIDEO = "{id: 'v1', title: 'Title', uploaded: '2013-03-09', description: 'About',"
            + " thumbnail: {sqDefault: 'sq.png', hqDefault: 'hq.png'}, content: {'1': 'rtsp://host/v1'},"
            + " uploader: 'HatsuneMiku', duration: 245, viewCount: 1200, likeCount: 80, tags: ['live', 'miku']}";

    /** A video read from VIDEO under another id. */
    public static Video video(String id) throws Exception {
        // Replacing only the id gives each call its own videoId, so rows do not collide on the
        // UNIQUE column.
        Video video = new Video();
        video.setVideo(new JSONObject(VIDEO).put("id", id));
        return video;
    }

    /**
     * Compares ContentValues, so every stored column must survive toJSONObject; tags become the
     * array text ["live","miku"]. Without content, the thumbnail read before it is kept, while
     * uploader, likeCount and tags stay unset, as null, 0 and null.
     */
    @Test
    public void videoJsonWrittenIsReadBackAndAMissingContentEndsTheRead() throws Exception {
        Video video = new Video();
        video.setVideo(new JSONObject(VIDEO));
        Video back = new Video();
        back.setVideo(video.toJSONObject());
        assertEquals(video.toContentValues(), back.toContentValues());
        assertEquals("rtsp://host/v1", back.getVideoUrl());
        assertEquals(245, back.getDuration());
        assertEquals("[\"live\",\"miku\"]", back.toContentValues().getAsString("tags"));

        JSONObject noContent = new JSONObject(VIDEO);
        noContent.remove("content");
        Video partial = new Video();
        partial.setVideo(noContent);
        assertEquals("hq.png", partial.getThumbUrlHq());
        assertNull(partial.getVideoUrl());
        assertNull(partial.getUploader());
        assertEquals(0, partial.getLikeCount());
        assertNull(partial.getTags());
    }

    /**
     * A feed size of 120 is capped to MAX_LIST_SIZE, while 7 stays 7. Once a video is added, the
     * count is the number of videos held, 1, and clear brings it to 0.
     */
    @Test
    public void playListSizeIsTheFeedCountCappedUntilVideosAreAdded() throws Exception {
        JSONObject feed = new JSONObject("{id: 'PL1', author: 'HatsuneMiku', title: 'Live', created: '2013',"
                + " size: 120, thumbnail: {sqDefault: 'sq.png', hqDefault: 'hq.png'}}");
        PlayList list = new PlayList();
        list.setPlayList(feed);
        assertEquals(Constants.MAX_LIST_SIZE, list.getItemSize());
        list.setPlayList(feed.put("size", 7));
        assertEquals(7, list.getItemSize());

        list.addVideo(new Video());
        assertEquals(1, list.getItemSize());
        list.clear();
        assertEquals(0, list.getItemSize());
    }
}
