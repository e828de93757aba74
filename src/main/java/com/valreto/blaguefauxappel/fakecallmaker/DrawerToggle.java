package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Swaps the action bar title: title when the drawer closes, originalTitle when it opens. Both
 * callbacks then have the activity rebuild its options menu.
 */
class DrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    DrawerToggle(MainActivity mainActivity, Activity hostActivity, DrawerLayout drawerLayout, int drawerImageRes, int openDescRes, int closeDescRes) {
        super(hostActivity, drawerLayout, drawerImageRes, openDescRes, closeDescRes);
        this.activity = mainActivity;
    }

    @Override
    public void onDrawerClosed(View view) {
        activity.getSupportActionBar().setTitle(activity.title);
        android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.getSupportActionBar().setTitle(activity.originalTitle);
        android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
    }
}
