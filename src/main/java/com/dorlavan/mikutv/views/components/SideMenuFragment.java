/*
 * Builds the side drawer's menu from three rows, for recent videos, favorite videos and developer
 * info, added to a frame in the layout. Each row's click asks the host activity to show the
 * matching screen and then closes the drawer. The two list rows first have the shared manager load
 * their list. The host must be a DrawerActivity, since every click casts getActivity to it.
 */
package com.dorlavan.mikutv.views.components;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorlavan.mikutv.R;
import com.dorlavan.mikutv.operations.MikuTubeManager;
import com.dorlavan.mikutv.views.DrawerActivity;

public class SideMenuFragment extends Fragment {
    LinearLayout sideMenuFrame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.side_menu_layout, container, false);

        sideMenuFrame = (LinearLayout) rootView.findViewById(R.id.side_menu_frame);

        // Rows take their text from string resources and their icons from Android's built-in
        // drawables.
        SideMenuItemView recentItemView = new SideMenuItemView(getActivity());
        recentItemView.setView(android.R.drawable.ic_menu_recent_history,
                getResources().getString(R.string.side_menu_recent_videos));

        SideMenuItemView favoriteItemView = new SideMenuItemView(getActivity());
        favoriteItemView.setView(android.R.drawable.ic_menu_add, getResources().getString(R.string.side_menu_fav_videos));

        SideMenuItemView developerItemView = new SideMenuItemView(getActivity());
        developerItemView.setView(android.R.drawable.ic_menu_info_details,
                getResources().getString(R.string.side_menu_developer));

        // Rows appear in the frame in the order they are added.
        sideMenuFrame.addView(recentItemView);
        sideMenuFrame.addView(favoriteItemView);
        sideMenuFrame.addView(developerItemView);

        // Loading comes first, so the manager holds the stored recent list before the activity is
        // asked to show it; the drawer is closed last.
        recentItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // load recent list
                MikuTubeManager.getInstance().loadRecentList(getActivity());
                ((DrawerActivity) getActivity()).showRecentList();
                ((DrawerActivity) getActivity()).toggleSideDrawer();
            }
        });

        // Same order as the recent row: load favorites into the manager, show them, then close the
        // drawer.
        favoriteItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // load favorite list
                MikuTubeManager.getInstance().loadFavoriteList(getActivity());
                ((DrawerActivity) getActivity()).showFavoriteList();
                ((DrawerActivity) getActivity()).toggleSideDrawer();
            }
        });

        // This row needs no list, so it only switches the screen and closes the drawer.
        developerItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show developer information
                ((DrawerActivity) getActivity()).showDeveloperInfo();
                ((DrawerActivity) getActivity()).toggleSideDrawer();
            }
        });

        return rootView;
    }

    
    public void addMenu() {
        
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
