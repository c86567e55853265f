package com.pelvemex.mediasimply.msclient.util;

import android.graphics.Bitmap;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Util {

	/**
	 * The options the list adapters build: loading_image on failure, memory and disk caching,
	 * RGB_565 bitmaps.
	 */
	public static DisplayImageOptions getDisplayOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.loading_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
