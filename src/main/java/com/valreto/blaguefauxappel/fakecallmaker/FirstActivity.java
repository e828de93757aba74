/*
 * Hosts the start screen: it loads a banner ad, wires two button areas to listeners, and then
 * starts SplashTask or AppListLoader depending on adsReady. The static fields (icons, appList,
 * fullAdImage, adsReady, promoIndex and the map keys) belong to the class rather than to any one
 * instance, and other screens read some of them: FullScreenAd reads fullAdImage and HistoryAct
 * reads adsReady. Pressing back opens a "more apps" dialog that cannot be cancelled, and each of
 * its views and buttons gets a listener holding this activity. storeIntent turns an appList entry
 * into a store Intent. The remaining helpers fetch a drawable from a URL and check connectivity or
 * whether a package is installed.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirstActivity extends Activity {

	/**
	 * These icons are static, so they stay set across instances. showMoreAppsDialog draws only the
	 * first three, and only when adsReady is true.
	 */
	static Drawable app1Icon, app2Icon, app3Icon,app4Icon, app5Icon, app6Icon;

	Intent launchIntent;
	LinearLayout button1Layout, button2Layout;
	AdView bannerAd;
	JSONObject appJson;
	JSONArray appArray;
	/**
	 * storeIntent casts each entry to HashMap and reads it by appPackageKey. The field is null
	 * until something assigns it.
	 */
	static ArrayList appList;
	static boolean loaded = false;
	/**
	 * A boxed Boolean that is null until onCreate sets it. Unboxing it in showMoreAppsDialog
	 * before then would throw, while HistoryAct reads it inside a try.
	 */
	static Boolean adsReady;
	Button exitButton, cancelButton;
	ImageView app1View, app2View, app3View,app4View, app5View, app6View, app7View, app8View, app9View;
	/**
	 * When this is non-null, FullScreenAd shows it in place of its bundled drawables.
	 */
	static Drawable fullAdImage;
	/**
	 * Keys used to read the HashMap entries of appList.
	 */
	static String appNameKey = "appname";
	static String appImageKey = "appimage";
	static String appPackageKey = "apppackage";
	static String appImageUrlKey = "appimage";


	/**
	 * Fetches url with URL.getContent and decodes the stream as a Drawable, blocking on the
	 * network while it does. A malformed URL, a failed fetch or content that is not an InputStream
	 * throws inside the try and is swallowed, so callers must be ready for null.
	 */
	public static Drawable loadDrawableFromUrl(String url) {

		Drawable d = null;
		// The stream is closed whether or not it decodes.
		try (InputStream in = (InputStream) new URL(url).getContent()) {
			d = Drawable.createFromStream(in, "src name");
		} catch (Exception e) {
		}
		return d;

	}

	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. It returns
	 * false when the service or the array is null, or when none is connected.
	 */
	public boolean isNetworkConnected() {
		boolean status = false;
		ConnectivityManager cm = (ConnectivityManager) getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] infos = cm.getAllNetworkInfo();
			if (infos != null) {
				for (int i = 0; i < infos.length; i++) {
					if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
						status = true;
						break;
					}
				}
			}
		}
		return status;
	}

	/**
	 * Relies on getPackageInfo throwing NameNotFoundException for a package that is not on the
	 * device. It reads nothing of this activity, only the context passed in.
	 */
	boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = true;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * The store page of appList's entry at index, or the publisher's store search when the list does
	 * not hold that entry (appList stays null until the app list is loaded).
	 */
	static Intent storeIntent(int index) {
		// This fallback is kept when the lookup below throws, for example when appList is null,
		// the index is out of range or the entry is not a HashMap.
		String uri = "market://search?q=pub:ExamplePublisher";
		try {
			uri = "market://details?id=" + ((HashMap) appList.get(index)).get(appPackageKey);
		} catch (Exception e) {
		}
		return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
	}

	/**
	 * Builds a new dialog on each call. Because cancelling and outside touches are disabled, back
	 * does not close it; only the cancel and exit buttons' listeners act on it.
	 */
	public void showMoreAppsDialog() {
		Dialog dialog = new Dialog(FirstActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.moreapps);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		app1View = (ImageView) dialog.findViewById(R.id.app1);
		app2View = (ImageView) dialog.findViewById(R.id.app2);
		app3View = (ImageView) dialog.findViewById(R.id.app3);
		app4View = (ImageView) dialog.findViewById(R.id.app4);
		app5View = (ImageView) dialog.findViewById(R.id.app5);
		app6View = (ImageView) dialog.findViewById(R.id.app6);
		app7View = (ImageView) dialog.findViewById(R.id.app7);
		app8View = (ImageView) dialog.findViewById(R.id.app8);
		app9View = (ImageView) dialog.findViewById(R.id.app9);
		exitButton = (Button) dialog.findViewById(R.id.exit);
		cancelButton = (Button) dialog.findViewById(R.id.cancel);

		// Only the first three views get loaded icons; the rest keep what the moreapps layout
		// gives them.
		if (adsReady) {
			try {

				app1View.setImageDrawable(app1Icon);
				app2View.setImageDrawable(app2Icon);
				app3View.setImageDrawable(app3Icon);

			} catch (Exception e) {
			}
		}

		// One Animation instance is shared by all nine views, so they zoom in together.
		Animation zoom = AnimationUtils.loadAnimation(FirstActivity.this,
				R.anim.zoomin);
		app1View.setAnimation(zoom);
		app2View.setAnimation(zoom);
		app3View.setAnimation(zoom);
		app4View.setAnimation(zoom);
		app5View.setAnimation(zoom);
		app6View.setAnimation(zoom);
		app7View.setAnimation(zoom);
		app8View.setAnimation(zoom);
		app9View.setAnimation(zoom);
		// Every listener gets this activity, and the cancel listener also gets the dialog.
		exitButton.setOnClickListener(new ExitButtonListener(this));
		cancelButton.setOnClickListener(new DialogDismissListener(this,
				dialog));
		app1View.setOnClickListener(new OpenApp1Listener(this));
		app2View.setOnClickListener(new OpenApp2Listener(this));
		app3View.setOnClickListener(new OpenApp3Listener(this));
		app4View.setOnClickListener(new OpenApp4Listener(this));
		app5View.setOnClickListener(new OpenApp5Listener(this));
		app6View.setOnClickListener(new OpenApp6Listener(this));
		app7View.setOnClickListener(new OpenApp7Listener(this));
		app8View.setOnClickListener(new OpenApp8Listener(this));
		app9View.setOnClickListener(new OpenApp9Listener(this));
		dialog.show();

	}

	/**
	 * If the start fails, the exception is swallowed and the user sees no change.
	 */
	public void openFullScreenAd() {
		try {
			startActivity(new Intent(this, FullScreenAd.class));
		} catch (Exception e) {
		}

	}

	/**
	 * super is not called, so back never closes this screen directly; the more-apps dialog opens
	 * instead.
	 */
	@Override
	public void onBackPressed() {

		showMoreAppsDialog();
	}

	/**
	 * The appList index of the app that FullScreenAd promotes; AppListLoader picks it.
	 */
	static int promoIndex = 6;
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sample);		
		button1Layout = (LinearLayout) findViewById(R.id.button1);
		button2Layout = (LinearLayout) findViewById(R.id.button2);

		
		
		try {			
				// This must be set before its first read below, since it decides which task starts
				// at the end of onCreate.
				adsReady = false;			
		} catch (Exception e) {
		}
		
		// A failure while loading the banner is printed and does not stop the rest of onCreate.
		try {
			// AD CODE

			bannerAd = (AdView) findViewById(R.id.adView);
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
					.build();

			bannerAd.loadAd(adRequest);

		

		} catch (Exception e) {
			e.printStackTrace();
		}

		button1Layout.setOnClickListener(new FirstActivityAddImageListener(this));
		button2Layout.setOnClickListener(new FirstActivityMainListener(this));

		
			try {
				
				// adsReady is false at this point, as set above, so SplashTask is the task
				// started. AppListLoader runs only if adsReady is true here. Either task receives
				// this activity.
				if (adsReady) {
				AppListLoader appListTask = new AppListLoader(this);
				appListTask.execute();
				} else {

					SplashTask splashTask = new SplashTask(this);
					splashTask.execute();
				}

			} catch (Exception e) {
			}
					

		
	}

}
