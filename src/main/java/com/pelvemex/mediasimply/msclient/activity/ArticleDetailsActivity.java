/*
 * Shows one article from a list passed in the launching intent, with a thumbnail strip and a
 * swipeable content area; thumbnail taps and swipes move currentPos and call showArticlePagerView
 * to redraw. Full content comes from NewsApiService: once the binding connects,
 * requestForArticleFeedInfo asks for the current article's feed, and mArticleDataListener reads
 * the stored ArticleFeedDetails back, caches it by article id and redraws on the UI thread. Night
 * mode and font size are read from shared preferences in onCreate and written back in onStop.
 * Bookmark state is read from MediaSimplyApp.mdb whenever the options menu is prepared or the
 * shown article changes.
 */
package com.pelvemex.mediasimply.msclient.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.activity.adapter.HomeScreenGalleryAdapter;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.ArticleFeedDetails;
import com.pelvemex.mediasimply.msclient.data.Articles;
import com.pelvemex.mediasimply.msclient.data.Category;
import com.pelvemex.mediasimply.msclient.logger.Logger;
import com.pelvemex.mediasimply.msclient.service.IArticleEventListener;
import com.pelvemex.mediasimply.msclient.service.INewsApiService;
import com.pelvemex.mediasimply.msclient.service.NewsApiService;
import com.pelvemex.mediasimply.msclient.util.FileUtil;
import com.pelvemex.mediasimply.msclient.util.Util;
import com.pelvemex.mediasimply.msclient.view.ArticleImageView;
import com.pelvemex.mediasimply.msclient.view.PagerScrollView;
import com.pelvemex.mediasimply.msclient.view.SwipeLinearLayout;
import com.pelvemex.mediasimply.msclient.view.TwoWayView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ArticleDetailsActivity extends BaseActivity implements
		SwipeLinearLayout.OnSwipeListener {
	private static final String TAG = "ArticleDetailsActivity";
	/**
	 * When this is null, onCreate takes the article list from the intent instead of from this
	 * category's array.
	 */
	private Category mCategoryDetails;
	private TextView mArticleTitle;
	private ArticleImageView mArticleImageView;
	private TextView mArticleDescription;
	private HomeScreenGalleryAdapter mArticleAdapter;
	private TwoWayView mArticleListView;
	/**
	 * Backs the thumbnail strip and bounds the swipes; currentPos indexes into it.
	 */
	private ArrayList<Articles> mArticles;
	private Articles mCurrentArticle;
	/**
	 * Feeds keyed by article id, filled only in onArticleDataAvailable; a hit lets
	 * requestForArticleFeedInfo skip the service call.
	 */
	private HashMap<String, ArticleFeedDetails> mArticleFeedCache = null;
	/**
	 * Null until onServiceConnected; while it is null, requestForArticleFeedInfo binds again
	 * instead of requesting.
	 */
	private INewsApiService mService = null;
	private DisplayImageOptions options;
	private MenuItem mBookmarkButton;
	Typeface mVerdana;
	private boolean isNightModeOn = false;
	/**
	 * Seek bar value from 0 to 25, turned into a text size by changeTextSize and saved under
	 * text_font_size; defaults to 16.
	 */
	int progress = 0;
	private Button mWebViewBtn;
	private LinearLayout mArticleScreenLayout;
	private PagerScrollView mVerticalScrollView;
	private ActionBar mActionBar;
	private ArticleFeedDetails mCurrentArticleFeed;
	private SwipeLinearLayout articlePagerLayout;
	/**
	 * Index in mArticles of the article on screen, kept in step by swipes and thumbnail taps.
	 */
	private int currentPos = 0;

	/**
	 * On connection, requests the feed for whichever article is current at that moment, not
	 * necessarily the one shown at launch.
	 */
	private ServiceConnection newsApiConnector = new ServiceConnection() {

		public void onServiceDisconnected(ComponentName className) {
		}

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			mService = INewsApiService.Stub.asInterface(service);
			Logger.debug("MediaSimplyHomeActivityonServiceConnected");
			requestForArticleFeedInfo(mCurrentArticle.article_id);
		}

	};

	/**
	 * Both callbacks hand their view work to runOnUiThread, so the views are touched only on the
	 * UI thread.
	 */
	private IArticleEventListener mArticleDataListener = new IArticleEventListener() {

		@Override
		public IBinder asBinder() {
			return null;
		}

		@Override
		public void onFailedArticleResponse(String reason, final int errorCode, final int requestID)
				throws RemoteException {
			Logger.debug(TAG + ":onFailedArticleResponse+ Reason ==>+" + reason);
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// 203: no network available
					if (errorCode == 203) {
						showAlertDialog(ArticleDetailsActivity.this, getResources().getString(R.string.warning), 
								getResources().getString(R.string.no_network_available),false);
					}
				}
			});
		}

		@Override
		public void onArticleDataAvailable(String response, String articleId)
				throws RemoteException {
			Logger.debug(TAG + ":onArticleDataAvailable+ Response ==>+"
					+ response);

			// The response string is only checked for null; the feed itself is read back from
			// storage under the article id, and is cached only if that read returns an object.
			if (response != null) {
				ArticleFeedDetails feed = (ArticleFeedDetails) FileUtil
						.readObject(ArticleDetailsActivity.this, articleId);
				if (feed != null) {
					mArticleFeedCache.put(articleId, feed);
					mCurrentArticleFeed = feed;
				}
			}

			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Redraws mCurrentArticle, which may have changed since the request; its feed
					// is looked up in the cache inside showArticlePagerView.
					showArticlePagerView(mCurrentArticle);

				}
			});

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_details);

		getIntent().getBooleanExtra("isbookMark", false);
		getIntent().getStringExtra(
				"category.selection.name");

		// Index of the tapped article in the passed list, and the starting swipe position.
		final int selectedPos = getIntent().getIntExtra("category.selection", -1);
		currentPos = selectedPos;

		if (mCategoryDetails == null) {
			mArticles = getIntent().getParcelableArrayListExtra(
					"com.mediasimply.data.articles");
			mCurrentArticle = mArticles.get(selectedPos);
		} else {
			mCurrentArticle = mCategoryDetails.articles[selectedPos];

		}
		// Fallback used when the articles came from the category array rather than the intent.
		if (mArticles == null) {
			mArticles = new ArrayList<Articles>();
			mArticles.addAll(Arrays.asList(mCategoryDetails.articles));
		}
		articlePagerLayout = (SwipeLinearLayout) findViewById(R.id.articlePageViewContainer);
		mArticleTitle = (TextView) findViewById(R.id.articleTitle);
		mArticleImageView = (ArticleImageView) findViewById(R.id.articleImageView);
		mArticleDescription = (TextView) findViewById(R.id.articleDescription);
		articlePagerLayout.setOnSwipeListener(this);

		// Same preference files and keys that persistNightMode writes in onStop.
		isNightModeOn = getSharedPreferences("articleNightMode", MODE_PRIVATE).getBoolean(
				"nightmode", false);
      progress = getSharedPreferences("articleFontSizePreference", MODE_PRIVATE).getInt("text_font_size",16);
		mArticleFeedCache = new HashMap<String, ArticleFeedDetails>();
		mActionBar = getSupportActionBar();
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP|ActionBar.DISPLAY_SHOW_CUSTOM);
		mActionBar.setDisplayShowHomeEnabled(true);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		
        mActionBar.setIcon(R.drawable.filmy_filmy_logo_topbar);
		
		mArticleListView = (TwoWayView) findViewById(R.id.detailScreenArticleList);
		mArticleScreenLayout = (LinearLayout) findViewById(R.id.articleDetailSceen);
		mWebViewBtn = (Button)findViewById(R.id.articleWebViewBtn);
		// Positions in this strip are used directly as indices into mArticles by onArticleSelect.
		mArticleAdapter = new HomeScreenGalleryAdapter(this, 0, mArticles);
		mArticleAdapter.setIsPaginationSupported(false);
		mVerticalScrollView = (PagerScrollView) findViewById(R.id.articleDetailScreenScroller);
		
		 options = Util.getDisplayOptions();
		 
		mArticleListView.setAdapter(mArticleAdapter);
		mArticleAdapter.notifyDataSetChanged();
		mArticleListView.setOnItemClickListener(onArticleSelect);
		mArticleListView.setSelection(selectedPos);
		// The first render does not happen here; it comes through onServiceConnected, the feed
		// request and onArticleDataAvailable.
		startService();

		// While a finger is down the swipe container may not intercept, so vertical drags scroll
		// the text; the event is forwarded to the scroll view and reported as consumed.
		mVerticalScrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
	            switch (action) {
	            case MotionEvent.ACTION_DOWN:
	                
	                articlePagerLayout.requestDisallowInterceptTouchEvent(true);
	                break;

	            case MotionEvent.ACTION_UP:
	                // Allow the pager to intercept touch events once again. 
	            	articlePagerLayout.requestDisallowInterceptTouchEvent(false);
	                break;
	            }

	            // Handle ScrollView touch events. 
	            v.onTouchEvent(event);
	            return true;
	        

			}
		});
	}

	/**
	 * BIND_AUTO_CREATE creates the service if needed; the binder arrives later in
	 * newsApiConnector.onServiceConnected.
	 */
	private void startService() {
		Intent intentService = new Intent();
		intentService.setClass(ArticleDetailsActivity.this, NewsApiService.class);
		bindService(intentService, newsApiConnector,
				Context.BIND_AUTO_CREATE);

	}

	/**
	 * Three outcomes: with no service yet it binds, and the connection callback requests the
	 * current article later; on a cache miss it asks the service, answering through
	 * mArticleDataListener; on a hit it only sets mCurrentArticleFeed. A RemoteException is
	 * printed and otherwise ignored.
	 */
	private void requestForArticleFeedInfo(String articleId) {
		try {
			if (mService == null) {
				startService();
			} else {
				if (mArticleFeedCache.get(articleId) == null) {
					mService.requestForArticleData(articleId,
							7,
							mArticleDataListener);
				} else {
					mCurrentArticleFeed = mArticleFeedCache.get(articleId);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.action_bar_article_details, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		mBookmarkButton = menu.findItem(R.id.actionBookMark);

		updateBookmark();
		return true;
	}
	/**
	 * Copies the database's favourite state into mCurrentArticle's flag, which
	 * onOptionsItemSelected uses to choose between adding and removing. Does nothing until
	 * onPrepareOptionsMenu has found the menu item.
	 */
	private void updateBookmark(){
		if(mBookmarkButton != null){
		if (MediaSimplyApp.mdb.isFavouriteArticle(mCurrentArticle
				.getArticle_id())) {
			mBookmarkButton.setIcon(R.drawable.bookmark_normal);
			mCurrentArticle.setIsBookmarked(true);
		} else {
			mBookmarkButton.setIcon(R.drawable.bookmark_selected);
			mCurrentArticle.setIsBookmarked(false);
		}
		}
	}

	/**
	 * Returns true for every item, including ids not listed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case android.R.id.home:
		    finish();
		    break;
		case R.id.actionTextsize_increase:
		
		// The menu item's view, looked up by the item id, is the anchor the popup is shown
		// against.
		showPopUpWindowtoIncreaseFont(findViewById(item.getItemId()));
			break;
		case R.id.actionToggle:
			// The new value is applied now but written to preferences only in onStop.
			isNightModeOn=!isNightModeOn;
			toggleArticleNightMode(isNightModeOn);
			break;
		case R.id.actionShare:
			shareContentIntent();
			break;
		case R.id.actionBookMark:
			if(!mCurrentArticle.isBookmarked()){
			showAddBookMarkArticle();
			}else{
				showCancelBookMarkArticle();
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * The article description goes in as the subject and its url as the body text.
	 */
	private void shareContentIntent() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mCurrentArticle.description);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, mCurrentArticle.url);
		startActivity(Intent.createChooser(sharingIntent, "Share link!"));

	}

	/**
	 * getTextSize returns pixels while the new size is set in dip: at 20 px the size becomes 22
	 * dip, and at 21 px or more nothing changes. The next changeTextSize call overrides it, since
	 * progress is not updated.
	 */
	public void onTextZoomInClicked(View view){
		 float curSize= mArticleDescription.getTextSize();
		 int size =(int)curSize+2;
		 if(curSize<=20){
	        mArticleDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
		 }
		}

	/**
	 * Always sets both views to 17 dip, whatever the current size.
	 */
	public void onTextZoomOutClicked(View view){
			 int size=18;
		        --size;
		        mArticleDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
		        mArticleTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
			
		}
	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Opens WebViewActivity with the article url under "webUrl", using fade transitions.
	 */
	public void onClickwebViewButton(View view){
		if(mCurrentArticle!=null){
		Intent myintent = new Intent(getApplicationContext(), WebViewActivity.class);
		
			myintent.putExtra("webUrl", mCurrentArticle.url);
		
			startActivity(myintent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}
	
	
	
	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Saving here means night mode flips and seek bar moves made while the screen was visible
		// survive to the next onCreate.
		persistNightMode();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onCreate always binds, so the binding is released even if the connection never came.
		unbindService(newsApiConnector);

	}

	/**
	 * Applies one of two colour sets; showArticlePagerView calls it on every render, so newly
	 * shown content picks up the current mode.
	 */
	private void toggleArticleNightMode(boolean isNightModeOn) {
		if (!isNightModeOn) {
			articlePagerLayout.setBackgroundColor(Color.WHITE);
			mArticleTitle.setTextColor(Color.BLACK);
			mArticleDescription.setTextColor(Color.BLACK);
			mActionBar
					.setBackgroundDrawable(new ColorDrawable(Color.rgb(234,
							39, 94)));
			mActionBar.setDisplayShowTitleEnabled(true);
			mActionBar.setDisplayShowTitleEnabled(false);
			mWebViewBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.open_webview));
			mArticleScreenLayout.setBackgroundColor(Color.WHITE);
			articlePagerLayout.refreshDrawableState();
		} else {
			articlePagerLayout.setBackgroundColor(Color.BLACK);
			mArticleDescription.setTextColor(Color.WHITE);
			mArticleTitle.setTextColor(Color.WHITE);
			mActionBar
					.setBackgroundDrawable(new ColorDrawable(Color.rgb(108,
							108, 108)));
			mWebViewBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.open_webview_night_mode));
			mArticleScreenLayout.setBackgroundColor(Color.BLACK);
		

		}
	}

	/**
	 * postAtTime takes an absolute uptime, and 10 ms of uptime has already passed, so the runnable
	 * runs on the next pass of the main looper. Always returns null.
	 */
	private AlertDialog showAddBookMarkArticle() {
		new Handler().postAtTime(new Runnable() {
			
			@Override
			public void run() {
				LayoutInflater inflater=getLayoutInflater();
				View layout=inflater.inflate(R.layout.custom_toast_add, null);
				Toast toast=new Toast(ArticleDetailsActivity.this);
				toast.setView(layout);
				toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER, 10, 190);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.show();
				addBookMarksToDataBase();
				
			}
		}, 10);
		
		return null;
	}

	/**
	 * invalidateOptionsMenu leads to onPrepareOptionsMenu and updateBookmark, which re-reads the
	 * database, swaps the icon and sets mCurrentArticle's flag.
	 */
	private void addBookMarksToDataBase() {
		long rows = MediaSimplyApp.mdb.insertArticle(mCurrentArticle);
		Logger.debug("Added to favourites " + rows);

		invalidateOptionsMenu();

	}

	private void deleteBookMarksFromDataBase() {
		long rows = MediaSimplyApp.mdb.deleteArticle(mCurrentArticle.article_id);
		Logger.debug("Removed from favourites " + rows);

		invalidateOptionsMenu();

	}

	/**
	 * Shows the removal toast, then deletes the row; the menu refresh in
	 * deleteBookMarksFromDataBase clears the bookmark flag.
	 */
	public  void showCancelBookMarkArticle() {
		Context context=getApplicationContext();
		LayoutInflater inflater=getLayoutInflater();
		View layout=inflater.inflate(R.layout.custom_toast_delete, null);
		Toast toast=new Toast(context);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER, 0, 190);
		toast.setDuration(Toast.LENGTH_SHORT);
		
		toast.show();
		deleteBookMarksFromDataBase();
	}

	/**
	 * commit writes synchronously; the keys match those read in onCreate.
	 */
	private void persistNightMode(){
		SharedPreferences preferences=getSharedPreferences("articleNightMode", MODE_PRIVATE);
		 SharedPreferences.Editor editor=preferences.edit();
		 editor.putBoolean("nightmode", isNightModeOn);
		 editor.commit();
		
		
		 SharedPreferences fontSizePreferences=getSharedPreferences("articleFontSizePreference", MODE_PRIVATE);
		 fontSizePreferences.edit().putInt("text_font_size", progress).commit();
	}
	
	
	/**
	 * The seek bar runs from 0 to 25 and starts at progress; each move resizes the text at once,
	 * and lifting the finger saves the value in progress and closes the popup. The popup is placed
	 * below the top edge at twice the action bar's height.
	 */
	private void showPopUpWindowtoIncreaseFont(View view){
		final PopupWindow popup=new PopupWindow(ArticleDetailsActivity.this);
		LayoutInflater inflater=getLayoutInflater();
		View layout=inflater.inflate(R.layout.pop_up_font_change, null);
		popup.setContentView(layout);
		popup.setHeight(LayoutParams.WRAP_CONTENT);
		popup.setWidth(LayoutParams.WRAP_CONTENT);
		
		final SeekBar levelSeek=(SeekBar)layout.findViewById(R.id.level_seek);
		levelSeek.setMax(25);
		levelSeek.setProgress(progress);
		
		levelSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				popup.dismiss();
				
				if(progress <0){
					progress=0;
					levelSeek.setProgress(progress);
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
				 progress=newProgress;
				changeTextSize(progress);
			}
		});
		
		
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAtLocation(view, Gravity.TOP|Gravity.CENTER_HORIZONTAL, 10, mActionBar.getHeight() * 2);
	}

