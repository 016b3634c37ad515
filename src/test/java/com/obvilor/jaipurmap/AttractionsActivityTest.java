/*
 * Checks the attractions list against the feed the GuideServer rule serves. Each row's map link
 * starts a map search for the row's name. Each row's name starts SingleItemView1 with the entry's
 * position, name, picture link and description. The second of those Intents is then built into a
 * detail screen, whose text is checked after that screen's own fetch.
 */
package com.obvilor.jaipurmap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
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
public class AttractionsActivityTest
{
	/**
	 * As a class rule, the server is running and the HTTP proxy properties are set before any
	 * activity in the class fetches.
	 */
	@ClassRule
	public static final GuideServer server = new GuideServer(GuideServer.DATA);

	@Test
	public void listsEachAttractionWhoseNameOpensItsDetailWithTheFetchedDescription() throws Exception
	{
		// Read from the same file the server answers with, so the expected values match what the
		// screen receives.
		JSONArray attractions = Screens.feed(GuideServer.DATA).getJSONArray("attractions");
		AttractionsActivity activity = Robolectric.buildActivity(AttractionsActivity.class).setup().get();
		// Row i is checked against entry i, so the list must show one row per entry before the
		// loop starts.
		ListView list = Screens.listed(activity, attractions.length());

		Intent detail = null;
		for (int i = 0; i < attractions.length(); i++)
		{
			JSONObject attraction = attractions.getJSONObject(i).getJSONObject("attraction");
			View row = list.getChildAt(i);
			TextView name = Screens.assertRowShows(row, attraction);

			row.findViewById(R.id.map_lva).performClick();
			assertEquals("https://maps.google.co.in/maps?q=" + Uri.encode(attraction.getString("name")),
					shadowOf(activity).getNextStartedActivity().getDataString());

			name.performClick();
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(SingleItemView1.class.getName(), opened.getComponent().getClassName());
			assertEquals(i, opened.getIntExtra("position", -1));
			assertEquals(attraction.getString("name"), opened.getStringExtra("name"));
			assertEquals(attraction.getString("img_link"), opened.getStringExtra("img_link"));
			assertEquals(attraction.getString("description"), opened.getStringExtra("desc"));
			// Keeps the second attraction's Intent, so the feed must hold at least two attractions
			// for detail to be set.
			if (i == 1)
			{
				detail = opened;
			}
		}

		// The detail screen shows "name: desc" at first, then the description that its own fetch finds.
		SingleItemView1 detailView = Robolectric.buildActivity(SingleItemView1.class, detail).setup().get();
		assertEquals(detail.getStringExtra("name"), ((TextView) detailView.findViewById(R.id.txtvw_tbc_title_text)).getText().toString());
		TextView text = (TextView) detailView.findViewById(R.id.text1);
		String description = detail.getStringExtra("desc");
		Screens.waitUntil("the fetched description replaces the text", () -> text.getText().toString().equals(description));

		// Leaves the list screen, not the detail screen, by the back key.
		Screens.assertLeavesThroughInterstitial(activity, () -> Screens.pressBack(activity));
	}
}
