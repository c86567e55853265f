/*
 * Robolectric tests for the category screen, which shows header articles above a list and loads
 * further pages through NewsApiService as the list reaches its end or on a pull. The
 * NewsPortalStub from AppHost.prepare counts requests per path and can be made unavailable, so
 * each test checks which pages were asked for and how many rows resulted. The list keeps a footer
 * row, so row counts subtract one, and a hidden footer marks a load as finished.
 */
package com.pelvemex.mediasimply.msclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.data.Articles;
import com.pelvemex.mediasimply.msclient.data.Category;
import com.pelvemex.mediasimply.msclient.service.NewsApiService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import stubs.AppHost;
import stubs.NewsPortalStub;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsHighLightsActivityTest
{
	private NewsPortalStub stub;

	@Before
	public void setUp()
	{
		stub = AppHost.prepare();
	}

	// The home row's arrow opens the category; pages load until past the last; header and row taps open that article
	@Test
	public void categoryScreenPagesAndOpensArticles()
	{
		MediaSimplyHomeActivity home = Robolectric.buildActivity(MediaSimplyHomeActivity.class).setup().get();
		assertTrue(AppHost.runUntil(() -> home.findViewById(R.id.news_more) != null));
		// Counts from the home screen's own loading are cleared, so only the category screen's
		// requests are checked.
		stub.resetCounts();
		home.findViewById(R.id.news_more).performClick();
		NewsHighLightsActivity category = AppHost.follow(home);
		View screen = category.getWindow().getDecorView();
		assertEquals("Leaders meet to talk about river water", text(screen, R.id.articleTilte));
		assertEquals("New rail link opens between two capitals", text(screen, R.id.articleDescription2));
		ListView list = (ListView) category.findViewById(R.id.newsHighLightsArticleList);
		// Pages 2 and 3 load in turn; waiting until page 3 has been asked for and the footer is
		// hidden means paging has stopped.
		assertTrue(AppHost.runUntil(() -> stub.count("/articles/1/3.json") == 1 && !footer(list).isShown()));
		AppHost.settle(300);
		assertEquals(4, list.getCount() - 1);
		assertEquals(1, stub.count("/articles/1/2.json"));
		assertEquals(1, stub.count("/articles/1/3.json"));
		assertEquals("Island nation holds its first election", text(list.getChildAt(0), R.id.articleTitle));
		assertEquals("Census shows cities growing fast", text(list.getChildAt(3), R.id.articleTitle));

		// List row 3 opens with selection 5, two past its list position, while the second header
		// article opens with 1.
		list.performItemClick(list.getChildAt(3), 3, 3);
		assertArticleOpened(category, 5, "Census shows cities growing fast");
		((View) screen.findViewById(R.id.articleDescription2).getParent()).performClick();
		assertArticleOpened(category, 1, "New rail link opens between two capitals");
	}

	// A failed page (stand-in unavailable, or past the last page) is asked again by the next load; nothing is added
	@Test
	public void failedPageIsAskedAgain()
	{
		// With the server unavailable, page 2 fails and only one row besides the footer remains
		// from the three articles in the intent.
		stub.setAvailable(false);
		NewsHighLightsActivity category = openWorld();
		ListView list = (ListView) category.findViewById(R.id.newsHighLightsArticleList);
		assertTrue(AppHost.runUntil(() -> stub.count("/articles/1/2.json") == 1 && !footer(list).isShown()));
		assertEquals(1, list.getCount() - 1);

		stub.setAvailable(true);
		// The pull asks for page 2 again, because the failed page did not advance paging, and then
		// goes on to page 3.
		pull(category);
		assertTrue(AppHost.runUntil(() -> stub.count("/articles/1/3.json") == 1 && !footer(list).isShown()));
		// Two page-2 requests: the failed one and the retry.
		assertEquals(2, stub.count("/articles/1/2.json"));
		assertEquals(4, list.getCount() - 1);

		pull(category);
		// The next pull asks for page 3 again, not page 4, and the row count stays at four.
		assertTrue(AppHost.runUntil(() -> stub.count("/articles/1/3.json") == 2));
		AppHost.settle(300);
		assertEquals(0, stub.count("/articles/1/4.json"));
		assertEquals(4, list.getCount() - 1);
	}

	// Loads asked before the service is connected send nothing and are undone; once connected a pull loads the next page
	@Test
	public void loadBeforeTheServiceConnectsIsUndone()
	{
		Application app = RuntimeEnvironment.getApplication();
		ComponentName service = new ComponentName(app, NewsApiService.class);
		// declareComponentUnbindable makes bindService fail, so the activity never gets its
		// service connection by itself.
		shadowOf(app).declareComponentUnbindable(service);
		NewsHighLightsActivity category = openWorld();
		ListView list = (ListView) category.findViewById(R.id.newsHighLightsArticleList);
		// This pull happens with no service connected; the single page-2 request counted below
		// shows it sent nothing.
		pull(category);
		// The connection is read from the private field newsApiConnector and called by hand with
		// the binder of a service built by Robolectric.
		ServiceConnection connector = ReflectionHelpers.getField(category, "newsApiConnector");
		connector.onServiceConnected(service, Robolectric.setupService(NewsApiService.class).onBind(new Intent()));
		pull(category);
		assertTrue(AppHost.runUntil(() -> stub.count("/articles/1/3.json") == 1 && !footer(list).isShown()));
		assertEquals(1, stub.count("/articles/1/2.json"));
		assertEquals(4, list.getCount() - 1);
	}

	/**
	 * Builds a World category with id 1 and three articles, a101 to a103, so its pages are
	 * requested under /articles/1/.
	 */
	private static NewsHighLightsActivity openWorld()
	{
		Category world = new Category("World", null);
		world.id = "1";
		world.articles = new Articles[3];
		for (int i = 0; i < 3; i++)
		{
			world.articles[i] = new Articles();
			world.articles[i].article_id = "a10" + (i + 1);
			world.articles[i].title = "Title " + i;
		}
		return Robolectric.buildActivity(NewsHighLightsActivity.class,
				new Intent().putExtra("com.mediasimply.data.Category", world)).setup().get();
	}

	private static void assertArticleOpened(NewsHighLightsActivity category, int index, String title)
	{
		ArticleDetailsActivity details = AppHost.follow(category);
		assertEquals(index, details.getIntent().getIntExtra("category.selection", -1));
		assertTrue(AppHost.runUntil(() -> title.equals(text(details.getWindow().getDecorView(), R.id.articleTitle))));
	}

	private static View footer(ListView list)
	{
		// The last child is the footer while it is laid out.
		return list.getChildAt(list.getChildCount() - 1);
	}

	private static String text(View parent, int id)
	{
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Drags from y 10 to 610 in ten 60-pixel moves, 10 ms apart, which is enough to start the
	 * refresh. It then calls onAnimationEnd on the private mCircleView, because Robolectric ends
	 * the animation without calling it.
	 */
	private static void pull(NewsHighLightsActivity category)
	{
		View layout = category.findViewById(R.id.swipe_container);
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
		for (int i = 1; i <= 10; i++)
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300, 10 + i * 60, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 300, 610, 0));
		ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(layout, "mCircleView"), "onAnimationEnd");
	}
}
