/*
 * Shows a loading layout and, as soon as its view is built, asks the shared manager to fetch one
 * playlist's videos. The playlist id must be set through setThumbnailId before the view is
 * created, because the request address is built from it at that point. On success the host
 * DrawerActivity is handed the same id so it can move on.
 */
package com.dorlavan.mikutv.views.components;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavan.mikutv.R;
import com.dorlavan.mikutv.models.Constants;
import com.dorlavan.mikutv.operations.MikuTubeManager;
import com.dorlavan.mikutv.utils.Logger;
import com.dorlavan.mikutv.utils.Utils;
import com.dorlavan.mikutv.views.DrawerActivity;

public class LoadingFragment extends Fragment {
    private String thumbId = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.loading_fragment, container, false);

        requestVideoList();

        return rootView;
    }

    public void setThumbnailId(String id) {
        thumbId = id;
    }

    private void requestVideoList() {
        // Without network access no request is sent and nothing is logged, so the activity is
        // never told to move on.
        if (Utils.isEnableNetwork(getActivity().getApplicationContext())) {

            MikuTubeManager.getInstance().requestVideo(new MikuTubeManager.CenterListener() {
                @Override
                public void requestResult(int result) {
                    // Results are read as 0 started, 1 failed and 2 succeeded, judged by the logs;
                    // only 2 hands control back to the activity.
                    if (result == 0) {
                        Logger.d("++ START REQUEST");
                    } else if (result == 1) {
                        Logger.e("!! FAILURE");
                    } else if (result == 2) {
                        Logger.d("++ SUCCESS");

                        // A fragment left before the answer came has no activity to move on.
                        if (getActivity() != null) {
                            ((DrawerActivity) getActivity()).loadVideoListComplete(thumbId);
                        }
                    } else {
                        Logger.e("!! UNKNOWN MESSAGE " + result);
                    }

                }
            }, getListUrl(thumbId));

        }
    }

    /**
     * Appends the id and fixed query options to the playlist feed base. For example, id PL1 ends
     * in /playlists/PL1?v=2&alt=jsonc&max-results= followed by Constants.MAX_VIDEO_SIZE.
     */
    private String getListUrl(String id) {
        StringBuffer sb = new StringBuffer("https://gdata.youtube.com/feeds/api").append("/playlists/");
        sb.append(id);
        sb.append("?v=2&alt=jsonc");
        sb.append("&max-results=").append(Constants.MAX_VIDEO_SIZE);

        return sb.toString();
    }

}
