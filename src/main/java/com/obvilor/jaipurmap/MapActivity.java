/*
 * Shows a map image in a gesture-driven image view inside the rl_map container, starting with the
 * local drawable. showDialog lets the user pick between two map images, replacing the container's
 * only child each time. A banner ad sits in ads_map and an interstitial is preloaded in onCreate.
 * Leaving through the back layout or the back key shows the interstitial if it is loaded, and
 * closing it finishes the activity. When it is not loaded, the activity finishes directly. All of
 * onCreate runs in one try block, so a failure skips every step after it.
 */
package com.obvilor.jaipurmap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.polites.android.GestureImageView;

public class MapActivity extends Activity {
	/**
	 * The map view currently shown; a new instance replaces it on each dialog choice.
	 */
	GestureImageView img_map;
	/**
	 * Holds the activity so the dialog listener, where this is the listener, can build the
	 * replacement view.
	 */
	Context context;
	/**
	 * The rl_map container that holds the single map view.
	 */
	ViewGroup layout;
	private AdView adView;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			context = this;
			setContentView(R.layout.activity_map);
			// FILL_PARENT in both directions so the image takes the whole container.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);

			img_map = new GestureImageView(this);
			img_map.setImageResource(R.drawable.local);
			img_map.setLayoutParams(params);
			layout = (ViewGroup) findViewById(R.id.rl_map);
			layout.addView(img_map);

			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

			LinearLayout layout1 = (LinearLayout) findViewById(R.id.ads_map);
			layout1.addView(adView);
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
					// Closing the ad ends the screen, so the ad sits between the back action and
					// the return.
					finish();
				}
			});

			// Begin loading your interstitial.
			interstitial.loadAd(adRequestBuilder.build());

		} catch (Exception e) {
		}
	}

	public void showDialog(View v){
		try {
			// The array index is what the dialog passes back: 0 is Local and 1 is Metro.
			final CharSequence[] items = { "Local", "Metro" };	
			AlertDialog.Builder builder = new AlertDialog.Builder(MapActivity.this);
			builder.setTitle("Select Map");
			// A checked index of -1 leaves no item preselected.
			builder.setSingleChoiceItems(items, -1,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							RelativeLayout layout = (RelativeLayout) findViewById(R.id.relative);
							// Matches by label text. For example, item 1 is "Metro", which loads
							// the road drawable.
							if ("Local".equals(items[item])) {
								// Clearing first keeps the container at exactly one map view.
								MapActivity.this.layout.removeAllViews();
								ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.FILL_PARENT,
										ViewGroup.LayoutParams.FILL_PARENT);

								img_map = new GestureImageView(context);
								img_map.setImageResource(R.drawable.local);
								img_map.setLayoutParams(params);
								MapActivity.this.layout = (ViewGroup) findViewById(R.id.rl_map);
								MapActivity.this.layout.addView(img_map);
								
								// Dismissing on the first pick makes the dialog a single choice
								// that closes itself.
								dialog.dismiss();
							} else if ("Metro".equals(items[item])) {
								MapActivity.this.layout.removeAllViews();
								ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.FILL_PARENT,
										ViewGroup.LayoutParams.FILL_PARENT);

								img_map = new GestureImageView(context);
								img_map.setImageResource(R.drawable.road);
								img_map.setLayoutParams(params);
								MapActivity.this.layout = (ViewGroup) findViewById(R.id.rl_map);
								MapActivity.this.layout.addView(img_map);
								
								dialog.dismiss();
							}
						}
						private void dismiss() {
						}
					});
			builder.show();
		} catch (Exception e) {
		}
	}

	
	
	/**
	 * Only backlayout is handled; other ids pass through the switch.
	 */
	public void onViewClick(View view) {
		final int res_id = view.getId();
		switch (res_id) {
		case R.id.backlayout:
			try {
				// Same exit rule as onBackPressed: a loaded ad first, then finish through
				// onAdClosed.
				if (interstitial.isLoaded() == true) {
					interstitial.show();
				} else {
					finish();
				}
			} catch (Exception e) {
			}
			break;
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

	/**
	 * super is not called, so the only ways out are the ad close or finish here.
	 */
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
