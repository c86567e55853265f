/*
 * Listener whose completion call carries no data; errors come through the inherited
 * onServiceError.
 */
package com.pelvemex.mediasimply.msclient.server;

public interface VideoServiceListner extends ServiceListener{
	void onVideoServiceCompleted();
}
