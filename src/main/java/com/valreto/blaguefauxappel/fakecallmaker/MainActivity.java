/*
 * Hosts the navigation drawer and action bar, and either swaps fragments into frame_container or
 * opens outside pages when a drawer entry is picked. onCreate reads an integer saved under posi to
 * decide whether to ask for a rating, and builds six drawer entries. It then attaches a
 * DrawerAdapter and a DrawerToggle, and selects entry 0 on a fresh start. selectDrawerItem is the
 * single dispatch point: positions 0 and 3 load fragments, positions 1, 2 and 4 open store or web
 * links, and position 5 starts SampleCirclesDefault. The toggle gets configuration changes,
 * post-create sync and menu taps passed through to it, so its icon stays in step with the drawer.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity{
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	
	private String[] navTitles;
	private TypedArray navIcons;
	
	/**
	 * The list is untyped, so entries are cast back to DrawerItem when read.
	 */
	private ArrayList drawerItems;
	private DrawerAdapter drawerAdapter;
	
	SharedPreferences prefs, settings;
	/**
	 * Holds the integer read from the posi preference, which defaults to 0; onCreate uses it to
	 * decide on the rating dialog.
	 */
	private int savedPosition;
	
	/**
	 * title tracks the last value passed to setTitle, while originalTitle keeps the activity's
	 * starting title.
	 */
	CharSequence title;
	CharSequence originalTitle;

	private void showRateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Rate App");
		builder.setMessage("Love this App..?\nPlease rate it 5 stars.");

		builder.setPositiveButton("YES", new RateDialogListener(this));

		builder.setNegativeButton("NO", new CancelDialogListener(this));
		
		builder.show();
	}
	
	
	
	final void selectDrawerItem(int position){
		// The adapter is updated first, so its highlight moves even when the choice opens another
		// app and no fragment is made.
		drawerAdapter.setSelectedPosition(position);
		Fragment fragment = null;
		
		switch(position){
		case 0: fragment = new AppGridFragment(); break;
		case 1: 
			// Opens a store search through the market: scheme. Cases 1, 2 and 4 catch a failure
			// to start the activity, as on a device without a store app.
			Uri uri = Uri.parse(String.format("market://search?q=pub:ExamplePublisher"));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try{
			startActivity(intent);
			}catch(Exception e)
			{}
			break;
		case 2: 
			Uri uri2 = Uri.parse(String.format("market://details?id=%1$s","com.valreto.blaguefauxappel.fakecallmaker"));
			Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
			try{
			startActivity(intent2);
			}catch(Exception e)
			{}
			break;
		case 3: fragment = new InfoFragment(); break;
		case 4: 
			try{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/ExamplePublisher"))));
			}catch(Exception e)
			{}break;
		case 5: 
		
			startActivity(new Intent(getBaseContext(), SampleCirclesDefault.class));
			
		
			
			break;
		default:
		}
		// For positions 1, 2, 4 and 5, and for any position above 5, fragment stays null. Those
		// choices leave the drawer open, keep the title unchanged and write the log line.
		if(fragment != null){
			getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
			drawerList.setItemChecked(position, true);
			drawerList.setSelection(position);
			// The title is taken from drawerItems at the same position, so drawer order must match
			// the switch cases. For example, position 3 is the fourth entry, which was built from
			// navTitles[4].
			setTitle(((DrawerItem) drawerItems.get(position)).getTitle());
			drawerLayout.closeDrawer(drawerList);
		}else{
			drawerList.setItemChecked(position, true);
			drawerList.setSelection(position);
			Log.e("MainActivity", "Error in creating fragment");
		}
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// finish() closes the activity after the default back handling.
		finish();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#29AF4B")));
		
		title = originalTitle = getTitle();
		
		// prefs and settings both refer to the same default preferences file.
		try{
			
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			settings = PreferenceManager.getDefaultSharedPreferences(this);
			
			savedPosition = prefs.getInt("posi", 0);
			}catch(Exception e){}
			
			try{	
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				
				// A stored value from 1 to 50 shows the rating dialog at every creation. A value
				// of 0, which is the default when the key is absent, or any value above 50 shows
				// nothing.
				if (savedPosition >=1 && savedPosition <=50)
					showRateDialog();
			
				}catch(Exception e){}
			

			navTitles = getResources().getStringArray(R.array.nav_drawer_items);
			navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
			
			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			
			drawerList = (ListView) findViewById(R.id.list_slidermenu);
			drawerItems = new ArrayList();
			
			// Index 1 of the title and icon arrays is skipped, so drawer positions 0 to 5 map to
			// array indexes 0, 2, 3, 4, 5 and 6.
			drawerItems.add(new DrawerItem(navTitles[0], navIcons.getResourceId(0, -1)));
			drawerItems.add(new DrawerItem(navTitles[2], navIcons.getResourceId(2, -1)));
			drawerItems.add(new DrawerItem(navTitles[3], navIcons.getResourceId(3, -1)));
			drawerItems.add(new DrawerItem(navTitles[4], navIcons.getResourceId(4, -1)));
			drawerItems.add(new DrawerItem(navTitles[5], navIcons.getResourceId(5, -1)));
			drawerItems.add(new DrawerItem(navTitles[6], navIcons.getResourceId(6, -1)));
			
			
			// The typed array is recycled only after every needed resource id has been read from
			// it.
			navIcons.recycle();
			drawerList.setOnItemClickListener(new MainItemClickListener(this));
			
			drawerAdapter = new DrawerAdapter(getApplicationContext(), drawerItems);
			drawerList.setAdapter(drawerAdapter);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			
			
			drawerToggle = new DrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
			drawerLayout.setDrawerListener(drawerToggle);
			
			// Only a fresh start selects entry 0; after recreation, the fragment manager restores
			// the fragment that was shown.
			if(savedInstanceState == null)
				selectDrawerItem(0);
		
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState){
		super.onPostCreate(savedInstanceState);
		// Syncing after restore makes the drawer icon match whether the drawer is open.
		drawerToggle.syncState();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		// The settings item is hidden while the drawer is open and shown again when it is closed.
		boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);
		menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}
	
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle checks the item first, so a tap on the home button opens or closes the drawer
		// instead of reaching the switch.
		if (drawerToggle.onOptionsItemSelected(item))
			return true;
		switch(item.getItemId()){
		case R.id.action_settings: 
			Uri uri = Uri.parse(String.format("market://search?q=pub:ExamplePublisher"));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// A device without a store app cannot open market: links.
			try{
			startActivity(intent);
			}catch(Exception e)
			{}
			break;
		default: return super.onOptionsItemSelected(item);
		}
		return true;
	}
	@Override
	public void setTitle(CharSequence title){
		this.title = title;
		(getSupportActionBar()).setTitle(this.title);
	}
}
