package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;

public class Playringtone extends Activity {
	Vibrator vibrator;
	MediaPlayer player;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		if(Profilecustom.vibrateCheck.isChecked()){
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates once for 700 ms, only when the vibrate box is checked.
			vibrator.vibrate(700);
		}

		// MediaPlayer.create returns null when the ringtone cannot be opened; the page stays silent.
		player = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
		if(player != null)
			player.start();
	}

	/** Leaving the page without the stop button stops the ringtone too. */
	@Override
	protected void onDestroy() {
		stopring(null);
		super.onDestroy();
	}



	public void stopring(View view) {
		try{
			player.stop();
			player.release();
			// Cleared after release, so a second stopring throws and is caught.
			player = null;
		}catch(Exception e){}

	}

}
