/*
 * Checks that CONNECTIVITY_ACTION broadcasts reach listeners registered with NetworkStateListener,
 * and that an unregistered listener hears nothing more. Each send puts a Wi-Fi NetworkInfo in the
 * given state into the "networkInfo" extra. It then idles the main looper so the receiver has run
 * before the next step.
 */
package com.pelvemex.mediasimply.msclient.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import stubs.AppHost;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateListenerTest
{
	@Before
	public void setUp()
	{
		AppHost.prepare();
	}

	// The manifest's receiver gets CONNECTIVITY_CHANGE and tells registered listeners the state until unregistered
	@Test
	public void connectivityChangeReachesRegisteredListeners()
	{
		Application app = RuntimeEnvironment.getApplication();
		List<Integer> told = new ArrayList<>();
		// Appending each value it is told keeps the calls in order, so the list shows both their
		// number and their sequence.
		NetworkEventsListener listener = told::add;
		NetworkStateListener.registerNetworkState(listener);
		send(app, NetworkInfo.State.CONNECTED);
		send(app, NetworkInfo.State.DISCONNECTED);
		NetworkStateListener.unregisterNetworkState(listener);
		// Three broadcasts but only two entries are expected: this one, sent after unregistering,
		// must not be recorded.
		send(app, NetworkInfo.State.CONNECTED);
		assertEquals(Arrays.asList(NetworkStateListener.NETWORK_CONNECTED, NetworkStateListener.NO_NETWORK_CONNECTIVITY), told);
	}

	private static void send(Application app, NetworkInfo.State state)
	{
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", info));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
