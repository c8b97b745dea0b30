/*
 * Builds the About dialog for a bare Robolectric activity, shows it, and prints the text of six of
 * its views, along with the first link each one carries, so the dialog's content can be read
 * without asserting anything.
 */
package jp.co.alneto.android.dorokuri.about;

import android.app.Activity;
import android.app.Dialog;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example: a plain Activity shows the About dialog, and what it shows is printed.
 * Robolectric stands in for Android. Run with: mvn -q test -Dtest=DoroAboutDialogExample
 */
@RunWith(RobolectricTestRunner.class)
public class DoroAboutDialogExample {

	@Test
	public void showAboutDialog() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Dialog dialog = DoroAboutDialog.createAboutDialog(activity, R.drawable.icon,
				"Lorriria", "Lorriria Team", "Opens the Lorriria site.");
		// The dialog is shown before any lookup so that its content views exist when findViewById
		// runs below.
		dialog.show();

		int[] ids = { R.id.aboutAppName, R.id.aboutUserareaTextview, R.id.aboutAppDescription,
				R.id.appname_version, R.id.aboutTaoareaDorokuriUrlTextview, R.id.aboutTaoareaTaoUrlTextview };
		for (int id : ids) {
			TextView view = dialog.findViewById(id);
			System.out.println(activity.getResources().getResourceEntryName(id) + ": " + view.getText());
			// Only views whose text holds a URL span get a link line, and only the first span is
			// printed.
			URLSpan[] links = view.getUrls();
			if (links.length > 0) {
				System.out.println("  link to " + links[0].getURL());
			}
		}
	}
}
