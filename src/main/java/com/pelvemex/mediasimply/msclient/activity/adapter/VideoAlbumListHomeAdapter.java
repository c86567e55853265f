/*
 * Builds home-screen tiles for video albums, one per VideoAlbumVO, showing the album caption
 * rather than its description, plus a thumbnail loaded by the shared image loader. getView
 * inflates a fresh video_screen_thumb_item view on every call and ignores convertView, so no text
 * or image from another position can carry over into a tile. Count, items and position-based ids
 * come from the list passed to the constructor.
 */
package com.pelvemex.mediasimply.msclient.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.PhotoAlbumVO;
import com.pelvemex.mediasimply.msclient.data.VideoAlbumVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class VideoAlbumListHomeAdapter extends BaseAdapter {

	private LayoutInflater inflator;
	private DisplayImageOptions options;
	Context context;
	VideoAlbumVO videoalbumVO;
	ArrayList<VideoAlbumVO> video_album_arr;
	PhotoAlbumVO articlesVO;

	public VideoAlbumListHomeAdapter(Context context,
			ArrayList<VideoAlbumVO> video_album_arr) {
		this.context = context;
		this.video_album_arr = video_album_arr;
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Images are cached in memory and on disk and decoded as RGB_565; loading_image replaces
		// only a failed load.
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
		// With a null root, the layout params declared on the XML root are not applied relative to
		// the list.
		View vi=inflator.inflate(R.layout.video_screen_thumb_item, null);
		videoalbumVO = video_album_arr.get(position);
		
		if (vi != null) {
				TextView title = (TextView) vi.findViewById(R.id.videoDescription);
				// The caption is looked up by position again, which yields the same element held
				// in videoalbumVO.
				title.setText(video_album_arr.get(position).getCaption());
			}
		ImageView image_view = (ImageView)vi.findViewById(R.id.videoImage); 
			// If the layout has no videoImage view, the tile is returned without a thumbnail.
			if(image_view != null)
				MediaSimplyApp.imageLoader.displayImage(video_album_arr.get(position).getThumb_url(), image_view, options);
		return vi;
		}
}
