/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd. No ad is fetched or shown: loadAd makes it
 * loaded at once and tells onAdLoaded; show() on a loaded ad unloads it and, as a person closing the ad
 * would, tells onAdClosed afterwards on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public final class InterstitialAd
{
	private final Handler handler;
	private AdListener listener = new AdListener()
	{
	};
	private boolean loaded;

	public InterstitialAd(Context context)
	{
		handler = new Handler(context.getMainLooper());
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	public void loadAd(AdRequest adRequest)
	{
		// The SDK tells onAdLoaded later; this stub, within loadAd.
		loaded = true;
		listener.onAdLoaded();
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		if (loaded)
		{
			loaded = false;
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					listener.onAdClosed();
				}
			});
		}
	}
}
