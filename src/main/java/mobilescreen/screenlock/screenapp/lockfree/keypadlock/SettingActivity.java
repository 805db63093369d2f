/*
 * Settings screen that shows a banner ad and a spinner of eleven picture choices, and toggles the
 * lock through a checkbox saved in SharedPreferences under "checkboxPref". Each checkbox change
 * alternately shows the password row and shows the spinner, whatever the new checked state is.
 * After the first stored change, later changes also start or stop MyService. The four-digit code
 * is saved to Database and copied into MyService's static fields, either by the save button's
 * touch handler or by onBackPressed. Rate and share buttons open store or share intents.
 */
package mobilescreen.screenlock.screenapp.lockfree.keypadlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
	SharedPreferences prefs;
	/**
	 * Checkbox state read from prefs in onCreate; defaults to false when nothing has been stored.
	 */
	Boolean lockScreenOn;
	CheckBox openscreenlock;
	RelativeLayout themeselect, doorView, barview, password, resetPassword, relativeopenscreenlock;
	ImageView passwordbutton;
	EditText numberpassword;
	TextView mesg;
	/**
	 * Static handle opened in onCreate, so a later onCreate replaces the one held by an earlier
	 * instance.
	 */
	public static Database2 object_database2;
	Spinner sp;
	ImageView sound, enterpassword_text;
	Button buton1, buton2;
	/**
	 * Row toggle: 0 means the spinner is showing, 1 means the password row is showing; it flips on
	 * every checkbox change.
	 */
	int passwordRowShown = 0;
	int againCheck = 0, sercheck = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		object_database2 = new Database2(getApplicationContext());
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		sp = (Spinner) findViewById(R.id.spinner1);
		buton1 = (Button) findViewById(R.id.button1);
		buton2 = (Button) findViewById(R.id.button2);

		passwordbutton = (ImageView) findViewById(R.id.passwordbutton);

		passwordbutton.setOnTouchListener(this);

		numberpassword = (EditText) findViewById(R.id.password);
		enterpassword_text = (ImageView) findViewById(R.id.enterpasswordtext);
		mesg = (TextView) findViewById(R.id.textView1);

		List<String> list = new ArrayList<String>();
		list.add("Picture 1");
		list.add("Picture 2");
		list.add("Picture 3");
		list.add("Picture 4");
		list.add("Picture 5");
		list.add("Picture 6");
		list.add("Picture 7");
		list.add("Picture 8");
		list.add("Picture 9");
		list.add("Picture 10");
		list.add("Picture 11");
		ArrayAdapter<String> data = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
				list);

		data.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sp.setAdapter(data);

		sp.setOnItemSelectedListener(new CustomOnItemSelectedListener());

		// Private preferences file that holds both "checkboxPref" and the "firstvalue" flag.
		prefs = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);

		relativeopenscreenlock = (RelativeLayout) findViewById(R.id.openscreenlock);
		// just CheckBox
		openscreenlock = (CheckBox) findViewById(R.id.checkBox1);
		// call OnCheckedChangeListener() for handling changes
		openscreenlock.setOnCheckedChangeListener(this);

		// get the value of "checkboxPref" in SharedPreferences
		lockScreenOn = prefs.getBoolean("checkboxPref", false);
		// update CheckBox according to the stored value
		openscreenlock.setChecked(lockScreenOn);
		// The listener is already attached, so each setChecked in this block runs onCheckedChanged
		// only if it changes the box's state; that run toggles the password row and rewrites the
		// prefs.
		if (prefs.getBoolean("checkboxPref", false) == false) {
			openscreenlock.setChecked(false);
		} else {
			openscreenlock.setChecked(true);
		}
		openscreenlock.setChecked(lockScreenOn);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Masking with ACTION_MASK strips the pointer index bits, so both cases match for any
		// pointer.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN: {
			passwordbutton.setImageResource(R.drawable.savebtn2);
			break;
		}
		// Saving happens on release, not on press, after the button image is restored.
		case MotionEvent.ACTION_UP: {
			passwordbutton.setImageResource(R.drawable.savebtn);
			savepass(v);
			break;
		}

		}
		// Returning true consumes the gesture; without it the view would not receive the ACTION_UP
		// that triggers savepass.
		return true;
	}

	public void InterstitialAdmob() {
		// Create the interstitial.
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		// Create ad request.
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);
		// The ad is shown only from onAdLoaded, so if loading fails nothing is shown.
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

		});

	}

	private PublisherInterstitialAd interstitialAd;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.checkBox1:

			// Alternates on every change; when the row appears, the field is prefilled with
			// "0000".
			if (passwordRowShown == 0) {
				passwordbutton.setVisibility(View.VISIBLE);
				numberpassword.setVisibility(View.VISIBLE);
				enterpassword_text.setVisibility(View.VISIBLE);
				sp.setVisibility(View.GONE);
				numberpassword.setText("0000");
				passwordRowShown = 1;
			} else {
				passwordbutton.setVisibility(View.GONE);
				numberpassword.setVisibility(View.GONE);
				enterpassword_text.setVisibility(View.GONE);
				sp.setVisibility(View.VISIBLE);
				passwordRowShown = 0;
			}

			// when changed, store to SharedPreferences
			if (prefs.getBoolean("firstvalue", false) == true) {
				// After the first stored change, the service is started or stopped to match the
				// new value.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("checkboxPref", isChecked);
				editor.commit();
				turnOnOffLockScreen();
			} else {
				// The first change only stores the value and sets "firstvalue", so the service is
				// left as it was.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("checkboxPref", isChecked);
				editor.commit();
				SharedPreferences.Editor editor1 = prefs.edit();
				editor1.putBoolean("firstvalue", true);
				editor1.commit();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Reads the value just committed, so the start or stop matches the checkbox.
	 */
	public void turnOnOffLockScreen() {
		if (prefs.getBoolean("checkboxPref", false) == true) {
			startService(new Intent(SettingActivity.this, MyService.class));
		} else {
			stopService(new Intent(SettingActivity.this, MyService.class));
		}

	}

	public void savepass(View v) {
		// Only exactly four characters are saved; any other length shows the "Enter 4 Digits"
		// message and stores nothing.
		if (numberpassword.getText().toString().length() == 4) {
			InterstitialAdmob();
			MyService.password_number = numberpassword.getText().toString();
			// Each character becomes its numeric value, so "0427" gives digits 0, 4, 2 and 7.
			MyService.digit1 = Character.getNumericValue(MyService.password_number.charAt(0));
			MyService.digit2 = Character.getNumericValue(MyService.password_number.charAt(1));
			MyService.digit3 = Character.getNumericValue(MyService.password_number.charAt(2));
			MyService.digit4 = Character.getNumericValue(MyService.password_number.charAt(3));

			// The same four characters go to Database, which ScreenSlideActivity reads back at
			// startup as its saved code.
			Database object_database = new Database(getApplicationContext());
			object_database.enter(numberpassword.getText().toString());

			Toast.makeText(getApplicationContext(), "Password Set : " + numberpassword.getText().toString(),
					Toast.LENGTH_LONG).show();
			passwordbutton.setVisibility(View.GONE);
			numberpassword.setVisibility(View.GONE);
			enterpassword_text.setVisibility(View.GONE);
			sercheck = 1;
			sp.setVisibility(View.VISIBLE);

		} else {
			mesg.setText("Enter 4 Digits");
			mesg.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Returns false instead of throwing when startActivity fails, for example when no installed
	 * app can handle the intent.
	 */
	private boolean MyStartActivity(Intent aIntent) {
		try

		{
			startActivity(aIntent);
			return true;
		}

		catch (Exception e)

		{
			return false;
		}
	}

	/**
	 * Tries the market scheme first, then the store web page, and shows a toast only when both
	 * fail.
	 */
	public void btnRateAppOnClick(View v) {
		final String appName = "com.example.screenlock";
		Intent rateIntent = new Intent(Intent.ACTION_VIEW);

		// First, try to open the application directly in the market application
		rateIntent.setData(Uri.parse("market://details?id=" + appName));
		if (!MyStartActivity(rateIntent))

		{
			// If Google Play is not installed
			// Then open browser with the google play of your application
			rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appName));
			if (!MyStartActivity(rateIntent))

			{
				// If no browser is installed, inform user
				Toast.makeText(this, "Could not open Android market, " + "please install the market app.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Sends the store listing link as plain text through the system chooser.
	 */
	public void sh(View v) {
		final String appLink = "https://play.google.com/store/apps/details?id=com.example.screenlock";
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Try this new Lock Screen");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, appLink);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	@Override
	public void onResume() {
		super.onResume();

	}
	@Override
	public void onBackPressed() {
		// Saves whatever four characters the field holds, including the "0000" prefill, even while
		// the row is hidden, and without updating MyService's static digits.
		if (numberpassword.getText().toString().length() == 4) {
			Toast.makeText(getApplicationContext(), "Password Set : " + numberpassword.getText().toString(),
					Toast.LENGTH_LONG).show();

			Database object_database = new Database(getApplicationContext());
			object_database.enter(numberpassword.getText().toString());
		}
		// finish is called before super.onBackPressed; both close this activity.
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
