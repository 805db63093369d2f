/*
 * Full-screen PIN lock shown over the keyguard. onCreate restores the background number from the
 * pic_info table and the PIN from the contact_info table, taking the last row of each. It then
 * lays out screen2, attaches a drag listener to rl1, and starts MyService plus a call-state
 * listener. The ten digit handlers build a PIN in password and compare it with savedPassword once
 * four digits are in, then either unlock through screengone or vibrate and clear. The count field
 * is shared by the drag listener and screengone, so the drag feedback fires only once.
 */
package mobilescreen.screenlock.screenapp.lockfree.keypadlock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("NewApi")
public class LockScreenAppActivity extends Activity implements
		SimpleGestureFilter.SimpleGestureListener {
	
	ImageView nest,ima,img2,ima1;
    private SimpleGestureFilter detector;

    int stageHeight,stageWidth;
    int timeHour,timeSecond,timeSecond1,timeSecond2,timeSecond3,timeSecond4;
    RelativeLayout   container1,rl,rl1,container;
    TextView txtTime,txt,txt1,txtDate;
   
    /**
     * Last number read from the contact_info table; it stays null if that table is empty or
     * unreadable, and then no four-digit entry can match.
     */
    String savedPassword =null;
	 String msg;
	 MediaPlayer song;
	 public Vibrator vib;
	 private AudioManager audio;
	 int  counterA,counterN,counterM,counterB,checkCounter;
	 /**
	  * Zero until the drag listener first reacts or the screen unlocks; the drag feedback only
	  * runs while it is zero.
	  */
	 int count=0;
	 EditText passwordField;
	 /**
	  * Digits typed so far; it never grows past four, because reaching four either unlocks or
	  * resets it to empty.
	  */
	 String password="";
	 int x_cord, y_cord,keyIndex;
KeyguardManager.KeyguardLock keyguardLock;
SharedPreferences preferences;
StateListener phoneStateListener;
TelephonyManager telephonyManager;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // FLAG_SHOW_WHEN_LOCKED lets this window appear over the system lock screen, and
        // KEEP_SCREEN_ON stops the display timing out while the PIN is entered.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
        		                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        		                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		
		vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Any failure here, such as an empty pic table leaving picno null, is swallowed, and
		// MyService.picNo keeps whatever value it already had.
		try{
	         
			Cursor cursor;
			String picno = null;
			Database2   object_database=new Database2(getApplicationContext());
			cursor=object_database.readall();
			// the last stored row holds the chosen background
			while(cursor.moveToNext())
			{
				picno=cursor.getString(1);
			}
			cursor.close();
			
			picno.trim();
			// A stored 10 becomes picNo 10, which selects drawable b11 in the switch below.
			MyService.picNo=Integer.parseInt(picno);
			}catch(Exception e)
			{
			}
		System.out.println(MyService.picNo+"jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj");
	    {
		 setContentView(R.layout.screen2);
	        
	        detector = new SimpleGestureFilter(this,this);
	    	RelativeLayout  background=findViewById(R.id.rl2);
	    	passwordField=findViewById(R.id.passwordenter);
	    	rl1=findViewById(R.id.rl1);
	    	// Reads the PIN the same way; an empty table leaves savedPassword null, and the
	    	// resulting exception is ignored.
	    	try{
	            
				Cursor cursor;
				
				Database   object_database=new Database(getApplicationContext());
				cursor=object_database.readall();
				// the last stored row holds the current password
				while(cursor.moveToNext())
				{
					 savedPassword=cursor.getString(1);
				}
				cursor.close();
				
				savedPassword.trim();
				}catch(Exception e)
				{
				}
			// picNo n shows drawable b(n+1); values outside 0 to 10 keep the layout's own
			// background.
			switch (MyService.picNo) {
			
			
			case 0:
				background.setBackgroundResource(R.drawable.b1);
				break;
			case 1:
				background.setBackgroundResource(R.drawable.b2);
				break;
			case 2:
				background.setBackgroundResource(R.drawable.b3);
				break;
			case 3:
				background.setBackgroundResource(R.drawable.b4);

				break;
			case 4:
				background.setBackgroundResource(R.drawable.b5);

				break;
			case 5:
				background.setBackgroundResource(R.drawable.b6);

				break;
			case 6:
				background.setBackgroundResource(R.drawable.b7);

				break;
			case 7:
				background.setBackgroundResource(R.drawable.b8);

				break;
			case 8:
				background.setBackgroundResource(R.drawable.b9);

				break;
			case 9:
				background.setBackgroundResource(R.drawable.b10);

				break;
			case 10:
				background.setBackgroundResource(R.drawable.b11);

				break;
			
			}
		
	    	audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// The sound is created once here and replayed by both the drag listener and
			// screengone.
			song = MediaPlayer.create(getApplicationContext(), R.drawable.lock_6);
			 DisplayMetrics displaymetrics = new DisplayMetrics();
		        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		        
				// Most drag actions only record coordinates, but ACTION_DRAG_LOCATION can trigger
				// vibration and sound. Returning true for every action keeps the listener
				// receiving the rest of the drag.
				rl1.setOnDragListener(new View.OnDragListener() {
					@Override
					public boolean onDrag(View v, DragEvent event) {
						final int action = event.getAction();
						switch (action) {
						case DragEvent.ACTION_DRAG_STARTED:
							Log.d(msg, "Action is DragEvent.ACTION_DRAG_STARTED");
							break;
						case DragEvent.ACTION_DRAG_ENTERED:
							 x_cord = (int) event.getX();
                            y_cord = (int) event.getY();
							break;
						case DragEvent.ACTION_DRAG_LOCATION:
							if(count==0)
							{
							 x_cord = (int) event.getX();
	                            y_cord = (int) event.getY();
	                            Display display = getWindowManager().getDefaultDisplay();
		                         stageWidth = display.getWidth();
		                         stageHeight = display.getHeight();	
		                        
		                         // The screen is split into thirds across and fifths down. On a
		                         // 1080 by 1920 display, stagewidthNew is 360 and stageHeightNew
		                         // is 384, so the test below accepts x from 720 to 1080 and y from
		                         // 384 to 1920.
		                         int stagewidthNew = stageWidth/3;
		                         int stageHeightNew = stageHeight/5;
		                      
		                        // react once when the drag reaches the right third of the screen
			                          if((x_cord>=stagewidthNew*2)&&(x_cord<=(stagewidthNew*2)+(stagewidthNew))&&(y_cord>=stageHeightNew)&&(y_cord<=(stageHeightNew*5)))
		                          
									{
			                          
			                          vib.vibrate(100);
			                          // The sound plays only in normal ringer mode; silent and
			                          // vibrate modes get just the 100 ms vibration.
			                          if(audio.getRingerMode()!=AudioManager.RINGER_MODE_SILENT&&audio.getRingerMode()!=AudioManager.RINGER_MODE_VIBRATE)
			                          {
			                        	 
			          					song.start();   
			                          }
			                          // Raising count blocks this branch for later drag events, so
			                          // the feedback fires once per activity instance.
			                          count++;
								}
							}
							
							 break;
						case DragEvent.ACTION_DROP:
						     x_cord = (int) event.getX();
                            y_cord = (int) event.getY();
							break;
						case DragEvent.ACTION_DRAG_ENDED:
							x_cord = (int) event.getX();
                            y_cord = (int) event.getY();
							break;
						default:
							break;
						}
						return true;
					}
				});
				
	    }
		
		// An intent whose kill extra equals 1 closes the activity straight after setup, so a
		// caller can dismiss it by starting it again with that extra.
		if (getIntent() != null && getIntent().hasExtra("kill")
				&& getIntent().getExtras().getInt("kill") == 1)
			finish();
		try {
			startService(new Intent(this, MyService.class));
			// Listens for call-state changes so that an answered call closes the lock screen;
			// onDestroy detaches the listener.
			phoneStateListener = new StateListener();
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {
		}
	}
	@Override
	public void onAttachedToWindow() {
	    // Sets the keyguard dialog window type before the window attaches through super.
	    this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
	    super.onAttachedToWindow();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    // Every branch is empty, so the method never hands the event to the superclass and returns
	    // false for every key.
	    if ((event.getKeyCode() == KeyEvent.KEYCODE_HOME)
	            || (event.getKeyCode() == KeyEvent.KEYCODE_POWER)
	            || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)) {
	        // Nothing to do
	    } else if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) {
	        // Nothing to do
	    }
	    return false;
	}

	/**
	 * Each digit handler appends its digit only while fewer than five are typed, echoes the string
	 * to passwordField and checks at four digits. With savedPassword 1234, pressing 1, 2, 3, 4
	 * unlocks, while pressing 1, 2, 3, 5 gives a 300 ms vibration and clears the field.
	 */
	public void zero(View v)
	{
		if (password.length() < 5)
        {
			password += 0;
            passwordField.setText(password);
            if(password.length()==4)
            {
		    	
		        // Plain string equality, so a saved 0042 matches only a typed 0042, and a null
		        // savedPassword never matches.
		        if (password.equals(savedPassword)) {
		        	                       screengone();
		        } else {
		        	
		        	vib.vibrate(300);
		        	password = "";
		            passwordField.setText(password);
		        
		        }
	        	
	        }
		}
	}
	/**
	 * Identical to zero apart from the digit; the ten handlers differ only in the appended value,
	 * so any change to the check has to be made in all of them.
	 */
	public void one(View v)
	{
		
		
	if (password.length() < 5)
	{
		password += 1;
		passwordField.setText(password);
        if(password.length()==4)
        {
	    	
	        if (password.equals(savedPassword)) {
	        	screengone();
	        	
	        } else {
	        	vib.vibrate(300);
	        	password = "";
	            passwordField.setText(password);
	        
	        }
        	
        }
	
	}
		
	}
	public void two(View v)
	{
		
		
	if (password.length() < 5)
	{
		password += 2;
		passwordField.setText(password);
        if(password.length()==4)
        {
	    	
	        if (password.equals(savedPassword)) {
	        	screengone();
	        	
	        } else {
	        	
	        	vib.vibrate(300);
	        	password = "";
	            passwordField.setText(password);
	        
	        }
        	
        }
	
	}
		
	}
	public void three(View v)
	{
		
		
	if (password.length() < 5)
	{
		password += 3;
		passwordField.setText(password);
        if(password.length()==4)
        {
	    	
	        if (password.equals(savedPassword)) {
	        	screengone();
	        	
	        } else {
	        	
	        	vib.vibrate(300);
	        	password = "";
	            passwordField.setText(password);
	        
	        }
        	
        }
	
	}
		
	}
	public void four(View v)
	{
		
		
	if (password.length() < 5)
	{
		password += 4;
		passwordField.setText(password);
        if(password.length()==4)
        {
	    	
	        if (password.equals(savedPassword)) {
	        	screengone();
	        	
	        } else {
	        	
	        	vib.vibrate(300);
	        	password = "";
	            passwordField.setText(password);
	        
	        }
        	
        }
	
	}
		
	}
	
	public void five(View v)
	{
		
		
	if (password.length() < 5)
	{
		password += 5;
		passwordField.setText(password);
        if(password.length()==4)
        {
	    	
	        if (password.equals(savedPassword)) {
	        	screengone();
	        	
	        } else {
	        	
	        	vib.vibrate(300);
	        	password = "";
	            passwordField.setText(password);
	        
	        }
        	
        }
	
	}
		
	}
	public void six(View v)
	{
		
		
	if (password.length() < 5)
	{
		password += 6;
		passwordField.setText(password);
        if(password.length()==4)
        {
	    	
	        if (password.equals(savedPassword)) {
	        	screengone();
	        	
	        } else {
	        	
	        	vib.vibrate(300);
	        	password = "";
	            passwordField.setText(password);
	        
	        }
        	
        }
	
	}
		
	}
	
	public void seven(View v)
	{
		
		
	if (password.length() < 5)
	{
		password += 7;
		passwordField.setText(password);
        if(password.length()==4)
        {
	    	
	        if (password.equals(savedPassword)) {
	        	screengone();
	        	
	        } else {
	        	
	        	vib.vibrate(300);
	        	password = "";
	            passwordField.setText(password);
	        
	        }
        	
        }
	
	}
		
	}
	public void eight(View v)
	{
		
		
	if (password.length() < 5)
	{
		password += 8;
		passwordField.setText(password);
        if(password.length()==4)
        {
	    	
	        if (password.equals(savedPassword)) {
	        	screengone();
	        	
	        } else {
	        	
	        	vib.vibrate(300);
	        	password = "";
	            passwordField.setText(password);
	        
	        }
        	
        }
	
	}
		
	}
	public void nine(View v)
	{
		
		
	if (password.length() < 5)
	{
		password += 9;
		passwordField.setText(password);
        if(password.length()==4)
        {
	        if (password.equals(savedPassword)) {
	        	screengone();
	        	
	        } else {
	        	vib.vibrate(300);
	        	password = "";
	            passwordField.setText(password);
	        
	        }
        	
        }
	
	}
		
	}
	
