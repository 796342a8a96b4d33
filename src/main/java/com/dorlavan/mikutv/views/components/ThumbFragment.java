/*
 * Shows one of the manager's lists as a grid of thumbnails, each sized from half the screen width,
 * and routes taps to the host DrawerActivity. The list kind must be set with setListType before
 * the view is created, since the grid is filled once in onCreateView. A tap on a playlist opens
 * the loading screen, and a tap on a video shows it. A long tap on a playlist marks that its whole
 * list should play, and videoLoadComplete later reads that mark to choose between playing all ids
 * and showing the list.
 */
package com.dorlavan.mikutv.views.components;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ScrollView;

import com.dorlavan.mikutv.R;
import com.dorlavan.mikutv.models.Constants;
import com.dorlavan.mikutv.models.Video;
import com.dorlavan.mikutv.operations.MikuTubeManager;
import com.dorlavan.mikutv.utils.Logger;
import com.dorlavan.mikutv.utils.Utils;
import com.dorlavan.mikutv.views.DrawerActivity;

import java.util.ArrayList;

public class ThumbFragment extends Fragment {

    ScrollView scroller;
    GridLayout gridLayout;

    boolean isEnable = true;
    // 0: play lists, 1: current list, 2: recent list, 3: favorite list
    private int listType = Constants.PLAY_LIST;
    /**
     * Set by the tap listeners and read by videoLoadComplete. It is true only after a long tap on
     * a playlist and is reset by any plain tap.
     */
    boolean isListPlay = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.thumbnail_fragment, container, false);

        gridLayout = (GridLayout) rootView.findViewById(R.id.gridlayout_for_thumbnail);
        scroller = (ScrollView) rootView.findViewById(R.id.scroller);

        // The scroll listener only logs the height and offset.
        scroller.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                Logger.d("Height: " + scroller.getHeight() + ", Y : " + scroller.getScrollY());
            }
        });

        loadThumbnail();

        return rootView;
    }

    /**
     * The count comes from the list that matches listType; any type other than play, recent or
     * favorite falls back to the current list's item count. Each index then becomes one
     * ThumbnailView, which reads its own data from the manager.
     */
    private void loadThumbnail() {
        // make a list of thumbnail view.
        int listSize = 0;

        if (listType == Constants.PLAY_LIST) {
            listSize = MikuTubeManager.getInstance().getPlayList().size();
        } else if (listType == Constants.RECENT_LIST) {
            listSize = MikuTubeManager.getInstance().getRecentList().size();
        } else if (listType == Constants.FAVORITE_LIST) {
            listSize = MikuTubeManager.getInstance().getFavoriteList().size();
        } else {
            listSize = MikuTubeManager.getInstance().getCurrentList().getItemSize();
        }

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Each thumbnail is half the screen width less a margin, at a 4:3 ratio. On a 1080 px
        // screen with the margin at 18 px: 540 - 18 = 522 wide, and 522 * 3 / 4 = 391 high, since
        // integer division drops the .5.
        int width = size.x;
        float margin = Utils.dipToPixel(getActivity(), 6.0f);
        int thumbWidth = (width / 2) - (int) margin;
        int thumbHeight = thumbWidth * 3 / 4;

        FrameLayout.LayoutParams thumbParm = new FrameLayout.LayoutParams(thumbWidth, thumbHeight);

        for (int i = 0; i < listSize; i++) {

            ThumbnailView thumbView = new ThumbnailView(getActivity());

            // Each view gets its own GridLayout params copied from the shared size, and its own
            // fade-in from the factory.
            thumbView.setLayoutParams(new GridLayout.LayoutParams(thumbParm));

            thumbView.setItem(listType, i);

            thumbView.setAnimation(AnimationFactory.getInstance().fadeIn());

            gridLayout.addView(thumbView);
            thumbView.setOnClickListener(thumbListener);
            thumbView.setOnLongClickListener(thumbLongListener);
        }

    }

    public void toggleViewScrollHolder() {
        isEnable = false;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public boolean isListPlay() {
        return isListPlay;
    }

    View.OnClickListener thumbListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isListPlay = false;
            if (listType == Constants.PLAY_LIST) {
                ((DrawerActivity) getActivity()).showLoading(((ThumbnailView) v).getContentId());
            } else {
                ((DrawerActivity) getActivity()).showVideo(((ThumbnailView) v).getContentId());
            }
        }
    };

    /**
     * Returns true to consume the event, so a long tap never also fires the plain tap listener. On
     * other list types it does nothing but still consumes the event.
     */
    View.OnLongClickListener thumbLongListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            if (listType == Constants.PLAY_LIST) {
                isListPlay = true;
                ((DrawerActivity) getActivity()).showLoading(((ThumbnailView) v).getContentId());
            }
            return true;
        }
    };

    /**
     * For list play, the current list's video ids are collected in list order and handed to the
     * activity together; otherwise the activity is asked to show the loaded video list.
     */
    public void videoLoadComplete() {
        if (isListPlay) {
            ArrayList<Video> videoList = MikuTubeManager.getInstance().getCurrentList().getVideos();
            ArrayList<String> videoIdList = new ArrayList<String>();
            for (Video video : videoList) {
                videoIdList.add(video.getId());
            }
            // A fragment left before the load ended has no activity to play in.
            if (getActivity() != null) {
                ((DrawerActivity) getActivity()).showVideo(videoIdList);
            }
        } else {
            DrawerActivity act = (DrawerActivity) getActivity();
            // A null activity is only logged, and nothing is shown.
            if (act == null) {
                Logger.e("activity is null!!");
            } else {
                act.showVideoList();
            }
        }
    }
}
