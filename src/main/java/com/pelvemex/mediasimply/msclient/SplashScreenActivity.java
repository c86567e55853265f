/*
 * Shows a splash layout, binds to NewsApiService and, once the connection is made, sends two data
 * requests tagged with IDs 1 and 2 that share one listener. The listener's callbacks may arrive
 * off the main thread, so their UI work is posted through runOnUiThread. Success for request 1
 * loads a stored MetadataInfo object into MediaSimplyApp.mMetaDataInfo, and success for request 2
 * opens the home activity. A failure of either request shows the same no-network alert. The
 * binding made in onCreate is released in onDestroy.
 */
package com.pelvemex.mediasimply.msclient;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.pelvemex.mediasimply.filmyfilmy.R;
import com.pelvemex.mediasimply.msclient.activity.BaseActivity;
import com.pelvemex.mediasimply.msclient.activity.MediaSimplyHomeActivity;
import com.pelvemex.mediasimply.msclient.app.MediaSimplyApp;
import com.pelvemex.mediasimply.msclient.data.MetadataInfo;
import com.pelvemex.mediasimply.msclient.logger.Logger;
import com.pelvemex.mediasimply.msclient.service.INewsApiService;
import com.pelvemex.mediasimply.msclient.service.INewsEventListener;
import com.pelvemex.mediasimply.msclient.service.NewsApiService;
import com.pelvemex.mediasimply.msclient.util.FileUtil;

public class SplashScreenActivity extends BaseActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		getSupportActionBar().hide();
		Intent serviceLauncher = new Intent();
		serviceLauncher.setClass(this, NewsApiService.class);
		// BIND_AUTO_CREATE creates the service if it is not already running. The requests go out
		// only later, in onServiceConnected, not here.
		bindService(serviceLauncher, newsApiConnector, BIND_AUTO_CREATE);
		startSplashDelay();
	}

	private void startSplashDelay()
	{
		// Nothing follows the sleep, so this thread changes no state. The home screen is started
		// from the request 2 callback, not by a timer.
		Thread background = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// Thread will sleep for 15000 millisecond

					sleep(15000);

				}
				catch (Exception e)
				{

				}
			}

		};

		background.start();
	}

	private INewsApiService mService = null;
	private ServiceConnection newsApiConnector = new ServiceConnection()
	{

		@Override
		public void onServiceDisconnected(ComponentName name)
		{

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			mService = INewsApiService.Stub.asInterface(service);

			try
			{
				// Both calls pass the same listener. The second argument (1 or 2) comes back as
				// requestID, which is the only way onRequestSuccess can tell the two responses
				// apart.
				mService.requestForMediaSimplyData("http://meta.newsportal.example/rest/api/YOUR_META_API_KEY/meta_info.json", 1, false, mNewsEventListener);
				mService.requestForMediaSimplyData("http://app.newsportal.example/rest/api/YOUR_APP_API_KEY//home.json", 2, false, mNewsEventListener);
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}

		}
	};

	private INewsEventListener mNewsEventListener = new INewsEventListener()
	{

		@Override
		public IBinder asBinder()
		{
			return null;
		}

		@Override
		public void onRequestSuccess(final String response, int statuscode, final int requestID) throws RemoteException
		{
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Logger.debug("SplashScreenActivity: onRequestSuccess " + response);
					// The response text is only logged. For request 1 the app-wide metadata is
					// read back from the stored object named "metadata" and cast to MetadataInfo.
					if (requestID == 1)
					{
						MediaSimplyApp.mMetaDataInfo = (MetadataInfo) FileUtil.readObject(SplashScreenActivity.this, "metadata");
					}
					else if (requestID == 2)
					{
						startHomeScreenActivity();
					}
				}
			});
		}

		@Override
		public void onFailure(String reason, int errorCode, final int requestID) throws RemoteException
		{
			// The log call runs on the calling thread, while the dialog is posted to the UI
			// thread.
			Logger.debug("SplashScreenActivity: OnFailure " + reason);
			runOnUiThread(new Runnable()
			{

				@Override
				public void run()
				{
					showAlertDialog(SplashScreenActivity.this, getResources().getString(R.string.warning), getResources().getString(R.string.no_network_available), false);
				}
			});
		}
	};

	public void startHomeScreenActivity()
	{
		// When this is called from the request 2 callback it is already on the UI thread, where
		// runOnUiThread runs the Runnable at once rather than queueing it.
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				Intent intent = new Intent();
				intent.setClass(SplashScreenActivity.this, MediaSimplyHomeActivity.class);
				// With CLEAR_TOP, if a home activity is already in the task, the activities above
				// it are cleared instead of stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_left, R.anim.slide_left);
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// onCreate always binds, so the binding is released even if the connection never came.
		unbindService(newsApiConnector);
	}
}
