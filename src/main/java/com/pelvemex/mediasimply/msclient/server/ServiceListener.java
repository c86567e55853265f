package com.pelvemex.mediasimply.msclient.server;

public interface ServiceListener {
	/**
	 * Called when nothing came back from the server.
	 */
	void onServiceError(int errorCode, String errorMessage);
}
