/*
 * Shows a full-screen splash layout and starts a SplashThread that is given this activity. The
 * "splash" preferences and their editor are opened into fields before the thread starts.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

public class Splash extends Activity {
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	int count;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		preferences = getSharedPreferences("splash", MODE_PRIVATE);
		editor = preferences.edit();

		/* Thread for displaying the SplashScreen */
		Thread splashThread = new SplashThread(this);
		// onCreate returns right away; the thread runs alongside the UI thread.
		splashThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
