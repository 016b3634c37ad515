/*
 * Opens the map screen and checks that it shows R.drawable.local in a GestureImageView. Choosing
 * item 1 from the select-map dialog must swap it for R.drawable.road, and item 0 must swap it
 * back. The back tile must leave through the interstitial.
 */
package com.obvilor.jaipurmap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;

import com.polites.android.GestureImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest
{
	@Test
	public void showsTheLocalMapAndSelectMapSwapsItForTheMetroMapAndBack()
	{
		MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		ViewGroup map = (ViewGroup) activity.findViewById(R.id.rl_map);
		assertShows(map, R.drawable.local);

		select(activity, 1);
		assertShows(map, R.drawable.road);
		select(activity, 0);
		assertShows(map, R.drawable.local);

		Screens.assertLeavesThroughInterstitial(activity, () -> Screens.pressBackTile(activity));
	}

	private static void select(MapActivity activity, int item)
	{
		activity.findViewById(R.id.select_map).performClick();
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// The list handles the click as if the row at that index were tapped. No row view is
		// needed, so null is passed.
		items.performItemClick(null, item, item);
	}

	private static void assertShows(ViewGroup map, int drawable)
	{
		// Exactly one child, so each choice must replace the map view rather than add another one.
		assertEquals(1, map.getChildCount());
		GestureImageView view = (GestureImageView) map.getChildAt(0);
		assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
	}
}
