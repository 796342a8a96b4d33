/*
 * Shared constants: keys for intent extras, the two feed request URLs, codes for the kind of list
 * shown, and codes for popup types.
 */
package com.dorlavan.mikutv.models;

public class Constants {
    public static final int MAX_VIDEO_SIZE = 50;
    public static final String INTENT_ID = "id";
    public static final String INTENT_URL = "url";
    public static final String POPUP_INTENT_TYPE = "TYPE";
    public static final String POPUP_INTENT_MESSAGE = "MESSAGE";
    public static final String INTENT_LIST = "list";
    public static final String INTENT_VIDEO = "video";
    public static final int MAX_LIST_SIZE = 50;

    /**
     * The result limit is joined into the URL when the class loads, so the playlist request asks
     * for at most MAX_LIST_SIZE (50) entries, the same cap PlayList.setPlayList applies to the
     * reported size.
     */
    public static final String URL_PLAY_LIST = "https://gdata.youtube.com/feeds/api/users/HatsuneMiku/playlists?v=2&alt=jsonc&max-results=" + MAX_LIST_SIZE;
    /**
     * The %s must be filled with a playlist id, for example with String.format, before the request
     * is made.
     */
    public static final String URL_VIDEO_LIST = "https://gdata.youtube.com/feeds/api/playlists/%s?v=2&alt=jsonc&max-results=" + MAX_VIDEO_SIZE;
    public static final String URL_HTML = "file:///android_asset/video.html";
    public static final int PLAY_LIST = 0;
    public static final int VIDEO_LIST = 1;
    public static final int RECENT_LIST = 2;
    public static final int FAVORITE_LIST = 3;
    public static final int POPUP_TYPE_NO = 0;
    public static final int POPUP_TYPE_NOTI = 1;
    public static final int POPUP_TYPE_ALERT = 2;
    public static final int POPUP_TYPE_CONFIRM = 3;
    public static final int POPUP_TYPE_LOADING = 4;
    public static final int POPUP_TYPE_PROGRESS = 5;
    public static final int POPUP_TYPE_SELF_TIME = 6;
}
