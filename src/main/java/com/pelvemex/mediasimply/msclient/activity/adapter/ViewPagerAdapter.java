/*
 * Pages through a photo album's detail images with one page per PhotoAlbumDetailVO, each showing a
 * caption and the full image loaded by the shared image loader. The pager creates pages through
 * instantiateItem and removes them through destroyItem; the page view itself is the key object
 * handed back to the pager, which isViewFromObject then matches by identity. Image loading uses
 * power-of-two subsampling and RGB_565 to limit the memory used by large photos.
 */
package com.pelvemex.mediasimply.msclient.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbumDetailVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

	private LayoutInflater inflator;
	Context context;
	PhotoAlbumDetailVO photoalbumVO;
	ArrayList<PhotoAlbumDetailVO> photo_album_arr;
	private DisplayImageOptions options;
	public ViewPagerAdapter(Context context,ArrayList<PhotoAlbumDetailVO> photo_album_arr) {

		this.context = context;
		this.photo_album_arr = photo_album_arr;
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A placeholder shows both while a load is running and on failure. IN_SAMPLE_POWER_OF_2
		// decodes with an inSampleSize that is a power of two, and EXIF orientation is ignored.
		// new Handler() binds to the Looper of the thread that runs this constructor, so that
		// thread must have one, as the main thread does.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image)
				.cacheInMemory(true).cacheOnDisk(true)
				.resetViewBeforeLoading(false)
				.extraForDownloader(photo_album_arr)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.displayer(new SimpleBitmapDisplayer())
				.considerExifParams(false).handler(new Handler())
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return photo_album_arr.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object object) {
		// Identity comparison works because instantiateItem returns the inflated page view itself
		// as the key.
		return v == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View itemView = null;
		ViewHolder holder = null;
		if (itemView == null) {

			// attachToRoot is false because PagerAdapter expects the adapter to add the page to
			// the container itself, which happens once the content is bound.
			itemView = inflator.inflate(R.layout.page_view_layout, container, false);

			holder = new ViewHolder();

			holder.title = (TextView) itemView.findViewById(R.id.pager_viewText);

			holder.progress = (ProgressBar) itemView
					.findViewById(R.id.progressBar1);

			holder.image_view = (ImageView) itemView
					.findViewById(R.id.pager_viewImage);

			holder.progress.setVisibility(View.VISIBLE);

			itemView.setTag(holder);

		} else {

			holder = (ViewHolder) itemView.getTag();

		}

		if (photo_album_arr.size() == position) {
			holder.image_view.setVisibility(View.GONE);
			holder.progress.setVisibility(View.VISIBLE);
		} else {
			holder.progress.setVisibility(View.GONE);
			photoalbumVO = photo_album_arr.get(position);
			holder.title.setText(photoalbumVO.getCaption());
			MediaSimplyApp.imageLoader.displayImage(
					photoalbumVO.getImage_url(), holder.image_view,
					options);
			// The page must be added to the container to become visible; destroyItem later removes
			// this same view.
			container.addView(itemView);
		}

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the View that instantiateItem returned, so the cast holds for the pages
		// that method adds.
		container.removeView((View) object);
	}

	private static class ViewHolder {
		TextView title, pageno;
		ProgressBar progress;
		ImageView image_view;
	}

}
