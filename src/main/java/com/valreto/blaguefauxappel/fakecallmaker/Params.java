/*
 * Shows the settings page for a fake call: a spinner picks a style, and a preview shows the
 * caller's photo, name and number. The spinner position is kept under pos1 in the MyPref
 * preferences, which are separate from the default ones. onCreate restores that position before
 * attaching ParamsSpinnerListener, which receives this activity. The name, number and photo come
 * from static fields of Profilecustom, so that screen must have set them up first.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

public class Params extends Activity {
	
	FakeCallDbHelper dbHelper;
	Button stopButton, answerButton, stop1Button, answer1Button, stop2Button, answer2Button;
	Spinner styleSpinner;
	ImageView photoView;
	TextView nameView, numberView;
	SharedPreferences prefs;
	int selectedPosition;
	SharedPreferences.Editor prefsEditor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.params);
		styleSpinner = (Spinner) findViewById(R.id.scspinner);
		
		// The "MyPref" file is separate from the default preferences.
		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		// If creating the helper throws, dbHelper stays null and the rest of onCreate still runs.
		try{		
					dbHelper = new FakeCallDbHelper(getApplicationContext());
					
		}catch(Exception e){}
		photoView = (ImageView) findViewById(R.id.cimage);
		nameView = (TextView) findViewById(R.id.name);
		numberView = (TextView) findViewById(R.id.pno);
		stop1Button = (Button) findViewById(R.id.stop1);
		answer1Button = (Button) findViewById(R.id.answer1);
		stopButton = (Button) findViewById(R.id.stop);
		answerButton = (Button) findViewById(R.id.answer);
		stop2Button = (Button) findViewById(R.id.stop2);
		answer2Button = (Button) findViewById(R.id.answer2);
		
		
		
		
		// When nothing is stored, the default 0 selects the first spinner entry.
		selectedPosition = prefs.getInt("pos1", 0);
		styleSpinner.setSelection(selectedPosition);
		photoView.setImageBitmap(Profilecustom.photoBitmap);
		// The text reads are wrapped, so a missing Profilecustom field leaves both views unset
		// instead of ending onCreate.
		try{
			nameView.setText(Profilecustom.nameField.getText().toString().trim());
			numberView.setText(Profilecustom.numberField.getText().toString().trim());
		}catch(Exception e){}
		
		styleSpinner.setOnItemSelectedListener(new ParamsSpinnerListener(this));

	}
	
	
}
