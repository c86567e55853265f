/*
 * Shows one category's articles, with the first two in fixed header views and the rest in a
 * ListView that has a progress footer. Later pages come from the bound NewsApiService, asked
 * either by scrolling to the list's end or by pull-to-refresh. The service answers through
 * mNewsEventListener, which reads the page from a cached file and appends it on the UI thread.
 * isLoading keeps requests from overlapping, and mNextPage holds the last page asked for, so the
 * two must change together. Tapping any article opens ArticleDetailsActivity with the header and
 * list articles joined into one list.
 */
package com.pelvemex.mediasimply.msclient.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.activity.adapter.ListViewArticleAdapter;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.Articles;
import com.pelvemex.mediasimply.msclient.data.Category;
import com.pelvemex.mediasimply.msclient.logger.Logger;
import com.pelvemex.mediasimply.msclient.service.INewsApiService;
import com.pelvemex.mediasimply.msclient.service.INewsEventListener;
import com.pelvemex.mediasimply.msclient.service.NewsApiService;
import com.pelvemex.mediasimply.msclient.util.FileUtil;
import com.pelvemex.mediasimply.msclient.util.Util;
import com.pelvemex.mediasimply.msclient.view.ArticleImageView;
import com.pelvemex.mediasimply.msclient.view.PullRefreshLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Arrays;

public class NewsHighLightsActivity extends BaseActivity {

	private static final String TAG = "NewsHighLightsActivity";
	private Category mCategory;
	private ActionBar mActionBar;
	private ListView mBottomListView;
	private ListViewArticleAdapter mListViewAdapter;
	private INewsApiService mService = null;
	private boolean isServiceBound = false;
	private PullRefreshLayout swipeRefreshLayout;
	/**
	 * List length at which the last scroll-triggered load fired, so each length triggers at most
	 * one load.
	 */
	private int lastProcessed;
	private boolean isLoading = false;
	/**
	 * Last page requested; the category's own articles count as page 1, and each request raises
	 * this before sending.
	 */
	private int mNextPage;
	private View footerProgressView;
	private Context mContext;
	/**
	 * Category articles from index 2 on, which seed the list adapter.
	 */
	private Articles[] remainArticles;
	/**
	 * The first two category articles, shown in the fixed header views and always placed first in
	 * the list given to the detail screen.
	 */
	private Articles[] startArticles;
	private DisplayImageOptions options;
	private AbsListView.OnScrollListener onListViewScroll = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Reached the last item and the latest page of data.
			if ((firstVisibleItem + visibleItemCount) == totalItemCount
					&& totalItemCount != 0) {

				// Example: the first time the bottom is reached with totalItemCount 9,
				// lastProcessed is 0, so a load starts and lastProcessed becomes 9; later onScroll
				// calls at 9 do nothing until the list grows.
				if (!isLoading && lastProcessed < totalItemCount) {
					if (mListViewAdapter.isMoreToLoad()) {
						lastProcessed = totalItemCount;
						try {
							// The footer spinner is shown here, and every outcome of
							// loadExtraArticles hides it again.
							footerProgressView.setVisibility(View.VISIBLE);
							loadExtraArticles(lastProcessed + 1);
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}
			}
		}
	};

