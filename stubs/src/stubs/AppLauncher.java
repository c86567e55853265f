// The start command's launcher (a stand-in for Android starting the app): it runs the app in Robolectric, starts the
// manifest's MAIN/LAUNCHER activity, follows it to the home screen, then prints the screen's texts and saves a
// screenshot to target/home.png. Run by name: mvn test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
package stubs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.pelvemex.mediasimply.filmyfilmy.R;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher
{
	@Test
	public void start() throws Exception
	{
		AppHost.prepare();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Only the first activity matching MAIN/LAUNCHER is started, and Robolectric builds it in
		// this JVM; Android instead lists every matching activity in its launcher and starts the
		// chosen one in the app's own process.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
		Activity[] home = new Activity[1];
		if (!AppHost.runUntil(() -> (home[0] = AppHost.follow(splash)) != null))
			throw new AssertionError("The splash screen opened no screen");
		ViewGroup rows = home[0].findViewById(R.id.HomeScreebRows);
		AppHost.runUntil(() -> rows.getChildCount() > 0);
		AppHost.settle(2000);
		View screen = home[0].getWindow().getDecorView();
		System.out.println("== " + home[0].getClass().getSimpleName() + " shows:");
		printTexts(screen);
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/home.png"))
		{
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: target/home.png");
	}

	private static void printTexts(View view)
	{
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