@Override
public void onDestroy()
{
	// telephonyManager stays null if onCreate failed before assigning it, hence the check before
	// unregistering.
	if (telephonyManager != null)
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	
	super.onDestroy();
}
@Override
public void onResume() {
	
	
	super.onResume();
}
@Override
protected void onPause()
{
	
	
	super.onPause();
}



	/**
	 * Runs after a correct PIN and gives the same vibration and sound as the drag feedback.
	 * finishAffinity then closes this activity and the activities below it in the task that share
	 * its affinity.
	 */
	public void screengone(){
		vib.vibrate(100);
		if (audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT
				&& audio.getRingerMode() != AudioManager.RINGER_MODE_VIBRATE) {
	
			song.start();
		}
		
		finishAffinity();
		
		// Also raises count, so the drag feedback cannot fire after an unlock.
		count++;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// Every touch goes to the gesture detector before normal dispatch, so swipe and double-tap
		// callbacks arrive without consuming the touch.
		this.detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

	@Override
	public void onSwipe(int direction) {
		// All four directions are recognised, but none of them has an action.
		switch (direction) {
		case SimpleGestureFilter.SWIPE_LEFT:
			break;
		case SimpleGestureFilter.SWIPE_RIGHT:
			break;
		case SimpleGestureFilter.SWIPE_DOWN:
			break;
		case SimpleGestureFilter.SWIPE_UP:
			break;
		}
	}

	@Override
	public void onDoubleTap() {
		Toast.makeText(this, "Double Tap", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	class StateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			// Going off hook, when a call is answered or dialled, finishes the activity; ringing
			// and idle states are ignored.
			case TelephonyManager.CALL_STATE_OFFHOOK:
				System.out.println("call Activity off hook");
				finish();

				break;
			}
		}
	}
}
