/*
 * Robolectric tests of the article details screen on a fixed 360×640 dp xhdpi screen, backed by
 * the HTTP stub from AppHost. They cover opening an article from the home gallery, moving between
 * articles by horizontal flings and by the thumbnail strip, and opening the web page and the share
 * chooser. They also check reuse of a stored article, the night-mode toggle and the text-size seek
 * bar, with both settings kept across a restart, and fetches that fail. The helpers build the
 * launch intent, read view text, convert pixel sizes to sp and send a synthetic horizontal fling.
 */
package com.pelvemex.mediasimply.msclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.data.Articles;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.AppHost;
import stubs.NewsPortalStub;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleDetailsActivityTest
{
	/**
	 * Title the stub serves for a101; several navigations must come back to it.
	 */
	private static final String A101 = "Leaders meet to talk about river water";
	private NewsPortalStub stub;

	@Before
	public void setUp()
	{
		stub = AppHost.prepare();
	}

	// A home gallery tap opens the details; fling, thumbnail (then the swipe goes on from it), web button, share; a second opening is served from the store
	@Test
	public void articleDetailsShowNavigateAndShare()
	{
		MediaSimplyHomeActivity home = Robolectric.buildActivity(MediaSimplyHomeActivity.class).setup().get();
		// The gallery appears only after the home feed loads, so the test waits first for the view
		// and then for its children.
		assertTrue(AppHost.runUntil(() -> home.findViewById(R.id.subListview) != null));
		AdapterView<?> gallery = (AdapterView<?>) home.findViewById(R.id.subListview);
		assertTrue(AppHost.runUntil(() -> gallery.getChildCount() > 0));
		// Position 0 of the gallery is article a101.
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		ArticleDetailsActivity details = AppHost.follow(home);
		assertTrue(AppHost.runUntil(() -> text(details, R.id.articleDescription).contains("world story a101")));
		assertEquals(A101, text(details, R.id.articleTitle));
		ImageView image = (ImageView) details.findViewById(R.id.articleImageView);
		// The article image must be visible and hold a drawable before the spinner is checked.
		assertTrue(AppHost.runUntil(() -> image.isShown() && image.getDrawable() != null));
		// Hidden once content shows; the failure test checks the opposite.
		assertEquals(View.GONE, details.findViewById(R.id.artilceProgressBar).getVisibility());

		// Direction -1 is a leftward fling, which moves on to a102; +1 goes back.
		fling(details, -1);
		assertEquals("New rail link opens between two capitals", text(details, R.id.articleTitle));
		assertTrue(AppHost.runUntil(() -> text(details, R.id.articleDescription).contains("world story a102")));
		fling(details, 1);
		assertEquals(A101, text(details, R.id.articleTitle));
		AdapterView<?> strip = (AdapterView<?>) details.findViewById(R.id.detailScreenArticleList);
		// The third thumbnail jumps straight to a103 and selects it, so the flings after this
		// start from position 2.
		strip.performItemClick(strip.getChildAt(2), 2, 2);
		assertTrue(AppHost.runUntil(() -> text(details, R.id.articleDescription).contains("world story a103")));
		assertEquals("Island nation holds its first election", text(details, R.id.articleTitle));
		assertEquals(2, strip.getSelectedItemPosition());
		// From a103, a rightward fling goes back to a102 and a leftward one returns to a103.
		fling(details, 1);
		assertEquals("New rail link opens between two capitals", text(details, R.id.articleTitle));
		fling(details, -1);
		assertEquals("Island nation holds its first election", text(details, R.id.articleTitle));

		// The web button opens a screen with the current article's page URL.
		details.findViewById(R.id.articleWebViewBtn).performClick();
		Activity web = AppHost.follow(details);
		assertEquals("http://api.newsportal.example/pages/a103", web.getIntent().getStringExtra("webUrl"));
		// The WebView is the first child of the web screen's content view.
		WebView webView = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://api.newsportal.example/pages/a103", shadowOf(webView).getLastLoadedUrl());
		// Share starts a chooser that wraps a SEND intent whose text is the page URL.
		details.onOptionsItemSelected(new RoboMenuItem(R.id.actionShare));
		Intent chooser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("http://api.newsportal.example/pages/a103", send.getStringExtra(Intent.EXTRA_TEXT));

		// Opens a101 again from the gallery. The stub still counts one request, so the second
		// opening came from storage.
		details.finish();
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		ArticleDetailsActivity again = AppHost.follow(home);
		assertTrue(AppHost.runUntil(() -> text(again, R.id.articleDescription).contains("world story a101")));
		assertEquals(1, stub.count("/a101/article.json"));
	}

	// Night mode and the text size rule: seek bar 0 -> 10 sp, n -> n + 10 sp (default 16 -> 26 sp); both kept after reopening
	@Test
	public void nightModeAndTextSizeAreKept()
	{
		ActivityController<ArticleDetailsActivity> controller = open("a101");
		ArticleDetailsActivity details = controller.get();
		assertTrue(AppHost.runUntil(() -> text(details, R.id.articleDescription).length() > 0));
		TextView content = (TextView) details.findViewById(R.id.articleDescription);
		// Default 26 sp: seek position 16 plus 10.
		assertEquals(26, sp(content));
		// Toggles three times: on (white text), off (black), then on again, so night mode is on
		// when the screen reopens.
		details.onOptionsItemSelected(new RoboMenuItem(R.id.actionToggle));
		assertEquals(Color.WHITE, content.getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) details.findViewById(R.id.articleTitle)).getCurrentTextColor());
		details.onOptionsItemSelected(new RoboMenuItem(R.id.actionToggle));
		assertEquals(Color.BLACK, content.getCurrentTextColor());
		details.onOptionsItemSelected(new RoboMenuItem(R.id.actionToggle));

		details.onOptionsItemSelected(new RoboMenuItem(R.id.actionTextsize_increase));
		// The size popup is the application's latest PopupWindow; its seek bar starts at the
		// stored position 16.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		SeekBar seek = (SeekBar) popup.getContentView().findViewById(R.id.level_seek);
		assertEquals(16, seek.getProgress());
		// Position 0 gives 10 sp and position 7 gives 17 sp, for the title as well as the content.
		seek.setProgress(0);
		assertEquals(10, sp(content));
		seek.setProgress(7);
		assertEquals(17, sp(content));
		assertEquals(17, sp((TextView) details.findViewById(R.id.articleTitle)));

		// Destroys the screen and opens it again; 17 sp and white text must both survive.
		controller.pause().stop().destroy();
		ArticleDetailsActivity reopened = open("a101").get();
		assertTrue(AppHost.runUntil(() -> text(reopened, R.id.articleDescription).length() > 0));
		TextView reopenedContent = (TextView) reopened.findViewById(R.id.articleDescription);
		assertEquals(17, sp(reopenedContent));
		assertEquals(Color.WHITE, reopenedContent.getCurrentTextColor());
	}

	// A fetch that fails (unknown id: 404; no network: 203 with a warning) leaves the spinner and no content
	@Test
	public void failedFetchLeavesSpinner()
	{
		// The stub answers a999 with 404 after one request. The spinner stays, the content stays
		// empty and no dialog is shown.
		ArticleDetailsActivity unknown = open("a999").get();
		AppHost.settle(500);
		assertEquals(1, stub.count("/a999/article.json"));
		assertTrue(unknown.findViewById(R.id.artilceProgressBar).isShown());
		assertEquals("", text(unknown, R.id.articleDescription));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With no active network the screen warns and never requests a102.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		ArticleDetailsActivity offline = open("a102").get();
		assertTrue(AppHost.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals(0, stub.count("/a102/article.json"));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_network_available),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(offline.findViewById(R.id.artilceProgressBar).isShown());
	}

	/**
	 * Builds the launch intent with a one-article list under the extra the screen reads and
	 * category selection 0, then takes the activity through setup: create, start and resume.
	 */
	private static ActivityController<ArticleDetailsActivity> open(String id)
	{
		Articles article = new Articles();
		article.article_id = id;
		article.title = "Title of " + id;
		ArrayList<Articles> list = new ArrayList<>();
		list.add(article);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class)
				.putParcelableArrayListExtra("com.mediasimply.data.articles", list).putExtra("category.selection", 0);
		return Robolectric.buildActivity(ArticleDetailsActivity.class, intent).setup();
	}

	private static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Text size in pixels divided by scaledDensity, rounded. At xhdpi with the default font scale
	 * that factor is 2, so 52 px gives 26 sp.
	 */
	private static int sp(TextView view)
	{
		return Math.round(view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * Sends one horizontal drag to the article container. Direction -1 goes down at x 600, moves
	 * 100 px every 10 ms to 300 and lifts at 200. Direction +1 goes from 100 to 500. All events
	 * have y 100, so the motion is purely horizontal.
	 */
	private static void fling(Activity activity, int direction)
	{
		View container = activity.findViewById(R.id.articlePageViewContainer);
		// Runs the main looper one second ahead first, so work left from an earlier fling finishes
		// before the next gesture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		long t = SystemClock.uptimeMillis();
		// The start point puts the whole 400 px drag inside the 360 dp (720 px) wide screen in
		// either direction.
		float x = 350 - direction * 250;
		container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
		for (int i = 1; i <= 3; i++)
			container.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + direction * i * 100, 100, 0));
		container.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + direction * 400, 100, 0));
	}
}
