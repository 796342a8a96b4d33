/*
 * Stateless static helpers over streams, connectivity, display metrics and named SharedPreferences
 * files; each takes what it needs as arguments and keeps nothing between calls.
 */
package com.dorlavan.mikutv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.TypedValue;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils 
{
	/**
	 * Copies in 1024-byte chunks until read returns -1; any exception ends the copy without
	 * notice, bytes already written stay written, and neither stream is closed.
	 */
	public static void CopyStream(InputStream is, OutputStream os)
	{
	    final int buffer_size=1024;
	    try
	    {
	        byte[] bytes=new byte[buffer_size];
	        for(;;)
	        {
	          int count=is.read(bytes, 0, buffer_size);
	          if(count==-1)
	              break;
	          os.write(bytes, 0, count);
	        }
	    }
	    catch(Exception ex){}
	}
	
	public static boolean isEnableNetwork(Context context) 
	{
	    ConnectivityManager conMgr =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // True only when an active network exists and is connected or connecting; no active
	    // network gives false.
	    return (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnectedOrConnecting());
	}

	public static float dipToPixel(Context context, float dip)
	{
		// Scales by display density, e.g. 10 dip at density 2.0 gives 20.0 pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
	}
	
	public static boolean setAppPreference(Context context, String fileName, String key, String value) 
	{
		return setAppPreference(context, fileName, key, value, Context.MODE_PRIVATE);
	}

	/**
	 * commit writes synchronously and returns whether the value reached storage.
	 */
	public static boolean setAppPreference(Context context, String fileName, String key, String value, int MODE) 
	{
		android.content.SharedPreferences.Editor prefEditor = context.getSharedPreferences(fileName, MODE).edit();
		prefEditor.putString(key, value);

		return prefEditor.commit();
	}
	
	public static String getAppPreference(Context context, String fileName, String key) 
	{
		return getAppPreference(context, fileName, key, Context.MODE_PRIVATE);
	}

	public static String getAppPreference(Context context, String fileName, String key, int MODE) 
	{
		android.content.SharedPreferences prefs = context.getSharedPreferences(fileName, MODE);
		// Returns null when the key was never set.
		return prefs.getString(key, null);
	}
}
