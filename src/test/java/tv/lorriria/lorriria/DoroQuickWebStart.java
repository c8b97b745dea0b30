/*
 * Resolves the package's launcher activity from its launch intent and starts it through
 * Robolectric's lifecycle. It then prints which class ran, the action and data of the first
 * activity it started, and whether it is finishing.
 */
package tv.lorriria.lorriria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start. Robolectric stands in for Android: it launches the package's launcher
 * activity as the home screen would. Run with: mvn -q test -Dtest=DoroQuickWebStart
 */
@RunWith(RobolectricTestRunner.class)
public class DoroQuickWebStart {

	@Test
	public void launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("tv.lorriria.lorriria");
		// The class name is loaded by reflection and narrowed to Activity so Robolectric can build
		// it; asSubclass throws ClassCastException for any other class.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		// Returns the first intent the activity started; the prints below assume one was sent.
		Intent sent = shadowOf(activity).getNextStartedActivity();
		System.out.println("launched " + launcher.getName());
		System.out.println("sent " + sent.getAction() + " " + sent.getData());
		System.out.println("finished: " + activity.isFinishing());
	}
}