/**
 * setTextSize with a single argument uses sp. A size of 0 gives 10 sp; the second condition holds
 * for every other int, so 16 gives 26 sp and 25 gives 35 sp.
 */
private void changeTextSize(int size){

	
		mArticleDescription.setTextSize(size);
		mArticleTitle.setTextSize(size);
	
	 if(size == 0){
		mArticleDescription.setTextSize(10);
		mArticleTitle.setTextSize(10);
	}else if(size>10 || size<20)
	{
		mArticleDescription.setTextSize(size+10);
		mArticleTitle.setTextSize(size+10);
	
	} 
	
		
	
	

}



/**
 * Tapping a thumbnail makes it the swipe position, shows that article, requests its feed if it is not cached, refreshes the
 * bookmark icon and scrolls back to the top.
 */
private AdapterView.OnItemClickListener onArticleSelect = new AdapterView.OnItemClickListener() {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The strip position is used directly as the index into mArticles.
		currentPos = position;
		mCurrentArticle = mArticles.get(position);
		mArticleListView.setSelection(position);
		requestForArticleFeedInfo(mCurrentArticle.article_id);
		showArticlePagerView(mCurrentArticle);
		updateBookmark();
		mVerticalScrollView.smoothScrollTo(0, 0);
	}
};

/**
 * Makes the article current, applies the colour mode, then fills the views from the cached feed if
 * there is one. Without a feed it shows the progress bar, hides the content views and requests the
 * feed, and the redraw from onArticleDataAvailable then fills them in. It ends by reapplying font
 * size and bookmark state.
 */
