/*
 * Shows a web page loaded from the launching intent's data URL, with JavaScript enabled, under a
 * title taken from the "name" extra. An interstitial is preloaded. onViewClick and the back key
 * show it when it is loaded, and closing it finishes the activity; otherwise the activity finishes
 * at once.
 */
package com.obvilor.jaipurmap;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SingleItemView extends Activity {
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// ----------webview code--------------//
			setContentView(R.layout.singleitemviewhotels);
			// The title comes from the "name" extra, while the page address comes from the intent
			// data.
			String value = getIntent().getStringExtra("name");

			TextView title_one = (TextView) findViewById(R.id.txtvw_tbc_title_text);
			title_one.setText(value);

			WebView webView = (WebView) findViewById(R.id.wv_hotels);
			WebSettings webSettings = webView.getSettings();

			webSettings.setJavaScriptEnabled(true);
			webView.loadUrl(getIntent().getDataString());
			
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

			// Create ad request.
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}

				@Override
				public void onAdClosed() {
					// Finishing on close makes the ad the last step before returning to the
					// previous screen.
					finish();
				}
			});

			// Begin loading your interstitial.
			interstitial.loadAd(adRequestBuilder.build());
			
		} catch (Exception e) {
		}

	}

	/**
	 * Same exit rule as onBackPressed.
	 */
	public void onViewClick(View v) {
		if (interstitial.isLoaded() == true) {
			interstitial.show();
		} else {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (interstitial.isLoaded() == true) {
			interstitial.show();
		} else {
			finish();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, ConstObj.FLURRY_ID);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
