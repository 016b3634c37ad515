/*
 * Displays a web page in a JavaScript-enabled WebView and preloads an interstitial ad alongside
 * it. The page address comes from the launching intent's data string. A back press shows the
 * interstitial once it has loaded, and the ad's close callback then finishes the activity; before
 * the ad loads, back finishes at once. Any exception during setup is swallowed, leaving the screen
 * open with whatever was built. onStart and onStop bracket a Flurry analytics session.
 */
package com.obvilor.jaipurmap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("SetJavaScriptEnabled")
public class AirportActivity extends Activity
{
	private WebView webView;

	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		try
		{
		setContentView(R.layout.airport);

		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// The caller must supply the address through the intent's data, since getDataString reads
		// nothing else.
		webView.loadUrl(getIntent().getDataString());

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(ConstObj.ADMOB_INTERSTITIAL_ID);

		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		
		interstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{

			}

			@Override
			public void onAdClosed()
			{
				// Finishing here means that showing the ad ends the screen once the user dismisses
				// it.
				finish();

			}
		});
		interstitial.loadAd(adRequestBuilder.build());
		}
		catch(Exception e)
		{
		}


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		getMenuInflater().inflate(R.menu.airport, menu);

		return true;
	}

	@Override
	public void onBackPressed()
	{
		if (interstitial.isLoaded())
		{
			interstitial.show();
		}
		else
		{
			finish();

		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		FlurryAgent.onStartSession(this, ConstObj.FLURRY_ID); // BEGIN
																// AUTOMATIC
																// SESSION
																// TRACKING
																// and
																// START_SESSION_LOG
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this); // END AUTOMATIC SESSION TRACKING and
										// END_SESSION_LOG
	}

}
