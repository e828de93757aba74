/*
 * Shows a full-screen promo image with cancel and download buttons. The image is
 * FirstActivity.fullAdImage once that static is loaded. Otherwise it is one of two bundled
 * drawables, picked by whether a hard-coded package is installed, and any exception during that
 * choice falls back to the route drawable.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class FullScreenAd extends Activity {
	
	Intent nextIntent;
	
	FirstActivity firstActivity;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.full_screen_ad);
		
		// Any failure in this block, such as a missing view, is swallowed, and the listeners that
		// come after it stay unset.
		try {
			
		final ImageView cock = (ImageView) findViewById(R.id.cock);	
		
		try {
			
		
				if(FirstActivity.fullAdImage!=null){
					
					cock.setImageDrawable(FirstActivity.fullAdImage);
					
				}else {
					
					// A FirstActivity is constructed here only to reach isPackageInstalled, which
					// uses nothing but the context passed in.
					firstActivity = new FirstActivity();
					if (!firstActivity.isPackageInstalled(
							"com.scary.maze.game.prank", getApplicationContext())) {
						cock.setImageDrawable(getResources().getDrawable(R.drawable.route));
					} else {
						
						cock.setImageDrawable(getResources().getDrawable(R.drawable.adbp));
					}
				}		
	
				
			} catch (Exception e) {
				cock.setImageDrawable(getResources().getDrawable(R.drawable.route));
			}
	
		cock.setOnTouchListener(new ImageTouchListener(this));
		Button cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(new FullScreenAdClickListener(this));
		Button download = (Button) findViewById(R.id.download);
		download.setOnClickListener(new DownloadClickListener(this));
		}catch (Exception e) {}
		
	}

}
