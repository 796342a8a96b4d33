/*
 * Keeps one process-wide set of in-memory lists: the fetched playlists, the recent videos and the
 * favorite videos, the last two mirrored in MikuTubeDatabase. requestPlayList and requestVideo
 * hand a URL to a request manager, whose callback parses the JSON "data.items" array into PlayList
 * or Video objects and then reports the state code to a CenterListener. setCurrentList picks one
 * fetched playlist as the current list, which searchVideoById checks first. The lists are static
 * and shared. After clear or finishManager sets them to null, only requestPlayList recreates them
 * through init, so the other list methods must not run before it.
 */
package com.dorlavan.mikutv.operations;

import android.content.Context;

import com.dorlavan.mikutv.models.Constants;
import com.dorlavan.mikutv.models.MikuTubeDatabase;
import com.dorlavan.mikutv.models.PlayList;
import com.dorlavan.mikutv.models.Video;
import com.dorlavan.mikutv.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MikuTubeManager
{
	private static final int MAX_COUNT = 10;
	private static ArrayList<PlayList> playListArray = null;
	private static ArrayList<Video> recentList = null;
	private static ArrayList<Video> favoriteList = null;
	/**
	 * Number of playlists parsed by the last successful requestPlayList, capped at
	 * Constants.MAX_LIST_SIZE; a failed request leaves it unchanged.
	 */
	private int playListCount = 0;

	private MikuTubeManager()
	{
		init();
	}

	/**
	 * Lazy holder: INSTANCE is built on the first getInstance call, and class initialization runs
	 * only once even under concurrent calls.
	 */
	private static class Holder
	{
		static final MikuTubeManager INSTANCE = new MikuTubeManager();
	}

	public static MikuTubeManager getInstance()
	{
		return Holder.INSTANCE;
	}

	/**
	 * Creates only the lists that are null, so calling it again keeps any existing contents.
	 */
	private void init()
	{
		if(playListArray == null)
		{
			playListArray = new ArrayList<PlayList>();
		}
		
		if(recentList == null)
		{
			recentList = new ArrayList<Video>();
		}
		
		if(favoriteList == null)
		{
			favoriteList = new ArrayList<Video>();
		}
	}

	public interface CenterListener
	{
		public void requestResult(int state);
	}

	public void requestPlayList(final CenterListener listener)
	{
		Runnable runnable = new Runnable()
		{
			public void run()
			{
				new PlayListRequestManager(new PlayListRequestManager.PlayListRequestListener()
				{
					@Override
					public void requestResult(int state, JSONObject result)
					{
						// A success without a result (a body missing or not valid JSON) is a failure.
						if (state == 2 && result == null)
						{
							state = 1;
						}

						// On success the old playlists are dropped before parsing, so a parse
						// error leaves the array empty or partly filled.
						if (state == 2)
						{
							if (playListArray == null)
							{
								init();
							}
							playListArray.clear();

							JSONObject data;
							try
							{
								data = result.getJSONObject("data");
								JSONArray items = data.getJSONArray("items");
								playListCount = data.getInt("totalItems");
								
								if(playListCount > Constants.MAX_LIST_SIZE)
								{
									playListCount = Constants.MAX_LIST_SIZE;
								}

								// The loop uses totalItems as the item count, and a JSONException
								// at any index ends parsing with the playlists added so far.
								for (int i = 0; i < playListCount; ++i)
								{
									PlayList pl = new PlayList();
									JSONObject item = items.getJSONObject(i);
									pl.setPlayList(item);
									playListArray.add(pl);
								}
							} catch (JSONException e)
							{
								e.printStackTrace();
							}
						}
						// Runs for success and failure alike, so the listener must check state
						// before reading getPlayList.
						listener.requestResult(state);
					}
				}, Constants.URL_PLAY_LIST);
			}
		};
		new Thread(runnable).run();
	}

	/**
	 * The playlist last selected or fetched into; it may be the same object as an entry of
	 * playListArray.
	 */
	private PlayList currentList = null;

	public void requestVideo(final CenterListener listener, String url)
	{
		new VideoRequestManager(new VideoRequestManager.VideoRequestListener()
		{
			@Override
			public void requestResult(int state, JSONObject result)
			{
				// A success without a result (a body missing or not valid JSON) is a failure.
				if (state == 2 && result == null)
				{
					state = 1;
				}

				if (state == 2)
				{
					// Clearing works in place, so when setCurrentList made currentList an entry of
					// playListArray, that entry is emptied too.
					if(currentList != null)
					{
						currentList.clear();
					}

					try
					{
						JSONObject data = result.getJSONObject("data");
						JSONArray items = data.getJSONArray("items");
						int length = items.length();
						
						for (int i = 0; i < length; ++i)
						{
							Video v = new Video();
							JSONObject item = items.getJSONObject(i);
							v.setVideo(item.getJSONObject("video"));
								
							// Created only when at least one item exists; an empty items array
							// leaves a null currentList null.
							if(currentList == null)
							{
								currentList = new PlayList();
							}
							currentList.addVideo(v);
						}
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
				listener.requestResult(state);
			}
		}, url);
	}
	
	/**
	 * Shares the playlist object rather than copying it; position must be below
	 * getPlayList().size().
	 */
	public void setCurrentList(int position)
	{
		currentList = playListArray.get(position);
	}
	
	/**
	 * Never returns null: an empty PlayList is created and kept when none is set.
	 */
	public PlayList getCurrentList()
	{
		if(currentList == null)
		{
			currentList = new PlayList();
		}
		return currentList;
	}

	public PlayList getList(int position)
	{
		return playListArray.get(position);
	}
	
	public ArrayList<PlayList> getPlayList()
	{
		return playListArray;
	}
	
	/**
	 * Drops only the playlists; the recent and favorite lists and playListCount are kept.
	 */
	public void clear()
	{
		if (playListArray != null)
		{
			playListArray.clear();
			playListArray = null;
		}
	}
	
	/**
	 * Checks the current list, then recent videos, favorites and every fetched playlist, returning
	 * the first id match or null.
	 */
	public Video searchVideoById(String videoId)
	{
		Video v = null;
		if(currentList != null)
		{
			if((v = currentList.getVideo(videoId)) != null)
			{
				Logger.d(" -- Find video in current list!!");
				return v;
			}
		}
		
		for(Video rv : recentList)
		{
			if(rv.getId().equals(videoId))
			{
				Logger.d(" -- Find video in recent list!!");
				return rv;
			}
		}
		
		for(Video fv : favoriteList)
		{
			if(fv.getId().equals(videoId))
			{
				Logger.d(" -- Find video in favorite list!!");
				return fv;
			}
		}
		
		for(PlayList pl : playListArray)
		{
			if((v = pl.getVideo(videoId)) != null)
			{
				Logger.d(" -- Find video in play list!!");
				return v;
			}
		}
		
		Logger.e(" -- Can't find video in current list!!");
		return null;
	}

	public int listCount()
	{
		return playListCount;
	}

	public void finishManager()
	{
		if (playListArray != null)
		{
			playListArray.clear();
			playListArray = null;
		}

		if (recentList != null)
		{
			recentList.clear();
			recentList = null;
		}

		if (favoriteList != null)
		{
			favoriteList.clear();
			favoriteList = null;
		}
	}
	
	//////////////////////////////////////////////// RECENT ////////////////////////////////////////////////
	public ArrayList<Video> getRecentList()
	{
		return recentList;
	}
	
	public void loadRecentList(Context context)
	{
		if(recentList.size() > 0)
		{
			recentList.clear();
		}
		
		// The database returns oldest first; keep the newest at the front
		ArrayList<Video> tmpList = MikuTubeDatabase.loadRecentList(context);
		if (tmpList != null)
		{
			int listSize = tmpList.size();
			// Reverses the order: with rows A, B, C, index 0 gets C, 1 gets B and 2 gets A.
			for (int i = 0; i < listSize; ++i)
			{
				recentList.add(i, tmpList.get(listSize - 1 - i));
			}
		}
	}
	
	/**
	 * Writes v to the database when recentList does not already contain it; recentList itself
	 * changes only when loadRecentList reloads it.
	 */
	public void addRecentVideo(Context context, Video v)
	{
		if (!recentList.contains(v))
		{
			// When the list holds MAX_COUNT (10) entries, the oldest, last in the newest-first
			// list, is removed before the add.
			if (recentList.size() == MAX_COUNT)
			{
				MikuTubeDatabase.removeRecentVideo(context, recentList.get(MAX_COUNT - 1).getId());
			}

			MikuTubeDatabase.addRecentVideo(context, v.toContentValues());
		}
	}
	
	//////////////////////////////////////////////// FAVORITE ////////////////////////////////////////////////
	
	public ArrayList<Video> getFavoriteList()
	{
		return favoriteList;
	}

	/**
	 * Replaces favoriteList with the database rows in their returned order; a null result leaves
	 * it empty.
	 */
	public void loadFavoriteList(Context context)
	{
		Logger.d(">> loadFavoriteList()");
		
		if(favoriteList.size() > 0)
		{
			favoriteList.clear();
		}
		
		ArrayList<Video> tmpList = MikuTubeDatabase.loadFavoriteList(context);
		if (tmpList != null)
		{
			for(Video v : tmpList)
			{
				favoriteList.add(v);
			}
		}
		
		Logger.d("  -- loadFavoriteList() list size: " + favoriteList.size());
	}
	
	/**
	 * Matches by id, so another Video object with the same id is not added a second time.
	 */
	public void addFavoriteVideo(Context context, Video v)
	{
		Logger.d(">> addFavoriteVideo()");
		
		if (!isInFavoriteList(v))
		{
			favoriteList.add(v);
			MikuTubeDatabase.addFavoriteVideo(context, v.toContentValues());
		}
	}
	
	public boolean isInFavoriteList(Video v)
	{
		return isInFavoriteList(v.getId());
	}
	
	public boolean isInFavoriteList(String videoId)
	{
		for (Video favorite : favoriteList)
		{
			if (favorite.getId().equals(videoId)) 
			{
				Logger.d("  -- isInFavoriteList() true");
				return true;
			}
		}
		return false;
	}
	
	public void removeFavoriteVideo(Context context, Video video)
	{
		Logger.d(">> removeFavoriteVideo()");
		
		if (isInFavoriteList(video))
		{
			favoriteList.remove(video);
			int ret = MikuTubeDatabase.removeFavoriteVideo(context, video.getId());
			Logger.d("  -- removeFavoriteVideo() return " + ret);
		}
	}
}
