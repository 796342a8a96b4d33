/*
 * A YouTube player fragment that plays either a list of video ids or a single id; a non-empty list
 * takes precedence. Callers set the id or the list before the player is initialized with this
 * fragment as its listener. On success, a fresh player cues and then loads them, while a restored
 * player is left with what it had. Each video the player reports as loaded, if the manager can
 * find it, is added to the stored recent list.
 */
package com.dorlavan.mikutv.views.components;

import android.util.Log;

import com.dorlavan.mikutv.models.Video;
import com.dorlavan.mikutv.operations.MikuTubeManager;
import com.dorlavan.mikutv.utils.Logger;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import java.util.ArrayList;

public class VideoFragment extends YouTubePlayerFragment implements YouTubePlayer.OnInitializedListener {
    private static final String TAG = VideoFragment.class.getSimpleName();

    private String mVideoId = null;
    private ArrayList<String> mVideos = null;

    public void setVideoId(String id) {
        mVideoId = id;
    }

    public void setVideoList(ArrayList<String> videos) {
        mVideos = videos;
    }

    /**
     * Needs setVideoList to have been called with a non-null list first.
     */
    public void clearList() {
        mVideos.clear();
    }

    public void play() {

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        if (!wasRestored) {
            if (mVideos != null && mVideos.size() > 0) {
                player.cueVideos(mVideos);
            } else {
                player.cueVideo(mVideoId);
            }
        }

        // The state listener is attached between cueing and loading, so it is in place before
        // loadVideo or loadVideos is called.
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onVideoStarted() {

            }

            @Override
            public void onVideoEnded() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onLoaded(String videoId) {
                Logger.d(">> onLoaded(" + videoId + ")");

                // add the loaded video to the recent list
                Video video = MikuTubeManager.getInstance().searchVideoById(videoId);
                // Only videos the manager can find are added to the recent list, and that list is
                // loaded before and after each add, so the bound holds after a new launch.
                if (video != null) {
                    MikuTubeManager.getInstance().loadRecentList(getActivity());
                    MikuTubeManager.getInstance().addRecentVideo(getActivity(), video);
                    MikuTubeManager.getInstance().loadRecentList(getActivity());
                }
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason error) {
                // Errors are only logged, by the reason's enum name; nothing is retried here.
                Logger.e(error.name());
            }

            @Override
            public void onAdStarted() {

            }
        });

        // A restored player goes on with what it was restored with.
        if (wasRestored) {
            return;
        }

        if (mVideos != null && mVideos.size() > 0) {
            player.loadVideos(mVideos);
        } else {
            player.loadVideo(mVideoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Failure is only logged here.
        Log.e(TAG, "Initializing Error");
    }
}
