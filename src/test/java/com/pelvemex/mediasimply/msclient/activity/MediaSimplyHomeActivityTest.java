/*
 * Robolectric tests for the home screen's category table, its drawer list, pull-to-refresh, and
 * the per-category galleries that page in more articles. AppHost.prepare returns the
 * NewsPortalStub server, whose count() gives how often a path was requested, so network behaviour
 * is checked by request counts. setUp waits for four category rows before each test runs.
 */
package com.pelvemex.mediasimply.msclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.view.TwoWayView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import stubs.AppHost;
import stubs.NewsPortalStub;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MediaSimplyHomeActivityTest
{
	private NewsPortalStub server;
	private MediaSimplyHomeActivity home;
	private TableLayout rows;

	@Before
	public void setUp()
	{
		server = AppHost.prepare();
		// Touch mode is set before the activity is built so that its views start in it.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		home = Robolectric.buildActivity(MediaSimplyHomeActivity.class).setup().get();
		rows = (TableLayout) home.findViewById(R.id.HomeScreebRows);
		assertTrue(AppHost.runUntil(() -> rows.getChildCount() == 4));
	}

	private View row(int i)
	{
		// Each table row wraps its category view as its first child.
		return ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
	}

	private void touch(View view, int action, float y)
	{
		// Every event has down time 0 and x fixed at 100; only the action and y change within a
		// gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
	}

	// Category rows with article thumbnails, drawer entries, pull-to-refresh rebuilds the table
	@Test
	public void showsCategoriesAndRefreshes()
	{
		List<String> names = new ArrayList<>();
		for (int i = 0; i < 4; i++)
			names.add(((TextView) row(i).findViewById(R.id.categoryHeader)).getText().toString());
		assertEquals(Arrays.asList("World", "Business", "Sports", "Technology"), names);
		View cell = ((ViewGroup) row(1).findViewById(R.id.subListview)).getChildAt(0);
		assertEquals("Small shops report a busy season", ((TextView) cell.findViewById(R.id.articleDescription)).getText().toString());
		ImageView thumb = cell.findViewById(R.id.articleImage);
		// A BitmapDrawable 64 pixels wide shows that the thumbnail's image has been loaded and
		// set.
		assertTrue(AppHost.runUntil(() -> thumb.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 64));
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		names.clear();
		// Rows are built with getView instead of read from the list's children, so every entry is
		// checked even if it has not been laid out.
		for (int i = 0; i < drawer.getAdapter().getCount(); i++)
			names.add(((TextView) drawer.getAdapter().getView(i, null, drawer)).getText().toString());
		assertEquals(Arrays.asList("Home", "World", "Business", "Sports", "Technology", "Photos", "Videos"), names);

		// The old first row is kept so the check below can show that the refresh built new row
		// views.
		View first = rows.getChildAt(0);
		ViewGroup pull = (ViewGroup) home.findViewById(R.id.swipe_container);
		// Dragging from y 50 to 600 in 30-pixel steps pulls far enough to start the refresh.
		touch(pull, MotionEvent.ACTION_DOWN, 50);
		for (int y = 60; y <= 600; y += 30)
			touch(pull, MotionEvent.ACTION_MOVE, y);
		touch(pull, MotionEvent.ACTION_UP, 600);
		// Robolectric ends view animations without View.onAnimationEnd, on which the spinner reports the refresh
		ReflectionHelpers.callInstanceMethod(pull.getChildAt(pull.getChildAt(0) instanceof ImageView ? 0 : 1), "onAnimationEnd");
		assertTrue(AppHost.runUntil(() -> rows.getChildAt(0) != first && rows.getChildCount() == 4));
		// Two requests: one when the screen starts and one from the refresh.
		assertEquals(2, server.count("/YOUR_API_KEY/home.json"));
	}

	// Scrolling a gallery to its end loads the next page; a 404 page ends paging
	@Test
	public void galleryLoadsPagesUntilNone()
	{
		TwoWayView gallery = row(0).findViewById(R.id.subListview);
		// The first gallery holds 4 articles, and selecting the last one (index 3) asks for page 2
		// and grows the adapter to 7.
		assertEquals(4, gallery.getAdapter().getCount());
		gallery.setSelection(3);
		assertTrue(AppHost.runUntil(() -> gallery.getAdapter().getCount() == 7));
		assertEquals(1, server.count("/articles/1/2.json"));
		// Selecting index 6, the new last item, asks for page 3, after which the adapter holds 6.
		gallery.setSelection(6);
		assertTrue(AppHost.runUntil(() -> gallery.getAdapter().getCount() == 6));
		assertEquals(1, server.count("/articles/1/3.json"));
		gallery.setSelection(5);
		// After a settle, the count must still be 1, so selecting near the end again did not ask
		// for page 3 a second time.
		AppHost.settle(500);
		assertEquals(1, server.count("/articles/1/3.json"));
	}
}