	private ServiceConnection newsApiConnector = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Only the flag is cleared; mService keeps its old reference.
			isServiceBound = false;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// mService stays null until this runs, so a load started earlier throws and is rolled
			// back in loadExtraArticles' catch block.
			mService = INewsApiService.Stub.asInterface(service);
			Logger.debug("NewsHighLightsActivityonServiceConnected");
			isServiceBound = true;
		}
	};

	private INewsEventListener mNewsEventListener = new INewsEventListener() {

		@Override
		public IBinder asBinder() {
			return null;
		}

		@Override
		public void onRequestSuccess(String response, int statuscode,int requestID)
				throws RemoteException {
			Logger.debug("NewsHighLightsActivity<==onRequestSuccess==>");
			// The response string is not used; the page is read from the file "load_more_<category
			// id>_<mNextPage>", which only works while mNextPage still matches the page that was
			// requested. The read happens on the callback's thread, and only the view changes are
			// posted to the UI thread.
			final Articles[] nextArticleList = (Articles[]) FileUtil
					.readObject(mContext, "load_more_"
							+ mCategory.id + "_" + mNextPage);
			NewsHighLightsActivity.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					footerProgressView.setVisibility(View.GONE);
					if (nextArticleList == null) {
						// With no cached page, the counter goes back one so the next load asks for
						// the same page again.
						mListViewAdapter.update(null);
						mNextPage--;
					} else {
						if (swipeRefreshLayout.isShown())
							mListViewAdapter.setisMoreToLoad(true);
						ArrayList<Articles> lst = new ArrayList<Articles>();
						lst.addAll(Arrays.asList(nextArticleList));
						mListViewAdapter.update(lst);
					}
					// Both branches end by clearing isLoading and the refresh spinner, which
					// allows the next scroll or pull to load.
					isLoading = false;
					stopSwipeRefresh();
				}
			});
		}

		@Override
		public void onFailure(String reason, int errorCode,int requestID)
				throws RemoteException {
			Logger.error("NewsHighLightsActivity: OnFailure " + reason);
			NewsHighLightsActivity.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// A failed request rolls back the page counter, so the same page is requested
					// next time.
					mNextPage--;
					footerProgressView.setVisibility(View.GONE);
					isLoading = false;
					stopSwipeRefresh();

				}
			});
		}
	};

	private AdapterView.OnItemClickListener onSelectionArticle = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// the two header articles come before the list items
			startArticleDetailActivity(position + 2);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("NewsHighLightsActivity OnCreate");
		setContentView(R.layout.activity_news_highlights);
		// The key must match the one ArticleDetailsActivity receives in
		// startArticleDetailActivity.
		mCategory = (Category) getIntent().getSerializableExtra(
				"com.mediasimply.data.Category");

		mActionBar = getSupportActionBar();
		mActionBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(234, 39,
				94)));
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
				| ActionBar.DISPLAY_HOME_AS_UP);
		mActionBar.setDisplayShowHomeEnabled(true);
		mActionBar.setIcon(R.drawable.filmy_filmy_logo_topbar);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		View actionBarHeader = LayoutInflater.from(this).inflate(
				R.layout.action_bar_header, null, false);
		TextView tv = (TextView) actionBarHeader.findViewById(R.id.title_text);
		tv.setText(mCategory.name);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		mActionBar.setCustomView(actionBarHeader, params);
		mBottomListView = (ListView) findViewById(R.id.newsHighLightsArticleList);
		mBottomListView.setOnItemClickListener(onSelectionArticle);
		startArticles = new Articles[2];
		// Needs at least two articles: the header views read indexes 0 and 1, and this array size
		// is length minus 2.
		remainArticles = new Articles[mCategory.articles.length - 2];
		// Example: 7 articles give 2 header articles and 5 list rows; list row 0 holds category
		// article 2.
		for (int i = 0; i < mCategory.articles.length; i++) {
			if (i < 2) {
				startArticles[i] = mCategory.articles[i];
			} else {
				remainArticles[i - 2] = mCategory.articles[i];
			}
		}
		// Starts at 1, so the first extra load asks for page 2.
		mNextPage = 1;
		mContext = this;
		ArrayList<Articles> lst = new ArrayList<Articles>();
		lst.addAll(Arrays.asList(remainArticles));
		mListViewAdapter = new ListViewArticleAdapter(this, 0, lst);
		footerProgressView = View.inflate(this,
				R.layout.load_more_item_progress, null);
		mBottomListView.setAdapter(mListViewAdapter);
		// Added after the adapter and passed as not selectable; it stays hidden until a load
		// starts.
		mBottomListView.addFooterView(footerProgressView, null, false);
		footerProgressView.setVisibility(View.GONE);
		swipeRefreshLayout = (PullRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh fetches the next page; it does not reload the first one. A running
				// load stops the refresh when it ends.
				if (!isLoading)
					loadExtraArticles(mNextPage);
			}
		});
		mBottomListView.setOnScrollListener(onListViewScroll);
		lastProcessed = 0;
		options = Util.getDisplayOptions();

		// Fills the two header views from startArticles.
		addArticle(startArticles);

		Intent intentService = new Intent(NewsHighLightsActivity.this,
				NewsApiService.class);
		// BIND_AUTO_CREATE creates the service if needed; until onServiceConnected runs, mService
		// is null.
		bindService(intentService, newsApiConnector, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Sets the titles (in the typeface field inherited from the base class) and starts image loads
	 * for the first two entries of articles, so the array needs at least two items.
	 */
	private void addArticle(Articles[] articles) {
		ArticleImageView imageView1 = (ArticleImageView) findViewById(R.id.articleImage);
		ArticleImageView imageView2 = (ArticleImageView) findViewById(R.id.articleImage2);
		TextView textview1 = (TextView) findViewById(R.id.articleTilte);
		textview1.setTypeface(mVerdana);
		TextView textview2 = (TextView) findViewById(R.id.articleDescription2);
		textview2.setTypeface(mVerdana);
		textview1.setText(articles[0].title);
		textview2.setText(articles[1].title);
		MediaSimplyApp.imageLoader.displayImage(articles[0].image_url, imageView1, options);
		MediaSimplyApp.imageLoader.displayImage(articles[1].image_url, imageView2, options);
	}

	private void stopSwipeRefresh() {
		swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * Marks a load as running and advances mNextPage before building the URL, so the request names
	 * the page after the last one shown. The success and failure callbacks clear isLoading and
	 * undo the increment when nothing arrives; a request that cannot be sent (service not yet
	 * bound) is undone here.
	 */
	private void loadExtraArticles(int nextPage) {
		// Set before the try block, so the catch branch must clear it when the send fails.
		isLoading = true;
		try {
			mNextPage++;
			// Example: with mNextPage 1 the increment makes it 2, and the URL ends in
			// "/articles/<category id>/2.json".
			mService.requestForMediaSimplyData("http://app.newsfeed.example/rest/api/YOUR_API_KEY//articles/"
					+ mCategory.getId() + "/" + mNextPage
					+ ".json", 6,
					false, mNewsEventListener);
			isServiceBound = true;
		} catch (Exception e) {
			e.printStackTrace();
			mNextPage--;
			footerProgressView.setVisibility(View.GONE);
			isLoading = false;
			stopSwipeRefresh();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onCreate always binds, so the binding is released even if the connection never came.
		unbindService(newsApiConnector);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		// Returns false even after handling home.
		return false;
	}

	/**
	 * Opens the detail screen at the first header article, which is position 0 in the joined list.
	 */
	public void onFirstArticleSelect(View v) {
		startArticleDetailActivity(0);
	}

	/**
	 * Opens the detail screen at the second header article, which is position 1 in the joined
	 * list.
	 */
	public void onSecondArticleSelect(View v) {
		startArticleDetailActivity(1);
	}

	/**
	 * Builds the header articles followed by all adapter articles, so pos indexes the joined list;
	 * for example list row 3 becomes pos 5.
	 */
	private void startArticleDetailActivity(int pos) {
		Logger.debug("NewsHighLightActivityOnItemClickListener: pos " + pos);
		Intent articleDetails = new Intent();
		articleDetails.setClass(this, ArticleDetailsActivity.class);
		ArrayList<Articles> articles = new ArrayList<Articles>();
		for (int i = 0; i < startArticles.length; i++) {
			articles.add(i, startArticles[i]);
		}
		articles.addAll(mListViewAdapter.getArticles());
		articleDetails.putParcelableArrayListExtra("com.mediasimply.data.articles",
				articles);
		articleDetails.putExtra("com.mediasimply.data.Category", mCategory);
		articleDetails.putExtra("category.selection.name", mCategory.name);
		articleDetails.putExtra("category.selection", pos);
		startActivity(articleDetails);
	}
}
