/*
 * Shows the saved fake calls from FakeCallDbHelper in a grid under a banner ad, and hides the top
 * view when FirstActivity.adsReady is false. refreshAdapter requeries all calls and sets a new
 * HistoryAdapter. onCreate calls it, and onResume calls it again, so the grid is rebuilt on every
 * return to this screen.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class HistoryAct extends Activity {

	GridView gridView;
	Button backButton;
	FakeCallDbHelper database;
	Cursor cursor;
	List paths, names;
	AdView bannerAd;
	HistoryAdapter adapter;

	/**
	 * Stores the new cursor in the field before the adapter is built.
	 */
	void refreshAdapter() {
		// The cursor opened before, by onCreate or the last refresh, is closed first.
		if (cursor != null)
			cursor.close();
		cursor = database.queryAllFakeCalls();
		adapter = new HistoryAdapter(this,
				getApplicationContext());
		gridView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview1);
		gridView = (GridView) findViewById(R.id.gridview);
		backButton = (Button) findViewById(R.id.button);

		try {
			bannerAd = (AdView) findViewById(R.id.adView);
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
					.build();
			bannerAd.loadAd(adRequest);

		} catch (Exception e) {
		}
		
		try {
			final View top = findViewById(R.id.top);
			// A null adsReady throws on unboxing; the catch swallows it, so top stays visible.
			if (!FirstActivity.adsReady) {
				top.setVisibility(View.GONE);
				
			}
		} catch (Exception e) {
		}
		backButton.setOnClickListener(new ClearHistoryClickListener(this));
		names = new ArrayList();
		paths = new ArrayList();
		database = new FakeCallDbHelper(getApplicationContext());
		try {
			// Copies columns 1 and 3 of each row into names and paths. Any failure is swallowed
			// and leaves the lists partly filled, and refreshAdapter closes this cursor
			// afterwards.
			cursor = database.queryAllFakeCalls();
			do {
				names.add(cursor.getString(1));
				paths.add(cursor.getString(3));
			} while (cursor.moveToNext());

		} catch (Exception e) {
		}
		refreshAdapter();
	}

	/**
	 * Picks up changes made while another screen was in front. On first start it runs right after
	 * onCreate's own refresh.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refreshAdapter();
	}

}
