/*
 * Supplies the pages for ScreenSlideActivity's pager: create stores the page index in the
 * fragment's arguments, and onCreateView reads it back to choose which layout to inflate.
 */
package mobilescreen.screenlock.screenapp.lockfree.keypadlock;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// One page of ScreenSlideActivity; the page's root is tagged with its number from 1, page 2 is the keypad.
public class ScreenSlidePageFragment extends Fragment {
	private static final String ARG_PAGE = "page";

	public static ScreenSlidePageFragment create(int pageNumber) {
		ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Index 0 gets slide_page1 and any other index, such as 1, gets slide_page2; the arguments
		// must have been set, as create does, before the view is made.
		int layout = getArguments().getInt(ARG_PAGE) == 0 ? R.layout.slide_page1 : R.layout.slide_page2;
		return inflater.inflate(layout, container, false);
	}
}
