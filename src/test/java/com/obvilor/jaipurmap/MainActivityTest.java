/*
 * Launches the activity that the package manager names as the app's launcher and checks its four
 * buttons against four screens. In each run one button is clicked first and must wait for the
 * interstitial. The other three buttons then start their screens at once. Every button gets one
 * run in which it goes first.
 */
package com.obvilor.jaipurmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import guidedata.GuideServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen, launched as the launcher launches it: this test alone is also the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@ClassRule
	public static final GuideServer server = new GuideServer(GuideServer.DATA);

	/**
	 * Shared with AirportActivityTest, and only the fourth screen's Intent carries it as data.
	 */
	static final String FLIGHT_STATUS = "http://www.flightstats.com/go/FlightStatus/getFlightStatusWidget.do";
	/**
	 * Button i opens the screen at index i of SCREENS.
	 */
	private static final int[] BUTTONS = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
	private static final Class<?>[] SCREENS = { HotelsActivity.class, AttractionsActivity.class, MapActivity.class, AirportActivity.class };

	@Test
	public void eachButtonOpensItsScreenFirstThroughTheInterstitialThenDirectly() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());

		for (int first = 0; first < BUTTONS.length; first++)
		{
			// A new home screen each run loads its interstitial again, so this run's first click
			// goes through it.
			Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
			View button = home.findViewById(BUTTONS[first]);
			button.performClick();
			assertFalse("the clicked button marks its screen while the ad shows", button.isEnabled());
			assertNull(shadowOf(home).getNextStartedActivity());

			// Runs the ad's posted close, which enables the button again and starts the screen.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(button.isEnabled());
			assertOpened(home, first);

			for (int later = 0; later < BUTTONS.length; later++)
			{
				if (later != first)
				{
					home.findViewById(BUTTONS[later]).performClick();
					assertOpened(home, later);
				}
			}
		}
	}

	private static void assertOpened(Activity home, int index)
	{
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(SCREENS[index].getName(), started.getComponent().getClassName());
		// Index 3 is AirportActivity, and the other screens are started with no data.
		assertEquals(index == 3 ? FLIGHT_STATUS : null, started.getDataString());
	}
}
