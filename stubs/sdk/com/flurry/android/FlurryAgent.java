/*
 * Stand-in for the Flurry analytics SDK's FlurryAgent: sessions are started and ended, and reported
 * nowhere.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent
{
	private FlurryAgent()
	{
	}

	public static void onStartSession(Context context, String apiKey)
	{
	}

	public static void onEndSession(Context context)
	{
	}
}
