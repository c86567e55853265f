/*
 * Robolectric tests for favourite articles: the bookmark action on the details screen, the
 * favourites list with opening and multi-select delete, and an article's round trip through a
 * Parcel. Favourites are kept in MediaSimplyApp.mdb, which the tests write directly and also check
 * after each action, so the screen and the database must agree. Test articles come from article(),
 * which sets only the id, title and description. The details screen is opened by
 * openSecondArticle() with two such articles and selection 1.
 */
package com.pelvemex.mediasimply.msclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.data.Articles;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavouritesTest
{
	@Before
	public void setUp()
	{
		AppHost.prepare();
	}

	// The bookmark action stores the article, a second press removes it; the state survives reopening
	@Test
	public void bookmarkActionAddsAndRemovesTheArticle()
	{
		ArticleDetailsActivity details = openSecondArticle();
		// An article not yet stored shows bookmark_selected; once stored, the icon turns to
		// bookmark_normal.
		assertEquals(R.drawable.bookmark_selected, bookmarkIcon(details));
		pressBookmark(details);
		assertEquals("Added to favourites", toastText());
		// Only the shown article at selection 1, a102, is stored; a101 from the same list is not.
		assertTrue(MediaSimplyApp.mdb.isFavouriteArticle("a102"));
		assertFalse(MediaSimplyApp.mdb.isFavouriteArticle("a101"));
		assertEquals(R.drawable.bookmark_normal, bookmarkIcon(details));

		// A new activity instance reads its state from the database, so a normal icon here shows
		// the stored state carried over.
		details = openSecondArticle();
		assertEquals(R.drawable.bookmark_normal, bookmarkIcon(details));
		pressBookmark(details);
		assertEquals("Removed from favourites", toastText());
		assertFalse(MediaSimplyApp.mdb.isFavouriteArticle("a102"));
		assertEquals(R.drawable.bookmark_selected, bookmarkIcon(details));
	}

	// List (and the database-change broadcast reaching the open list), open, multi-select delete with Cancel and Yes
	@Test
	public void favouritesScreenListsOpensAndDeletes()
	{
		MediaSimplyHomeActivity home = Robolectric.buildActivity(MediaSimplyHomeActivity.class).setup().get();
		((ListView) home.findViewById(R.id.right_drawer)).performItemClick(null, 1, 1);
		ArticleBookMarkActivity favourites = AppHost.follow(home);
		ListView list = (ListView) favourites.findViewById(android.R.id.list);
		View empty = favourites.findViewById(android.R.id.empty);
		// The empty view appears first because nothing has been stored yet in this test.
		assertTrue(AppHost.runUntil(() -> empty.getVisibility() == View.VISIBLE));
		// Writing straight to the database is enough for the open list to refill; rows follow
		// insert order, so a102 lands at child 1.
		for (String id : new String[] {"a101", "a102", "a103"})
			MediaSimplyApp.mdb.insertArticle(article(id));
		assertTrue(AppHost.runUntil(() -> list.getChildCount() == 3));
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals("Title a102", text(list.getChildAt(1), R.id.articleTitle));
		assertEquals("About a102", text(list.getChildAt(1), R.id.categoryArticleDescription));

		// Opening row 2 passes the whole list along, so details shows a103 and holds all three
		// articles in its own list.
		list.performItemClick(list.getChildAt(2), 2, 2);
		ArticleDetailsActivity details = AppHost.follow(favourites);
		assertEquals("Title a103", text(details.getWindow().getDecorView(), R.id.articleTitle));
		assertEquals(3, ((AdapterView<?>) details.findViewById(R.id.detailScreenArticleList)).getCount());

		// A long press starts selection mode with row 0 (a101) selected, and the action bar title
		// counts the selected rows.
		longPress(list, 0);
		assertEquals("1 selected", text(favourites.getWindow().getDecorView(), R.id.action_bar_title));
		AlertDialog confirm = delete(favourites);
		assertEquals("Are you sure ?", shadowOf(confirm).getMessage());
		// Cancel must leave both the database and the list unchanged; settle gives pending work
		// time to run before the check.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.settle(300);
		assertTrue(MediaSimplyApp.mdb.isFavouriteArticle("a101"));
		assertEquals(3, list.getCount());

		longPress(list, 0);
		// After the long press, a plain click on row 2 adds it to the selection, giving two rows:
		// a101 and a103.
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals("2 selected", text(favourites.getWindow().getDecorView(), R.id.action_bar_title));
		delete(favourites).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Yes deletes both selected rows, so a102, the middle one, is the only row left.
		assertTrue(AppHost.runUntil(() -> list.getChildCount() == 1));
		assertEquals("Title a102", text(list.getChildAt(0), R.id.articleTitle));
		assertFalse(MediaSimplyApp.mdb.isFavouriteArticle("a101"));
		assertFalse(MediaSimplyApp.mdb.isFavouriteArticle("a103"));
		assertTrue(MediaSimplyApp.mdb.isFavouriteArticle("a102"));

		// deleting the article "5" (row 4) leaves the article in row 5
		MediaSimplyApp.mdb.insertArticle(article("5"));
		MediaSimplyApp.mdb.insertArticle(article("a105"));
		assertTrue(AppHost.runUntil(() -> list.getChildCount() == 3));
		// With rows a102, 5 and a105, child 1 is article 5; after the delete, two rows must remain
		// and a105 must still be stored.
		longPress(list, 1);
		delete(favourites).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppHost.runUntil(() -> list.getChildCount() == 2));
		// Waiting a little longer also catches a removal that runs after the list has already
		// updated.
		AppHost.settle(300);
		assertTrue(MediaSimplyApp.mdb.isFavouriteArticle("a105"));
		assertFalse(MediaSimplyApp.mdb.isFavouriteArticle("5"));
	}

	// An article keeps every field the favourites screen fills when parcelled into an Intent
	@Test
	public void articleSurvivesParcelling()
	{
		Articles sent = article("a104");
		// Each string field gets a distinct value, and joining all seven with | checks every
		// field, and its place, in one comparison.
		sent.setUrl("u");
		sent.setImage_url("i");
		sent.setAuthor("w");
		sent.setPublished("p");
		Parcel parcel = Parcel.obtain();
		sent.writeToParcel(parcel, 0);
		// Writing leaves the parcel position at the end, so it is rewound to 0 before CREATOR
		// reads the article back.
		parcel.setDataPosition(0);
		Articles got = Articles.CREATOR.createFromParcel(parcel);
		assertEquals("a104|Title a104|About a104|u|i|w|p", String.join("|", got.article_id, got.title, got.description,
				got.url, got.image_url, got.author, got.published));
	}

	/**
	 * Selection 1 makes a102 the article shown, and the category name World goes along with the
	 * list.
	 */
	private static ArticleDetailsActivity openSecondArticle()
	{
		ArrayList<Articles> list = new ArrayList<>();
		list.add(article("a101"));
		list.add(article("a102"));
		Intent open = new Intent().putParcelableArrayListExtra("com.mediasimply.data.articles", list)
				.putExtra("category.selection", 1).putExtra("category.selection.name", "World");
		return Robolectric.buildActivity(ArticleDetailsActivity.class, open).setup().get();
	}

	private static Articles article(String id)
	{
		Articles article = new Articles();
		article.setArticle_id(id);
		article.setTitle("Title " + id);
		article.setDescription("About " + id);
		return article;
	}

	/**
	 * Calls onOptionsItemSelected with the action's menu item directly, then idles the main looper
	 * so posted work such as the toast runs before the checks.
	 */
	private static void pressBookmark(ArticleDetailsActivity details)
	{
		details.onOptionsItemSelected(((ActionMenuItemView) details.findViewById(R.id.actionBookMark)).getItemData());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the resource id the bookmark icon was created from, which the tests compare with
	 * drawable ids.
	 */
	private static int bookmarkIcon(ArticleDetailsActivity details)
	{
		return shadowOf(((ActionMenuItemView) details.findViewById(R.id.actionBookMark)).getItemData().getIcon()).getCreatedFromResId();
	}

	private static String toastText()
	{
		// The toast uses a custom view; its first child is read as the message text.
		return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
	}

	private static String text(View parent, int id)
	{
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Holds the press for one second of looper time, past the long-press timeout, before the up
	 * event. Both events share the same down time, so the list treats them as one long click on
	 * that row. x is half the row width, and y adds the row's top because events use list
	 * coordinates.
	 */
	private static void longPress(ListView list, int position)
	{
		View row = list.getChildAt(position);
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks the delete action and returns the newest alert dialog, which is the confirmation it
	 * raised.
	 */
	private static AlertDialog delete(ArticleBookMarkActivity favourites)
	{
		favourites.findViewById(R.id.item_delete).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
