/*
 * Backs a list of photo albums with one row per PhotoAlbumVO in the list given to the constructor,
 * showing its caption and a thumbnail fetched asynchronously through the app-wide image loader.
 * Rows follow the view-holder pattern: the layout is inflated and its child views looked up once,
 * cached in the row's tag, and reused when the list recycles the view. Item ids are simply
 * positions, so they shift whenever the backing list changes.
 */
package com.pelvemex.mediasimply.msclient.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbumVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class PhotoAlbumListAdapter extends BaseAdapter {

	private LayoutInflater inflator;
	private DisplayImageOptions options;
	Context context;
	PhotoAlbumVO photoalbumVO;
	ArrayList<PhotoAlbumVO> photo_album_arr;
	PhotoAlbumVO articlesVO;

	public PhotoAlbumListAdapter(Context context,
			ArrayList<PhotoAlbumVO> photo_album_arr) {
		this.context = context;
		this.photo_album_arr = photo_album_arr;
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Thumbnails are cached in memory and on disk and decoded as RGB_565, which uses two bytes
		// per pixel instead of four for ARGB_8888 and drops alpha; a failed load shows the
		// loading_image drawable.
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.loading_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return photo_album_arr.size();
	}

	@Override
	public PhotoAlbumVO getItem(int index) {
		return photo_album_arr.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an id identifies a row only for as long as the list keeps its
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		photoalbumVO = photo_album_arr.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.photos_row_view_item, null);
			holder = new ViewHolder();

			holder.articleDescription = (TextView) convertView
					.findViewById(R.id.photosDescription);

			holder.articleImage = (ImageView) convertView
					.findViewById(R.id.photosImage);

			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (photo_album_arr.size() == position) {
			holder.articleImage.setImageResource(8);
			holder.progressBar.setVisibility(View.VISIBLE);

		} else {
			// The progress bar is hidden explicitly on each bind because a recycled row may still
			// have it visible.
			holder.progressBar.setVisibility(View.GONE);
			PhotoAlbumVO album = photo_album_arr.get(position);
			holder.articleDescription.setText(album.getAlbum_caption());

			MediaSimplyApp.imageLoader.displayImage(album.getAlbum_thumb_url(),
					holder.articleImage, options);

		}

		return convertView;
	}

	private static class ViewHolder {
		ImageView articleImage;
		TextView articleDescription;
		ProgressBar progressBar;
	}

}
