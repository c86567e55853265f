/*
 * Robolectric tests for photo albums: the home screen's photo strip, the album list reached from
 * its more arrow or from the drawer, and the pager for one album. The pager shows a page counter
 * and a share action. An album id the server does not know brings a warning dialog instead of
 * photos. counter() reads the pager's action-bar counter as one string, so the tests can compare
 * it whole.
 */
package com.pelvemex.mediasimply.msclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.constant.MediaSimplyConstants;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbumDetailVO;
import com.pelvemex.mediasimply.msclient.view.TwoWayView;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoAlbumsTest
{
	@Before
	public void setUp()
	{
		AppHost.prepare();
	}

	// Home photo strip, "more" arrow, drawer Photos, album list, album pager (title, counter, swipe, share)
	@Test
	public void photoStripAndListOpenTheAlbumPager()
	{
		MediaSimplyHomeActivity home = Robolectric.buildActivity(MediaSimplyHomeActivity.class).setup().get();
		TwoWayView strip = (TwoWayView) home.findViewById(R.id.photosview);
		AppHost.runUntil(() -> strip.getChildCount() == 2);
		assertEquals("City lights", text(strip.getChildAt(0).findViewById(R.id.articleDescription)));
		ImageView thumb = strip.getChildAt(0).findViewById(R.id.articleImage);
		assertTrue(AppHost.runUntil(() -> thumb.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 64));

		home.findViewById(R.id.photos_more).performClick();
		// follow returns the activity started from home; only its class is checked here.
		assertEquals(PhotosListActivity.class, AppHost.follow(home).getClass());
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		AppHost.runUntil(() -> drawer.getCount() == 7);
		// Position 5 in the left drawer is Photos.
		drawer.performItemClick(null, 5, 5);
		PhotosListActivity list = AppHost.follow(home);
		ListView albums = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		AppHost.runUntil(() -> albums.getChildCount() == 2);
		assertEquals("Green hills", text(albums.getChildAt(1).findViewById(R.id.photosDescription)));
		// Clicking an album only records its start intent, which is checked but not followed.
		albums.performItemClick(albums.getChildAt(0), 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(PhotoListDetailsActivity.class.getName(), open.getComponent().getClassName());
		// The album id and name are joined so both extras are checked in one comparison.
		assertEquals("p1 City lights", open.getStringExtra("photoalbumId") + " " + open.getStringExtra("albumName"));
		// The second strip item opens the Green hills album, whose three photos make the counter
		// start at 1 / 3.
		strip.performItemClick(strip.getChildAt(1), 1, 1);
		PhotoListDetailsActivity pager = AppHost.follow(home);
		View bar = pager.getSupportActionBar().getCustomView();
		assertTrue(AppHost.runUntil(() -> "1 / 3".equals(counter(bar))));
		assertEquals("Green hills", text(pager.findViewById(R.id.photoAlbumTitle)));
		((ViewPager) pager.findViewById(R.id.reviewpager)).setCurrentItem(2);
		assertEquals("3 / 3", counter(bar));
		pager.getWindow().getDecorView().findViewById(R.id.actionBarRightShare).performClick();
		Intent chooser = shadowOf(pager).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("http://api.newsportal.example/images/p2-3.png",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	// An album the stand-in does not know (404) shows the warning; share waits for photos (none loaded, or none in the album)
	@Test
	public void unknownAlbumShowsTheWarning()
	{
		// p9 is an album id the server does not know.
		Intent open = new Intent().putExtra("photoalbumId", "p9").putExtra("albumName", "Gone");
		PhotoListDetailsActivity pager = Robolectric.buildActivity(PhotoListDetailsActivity.class, open).setup().get();
		assertTrue(AppHost.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Warning No network available. Please check your connection.",
				shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
		View share = pager.getWindow().getDecorView().findViewById(R.id.actionBarRightShare);
		// Share is pressed once before any photos exist and once after an empty list; neither
		// press may start an activity.
		share.performClick();
		// An empty photo list is set and the completion callback is called directly, which makes
		// the counter read 0 / 0.
		MediaSimplyConstants.setPhotoArrayDetailList(new ArrayList<PhotoAlbumDetailVO>());
		pager.onPhotoDetailServiceListnerCompleted();
		assertEquals("0 / 0", counter(pager.getSupportActionBar().getCustomView()));
		share.performClick();
		assertNull(shadowOf(pager).getNextStartedActivity());
	}

	/**
	 * The slash counts only while it is shown; when it is hidden the parts join with one space, so
	 * 1 and 3 read 1 3 instead of 1 / 3.
	 */
	private static String counter(View bar)
	{
		return text(bar.findViewById(R.id.pageNumber)) + (bar.findViewById(R.id.slashName).isShown() ? " / " : " ")
				+ text(bar.findViewById(R.id.totalNumber));
	}

	/**
	 * Takes Object so it accepts findViewById results without a cast at each call.
	 */
	private static String text(Object view)
	{
		return ((TextView) view).getText().toString();
	}
}
