/*
 * Holds one video entry. setVideo reads it from a feed JSON object, and toJSONObject writes it
 * back in the same key layout: the URL under content "1", thumbnails under sqDefault and
 * hqDefault, and a tags array. toContentValues flattens the same fields into database column
 * values, with the tags as one JSON text. Fields start as null or 0 and keep those values for any
 * key setVideo could not read.
 */
package com.dorlavan.mikutv.models;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video {
    private String id = null;
    private String title = null;
    private String date = null;
    private String description = null;
    /**
     * Stays null until setVideo reaches the tags array; when it is null or empty, toJSONObject
     * leaves the key out and toContentValues writes "[]".
     */
    private String[] tags = null;
    private String thumbUrlSq = null;
    private String thumbUrlHq = null;
    private String videoUrl = null;
    private String uploader = null;
    private int duration = 0;
    private int viewCount = 0;
    private int likeCount = 0;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String[] getTags() {
        return tags;
    }

    public String getThumbUrlSq() {
        return thumbUrlSq;
    }

    public String getThumbUrlHq() {
        return thumbUrlHq;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getUploader() {
        return uploader;
    }

    public int getDuration() {
        return duration;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Keys are read in the order shown; the first missing or mistyped key throws JSONException,
     * which is printed and ends the read, so every later field keeps its earlier value.
     */
    public void setVideo(JSONObject obj) {
        try {
            id = obj.getString("id");
            title = obj.getString("title");
            date = obj.getString("uploaded");
            description = obj.getString("description");
            thumbUrlSq = obj.getJSONObject("thumbnail").getString("sqDefault");
            thumbUrlHq = obj.getJSONObject("thumbnail").getString("hqDefault");
            // Only the content entry keyed "1" is taken as the video URL.
            videoUrl = obj.getJSONObject("content").getString("1");
            uploader = obj.getString("uploader");
            duration = obj.getInt("duration");
            viewCount = obj.getInt("viewCount");
            likeCount = obj.getInt("likeCount");

            JSONArray arr = obj.getJSONArray("tags");
            int tagsLength = arr.length();
            // A new array sized to the feed's array, so any earlier tag set is replaced rather
            // than merged.
            tags = new String[tagsLength];
            for (int i = 0; i < tagsLength; i++) {
                tags[i] = arr.getString(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null only if one of the puts throws JSONException.
     */
    public JSONObject toJSONObject() {
        try {
            JSONObject obj = new JSONObject();
            JSONObject thumbnail = new JSONObject();
            JSONObject content = new JSONObject();
            JSONArray arr = new JSONArray();
            // With org.json, putting a null value removes the key, so String fields that are still
            // null do not appear in the result.
            obj.put("id", id);
            obj.put("title", title);
            obj.put("uploaded", date);
            obj.put("description", description);
            obj.put("uploader", uploader);
            obj.put("duration", duration);
            obj.put("viewCount", viewCount);
            obj.put("likeCount", likeCount);

            content.put("1", videoUrl);
            obj.put("content", content);

            thumbnail.put("sqDefault", thumbUrlSq);
            thumbnail.put("hqDefault", thumbUrlHq);
            obj.put("thumbnail", thumbnail);

            // With no tags the key is left out, so passing this object back to setVideo sets every
            // other field and then throws at "tags".
            if (tags != null && tags.length > 0) {
                for(String tag : tags) {
                    arr.put(tag);
                }
                obj.put("tags", arr);
            }

            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Column keys differ from the JSON keys: the id goes under "videoId", and the upload date goes
     * under "date" rather than "uploaded".
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("videoId", id);
        values.put("title", title);
        values.put("date", date);
        values.put("description", description);
        values.put("uploader", uploader);
        values.put("duration", duration);
        values.put("viewCount", viewCount);
        values.put("likeCount", likeCount);
        values.put("videoUrl", videoUrl);
        values.put("thumbUrlSq", thumbUrlSq);
        values.put("thumbUrlHq", thumbUrlHq);
        JSONArray arr = new JSONArray();
        if (tags != null && tags.length > 0) {
            for (String tag : tags) {
                arr.put(tag);
            }
        }
        // Tags are stored as one JSON text; for example, tags a and b become ["a","b"].
        values.put("tags", arr.toString());

        return values;
    }
}
