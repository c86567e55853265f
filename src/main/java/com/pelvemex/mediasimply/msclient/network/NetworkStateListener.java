package com.pelvemex.mediasimply.msclient.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.pelvemex.mediasimply.msclient.logger.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class listens to network changes from the device. Once it receives a
 * device state change it notifies all the registered listeners using a call
 * back.
 * 
 * 
 */
public class NetworkStateListener extends BroadcastReceiver {
	/** Network Constants */
	public static final int NETWORK_CONNECTED = 1;
	/** No Network connectivity */
	public static final int NO_NETWORK_CONNECTIVITY = 2;
	/** list of listeners */
	private final static List<NetworkEventsListener> listeners = new CopyOnWriteArrayList<NetworkEventsListener>();

	/**
	 * On receive method of the BroadcastReceiver . called when the BroadcastReceiver is receiving an
	 * Intent broadcast.
	 * 
	 * @param context
	 *            The Context in which the receiver is running.
	 * @param intent
	 *            intent to be received
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only CONNECTED and DISCONNECTED notify listeners; other states or a missing
		// "networkInfo" extra are ignored.
		NetworkInfo networkInfo = null;
		Bundle extras = intent.getExtras();
		if (extras != null) {
			networkInfo = (NetworkInfo) extras.get(ConnectivityManager.EXTRA_NETWORK_INFO);
			if (networkInfo != null && networkInfo.getState()==NetworkInfo.State.CONNECTED ) {
				if (listeners.size() > 0) {
					// CopyOnWriteArrayList iterates a snapshot, so a listener may unregister
					// itself inside its callback without disturbing this loop.
					for (NetworkEventsListener mlistener : listeners) {
						if (mlistener != null)
							mlistener.onNetworkStateChanged(NETWORK_CONNECTED);
					}
				}
			} else {
				if (networkInfo != null && networkInfo.getState()==NetworkInfo.State.DISCONNECTED) {
					if (listeners.size() > 0) {
						for (NetworkEventsListener mlistener : listeners) {
							if (mlistener != null)
								mlistener
										.onNetworkStateChanged(NO_NETWORK_CONNECTIVITY);
						}
					}
				}
			}

		}

	}

	/**
	 * To register a class that implements the network listener into this class
	 * to listen to network changes
	 * 
	 * @param networkListener
	 *            The parameter should be a class that implements
	 *            NetworkListener interface
	 */
	public static void registerNetworkState(NetworkEventsListener networkListener) {
		// Makes the contains check and add atomic, so concurrent calls never register the same
		// listener twice.
		synchronized (listeners) {
			if (!listeners.contains(networkListener)) {
				listeners.add(networkListener);
			}
		}
		Logger.debug(NetworkStateListener.class,
				"Number of Network registered Listeners (R)" + listeners.size());
		for (NetworkEventsListener lis : listeners) {
			Logger.debug(NetworkStateListener.class,
					"Objects registered to Network  Listeners (R)" + lis);
		}
	}

	/**
	 * To un-register the device state listener
	 * 
	 * @param networkListener
	 *            The parameter is a class that implements NetworkListener
	 *            interface
	 */
	public static void unregisterNetworkState(
			NetworkEventsListener networkListener) {
		// No effect if the listener was never registered. The static list keeps listeners alive
		// until removed, so pair each register with an unregister.
		listeners.remove(networkListener);
		Logger.debug(NetworkStateListener.class,
				"Number of Network UnRegistered Listeners(U) "
						+ listeners.size());
		for (NetworkEventsListener lis : listeners) {
			Logger.debug(NetworkStateListener.class,
					"Objects unregistered to the Listeners (u) " + lis);
		}
	}

}
