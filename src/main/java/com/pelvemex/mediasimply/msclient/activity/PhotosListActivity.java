/*
 * Lists the photo albums in a plain ListView. onCreate starts PhotoAlbumService with this activity
 * as its listener. onPhotoServiceCompleted copies the album list held in MediaSimplyConstants and
 * binds it to the view. A tap starts PhotoListDetailsActivity with that album's id and caption.
 */
package com.pelvemex.mediasimply.msclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.activity.adapter.PhotoAlbumListAdapter;
import com.pelvemex.mediasimply.msclient.constant.MediaSimplyConstants;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbumVO;
import com.pelvemex.mediasimply.msclient.server.PhotoAlbumService;
import com.pelvemex.mediasimply.msclient.server.PhotoServiceListner;

import java.util.ArrayList;

/**
 * All photo albums in a list; tapping one opens its photos.
 */
public class PhotosListActivity extends BaseActivity implements PhotoServiceListner {

	private ListView mAlbumList;
	/**
	 * Null until onPhotoServiceCompleted runs; the list has no rows before then, so the click
	 * listener cannot index into it early.
	 */
	private ArrayList<PhotoAlbumVO> photoAlbumArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAlbumList = new ListView(this);
		setContentView(mAlbumList);
		mAlbumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
				Intent in = new Intent(PhotosListActivity.this, PhotoListDetailsActivity.class);
				// Both extras are read from the same position, so id and caption always belong to
				// one album.
				in.putExtra("photoalbumId", photoAlbumArray.get(position).getAlbum_album_id());
				in.putExtra("albumName", photoAlbumArray.get(position).getAlbum_caption());
				startActivity(in);
			}
		});

		// The request starts as soon as the view exists; results arrive only through the two
		// callbacks below.
		PhotoAlbumService photoService = new PhotoAlbumService(this, this);
		photoService.process(this);
	}

	@Override
	public void onServiceError(int errorCode, String errorMessage) {
		// errorCode and errorMessage are ignored; every failure shows the same no-network text.
		showAlertDialog(this, getResources().getString(R.string.warning),
				getResources().getString(R.string.no_network_available), false);
	}

	@Override
	public void onPhotoServiceCompleted() {
		// a copy, so the adapter does not hold the list kept in MediaSimplyConstants
		photoAlbumArray = new ArrayList<PhotoAlbumVO>();
		// Relies on the service having stored its list first; addAll needs a non-null collection.
		photoAlbumArray.addAll(MediaSimplyConstants.getPhotoArrayList());
		mAlbumList.setAdapter(new PhotoAlbumListAdapter(this, photoAlbumArray));
	}

}
