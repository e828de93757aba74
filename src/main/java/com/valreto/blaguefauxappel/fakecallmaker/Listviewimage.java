/*
 * Shows saved call records in a grid, with a banner ad, an interstitial ad and a message shown
 * when there are no records. onCreate wires the views and ads, builds the database helper and then
 * calls refreshList. onResume calls refreshList again, so records changed on other screens appear
 * on return. Taps on grid items go to ListItemClickListener, and showOptionsDialog offers Open,
 * Remove and Cancel through ListOptionsListener. The public static fields are state that other
 * classes can read or set.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Listviewimage extends Activity {
	private InterstitialAd interstitialAd;
	ListImageAdapter adapter;
	Cursor cursor;
	ImageView preview;
	String selectedPath;
	public static boolean isSelected=false;
	public static int selectedIndex;
	public static boolean isActive = false;
	TextView emptyView;
	FakeCallDbHelper dbHelper;
	AdView adView;
	GridView gridView;
	
	
	/**
	 * Requeries every call record each time, closing the previous cursor. With no rows the empty
	 * view is shown over an empty grid.
	 */
	void refreshList(){
		if(cursor != null)
			cursor.close();
		cursor = dbHelper.queryAllCallRecords();
		adapter = new ListImageAdapter(this, getApplicationContext());
		gridView.setAdapter(adapter);
		if(cursor.getCount() < 1)
			emptyView.setVisibility(View.VISIBLE);
		else{
			emptyView.setVisibility(View.GONE);
		}
	}
	
	
	public void showOptionsDialog() {
		CharSequence[] items = { "Open", "Remove", "Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Modify Call record");
		// ListOptionsListener receives the same items array, so the entries and their order here
		// are what it gets along with the chosen index.
		builder.setItems(items, new ListOptionsListener(this, items));
		builder.show();
		
	}

	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        
        setContentView(R.layout.gridview2);
        emptyView = (TextView) findViewById(R.id.nosavedcalls);
        
        
        // Each ad and layout step has its own try block, so a failure in one does not stop the
        // others or the list setup that follows.
        try{
        	adView = (AdView)this.findViewById(R.id.adView);
        	AdRequest adRequest = new AdRequest.Builder()
        	  .build();
        	adView.loadAd(adRequest);
        	}catch(Exception e){}
        	
        try{
        	
        	
            View topView = findViewById(R.id.top);
        	// The top area is hidden whenever the static AddImage.connected flag is false.
        	if(AddImage.connected==false)
        		topView.setVisibility(View.GONE);
        	
        	}catch(Exception e){}
        
        try{
            interstitialAd = new InterstitialAd(this);
            
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
            
            }catch(Exception e){}
        
        interstitialAd.setAdListener(new ListAdListener(this));
        
        
        // dbHelper and gridView must both be set before refreshList runs, because it queries the
        // one and sets the adapter on the other.
        dbHelper = new FakeCallDbHelper(getApplicationContext());
        gridView = (GridView) findViewById(R.id.gridview);
        refreshList();
        
        // The grid is registered for a context menu, but onCreateContextMenu only calls the
        // superclass, so no entries are added here.
        registerForContextMenu(gridView);
        gridView.setOnItemClickListener(new ListItemClickListener(this));
    }

    
 

       
    @Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
    	MenuInflater inflater = getMenuInflater();
        super.onCreateContextMenu(menu, v, menuInfo);
	}
	@Override
	public void onResume(){
		super.onResume();
		refreshList();
	}

}
