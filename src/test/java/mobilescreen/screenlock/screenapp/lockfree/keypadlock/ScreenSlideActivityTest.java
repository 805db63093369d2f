/*
 * Tests ScreenSlideActivity's two-page pager. @Before saves picture index 3 through Database2 and
 * password 2580 through Database, then builds the activity. The tests find the keypad page by its
 * tag "2" inside the pager and press its buttons with LockScreenAppActivityTest.tap.
 */
package mobilescreen.screenlock.screenapp.lockfree.keypadlock;

import static mobilescreen.screenlock.screenapp.lockfree.keypadlock.LockScreenAppActivityTest.tap;
import static mobilescreen.screenlock.screenapp.lockfree.keypadlock.LockScreenAppActivityTest.vibrated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScreenSlideActivityTest {
	private ScreenSlideActivity slide;
	private ViewPager pager;

	@Before
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// Index 3 is the fourth picture, which the test expects to appear as drawable b4.
		new Database2(RuntimeEnvironment.getApplication()).enter(3);
		new Database(RuntimeEnvironment.getApplication()).enter("2580");
		slide = Robolectric.buildActivity(ScreenSlideActivity.class).setup().get();
		pager = (ViewPager) slide.findViewById(R.id.pager);
	}

	private View keypad() {
		// The view is looked up afresh on each call, so after paging it returns whichever view now
		// carries the tag.
		return pager.findViewWithTag("2");
	}

	private String entered() {
		return ((TextView) keypad().findViewById(R.id.passwordenter)).getText().toString();
	}

	@Test
	public void opensOnTheKeypadPageOverTheChosenPicture() {
		assertEquals(R.drawable.b4, SettingActivityTest.backgroundOf(pager));
		assertEquals(2, pager.getAdapter().getCount());
		// Item 1 is the second page, the keypad, so the activity opens on the keypad rather than
		// on page 0.
		assertEquals(1, pager.getCurrentItem());
		assertNotNull(pager.findViewWithTag("1"));
		assertNotNull(keypad().findViewById(R.id.passwordenter));
	}

	@Test
	public void theSavedPasswordUnlocksAfterSwipingAwayAndBack() {
		// Paging to 0 and back without smooth scrolling must still leave a keypad that unlocks.
		pager.setCurrentItem(0, false);
		pager.setCurrentItem(1, false);
		tap(keypad(), "2", "5", "8");
		assertEquals("258", entered());
		tap(keypad(), "0");
		assertEquals(100, vibrated(slide));
		assertTrue(slide.song.isPlaying());
		assertTrue(slide.isFinishing());
	}

	@Test
	public void aWrongCodeVibratesAndClears() {
		tap(keypad(), "1", "3", "6", "9");
		assertEquals(300, vibrated(slide));
		assertEquals("", entered());
		assertFalse(slide.isFinishing());
	}

	@Test
	public void deleteRemovesTheLastDigitAndLeavesAnEmptyFieldEmpty() {
		// The presses 1, 2 and Delete leave "1"; the second of the next two Deletes falls on an
		// empty field and must leave it empty.
		tap(keypad(), "1", "2", "Delete");
		assertEquals("1", entered());
		tap(keypad(), "Delete", "Delete");
		assertEquals("", entered());
		// The entry still unlocks after those Deletes, so no leftover text is kept.
		tap(keypad(), "2", "5", "8", "0");
		assertTrue(slide.isFinishing());
	}

	@Test
	public void anAnsweredCallFinishesItButNoDestroyedOne() {
		// A second activity that was set up and then destroyed must not react to the call, so only
		// the live one finishes.
		ScreenSlideActivity destroyed = Robolectric.buildActivity(ScreenSlideActivity.class).setup().destroy().get();
		shadowOf((TelephonyManager) slide.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(slide.isFinishing());
		assertFalse(destroyed.isFinishing());
	}
}
