/*
 * Pages through the photos of one album in a ViewPager, with a current / total counter in the
 * action bar. onCreate reads the album id and name, sets up the bar, and starts PhotoDetailService
 * with this activity as its listener. On completion the photo list is read from
 * MediaSimplyConstants and used for the counters and the pager adapter, and page changes update
 * the current-page label. Sharing sends the URL of the photo that label points to, and a service
 * error shows a no-network alert.
 */
package com.pelvemex.mediasimply.msclient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.activity.adapter.ViewPagerAdapter;
import com.pelvemex.mediasimply.msclient.constant.MediaSimplyConstants;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbumDetailVO;
import com.pelvemex.mediasimply.msclient.server.PhotoDetailService;
import com.pelvemex.mediasimply.msclient.server.PhotoDetailServiceListner;
import com.pelvemex.mediasimply.msclient.view.PagerScrollView;

import java.util.ArrayList;

public class PhotoListDetailsActivity extends BaseActivity implements
		PhotoDetailServiceListner {
	PagerScrollView pageListener;
	ViewPager myPager;
	protected ActionBar mActionBar;
	private int currentPos = 0;
	String photoAlbumId, currentImageUrl,albumName;
	int defaultpageNumber = 1;
	ArrayList<PhotoAlbumDetailVO> photoDetailArray;
	public int currentPage = 1;
	TextView pageNumber_txt, totalNumber_txt, slashTxt;
	ImageView shareImage;
	private TextView mPhotoAlbumTitle;
	ProgressBar mProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_details);
		myPager = (ViewPager) findViewById(R.id.reviewpager);
		mPhotoAlbumTitle = (TextView) findViewById(R.id.photoAlbumTitle);
		mProgressBar=(ProgressBar)findViewById(R.id.progressBar_phd);
		Intent in = getIntent();
		// Both extras must be present, because getExtras is used without a null check.
		photoAlbumId = in.getExtras().getString("photoalbumId");
		albumName = in.getExtras().getString("albumName");
		
		mActionBar = getSupportActionBar();
		mActionBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(234, 39,94)));
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM| ActionBar.DISPLAY_HOME_AS_UP);
		mActionBar.setDisplayShowHomeEnabled(true);
		mActionBar.setDisplayUseLogoEnabled(false);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setIcon(R.drawable.filmy_filmy_logo_topbar);
		// myPager is passed only for layout parameters; attach is false, and the view is set as
		// the custom action bar view below.
		View actionBarHeader = LayoutInflater.from(this).inflate(
				R.layout.action_bar_pager, myPager, false);
		pageNumber_txt = (TextView) actionBarHeader
				.findViewById(R.id.pageNumber);
		totalNumber_txt = (TextView) actionBarHeader
				.findViewById(R.id.totalNumber);
		slashTxt = (TextView) actionBarHeader
				.findViewById(R.id.slashName);
		// The slash stays hidden until the album loads, so an unloaded bar shows no counter.
		slashTxt.setVisibility(View.GONE);

		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		mActionBar.setCustomView(actionBarHeader, params);

		// The activity is passed both as a context and as the PhotoDetailServiceListner that
		// receives completion or error.
		new PhotoDetailService(this, this,photoAlbumId).process(this);


		myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
				
				}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int selectedPage) {
				// The pager index starts at 0 and the label starts at 1; for example, page 0 shows
				// "1".
				currentPage = selectedPage;
				int showpageNumber = currentPage + 1;
				pageNumber_txt.setText(String.valueOf(showpageNumber));
			}

		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_bar_share, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.actionBarRightShare:
			// Nothing to share until the album has loaded at least one photo.
			if (photoDetailArray == null || photoDetailArray.isEmpty())
				break;
			// The index comes from the label text, not from currentPage; for example, label "3"
			// selects photoDetailArray index 2.
			int pageIndex = Integer.parseInt(pageNumber_txt.getText()
					.toString()) - 1;
			currentImageUrl = photoDetailArray.get(pageIndex).getImage_url();
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, currentImageUrl);
			startActivity(Intent.createChooser(sharingIntent, "Share link!"));
			break;
		}
		// Calls the superclass for every item, including after handling one here.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onServiceError(int errorCode, String errorMessage) {
		// Posted to the UI thread so the dialog is built there, whatever thread reports the error.
		PhotoListDetailsActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				PhotoListDetailsActivity.this.showAlertDialog(
						PhotoListDetailsActivity.this,
						getResources().getString(R.string.warning),
						getResources().getString(R.string.no_network_available),
						false);
			}
		});
	}

	@Override
	public void onPhotoDetailServiceListnerCompleted() {
		// The completion callback carries no data, so the photos are read from the shared list in
		// MediaSimplyConstants.
		photoDetailArray = MediaSimplyConstants.getPhotoArrayDetailList();
		slashTxt.setVisibility(View.VISIBLE);
		mPhotoAlbumTitle.setText(albumName);
		totalNumber_txt.setText(String.valueOf(photoDetailArray.size()));
		// Starts at 1 to match the pager opening on index 0; an empty album shows 0.
		pageNumber_txt.setText(String.valueOf(photoDetailArray.isEmpty() ? 0 : defaultpageNumber));
		mProgressBar.setVisibility(View.GONE);
		// The adapter is set last, after the counters and title are filled.
		ViewPagerAdapter adapter = new ViewPagerAdapter(this,photoDetailArray);
		myPager.setAdapter(adapter);
	
	}

}
