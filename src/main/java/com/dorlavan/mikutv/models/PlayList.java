/*
 * Holds one playlist. setPlayList fills the metadata from a JSON object, and addVideo or setVideos
 * attach Video entries after that. The item count comes from the JSON "size" value, capped at 50,
 * until a video list exists; from then on the list's own size is reported. Lookups return null
 * instead of throwing when there is no list or no match.
 */
package com.dorlavan.mikutv.models;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayList {
    /**
     * Used only while videos is null.
     */
    private int itemSize = 0;
    private String id;
    private String author;
    private String title;
    private String thumbnailHq;
    private String thumbnailSq;
    private String date;
    private ArrayList<Video> videos = null;

    public String getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrlSq() {
        return thumbnailSq;
    }

    public String getThumbUrlHq() {
        return thumbnailHq;
    }

    public String getDate() {
        return date;
    }

    /**
     * Keeps the emptied list, so getItemSize then returns 0 rather than falling back to itemSize.
     */
    public void clear() {
        if (videos!= null) {
            videos.clear();
        }
    }

    public int getItemSize() {
        // For example, a feed size of 12 with no videos gives 12, and after one addVideo it gives
        // 1.
        return videos != null? videos.size() : itemSize;
    }

    public void addVideo(Video elem) {
        if (videos == null) {
            videos = new ArrayList<Video>();
        }
        videos.add(elem);
    }

    public Video getVideo(int index) {
        if(videos != null && videos.size() > index) {
            return videos.get(index);
        }
        return null;
    }

    public Video getVideo(String id) {
        if(videos != null && videos.size() > 0) {
            // Returns the first match in list order.
            for(Video elem : videos) {
                if(elem.getId().equals(id)){
                    return elem;
                }
            }
            return null;
        }
        return null;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    /**
     * Stores the caller's list reference itself, so later changes made by either side are shared.
     */
    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }

    /**
     * The first missing or mistyped key throws JSONException, which is printed and ends the read;
     * fields read before it keep their new values and the rest stay unchanged.
     */
    public void setPlayList(JSONObject obj) {
        try {
            id = obj.getString("id");
            author = obj.getString("author");
            title = obj.getString("title");
            thumbnailHq = obj.getJSONObject("thumbnail").getString("hqDefault");
            thumbnailSq = obj.getJSONObject("thumbnail").getString("sqDefault");
            date = obj.getString("created");

            itemSize = obj.getInt("size");

            // For example, a feed size of 80 is stored as 50.
            if (itemSize > Constants.MAX_LIST_SIZE) {
                itemSize = Constants.MAX_LIST_SIZE;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
