/*
 * Shows the scroolview layout and nothing else; the options menu returns true without adding
 * items.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class Scroolview extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scroolview);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		return true;
	}

}
