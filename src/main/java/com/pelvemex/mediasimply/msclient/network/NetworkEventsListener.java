package com.pelvemex.mediasimply.msclient.network;

/**
 * This interface to be implemented to listen Network Events . All The
 * objects being intended to listen to network events should be implemented
 * this interface.
 * 
 * 
 */

public interface NetworkEventsListener {

	/**
	 * called when network state has changed.
	 * 
	 * 
	 * @param networkStatus
	 *            The state of the network.
	 */
	void onNetworkStateChanged(int networkStatus);
}
