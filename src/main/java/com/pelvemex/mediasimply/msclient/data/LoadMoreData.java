/*
 * Stores one page of a category's articles. processObjects parses the response into Category and
 * takes the category id and page from the URL's last two path segments. It serializes only the
 * articles array into the matching file, the name HomeScreenGalleryAdapter's listener reads back.
 * A null parse or any exception, including a URL with too few segments, reports failure.
 */
package com.pelvemex.mediasimply.msclient.data;

import android.content.Context;
import android.os.RemoteException;

import com.pelvemex.mediasimply.msclient.json.JSONHelper;
import com.pelvemex.mediasimply.msclient.logger.Logger;
import com.pelvemex.mediasimply.msclient.service.INewsEventListener;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;

/**
 * Parses one page of a category into Category and stores its articles in the private file
 * "load_more_<category id>_<page>", both taken from the URL
 * ".../articles/<category id>/<page>.json", then calls the listener once with final argument 6.
 */
public class LoadMoreData
{
	private INewsEventListener listener;
	private String response;
	private Context context;
	/**
	 * Must end in "<category id>/<page>.json" for the file name to match the adapter's read.
	 */
	private String url;
	final static String TAG = "[MEDIA_SIMPLY-DB-TRACE]==>> ";
	boolean isException = false;

	public LoadMoreData(String response, INewsEventListener listener, Context context, String url)
	{
		this.response = response;
		this.listener = listener;
		this.context = context;
		this.url = url;

	}

	public void processObjects()
	{
		try
		{
			Logger.debug(getClass(), "Constructing response string" + this.response);

			Category feed = JSONHelper.fromJson(this.response, Category.class);

			if (feed != null)
			{
				// Example: ".../articles/17/3.json" gives path[length-2] "17" and path[length-1]
				// "3.json", so the file is "load_more_17_3".
				String[] path = this.url.split("/");
				String categoryId = path[path.length - 2];
				String page = path[path.length - 1].replace(".json", "");
				try (FileOutputStream fos = this.context.openFileOutput("load_more_" + categoryId + "_" + page, Context.MODE_PRIVATE))
				{
					ObjectOutputStream os = new ObjectOutputStream(fos);
					// writeObject accepts null, so a page without an articles field still reports
					// success.
					os.writeObject(feed.articles);
					os.close();
				}
			}
			else
			{
				isException = true;
			}
		}
		catch (Exception e)
		{
			isException = true;
		}
		finally
		{
			if(isException)
			{
				try
				{
					// Request id 6 on failure too; the adapter's listener stops paging on any
					// failure.
					listener.onFailure("Exception", 204, 6);
				}
				catch (RemoteException e1)
				{
					e1.printStackTrace();
				}
			}
			else
			{
				try
				{
					// The adapter's listener ignores the response, status and id, and reads the
					// stored file instead.
					listener.onRequestSuccess(response, HttpURLConnection.HTTP_OK, 6);
				}
				catch (RemoteException e1)
				{
					e1.printStackTrace();
				}
			}
			if(isException)
				Logger.debug(TAG + " Load More Store Exception ===>>> " );
		}
	}
}
