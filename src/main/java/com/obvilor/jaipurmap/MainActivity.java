/*
 * Hub screen that shows a banner ad, preloads one interstitial ad, and routes four buttons to the
 * hotels, attractions, map and airport screens. When a button is tapped and the interstitial is
 * ready, that button is disabled and the ad is shown. The ad listener's onAdClosed then finds the
 * disabled button, enables it again and opens its screen. Without a loaded ad the screen opens at
 * once. The disabled state is the only record of which screen is waiting behind the ad. The banner
 * follows the activity lifecycle, and a Flurry session is opened in onStart and closed in onStop.
 */
package com.obvilor.jaipurmap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	/**
	 * Banner created in onCreate, then paused, resumed and destroyed together with the activity.
	 */
	private AdView adView;
	/**
	 * Loaded once in onCreate and shared by onClick and the listener; nothing in this class
	 * requests a second ad.
	 */
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		LinearLayout layout = (LinearLayout) findViewById(R.id.ads_main);
		layout.addView(adView);
		// The banner request marks the emulator and ConstObj.DEVICE_HASHED_ID as test devices.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(ConstObj.DEVICE_HASHED_ID).build();
		adView.loadAd(adRequest);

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
				// The disabled button marks which screen to open after the ad
				Button myButton1 = (Button) findViewById(R.id.button1);
				Button myButton2 = (Button) findViewById(R.id.button2);
				Button myButton3 = (Button) findViewById(R.id.button3);
				Button myButton4 = (Button) findViewById(R.id.button4);
				// Branches are checked in the order button1 to button4. For example, tapping
				// button3 with an ad ready disables only button3, so after the ad closes the first
				// two checks fail and MapActivity starts.
				if (myButton1.isEnabled() == false) {
					Intent hotelsIntent = new Intent(getBaseContext(),
							HotelsActivity.class);
					// Enabling the button before leaving means that on return all buttons are
					// active again, and a later close picks the right target.
					myButton1.setEnabled(true);
					startActivity(hotelsIntent);
				} else if (myButton2.isEnabled() == false) {
					Intent attractionsIntent = new Intent(getBaseContext(),
							AttractionsActivity.class);
					myButton2.setEnabled(true);
					startActivity(attractionsIntent);
				} else if (myButton3.isEnabled() == false) {
					Intent mapIntent = new Intent(getBaseContext(),
							MapActivity.class);
					myButton3.setEnabled(true);
					startActivity(mapIntent);
				} else if (myButton4.isEnabled() == false) {
					Intent airportIntent = new Intent(getBaseContext(),
							AirportActivity.class);
					myButton4.setEnabled(true);
					// The airport screen gets a fixed flight-status page URL as its intent data,
					// the same as on the direct path in onClick.
					airportIntent.setData(Uri
							.parse("http://www.flightstats.com/go/FlightStatus/getFlightStatusWidget.do"));
					startActivity(airportIntent);
				}
			}
		});

		// Begin loading your interstitial.
		interstitial.loadAd(adRequestBuilder.build());
	}

	/**
	 * Only the four button ids are handled; any other view id falls through the switch and does
	 * nothing.
	 */
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.button1:

				Button myButton1 = (Button) findViewById(R.id.button1);

				// A loaded ad postpones navigation until onAdClosed; otherwise the screen is
				// started right away.
				if (interstitial.isLoaded() == true) {
					myButton1.setEnabled(false);
					interstitial.show();
				} else {
					Intent hotelsIntent = new Intent(getBaseContext(),
							HotelsActivity.class);
					// Enabling here keeps the same rule as the ad path: buttons are enabled
					// whenever this screen is visible.
					myButton1.setEnabled(true);
					startActivity(hotelsIntent);
				}
				break;
			case R.id.button2:
				Button myButton2 = (Button) findViewById(R.id.button2);

				if (interstitial.isLoaded() == true) {
					myButton2.setEnabled(false);
					interstitial.show();
				} else {
					Intent attractionsIntent = new Intent(getBaseContext(),
							AttractionsActivity.class);
					myButton2.setEnabled(true);
					startActivity(attractionsIntent);
				}
				break;
			case R.id.button3:
				Button myButton3 = (Button) findViewById(R.id.button3);

				if (interstitial.isLoaded() == true) {
					myButton3.setEnabled(false);
					interstitial.show();
				} else {
					Intent mapIntent = new Intent(getBaseContext(),
							MapActivity.class);
					myButton3.setEnabled(true);
					startActivity(mapIntent);
				}
				break;
			case R.id.button4:
				Button myButton4 = (Button) findViewById(R.id.button4);

				if (interstitial.isLoaded() == true) {
					myButton4.setEnabled(false);
					interstitial.show();
				} else {
					Intent airportIntent = new Intent(getBaseContext(),
							AirportActivity.class);
					airportIntent
							.setData(Uri
									.parse("http://www.flightstats.com/go/FlightStatus/getFlightStatusWidget.do"));
					myButton4.setEnabled(true);
					startActivity(airportIntent);
				}
				break;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause, and in onDestroy it is destroyed before
		// super, so it is stopped while the activity is still valid.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop so each visible period of this screen counts as one
		// analytics session.
		FlurryAgent.onStartSession(this, ConstObj.FLURRY_ID);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
