/*
 * Runs both detail screens and checks that each one ends only after its interstitial closes:
 * SingleItemView for hotels and SingleItemView1 for attractions. The first test opens them from an
 * empty Intent. The second opens them with filled-in data and leaves each screen once by its back
 * tile and once by the back key.
 */
package com.obvilor.jaipurmap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import guidedata.GuideServer;

import java.util.function.Consumer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest
{
	@ClassRule
	public static final GuideServer server = new GuideServer(GuideServer.DATA);

	@Test
	public void eachDetailScreenOpensWithoutExtrasAndLeavesThroughItsInterstitial()
	{
		Activity hotelPage = Robolectric.buildActivity(SingleItemView.class, new Intent()).setup().get();
		// With no name extra, the title is empty text rather than a failure.
		assertEquals("", ((TextView) hotelPage.findViewById(R.id.txtvw_tbc_title_text)).getText().toString());
		Screens.assertLeavesThroughInterstitial(hotelPage, () -> Screens.pressBack(hotelPage));
		Activity attractionDetail = Robolectric.buildActivity(SingleItemView1.class, new Intent()).setup().get();
		Screens.assertLeavesThroughInterstitial(attractionDetail, () -> Screens.pressBackTile(attractionDetail));
	}

	@Test
	public void eachDetailScreenLeavesByItsBackTileAndByTheBackKey()
	{
		// The hotel page takes its page URL as the Intent's data. The attraction detail takes the
		// position, name and desc extras that the list screens send.
		Intent hotel = new Intent(RuntimeEnvironment.getApplication(), SingleItemView.class)
				.setData(Uri.parse("https://en.wikipedia.org/wiki/Rambagh_Palace")).putExtra("name", "Rambagh Palace");
		Intent attraction = new Intent(RuntimeEnvironment.getApplication(), SingleItemView1.class)
				.putExtra("position", 0).putExtra("name", "Hawa Mahal").putExtra("desc", "The Palace of Winds");
		// Each leave action gets newly built activities, since those from the first pass are
		// already finishing.
		for (Consumer<Activity> leave : java.util.Arrays.<Consumer<Activity>>asList(Screens::pressBackTile, Screens::pressBack))
		{
			Activity hotelPage = Robolectric.buildActivity(SingleItemView.class, hotel).setup().get();
			Screens.assertLeavesThroughInterstitial(hotelPage, () -> leave.accept(hotelPage));
			Activity attractionDetail = Robolectric.buildActivity(SingleItemView1.class, attraction).setup().get();
			Screens.assertLeavesThroughInterstitial(attractionDetail, () -> leave.accept(attractionDetail));
		}
	}
}
