/*
 * Lists the user's favourite articles from the app database in a ListView and lets the user
 * multi-select rows and delete them. All database work goes through QueryHandler, a DataLoader
 * subclass chosen by an operation code: 5 loads all favourites into the adapter, and 6 deletes the
 * given article IDs. The list reloads on creation, on a new intent and on every
 * "com.mediasimply.datbasechange" broadcast; the receiver is registered once in onStart and
 * removed in onDestroy. The adapter keeps a position-to-Articles map of checked rows that drives
 * row highlighting and supplies the IDs to delete. Tapping a row opens ArticleDetailsActivity with
 * every article in the cursor.
 */
package com.pelvemex.mediasimply.msclient.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.app.ActionBar;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.Articles;
import com.pelvemex.mediasimply.msclient.database.DataLoader;
import com.pelvemex.mediasimply.msclient.view.ArticleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class ArticleBookMarkActivity extends BaseActivity
{
	private ListView mListView;
	private ArticleCursorAdapter mAdapter;
	private ActionBar mActionBar;
	private TextView mEmptyListMessage;
	private DataBaseChangeListener dbChangeListener;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_bookmark);

		mActionBar = getSupportActionBar();

		mActionBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(234, 39, 94)));
		// setDisplayOptions replaces every display flag with just these two. The calls after it
		// then switch individual flags back on or off.
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);

		mActionBar.setDisplayShowHomeEnabled(true);
		mActionBar.setIcon(R.drawable.filmy_filmy_logo_topbar);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayHomeAsUpEnabled(true);

		// set custom view to action bar

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.action_bar_header, null, false);

		TextView titleText = (TextView) view.findViewById(R.id.title_text);
		titleText.setText(getString(R.string.favourites));

		// The custom title view is centred, wraps its width and fills the action bar's height.
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		mActionBar.setCustomView(view, params);

		mListView = (ListView) findViewById(android.R.id.list);
		mEmptyListMessage = (TextView) findViewById(android.R.id.empty);
		// The empty message stays hidden until the first deliverResult has checked the row count.
		mEmptyListMessage.setVisibility(View.GONE);

		mAdapter = new ArticleCursorAdapter(this);
		mListView.setAdapter(mAdapter);

		// 5: load all favourite articles
		new QueryHandler(5, null).startLoading();

		// In MULTIPLE_MODAL mode, checking rows runs inside an action mode. onListMultiSelection
		// receives every check change and builds the adapter's selection from it.
		mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		mListView.setMultiChoiceModeListener(onListMultiSelection);

		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				mListView.startActionMode(onListMultiSelection);
				return false;
			}
		});
		mListView.setOnItemClickListener(onArticleSelection);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Reloads the favourites when the activity is brought back with a new intent, so rows
		// added meanwhile appear.
		new QueryHandler(5, null).startLoading();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// onStart runs on every return to the foreground. The null check keeps a second receiver
		// from being registered, so the single receiver lives until onDestroy.
		if (dbChangeListener == null)
		{
			dbChangeListener = new DataBaseChangeListener();

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.mediasimply.datbasechange");
			registerReceiver(dbChangeListener, intentFilter);
		}
	}

	private class DataBaseChangeListener extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Every broadcast starts a new favourites loader, which swaps in a fresh cursor.
			new QueryHandler(5, null).startLoading();
		}
	}

	private AbsListView.MultiChoiceModeListener onListMultiSelection = new AbsListView.MultiChoiceModeListener()
	{
		// selectedCount counts checked rows for the title. It is reset when the mode is created and after a
		// confirmed delete.
		private int selectedCount = 0;

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu)
		{
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode)
		{
			// This runs however the mode ends (back, done, or finish() after a dialog choice), so
			// no stale selection carries into the next mode.
			mAdapter.clearSelection(null);
		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu)
		{
			selectedCount = 0;
			getMenuInflater().inflate(R.menu.bookmark_delete, menu);
			return true;
		}

		@Override
		public boolean onActionItemClicked(final ActionMode mode, MenuItem item)
		{
			switch (item.getItemId())
			{
			case R.id.item_delete:

				AlertDialog deleteDialog = new AlertDialog.Builder(ArticleBookMarkActivity.this).setMessage("Are you sure ?").setIcon(R.drawable.ic_launcher)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
								selectedCount = 0;
								// The array is sized from the selection map. Because the map is
								// keyed by position, each checked row appears once, and the loop
								// fills every slot in the map's iteration order.
								String[] ids = new String[mAdapter.mSelection.size()];
								int i = 0;
								for (Articles article : mAdapter.getCheckedArticles())
								{
									ids[i] = article.article_id;
									i++;
								}
								// Passing non-null ids makes clearSelection start a favourites
								// reload before it empties the map. The delete loader is started
								// right after it.
								mAdapter.clearSelection(ids);
								// 6: delete the selected articles
								new QueryHandler(6, ids).startLoading();
								// Finishing the mode also triggers onDestroyActionMode, which
								// clears the selection again.
								mode.finish();
							}
						}).setNegativeButton("Cancel", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
								// Cancel only drops the selection; the database is left untouched.
								mAdapter.clearSelection(null);
								mode.finish();
							}
						}).create();
				deleteDialog.show();
				break;
			}
			// False is returned for every item, including delete.
			return false;
		}

		@Override
		public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
		{
			// On check, the cursor is moved to the row and copied into an Articles object stored
			// under that position. On uncheck, the entry is dropped.
			if (checked)
			{
				selectedCount++;
				Cursor cursor = mAdapter.getCursor();
				cursor.moveToPosition(position);
				mAdapter.setNewSelection(getArticle(cursor), position);
			}
			else
			{
				selectedCount--;
				mAdapter.removeSelection(position);
			}
			// For example, three rows checked and one then unchecked give selectedCount 2 and the
			// title "2 selected".
			mode.setTitle(selectedCount + " selected");
		}
	};

	/**
	 * Copies the cursor's current row into a new Articles object by column name. The caller must
	 * position the cursor on the row first.
	 */
	private Articles getArticle(Cursor cursor)
	{
		Articles article = new Articles();
		article.setArticle_id(cursor.getString(cursor.getColumnIndex("articleID")));
		article.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		article.setDescription(cursor.getString(cursor.getColumnIndex("description")));
		article.setUrl(cursor.getString(cursor.getColumnIndex("url")));
		article.setImage_url(cursor.getString(cursor.getColumnIndex("img_url")));
		article.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
		article.setPublished(cursor.getString(cursor.getColumnIndex("published")));
		return article;
	}

	/**
	 * Any operation code other than 5 or 6 does nothing and delivers a null cursor.
	 */
	private class QueryHandler extends DataLoader
	{
		int operation;
		String[] ids;

		public QueryHandler(int operation, String[] ids)
		{
			super(ArticleBookMarkActivity.this);
			this.operation = operation;
			this.ids = ids;
		}

		@Override
		public Cursor loadInBackground()
		{
			Cursor cursor = null;
			if (operation == 5)
			{
				cursor = MediaSimplyApp.mdb.getAllfavouritesArticles(null);
			}
			else if (operation == 6)
			{
				// A delete produces no cursor, so this path delivers null.
				MediaSimplyApp.mdb.deleteSelected(ids);
			}
			return cursor;
		}

		@Override
		public void deliverResult(Cursor cursor)
		{
			super.deliverResult(cursor);

			// A delete delivers null. Passing that to changeCursor would close the shown cursor
			// and empty the list, so the current cursor is kept.
			if (operation != 6)
				mAdapter.changeCursor(cursor);

			// The count comes from whichever cursor the adapter holds after the possible swap.
			if (mAdapter.getCount() == 0)
				mEmptyListMessage.setVisibility(View.VISIBLE);
			else
				mEmptyListMessage.setVisibility(View.GONE);

		}

		@Override
		protected void onStartLoading()
		{
			super.onStartLoading();
		}

		@Override
		protected void onStopLoading()
		{
			super.onStopLoading();
		}

		@Override
		public void onCanceled(Cursor cursor)
		{
			super.onCanceled(cursor);
		}

		@Override
		protected void onReset()
		{
			super.onReset();
		}
	}

	private class ArticleCursorAdapter extends CursorAdapter
	{
		private LayoutInflater mInflater;
		/**
		 * Keys are list positions, not article IDs, so a selection only makes sense for the cursor
		 * that was showing when the rows were checked.
		 */
		private HashMap<Integer, Articles> mSelection = new HashMap<Integer, Articles>();
		private DisplayImageOptions options;

		public ArticleCursorAdapter(Context context)
		{
			// The adapter starts with no cursor and flags 0, so it never requeries by itself. Rows
			// arrive only through changeCursor, which closes the cursor it replaces.
			super(context, null, 0);
			mInflater = LayoutInflater.from(context);
			// RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, halving bitmap memory.
			// Images are cached in memory and on disk, and a failed load shows loading_image.
			options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.loading_image).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor)
		{
			// The holder was attached in newView. A recycled row keeps its holder, so the views
			// are not looked up again.
			ViewHolder holder = (ViewHolder) view.getTag();
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String description = cursor.getString(cursor.getColumnIndex("description"));
			String imageUrl = cursor.getString(cursor.getColumnIndex("img_url"));
			holder.title.setText(title);
			holder.description.setText(description);

			MediaSimplyApp.imageLoader.displayImage(imageUrl, holder.imageView, options);

			// Rows are recycled, so the background is set on both branches. Otherwise a reused row
			// could keep another row's highlight.
			if (mSelection.get(cursor.getPosition()) != null)
			{
				view.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
			}
			else
			{
				view.setBackgroundColor(getResources().getColor(android.R.color.white));
			}

		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup viewGroup)
		{
			View itemLayout = mInflater.inflate(R.layout.article_item_row, viewGroup, false);
			ViewHolder holder = new ViewHolder();
			holder.title = (TextView) itemLayout.findViewById(R.id.articleTitle);
			holder.description = (TextView) itemLayout.findViewById(R.id.categoryArticleDescription);
			holder.imageView = (ArticleImageView) itemLayout.findViewById(R.id.articleImageView);
			itemLayout.setTag(holder);
			return itemLayout;
		}

		private class ViewHolder
		{
			ArticleImageView imageView;
			TextView title;
			TextView description;
		}

		public void setNewSelection(Articles article, int position)
		{
			// put replaces any entry already at that position. notifyDataSetChanged rebinds the
			// visible rows so the highlight updates.
			mSelection.put(position, article);
			notifyDataSetChanged();
		}

		public boolean isPositionChecked(int position)
		{
			Articles result = mSelection.get(position);
			return result != null;
		}

		public Collection<Articles> getCheckedArticles()
		{
			// Returns the map's live values view, which the delete confirmation walks to collect
			// the IDs.
			return mSelection.values();
		}

		public void removeSelection(int position)
		{
			mSelection.remove(position);
			notifyDataSetChanged();
		}

		public void clearSelection(String[] ids)
		{
			if (ids != null)
			{
				new QueryHandler(5, null).startLoading();
			}
			notifyDataSetChanged();
			// notifyDataSetChanged only asks the list to lay out again. The rows are rebound after
			// the map is replaced here, so they lose their highlight.
			mSelection = new HashMap<Integer, Articles>();
		}
	}

	private AdapterView.OnItemClickListener onArticleSelection = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The cursor is moved to the tapped row, but getAllArticles then walks it from first
			// to last. The tapped article is identified by the position extra instead.
			Cursor cursor = mAdapter.getCursor();
			cursor.moveToPosition(position);
			ArrayList<Articles> articles = getAllArticles(cursor);
			Intent articleIntent = new Intent();
			articleIntent.setClass(ArticleBookMarkActivity.this, ArticleDetailsActivity.class);
			// The whole favourites list is passed along with the tapped index, so the details
			// screen receives every favourite, not just the tapped one.
			articleIntent.putParcelableArrayListExtra("com.mediasimply.data.articles", articles);
			articleIntent.putExtra("isbookMark", true);
			articleIntent.putExtra("category.selection", position);
			articleIntent.putExtra("category.selection.name", "Favourites");
			startActivity(articleIntent);
		}
	};

	private ArrayList<Articles> getAllArticles(Cursor c)
	{
		ArrayList<Articles> articles = new ArrayList<Articles>();
		// On an empty cursor moveToFirst returns false, and an empty list is returned.
		if (c.moveToFirst())
		{
			do
			{
				Articles article = new Articles();

				article.setTitle(c.getString(c.getColumnIndex("title")));
				article.setDescription(c.getString(c.getColumnIndex("description")));
				article.setUrl(c.getString(c.getColumnIndex("url")));
				article.setArticle_id(c.getString(c.getColumnIndex("articleID")));
				article.setImage_url(c.getString(c.getColumnIndex("img_url")));
				article.setAuthor(c.getString(c.getColumnIndex("author")));
				article.setPublished(c.getString(c.getColumnIndex("published")));

				articles.add(article);

			}
			while (c.moveToNext());
		}
		return articles;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			// Up navigation only finishes this activity. The method returns false for every item.
			finish();
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// This pairs with the one registration in onStart.
		unregisterReceiver(dbChangeListener);
	}
}
