package com.dorlavan.mikutv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.dorlavan.mikutv.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows no_image at once, then fetches the image off the main thread and sets it on the main
 * thread. A fetch or decode that fails keeps no_image.
 */
public class ImageLoader
{
	private Handler handler;

	public ImageLoader(Context context)
	{
		// Bound to the main looper so setImageBitmap runs on the UI thread.
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView)
	{
		// Set before the thread starts, so the view never keeps an earlier image while this one
		// loads.
		imageView.setImageResource(R.drawable.no_image);

		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					InputStream is = new URL(url).openStream();
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					Utils.CopyStream(is, os);
					is.close();

					byte[] bytes = os.toByteArray();
					final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					// decodeByteArray gives null for bytes it cannot decode. no_image then stays.
					if (bitmap != null)
					{
						handler.post(new Runnable()
						{
							public void run()
							{
								imageView.setImageBitmap(bitmap);
							}
						});
					}
				}
				catch (Exception e)
				{
					Logger.e("!! image " + url + " " + e);
				}
			}
		}).start();
	}
}
