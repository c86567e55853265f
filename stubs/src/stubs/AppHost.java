// Stand-in for the Android host's part that Robolectric does not play: it starts the stand-in news server, hands
// NewsApiService's binder to the app's bindService calls, and lets the main looper run while the app's worker
// threads answer. Used by the tests and the start (AppLauncher).
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import com.pelvemex.mediasimply.msclient.service.NewsApiService;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public final class AppHost
{
	private AppHost()
	{
	}

	/** Starts the server (answering) and registers the service's binder; returns the server. */
	public static NewsPortalStub prepare()
	{
		NewsPortalStub server = NewsPortalStub.start();
		server.setAvailable(true);
		server.resetCounts();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, NewsApiService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NewsApiService.class),
				Robolectric.setupService(NewsApiService.class).onBind(intent));
		return server;
	}

	/** Runs the main looper until done holds or 10 s have passed; returns whether it holds. */
	public static boolean runUntil(BooleanSupplier done)
	{
		return run(done, 10000);
	}

	/** Runs the main looper for a while, for work that shows no end. */
	public static void settle(long millis)
	{
		run(() -> false, millis);
	}

	private static boolean run(BooleanSupplier done, long millis)
	{
		long end = System.currentTimeMillis() + millis;
		while (true)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			try
			{
				Thread.sleep(20);
			}
			catch (InterruptedException e)
			{
				return false;
			}
		}
	}

	/** Starts the activity that from asked for, as Android would; null when it asked for none. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from)
	{
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || next.getComponent() == null)
			return null;
		try
		{
			Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, next);
			return controller.setup().get();
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
