/*
 * Builds a screen with three app images, a banner ad and three buttons. On creation it checks
 * whether any network interface reports CONNECTED, and the result decides two things: whether the
 * images are filled from icons held statically by FirstActivity, and whether the view with id top
 * stays shown. Each click is handed to a separate listener class that receives this activity. The
 * image views and the connection flag are static fields, so the class keeps whatever the most
 * recently created instance stored.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class AddImage extends Activity {
	Button addButton, callListButton, moreAppsButton;
	AdView adView = null;
	Intent intent = null;
	static ImageView app3View, app1View, app2View;
	static String appNameExtra = "appname", appImageExtra = "appimage",
			appPackageExtra = "apppackage", appImageKey = "appimage";
	static Boolean connected;
	public static int index = 0;

	/**
	 * Walks every entry from getAllNetworkInfo and stops at the first one in CONNECTED state; a
	 * null manager or null array leaves the result false. For example, [wifi DISCONNECTED, mobile
	 * CONNECTED] returns true on the second entry.
	 */
	public boolean isNetworkConnected() {
		boolean isOnline = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		if (null != connectivityManager) {
			NetworkInfo[] netInfoArray = connectivityManager.getAllNetworkInfo();
			if (null != netInfoArray) {
				for (int count = 0; count < netInfoArray.length; count++) {
					if (netInfoArray[count].getState() == NetworkInfo.State.CONNECTED) {
						isOnline = true;
						break;
					}
				}
			}
		}
		return isOnline;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.addimage);
		callListButton = (Button) findViewById(R.id.calllist);
		addButton = (Button) findViewById(R.id.addinhorizontalscrollview);
		moreAppsButton = (Button) findViewById(R.id.moreapps);

		app1View = (ImageView) findViewById(R.id.app1);
		app2View = (ImageView) findViewById(R.id.app2);
		app3View = (ImageView) findViewById(R.id.app3);

		// One Animation object is shared by all three views, so they zoom in together.
		Animation animZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoomin);
		app1View.setAnimation(animZoomIn);
		app2View.setAnimation(animZoomIn);
		app3View.setAnimation(animZoomIn);

		// The static connected flag is set here and read both by the image fill below and by the
		// visibility check further down, so this call must come before them.
		try {
			connected = isNetworkConnected();
		} catch (Exception e) {
		}
		if (connected) {
			try {
				// Any failure while setting the icons is swallowed, so the images from the layout
				// remain.
				app1View.setImageDrawable(FirstActivity.app4Icon);
				app2View.setImageDrawable(FirstActivity.app5Icon);
				app3View.setImageDrawable(FirstActivity.app6Icon);
			} catch (Exception e) {
			}
		}
		try {

			// adview

			adView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}
		// When offline, the top view is set to GONE, which also frees its space in the layout
		// instead of just hiding it.
		try {
			View v = findViewById(R.id.top);
			if (!connected){
				v.setVisibility(View.GONE);
		}}catch(Exception e){
			
		}
		// Every listener gets this activity, so the click logic lives in those classes.
		addButton.setOnClickListener(new AddImageOpenListener(this));
		callListButton.setOnClickListener(new AddImageClickListener(this));

		moreAppsButton.setOnClickListener(new AddImageMoreAppsListener(this));

		app2View.setOnClickListener(new AddImageApp2Listener(this));

		app1View.setOnClickListener(new AddImageApp1Listener(this));

		app3View.setOnClickListener(new AddImageApp3Listener(this));
	}
}
