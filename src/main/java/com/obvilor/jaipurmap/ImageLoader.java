/*
 * Loads pictures for list rows. DisplayImage queues a download on a thread pool shared by every
 * ImageLoader. On that thread, decode fetches and decodes the URL. A Handler on the main looper
 * then sets the bitmap on the ImageView, because views may only be changed from the main thread.
 * When a download fails, the view is left as it was.
 */
package com.obvilor.jaipurmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads and decodes pictures from their URLs off the main thread, and sets each on its ImageView on the
 * main thread.
 */
public class ImageLoader
{
	/**
	 * The pool is static, so every ImageLoader shares these three threads. At most three pictures
	 * download at once, and the rest wait in the pool's queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	private final Handler handler;

	public ImageLoader(Context context)
	{
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				final Bitmap bitmap = decode(url);
				// A null bitmap comes either from decode's I/O failure or from BitmapFactory
				// finding data it cannot decode. In both cases nothing is posted.
				if (bitmap != null)
				{
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							imageView.setImageBitmap(bitmap);
						}
					});
				}
			}
		});
	}

	private static Bitmap decode(String url)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try
			{
				return BitmapFactory.decodeStream(connection.getInputStream());
			}
			finally
			{
				// Runs whether decoding returned or threw.
				connection.disconnect();
			}
		}
		catch (IOException e)
		{
			Log.e("ImageLoader", "Error loading " + url + ": " + e);
			return null;
		}
	}
}
