package com.obvilor.jaipurmap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the map search of the intent's data URI, for a hotel or an attraction, in a WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class HotelMap extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// Set before loadUrl, so the search page loads with scripts on; HotelsActivityTest checks
		// this setting.
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		webView.loadUrl(getIntent().getDataString());
	}
}
