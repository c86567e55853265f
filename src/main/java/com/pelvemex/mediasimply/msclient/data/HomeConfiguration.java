/*
 * Stores the home feed response. processObjects parses it into HomeFeedDetails with JSONHelper and
 * serializes the whole object into the private file "home". The finally block then reports success
 * with HTTP 200, or failure with code 204. A null parse and any exception both count as failure.
 * The fixed file name means each response replaces the previous one.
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
 * Parses a response into HomeFeedDetails, stores it in the private file "home", then calls the
 * listener once with final argument 2.
 */
public class HomeConfiguration
{
	private INewsEventListener listener;
	private String response;
	private Context context;
	final static String TAG = "[MEDIA_SIMPLY-DB-TRACE]==>> ";
	/**
	 * Not reset between calls, so after a failure the instance keeps reporting failure.
	 */
	boolean isException = false;

	public HomeConfiguration(String response, INewsEventListener listener, Context context)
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

			// HomeFeedDetails holds Category[], which holds Articles[]; all three are
			// Serializable, so the whole tree is written.
			HomeFeedDetails feed = JSONHelper.fromJson(this.response, HomeFeedDetails.class);

			if (feed != null)
			{
				// MODE_PRIVATE truncates the old "home" file before writing.
				try (FileOutputStream fos = this.context.openFileOutput("home", Context.MODE_PRIVATE))
				{
					ObjectOutputStream os = new ObjectOutputStream(fos);
					os.writeObject(feed);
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
					// Every failure gives the same reason text and code 204.
					listener.onFailure("Exception", 204, 2);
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
					// Passes the raw text, not the parsed feed; a RemoteException from the
					// listener is printed, not rethrown.
					listener.onRequestSuccess(response, HttpURLConnection.HTTP_OK, 2);
				}
				catch (RemoteException e1)
				{
					e1.printStackTrace();
				}
			}
			if(isException)
				Logger.debug(TAG + " Home Config Store Exception ===>>> " );
		}
	}
}
