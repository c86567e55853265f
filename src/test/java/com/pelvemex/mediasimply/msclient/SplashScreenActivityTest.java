/*
 * Robolectric tests of the splash screen against the HTTP stub that AppHost prepares. A normal
 * start fetches metadata and the home feed once each and opens the home screen. An unreachable
 * server brings up the no-network warning and opens nothing. A second start with no active network
 * warns, then builds the home screen from the feed stored by the first start, with no request at
 * all.
 */
package com.pelvemex.mediasimply.msclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TableLayout;
import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.activity.MediaSimplyHomeActivity;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.HomeFeedDetails;
import com.pelvemex.mediasimply.msclient.util.FileUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.AppHost;
import stubs.NewsPortalStub;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest
{
	private NewsPortalStub server;
	/**
	 * Application context, used for strings, the connectivity service and reading the stored feed
	 * file.
	 */
	private Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp()
	{
		// Runs before each test and gives it the stub whose request counts the assertions read.
		server = AppHost.prepare();
	}

	private Activity start()
	{
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Activity[] home = new Activity[1];
		// The one-element array lets the lambda keep the activity that follow returns; waits until
		// the splash has started one.
		AppHost.runUntil(() -> (home[0] = AppHost.follow(splash)) != null);
		return home[0];
	}

	private String warning()
	{
		// The dialog appears asynchronously, so the test waits for it before reading its message.
		AppHost.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	// Metadata and home feed fetched, stored and read back; the home screen opens
	@Test
	public void opensHomeWithFetchedData()
	{
		assertTrue(start() instanceof MediaSimplyHomeActivity);
		assertEquals(1, server.count("/meta_info.json"));
		assertEquals(1, server.count("YOUR_APP_API_KEY/home.json"));
		assertEquals("News Portal", MediaSimplyApp.mMetaDataInfo.name);
		// The fourth category of the feed read back from the private file "home", which shows the
		// feed was written.
		assertEquals("Technology", ((HomeFeedDetails) FileUtil.readObject(app, "home")).categories[3].name);
	}

	// Stand-in not answering -> warning, no screen opened
	@Test
	public void warnsAndStaysWhenPortalDown()
	{
		server.setAvailable(false);
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		assertEquals(app.getString(R.string.no_network_available), warning());
		// Lets delayed work run for half a second, so the null below means no screen was started
		// later either.
		AppHost.settle(500);
		assertNull(AppHost.follow(splash));
	}

	// Offline restart warns, then opens home from the stored feed without any request
	@Test
	public void offlineRestartUsesStoredFeed()
	{
		start();
		// Drops the counts from the first start, so the last assertion counts only offline
		// requests.
		server.resetCounts();
		// No active network, which NetworkConnectivity.isConnected reports as false.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity home = start();
		assertEquals(app.getString(R.string.no_network_available), warning());
		assertTrue(home instanceof MediaSimplyHomeActivity);
		TableLayout rows = home.findViewById(R.id.HomeScreebRows);
		// Four rows, built from the stored feed alone.
		assertTrue(AppHost.runUntil(() -> rows.getChildCount() == 4));
		assertEquals("News Portal", MediaSimplyApp.mMetaDataInfo.name);
		assertEquals(0, server.count("/home.json") + server.count("/meta_info.json"));
	}
}
