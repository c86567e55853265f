/*
 * Runs network requests one at a time on a single background thread that owns its own Looper. The
 * constructor starts the thread and waits until run() has created the Handler, so every later post
 * has a queue to land on. processRequest and requestForArticleData first check a local file cache,
 * then connectivity, then fetch over HTTP and hand parsing to the database process from
 * MediaSimplyApp. Failures reach the caller's listener as a message plus a numeric code, never as
 * a thrown exception.
 */
package com.pelvemex.mediasimply.msclient.process;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.constant.Config;
import com.pelvemex.mediasimply.msclient.data.ArticleConfiguration;
import com.pelvemex.mediasimply.msclient.data.CategoryConfiguration;
import com.pelvemex.mediasimply.msclient.data.HomeConfiguration;
import com.pelvemex.mediasimply.msclient.data.LoadMoreData;
import com.pelvemex.mediasimply.msclient.data.MetaDataConfiguration;
import com.pelvemex.mediasimply.msclient.data.PhotosConfiguration;
import com.pelvemex.mediasimply.msclient.logger.Logger;
import com.pelvemex.mediasimply.msclient.network.NetworkConnectivity;
import com.pelvemex.mediasimply.msclient.network.NetworkTransaction;
import com.pelvemex.mediasimply.msclient.service.IArticleEventListener;
import com.pelvemex.mediasimply.msclient.service.INewsEventListener;
import com.pelvemex.mediasimply.msclient.util.FileUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

public class Process extends Thread {
	
	/**
	 * Bound to this thread's Looper; it is null until run() assigns it, which is why the
	 * constructor blocks on handlerReady.
	 */
	private Handler handler;

	/**
	 * Count of one, released exactly once in run() right after the handler is assigned.
	 */
	private final CountDownLatch handlerReady = new CountDownLatch(1);
	
	public Process() {
		// The thread starts here and handler is assigned inside run(), after the Looper is
		// prepared; the constructor returns only once it is set.
		super.start();
		try {
			handlerReady.await();
		} catch (InterruptedException e) {
			// The interrupt flag is restored and the constructor returns without waiting further,
			// so in this case handler may still be null.
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void run() {
		// Must precede new Handler(), because the no-argument Handler binds to the Looper of the
		// calling thread.
		Looper.prepare();
		handler = new Handler();
		// Counted down only after the assignment, so the waiting constructor sees a non-null
		// handler.
		handlerReady.countDown();
		// Blocks for the life of the thread, running posted Runnables in FIFO order.
		Looper.loop();
	}
	
	/**
	 * Method to process request for url
	 * @param url The url
	 * @param requestID The request id
	 * @param refresh Does a refresh is required
	 * @param listener The listener to notify the UI
	 * @throws RemoteException
	 */
	public void processRequest(final Context context, final String url, final int requestID, final boolean refresh, final INewsEventListener listener) throws RemoteException {
		// The work is queued and this method returns at once; listener calls inside the Runnable
		// are caught there.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				try {
					Logger.debug(getClass(), "Requesting for url " + url + ":Request ID:" + requestID);
					// The cache file name comes from Config.getRequest(requestID), so each request
					// ID has one stored copy.
					Object object = FileUtil.readObject(context, Config.getRequest(requestID));
					// With refresh set and nothing cached, the listener is told of success with
					// null data and count 0, and no network call is made.
					if(object == null && refresh) {
						listener.onRequestSuccess(null, 0, requestID);
					} else if(!NetworkConnectivity.isConnected(context)) {
						listener.onFailure("Network Failure", 203, requestID);
						Logger.debug(getClass(), "Network failure !!!");

						System.out.println("loop is coming:::::203");
						
						// Offline, the failure with code 203 is sent first; a success with null
						// data follows only when a stored copy exists and refresh is false.
						Object storedObject = FileUtil.readObject(context, Config.getRequest(requestID));
						if(storedObject != null && !refresh) {
							listener.onRequestSuccess(null, 0, requestID);
						}
					} else {
						NetworkTransaction transaction = new NetworkTransaction(new URL(url));
						// The fetch is synchronous, so later requests on this thread wait until it
						// finishes.
						final String responseData = transaction.processRequest();
						Logger.debug(getClass(), "Response Received:" + responseData);
						// A 200 status with an empty or blank body gives code 207; a null body
						// with any other status gives 204. Any other non-null body is parsed even
						// when the status is not 200, e.g. status 500 with body "x".
						if(transaction.getStatus() == HttpURLConnection.HTTP_OK && (responseData == null || responseData.trim().length() == 0)) {
							listener.onFailure("Empty Response", 207, requestID);
						} else if(responseData == null) {
							listener.onFailure("Respose null", 204, requestID);
						} else {
							// Parsing runs on the database process so this thread can move on to
							// its next queued request.
							MediaSimplyApp.getMediaSimplyDatabaseProcess().process(context, new Runnable() {
								
								@Override
								public void run() {
									// The request ID picks the parser; only ID 6 also receives the
									// url. IDs other than 1, 2, 3, 6 and 9 do nothing, and the
									// listener hears nothing more.
									switch (requestID) {
									case 1:
										MetaDataConfiguration configuration = new MetaDataConfiguration(responseData, listener, context);
										configuration.processObjects();
										break;
									
									case 2:
										HomeConfiguration homeConfiguration = new HomeConfiguration(responseData, listener, context);
										homeConfiguration.processObjects();
										break;
										
									case 3:
										CategoryConfiguration categoryConfiguration = new CategoryConfiguration(responseData, listener, context);
										categoryConfiguration.processObjects();
										break;
										
									case 6:
										LoadMoreData loadMoreData = new LoadMoreData(responseData, listener, context, url);
										loadMoreData.processObjects();
										break;
										
									case 9:
										PhotosConfiguration photosConfiguration = new PhotosConfiguration(responseData, listener, context);
										photosConfiguration.processObjects();
										break;
										}
								}
							});
						}	
					}
				} catch (Exception e) {
					try {
						// Any exception, including a bad URL from new URL(url), is reported with
						// code 204 and its message, which may be null.
						listener.onFailure(e.getMessage(), 204, requestID);
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
			}
		});
	}
	
