/*
 * Runs the hotel list and the attraction detail against the feed in src/test/feed-errors. The list
 * stops at the bad hotel entry. The detail hides its text when the description is "null". It keeps
 * the text from its extras when the feed has no entry at its position.
 */
package com.obvilor.jaipurmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import guidedata.GuideServer;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A feed whose second hotel lacks its hotel_link, and whose one attraction has a null description. */
@RunWith(RobolectricTestRunner.class)
public class FeedErrorsTest
{
	@ClassRule
	public static final GuideServer server = new GuideServer(new File("src/test/feed-errors"));

	@Test
	public void hotelsAreListedOnlyUpToTheEntryThatLacksAField() throws Exception
	{
		HotelsActivity activity = Robolectric.buildActivity(HotelsActivity.class).setup().get();
		ListView list = Screens.listed(activity, 1);
		// The adapter, and not just the visible rows, holds a single entry. Listing therefore
		// stopped at the bad second hotel.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Rambagh Palace", ((HashMap<?, ?>) list.getAdapter().getItem(0)).get("name"));
	}

	@Test
	public void anAttractionWithANullDescriptionHidesItsText() throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleItemView1.class)
				.putExtra("position", 0).putExtra("name", "Jantar Mantar").putExtra("desc", "null");
		SingleItemView1 activity = Robolectric.buildActivity(SingleItemView1.class, intent).setup().get();
		TextView text = (TextView) activity.findViewById(R.id.text1);
		// Polls, because the text is hidden only once the detail's own fetch has read the feed.
		Screens.waitUntil("the text is hidden", () -> text.getVisibility() == View.INVISIBLE);
	}

	@Test
	public void anAttractionMissingFromTheFeedKeepsTheTextFromItsExtras() throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleItemView1.class)
				.putExtra("position", 1).putExtra("name", "Hawa Mahal").putExtra("desc", "The Palace of Winds");
		SingleItemView1 activity = Robolectric.buildActivity(SingleItemView1.class, intent).setup().get();
		// The detail's fetch runs on AsyncTask's serial executor: once this runs, its result is posted.
		CountDownLatch fetched = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
		// Fails after 10 s instead of hanging if the fetch never finishes.
		assertTrue(fetched.await(10, TimeUnit.SECONDS));
		// The fetch's result is posted to the main looper, and idling runs it before the text is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		TextView text = (TextView) activity.findViewById(R.id.text1);
		assertEquals("Hawa Mahal: The Palace of Winds", text.getText().toString());
		assertEquals(View.VISIBLE, text.getVisibility());
	}
}
