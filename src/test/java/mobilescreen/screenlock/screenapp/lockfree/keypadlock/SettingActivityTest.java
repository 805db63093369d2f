/*
 * Tests SettingActivity, where the lock screen picture and a four-digit password are chosen and
 * the lock is switched on or off. Each test clears MyService.password_number, builds the activity
 * and idles the main looper. Results are read back from MyService's static fields, from the newest
 * Database and Database2 rows through lastRow, from the prefs field, and from the intents,
 * services and toasts that Robolectric records.
 */
package mobilescreen.screenlock.screenapp.lockfree.keypadlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private SettingActivity activity;

	@Before
	public void start() {
		// password_number is static and would carry over from an earlier test;
		// saveRefusesAnythingButFourDigits expects it to stay null.
		MyService.password_number = null;
		activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Idling runs anything posted during setup before the test begins.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads column index 1 of every row and keeps the last, so it returns the newest saved value,
	 * or null when the table is empty; it also closes the cursor.
	 */
	static String lastRow(Cursor cursor) {
		String last = null;
		while (cursor.moveToNext()) {
			last = cursor.getString(1);
		}
		cursor.close();
		return last;
	}

	static int backgroundOf(View view) {
		// The resource id that Robolectric records as the source of the view's background
		// drawable.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	/**
	 * Sends one touch at (5, 5) straight to the save image, because it acts on ACTION_DOWN and
	 * ACTION_UP rather than on clicks.
	 */
	private void touchSave(int action) {
		long now = SystemClock.uptimeMillis();
		view(R.id.passwordbutton).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
	}

	@Test
	public void opensWithPicturesCheckboxAndHiddenPasswordRow() {
		Spinner spinner = (Spinner) view(R.id.spinner1);
		assertNotNull(view(R.id.adView));
		// Eleven pictures, labelled from Picture 1 at position 0 to Picture 11 at position 10.
		assertEquals(11, spinner.getCount());
		assertEquals("Picture 1", spinner.getItemAtPosition(0));
		assertEquals("Picture 11", spinner.getItemAtPosition(10));
		assertFalse(activity.openscreenlock.isChecked());
		// Until the checkbox is ticked, the save button, the entry field and both texts stay GONE.
		for (int id : new int[] {R.id.passwordbutton, R.id.password, R.id.enterpasswordtext, R.id.textView1}) {
			assertEquals(View.GONE, view(id).getVisibility());
		}
		assertEquals(View.VISIBLE, view(R.id.button1).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.button2).getVisibility());
	}

	@Test
	public void choosingAPictureStoresItForTheLockScreen() {
		Spinner spinner = (Spinner) view(R.id.spinner1);
		// Setting the selection without animation and then idling delivers the selection; position
		// 4 is Picture 5, so picNo becomes 4, the view shows b5 and the row stores "4".
		spinner.setSelection(4, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, MyService.picNo);
		assertEquals(R.drawable.b5, backgroundOf(spinner.getSelectedView()));
		assertEquals("4", lastRow(new Database2(activity).readall()));

		// With picNo reset to 0 the lock screen must still show b5, so its picture cannot come
		// from picNo alone.
		MyService.picNo = 0;
		LockScreenAppActivity lock = Robolectric.buildActivity(LockScreenAppActivity.class).setup().get();
		assertEquals(R.drawable.b5, backgroundOf(lock.findViewById(R.id.rl2)));
	}

	@Test
	public void checkboxShowsThePasswordRowAndFromTheSecondChangeOnStartsOrStopsTheService() {
		ComponentName service = new ComponentName(activity, MyService.class);
		// The first tick shows the password row with 0000 filled in, hides the spinner and saves
		// checkboxPref as true, but starts no service.
		view(R.id.checkBox1).performClick();
		assertEquals(View.VISIBLE, view(R.id.passwordbutton).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.enterpasswordtext).getVisibility());
		assertEquals("0000", ((EditText) view(R.id.password)).getText().toString());
		assertEquals(View.GONE, view(R.id.spinner1).getVisibility());
		assertTrue(activity.prefs.getBoolean("checkboxPref", false));
		assertNull(shadowOf(activity).getNextStartedService());

		// The second change unticks the box: the row hides, the spinner returns, checkboxPref
		// turns false and the service is stopped.
		view(R.id.checkBox1).performClick();
		assertEquals(View.GONE, view(R.id.password).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.spinner1).getVisibility());
		assertFalse(activity.prefs.getBoolean("checkboxPref", true));
		assertEquals(service, shadowOf(activity).getNextStoppedService().getComponent());

		// From the third change on, ticking starts the service.
		view(R.id.checkBox1).performClick();
		assertEquals(service, shadowOf(activity).getNextStartedService().getComponent());

		// A new activity reads checkboxPref as true, so it opens ticked and starts the service
		// during setup without stopping it.
		SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertTrue(reopened.openscreenlock.isChecked());
		assertTrue(reopened.prefs.getBoolean("checkboxPref", false));
		assertEquals(service, shadowOf(reopened).getNextStartedService().getComponent());
		assertNull(shadowOf(reopened).getNextStoppedService());
	}

	@Test
	public void touchingSaveStoresFourDigits() throws Exception {
		view(R.id.checkBox1).performClick();
		((EditText) view(R.id.password)).setText("1234");
		ImageView save = (ImageView) view(R.id.passwordbutton);
		// Pressing swaps in savebtn2 and releasing restores savebtn; the save happens on release.
		touchSave(MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.savebtn2, shadowOf(save.getDrawable()).getCreatedFromResId());
		touchSave(MotionEvent.ACTION_UP);
		assertEquals(R.drawable.savebtn, shadowOf(save.getDrawable()).getCreatedFromResId());

		// "1234" is split into the four digit fields 1, 2, 3 and 4 and written as a Database row
		// as well.
		assertEquals("1234", MyService.password_number);
		assertEquals(1, MyService.digit1);
		assertEquals(2, MyService.digit2);
		assertEquals(3, MyService.digit3);
		assertEquals(4, MyService.digit4);
		assertEquals("1234", lastRow(new Database(activity).readall()));
		assertEquals("Password Set : 1234", ShadowToast.getTextOfLatestToast());
		// After a save the button hides and the spinner comes back.
		assertEquals(View.GONE, save.getVisibility());
		assertEquals(View.VISIBLE, view(R.id.spinner1).getVisibility());
		// interstitialAd is private, so reflection is used to check that the save created it.
		Field interstitial = SettingActivity.class.getDeclaredField("interstitialAd");
		interstitial.setAccessible(true);
		assertNotNull(interstitial.get(activity));
	}

	@Test
	public void saveRefusesAnythingButFourDigits() {
		view(R.id.checkBox1).performClick();
		((EditText) view(R.id.password)).setText("12345");
		touchSave(MotionEvent.ACTION_DOWN);
		touchSave(MotionEvent.ACTION_UP);
		assertEquals("Enter 4 Digits", ((TextView) view(R.id.textView1)).getText().toString());
		assertEquals(View.VISIBLE, view(R.id.textView1).getVisibility());
		assertNull(MyService.password_number);
		assertNull(lastRow(new Database(activity).readall()));
	}

	@Test
	public void rateOpensTheMarketPage() {
		view(R.id.button1).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.example.screenlock", started.getDataString());
	}

	@Test
	public void rateFallsBackToTheToastThenTheWebPage() {
		// With checkActivities on, starting an intent that nothing resolves fails, so the market
		// link cannot open and the toast appears instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		view(R.id.button1).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

		Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.example.screenlock");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Once a browser resolves the web link, the same press falls through to starting that web
		// page.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		view(R.id.button1).performClick();
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void shareOffersTheStoreLinkAsText() {
		view(R.id.button2).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share is wrapped in a chooser, and the ACTION_SEND intent itself travels as the
		// chooser's EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.screenlock", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	private void back() {
		// Both a down and an up event are sent, since the back action fires on the key's release.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backStoresOnlyFourDigitsAndFinishes() {
		// Back on a screen where nothing was typed stores no row but still finishes.
		back();
		assertNull(lastRow(new Database(activity).readall()));
		assertTrue(activity.isFinishing());

		// A fresh activity with 4321 typed stores it on back and shows the same toast that Save
		// does.
		activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		view(R.id.checkBox1).performClick();
		((EditText) view(R.id.password)).setText("4321");
		back();
		assertEquals("Password Set : 4321", ShadowToast.getTextOfLatestToast());
		assertEquals("4321", lastRow(new Database(activity).readall()));
		assertTrue(activity.isFinishing());
	}
}
