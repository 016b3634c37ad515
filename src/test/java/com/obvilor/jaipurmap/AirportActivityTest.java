/*
 * Opens the flight status screen the way the home screen does: it clicks the fourth button and
 * takes the Intent that click starts. It then checks that the WebView runs JavaScript and loads
 * the flight status URL, that the options menu is created, and that the back key leaves through
 * the interstitial.
 */
package com.obvilor.jaipurmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AirportActivityTest
{
	@Test
	public void showsTheFlightStatusPageWithItsMenuAndLeavesByTheBackKey()
	{
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.button4).performClick();
		// The home screen starts the next screen only when its interstitial's close runs on the
		// main looper. Idling the looper runs that close, so an Intent is there to take.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(home).getNextStartedActivity();

		AirportActivity activity = Robolectric.buildActivity(AirportActivity.class, intent).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals(MainActivityTest.FLIGHT_STATUS, shadowOf(webView).getLastLoadedUrl());
		assertTrue(activity.onCreateOptionsMenu(new PopupMenu(activity, webView).getMenu()));

		Screens.assertLeavesThroughInterstitial(activity, () -> Screens.pressBack(activity));
	}
}
