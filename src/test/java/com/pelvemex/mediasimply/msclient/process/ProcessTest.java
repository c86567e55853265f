/*
 * Runs MediaSimplyApp's database process through nine requests and checks every listener call they
 * cause, in order. send hands a request to processRequest, then runs the main looper until the
 * running total of calls is reached. Each reply therefore lands before the next step switches the
 * shadowed ConnectivityManager's active network between null (offline) and the saved one.
 */
package com.pelvemex.mediasimply.msclient.process;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.Articles;
import com.pelvemex.mediasimply.msclient.service.INewsEventListener;
import com.pelvemex.mediasimply.msclient.util.FileUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.AppHost;
import stubs.NewsPortalStub;

@RunWith(RobolectricTestRunner.class)
public class ProcessTest
{
	private static final String FEED = "http://app.newsfeed.example/rest/api/YOUR_API_KEY/";
	private final Context app = RuntimeEnvironment.getApplication();
	private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private final INewsEventListener listener = new INewsEventListener()
	{
		@Override
		public IBinder asBinder()
		{
			return null;
		}

		@Override
		public void onRequestSuccess(String response, int statuscode, int requestID)
		{
			calls.add("ok " + requestID + " " + statuscode + (response == null ? " null" : ""));
		}

		@Override
		public void onFailure(String reason, int errorCode, int requestID)
		{
			calls.add("fail " + requestID + " " + errorCode);
		}
	};

	private void send(String url, int requestID, boolean refresh, int total) throws Exception
	{
		MediaSimplyApp.getMediaSimplyDatabaseProcess().processRequest(app, url, requestID, refresh, listener);
		AppHost.runUntil(() -> calls.size() >= total);
	}

	// Cache branches, offline 203, 404 -> 204, non-JSON 200 -> 207, and the stored page's file name
	@Test
	public void requestRulesAndStoredPage() throws Exception
	{
		NewsPortalStub server = AppHost.prepare();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// With refresh set, this first request is expected to answer "ok 2 0" with a null response
		// and never reach the server.
		send(FEED + "/home.json", 2, true, 1);
		assertEquals(0, server.count("/home.json"));
		shadowOf(manager).setActiveNetworkInfo(null);
		send(FEED + "/home.json", 2, false, 2);
		shadowOf(manager).setActiveNetworkInfo(network);
		send(FEED + "/home.json", 2, false, 3);
		shadowOf(manager).setActiveNetworkInfo(null);
		// Offline after the online fetch, one request should give two calls, "fail 2 203" then "ok
		// 2 0 null", so the total rises from 3 to 5; the next one, with refresh set, gives only
		// the 203.
		send(FEED + "/home.json", 2, false, 5);
		send(FEED + "/home.json", 2, true, 6);
		shadowOf(manager).setActiveNetworkInfo(network);
		// Category 9 is expected to get 404, reported as 204; the HTML page's non-JSON 200 is
		// reported as 207; category 2's page 2 gives "ok 6 200".
		send(FEED + "/articles/9/1.json", 6, false, 7);
		send("http://api.newsportal.example/pages/a101", 6, false, 8);
		send(FEED + "/articles/2/2.json", 6, false, 9);
		assertEquals(Arrays.asList("ok 2 0 null", "fail 2 203", "ok 2 200", "fail 2 203", "ok 2 0 null", "fail 2 203",
				"fail 6 204", "fail 6 207", "ok 6 200"), calls);
		// Page 2 of category 2 is expected to be stored under load_more_2_2 as an Articles array
		// that starts with a204.
		assertEquals("a204", ((Articles[]) FileUtil.readObject(app, "load_more_2_2"))[0].article_id);
	}
}
