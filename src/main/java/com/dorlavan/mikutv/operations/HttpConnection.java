package com.dorlavan.mikutv.operations;

import android.os.Handler;

import com.dorlavan.mikutv.utils.Logger;
import com.dorlavan.mikutv.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one GET on a background thread and reports through the Handler: what 0 when it starts,
 * 2 with the body as obj on success, 1 on failure. The system property gdata.url, when set, takes
 * the place of https://gdata.youtube.com at the start of a url.
 */
public class HttpConnection
{
	private static final String GDATA_URL = "https://gdata.youtube.com";

	private Handler handler;

	public HttpConnection(Handler handler)
	{
		this.handler = handler;
	}

	public void get(final String url)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				// 0 goes out before any network work, so every request answers 0 and then exactly
				// one of 1 or 2.
				handler.sendEmptyMessage(0);
				try
				{
					String gdataUrl = System.getProperty("gdata.url");
					String target = (gdataUrl != null && url.startsWith(GDATA_URL)) ? gdataUrl + url.substring(GDATA_URL.length()) : url;

					HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
					try
					{
						// Any status but 200 is a failure, even when a body came back.
						if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
						{
							Logger.e("++ HTTP " + conn.getResponseCode() + " " + target);
							handler.sendEmptyMessage(1);
							return;
						}
						InputStream is = conn.getInputStream();
						ByteArrayOutputStream os = new ByteArrayOutputStream();
						Utils.CopyStream(is, os);
						is.close();
						handler.sendMessage(handler.obtainMessage(2, os.toString("UTF-8")));
					}
					finally
					{
						// Runs on the early return for a bad status as well.
						conn.disconnect();
					}
				}
				catch (IOException e)
				{
					Logger.e("++ " + e);
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}
}
