/*
 * Checks the hotel list against the served feed. Each row's name starts SingleItemView with the
 * hotel's link as data and its name as an extra. Each row's map icon starts HotelMap with a map
 * search for the name. The last page and map Intents are then built into their screens, which must
 * load those URLs, and the list screen leaves by its back tile.
 */
package com.obvilor.jaipurmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import guidedata.GuideServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotelsActivityTest
{
	@ClassRule
	public static final GuideServer server = new GuideServer(GuideServer.DATA);

	@Test
	public void listsEachHotelWhoseNameOpensItsPageAndWhoseMapLinkOpensTheMap() throws Exception
	{
		JSONArray hotels = Screens.feed(GuideServer.DATA).getJSONArray("hotels");
		HotelsActivity activity = Robolectric.buildActivity(HotelsActivity.class).setup().get();
		ListView list = Screens.listed(activity, hotels.length());

		// Only the last hotel's Intents outlive the loop, and they are built into screens below.
		Intent page = null;
		Intent map = null;
		for (int i = 0; i < hotels.length(); i++)
		{
			JSONObject hotel = hotels.getJSONObject(i).getJSONObject("hotel");
			View row = list.getChildAt(i);
			// assertRowShows returns the name view, whose click opens the hotel's page.
			Screens.assertRowShows(row, hotel).performClick();
			page = shadowOf(activity).getNextStartedActivity();
			assertEquals(SingleItemView.class.getName(), page.getComponent().getClassName());
			assertEquals(hotel.getString("hotel_link"), page.getDataString());
			assertEquals(hotel.getString("name"), page.getStringExtra("name"));

			row.findViewById(R.id.map).performClick();
			map = shadowOf(activity).getNextStartedActivity();
			assertEquals(HotelMap.class.getName(), map.getComponent().getClassName());
			// Uri.encode percent-encodes the name, so "Rambagh Palace" becomes Rambagh%20Palace in
			// the query.
			assertEquals("https://maps.google.co.in/maps?q=" + Uri.encode(hotel.getString("name")), map.getDataString());
		}

		SingleItemView hotelPage = Robolectric.buildActivity(SingleItemView.class, page).setup().get();
		assertEquals(page.getStringExtra("name"), ((TextView) hotelPage.findViewById(R.id.txtvw_tbc_title_text)).getText().toString());
		assertEquals(page.getDataString(), shadowOf((WebView) hotelPage.findViewById(R.id.wv_hotels)).getLastLoadedUrl());

		HotelMap hotelMap = Robolectric.buildActivity(HotelMap.class, map).setup().get();
		// HotelMap sets a bare WebView as its content, with no id, so it is found as the content
		// frame's first child.
		WebView mapView = (WebView) ((ViewGroup) hotelMap.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(mapView.getSettings().getJavaScriptEnabled());
		assertEquals(map.getDataString(), shadowOf(mapView).getLastLoadedUrl());

		Screens.assertLeavesThroughInterstitial(activity, () -> Screens.pressBackTile(activity));
	}
}
