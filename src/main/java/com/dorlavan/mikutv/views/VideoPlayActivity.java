/*
 * Full-screen player screen. It reads either a list of video ids or a single id from the launching
 * intent, hands it to a new VideoFragment and places that fragment in the frame. A non-empty list
 * wins over the single id, and with neither the activity finishes.
 */
package com.dorlavan.mikutv.views;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dorlavan.mikutv.R;
import com.dorlavan.mikutv.models.Constants;
import com.dorlavan.mikutv.views.components.VideoFragment;

import java.util.ArrayList;

public class VideoPlayActivity extends BaseActivity {
    private static final String API_KEY = "YOUR_API_KEY";

    private ArrayList<String> videoList = null;
    private String videoId = null;

    private VideoFragment youtubeFragment;
    private FragmentManager mFragManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and full-screen flags are applied before super.onCreate and
        // setContentView, since window features must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_frame);

        videoList = getIntent().getStringArrayListExtra(Constants.INTENT_LIST);
        videoId = getIntent().getStringExtra(Constants.INTENT_VIDEO);

        // play frame setting
        youtubeFragment = new VideoFragment();
        // The fragment receives the key and, as the second argument, itself.
        youtubeFragment.initialize(API_KEY, youtubeFragment);

        // For example, a list of three ids is used and any single id is ignored, while a null or
        // empty list with an id plays just that one video.
        if (videoList != null && videoList.size() > 0) {
            youtubeFragment.setVideoList(videoList);
        } else if (videoId != null) {
            youtubeFragment.setVideoId(videoId);
        } else {
            finish();
        }

        mFragManager = getFragmentManager();
        FragmentTransaction fragTransaction = mFragManager.beginTransaction();
        fragTransaction.replace(R.id.fl_frame, youtubeFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops the references to the intent data as the screen is destroyed.
        videoList = null;
        videoId = null;
        super.onDestroy();
    }
}
