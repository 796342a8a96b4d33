/*
 * Issues one HTTP GET at construction and turns the reply into a JSONObject for a
 * PlayListRequestListener. The Handler is created in the constructor, so the callback runs on that
 * thread's looper.
 */
package com.dorlavan.mikutv.operations;

import android.os.Handler;
import android.os.Message;

import com.dorlavan.mikutv.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayListRequestManager 
{
	PlayListRequestListener listener;
	
	public PlayListRequestManager(PlayListRequestListener listener, String url)
	{
		this.listener = listener;  
		new HttpConnection(new Handler(resultCallback)).get(url);
	}
	
	Handler.Callback resultCallback = new Handler.Callback() 
	{
		public boolean handleMessage(Message msg) 
		{
			JSONObject jObject = null;
			
			// what 1 counts as failure; other codes parse obj, giving null when obj is null or
			// invalid JSON.
			if (msg.what == 1) 
			{
				Logger.e("++ FAILURE!!");
			} 
			else 
			{
				if (msg.obj != null) 
				{
					try 
					{
						jObject = new JSONObject(msg.obj.toString());
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
				}
			}
			listener.requestResult(msg.what, jObject);
			
			// Returning false lets the Handler's own empty handleMessage run too.
			return false;
		}
	};
	
	public interface PlayListRequestListener
	{
		public void requestResult(int state, JSONObject result);
	}
}
