/*
 * Binds articles to thumbnail cells and pages in more articles for one category. A caller checks
 * isMoreToLoad and takes getNextPage, which marks a request running, then hands
 * getINewsEventListener to the page request. On success the listener reads the stored page for
 * mCurrentPage + 1. On the main thread it appends that page and advances, or stops paging when
 * nothing was read. getCount adds a spinner cell while paging is possible.
 */
package com.pelvemex.mediasimply.msclient.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.Articles;
import com.pelvemex.mediasimply.msclient.service.INewsEventListener;
import com.pelvemex.mediasimply.msclient.util.FileUtil;
import com.pelvemex.mediasimply.msclient.view.ArticleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Article thumbnails of one category strip. While more pages can load, a loading cell follows the
 * last article; page 1 is the list given to the constructor.
 */
public class HomeScreenGalleryAdapter extends ArrayAdapter<Articles> {

	private LayoutInflater inflator;
	private DisplayImageOptions options;
	/**
	 * Cleared by a failure, a null page read, or setIsPaginationSupported(false); only that setter
	 * turns it back on.
	 */
	private boolean isMoreToLoad;
	/**
	 * Set by getNextPage and cleared only by the listener callbacks, so isMoreToLoad() offers one
	 * page request at a time.
	 */
	private boolean isLoading;
	/**
	 * Last page appended; page 1 is the constructor's list, so the first request is for page 2.
	 */
	private int mCurrentPage;
	private Context mContext;
	private String mCategoryId;
	private Typeface mVerdana = null;
	private ArrayList<Articles> items;

	public HomeScreenGalleryAdapter(Context context, int textViewResourceId,
			ArrayList<Articles> articles) {
		super(context, textViewResourceId, articles);
		// The caller's list itself is kept, and the base adapter holds the same reference;
		// appended pages go into it.
		items = articles;
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Loading, empty-URI and failed images all show the same placeholder; RGB_565 uses two
		// bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		isMoreToLoad = true;
		mCurrentPage = 1;
		mContext = context;
		mVerdana = Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf");
	}

	@Override
	public int getCount() {
		// one more for the loading cell
		return isMoreToLoad ? items.size() + 1 : items.size();
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			// With a null parent, layout attributes on the XML root are not applied.
			convertView = inflator.inflate(R.layout.home_screen_thumb_item,
					null);
			holder = new ViewHolder();

			holder.articleDescription = (TextView) convertView
					.findViewById(R.id.articleDescription);
			holder.articleDescription.setTypeface(mVerdana);

			holder.articleImage = (ArticleImageView) convertView
					.findViewById(R.id.articleImage);

			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);

			// The holder spares the findViewById lookups when a cell is recycled.
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The extra cell from getCount; text and image are cleared so a recycled cell shows no old
		// article.
		if (items.size() == position) {
			holder.articleDescription.setText(null);
			holder.articleImage.setImageDrawable(null);
			holder.progressBar.setVisibility(View.VISIBLE);

		} else {

			// Hides the spinner a recycled loading cell may still show.
			holder.progressBar.setVisibility(View.GONE);
			Articles article = items.get(position);
			holder.articleDescription.setText(article.title);

			MediaSimplyApp.imageLoader.displayImage(
					article.image_url, holder.articleImage, options);

		}

		return convertView;
	}

	public void setCategoryId(String categoryId) {
		mCategoryId = categoryId;
	}

	public String getCategoryId() {
		return mCategoryId;
	}

	/**
	 * False while a page request runs and once paging has stopped.
	 */
	public boolean isMoreToLoad() {
		return isMoreToLoad && !isLoading;
	}

	/**
	 * Marks a page request as running and returns the page after the last one loaded.
	 */
	public int getNextPage() {
		// isLoading stays set even if the caller never starts a request; only the listener
		// callbacks clear it.
		isLoading = true;
		return mCurrentPage + 1;
	}

	public ArrayList<Articles> getItemList() {
		return items;
	}

	// Without pagination there is no loading cell and no page request.
	public void setIsPaginationSupported(boolean isPaginationSupported) {
		isMoreToLoad = isPaginationSupported;
	}

	public INewsEventListener getINewsEventListener() {
		return mNewsEventListener;
	}

	/**
	 * Any state change is posted to the main looper, so items, flags and notifyDataSetChanged are
	 * touched on the same thread as getView and getCount.
	 */
	private INewsEventListener mNewsEventListener = new INewsEventListener() {

		@Override
		public IBinder asBinder() {
			// With no binder behind it, this listener can only be called directly in the same
			// process.
			return null;
		}

		@Override
		public void onRequestSuccess(String response, int statuscode,
				int requestID) throws RemoteException {
			// The page was stored under "load_more_<category id>_<page>" before this call.
			final Articles[] nextArticles = (Articles[]) FileUtil.readObject(
					mContext, "load_more_" + mCategoryId + "_" + (mCurrentPage + 1));
			// The file is read on the callback's thread; only the list update is posted.
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					isLoading = false;
					// A null result ends paging without advancing the page.
					if (nextArticles == null) {
						isMoreToLoad = false;
					} else {
						// An empty array appends nothing but still advances the page and leaves
						// paging on.
						items.addAll(Arrays.asList(nextArticles));
						mCurrentPage++;
					}
					// Refreshes getCount, so the spinner cell disappears once paging ends.
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public void onFailure(String reason, int errorCode, int requestID)
				throws RemoteException {
			// e.g. the 404 past the last page: stop paging
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					isLoading = false;
					isMoreToLoad = false;
					notifyDataSetChanged();
				}
			});
		}
	};

	private static class ViewHolder {
		ArticleImageView articleImage;
		TextView articleDescription;
		ProgressBar progressBar;
	}
}
