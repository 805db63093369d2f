/*
 * Holds a GestureDetector that reports back to this same object, so the owner must feed every
 * touch through onTouchEvent; a fling that clears both thresholds becomes one onSwipe call with a
 * direction constant, and a double tap goes straight to onDoubleTap.
 */
package mobilescreen.screenlock.screenapp.lockfree.keypadlock;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

// Turns the touches it is given into swipes in four directions and double taps.
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {
	public static final int SWIPE_UP = 1;
	public static final int SWIPE_DOWN = 2;
	public static final int SWIPE_LEFT = 3;
	public static final int SWIPE_RIGHT = 4;

	private static final int SWIPE_MIN_DISTANCE = 100;
	private static final int SWIPE_MIN_VELOCITY = 100;

	private final GestureDetector detector;
	private final SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener listener) {
		this.detector = new GestureDetector(context, this);
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
		if (start == null) {
			return false;
		}
		float dx = end.getX() - start.getX();
		float dy = end.getY() - start.getY();
		// The longer of the two moves picks the axis, and a tie counts as horizontal.
		boolean horizontal = Math.abs(dx) >= Math.abs(dy);
		// Distance and speed are checked on the chosen axis only: a 150 px drag to the right at 80
		// px/s is still refused, since 80 is below 100.
		if (Math.abs(horizontal ? dx : dy) < SWIPE_MIN_DISTANCE
				|| Math.abs(horizontal ? velocityX : velocityY) < SWIPE_MIN_VELOCITY) {
			return false;
		}
		// Screen y grows downward, so a positive dy means SWIPE_DOWN.
		listener.onSwipe(horizontal ? (dx > 0 ? SWIPE_RIGHT : SWIPE_LEFT) : (dy > 0 ? SWIPE_DOWN : SWIPE_UP));
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		listener.onDoubleTap();
		return true;
	}

	public interface SimpleGestureListener {
		void onSwipe(int direction);

		void onDoubleTap();
	}
}
