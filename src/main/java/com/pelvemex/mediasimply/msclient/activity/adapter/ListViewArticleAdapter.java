/*
 * Binds articles to rows with title, description and image, using a view holder and the shared
 * image loader. It has no loading row: the count stays the list size. isMoreToLoad is only a flag
 * kept for callers and changed by update and setisMoreToLoad.
 */
package com.pelvemex.mediasimply.msclient.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.Articles;
import com.pelvemex.mediasimply.msclient.view.ArticleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * Article rows of a category screen: title, description and image. Pages are appended with update.
 */
public class ListViewArticleAdapter extends ArrayAdapter<Articles> {

	private LayoutInflater inflator;
	private DisplayImageOptions options;
	/**
	 * Starts true; it does not affect getCount or getView.
	 */
	private boolean isMoreToLoad;
	private ArrayList<Articles> items;

	public ListViewArticleAdapter(Context context, int textViewResourceId,
			ArrayList<Articles> articles) {
		super(context, textViewResourceId, articles);
		// The same list the ArrayAdapter base holds, so articles appended by update are counted.
		items = articles;
		inflator = LayoutInflater.from(context);
		// Only failed loads get the placeholder; no image is set for the loading or empty-URI
		// cases.
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.loading_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		isMoreToLoad = true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			// Passing parent with attachToRoot false applies the row layout's params without
			// adding the row to the list.
			convertView = inflator.inflate(R.layout.article_item_row, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.articleTitle);
			holder.description = (TextView) convertView
					.findViewById(R.id.categoryArticleDescription);
			holder.imageView = (ArticleImageView) convertView
					.findViewById(R.id.articleImageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every position is an article, since no extra cell is counted.
		Articles article = items.get(position);
		holder.title.setText(article.title);
		holder.description.setText(article.description);
		MediaSimplyApp.imageLoader.displayImage(article.image_url,
				holder.imageView, options);

		return convertView;
	}

	/**
	 * Appends a page of articles. A null or empty page means there is nothing more to load.
	 */
	public void update(ArrayList<Articles> articles) {
		// Example: a page of 20 grows the list by 20. An empty page adds nothing and sets the flag
		// false. Later non-empty pages still append but leave it false.
		if (articles == null || articles.isEmpty()) {
			isMoreToLoad = false;
		} else {
			items.addAll(articles);
		}
		// Runs in both branches so the list redraws either way.
		notifyDataSetChanged();
	}

	public void setisMoreToLoad(boolean isMoreToLoad) {
		this.isMoreToLoad = isMoreToLoad;
	}

	public boolean isMoreToLoad() {
		return isMoreToLoad;
	}

	public ArrayList<Articles> getArticles() {
		return items;
	}

	private static class ViewHolder {
		ArticleImageView imageView;
		TextView title;
		TextView description;
	}
}
