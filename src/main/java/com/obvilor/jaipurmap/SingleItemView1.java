/*
 * Detail screen for one attraction. The title and text are first filled from the "name" and "desc"
 * extras. A background task then fetches a JSON feed from a fixed URL, using the package name as
 * id. It takes attractions[position].attraction, with position taken from the extras, and on
 * success puts that entry's description in the text. Leaving through onViewClick or the back key
 * shows the preloaded interstitial if it is ready and finishes when it closes; otherwise it
 * finishes at once.
 */
package com.obvilor.jaipurmap;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleItemView1 extends Activity {

	LinearLayout layout;
	TextView textView;
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Intent i = getIntent();
			setContentView(R.layout.singleitemviewattractions);
			String value = getIntent().getStringExtra("name");
			TextView title_one = (TextView) findViewById(R.id.txtvw_tbc_title_text);
			title_one.setText(value);
			textView = (TextView) findViewById(R.id.text1);
			// This text stays if the fetch fails. For example, name "Fort" with desc "Hill fort"
			// shows "Fort: Hill fort".
			textView.setText(value+": "+i.getStringExtra("desc"));
			// The task runs in the background and its result is applied on the UI thread in
			// onPostExecute.
			new GetTravelGuideInfoTask().execute();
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
					finish();
				}
			});

			// Begin loading your interstitial.
			interstitial.loadAd(adRequestBuilder.build());
		} catch (Exception e) {
		}
	}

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

	private class GetTravelGuideInfoTask extends
			AsyncTask<Void, Void, JSONObject> {
		/**
		 * Set by doInBackground and left null on any failure, which onPostExecute reads as no
		 * data.
		 */
		private JSONObject attraction;
		private JSONArray attraction_data;
		private String description;

		@Override
		protected JSONObject doInBackground(Void... params) {
			JSONObject feed = null;
			try {
				// Get JSONArray from URL
				feed = JSONfunctions
						.getJSONfromURL("http://www.guidedata.example/hotapp_videos/travelguide?id="
								+ getApplicationContext().getPackageName());

				// Start main "attractions" array
				try {
					attraction_data = feed
							.getJSONArray("attractions");
					// position defaults to 0 when the extra is missing. An index outside the array
					// throws JSONException, so attraction stays null.
					attraction = attraction_data.getJSONObject(
							getIntent().getIntExtra("position", 0)).getJSONObject(
							"attraction");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
			}

			// Returns null unless both the fetch and the lookup succeeded.
			return attraction;
		}

		@Override
		protected void onPostExecute(JSONObject record) {
			// A failed fetch keeps the text from the extras.
			if (record == null) {
				return;
			}
			try {
				layout = (LinearLayout) findViewById(R.id.layout);
				textView = (TextView) findViewById(R.id.text1);

				// isNull is true both for a missing key and for a JSON null value.
				if (!record.isNull("description")) {

					// Removes carriage returns, newlines, tabs and single quotes. For example,
					// "It's\nold" becomes "Itsold".
					description = record
							.getString("description")
							.replaceAll("(\\r|\\n|\\t|')", "");
					Log.d("Response", "Response9>>>" + description);
					textView.setText(description);
				} else {
					// INVISIBLE hides the text, including the text from the extras, but keeps its
					// space in the layout.
					textView.setVisibility(View.INVISIBLE);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onBackPressed() {
		// Same exit rule as onViewClick: a loaded ad first, then finish through onAdClosed.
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
