/*
 * Builds the home screen from three independent sources: news categories from a bound
 * NewsApiService, and photo and video albums from PhotoAlbumService and VideoAlbumService.
 * onCreate inflates the album strip, starts both album services and binds the news service.
 * onServiceConnected then sends the home request (type 2) with mNewsEventListener, and a
 * successful type 2 reply rebuilds one gallery row per category on the UI thread. Each category
 * gallery is registered in horizontalListViews, which the touch listener uses to stop ancestors
 * from stealing horizontal swipes. Scrolling a gallery to its end requests the next article page
 * (type 6) through the adapter's own listener.
 */
package com.pelvemex.mediasimply.msclient.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.activity.adapter.HomeScreenGalleryAdapter;
import com.pelvemex.mediasimply.msclient.activity.adapter.PhotoAlbumListHomeAdapter;
import com.pelvemex.mediasimply.msclient.activity.adapter.VideoAlbumListHomeAdapter;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.constant.MediaSimplyConstants;
import com.pelvemex.mediasimply.msclient.data.Articles;
import com.pelvemex.mediasimply.msclient.data.Category;
import com.pelvemex.mediasimply.msclient.data.HomeFeedDetails;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbumVO;
import com.pelvemex.mediasimply.msclient.data.VideoAlbumVO;
import com.pelvemex.mediasimply.msclient.logger.Logger;
import com.pelvemex.mediasimply.msclient.server.PhotoAlbumService;
import com.pelvemex.mediasimply.msclient.server.PhotoServiceListner;
import com.pelvemex.mediasimply.msclient.server.VideoAlbumDetailService;
import com.pelvemex.mediasimply.msclient.server.VideoAlbumService;
import com.pelvemex.mediasimply.msclient.server.VideoDetailServiceListner;
import com.pelvemex.mediasimply.msclient.server.VideoServiceListner;
import com.pelvemex.mediasimply.msclient.service.INewsApiService;
import com.pelvemex.mediasimply.msclient.service.INewsEventListener;
import com.pelvemex.mediasimply.msclient.service.NewsApiService;
import com.pelvemex.mediasimply.msclient.util.FileUtil;
import com.pelvemex.mediasimply.msclient.view.PullRefreshLayout;
import com.pelvemex.mediasimply.msclient.view.TwoWayView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Receives completion callbacks from the album services through the three listener interfaces;
 * onServiceError ignores failures, so a failing album service just leaves its strip empty.
 */
public class MediaSimplyHomeActivity extends MenuSliderActivity implements  PhotoServiceListner, VideoServiceListner, VideoDetailServiceListner {

	private View homeScreenLayout;

	/**
	 * Null until the first type 2 success reads the stored "home" object;
	 * displayHomeScreenCategoryInfo checks it before building rows.
	 */
	private HomeFeedDetails homeDetails;

	private TableLayout mHomeCategoryList;




	private PullRefreshLayout swipeRefreshLayout;

	private View progressBar;

	/**
	 * Keyed by category name, so two categories with the same name leave only the later gallery in
	 * the map, and only mapped galleries get intercept updates.
	 */
	private HashMap<String, TwoWayView> horizontalListViews;


