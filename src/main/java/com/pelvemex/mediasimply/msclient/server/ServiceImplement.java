package com.pelvemex.mediasimply.msclient.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvemex.mediasimply.msclient.network.NetworkTransaction;

import java.net.URL;

/**
 * Base of the photo and video services: fetches getUrl() off the UI thread and reports the result
 * on the UI thread.
 */
public abstract class ServiceImplement {
	public static final String REQUEST_METHOD_GET = "GET";
	protected String requestMethod;
	protected String serviceName;

	public abstract String getUrl();

	public abstract String getRequestBody();

	public abstract String getRequestMethod();

	public abstract String getParameters();

	public abstract void onServiceCompleted(String result, Context cxt);

	public abstract void onError(String errString);

	public abstract String getProgressMsg();

	/**
	 * onServiceCompleted gets the response body; onError runs instead when there is none (a
	 * failed connection or a status other than 200).
	 */
	public void process(final Context ctx) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = null;
				String reason;
				try {
					NetworkTransaction transaction = new NetworkTransaction(new URL(getUrl()));
					result = transaction.processRequest();
					reason = serviceName + ": no response, status " + transaction.getStatus();
				} catch (Exception e) {
					reason = serviceName + ": " + e.getMessage();
				}
				final String response = result;
				final String errString = reason;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (response != null) {
							onServiceCompleted(response, ctx);
						} else {
							onError(errString);
						}
					}
				});
			}
		}).start();
	}
}
