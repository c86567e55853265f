/*
 * Bound service whose binder forwards each of its two remote calls to the same Process object,
 * passing the service itself as the context. The caller's listener goes along unchanged, so
 * results reach the caller through that listener and not through return values.
 */
package com.pelvemex.mediasimply.msclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.pelvemex.mediasimply.msclient.process.Process;

/**
 * Hands every request to its own worker, so requests run one after another off the caller's
 * thread.
 */
public class NewsApiService extends Service {
	/**
	 * Created with the service; both binder methods share it.
	 */
	private final Process process = new Process();

	private final INewsApiService.Stub binder = new INewsApiService.Stub() {

		@Override
		public void requestForMediaSimplyData(String url, int requestID, boolean refresh,
				INewsEventListener listener) throws RemoteException {
			process.processRequest(NewsApiService.this, url, requestID, refresh, listener);
		}

		@Override
		public void requestForArticleData(String articleId, int requestID,
				IArticleEventListener listener) throws RemoteException {
			process.requestForArticleData(NewsApiService.this, articleId, requestID, listener);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind gets this same binder, whatever the intent holds.
		return binder;
	}
}
