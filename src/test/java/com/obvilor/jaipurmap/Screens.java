package com.obvilor.jaipurmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

/** What the screens' tests share: the feed they expect, waiting on background work, and leaving. */
final class Screens
{
	private Screens()
	{
	}

	static JSONObject feed(File dir) throws Exception
	{
		// The file GuideServer serves for id=com.obvilor.jaipurmap.
		return new JSONObject(new String(Files.readAllBytes(new File(dir, "com.obvilor.jaipurmap.json").toPath()), "UTF-8"));
	}

	/** Runs the main thread, as its clock goes on, until the background work shows, for 10 s at most. */
	static void waitUntil(String what, BooleanSupplier shown) throws InterruptedException
	{
		// 500 steps of 20 ms give the 10 s; sleeping lets background threads run, and idleFor
		// moves the main clock as far.
		for (int i = 0; i < 500 && !shown.getAsBoolean(); i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// One last check, so a condition met on the final step still passes.
		assertTrue(what, shown.getAsBoolean());
	}

	/** Waits until the list screen shows a row for each of the entries, and gives its ListView. */
	static ListView listed(Activity activity, int entries) throws InterruptedException
	{
		ListView list = (ListView) activity.findViewById(R.id.listview);
		waitUntil("each entry is listed", () -> list.getChildCount() == entries);
		return list;
	}

	/** The row shows the entry's name, underlined, and its picture once it is loaded. */
	static TextView assertRowShows(View row, JSONObject entry) throws Exception
	{
		TextView name = (TextView) row.findViewById(R.id.name);
		assertEquals(entry.getString("name"), name.getText().toString());
		// Exactly one underline span over the name.
		assertEquals(1, ((Spanned) name.getText()).getSpans(0, name.length(), UnderlineSpan.class).length);
		ImageView picture = (ImageView) row.findViewById(R.id.img_link);
		waitUntil("the picture is set", () -> picture.getDrawable() != null);
		return name;
	}

	static void pressBack(Activity activity)
	{
		// Both down and up, since the back key acts on its release.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static void pressBackTile(Activity activity)
	{
		activity.findViewById(R.id.backlayout).performClick();
	}

	/** The screen's interstitial is loaded when it opens: leaving shows it, and its close ends the screen. */
	static void assertLeavesThroughInterstitial(Activity activity, Runnable leave)
	{
		leave.run();
		// Leaving only shows the ad; InterstitialAd posts its close to the main looper.
		assertFalse("the interstitial shows before the screen ends", activity.isFinishing());
		// Runs the close, which finishes the screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
