/*
 * Turns one article response into a stored ArticleFeedDetails. processObjects parses with
 * JSONHelper and serializes the result into a private file whose name is the article id. Its
 * finally block reports the outcome. A null parse counts as failure just like a thrown exception,
 * I/O errors included.
 */
package com.pelvemex.mediasimply.msclient.data;

import android.content.Context;
import android.os.RemoteException;

import com.pelvemex.mediasimply.msclient.json.JSONHelper;
import com.pelvemex.mediasimply.msclient.logger.Logger;
import com.pelvemex.mediasimply.msclient.service.IArticleEventListener;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * Parses a response into ArticleFeedDetails, stores it in a private file named by the article id,
 * then calls the listener once.
 */
public class ArticleConfiguration
{
	private IArticleEventListener listener;
	private String response;
	private Context context;
	private String articleId;
	final static String TAG = "[MEDIA_SIMPLY-DB-TRACE]==>> ";
	/**
	 * Never reset, so once set, a later processObjects call on the same instance also reports
	 * failure.
	 */
	boolean isException = false;

	public ArticleConfiguration(String response, IArticleEventListener listener, Context context, String articleId)
	{
		this.response = response;
		this.listener = listener;
		this.context = context;
		this.articleId = articleId;

	}

	public void processObjects()
	{
		try
		{
			Logger.debug(getClass(), "Constructing response string" + this.response);

			ArticleFeedDetails feed = JSONHelper.fromJson(this.response, ArticleFeedDetails.class);

			if (feed != null)
			{
				// MODE_PRIVATE without append replaces any earlier file for the same article id.
				try (FileOutputStream fos = this.context.openFileOutput(this.articleId, Context.MODE_PRIVATE))
				{
					// Closing the object stream flushes its buffer into fos before the try block
					// closes fos.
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
					// Failure always passes "Exception", 204 and 7, whatever went wrong.
					listener.onFailedArticleResponse("Exception", 204, 7);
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
					// Success passes the raw response and the article id, not the parsed object. A
					// RemoteException from the listener is only printed.
					listener.onArticleDataAvailable(response, articleId);
				}
				catch (RemoteException e1)
				{
					e1.printStackTrace();
				}
			}
			if(isException)
				Logger.debug(TAG + " Article Config Store Exception ===>>> " );
		}
	}
}
