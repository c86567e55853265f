/*
 * Lists the video albums and opens a video in two requests. onCreate starts VideoAlbumService, and
 * onVideoServiceCompleted binds a copy of the album list from MediaSimplyConstants. A tap starts
 * VideoAlbumDetailService for that album. Its URL callback takes the last path segment as the
 * video id and starts VideoListDetailActivity. onServiceError shows a non-cancelable no-network
 * alert.
 */
package com.pelvemex.mediasimply.msclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.activity.adapter.VideoAlbumListAdapter;
import com.pelvemex.mediasimply.msclient.constant.MediaSimplyConstants;
import com.pelvemex.mediasimply.msclient.data.VideoAlbumVO;
import com.pelvemex.mediasimply.msclient.server.VideoAlbumDetailService;
import com.pelvemex.mediasimply.msclient.server.VideoAlbumService;
import com.pelvemex.mediasimply.msclient.server.VideoDetailServiceListner;
import com.pelvemex.mediasimply.msclient.server.VideoServiceListner;

import java.util.ArrayList;

/**
 * All video albums in a list; tapping one looks up its video and opens it.
 */
public class VideosListActivity extends BaseActivity implements VideoServiceListner, VideoDetailServiceListner {

	private ListView mAlbumList;
	/**
	 * Null until onVideoServiceCompleted; rows exist only after that, so taps index a filled list.
	 */
	private ArrayList<VideoAlbumVO> videoAlbumArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAlbumList = new ListView(this);
		setContentView(mAlbumList);
		mAlbumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
				// The video screen opens from onVideoDetailServiceListnerCompleted.
				String videoAlbumId = videoAlbumArray.get(position).getAlbum_id();
				// Each tap builds a fresh service with this activity as both context and listener.
				new VideoAlbumDetailService(VideosListActivity.this, VideosListActivity.this,
						videoAlbumId).process(VideosListActivity.this);
			}
		});

		VideoAlbumService videoService = new VideoAlbumService(this, this);
		videoService.process(this);
	}

	@Override
	public void onServiceError(int errorCode, String errorMessage) {
		// The error details are dropped; the user sees one fixed message.
		showAlertDialog(this, getResources().getString(R.string.warning),
				getResources().getString(R.string.no_network_available), false);
	}

	@Override
	public void onVideoServiceCompleted() {
		// A new list each time, so a later service result does not change the list the adapter
		// holds.
		videoAlbumArray = new ArrayList<VideoAlbumVO>();
		videoAlbumArray.addAll(MediaSimplyConstants.getVideoArrayList());
		mAlbumList.setAdapter(new VideoAlbumListAdapter(this, videoAlbumArray));
	}

	@Override
	public void onVideoDetailServiceListnerCompleted(String url) {
		// The video id is the last path segment of the URL
		int pos = url.lastIndexOf("/");
		// Example: for ".../videos/42", pos is the index of the last "/", so videoId is "42". With
		// no "/" lastIndexOf gives -1 and the whole string is used. A trailing "/" gives an empty
		// id.
		String videoId = url.substring(pos + 1);
		Intent in = new Intent(this, VideoListDetailActivity.class);
		// VideoListDetailActivity appends this extra to its page URL.
		in.putExtra("videoalbumId", videoId);
		startActivity(in);
	}

}
