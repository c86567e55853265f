/*
 * Backs a list of video albums, one row per VideoAlbumVO, showing each album's description and a
 * thumbnail loaded through the shared image loader. There is no view holder: convertView is reused
 * when the list offers one, but the child views are looked up by id on every bind. Item ids are
 * the positions.
 */
package com.pelvemex.mediasimply.msclient.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbumVO;
import com.pelvemex.mediasimply.msclient.data.VideoAlbumVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class VideoAlbumListAdapter extends BaseAdapter {

	private LayoutInflater inflator;
	private DisplayImageOptions options;
	Context context;
	VideoAlbumVO videoalbumVO;
	ArrayList<VideoAlbumVO> video_album_arr;
	PhotoAlbumVO articlesVO;

	public VideoAlbumListAdapter(Context context,
			ArrayList<VideoAlbumVO> video_album_arr) {
		this.context = context;
		this.video_album_arr = video_album_arr;
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Thumbnails are cached in memory and on disk and decoded as RGB_565; loading_image is
		// shown only if loading fails.
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.loading_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return video_album_arr.size();
	}

	@Override
	public VideoAlbumVO getItem(int index) {
		return video_album_arr.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		videoalbumVO = video_album_arr.get(position);
		if (convertView == null)
			convertView = inflator.inflate(R.layout.videos_row_view_item, parent, false);
		if (convertView != null) {
			TextView description = (TextView) convertView.findViewById(R.id.videoDescription);
			// The description is read from the list again by position, giving the same element
			// that was just stored in videoalbumVO.
			description.setText(video_album_arr.get(position).getDescription());
		}
		ImageView image_view = (ImageView)convertView.findViewById(R.id.videoImage); 
			// A layout without a videoImage view just gets no thumbnail instead of throwing.
			if(image_view != null)
				MediaSimplyApp.imageLoader.displayImage(video_album_arr.get(position).getThumb_url(), image_view, options);
		return convertView;
		}
	
	public void setLayoutParams(FrameLayout.LayoutParams rparams) {

	}
}
