/*
 * Stand-in for the YouTube Android Player API, which needs the device's YouTube app: only the
 * members VideoFragment calls. It plays nothing.
 */
package com.google.android.youtube.player;

import java.util.List;

public interface YouTubePlayer {
    void cueVideo(String videoId);

    void cueVideos(List<String> videoIds);

    void loadVideo(String videoId);

    void loadVideos(List<String> videoIds);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
        NOT_PLAYABLE
    }
}