public void showArticlePagerView(Articles article){
	mCurrentArticle = article;
	// Selects the swipe position currentPos; swipes and thumbnail taps keep it on the article shown.
	mArticleListView.setSelection(currentPos);
	mCurrentArticleFeed = mArticleFeedCache
			.get(mCurrentArticle.article_id);
	
	toggleArticleNightMode(isNightModeOn);
	
	if(mCurrentArticleFeed == null){
		requestForArticleFeedInfo(mCurrentArticle.article_id);
	}

	
	mArticleTitle.setText(article.title);
	// With a feed, the text, image and web view button become visible and the progress bar is
	// hidden.
	if(mCurrentArticleFeed!=null)
	{
		mArticleDescription.setText(mCurrentArticleFeed.content);
		MediaSimplyApp.imageLoader.displayImage(
				mCurrentArticleFeed.thumbnail,
				mArticleImageView, options);
		findViewById(R.id.artilceProgressBar).setVisibility(View.GONE);
		mArticleDescription.setVisibility(View.VISIBLE);
		mArticleImageView.setVisibility(View.VISIBLE);
		mWebViewBtn.setVisibility(View.VISIBLE);
	}else{
		findViewById(R.id.artilceProgressBar).setVisibility(View.VISIBLE);
		mArticleDescription.setText(article.description);
		mArticleDescription.setVisibility(View.GONE);
		mWebViewBtn.setVisibility(View.GONE);	
		mArticleImageView.setVisibility(View.GONE);
	}
	
	changeTextSize(progress);
	
	updateBookmark();
}

