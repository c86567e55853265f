package com.pelvemex.mediasimply.msclient.app;

import android.app.Application;

import com.pelvemex.mediasimply.msclient.data.MetadataInfo;
import com.pelvemex.mediasimply.msclient.database.MediaSimplyDataHelper;
import com.pelvemex.mediasimply.msclient.process.Process;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MediaSimplyApp extends Application {
	/**
	 * Set by the splash screen once the metadata is stored.
	 */
	public static MetadataInfo mMetaDataInfo;
	public static ImageLoader imageLoader;
	public static MediaSimplyDataHelper mdb;
	private static MediaSimplyApp application;
	/**
	 * Parses and stores responses, one at a time, apart from the service's request worker.
	 */
	private static Process databaseProcess;

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		mdb = new MediaSimplyDataHelper(this);
		databaseProcess = new Process();
	}

	public static MediaSimplyApp getApplication() {
		return application;
	}

	public static Process getMediaSimplyDatabaseProcess() {
		return databaseProcess;
	}
}
