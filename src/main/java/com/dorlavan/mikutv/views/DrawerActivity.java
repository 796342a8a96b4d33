/*
 * Main screen after the intro. It holds a header with a title and menu button, a main container
 * that swaps among four list fragments and a loading fragment, a left side menu that animates in
 * and out, a developer info panel and a banner ad. Its public methods are the navigation entry
 * points: each list switch replaces the main container and sets the header title. Videos open in
 * VideoPlayActivity through intent extras. Back closes the info panel first, then the drawer, then
 * returns from the other lists to the playlist, and only then leaves.
 */
package com.dorlavan.mikutv.views;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavan.mikutv.R;
import com.dorlavan.mikutv.models.Constants;
import com.dorlavan.mikutv.models.Video;
import com.dorlavan.mikutv.operations.MikuTubeManager;
import com.dorlavan.mikutv.utils.Logger;
import com.dorlavan.mikutv.views.components.AnimationFactory;
import com.dorlavan.mikutv.views.components.LoadingFragment;
import com.dorlavan.mikutv.views.components.SideMenuFragment;
import com.dorlavan.mikutv.views.components.ThumbFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class DrawerActivity extends BaseActivity{
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	private FragmentManager mFragManager;
	private FrameLayout mSideMenuContainer, mSideMenuBg;
	private ImageView mMenuBtn;
	private TextView mTitle;
	/**
	 * These are four instances of one fragment class, told apart only by the list type set in
	 * onCreate. Each is kept for the activity's whole life, so switching back to a list reuses the
	 * same instance.
	 */
	private ThumbFragment mPlayListFragment, mVideoListFragment, mRecentListFragment, mFavoriteListFragment;
	private SideMenuFragment mSideMenuFragment;
    private LoadingFragment mLoadingFragment;
	private View header;

	private FrameLayout mDeveloperInfo;

	private FrameLayout mAdBannerFrame;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawer_activity);

        header = findViewById(R.id.header);
        mTitle = (TextView) header.findViewById(R.id.tv_title);
        mMenuBtn = (ImageView) header.findViewById(R.id.btn_header_menu);
        mMenuBtn.setOnClickListener(menuListener);

		mSideMenuContainer = (FrameLayout) findViewById(R.id.side_drawer_container);
		// Clicks on the drawer container that no child view handles also toggle the drawer.
		mSideMenuContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleSideDrawer();
			}
		});
		mSideMenuBg = (FrameLayout) findViewById(R.id.side_drawer_bg);

		mDeveloperInfo = (FrameLayout) findViewById(R.id.developer_info_view);
            // The text is built from HTML so the name shows bold and larger. The panel starts
            // hidden and only appears through showDeveloperInfo.
            TextView tvDeveloperInfo = (TextView) findViewById(R.id.tv_developer_info);
            tvDeveloperInfo
                    .setText(Html
                            .fromHtml(
                                    "<b><font size=\"4\" color=\"black\">Jane Doe</font></b>" +
                                    "<br><br>jane.doe@example.com" +
                                    "<br><br>https://social.example/janedoe"));
		mDeveloperInfo.setVisibility(View.GONE);

		mPlayListFragment = new ThumbFragment();
        mPlayListFragment.setListType(Constants.PLAY_LIST);

		mVideoListFragment = new ThumbFragment();
        mVideoListFragment.setListType(Constants.VIDEO_LIST);

		mRecentListFragment = new ThumbFragment();
		mRecentListFragment.setListType(Constants.RECENT_LIST);

		mFavoriteListFragment = new ThumbFragment();
        mFavoriteListFragment.setListType(Constants.FAVORITE_LIST);

		mSideMenuFragment = new SideMenuFragment();
        mLoadingFragment = new LoadingFragment();

		mFragManager = getFragmentManager();
		FragmentTransaction fragTransaction = mFragManager.beginTransaction();
		// Both replaces go into one transaction that is committed once, so the playlist list and
		// the side menu are added together.
		fragTransaction.replace(R.id.main_container, mPlayListFragment);
		fragTransaction.replace(R.id.side_drawer_container, mSideMenuFragment)
				.commit();

		//for banner advertisement
		mAdBannerFrame = (FrameLayout) findViewById(R.id.ad_banner);
		// The banner is created in code and added to the ad_banner frame. The unit id and size are
		// set before loadAd, which the ads library requires.
		mAdView = new AdView(this);

		mAdView.setAdUnitId(AD_UNIT_ID);
		mAdView.setAdSize(AdSize.SMART_BANNER);

		mAdBannerFrame.addView(mAdView);

		// This listener only logs ad events, and nothing else depends on it.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();

				Logger.d("onAdClosed()");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

				Logger.d("onAdFailedToLoad(" + errorCode + ")");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				Logger.d("onAdLoaded()");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();

				Logger.d("onAdOpened()");
			}
		});

		AdRequest adRequest = new AdRequest.Builder()
				.build();

		mAdView.loadAd(adRequest);
	}

    private View.OnClickListener menuListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleSideDrawer();
        }
    };

	/**
	 * Toggles based on the container's current visibility, with the background fade and the
	 * container slide attached together before the visibility changes. The playlist fragment's
	 * scroll holder is toggled first on every call, whichever list is currently shown.
	 */
	public void toggleSideDrawer() {
        mPlayListFragment.toggleViewScrollHolder();

		if (mSideMenuContainer.getVisibility() == View.VISIBLE) {
			mSideMenuBg.setAnimation(AnimationFactory.getInstance().fadeOut());
			mSideMenuContainer.setAnimation(AnimationFactory.getInstance()
					.outToLeft());

			mSideMenuBg.setVisibility(View.GONE);
			mSideMenuContainer.setVisibility(View.GONE);
		} else {
			mSideMenuBg.setAnimation(AnimationFactory.getInstance().fadeIn());
			mSideMenuContainer.setAnimation(AnimationFactory.getInstance()
					.inFromLeft());

			mSideMenuBg.setVisibility(View.VISIBLE);
			mSideMenuContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hands the id to the loading fragment before swapping it in. The header title is left as it
	 * was.
	 */
	public void showLoading(String id) {
        mLoadingFragment.setThumbnailId(id);

        FragmentTransaction fragTransaction = mFragManager.beginTransaction();
        fragTransaction.setCustomAnimations(R.anim.left_in_anim,
                R.anim.right_out_anim);
        fragTransaction.replace(R.id.main_container, mLoadingFragment).commit();
    }

	/**
	 * Follows the same swap pattern as the other show methods: set slide animations, replace the
	 * main container, then set the header title.
	 */
	public void showPlayList() {
		FragmentTransaction fragTransaction = mFragManager.beginTransaction();
		fragTransaction.setCustomAnimations(R.anim.left_in_anim,
				R.anim.right_out_anim);
		fragTransaction.replace(R.id.main_container, mPlayListFragment)
				.commit();
        mTitle.setText(R.string.title_playlist);
	}

	public void showVideoList() {
		// Calls the manager's loadFavoriteList with the application context before switching to
		// the video list.
		MikuTubeManager.getInstance().loadFavoriteList(getApplicationContext());

		FragmentTransaction fragTransaction = mFragManager.beginTransaction();
		fragTransaction.setCustomAnimations(R.anim.left_in_anim,
				R.anim.right_out_anim);
		fragTransaction.replace(R.id.main_container, mVideoListFragment)
				.commit();
        mTitle.setText(R.string.title_videolist);
	}

	public void showRecentList() {
		// The recent list is shown only when the manager holds at least one recent video.
		// Otherwise a toast is shown and the current screen stays.
		if (MikuTubeManager.getInstance().getRecentList().size() > 0) {
			MikuTubeManager.getInstance().loadFavoriteList(getApplicationContext());

			FragmentTransaction fragTransaction = mFragManager
					.beginTransaction();
			fragTransaction.setCustomAnimations(R.anim.left_in_anim,
					R.anim.right_out_anim);
			fragTransaction.replace(R.id.main_container, mRecentListFragment)
					.commit();
			mTitle.setText(R.string.title_recentlist);
		} else {
			Toast.makeText(getApplicationContext(), R.string.no_recent_video,
					Toast.LENGTH_SHORT).show();
		}
	}

	public void showFavoriteList() {
		// Unlike the recent and video lists, no loadFavoriteList call is made here, so the size
		// test uses whatever favorite list the manager already holds.
		if (MikuTubeManager.getInstance().getFavoriteList().size() > 0) {
			FragmentTransaction fragTransaction = mFragManager
					.beginTransaction();
			fragTransaction.setCustomAnimations(R.anim.left_in_anim,
					R.anim.right_out_anim);
			fragTransaction.replace(R.id.main_container, mFavoriteListFragment)
					.commit();
			mTitle.setText(R.string.title_favoritelist);
		} else {
			Toast.makeText(getApplicationContext(),
					R.string.no_favorite_video, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Single-video form: the id is sent under INTENT_VIDEO. VideoPlayActivity prefers a non-empty
	 * INTENT_LIST over this extra.
	 */
	public void showVideo(String videoId) {
		Intent intent = new Intent(this, VideoPlayActivity.class);
		intent.putExtra(Constants.INTENT_VIDEO, videoId);
		startActivity(intent);
	}

	/**
	 * List form: the ids are sent under INTENT_LIST, in order, and the player takes them ahead of
	 * any single id.
	 */
	public void showVideo(ArrayList<String> videos) {
		Intent intent = new Intent(this, VideoPlayActivity.class);
		intent.putStringArrayListExtra(Constants.INTENT_LIST, videos);
		startActivity(intent);
	}

	/**
	 * If the playlist fragment reports list play, every video id in the manager's current list is
	 * collected in order; for example, videos A, B and C give [A, B, C]. The playlist list is then
	 * put back and the player starts with the whole list. Otherwise the video list screen is
	 * shown.
	 */
	public void loadVideoListComplete(String id) {
		if(mPlayListFragment.isListPlay()) {
			ArrayList<Video> videos = MikuTubeManager.getInstance().getCurrentList().getVideos();
			ArrayList<String> ids = new ArrayList<String>();

			for(Video video : videos) {
				ids.add(video.getId());
			}

			showPlayList();
			showVideo(ids);
		} else {
			showVideoList();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is handled in a fixed order: the info panel, then the open drawer, then any
		// non-playlist list returns to the playlist, and only on the playlist itself does the
		// activity close.
		if(mDeveloperInfo.getVisibility() == View.VISIBLE) {
			mDeveloperInfo.setVisibility(View.GONE);
		} else if (mSideMenuContainer.getVisibility() == View.VISIBLE) {
			toggleSideDrawer();
		} else if(mVideoListFragment.isVisible() || mRecentListFragment.isVisible() || mFavoriteListFragment.isVisible()) {
			showPlayList();
		} else {
            super.onBackPressed();
        }
	}

	@Override
	protected void onPause() {
		// The banner is paused and resumed together with the activity, so it does not keep
		// refreshing while the screen is in the background.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mAdView != null) {
			mAdView.resume();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Shuts down the shared manager singleton when the screen is finishing, not when it is made
		// anew (a turn), so it is done before the ad teardown and the superclass call.
		if (isFinishing()) {
			MikuTubeManager.getInstance().finishManager();
		}

		if (mAdView != null) {
			// Destroys the AdView so it is released together with the activity.
			mAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Shows the info panel with a fade; onBackPressed hides it again.
	 */
	public void showDeveloperInfo() {
		mDeveloperInfo.setAnimation(AnimationFactory.getInstance().fadeIn());
		mDeveloperInfo.setVisibility(View.VISIBLE);
	}
}
