/*
 * Supplies photo album tiles for a home-screen list, one per PhotoAlbumVO, each showing the album
 * caption and a thumbnail loaded asynchronously by the shared image loader into the
 * home_screen_thumb_item layout. The row views are found once at inflation and kept in a holder
 * stored as the view's tag, so recycled rows skip the lookups. Count and items come straight from
 * the list given to the constructor, and ids are the positions.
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

public class PhotoAlbumListHomeAdapter extends BaseAdapter {

	private LayoutInflater inflator;
	private DisplayImageOptions options;
	Context context;
	PhotoAlbumVO photoalbumVO;
	ArrayList<PhotoAlbumVO> photo_album_arr;
	PhotoAlbumVO articlesVO;

	public PhotoAlbumListHomeAdapter(Context context,
			ArrayList<PhotoAlbumVO> photo_album_arr) {
		this.context = context;
		this.photo_album_arr = photo_album_arr;
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Images are kept in both the memory and the disk cache and decoded as RGB_565, halving
		// memory per pixel compared with ARGB_8888 at the cost of transparency; loading_image
		// appears only when a load fails.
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
		// A position doubles as the id, so the id of an album changes if items are inserted before
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		photoalbumVO = photo_album_arr.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.home_screen_thumb_item, null);
			holder = new ViewHolder();

			holder.articleDescription = (TextView) convertView
					.findViewById(R.id.articleDescription);

			holder.articleImage = (ImageView) convertView
					.findViewById(R.id.articleImage);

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
			// The bar must be set to GONE on every bind since the holder may come from a row that
			// left it visible.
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