/**
 * Moves forward one article; at the last index nothing happens, so with 5 articles a left swipe at
 * position 4 is ignored.
 */
@Override
public void onSwipeLeft() {
	if(currentPos < mArticles.size() - 1){
		currentPos++;
		
		showArticlePagerView(mArticles.get(currentPos));
		// The new content slides in from the right, matching the forward move.
		articlePagerLayout.startAnimation(inFromRightAnimation());

	}

}

/**
 * Moves back one article; at index 0 the swipe is ignored.
 */
@Override
public void onSwipeRight() {
	if(currentPos > 0){
		currentPos--;
		
		showArticlePagerView(mArticles.get(currentPos));
		articlePagerLayout.startAnimation(inFromLeftAnimation());

	}
	
}



/**
 * Starts one parent width to the left (-1.0) and slides to its resting place in 200 ms, speeding
 * up as it goes.
 */
private Animation inFromLeftAnimation() {
	Animation inFromLeft = new TranslateAnimation(
	Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
	Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	);
	inFromLeft.setDuration(200);
	inFromLeft.setInterpolator(new AccelerateInterpolator());
	return inFromLeft;
	}
/**
 * Mirror of inFromLeftAnimation, starting one parent width to the right.
 */
private Animation inFromRightAnimation() {
	Animation inFromRight = new TranslateAnimation(
	Animation.RELATIVE_TO_PARENT,  1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
	Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	);
	inFromRight.setDuration(200);
	inFromRight.setInterpolator(new AccelerateInterpolator());
	return inFromRight;
	}
}
