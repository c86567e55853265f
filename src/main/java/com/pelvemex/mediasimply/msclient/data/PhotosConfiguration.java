/*
 * Works the same way as MetaDataConfiguration but uses the Albums type, the file photos and tag 9.
 * processObjects is the single entry point. Its finally block chooses between onFailure with code
 * 204 and onRequestSuccess with the raw response and 200. A null parse result is treated the same
 * as a thrown exception.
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
 * Parses a response into Albums, stores its details in the private file "photos", then calls the
 * listener once with final argument 9.
 */
public class PhotosConfiguration 
{

	private INewsEventListener listener;
	private String response;
	private Context context;
	final static String TAG = "[MEDIA_SIMPLY-DB-TRACE]==>> ";
	/**
	 * Never reset, so a second processObjects call after a failure also reports failure.
	 */
	boolean isException = false;

	public PhotosConfiguration(String response, INewsEventListener listener, Context context)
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

			Albums feed = JSONHelper.fromJson(this.response, Albums.class);
			System.out.println("for response coming:"+response);

			if (feed != null)
			{
				// MODE_PRIVATE replaces any earlier photos file. If writeObject throws,
				// try-with-resources still closes the file stream, and the catch below marks the
				// failure.
				try (FileOutputStream fos = this.context.openFileOutput("photos", Context.MODE_PRIVATE))
				{
					ObjectOutputStream os = new ObjectOutputStream(fos);
					os.writeObject(feed.details);
					os.close();
				}
				System.out.println("for feed details :"+feed.details);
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
					listener.onFailure("Exception", 204, 9);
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
					listener.onRequestSuccess(response, HttpURLConnection.HTTP_OK, 9);
				}
				catch (RemoteException e1)
				{
					e1.printStackTrace();
				}
			}
			if(isException)
				Logger.debug(TAG + " Photos Config Store Exception ===>>> " );
		}
	}
}
