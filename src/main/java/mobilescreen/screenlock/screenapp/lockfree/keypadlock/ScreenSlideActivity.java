/*
 * Shows a two-page lock screen and closes the task when a four-digit code typed on the keypad
 * matches the code stored in Database. onCreate first reads the background index from Database2
 * into MyService.picNo. It then starts MyService, registers a call-state listener, builds the
 * pager on its second page and loads the saved code. Each digit handler appends to the shared
 * password string and mirrors it into the passwordenter field; at four digits it either calls
 * screengone or vibrates and clears, and can drops the last digit. An off-hook call finishes the
 * activity, and onDestroy unregisters the listener.
 */
package mobilescreen.screenlock.screenapp.lockfree.keypadlock;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

public class ScreenSlideActivity extends FragmentActivity {
	
	TextView passwordField;
	int timeHour;
	int timeSecond,timeSecond1,timeSecond2,timeSecond3,timeSecond4;
    /**
     * Digits typed so far; each key press adds one character and a wrong four-digit entry resets
     * it to empty.
     */
    String password="";
    /**
     * Code loaded from Database in onCreate; stays null when the table has no rows or the read
     * throws, and then no entry can match, because String.equals(null) is false.
     */
    String savedPassword=null;
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	TextView txtTime,txtDate;
	/**
	 * Sound started by screengone, only when the ringer is in normal mode.
	 */
	MediaPlayer  song;
	private AudioManager  audio;
	StateListener phoneStateListener;
	TelephonyManager telephonyManager;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			String picno = null;
			Database2 object_database = new Database2(getApplicationContext());
			Cursor cursor = object_database.readall();
			// The loop keeps the second column of the last row, so with several rows the final one
			// wins; with no rows picno stays null, the trim call throws, and the empty catch
			// leaves MyService.picNo unchanged.
			while (cursor.moveToNext()) {
				picno = cursor.getString(1);
			}
			cursor.close();
			picno.trim();
			// For example, a stored "3" gives 3, which selects b4 in the switch below; text that
			// is not a number throws and is swallowed the same way.
			MyService.picNo = Integer.parseInt(picno);
		} catch (Exception e) {
		}

		vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
	 audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		 song = MediaPlayer.create(getApplicationContext(), R.drawable.lock_6); 
		
		 try{
		// Service start and listener registration share one try, so if startService throws,
		// telephonyManager stays null; onDestroy checks for that.
		startService(new Intent(ScreenSlideActivity.this,MyService.class));
			phoneStateListener = new StateListener();
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
		 }catch(Exception e){}
		
		setContentView(R.layout.activity_screen_slide);

		mPager = findViewById(R.id.pager);
		
		// Background picture chosen in the settings
		switch(MyService.picNo){
		// An index outside 0..10 matches no case and leaves the layout's own background in place.
		case 0:mPager.setBackgroundResource(R.drawable.b1);;break;
		case 1:mPager.setBackgroundResource(R.drawable.b2);break;
		case 2:mPager.setBackgroundResource(R.drawable.b3);break;
		case 3:mPager.setBackgroundResource(R.drawable.b4);break;
		case 4:mPager.setBackgroundResource(R.drawable.b5);break;
		case 5:mPager.setBackgroundResource(R.drawable.b6);break;
		case 6:mPager.setBackgroundResource(R.drawable.b7);break;
		case 7:mPager.setBackgroundResource(R.drawable.b8);break;
		case 8:mPager.setBackgroundResource(R.drawable.b9);break;
		case 9:mPager.setBackgroundResource(R.drawable.b10);break;
		case 10:mPager.setBackgroundResource(R.drawable.b11);break;
		}
		mPagerAdapter = new ScreenSlidePagerAdapter(getFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// When changing pages, reset the action bar actions.
						invalidateOptionsMenu();
					}
				});
		
		// Start on the second page.

		final int extraCurrentItem = 1;

		// Index 1 is the last of the NUM_PAGES = 2 pages, so the screen opens on the second page
		// and page 0 is reached by swiping back.
		mPager.setCurrentItem(extraCurrentItem);

		try {
			Database object_database = new Database(getApplicationContext());
			Cursor cursor = object_database.readall();
			while (cursor.moveToNext()) {
				// As with picno above, the last row's value wins, and an empty table leaves
				// savedPassword null, so trim throws into the empty catch.
				savedPassword = cursor.getString(1);
			}
			cursor.close();
			savedPassword.trim();
		} catch (Exception e) {
		}

	}
	
	/**
	 * Count returned by the adapter; setCurrentItem(1) in onCreate needs it to be at least 2.
	 */
	private static final int NUM_PAGES = 2;

	/**
	 * The {@link android.support.v4.view.ViewPager} that will host the section contents.
	 */
	private ViewPager mPager;

	/**
	 * The pager adapter, which provides the pages to the view pager widget.
	 */
	private PagerAdapter mPagerAdapter;

	/**
	 * Returns false without calling super, so no key event goes on to the window's views or to
	 * default activity handling; the four key checks have empty bodies and change nothing.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if(event.getKeyCode()==KeyEvent.KEYCODE_POWER){
			
		}
		if(event.getKeyCode()==KeyEvent.KEYCODE_HOME){
			
		}
		if(event.getKeyCode()==KeyEvent.KEYCODE_VOLUME_UP){
			
		}
		if(event.getKeyCode()==KeyEvent.KEYCODE_VOLUME_DOWN){
			
		}
		return false;
	}

	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// Page content comes from ScreenSlidePageFragment.create with the 0-based position; a
			// FragmentStatePagerAdapter may destroy and recreate these fragments as pages leave
			// and re-enter range.
			return ScreenSlidePageFragment.create(position);
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	public Vibrator vib;

	/**
	 * Digit handlers zero through nine differ only in the digit appended. Worked run with saved
	 * code "1234": pressing 1, 2, 3, 5 builds "1235", which fails the comparison at length four,
	 * so the phone vibrates for 300 ms and the field clears; pressing 1, 2, 3, 4 calls screengone
	 * instead.
	 */
	public void zero(View v)
	{
		// Finds the pager child tagged "2" on every press rather than caching it, because the
		// pager can rebuild the page fragment's views.
		passwordField=mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
		// A mismatch at four digits clears the string, so during normal entry the length here is 0
		// to 3.
		if(password.length()<5)
		{
			password=password+0;
			passwordField.setText(password);
			if(password.length()==4)
		     {
			    if(password.equals(savedPassword))
			    {
			        screengone();
			    }
			    else
			    {
			    	vib.vibrate(300);
				    password="";
				    passwordField.setText(password);
			    }
		     }
		}
		
	}
	
	/**
	 * Same flow as zero, appending 1.
	 */
	public void one(View v)
	{
		passwordField=mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
		if(password.length()<5)
		{
			password=password+1;
			passwordField.setText(password);
			if(password.length()==4)
		     {
			    if(password.equals(savedPassword))
			    {
			        screengone();
			    }
			    else
			    {
			    	vib.vibrate(300);
				    password="";
				    passwordField.setText(password);
			    }
		     }
		}
	}
	public void two(View v)
	{
		passwordField=mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
		if(password.length()<5)
		{
			password=password+2;
			passwordField.setText(password);
			if(password.length()==4)
		     {
			    if(password.equals(savedPassword))
			    {
			        screengone();
			    }
			    else
			    {
			    	vib.vibrate(300);
				    password="";
				    passwordField.setText(password);
			    }
		     }
		}
	}
	public void three(View v)
	{
		passwordField=mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
		if(password.length()<5)
		{
			password=password+3;
			passwordField.setText(password);
			if(password.length()==4)
		     {
			    if(password.equals(savedPassword))
			    {
			        screengone();
			    }
			    else
			    {
			    	vib.vibrate(300);
				    password="";
				    passwordField.setText(password);
			    }
		     }
		}
		
	}
	public void four(View v)
	{
		passwordField=mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
		if(password.length()<5)
		{
			password=password+4;
			passwordField.setText(password);
			if(password.length()==4)
		     {
			    if(password.equals(savedPassword))
			    {
			        screengone();
			    }
			    else
			    {
			    	vib.vibrate(300);
				    password="";
				    passwordField.setText(password);
			    }
		     }
		}
	}
	public void five(View v)
	{
		passwordField=mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
		if(password.length()<5)
		{
			password=password+5;
			passwordField.setText(password);
			if(password.length()==4)
		     {
			    if(password.equals(savedPassword))
			    {
			        screengone();
			    }
			    else
			    {
			    	vib.vibrate(300);
				    password="";
				    passwordField.setText(password);
			    }
		     }
		}
	}
	public void six(View v)
	{
		passwordField=mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
		if(password.length()<5)
		{
			password=password+6;
			passwordField.setText(password);
			if(password.length()==4)
		     {
			    if(password.equals(savedPassword))
			    {
			        screengone();
			    }
			    else
			    {
			    	vib.vibrate(300);
				    password="";
				    passwordField.setText(password);
			    }
		     }
		}
	}
	public void seven(View v)
	{
		passwordField=mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
		if(password.length()<5)
		{
			password=password+7;
			passwordField.setText(password);
			if(password.length()==4)
		     {
			    if(password.equals(savedPassword))
			    {
			        screengone();
			    }
			    else
			    {
			    	vib.vibrate(300);
				    password="";
				    passwordField.setText(password);
			    }
		     }
		}
	}
	public void eight(View v)
	{
		passwordField=mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
		if(password.length()<5)
		{
			password=password+8;
			passwordField.setText(password);
			if(password.length()==4)
		     {
			    if(password.equals(savedPassword))
			    {
			        screengone();
			    }
			    else
			    {
			    	vib.vibrate(300);
				    password="";
				    passwordField.setText(password);
			    }
		     }
		}
	}
	public void nine(View v)
	{
		passwordField=mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
		if(password.length()<5)
		{
			password=password+9;
			passwordField.setText(password);
			if(password.length()==4)
		     {
			    if(password.equals(savedPassword))
			    {
			        screengone();
			    }
			    else
			    {
			    	vib.vibrate(300);
				    password="";
				    passwordField.setText(password);
			    }
		     }
		}
	}
	// Removes the last entered digit
	public void can(View v)
	{
		// Copies every character except the last, so "123" becomes "12" and "1" becomes an empty
		// string; on an empty string the loop does not run and the field stays empty.
		passwordField=mPager.findViewWithTag("2").findViewById(R.id.passwordenter);
		String jj=password;
		password="";
		for(int i=1;i<jj.length();i++)
		{
			int ii=i;
			ii=ii-1;
			password=password+jj.charAt(ii);
		}
		passwordField.setText(password);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the call-state listener registered in onCreate, so finish is not called on an
		// activity that is already destroyed.
		if (telephonyManager != null)
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}
	@Override
	public void onResume() {
		super.onResume();
	
		
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	/**
	 * Unlock path: a 100 ms vibration, the sound only when the ringer mode is neither silent nor
	 * vibrate, then finishAffinity, which closes this activity together with the activities below
	 * it in the task that share its affinity.
	 */
	public void screengone()
	{	
		
		vib.vibrate(100);
		 
		if(audio.getRingerMode()==AudioManager.RINGER_MODE_SILENT||audio.getRingerMode()==AudioManager.RINGER_MODE_VIBRATE)
		{

		}
		else
		{
			song.start(); 
		}
		finishAffinity();

	}
	
	
	/**
	 * Watches call state so that answering or placing a call removes the lock screen.
	 */
	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber){

			 super.onCallStateChanged(state, incomingNumber);
			 switch(state){
				 case TelephonyManager.CALL_STATE_OFFHOOK:
				 System.out.println("call Activity off hook");
				 // Only CALL_STATE_OFFHOOK is handled; ringing and idle states leave the activity
				 // open.
				 finish();
				 
				 break;
			 }
		 }
		}
}
