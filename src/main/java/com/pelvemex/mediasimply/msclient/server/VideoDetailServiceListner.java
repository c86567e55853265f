package com.pelvemex.mediasimply.msclient.server;

public interface VideoDetailServiceListner extends ServiceListener{
	/**
	 * Called with the URL of the album's video.
	 */
	void onVideoDetailServiceListnerCompleted(String url);
}
