/*
 * Shows one button and a banner ad. Any failure while finding or loading the ad view is swallowed,
 * so the button still gets its listener. ClickrecListener receives this activity and handles the
 * click.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class Clickrec extends Activity {
	AdView adView = null;
	Button recordButton;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clickrec);

		recordButton = (Button) findViewById(R.id.clickrec);
		try {

			// adview

			adView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}

		recordButton.setOnClickListener(new ClickrecListener(this));
	}
}
