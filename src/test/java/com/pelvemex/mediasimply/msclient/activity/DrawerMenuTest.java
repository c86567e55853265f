/*
 * Robolectric tests for the home screen's two navigation drawers. setUp starts at the splash
 * screen and follows it to the home activity. It then waits until the left drawer's list has rows,
 * so the drawer contents are in place before any test runs. Each test clicks action-bar items,
 * drawer rows or back, then checks drawer state, started intents, toasts or the screens that open.
 * Drawer slides are animated, so frames() draws the window and advances the main looper between a
 * click and its check.
 */
package com.pelvemex.mediasimply.msclient.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.SplashScreenActivity;
import com.pelvemex.mediasimply.msclient.data.Category;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubs.AppHost;

/**
 * The qualifiers fix a 360x640 dp screen at xhdpi, which is 720x1280 pixels at twice the base
 * density, the size frames() draws into.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawerMenuTest
{
	/**
	 * Home activity reached from the splash screen in setUp; every test reads its views from it.
	 */
	private MediaSimplyHomeActivity home;

	@Before
	public void setUp()
	{
		AppHost.prepare();
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// The lambda assigns home as a side effect, and the asserted result stops setUp here if
		// the splash never leads to a home activity.
		assertTrue(AppHost.runUntil(() -> (home = AppHost.follow(splash)) != null));
		// The drawer rows are filled after start, and the tests click fixed positions such as 2
		// for Business, so the list must be filled first.
		assertTrue(AppHost.runUntil(() -> list(R.id.left_drawer).getCount() > 0));
	}

	// the action bar's home (up) button, as a finger taps it
	private void tapHome()
	{
		// The home button has no id of its own, so it is found as an ImageButton child of the
		// action bar; every such child is clicked.
		ViewGroup bar = (ViewGroup) home.findViewById(R.id.action_bar);
		for (int i = 0; i < bar.getChildCount(); i++)
			if (bar.getChildAt(i) instanceof ImageButton)
				bar.getChildAt(i).performClick();
	}

	// The action bar items open and close the drawers; back closes an open drawer before leaving
	@Test
	public void actionBarItemsToggleDrawersAndBackClosesThem()
	{
		DrawerLayout drawers = (DrawerLayout) home.findViewById(R.id.drawer_layout);
		// Opening the end drawer first lets the next step show that home closes it while opening
		// the start drawer.
		home.findViewById(R.id.actionBarRightDrawer).performClick();
		frames();
		assertTrue(drawers.isDrawerOpen(GravityCompat.END));
		tapHome();
		frames();
		assertTrue(drawers.isDrawerOpen(GravityCompat.START));
		assertFalse(drawers.isDrawerOpen(GravityCompat.END));
		tapHome();
		frames();
		assertFalse(drawers.isDrawerOpen(GravityCompat.START));
		home.findViewById(R.id.actionBarRightDrawer).performClick();
		frames();
		// The first back only closes the open end drawer and the activity stays; the second back
		// finishes it.
		home.onBackPressed();
		frames();
		assertFalse(drawers.isDrawerOpen(GravityCompat.END));
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	// The right drawer's rows, their icons and what each opens or sends
	@Test
	public void rightDrawerRowsOpenTheirScreens()
	{
		ListView right = list(R.id.right_drawer);
		// Child 0 is the Settings header, so the item rows are children 1 to 7, which is why the
		// loop reads child i + 1.
		assertEquals("Settings", ((TextView) right.getChildAt(0).findViewById(R.id.menuheaderItem)).getText().toString());
		String[] names = {"Favourites", "Share this app", "Send feedback", "Rate this app", "About us", "Terms of use", "Privacy policy"};
		int[] icons = {R.drawable.read_later_normal, R.drawable.share_app, R.drawable.feedback, R.drawable.rate, R.drawable.aboutus,
				R.drawable.terms, R.drawable.privacy};
		for (int i = 0; i < names.length; i++)
		{
			View row = right.getChildAt(i + 1);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.menuItemName)).getText().toString());
			// getCreatedFromResId gives the resource a drawable was inflated from, so each icon is
			// matched by resource id, not by pixels.
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.menuIcon)).getDrawable()).getCreatedFromResId());
		}
		// Positions match child indexes: 2 is Share this app, 3 Send feedback, 4 Rate this app,
		// and 5 to 7 the three text pages.
		right.performItemClick(null, 2, 2);
		Intent share = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The chooser wraps the share intent in EXTRA_INTENT; only the ending of its text is
		// checked.
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("is a great application"));
		right.performItemClick(null, 3, 3);
		Intent mail = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"feedback@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		right.performItemClick(null, 4, 4);
		assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
		// With checkActivities on, a start that no activity resolves throws in Robolectric, so the
		// second Rate click must start nothing and still return normally.
		shadowOf(home.getApplication()).checkActivities(true);
		right.performItemClick(null, 4, 4);
		assertNull(shadowOf(home).getNextStartedActivity());
		// Turned off again so the later page starts are recorded without being resolved.
		shadowOf(home.getApplication()).checkActivities(false);

		String[] texts = {"News Portal brings the day's news", "Terms and conditions:", "Privacy policy: the app"};
		for (int i = 0; i < texts.length; i++)
		{
			// Positions 5, 6 and 7 map to names[4..6] and texts[0..2]; for example, i = 1 clicks
			// position 6 and expects the title Terms of use.
			right.performItemClick(null, 5 + i, 5 + i);
			NewsVersionActivity page = AppHost.follow(home);
			assertEquals(names[4 + i], ((TextView) page.findViewById(R.id.title_text)).getText().toString());
			assertTrue(((TextView) page.findViewById(R.id.privacy_txt)).getText().toString().startsWith(texts[i]));
		}
	}

	// The left drawer's Home, a category, and Photos / Videos without a network
	@Test
	public void leftDrawerRowsOpenTheirScreens()
	{
		ListView left = list(R.id.left_drawer);
		// Left drawer order is Home at 0, then World, Business, Sports and Technology, then Photos
		// at 5 and Videos at 6, so position 2 is Business.
		left.performItemClick(null, 2, 2);
		Intent category = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsHighLightsActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("Business", ((Category) category.getSerializableExtra("com.mediasimply.data.Category")).name);
		// A null active network makes the app see no connection, so the Photos and Videos rows
		// must toast and start nothing.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		for (int position = 5; position <= 6; position++)
		{
			// Cleared each round so the toast that is read belongs to this click.
			ShadowToast.reset();
			left.performItemClick(null, position, position);
			assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(home).getNextStartedActivity());
		}
		// Home starts a new home activity and finishes the current one.
		left.performItemClick(null, 0, 0);
		assertEquals(MediaSimplyHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	private ListView list(int id)
	{
		return (ListView) home.findViewById(id);
	}

	/**
	 * Forty rounds of drawing the decor view into a 720x1280 bitmap, each advancing the main
	 * looper by 16 ms, run about 640 ms of frames so a drawer animation ends before the check.
	 */
	private void frames()
	{
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 40; i++)
		{
			home.getWindow().getDecorView().draw(new Canvas(bitmap));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}
}
