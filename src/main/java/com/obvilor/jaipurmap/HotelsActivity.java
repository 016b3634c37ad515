/*
 * Shows a list of hotels with a banner ad and a preloaded interstitial. The hotels come from the
 * same remote JSON feed used for attractions, read from its "hotels" array. onCreate starts
 * DownloadJSON, which shows a progress dialog and builds maps keyed name, img_link and desc_link
 * on a background thread. It then binds them through ListViewAdapterHotels and dismisses the
 * dialog. Back button and back layout clicks show the interstitial if it has loaded, and its close
 * callback finishes the activity; otherwise they finish directly. The banner follows pause, resume
 * and destroy, and a Flurry session spans start to stop.
 */
package com.obvilor.jaipurmap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelsActivity extends Activity
{
	/**
	 * NAME and IMAGE must equal the literal keys written in doInBackground, because
	 * ListViewAdapterHotels reads each row through them.
	 */
	static String NAME = "name";
	static String IMAGE = "img_link";
	static String LOCATION = "location";
	ProgressDialog mProgressDialog;
	ListViewAdapterHotels adapter;
	ArrayList<HashMap<String, String>> arraylist;
	ListView listview;

	/**
	 * Reused: first the whole feed, then each hotel object while parsing.
	 */
	JSONObject jsonobject;
	JSONArray jsonarray;

	private AdView adView;
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_hotels);

		try
		{
			// Execute DownloadJSON AsyncTask
			new DownloadJSON().execute();

			// Create an ad.
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(ConstObj.ADMOB_BANNER_ID);

			// Add the AdView to the view hierarchy.
			LinearLayout layout = (LinearLayout) findViewById(R.id.ads_hotels_lv);
			layout.addView(adView);

			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(ConstObj.DEVICE_HASHED_ID).build();

			// Start loading the ad in the background.
			adView.loadAd(adRequest);

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(ConstObj.ADMOB_INTERSTITIAL_ID);

			// Create ad request.
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			// This request registers only the emulator as a test device, unlike the banner request
			// above.
			adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);

			// Begin loading your interstitial.
			interstitial.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{

				}

				@Override
				public void onAdClosed()
				{
					// Closing the ad finishes the activity, so showing it replaces the plain
					// finish in the back paths.
					finish();

				}
			});

			interstitial.loadAd(adRequestBuilder.build());
		}
		catch (Exception e)
		{
		}
	}

	private class DownloadJSON extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			try
			{
				// Create a progressdialog
				mProgressDialog = new ProgressDialog(HotelsActivity.this);
				// Set progressdialog title
				mProgressDialog.setTitle("Hotels Data");
				// Set progressdialog message
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.setIndeterminate(false);
				// Show progressdialog
				mProgressDialog.show();
			}
			catch (Exception e)
			{
			}
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Create an array
			arraylist = new ArrayList<HashMap<String, String>>();
			// Retrieve JSON Objects from the given URL address
			jsonobject = JSONfunctions.getJSONfromURL("http://www.guidedata.example/hotapp_videos/travelguide?id=" + getApplicationContext().getPackageName());

			// A JSONException, such as an entry lacking "hotel_link", ends parsing; rows added
			// before it are kept, so the list can be partial.
			try
			{
				// Locate the array name in JSON
				jsonarray = jsonobject.getJSONArray("hotels");

				for (int i = 0; i < jsonarray.length(); i++)
				{
					HashMap<String, String> map = new HashMap<String, String>();
					// Each element wraps its fields in a "hotel" object:
					// {"hotel":{"name":…,"img_link":…,"hotel_link":…}}.
					jsonobject = jsonarray.getJSONObject(i).getJSONObject("hotel");
					// Retrieve JSON Objects

					map.put("name", jsonobject.getString("name"));
					map.put("img_link", jsonobject.getString("img_link"));
					// hotel_link is renamed desc_link here; the adapter uses it as the detail
					// screen's data URI.
					map.put("desc_link", jsonobject.getString("hotel_link"));

					arraylist.add(map);
				}
			}
			catch (JSONException e)
			{
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args)
		{
			try
			{
				// Locate the listview in listview_hotels.xml
				listview = (ListView) findViewById(R.id.listview);
				// Pass the results into ListViewAdapterHotels
				adapter = new ListViewAdapterHotels(HotelsActivity.this, arraylist);

				// Logs each parsed name before binding; it does not change the list.
				for (int i = 0; i < arraylist.size(); i++)
				{
					String name = arraylist.get(i).get("name");
					Log.d("", "logger arrayList : " + name);
				}
				// Set the adapter to the ListView
				listview.setAdapter(adapter);
				// Close the progressdialog
				mProgressDialog.dismiss();
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Only the back layout is handled, with the same show-ad-or-finish choice as onBackPressed.
	 */
	public void onViewClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
		case R.id.backlayout:

			try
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
			catch (Exception e)
			{
			}
			break;
		}
	}

	@Override
	public void onDestroy()
	{
		// adView is null when onCreate failed before creating it, so each lifecycle call checks
		// first.
		if (adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		// Resume the AdView.
		super.onResume();
		if (adView != null)
		{
			adView.resume();
		}
	}

	@Override
	public void onPause()
	{
		// Pause the AdView.
		if (adView != null)
		{
			adView.pause();
		}
		// The ad is paused before super.onPause, the reverse of onResume, which resumes it after
		// super.
		super.onPause();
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
		FlurryAgent.onStartSession(this, ConstObj.FLURRY_ID); // BEGIN AUTOMATIC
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
