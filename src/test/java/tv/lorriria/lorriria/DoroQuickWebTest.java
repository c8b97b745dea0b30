/*
 * Checks that the package's launcher is DoroQuickWeb, and that starting it sends a VIEW intent for
 * the doro_url string and finishes the activity. It also checks that the start fails with
 * ActivityNotFoundException when nothing can handle that intent.
 */
package tv.lorriria.lorriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoroQuickWebTest {

	@Test
	public void launcherOpensDoroUrlAndFinishes() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(DoroQuickWeb.class.getName(), launch.getComponent().getClassName());

		// setup drives the activity through create, start and resume before the started intent is
		// read.
		Activity activity = Robolectric.buildActivity(DoroQuickWeb.class, launch).setup().get();
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals(Uri.parse(app.getString(R.string.doro_url)), sent.getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void launchWithNoViewerThrows() {
		// With activity checking on, Robolectric throws instead of recording a start that its
		// package manager cannot resolve, and in this test nothing is registered to view the URL.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertThrows(ActivityNotFoundException.class,
				() -> Robolectric.buildActivity(DoroQuickWeb.class).setup());
	}
}
