/*
 * Checks the About dialog factories against a Robolectric activity: which views they fill, how the
 * description is chosen by SDK level, how the OK button and key presses reach a listener or
 * dismiss the dialog, and how the name-and-version string is formed. Each test builds a fresh
 * dialog and shows it so its views exist, then reads those views by id. The button and key tests
 * record each listener call's which argument in the shared clicks list.
 */
package jp.co.alneto.android.dorokuri.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DoroAboutDialogTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Integer> clicks = new ArrayList<>();
	/**
	 * Records the which value of every call, so the order and kind of OK and Back presses can be
	 * compared as a list.
	 */
	private final DialogInterface.OnClickListener listener = (dialog, which) -> clicks.add(which);

	private Dialog shown(Dialog dialog) {
		dialog.show();
		return dialog;
	}

	/**
	 * Builds, shows and returns only the description view, for a given pair of plain and v4 texts.
	 */
	private TextView description(String plain, String v4) {
		return shown(DoroAboutDialog.createAboutDialogV4(activity, R.drawable.icon, "App", "Tao", plain, v4))
				.findViewById(R.id.aboutAppDescription);
	}

	/**
	 * Calls the dialog's own key listener directly, read from its private field, with a key-up
	 * event. It returns the listener's consumed flag, so a test can see which keys the listener
	 * handles without going through dispatch.
	 */
	private static boolean key(Dialog dialog, int keyCode) {
		DialogInterface.OnKeyListener keys = ReflectionHelpers.getField(dialog, "mOnKeyListener");
		return keys.onKey(dialog, keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	@Test
	public void dialogShowsNameUserVersionIconAndLinks() {
		Dialog dialog = shown(DoroAboutDialog.createAboutDialog(activity, R.drawable.icon, "App", "Tao"));

		assertEquals("App", ((TextView) dialog.findViewById(R.id.aboutAppName)).getText().toString());
		assertEquals("Designed by Tao",
				((TextView) dialog.findViewById(R.id.aboutUserareaTextview)).getText().toString());
		assertEquals("App 1.0", ((TextView) dialog.findViewById(R.id.appname_version)).getText().toString());
		ImageView icon = dialog.findViewById(R.id.appIcon);
		assertEquals(R.drawable.icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(activity.getString(R.string.about_taoarea_dorokuri_url),
				((TextView) dialog.findViewById(R.id.aboutTaoareaDorokuriUrlTextview)).getUrls()[0].getURL());
		assertEquals(activity.getString(R.string.about_taoarea_tao_url),
				((TextView) dialog.findViewById(R.id.aboutTaoareaTaoUrlTextview)).getUrls()[0].getURL());
	}

	@Test
	public void descriptionPicksV4TextOnNewerDevicesAndHidesWhenEmpty() {
		// When both texts are given, the v4 text wins; an empty plain text with no v4 text hides
		// the view.
		assertEquals("plain", description("plain", null).getText().toString());
		assertEquals("v4", description(null, "v4").getText().toString());
		assertEquals("v4", description("plain", "v4").getText().toString());
		assertEquals(View.GONE, description("", null).getVisibility());

		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is lowered to 13 only while the dialog is built and is restored in finally, so
		// the version check is made at creation and later tests still see the real level.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 13);
		Dialog old;
		try {
			old = DoroAboutDialog.createAboutDialogV4(activity, R.drawable.icon, "App", "Tao", null, "v4");
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		TextView oldDescription = shown(old).findViewById(R.id.aboutAppDescription);
		// At that level the v4 text is not used, and with no plain text the view stays visible
		// with empty text instead of being hidden.
		assertEquals("", oldDescription.getText().toString());
		assertEquals(View.VISIBLE, oldDescription.getVisibility());
	}

	@Test
	public void okAndBackRunTheListenerOrDismissAndOtherKeysAreConsumed() {
		AlertDialog withListener = (AlertDialog) shown(
				DoroAboutDialog.createAboutDialog(activity, R.drawable.icon, "App", "Tao", listener));
		withListener.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the messages posted by the click before the recorded calls
		// are compared.
		shadowOf(Looper.getMainLooper()).idle();
		// Back is not consumed, yet it still calls the listener with 0, after the OK click's
		// BUTTON_POSITIVE; other keys such as Menu are consumed.
		assertFalse(key(withListener, KeyEvent.KEYCODE_BACK));
		assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, 0), clicks);
		assertTrue(key(withListener, KeyEvent.KEYCODE_MENU));

		clicks.clear();
		Dialog pressed = shown(DoroAboutDialog.createAboutDialog(activity, R.drawable.icon, "App", "Tao", listener));
		// A real Back press, down then up, goes through dispatch and reaches the listener exactly
		// once, with which 0.
		pressed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pressed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(List.of(0), clicks);

		// Without a listener, both OK and Back simply dismiss the dialog.
		AlertDialog ok = (AlertDialog) shown(DoroAboutDialog.createAboutDialog(activity, R.drawable.icon, "App", "Tao"));
		ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ok.isShowing());

		Dialog back = shown(DoroAboutDialog.createAboutDialog(activity, R.drawable.icon, "App", "Tao"));
		assertFalse(key(back, KeyEvent.KEYCODE_BACK));
		assertFalse(back.isShowing());
	}

	@Test
	public void fullNameIsNameAndVersionOrNameAloneForAnUnknownPackage() {
		assertEquals("App 1.0", DoroAboutDialog.getApplicationFullName(activity, "App"));
		ContextWrapper unknown = new ContextWrapper(activity) {
			@Override
			public String getPackageName() {
				return "no.such.package";
			}
		};
		// When the package lookup fails, the name is followed by a space and nothing else, so
		// "App" gives "App ".
		assertEquals("App ", DoroAboutDialog.getApplicationFullName(unknown, "App"));
	}
}
