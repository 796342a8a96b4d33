/*
 * A grid cell that shows a thumbnail image, title and description for either a playlist or a
 * video. setItem pulls this data from the shared manager by list type and index. Video cells carry
 * a like button that adds the video to favorites or removes it; playlist cells hide the button.
 * getContentId later gives the tap handlers the playlist id or video id to open.
 */
package com.dorlavan.mikutv.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavan.mikutv.R;
import com.dorlavan.mikutv.models.Constants;
import com.dorlavan.mikutv.models.PlayList;
import com.dorlavan.mikutv.models.Video;
import com.dorlavan.mikutv.operations.MikuTubeManager;
import com.dorlavan.mikutv.utils.ImageLoader;
import com.dorlavan.mikutv.utils.Logger;

public class ThumbnailView extends FrameLayout {
    Context mContext;

    private int mIndex;
    private PlayList mPlayList;
    private Video mVideo;

    private ImageView ivThumbnail;
    private TextView tvTitle;
    private TextView tvDescription;

    private ImageButton mCbLike;

    public ThumbnailView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ThumbnailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.thumbnail_item_view, this);

        ivThumbnail = (ImageView) findViewById(R.id.iv_content_thumbnail);
        tvTitle = (TextView) findViewById(R.id.tv_content_name);
        tvDescription = (TextView) findViewById(R.id.tv_content_description);
        mCbLike = (ImageButton) findViewById(R.id.cb_like);
        // The selected state is flipped first and then decides the action, so a selected button
        // means the video was just added. The favorite list is reloaded after either change.
        mCbLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(">> mCbLike.onClick() " + mCbLike.isSelected());

                mCbLike.setSelected(!mCbLike.isSelected());

                if (mCbLike.isSelected()) {
                    MikuTubeManager.getInstance().addFavoriteVideo(mContext, mVideo);
                } else {
                    MikuTubeManager.getInstance().removeFavoriteVideo(mContext, mVideo);
                }
                
                MikuTubeManager.getInstance().loadFavoriteList(mContext);
            }
        });
    }

    // listType 0: play lists, 1: current list, 2: recent list, 3: favorite list
    public void setItem(int listType, int idx) {
        // Fills the cell for one index. Playlists show their video count as the description, for
        // example "12 videos". Other kinds show the video's own description, and the like state is
        // set by whether the manager finds the video in favorites.
        String description;
        String urlThumb = null;

        mIndex = idx;
        // A new loader is made on each call and used once at the end to put the image into the
        // thumbnail view.
        ImageLoader loader = new ImageLoader(mContext);

        if (listType == Constants.PLAY_LIST) {
            mCbLike.setVisibility(View.GONE);

            mPlayList = MikuTubeManager.getInstance().getList(mIndex);
            description = new StringBuilder().append(mPlayList.getItemSize()).append(" videos").toString();

            // The high-quality thumbnail URL is preferred; the standard one is used only when it
            // is null.
            urlThumb = mPlayList.getThumbUrlHq();
            if (urlThumb == null) {
                urlThumb = mPlayList.getThumbUrlSq();
            }

            tvTitle.setText(mPlayList.getTitle());

        } else {
            mCbLike.setVisibility(View.VISIBLE);

            // A list type that matches none of these three leaves mVideo as it was.
            if (listType == Constants.VIDEO_LIST) {
                mVideo = MikuTubeManager.getInstance().getCurrentList().getVideo(mIndex);
            } else if (listType == Constants.RECENT_LIST) {
                mVideo = MikuTubeManager.getInstance().getRecentList().get(mIndex);
            } else if (listType == Constants.FAVORITE_LIST) {
                mVideo = MikuTubeManager.getInstance().getFavoriteList().get(mIndex);
            }

            if (MikuTubeManager.getInstance().isInFavoriteList(mVideo)) {
                Logger.d(">> setItem() " + mVideo.getId() + ", in the favorite list");
                mCbLike.setSelected(true);
            } else {
                mCbLike.setSelected(false);
            }

            description = mVideo.getDescription();

            urlThumb = mVideo.getThumbUrlHq();
            if (urlThumb == null) {
                urlThumb = mVideo.getThumbUrlSq();
            }

            tvTitle.setText(mVideo.getTitle());
        }

        loader.DisplayImage(urlThumb, ivThumbnail);
        tvDescription.setText(description);
    }

    /**
     * mPlayList is set only in playlist mode, so video cells fall through to the video id.
     */
    public String getContentId() {
        String id = null;
        if (mPlayList != null)
            id = mPlayList.getId();
        else
            id = mVideo.getId();

        return id;
    }

    public PlayList getPlayList() {
        return mPlayList;
    }

    /**
     * The index passed to setItem, within whichever list the cell was filled from.
     */
    public int getCurrentListIdx() {
        return mIndex;
    }
}
