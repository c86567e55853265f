/*
 * Parses a JSON response into MetaData and writes its details object with Java serialization to
 * the app-private file metadata, replacing any earlier copy. processObjects is the only entry
 * point, and it reports to the listener once, from its finally block. If parsing gave null or any
 * step threw, it calls onFailure with code 204; otherwise it calls onRequestSuccess with the raw
 * response and 200. Both calls are tagged with 1.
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

public class MetaDataConfiguration
{
	private INewsEventListener listener;
	private String response;
	private Context context;
	final static String TAG = "[MEDIA_SIMPLY-DB-TRACE]==>> ";
	/**
	 * Set on any failure and never cleared, so once a call fails, every later processObjects call
	 * on this object also reports failure.
	 */
	boolean isException = false;

	public MetaDataConfiguration(String response, INewsEventListener listener, Context context)
	{
		this.response = response;
		this.listener = listener;
		this.context = context;

	}

	public void processObjects()
	{
		try
		{
			Logger.debug(getClass(), "Constructing response string" + this.response);

			MetaData feed = JSONHelper.fromJson(this.response, MetaData.class);

			if (feed != null)
			{
				try (FileOutputStream fos = this.context.openFileOutput("metadata", Context.MODE_PRIVATE))
				{
					ObjectOutputStream os = new ObjectOutputStream(fos);
					os.writeObject(feed.details);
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
					listener.onFailure("Exception", 204, 1);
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
					listener.onRequestSuccess(response, HttpURLConnection.HTTP_OK, 1);
				}
				catch (RemoteException e1)
				{
					e1.printStackTrace();
				}
			}
			if(isException)
				Logger.debug(TAG + " MetaData Config Store Exception ===>>> " );
		}
	}
}