	public void requestForArticleData(final Context context, final String articleId, final int requestID, final IArticleEventListener listener) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				try {
					Logger.debug(getClass(), "Requesting for Article" + articleId);
					// Articles are cached under their own ID; a hit returns the cached object's
					// toString() with no connectivity check or fetch.
					Object object = FileUtil.readObject(context, articleId);
					if(object != null) {
						listener.onArticleDataAvailable(object.toString(), articleId);
					} else {
						String url = "http://api.newsportal.example/rest/api/YOUR_API_KEY/" + articleId
								+ "/article.json";
						if(!NetworkConnectivity.isConnected(context)) {
							listener.onFailedArticleResponse("Network Failure", 203, requestID);
							Logger.debug(getClass(), "Network failure !!!");
						} else {
							NetworkTransaction transaction = new NetworkTransaction(new URL(url));
							final String response = transaction.processRequest();
							Logger.debug(getClass(), "Response Received:" + response);
							// Same empty and null response checks and codes as processRequest.
							if(transaction.getStatus() == HttpURLConnection.HTTP_OK && (response == null || response.trim().length() == 0)) {
								listener.onFailedArticleResponse("Empty response", 207, requestID);
							} else if(response == null) {
								listener.onFailedArticleResponse("Null response received", 204, requestID);
							} else {
								MediaSimplyApp.getMediaSimplyDatabaseProcess().process(context, new Runnable() {
									
									@Override
									public void run() {
										ArticleConfiguration configuration = new ArticleConfiguration(response, listener, context, articleId);
										configuration.processObjects();
									}
								});
							}
						}
					} 
				} catch (Exception e) {
					try {
						listener.onFailedArticleResponse(e.getMessage(), 204, requestID);
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
			}
		});
	}

	public void process(Context context, Runnable runnable) {
		// The Runnable runs on this thread after everything already queued.
		handler.post(runnable);
	}
}