	LinearLayout mLayouthead_home;
	ImageView photosMore,videosMore;
	TwoWayView photoslist,videoslist;
	/**
	 * Null until onPhotoServiceCompleted; the photo item click handler indexes it by the clicked
	 * position.
	 */
	ArrayList<PhotoAlbumVO> photoAlbumArray;
	ArrayList<VideoAlbumVO> videoAlbumArray;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);
		Logger.debug("MediaSimplyHomeActivityonCreate");
		homeScreenLayout = findViewById(R.id.homeScreenLayout);
		swipeRefreshLayout = (PullRefreshLayout) findViewById(R.id.swipe_container);
		progressBar = findViewById(R.id.progressBar);
		horizontalListViews = new HashMap<String, TwoWayView>();
		mHomeCategoryList = (TableLayout) findViewById(R.id.HomeScreebRows);
		LinearLayout linear=(LinearLayout)findViewById(R.id.linear);

		LayoutInflater layoutInflater
				= (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and attached to the linear container at the end of this block.
		View albumsView = layoutInflater.inflate(R.layout.view_add_homeactivity, null);

		mLayouthead_home=(LinearLayout)albumsView.findViewById(R.id.layouthead_home);

		photoslist = (TwoWayView) albumsView.findViewById(R.id.photosview);
		videoslist = (TwoWayView) albumsView.findViewById(R.id.videosview);
		videosMore = (ImageView) albumsView.findViewById(R.id.videos_more);
		photosMore = (ImageView) albumsView.findViewById(R.id.photos_more);
		linear.addView(albumsView);


		photosMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in=new Intent(MediaSimplyHomeActivity.this,PhotosListActivity.class);
				startActivity(in);
			}
		});
		videosMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in=new Intent(MediaSimplyHomeActivity.this,VideosListActivity.class);
				startActivity(in);
			}
		});
		photoslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
				Intent in = new Intent(MediaSimplyHomeActivity.this,PhotoListDetailsActivity.class);
				// The position indexes the same list handed to PhotoAlbumListHomeAdapter, so the
				// clicked item and the extras match.
				in.putExtra("photoalbumId", photoAlbumArray.get(position).getAlbum_album_id());
				in.putExtra("albumName", photoAlbumArray.get(position).getAlbum_caption());
				startActivity(in);
			}
		});
		videoslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
				String videoAlbumId=videoAlbumArray.get(position).getAlbum_id();
				// Looks up the album's details; the result comes back in
				// onVideoDetailServiceListnerCompleted, which opens the detail screen.
				new VideoAlbumDetailService(MediaSimplyHomeActivity.this, MediaSimplyHomeActivity.this,
						videoAlbumId).process(MediaSimplyHomeActivity.this);
			}
		});

		// Both services get this activity as listener; their results arrive in
		// onPhotoServiceCompleted and onVideoServiceCompleted.
		PhotoAlbumService  photoService = new PhotoAlbumService(this,this);
		photoService.process(this);
		VideoAlbumService  videoService = new VideoAlbumService(this,this);
		videoService.process(this);

		// The first home request is not sent here because mService stays null until
		// onServiceConnected runs.
		Intent intentService = new Intent();
		intentService.setClass(this, NewsApiService.class);
		bindService(intentService, newsApiConnector, BIND_AUTO_CREATE);
		swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A pull before the service connects sends nothing, and only the timed spinner
				// reset below runs.
				if(mService != null) {
					try {
						mService.requestForMediaSimplyData("http://app.newsfeed.example/rest/api/YOUR_API_KEY//home.json",  2, true, mNewsEventListener);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				// Clears the spinner after 2000 ms whether or not a reply has come; a successful
				// reply clears it earlier through stopSwipeRefresh.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						swipeRefreshLayout.setRefreshing(false);

					}
				}, 2000);
			}
		});
		// Keep the horizontal galleries from intercepting touches while the finger is down
		homeScreenLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch(action){
				case MotionEvent.ACTION_DOWN:
					updateAllChildViews(true);
					break;
				case MotionEvent.ACTION_UP:
					updateAllChildViews(false);
					break;
				}
				// Passes the event on to the view's own handling and returns true, so this
				// listener consumes every touch on the layout.
				v.onTouchEvent(event);
				return true;
			}
		});

	}

	/**
	 * requestDisallowInterceptTouchEvent asks each gallery's ancestors not to intercept; true on
	 * ACTION_DOWN keeps a horizontal swipe inside the gallery, and false on ACTION_UP releases it.
	 */
	private void updateAllChildViews(boolean disallowIntercept) {
		for(TwoWayView list : horizontalListViews.values()){
			list.requestDisallowInterceptTouchEvent(disallowIntercept);
		}
	}

	/**
	 * Posts to the UI thread because it is called from the news listener callback. All rows are
	 * removed before rebuilding, so a refresh replaces categories rather than appending. With null
	 * data no rows are built, but the progress bar is still hidden and the layout shown.
	 */
	private void displayHomeScreenCategoryInfo() {
		Logger.debug("MediaSimplyHomeActivitydisplayHomeScreenCategoryInfo");
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (homeDetails != null && homeDetails.categories != null) {
					mHomeCategoryList.removeAllViews();
					for (Category category : homeDetails.categories) {
						TableRow row = new TableRow(MediaSimplyHomeActivity.this);
						row.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						row.addView(getRowView(category));
						mHomeCategoryList.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					}
				}
				homeScreenLayout.setBackgroundColor(getResources().getColor(R.color.list_background));
				progressBar.setVisibility(View.GONE);
				homeScreenLayout.setVisibility(View.VISIBLE);
				stopSwipeRefresh();

			}
		});
	}

	/**
	 * Expects mService to be connected. For category "12" and page 3 the URL ends in
	 * "/articles/12/3.json"; the request type is 6, and the reply goes to the adapter's listener,
	 * not mNewsEventListener.
	 */
	protected void requestForNextPage(String categoryId, int nextPage,
			INewsEventListener iNewsEventListener) {
		try {
			mService.requestForMediaSimplyData("http://app.newsfeed.example/rest/api/YOUR_API_KEY//articles/"
					+ categoryId + "/" + nextPage + ".json",  6, false, iNewsEventListener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * One instance is shared by every category gallery; each call reads that gallery's own
	 * HomeScreenGalleryAdapter.
	 */
	private TwoWayView.OnScrollListener onScrollGallery = new TwoWayView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(TwoWayView view, int scrollState) {
			// Image loading is paused while the gallery is moving
			switch (scrollState) {
			// State 0 resumes the shared image loader, states 1 and 2 pause it, and any other
			// value leaves it unchanged.
			case 0:
				MediaSimplyApp.imageLoader.resume();
				break;
			case 1:
				MediaSimplyApp.imageLoader.pause();
				break;
			case 2:
				MediaSimplyApp.imageLoader.pause();
				break;
			}
		}

		@Override
		public void onScroll(TwoWayView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			HomeScreenGalleryAdapter adapter = (HomeScreenGalleryAdapter) view.getAdapter();
			// Fires when the last item is visible: first 4, visible 3 and total 7 gives 4 + 3 ==
			// 7. firstVisibleItem != 0 skips lists that fit on screen without scrolling. The check
			// can pass on every scroll callback at the end, so only adapter.isMoreToLoad decides
			// whether a request is sent.
			if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && firstVisibleItem != 0){
				if(adapter.isMoreToLoad()){
					requestForNextPage(adapter.getCategoryId(), adapter.getNextPage(), adapter.getINewsEventListener());
				}
			}
			
		}
	};

	/**
	 * Builds one category row: header text, a "more" button and a horizontal article gallery that
	 * is registered for touch and scroll handling.
	 */
	private View getRowView(final Category category) {
		Logger.debug("MediaSimplyHomeActivitygetRowView " + category.name);
		View view = LayoutInflater.from(this).inflate(R.layout.home_screen_gallery_row, null);

		TextView text = (TextView) view.findViewById(R.id.categoryHeader);
		ImageView mNewsMore = (ImageView) view.findViewById(R.id.news_more);
		text.setText(category.name);
		view.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		TwoWayView gallery = (TwoWayView) view.findViewById(R.id.subListview);
		gallery.clearDisappearingChildren();
		gallery.setOnItemClickListener(onArticleSelect);
		// The category is stored as the tag so onArticleSelect can recover it from the
		// AdapterView.
		gallery.setTag(category);
		gallery.setOnScrollListener(onScrollGallery);
		horizontalListViews.put(category.name, gallery);
		ArrayList<Articles> articles = new ArrayList<Articles>();
		// Arrays.asList alone gives a fixed-size list; copying into an ArrayList gives the adapter
		// a resizable one. A null articles array throws here.
		articles.addAll(Arrays.asList(category.articles));
		HomeScreenGalleryAdapter adapter = new HomeScreenGalleryAdapter(this, 0, articles);
		adapter.setCategoryId(category.id);
		gallery.setAdapter(adapter);

		mNewsMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in=new Intent(MediaSimplyHomeActivity.this,NewsHighLightsActivity.class);
				in.putExtra("com.mediasimply.data.Category", category);
				startActivity(in);
			}
		});
		return view;
	}

	/**
	 * Null until onServiceConnected; requestForNextPage calls it without a null check.
	 */
	private INewsApiService mService = null;
	/**
	 * Becomes true only after the first home request is sent without a RemoteException.
	 */
	private boolean isServiceBound = false;
	private ServiceConnection newsApiConnector = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Only the flag is cleared; mService keeps the last proxy.
			isServiceBound = false;

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = INewsApiService.Stub.asInterface(service);
			Logger.debug("MediaSimplyHomeActivityonServiceConnected");
			try {

				// Type 2 is the only request type onRequestSuccess acts on, so this reply drives
				// the category rows.
				mService.requestForMediaSimplyData("http://app.newsfeed.example/rest/api/YOUR_API_KEY//home.json",  2, false, mNewsEventListener);
				isServiceBound = true;
			} catch (RemoteException e) {
				// isServiceBound stays false and no rows are built; the user only sees the failure
				// dialog.
				showAlertDialog(MediaSimplyHomeActivity.this, getResources().getString(R.string.warning), getResources().getString(R.string.failure_message), false);

			}

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with bindService in onCreate.
		unbindService(newsApiConnector);
	}

		

	private INewsEventListener mNewsEventListener = new INewsEventListener() {

		@Override
		public IBinder asBinder() {
			return null;
		}

		@Override
		public void onRequestSuccess(String response, int statuscode,
				int requestType) throws RemoteException {
			Logger.debug("MediaSimplyHomeActivityonRequestSuccess");
			// The response string is not parsed here; the categories come from the object stored
			// under "home". loadCategoryMenu runs on the callback thread, and only the row
			// building is posted to the UI thread.
			if (requestType == 2) {
				homeDetails = (HomeFeedDetails) FileUtil.readObject(MediaSimplyHomeActivity.this, "home");
				loadCategoryMenu(homeDetails.categories);
				displayHomeScreenCategoryInfo();
			}
		}

		@Override
		public void onFailure(String reason, int statuscode, int requestType)
				throws RemoteException {
			// Any failed request, whatever its type or status, shows the same no-network dialog,
			// posted to the UI thread.
			Logger.error("MediaSimplyHomeActivity: OnFailure " + reason);
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					showAlertDialog(MediaSimplyHomeActivity.this, getResources().getString(R.string.warning), getResources().getString(R.string.no_network_available), false);

				}
			});

		}
	};


	private AdapterView.OnItemClickListener onArticleSelect = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Logger.debug("MediaSimplyHomeActivityOnItemClickListener: pos " + position);
			// The adapter's full list and the category tag come from the clicked gallery itself,
			// so the single listener serves every row.
			ArrayList<Articles> articles = ((HomeScreenGalleryAdapter) parent.getAdapter()).getItemList();
			Category selectedCategory = (Category) parent.getTag();
			// Clicks at positions outside the article list are ignored.
			if (position < articles.size()) {
				Intent articleDetails = new Intent();
				articleDetails.setClass(MediaSimplyHomeActivity.this, ArticleDetailsActivity.class);
				articleDetails.putExtra("com.mediasimply.data.Category", selectedCategory);
				// Sends the whole article list plus the selected index and category name.
				articleDetails.putParcelableArrayListExtra("com.mediasimply.data.articles", articles);
				articleDetails.putExtra("category.selection", position);
				articleDetails.putExtra("category.selection.name",selectedCategory.name);
				startActivity(articleDetails);
			}
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onResume() {


		super.onResume();
	}

	@Override
	protected void onStart() {


		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Also called from displayHomeScreenCategoryInfo on the UI thread, so a reply ends the spinner
	 * before the 2000 ms timeout.
	 */
	private void stopSwipeRefresh(){
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onServiceError(int serviceid, String message) {
		
	}

	@Override
	public void onPhotoServiceCompleted() {
		// The album header is shown only once photo albums have arrived, so it stays hidden if
		// that service never completes.
		mLayouthead_home.setVisibility(View.VISIBLE);
		photoAlbumArray = new ArrayList<PhotoAlbumVO>();
		// Copies the shared list into a fresh one so the click handler and the adapter index the
		// same snapshot.
		photoAlbumArray.addAll(MediaSimplyConstants.getPhotoArrayList());
		photoslist.setAdapter(new PhotoAlbumListHomeAdapter(this, photoAlbumArray));
	}

	@Override
	public void onVideoServiceCompleted() {
		videoAlbumArray = new ArrayList<VideoAlbumVO>();
		// Same snapshot approach as the photo list; videoAlbumArray stays null before this, so
		// video clicks depend on this call.
		videoAlbumArray.addAll(MediaSimplyConstants.getVideoArrayList());
		videoslist.setAdapter(new VideoAlbumListHomeAdapter(this, videoAlbumArray));
	}

	@Override
	public void onVideoDetailServiceListnerCompleted(String url) {
		// The video id is the last path segment of the URL
		// The id is everything after the last slash: ".../videos/abc123" gives "abc123". With no
		// slash pos is -1 and the whole URL is kept; a trailing slash gives an empty id.
		int pos = url.lastIndexOf("/");
		String videoId = url.substring(pos + 1);
		// The extra is named videoalbumId but carries the id parsed from the detail URL.
		Intent in = new Intent(this,VideoListDetailActivity.class);
		in.putExtra("videoalbumId", videoId);
		startActivity(in);
		System.out.println("for getting video id:"+videoId);
		
	}

}
