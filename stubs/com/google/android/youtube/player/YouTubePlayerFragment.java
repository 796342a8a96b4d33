/*
 * Stand-in for the YouTube Android Player API, which needs the device's YouTube app: only the
 * members VideoFragment calls. It plays nothing.
 */
package com.google.android.youtube.player;

import android.app.Fragment;

import java.util.List;

/**
 * Hands the listener given to initialize a player once the fragment has started. Loading a video
 * or a list reports onLoading, then onLoaded with the id it loaded (a list's first); a missing id
 * reports onError.
 */
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private YouTubePlayer.OnInitializedListener initializedListener;

    /**
     * Ignores the key and always reports success at onStart.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        initializedListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (initializedListener != null) {
            YouTubePlayer.OnInitializedListener listener = initializedListener;
            initializedListener = null;
            listener.onInitializationSuccess(this, new Player(), false);
        }
    }

    private static class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;

        /**
         * Unlike the real player, cueing reports no loading or loaded.
         */
        public void cueVideo(String videoId) {
        }

        public void cueVideos(List<String> videoIds) {
        }

        public void loadVideo(String videoId) {
            load(videoId);
        }

        public void loadVideos(List<String> videoIds) {
            load(videoIds.isEmpty() ? null : videoIds.get(0));
        }

        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        private void load(String videoId) {
            if (stateListener == null) {
                return;
            }
            if (videoId == null) {
                stateListener.onError(ErrorReason.NOT_PLAYABLE);
                return;
            }
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
        }
    }
}
