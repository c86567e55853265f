/*
 * Follows the app's video path end to end under Robolectric on a fixed 360x640dp xhdpi screen,
 * from the home strip through the list opened from the drawer to the detail screens. Before each
 * test, AppHost.prepare() starts the NewsPortalStub server and binds the news service. runUntil
 * then runs the main looper while replies arrive, and AppHost.follow builds the activity that an
 * earlier one asked to start. Each follow takes that activity's next started intent, so clicks and
 * follows must stay paired in order.
 */
package com.pelvemex.mediasimply.msclient.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.view.TwoWayView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoAlbumsTest
{
	@Before
	public void setUp()
	{
		AppHost.prepare();
	}

	// Home video strip, "more" arrow, drawer Videos, album list; a tap opens the album's video
	@Test
	public void videoStripAndListOpenTheVideo()
	{
		MediaSimplyHomeActivity home = Robolectric.buildActivity(MediaSimplyHomeActivity.class).setup().get();
		TwoWayView strip = (TwoWayView) home.findViewById(R.id.videosview);
		AppHost.runUntil(() -> strip.getChildCount() == 2);
		assertEquals("Cup final highlights", text(strip.getChildAt(0)));

		home.findViewById(R.id.videos_more).performClick();
		assertEquals(VideosListActivity.class, AppHost.follow(home).getClass());
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		AppHost.runUntil(() -> drawer.getCount() == 7);
		// Position 6, the seventh entry, is the Videos item; the activity it starts is the one the
		// next follow builds.
		drawer.performItemClick(null, 6, 6);
		VideosListActivity list = AppHost.follow(home);
		ListView albums = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		AppHost.runUntil(() -> albums.getChildCount() == 2);
		assertEquals("Video: rail link opening.", text(albums.getChildAt(1)));
		albums.performItemClick(albums.getChildAt(1), 1, 1);
		VideoListDetailActivity[] video = new VideoListDetailActivity[1];
		// The detail start may come only after a worker reply, so follow is retried until it
		// returns an activity; the one-element array lets the lambda keep it.
		AppHost.runUntil(() -> (video[0] = AppHost.follow(list)) != null);
		assertEquals("vid2", video[0].getIntent().getStringExtra("videoalbumId"));

		// The strip's first item is expected to open a detail screen whose WebView loads the
		// portal's URL for vid1.
		strip.performItemClick(strip.getChildAt(0), 0, 0);
		AppHost.runUntil(() -> (video[0] = AppHost.follow(home)) != null);
		WebView page = (WebView) ((ViewGroup) video[0].findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://api.newsportal.example/videos/vid1", shadowOf(page).getLastLoadedUrl());
	}

	private static String text(View row)
	{
		return ((TextView) row.findViewById(R.id.videoDescription)).getText().toString();
	}
}
