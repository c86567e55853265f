/*
 * Shows PhotoAlbums entries as tiles with a caption in Verdana and a thumbnail in an
 * ArticleImageView, reusing the home_screen_thumb_item layout. Count and item lookup are inherited
 * from ArrayAdapter over the same list that is also kept in items, so getView indexes the same
 * data the adapter reports. The font is loaded once in the constructor and applied only when a row
 * is first inflated, because recycled rows already carry it.
 */
package com.pelvemex.mediasimply.msclient.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbums;
import com.pelvemex.mediasimply.msclient.view.ArticleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class PhotosListAdapter extends ArrayAdapter<PhotoAlbums> {

	private LayoutInflater inflator;
	private DisplayImageOptions options;
	private boolean isMoreToLoad;
	private int count, mCurrentPage;
	private Context mContext;
	private String mCategoryId;
	private Typeface mVerdana = null;
	private ArrayList<PhotoAlbums> items;

	public PhotosListAdapter(Context context, int textViewResourceId,
			ArrayList<PhotoAlbums> photosList) {
		super(context, textViewResourceId, photosList);
		items = photosList;
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Unlike the album adapters, these options show loading_image while a load is in progress,
		// for an empty URI, and on failure, so a recycled tile shows the placeholder instead of
		// the previous album's picture until the new one arrives.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		isMoreToLoad = true;
		mCurrentPage = 1;
		mContext = context;
		// The font is read from assets once per adapter instance rather than once per row.
		mVerdana = Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf");
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.home_screen_thumb_item,
					null);
			holder = new ViewHolder();

			holder.articleDescription = (TextView) convertView
					.findViewById(R.id.articleDescription);
			// The typeface is set only here because it stays on the TextView when the row is
			// recycled.
			holder.articleDescription.setTypeface(mVerdana);

			// The layout's articleImage must actually be an ArticleImageView, or this cast throws
			// ClassCastException.
			holder.articleImage = (ArticleImageView) convertView
					.findViewById(R.id.articleImage);

			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (items.size() == position) {
			holder.articleImage.setImageResource(8);
			holder.progressBar.setVisibility(View.VISIBLE);

		} else {

			// The progress bar is reset on every bind because the holder may come from a row where
			// it was visible.
			holder.progressBar.setVisibility(View.GONE);
			PhotoAlbums album = items.get(position);
			holder.articleDescription.setText(album.caption);

			MediaSimplyApp.imageLoader.displayImage(
					album.thumb_url, holder.articleImage, options);

		}

		return convertView;
	}

	private static class ViewHolder {
		ArticleImageView articleImage;
		TextView articleDescription;
		ProgressBar progressBar;
	}


	

}
