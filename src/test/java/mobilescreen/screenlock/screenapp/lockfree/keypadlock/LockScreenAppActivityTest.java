/*
 * Drives LockScreenAppActivity and MyService inside Robolectric: each test seeds passwords through
 * Database where it needs them, builds a fresh activity, presses keypad buttons by their labels
 * and then reads back the vibration length, the sound state and whether the activity is finishing.
 * tap and vibrated are static so that ScreenSlideActivityTest can reuse them.
 */
package mobilescreen.screenlock.screenapp.lockfree.keypadlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LockScreenAppActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void soundCanPlay() {
		// 200 is the media length in milliseconds and 0 the preparation delay, so a sound can
		// start at once and song.isPlaying() can be checked.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	/** Taps the buttons below root that carry the given labels, one after another. */
	static void tap(View root, String... labels) {
		for (String label : labels) {
			ArrayList<View> found = new ArrayList<View>();
			// Matching is by text containment, ignoring case, so a TextView that shows the same
			// digit is found too.
			root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
			for (View view : found) {
				// Only the first Button among the matches is clicked; a label that no Button
				// carries does nothing.
				if (view instanceof Button) {
					view.performClick();
					break;
				}
			}
		}
	}

	static long vibrated(Context context) {
		// Length of the last vibration the shadow vibrator recorded: the tests expect 100 for an
		// unlock, 300 for a refused code and 0 when nothing happened.
		return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	private LockScreenAppActivity start() {
		// setup takes the activity through create, start and resume, so its views are ready to
		// click.
		return Robolectric.buildActivity(LockScreenAppActivity.class).setup().get();
	}

	private static String entered(View root) {
		return ((TextView) root.findViewById(R.id.passwordenter)).getText().toString();
	}

	@Test
	public void screenOffBringsUpTheLockScreenWhileTheServiceRuns() {
		// The receiver is registered in onCreate, so create must run before the broadcast is sent.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// The broadcast is delivered on the main looper, which has to be idled before the started
		// activity can be read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(LockScreenAppActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Once destroy has unregistered the receiver, the same broadcast starts nothing.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void theLastSavedPasswordUnlocks() {
		Database passwords = new Database(app);
		passwords.enter("1111");
		// Two rows are saved, and only the later one, 2580, is expected to unlock.
		passwords.enter("2580");
		LockScreenAppActivity lock = start();
		View root = lock.getWindow().getDecorView();
		tap(root, "2", "5", "8");
		assertEquals("258", entered(root));
		// Three digits neither unlock nor refuse the entry.
		assertFalse(lock.isFinishing());
		tap(root, "0");
		assertEquals(100, vibrated(lock));
		assertTrue(lock.song.isPlaying());
		assertTrue(lock.isFinishing());
	}

	@Test
	public void aSilentRingerUnlocksWithoutSound() {
		new Database(app).enter("2580");
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		LockScreenAppActivity lock = start();
		tap(lock.getWindow().getDecorView(), "2", "5", "8", "0");
		assertEquals(100, vibrated(lock));
		assertFalse(lock.song.isPlaying());
		assertTrue(lock.isFinishing());
	}

	@Test
	public void aWrongCodeOrNoSavedPasswordVibratesAndClears() {
		LockScreenAppActivity unset = start();
		// With no saved password, any four digits are refused: a 300 ms vibration and an emptied
		// field.
		tap(unset.getWindow().getDecorView(), "0", "0", "0", "0");
		assertEquals(300, vibrated(unset));
		assertEquals("", entered(unset.getWindow().getDecorView()));
		assertFalse(unset.isFinishing());

		new Database(app).enter("2580");
		LockScreenAppActivity lock = start();
		View root = lock.getWindow().getDecorView();
		// After a refused code the field starts empty again, so the next digits build a fresh
		// entry.
		tap(root, "1", "3", "6", "9");
		assertEquals("", entered(root));
		tap(root, "2", "5", "8");
		assertEquals("258", entered(root));
		assertFalse(lock.isFinishing());
	}

	@Test
	public void aDoubleTapToastsThroughTheGestureFilter() {
		LockScreenAppActivity lock = start();
		long t = SystemClock.uptimeMillis();
		// Two down and up pairs at the same point, 60 ms apart (0, 60, 120 and 180 ms), fit within
		// the double-tap window, so the activity's gesture filter reports a double tap.
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, actions[i], 20, 20, 0));
		}
		assertEquals("Double Tap", ShadowToast.getTextOfLatestToast());
	}

	private static void drag(View area, int action, int x, int y) {
		area.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).build());
	}

	@Test
	@Config(qualifiers = "w320dp-h800dp")
	public void aDragIntoTheRightThirdVibratesAndSoundsOnce() {
		LockScreenAppActivity lock = start();
		View dragArea = lock.findViewById(R.id.rl1);
		drag(dragArea, DragEvent.ACTION_DRAG_STARTED, 0, 0);
		drag(dragArea, DragEvent.ACTION_DRAG_LOCATION, 50, 700);
		assertEquals(0, vibrated(lock));
		drag(dragArea, DragEvent.ACTION_DRAG_LOCATION, 300, 700);
		assertEquals(100, vibrated(lock));
		assertTrue(lock.song.isPlaying());
		// After the song is paused, a second drag into the same zone leaves it paused, so the
		// effect fires once per drag.
		lock.song.pause();
		drag(dragArea, DragEvent.ACTION_DRAG_LOCATION, 300, 700);
		assertFalse(lock.song.isPlaying());
	}

	@Test
	public void anAnsweredCallOrTheKillExtraFinishesTheLockScreen() {
		LockScreenAppActivity lock = start();
		assertFalse(lock.isFinishing());
		// Moving the shadow call state to OFFHOOK finishes the activity at once, without idling
		// the looper.
		shadowOf((TelephonyManager) lock.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(lock.isFinishing());

		Intent kill = new Intent(app, LockScreenAppActivity.class).putExtra("kill", 1);
		// create alone is enough: an intent whose extra kill is 1 makes the activity finish before
		// it is set up any further.
		assertTrue(Robolectric.buildActivity(LockScreenAppActivity.class, kill).create().get().isFinishing());
	}
}
