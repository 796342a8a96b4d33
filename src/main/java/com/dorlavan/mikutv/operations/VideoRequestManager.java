/*
 * Sends one HTTP GET for a video list when constructed and passes the reply, parsed as JSON, to a
 * VideoRequestListener. Because the Handler is made in the constructor, the callback runs on the
 * constructing thread's looper.
 */
package com.dorlavan.mikutv.operations;

import android.os.Handler;
import android.os.Message;

import com.dorlavan.mikutv.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoRequestManager 
{
	VideoRequestListener listener;
	
	public VideoRequestManager(VideoRequestListener listener, String url)
	{
		Logger.d(">> VideoRequestManager() " + url);
		
		this.listener = listener;  
		new HttpConnection(new Handler(resultCallback)).get(url);
	}
	
	Handler.Callback resultCallback = new Handler.Callback() 
	{
		public boolean handleMessage(Message msg) 
		{
			JSONObject jObject = null;
			
			// what 1 means failure; any other code parses obj, yielding null for a missing body or
			// invalid JSON.
			if (msg.what == 1) 
			{
				Logger.e("++ FAILURE!!");
			} 
			else 
			{
				if (msg.obj != null) 
				{
					try {
						jObject = new JSONObject(msg.obj.toString());
					} catch (JSONException e) 
					{
						e.printStackTrace();
					}
				}
			}
			// The raw state code is passed on even when parsing failed.
			listener.requestResult(msg.what, jObject);
			
			return false;
		}
	};
	
	public interface VideoRequestListener
	{
		public void requestResult(int state, JSONObject result);
	}
}
